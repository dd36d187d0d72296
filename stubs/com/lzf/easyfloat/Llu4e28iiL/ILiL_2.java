// Stand-in: EasyFloat's FloatingWindowManager under its obfuscated name (JitPack only): the float windows
// shown, by tag. The app shows no EasyFloat window, so a look-up finds none.
package com.lzf.easyfloat.Llu4e28iiL;

import java.util.HashMap;
import java.util.Map;

public class ILiL_2 {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatingWindowHelper> WINDOWS = new HashMap<>();

    /** getHelper: the float window with this tag (null: the default one), or null. */
    public static FloatingWindowHelper Ll丨iiL(String tag) {
        return WINDOWS.get(tag == null ? DEFAULT_TAG : tag);
    }
}
