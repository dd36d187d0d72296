/*
 * Shows text passages received through the launching Intent in a RecyclerView, and ties scrolling
 * and the paid controls to login and VIP state. initView reads the "title", "list" and "url"
 * extras, builds the adapter and registers with RxBus, so a "refresh" event of type "userinfo"
 * reruns updateVipState; onDestroy unregisters. updateVipState switches between the `ll` panel and
 * the `llAd` panel. Clicks on the bound views go through onViewClicked, which finishes the screen,
 * opens the charge screen, or downloads the .docx at the "url" extra into the works path on
 * TaskExecutor and then shows the saved path.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.ui.adapter.rv.WordPreviewAdapter;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SDCardHelper;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class WordDetailListActivity extends BaseAILoadActivity {

    private TextView tvTitle;
    private LinearLayout ll;
    private RecyclerView ry;
    private WordPreviewAdapter mAdapter;
    /**
     * Starts as an empty list so the adapter gets a non-null list when the "list" extra is absent.
     */
    private List<String> wordList = new ArrayList<>();
    private LinearLayout llAd;
    private View ivBack;
    private View linExportDoc;
    private View linCopy;
    private LinearLayout linCopyHelp;
    /**
     * Stays null unless the Intent carries a non-empty "url" extra.
     */
    private String docx_url;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_detail_list;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Paired with the unregister in onDestroy; without it the bus would keep this destroyed
        // activity as a subscriber.
        RxBus.get().register(this);
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            String title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
        }
        // The empty default is replaced only when the extra exists, so setData never receives
        // null.
        if (getIntent().getStringArrayListExtra("list") != null) {
            wordList = getIntent().getStringArrayListExtra("list");
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("url"))) {
            docx_url = getIntent().getStringExtra("url");
            AppLogger.debug("docx_url:  " + docx_url);
        }
        mAdapter = new WordPreviewAdapter(this);
        mAdapter.setData(wordList);
        ry.setAdapter(mAdapter);
        ry.setLayoutManager(new LinearLayoutManager(this));
        // Returning false lets the RecyclerView scroll, and only logged-in VIPs reach it; every
        // other case returns true and consumes the event. A logged-in non-VIP gets the message on
        // every event of a gesture. A logged-out user gets the login dialog only on ACTION_DOWN,
        // so one swipe opens one dialog rather than one per move event.
        ry.setOnTouchListener((v, event) -> {
            if (UserSession.getInstance().isLoggedIn()) {
                if (VipManager.getInstance().isVip()) {
                    return false;
                } else {
                    showMessage("请开通会员再翻阅");
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                showLoginTip();
            }
            return true;
        });

        // Sets the panels once at start; later changes arrive through onRefresh.
        updateVipState();
    }

    private void bindViews(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ll = view.findViewById(R.id.ll);
        // Uses the same id as linCopy, so both fields refer to one view.
        linCopyHelp = view.findViewById(R.id.lin_copy);
        ry = view.findViewById(R.id.ry);
        llAd = view.findViewById(R.id.ll_ad);
        ivBack = view.findViewById(R.id.iv_back);
        linExportDoc = view.findViewById(R.id.lin_export_doc);
        linCopy = view.findViewById(R.id.lin_copy);
        // Each listener first runs onViewClicked and then records the click with the Gravity
        // tracking helper.
        ivBack.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        linExportDoc.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        linCopy.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        llAd.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Other refresh types are ignored; only a user-info change can alter the VIP panels.
        if (event.type.equals("userinfo")) {
            updateVipState();
        }
    }

    /**
     * There are three outcomes: logged out shows the ad panel and the login dialog, a VIP sees
     * `ll`, and a logged-in non-VIP sees the ad panel.
     */
    private void updateVipState() {
        if (!UserSession.getInstance().isLoggedIn()) {
            ll.setVisibility(View.GONE);
            llAd.setVisibility(View.VISIBLE);
            showLoginTip();
        } else {
            if (VipManager.getInstance().isVip()) {
                ll.setVisibility(View.VISIBLE);
                llAd.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.GONE);
                llAd.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_export_doc:
                // Without MANAGE_EXTERNAL_STORAGE the reason and permission lists go to
                // Utils.goPermission and nothing downloads on this tap, so the user must tap again
                // after granting it.
                if (!PermissionUtils.checkPermission(WordDetailListActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> reasons = new ArrayList<>();
                    reasons.add("存储权限用于word文档到本地sd卡");
                    ArrayList<String> pers = new ArrayList<>();
                    pers.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(WordDetailListActivity.this, reasons, pers);
                } else {
                    // The download runs on TaskExecutor off the main thread. The saved-path tip
                    // shows once the file is written.
                    String worksPath = CommonConfig.getWorksPath();
                    // The works path is read here on the main thread, and only the download is
                    // handed to the executor.
                    TaskExecutor.getInstance().execute(() -> downloadDocFile(worksPath));
                }
                break;
            case R.id.ll_ad:
                if (!UserSession.getInstance().isLoggedIn()) {
                    ll.setVisibility(View.GONE);
                    llAd.setVisibility(View.VISIBLE);
                    showLoginTip();
                } else {
                    startActivity(new Intent(WordDetailListActivity.this, ChargeActivity.class));
                }
                break;
        }
    }

    /**
     * Uses the same permission gate as export, but shows a loading message and writes a .txt
     * through saveTxtFile on TaskExecutor.
     */
    private void startDownload() {
        if (!PermissionUtils.checkPermission(WordDetailListActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("存储权限用于文档到本地sd卡");
            ArrayList<String> pers = new ArrayList<>();
            pers.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(WordDetailListActivity.this, reasons, pers);
        } else {
            showLoading("下载中...");
            TaskExecutor.getInstance().execute(this::saveTxtFile);
        }

    }

    /**
     * The name is the shown title plus ".docx". The saved path in the tip is plain concatenation,
     * so a works path "/…/works/" and title "Report" give "/…/works/Report.docx".
     */
    private void downloadDocFile(String docFilePath) {
        String fileName = tvTitle.getText().toString() + ".docx";
        FileUtil.downloadFile(this, docx_url, docFilePath, fileName, () -> showDocxSavedTip(docFilePath + fileName));
    }

    private void showLoginTip() {
        // The dialog is skipped on a finishing or destroyed activity, since touch events and bus
        // refreshes can call this late.
        if (isFinishing() || isDestroyed()) return;
        Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", this::onLoginResult);
    }

    /**
     * Index 1 is the second button, the login one; the cancel button does nothing.
     */
    private void onLoginResult(int index) {
        if (index == 1) {
            Utils.goLogin(WordDetailListActivity.this);
        }
    }

    /**
     * Runs off the main thread. The file name is the current epoch milliseconds, then the title,
     * then ".txt", so repeated saves of one title don't collide; the tip is posted back to the UI
     * thread.
     */
    private void saveTxtFile() {
        StringBuffer strContent = new StringBuffer();
        String createTime = String.valueOf(System.currentTimeMillis());
        String txtPath = CommonConfig.getWorksPath() + createTime + tvTitle.getText().toString() + ".txt";
        FileUtil.saveFile(txtPath, strContent.toString(), false);
        post(() -> showTxtSavedTip(txtPath));
    }

    private void showDocxSavedTip(String docxPath) {
        // Clears any pending message before the result dialog opens.
        dismissMessage();
        // Removing the external storage root makes the tip show the path relative to storage.
        Utils.showTip(this, "成功下载，保存路径：" + docxPath.replace(SDCardHelper.getExternalStorageDirectory(), ""), "取消", "知道了", null);
    }

    private void showTxtSavedTip(String txtPath) {
        dismissMessage();
        Utils.showTip(this, "成功下载，保存路径：" + txtPath.replace(SDCardHelper.getExternalStorageDirectory(), ""), "取消", "知道了", null);
    }
}
