// Stand-in: ZLoading's ZLoadingDialog under its obfuscated name (JCenter only, gone): an android.app.Dialog
// with a spinning progress bar and a hint text; its setters carry the obfuscated names the app calls. The
// spinner is the platform's for every Z_TYPE and keeps the platform's speed.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class lu4e28_2 {

    private final Dialog dialog;
    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;

    public lu4e28_2(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, padding / 2, 0, 0);
        hintView.setVisibility(View.GONE);
        content.addView(progressBar);
        content.addView(hintView);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Obfuscated name of setLoadingBuilder: the animation style. */
    public lu4e28_2 丨L(Z_TYPE type) {
        return this;
    }

    /** Obfuscated name of setLoadingColor. */
    public lu4e28_2 IL丨L(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    /** Obfuscated name of setHintText; may be called while the dialog shows. */
    public lu4e28_2 LiliIlll(String text) {
        hintView.setText(text);
        hintView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Obfuscated name of setHintTextSize (sp). */
    public lu4e28_2 I丨L1I(float size) {
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Obfuscated name of setHintTextColor. */
    public lu4e28_2 iiIlLlIIl(int color) {
        hintView.setTextColor(color);
        return this;
    }

    /** Obfuscated name of setDurationTime (animation speed factor); the platform spinner keeps its own. */
    public lu4e28_2 丨lLlLI(double speed) {
        return this;
    }

    /** Obfuscated name of setCanceledOnTouchOutside. */
    public lu4e28_2 ILiL(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Obfuscated name of setCancelable. */
    public lu4e28_2 ILII丨1丨(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Obfuscated name of setDialogBackgroundColor. */
    public lu4e28_2 LiLl1L(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * content.getResources().getDisplayMetrics().density);
        content.setBackground(background);
        return this;
    }

    /** Taps on the loading view. */
    public lu4e28_2 I丨IL11(View.OnClickListener listener) {
        content.setOnClickListener(listener);
        return this;
    }

    /** Obfuscated name of show. */
    public void i丨lliIi() {
        dialog.show();
    }

    /** Obfuscated name of dismiss. */
    public void ilL1lLl丨() {
        dialog.dismiss();
    }

    /** The dialog itself. */
    public Dialog LliL() {
        return dialog;
    }
}
