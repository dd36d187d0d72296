/*
 * Wraps LanguageDialog so callers pass an OnTextSelectListener instead of the parent's listener
 * type.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.ui.dialog.LanguageDialog;

/**
 * The recognition language chooser: LanguageDialog, reporting the chosen language's text.
 */
public class TextSelectDialog extends LanguageDialog {

    public interface OnTextSelectListener {
        void onTextSelected(String text);
    }

    public TextSelectDialog(Context context) {
        super(context);
    }

    public void setOnTextSelectListener(OnTextSelectListener listener) {
        // The method reference is bound right here, so passing null throws NullPointerException at
        // this call.
        setListener(listener::onTextSelected);
    }
}
