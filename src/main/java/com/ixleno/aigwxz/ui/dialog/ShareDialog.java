/*
 * Presents a bottom share sheet with poster, wx and link options and a close icon. onCreate sizes
 * the window to full width at the bottom with a slide animation and shows or hides the poster
 * option by shareType. Each option reports a code to ItemsClickListener and then dismisses the
 * dialog, and every click is recorded by the Gravity tracker.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;

public class ShareDialog extends Dialog {

    ItemsClickListener listener;
    LinearLayout wxLayout, posterLayout, linkLayout;
    ImageView closeImage;
    Context context;
    int shareType;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    private void onCloseClick(View v) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLinkClick(View v) {
        // The listener receives 3 for link, 2 for wx and 1 for poster. It must be set before any
        // option is tapped, because it is called here directly.
        listener.onItemsClick(3);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onWxClick(View v) {
        listener.onItemsClick(2);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPosterClick(View v) {
        listener.onItemsClick(1);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * shareType is read only in onCreate, so it must be set before the dialog is first shown. A
     * value of 1 hides the poster option, and any other value shows it.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_v2);
        wxLayout = findViewById(R.id.m_wx_ll);
        posterLayout = findViewById(R.id.m_poster_ll);
        linkLayout = findViewById(R.id.m_link_ll);
        closeImage = findViewById(R.id.m_close_iv);
        Window window = getWindow();
        // Without a window, the sizing, animation and gravity steps are skipped and the style's
        // defaults apply.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle); // 添加动画
            window.setGravity(Gravity.BOTTOM);
        }
        if (shareType==1){
            posterLayout.setVisibility(View.GONE);
        }else{
            posterLayout.setVisibility(View.VISIBLE);
        }
        wxLayout.setOnClickListener(v -> onWxClick(v));
        posterLayout.setOnClickListener(v -> onPosterClick(v));
        linkLayout.setOnClickListener(v -> onLinkClick(v));
        closeImage.setOnClickListener(v -> onCloseClick(v));
    }

    public void setListener(ItemsClickListener listener) {
        this.listener = listener;
    }
}
