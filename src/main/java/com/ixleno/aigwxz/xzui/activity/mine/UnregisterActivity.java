/*
 * Shows an account-deletion page in a WebView and, once the user confirms in a dialog, sends a
 * deletion request built from the credentials held in UserSession. The request callback only posts
 * a message code to handler. handleMessage then either wipes local files and session state and
 * closes the screen, or re-enables the confirm button and shows an error dialog. The back button
 * steps through WebView history before it finishes the activity. bindViews, called from initView,
 * sets the views that the click handlers and the pause/resume overrides rely on.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.CommonSdk;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.ProgressWheel;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnregisterActivity extends BaseActivity {

    /**
     * Codes the request callback posts to handler, so the toast, dialog and data wipe all run
     * inside handleMessage rather than in the callback.
     */
    private static final int MSG_FAILED = 0x02;
    private static final int MSG_SUCCESS = 0x01;
    private LinearLayout rootLayout;
    private TextView titleView;
    private WebView webView;
    private View backView;
    private View confirmView;
    private ProgressWheel progressWheel;

    private RelativeLayout loadingLayout;

    private boolean loading = false;



    /**
     * Puts the four auth fields from UserSession into a map and serializes it with Gson; Gson
     * skips null map values by default, so an unset field is left out of the JSON instead of sent
     * as null. Success posts MSG_SUCCESS. Failure posts MSG_FAILED with the server text in obj,
     * which handleMessage does not read.
     */
    private void requestUnregister(){
        String cmd = "1037";
        Map<String, Object> map = new HashMap<>();
        map.put("authtype", UserSession.getInstance().authType);
        map.put("authname", UserSession.getInstance().authName);
        map.put("authpassword", UserSession.getInstance().authPassword);
        map.put("authunionid", UserSession.getInstance().authUnionId);

        String json = new Gson().toJson(map);
        ApiRequester.request(this, cmd, json, new TextCallback() {
            @Override
            public void onSuccess(String data) {
                handler.sendEmptyMessage(MSG_SUCCESS);

            }

            @Override
            public void onFailed(String msg) {
                Message message = handler.obtainMessage(MSG_FAILED);
                message.obj = msg;
                message.sendToTarget();
            }
        });
    }

    /**
     * The no-Looper Handler constructor binds to the looper of the thread that builds the
     * activity. Returning false only means the message is not marked consumed by this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG).show();
                    clearLocalData();
                    break;
                case MSG_FAILED:
                    (findViewById(R.id.confirm)).setClickable(true);
                    DialogHelper.showMessageDialog(UnregisterActivity.this, "认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！");
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    /**
     * Both listeners go through wrappers that run handleClick first and then report the click to
     * the tracking helper.
     */
    private void bindViews(View parentView) {
        rootLayout = parentView.findViewById(R.id.m_root_ll);
        titleView = parentView.findViewById(R.id.m_title_tv);
        webView = parentView.findViewById(R.id.webView1);
        backView = parentView.findViewById(R.id.m_back_iv);
        confirmView = parentView.findViewById(R.id.confirm);
        backView.setOnClickListener(view -> onBackClick(view));
        confirmView.setOnClickListener(view -> onConfirmClick(view));

    }

    private void onConfirmClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }




    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }







    /**
     * Confirm disables itself while the tip dialog is open, so a second tap cannot stack another
     * dialog. The dialog callback re-enables it whichever item is chosen, and only item index 1
     * starts the request.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                findViewById(R.id.confirm).setClickable(false);
                Utils.showTip(this, "是否要注销您的账号", "取消", "注销", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int items) {
                        if (items == 1) requestUnregister();
                        findViewById(R.id.confirm).setClickable(true);
                    }
                });
                break;
            case R.id.m_back_iv:
                // Back pops WebView history first, so the activity closes only once the page has
                // no earlier entry.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Any exception from launching is printed and swallowed, so the caller gets no sign of
     * failure.
     */
    public static void start(Activity activity) {
        try {
            Intent intent = new Intent(activity, UnregisterActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes files under the app root path and three fixed data directories, then blanks the
     * session fields and the static cached id and token, and sets loginStatus to 2. save() runs
     * after every field is reset, so the stored session is the emptied one. The VIP settings are
     * reset, the SDK session ids are cleared, a refresh event is posted, and the screen closes.
     */
    public void clearLocalData() {
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.googol.mbdq/cache");
        FileUtil.delAllFile("/data/data/com.googol.mbdq/databases");
        FileUtil.delAllFile("/data/data/com.googol.mbdq/shared_prefs");
        UserSession.getInstance().nickname = "";
        UserSession.getInstance().userId = "";
        UserSession.getInstance().loginStatus = 2;
        UserSession.getInstance().avatarUrl = "";
        UserSession.getInstance().telephone = "";
        UserSession.getInstance().weixin = "";
        UserSession.getInstance().nickname = "";
        UserSession.getInstance().balance = 0;
        UserSession.getInstance().authName = "";
        UserSession.getInstance().authPassword = "";
        UserSession.getInstance().token = "";
        UserSession.getInstance().sessionId = "";
        UserSession.getInstance().email = "";
        UserSession.getInstance().vipInfo = "";
        UserSession.getInstance().authPassword = "";
        UserSession.getInstance().authUnionId = "";
        UserSession.getInstance();
        UserSession.cachedUserId = "";
        UserSession.getInstance();
        UserSession.cachedToken = "";
        UserSession.getInstance().records = new ArrayList<>();
        UserSession.getInstance().vipInfo = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserSession.getInstance().save();
        // Wrapped so that a failure in the SDK session still lets the refresh event and finish()
        // run.
        try {
            CommonSdk.getInstance().getSession().setUserid("");
            CommonSdk.getInstance().getSession().setSid("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //通知刷新用户信息
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
    }

    /**
     * Cache, form data, history and all WebStorage are cleared before the load, so the page starts
     * without state left from earlier visits.
     */
    @Override
    protected void initView() {

        bindViews(getWindow().getDecorView());
        loadingLayout = findViewById(R.id.loading_layout);
        titleView.setText("注销账号");
        Utils.setStatusBar(this, rootLayout);

       webView = this.findViewById(R.id.webView1);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        webView.getSettings().setJavaScriptEnabled(true);
        progressWheel = findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            // Hides the loading overlay at 100 and shows it for any lower value. For example, 40
            // makes it visible, and a later 100 hides it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (100 == newProgress) {
                    loadingLayout.setVisibility(View.GONE);
                } else if (loadingLayout.getVisibility() != View.VISIBLE) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            // Always returns true, so the WebView never navigates on its own. A URL starting with
            // "http" (https included) is reloaded in this same view. Any other scheme is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("http")){
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl("https://www.app.example/newapp/unregister.html");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the lifecycle to the WebView so it pauses its processing while the activity is in
     * the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Resumes the WebView work that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


}
