/*
 * Shows an article's HTML as text, with actions to copy it, save it as a txt file, or open a
 * charge screen. Login and VIP status decide whether the content or an ad layout is visible.
 * updateAdVisibility sets this when the screen opens and again on every "refresh" RxBus event of
 * type "userinfo". A touch listener on the scroll view repeats the check on each touch and
 * consumes touches from users who are not VIP. Every click goes through handleClick, which
 * switches on the view id.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SDCardHelper;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;

import java.util.ArrayList;

public class WordDetailActivity extends BaseAILoadActivity {

    private TextView contentView;

    private TextView titleView;

    /**
     * adButton and adLayout are found by the same id, R.id.ll_ad, so the ad layout that hides the
     * content is also the button that leads to charging or login.
     */
    private View backView, exportDocView, copyView, adButton;

    private NestedScrollView scrollView;

    private LinearLayout contentLayout, adLayout;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onRefresh receives events only while the
        // activity is registered.
        RxBus.get().register(this);
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();

        // If the html extra is missing or empty, the content view keeps its text from the layout.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("html"))) {
            contentView.setText(Html.fromHtml(getIntent().getStringExtra("html")));
        }


        scrollView.setOnTouchListener((view, motionEvent) -> onTouch(view, motionEvent));

        updateAdVisibility();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_detail;
    }


    private void bindViews(View v) {
        titleView = v.findViewById(R.id.tv_title);
        contentLayout = v.findViewById(R.id.ll);
        contentView = v.findViewById(R.id.tv_content);
        adLayout = v.findViewById(R.id.ll_ad);
        scrollView = v.findViewById(R.id.ns);


        backView = v.findViewById(R.id.iv_back);
        exportDocView = v.findViewById(R.id.lin_export_doc);
        copyView = v.findViewById(R.id.lin_copy);
        adButton = v.findViewById(R.id.ll_ad);

        backView.setOnClickListener(v1 -> onBackClick(v1));
        exportDocView.setOnClickListener(v1 -> onExportClick(v1));
        copyView.setOnClickListener(v1 -> onCopyClick(v1));
        adButton.setOnClickListener(v1 -> onAdClick(v1));
    }


    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onCopyClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onExportClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onAdClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_copy:
                // The check uses the displayed text, so a missing html extra ends here with a
                // toast instead of copying.
                if (StringUtil.isEmpty(contentView.getText().toString())) {
                    showToast("内容为空！");
                    return;
                }

                ClipboardHelper.getInstance(this).copyWithPermission(this, contentView.getText().toString());
                break;
            case R.id.lin_export_doc:
                exportToFile();
                break;
            case R.id.ll_ad:
                // A logged-in user goes to ChargeActivity whether or not they are a VIP; a
                // logged-out user gets the ad layout again along with the login tip.
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, ChargeActivity.class));
                } else {
                    contentLayout.setVisibility(View.GONE);
                    adLayout.setVisibility(View.VISIBLE);
                    showLoginTip();
                }
                break;
        }
    }

    private void showLoginTip() {
        Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", this::onLoginDialogResult);
    }

    /**
     * A result of 1 opens login; any other result does nothing.
     */
    private void onLoginDialogResult(int result) {
        if (result == 1) {
            Utils.goLogin(WordDetailActivity.this);
        }
    }


    private void exportToFile() {
        // Without the permission nothing is written: the user is sent to the permission flow and
        // must tap export again afterwards.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> titles = new ArrayList<>();
            titles.add("存储权限用于txt文档到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, titles, permissions);

        } else {
            showLoading("下载中...");
            // The write is handed to TaskExecutor, and writeFile posts back to dismiss the loading
            // message shown here.
            TaskExecutor.getInstance().execute(() -> writeFile());
        }
    }

    private void writeFile() {
        StringBuffer content = new StringBuffer().append(contentView.getText().toString());
        // File names start with the current time in milliseconds, so two exports with the same
        // title get different files; with a time of 123 and a title of T, the path ends in
        // "123T.txt".
        String path = CommonConfig.getWorksPath() + System.currentTimeMillis() + titleView.getText().toString() + ".txt";
        FileUtil.saveFile(path, content.toString(), false);
        post(() -> showSaveSuccess(path));
    }

    private void showSaveSuccess(String path) {
        dismissMessage();
        // The external storage root is removed from the path, so the dialog shows only the part
        // below it.
        Utils.showTip(this, "成功下载，保存路径：" + path.replace(SDCardHelper.getExternalStorageDirectory(), ""), "取消", "知道了", null);
    }


    // Only logged-in VIP users may scroll the content; others get the ad layout and the touch is consumed
    private boolean onTouch(View view, MotionEvent motionEvent) {
        if (UserSession.getInstance().isLoggedIn() && VipManager.getInstance().isVip()) {
            contentLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
        } else {
            if (UserSession.getInstance().isLoggedIn()) {
                showToast("请开通会员再翻阅");

                contentLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);

            } else {
                // Each new touch by a logged-out user shows the login tip again.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    showLoginTip();
                }
                contentLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
            }

            // Returning true consumes the touch so the scroll view cannot scroll; returning false
            // lets VIP users scroll normally.
            return true;
        }
        return false;
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only the "userinfo" type is handled; other refresh types are ignored.
        switch (event.type) {
            case "userinfo":
                updateAdVisibility();
                break;
        }
    }

    private void updateAdVisibility() {
        // Unlike the touch handler, this shows the login tip each time it runs for a logged-out
        // user, including on every userinfo refresh.
        if (!UserSession.getInstance().isLoggedIn()) {
            contentLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
            showLoginTip();
        } else {
            if (VipManager.getInstance().isVip()) {
                contentLayout.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
