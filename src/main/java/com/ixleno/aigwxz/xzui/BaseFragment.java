/*
 * Fragment base that pairs a LoadingDialog3 message dialog with screen tracking across the
 * fragment lifecycle. The dialog is built on the host activity's UI thread on the first show and
 * reused afterward, and dismissal is skipped once onDestroy has set the destroyed flag.
 * onViewCreated, onHiddenChanged, onPause, onResume and setUserVisibleHint each forward their
 * event to the tracking helpers after the framework call.
 */
package com.ixleno.aigwxz.xzui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.utils.GravityEngineHelper;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;

public class BaseFragment extends Fragment implements ActivityCallback, ApiCall {
    /**
     * Set only in onDestroy; once true, dismiss requests no longer touch the dialog.
     */
    boolean destroyed;
    protected LoadingDialog3 messageDialog;

    /**
     * Passes the view to titleBar, while applyImmersionBarWithView passes it to statusBarView;
     * both enable keyboard handling in adjust-resize mode.
     */
    protected void applyImmersionBarView(View statusBarView, boolean isDarkFont) {
        ImmersionBar
                .with(this)
                .titleBar(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void applyDefaultImmersionBar() {
        applyImmersionBarView(null, true);
    }

    protected void applyImmersionBar(View statusBarView) {
        applyImmersionBarView(statusBarView, true);
    }

    protected void applyImmersionBarWithView(View statusBarView, boolean isDarkFont) {
        ImmersionBar
                .with(this)               // 必须使用Fragment专用方法
                .statusBarView(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * The first call fixes the dialog's text, and later calls reuse the same dialog without
     * passing the new text; updateDialogMessage hands new text to setMessage.
     */
    public void showMessageDialog(final String s) {
        // getActivity must return the host here, so call this only while the fragment is attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(messageDialog == null){
                    messageDialog = new LoadingDialog3(getActivity(),s,  new LoadingDialog3.LoadingListener(){
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    } );
                }
                messageDialog.showDialog();
            }
        });
    }

    public void showMessageDialog(@StringRes int id) {
        showMessageDialog(getString(id));
    }

    /**
     * showLoading and hideLoading forward to the message dialog pair.
     */
    public void showLoading(String s) {
        showMessageDialog(s);
    }

    public void hideLoading() {
        dismissMessageDialog();
    }

    /** A short toast. */
    public void showMessage(String message) {
        showToast(message);
    }

    public void updateDialogMessage(final String s) {
        // Requires showMessageDialog to have created the dialog first.
        messageDialog.setMessage(s);
    }

    public void dismissMessageDialog() {
        // Returns early when no dialog was ever created or after onDestroy.
        if(messageDialog == null || destroyed) {
            return;
        }
        getActivity().runOnUiThread(()->{
            dismissDialog();
        });
    }

    private void dismissDialog() {
        messageDialog.dismiss();
    }

    public boolean isDialogShowing(){
        // Also needs the dialog to exist before it is called.
        return messageDialog.isShowing2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The engine call is skipped when the helper has no instance; the fragment tracking call
        // below runs either way.
        if (GravityEngineHelper.getInstance() != null) {
            GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(this);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 当Fragment的可见状态发生变化时调用
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Fragment暂停状态
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Fragment恢复状态
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 处理Fragment的用户可见性变化
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
