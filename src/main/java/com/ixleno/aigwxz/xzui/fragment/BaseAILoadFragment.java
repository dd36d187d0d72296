/*
 * Adds a loading dialog for AI requests, created lazily on first show and reused afterwards. Both
 * calls go through the base class's post.
 */
package com.ixleno.aigwxz.xzui.fragment;

import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;

public abstract class BaseAILoadFragment extends BaseFragment implements ApiCall, LoadingCallback {
    protected LoadingDialog2 loadingDialog;

    @Override
    public void showMessageDialog(String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(requireActivity());
                }
                // Restarts the dialog's fake progress from 0 before each show.
                loadingDialog.startFakeProgress(0);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void dismissMessageDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
