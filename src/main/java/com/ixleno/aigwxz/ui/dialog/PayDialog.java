/*
 * Bottom-sheet dialog that lets the user pick Alipay or WeChat payment, or cancel. initViews wires
 * all three rows to click wrappers, which route through handlePayClick and then report the tap to
 * the GravityEngine tracker. handlePayClick passes a code to the ItemsClickListener and dismisses
 * the dialog. setItemsListener must be called before a payment row is tapped, because the listener
 * is called without a null check.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.callback.ItemsClickListener;

public class PayDialog extends Dialog {
    private View wxLayout;
    private View cancelView;
    Context context;
    private View alipayLayout;
    ItemsClickListener itemsListener;
    int mode;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onCancelClick(View view) {
        handlePayClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Branches on the tapped view's id: Alipay sends code 2, WeChat sends 1, and cancel only
     * dismisses; the listener is notified before the dialog closes.
     */
    private void handlePayClick(View view) {
        int id = view.getId();
        if (id == R.id.m_alipay_ll) {
            itemsListener.onItemsClick(2);
            dismiss();
        } else if (id == R.id.m_cancle_tv) {
            dismiss();
        } else if (id == R.id.m_wx_ll) {
            itemsListener.onItemsClick(1);
            dismiss();
        }
    }

    private void onAlipayClick(View view) {
        handlePayClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViews(View view) {
        alipayLayout = view.findViewById(R.id.m_alipay_ll);
        wxLayout = view.findViewById(R.id.m_wx_ll);
        // The WeChat row is hidden when the remote config flag is off, so with that flag false
        // only Alipay and cancel can be tapped.
        if (!RemoteConfig.getInstance().isShowWechatPay()) {
            wxLayout.setVisibility(View.GONE);
        }
        cancelView = view.findViewById(R.id.m_cancle_tv);
        alipayLayout.setOnClickListener(clickedView -> onAlipayClick(clickedView));
        wxLayout.setOnClickListener(clickedView -> onWxClick(clickedView));
        cancelView.setOnClickListener(clickedView -> onCancelClick(clickedView));
    }

    private void onWxClick(View view) {
        handlePayClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_pay);
        // Runs after setContentView so that the decor view already contains the inflated rows.
        initViews(getWindow().getDecorView());
        Window window = getWindow();
        if (window != null) {
            // Full width, content height, pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setItemsListener(ItemsClickListener itemsListener) {
        this.itemsListener = itemsListener;
    }
}
