/*
 * Shows a per-user WeChat service QR code and lets the user save it to the album or share it to
 * WeChat. initView binds the views and calls loadCachedQrCode, which shows a cached, unexpired
 * code or calls getQrCode to fetch, cache and show a new one. The qrCodeBean field holds the code
 * on screen and is checked again before each save or share. Every click goes through handleClick.
 * Save and share capture qrImageView on TaskExecutor, then save the bitmap or post a share back to
 * the UI thread.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.mingyang.common.utils.ImageSaveUtils;
import com.mingyang.common.utils.StringUtils;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.WxQrCodeBean;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.AppLogger;

public class WeChatServiceActivity extends BaseActivity {


    private TextView titleTextView;
    private LinearLayout rootLayout;

    private View backView;

    private TextView rightTextView;

    private TextView wechatTextView;

    private ImageView qrImageView;

    private TextView saveTextView;

    private TextView contactTextView;

    private View rightView;

    private View contactView;
    /**
     * Code currently displayed. Set from the cache or from a successful fetch, and read by
     * checkPermissionAndSave to decide whether the code is still valid.
     */
    WxQrCodeBean qrCodeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_service;
    }

    @Override
    protected void initView() {

        initAllViews(getWindow().getDecorView());
        titleTextView.setText("联系我们");
        Utils.setStatusBar(this, rootLayout);
        loadCachedQrCode();
        // The contact entry shows only when the remote blocked-names list contains appChannel;
        // a null list hides it. An unparsable fetch result can still show it later.
        List<String> blockedNames = RemoteConfig.getInstance().getBlockedNames();
        if (blockedNames != null && blockedNames.contains(AppConstants2.appChannel))
            contactTextView.setVisibility(View.VISIBLE);
        else contactTextView.setVisibility(View.GONE);
    }

    /**
     * Sends request "1186" with a single remarkState made of app name, "_安卓_" and user id; for app
     * name X and user 42 that is "X_安卓_42". On failure it only hides the loader and leaves the
     * image as it was.
     */
    private void getQrCode() {
        showLoading("请稍后...");
        Map<String, String> params = new HashMap<>();
        String name = getString(R.string.app_name);
        UserSession.ensureLoaded();
        params.put("remarkState", name + "_安卓_" + UserSession.userId);
        ApiRequester.requestJsonDefault(
                this, "1186", GsonUtils.beanToJson(params), new TextCallback() {

                    @Override
                    public void onFailed(String msg) {
                        dismissMessage();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissMessage();
                        WxQrCodeBean wxQrCodeBean = GsonUtils.buildGson().fromJson(result, WxQrCodeBean.class);
                        if (wxQrCodeBean != null && wxQrCodeBean.getData() != null) {
                            qrCodeBean = wxQrCodeBean.getData();
                            // Runs on the same object stored in qrCodeBean and before
                            // serialization, so whatever expiry it sets is both held in memory and
                            // written to the cache.
                            wxQrCodeBean.getData().initExpireTime();
                            UserSession.ensureLoaded();
                            // The key includes the user id, so the cached code belongs to one
                            // account and another user's login starts from an empty cache.
                            SPUtils.put("CreateQyQrCode" + UserSession.userId, GsonUtils.beanToJson(wxQrCodeBean.getData()));
                            showQrCode(wxQrCodeBean.getData());
                        } else
                            contactTextView.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Glide fills qrImageView from the URL in the bean; captureView later draws this same view, so
     * save and share use whatever image has loaded.
     */
    private void showQrCode(WxQrCodeBean data) {
        Glide.with(this).load(data.getQr_code()).into(qrImageView);
    }

    /**
     * Fetches when the cache string is empty, when it parses to null, or when expire_time is not
     * later than now. For example, expire_time 1000 and current time 1500 triggers a new request.
     */
    private void loadCachedQrCode() {
        UserSession.ensureLoaded();
        String cache = (String) SPUtils.get("CreateQyQrCode" + UserSession.userId, "");
        if (StringUtils.isEmpty(cache)) {
            getQrCode();
        } else {
            qrCodeBean = GsonUtils.jsonToBean(cache, WxQrCodeBean.class);
            // the cached QR code is reused until it expires
            if (qrCodeBean != null && qrCodeBean.getExpire_time() > System.currentTimeMillis()) {
                showQrCode(qrCodeBean);
            } else {
                getQrCode();
            }
        }
    }

    /**
     * rightView and rightTextView resolve the same id, as do contactView and contactTextView, so
     * the listener is set on one view per id.
     */
    private void initAllViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.root);
        titleTextView = decorView.findViewById(R.id.m_title_tv);
        rightTextView = decorView.findViewById(R.id.m_right_tv);
        wechatTextView = decorView.findViewById(R.id.wx_tv);
        saveTextView = decorView.findViewById(R.id.save_tv);
        contactTextView = decorView.findViewById(R.id.m_contact_tv);
        qrImageView = decorView.findViewById(R.id.qr_iv);
        backView = decorView.findViewById(R.id.m_back_iv);
        rightView = decorView.findViewById(R.id.m_right_tv);
        contactView = decorView.findViewById(R.id.m_contact_tv);

        backView.setOnClickListener(v -> onBackClick(v));
        rightView.setOnClickListener(v -> onRightClick(v));
        wechatTextView.setOnClickListener(v -> onWechatClick(v));
        saveTextView.setOnClickListener(v -> onSaveClick(v));
        contactView.setOnClickListener(v -> onContactClick(v));
    }

    /**
     * All five handlers run handleClick first and then report the click for tracking; for the back
     * button tracking still runs after finish().
     */
    private void onWechatClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSaveClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onContactClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRightClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    String pendingText;

    /**
     * Without MANAGE_EXTERNAL_STORAGE, it opens the permission screen and returns, so the user has
     * to tap again after granting. With the permission, a null or expired code starts a new fetch
     * and shows an expiry message instead of capturing.
     */
    private void checkPermissionAndSave(View view, boolean isShare) {
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> demands = new ArrayList<>();
            demands.add("存储权限用于保存图片!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, demands, permissions);
        } else {
            if (qrCodeBean != null && qrCodeBean.getExpire_time() > System.currentTimeMillis()) {
                showLoading("请稍后...");
                // Capture and save run off the UI thread; the share itself is posted back inside
                // saveOrShareQrCode.
                TaskExecutor.getInstance().execute(() -> saveOrShareQrCode(view, isShare));
            } else {
                getQrCode();
                showMessage("二维码已失效");
            }
        }
    }


    /**
     * Uses the measured size, not the laid-out width and height that are logged first. A measured
     * size of zero makes Bitmap.createBitmap throw, and saveOrShareQrCode catches that.
     */
    @NonNull
    private Bitmap captureView(View v) {
        AppLogger.log("width2=" + v.getWidth() + ",height2=" + v.getHeight());
        int measuredWidth = v.getMeasuredWidth();
        int measuredHeight = v.getMeasuredHeight();
        AppLogger.log("width2=" + measuredWidth + ",height2=" + measuredHeight);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, config);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void saveOrShareQrCode(View view, boolean isShare) {
        try {
            Bitmap bitmap = captureView(view);
            if (bitmap != null) {
                if (isShare) {
                    // The share is built on the UI thread. The listener hides the loader on
                    // result, error or cancel, but not on start.
                    post(() -> {
                        UMImage image = new UMImage(WeChatServiceActivity.this, bitmap);
                        new ShareAction(WeChatServiceActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        dismissMessage();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        dismissMessage();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        dismissMessage();
                                    }
                                }).share();

                    });
                } else {
                    // The success message is shown right after saveToAlbum returns, on the worker
                    // thread.
                    ImageSaveUtils.saveToAlbum(WeChatServiceActivity.this, bitmap);
                    showMessage("成功保存到相册");
                }
            }
            // Runs in both branches. For share it is queued after the share post, so it dismisses
            // the loader whatever the share callbacks do.
            post(() ->
                    dismissMessage()
            );
        } catch (Exception e) {
            // Any exception from capture, save or share setup ends here with a "save failed"
            // message; the loader-dismiss post above is skipped in that case.
            showMessage("保存失败");
        }
    }

    /**
     * The right title button and the contact entry open the same service screen. Save and WeChat
     * differ only in the isShare flag, and both act on qrImageView rather than on the clicked
     * view.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.m_right_tv:
            case R.id.m_contact_tv://二维码领取失败联系我们
                Utils.goService(0, this);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.save_tv:
                checkPermissionAndSave(qrImageView, false);
                break;
            case R.id.wx_tv:
                checkPermissionAndSave(qrImageView, true);
                break;
            default:
                break;
        }
    }

}
