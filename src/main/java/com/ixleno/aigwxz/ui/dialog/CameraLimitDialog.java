/*
 * Shows a limit notice dialog whose confirm button opens ChargeActivity and whose close icon
 * dismisses it. onCreate inflates the layout, sets the window width to the value from
 * iiLlu4e2811LI_2.l丨 minus 80dp, and sends both buttons to onClick. onClick acts on the button
 * first and then records every click with the Gravity tracker. A Handler turns MSG_SET_TEXT
 * messages into toasts on the looper it was created on.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bigkoo.convenientbanner.ILiL.iiLlu4e2811LI_2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {

    ItemsClickListener listener;
    TextView sureText;
    View closeView;
    Context context;
    private boolean dismissed = false;
    private static final int MSG_RESERVED = 2;
    private static final int MSG_SET_TEXT = 4;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TEXT: {
                    ToastUtil.showToast(context, String.valueOf(msg.obj));
                }
                break;
                case MSG_RESERVED:
                default:
                    break;

            }
        }
    };

    public void setListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private static int count;

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.m_close_iv) {
            dismiss();
        } else if (vId == R.id.m_sure_tv) {
            Intent intent = new Intent(context, ChargeActivity.class);
            context.startActivity(intent);
        }

        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        // The width depends on the context, so it is set here after setContentView; the height
        // wraps the content.
        getWindow().setLayout(iiLlu4e2811LI_2.l丨(context) - Utils.dip2px(getContext(), 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        closeView = findViewById(R.id.m_close_iv);
        sureText = findViewById(R.id.m_sure_tv);
        closeView.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }
}
