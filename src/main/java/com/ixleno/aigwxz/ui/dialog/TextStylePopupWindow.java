/*
 * A popup that lists five text-style choices and hands the chosen style label to a
 * StringValueListener. The constructor inflates dialog_style and routes all five views to the one
 * onClick, which maps the tapped view's id to a fixed label, reports it and dismisses. setListener
 * must be called before the popup is shown, since onClick calls the listener without a check.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.StringValueListener;

public class TextStylePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set through setListener, and must be non-null by the first tap on a style view.
     */
    StringValueListener listener;
    private Context context;
    TextView formalTv;
    TextView professionalTv;
    TextView humorousTv;
    TextView passionateTv;
    TextView persuasiveTv;

    public TextStylePopupWindow(Context context) {
        super(context);
        this.context = context;

        View popupView = View.inflate(context, R.layout.dialog_style, null);
        formalTv = (TextView) popupView.findViewById(R.id.style1);
        professionalTv = (TextView) popupView.findViewById(R.id.style2);
        humorousTv = (TextView) popupView.findViewById(R.id.style3);
        passionateTv = (TextView) popupView.findViewById(R.id.style4);
        persuasiveTv = (TextView) popupView.findViewById(R.id.style5);

        formalTv.setOnClickListener(this);
        professionalTv.setOnClickListener(this);
        humorousTv.setOnClickListener(this);
        passionateTv.setOnClickListener(this);
        persuasiveTv.setOnClickListener(this);
        // 设置 ContentView
        setContentView(popupView);
        // 设置宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wrap-content in both directions sizes the popup to the style list in dialog_style.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置交互
        setFocusable(true);

        // 设置背景
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
    }

    public void setListener(StringValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each of the ids style1 to style5 sends its own fixed label and closes the popup; any
        // other id reaches only the tracking call below.
        switch (view.getId()) {
            case R.id.style1:
                listener.onValue("正式");
                dismiss();
                break;
            case R.id.style2:
                listener.onValue("专业");
                dismiss();
                break;
            case R.id.style3:
                listener.onValue("幽默");
                dismiss();
                break;
            case R.id.style4:
                listener.onValue("热情");
                dismiss();
                break;
            case R.id.style5:
                listener.onValue("有说服力");
                dismiss();
                break;
        }
        // Runs for every tapped view, after any dismiss above.
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }
}
