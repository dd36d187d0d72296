// Stand-in for EasyFloat's FloatingWindowHelper (JitPack only): one float window's manager, layout
// params and view, under the obfuscated member names InputMethodUtils.kt calls.
package com.lzf.easyfloat.Llu4e28iiL;

import android.view.View;
import android.view.WindowManager;

public class FloatingWindowHelper {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View view;

    public FloatingWindowHelper(WindowManager windowManager, WindowManager.LayoutParams params, View view) {
        this.windowManager = windowManager;
        this.params = params;
        this.view = view;
    }

    /** The window's layout params. */
    public WindowManager.LayoutParams i丨() {
        return params;
    }

    /** The window manager that shows the window. */
    public WindowManager l1iL() {
        return windowManager;
    }

    /** The window's root view. */
    public View il() {
        return view;
    }
}
