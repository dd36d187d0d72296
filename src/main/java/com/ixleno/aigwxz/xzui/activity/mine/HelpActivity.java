/*
 * Hosts a WebView page whose URL, and optionally its title, arrive as intent extras through the
 * static start helpers. Links on the starting page's host load in place, http links on other hosts
 * go to an external ACTION_VIEW handler, and links with other schemes are dropped. Page script can
 * call the object named "GroupHandler" to start a group-join intent or to share an image through
 * the Umeng ShareAction API. The back key and the title-bar arrow both step back through WebView
 * history before finishing, and WebView pause and resume follow the activity lifecycle.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.ProgressWheel;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class HelpActivity extends BaseActivity {
    private final static String TITLE = "title";
    private final static String KEY_URL = "key_url";
    private TextView titleTv;
    private View backView;
    private RelativeLayout loadingLayout;
    private WebView webView;

    private ProgressWheel progressWheel;

    String url;
    String title;
    private LinearLayout rootLayout;

    /**
     * All three launchers catch any exception from startActivity, so a failure only prints a stack
     * trace and the caller is not told.
     */
    public static void startHelp(Activity context, String title, String url) {
        try {
            Intent i = new Intent(context, HelpActivity.class);
            i.putExtra(TITLE, title);
            i.putExtra(KEY_URL, url);
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No title extra is set, so the header is filled from the page's own title once it finishes
     * loading.
     */
    public static void startHelpByUrl(Activity context, String url) {
        try {
            Intent i = new Intent(context, HelpActivity.class);
            i.putExtra(KEY_URL, url);
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same extras as startHelp, but it accepts any Context instead of an Activity.
     */
    public static void startHelpFromContext(Context context, String title, String url) {
        try {
            Intent i = new Intent(context, HelpActivity.class);
            i.putExtra(TITLE, title);
            i.putExtra(KEY_URL, url);
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overridden with an empty body; the back arrow's handler is attached in bindViews instead.
     */
    @Override
    protected void initBackButton() {
    }



    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Views are found through the window's decor view, which contains the content layout.
     */
    private void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.m_root_ll);
        titleTv = decorView.findViewById(R.id.m_title_tv);
        loadingLayout = decorView.findViewById(R.id.loading_layout);
        webView = decorView.findViewById(R.id.webView1);
        progressWheel = decorView.findViewById(R.id.progress_wheel);
        backView = decorView.findViewById(R.id.m_back_iv);
        backView.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        handleBackClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The id check means only the back arrow triggers this; it then behaves the same as
     * onBackPressed.
     */
    private void handleBackClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        View rootView = getWindow().getDecorView();
        bindViews(rootView);

        final Intent i = getIntent();
        // The URL is read with getSerializableExtra; a String stored by putExtra is Serializable,
        // so the cast holds. A null or empty title becomes "", which onPageFinished checks before
        // it falls back to the page title.
        url = (String) i.getSerializableExtra(KEY_URL);
        title = i.getStringExtra(TITLE);
        if (StringUtil.isNotEmpty(title))
            titleTv.setText(title);
        else
            title = "";

        Utils.setStatusBar(this, rootLayout);
        webView.getSettings().setJavaScriptEnabled(true);// WebView用来跟JS交互
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置只有一列
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webView.getSettings().setGeolocationEnabled(true);// 启用地理定位
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Exposes a JsBridge instance under the name GroupHandler; page script can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(new JsBridge(), "GroupHandler");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay shows for every progress value below 100 and hides at 100.
                // The isFinishing checks skip these view changes once the activity is closing.
                if (100 == newProgress) {
                    if (!isFinishing())
                        loadingLayout.setVisibility(View.GONE);
                } else {
                    if (!isFinishing())
                        loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // title is "" whenever no title extra was given, so launches through
                // startHelpByUrl take the document title here.
                if (StringUtil.isEmpty(title)) {
                    titleTv.setText(view.getTitle());// 获取前端的title
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (!url.startsWith("http")) {

                } else if (!isStartHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (url.equals(HelpActivity.this.url)) {

                    } else {
                        HelpActivity.this.url = url;
                        view.loadUrl(url);
                    }
                }

                return true;
            }
        });

        // url may be null when no KEY_URL extra was supplied.
        webView.loadUrl(url);

    }

    /**
     * Hosts are compared without regard to case against the original KEY_URL extra, not the
     * current url field, so the allowed host stays fixed while browsing. A missing start URL, or a
     * target with no host, gives false.
     */
    private boolean isStartHost(String target) {
        String startUrl = (String) getIntent().getSerializableExtra(KEY_URL);
        String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * WebView calls these methods on its own background thread, not on the UI thread. A null
     * groupKey or shareUrl makes the call do nothing.
     */
    public class JsBridge {

        /**
         * 针对 加入群聊 / 加入QQ群
         */
        @JavascriptInterface
        public void jointQQ(String userId, String desc, String groupKey) {
            if (groupKey != null) {
                joinQQGroup(userId, groupKey);
            }
        }

        @JavascriptInterface
        public void jointWX(String userId, String shareUrl) {
            if (shareUrl != null) {
                shareToWeChat(userId, shareUrl);
            }
        }
    }

    /****************
     * 发起添加QQ群流程
     *
     * @param key 加群用的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String userId, String key) {
        // The key is appended unescaped to the end of a fixed URI. If no installed app handles
        // that scheme, startActivity throws, a toast is shown, and the method returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(HelpActivity.this, " 未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public boolean shareToWeChat(String userId, String shareUrl) {
        // The method always returns true; the actual share result reaches only shareListener.
        shareImage(shareUrl, SHARE_MEDIA.WEIXIN, userId + StringUtil.getCurrentTime());
        return true;
    }

    /**
     * 分享图片
     *
     * @param path
     */
    public void shareImage(String path, SHARE_MEDIA share_media, String key) {
        UMImage image;
        // An empty path falls back to invite.jpg under CommonConfig.getImagePath(), wrapped as a
        // local File. Any other path, such as the shareUrl from jointWX, is passed to UMImage as
        // it is.
        if (StringUtil.isEmpty(path)) {
            path = CommonConfig.getImagePath() + "invite.jpg"; // default
            image = new UMImage(HelpActivity.this, new File(path));
        } else {
            image = new UMImage(HelpActivity.this, path);
        }
        new ShareAction(HelpActivity.this)
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(shareListener).share();
    }

    /**
     * Every callback is empty, so a start, success, cancel or error of a share gives the user no
     * feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


        }


        @Override
        public void onCancel(SHARE_MEDIA platform) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
