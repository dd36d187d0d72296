/*
 * Builds a settings screen where every row's click goes through a small wrapper into one id-based
 * switch and is then passed to GravityEngineAutoTrackHelper. Clearing the cache deletes three
 * CommonConfig folders after a confirm dialog. Reset wipes the CommonConfig root plus three fixed
 * directories and SPUtils, clears the user and calls restartApp. Withdrawing consent rewrites two
 * preference keys, clears the user and opens a new task. Logout sends a request and calls
 * clearUserData, which empties and saves the session, posts a refresh event and finishes the
 * screen, while onResume shows the unregister row and logout button only for a logged-in user.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.CommonManager;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.ui.dialog.TwoButtonDialog;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.GradientView;

import java.util.ArrayList;

/**
 * 设置页面
 */
public class SetActivity extends BaseActivity {

    /**
     * Handed to Utils.setStatusBar in initView.
     */
    private LinearLayout rootLayout;
    /**
     * Looked up with the same id, m_unregister_ll, as unregisterView, so both name one view: this
     * reference has its visibility toggled in onResume and the other carries the click listener.
     */
    private LinearLayout unregisterLayout;
    private LinearLayout subscribeLayout;
    private View resetView;
    private View clearView;
    private View unregisterView;
    private View withdrawView;
    private View logoutView;
    private TextView titleText;
    private View backView;
    /**
     * Same id as logoutView (m_out_login_tv): onResume hides or shows it, and logoutView holds the
     * listener for the same view.
     */
    private GradientView logoutButton;
    /**
     * These three absolute directories are used only by the reset action, after CommonConfig's
     * root path is wiped.
     */
    public static final String DATABASE_DIR = "/data/data/com.googol.mbdq/databases";
    public static final String CACHE_DIR = "/data/data/com.googol.mbdq/cache";
    public static final String SHARED_PREFS_DIR = "/data/data/com.googol.mbdq/shared_prefs";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Called from initView with the window's decor view, so each id is searched across the whole
     * window. Every listener goes to a wrapper that runs handleClick first and tracking second.
     */
    private void initViews(View view) {
        this.rootLayout = view.findViewById(R.id.m_root_ll);
        this.titleText = view.findViewById(R.id.m_title_tv);
        this.logoutButton = view.findViewById(R.id.m_out_login_tv);
        this.unregisterLayout = view.findViewById(R.id.m_unregister_ll);
        this.backView = view.findViewById(R.id.m_back_iv);
        this.resetView = view.findViewById(R.id.m_reset_ll);
        this.clearView = view.findViewById(R.id.m_clear_ll);
        this.unregisterView = view.findViewById(R.id.m_unregister_ll);
        this.withdrawView = view.findViewById(R.id.m_withdraw_ll);
        this.logoutView = view.findViewById(R.id.m_out_login_tv);
        this.subscribeLayout = view.findViewById(R.id.m_subscribe_ll);

        backView.setOnClickListener(v -> onBackClick(v));

        resetView.setOnClickListener(v -> onResetClick(v));

        clearView.setOnClickListener(v -> onClearClick(v));

        unregisterView.setOnClickListener(v -> onUnregisterClick(v));

        withdrawView.setOnClickListener(v -> onWithdrawClick(v));

        logoutView.setOnClickListener(v -> onLogoutClick(v));

        subscribeLayout.setOnClickListener(v -> onSubscribeClick(v));
    }

    /**
     * Dispatches on the clicked view's id, and an id that matches no case does nothing.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_ll: {
                // Files are removed only in onConfirm, and onCancel leaves everything as it was.
                DialogHelper.showConfirm(SetActivity.this, "温馨提示", "是否要清除缓存？",
                        "清除", "取消", new TwoButtonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtil.delAllFile(CommonConfig.getConfPath());
                                FileUtil.delAllFile(CommonConfig.getMusicPath());
                                FileUtil.delAllFile(CommonConfig.getImagePath());
                                // After the folders are emptied, the background music name is set
                                // to a fixed label and a success toast is shown.
                                CommonSetting.instance().setBackgroundMusicName("免费音乐");
                                ToastUtil.showToast(SetActivity.this, "清除缓存成功!");

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            }
            case R.id.m_out_login_tv:
                //退出登录
                requestLogout();
                clearUserData();
                break;
            case R.id.m_reset_ll: {

                Utils.showTip(SetActivity.this, "您是否要对应用进行重置？", "取消", "重置",new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int item) {
                        // Only button index 1 starts the reset, and any other index does nothing.
                        if(item==1){
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(CACHE_DIR);
                            FileUtil.delAllFile(DATABASE_DIR);
                            FileUtil.delAllFile(SHARED_PREFS_DIR);
                            // Preferences are cleared before clearUserData, which then saves the
                            // emptied session and finishes this screen, and only after that is
                            // restartApp called.
                            SPUtils.clear();
                            SetActivity.this.clearUserData();
                            GwxzApplication.getInstance().restartApp();
                        }
                    }
                });
                break;
            }
            case R.id.m_subscribe_ll:
                startActivity(new Intent(this, SubscribeRecordActivity.class));
                break;
            case R.id.m_unregister_ll: {

                UnregisterActivity.start(this);
                break;
            }
            case R.id.m_withdraw_ll: {

                Utils.showTip(SetActivity.this, "撤回隐私授权", "如您撤回隐私授权，将无法体验APP的全部功能", "我再想想", "确认撤回",new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int item) {
                        // Only index 1 withdraws consent. version becomes 0 and agree_permission
                        // false before the user data is cleared.
                        if(item==1){
                            SPUtils.put("version", 0);
                            SPUtils.put("agree_permission", false);
                            SetActivity.this.clearUserData();
                            Intent intent = new Intent(SetActivity.this, WithDrawLoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing back stack,
                            // so WithDrawLoginActivity becomes the root of a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            SetActivity.this.startActivity(intent);
                        }
                    }
                });

                break;
            }
        }
    }

    /**
     * Each wrapper calls handleClick before tracking, so the click is still reported after
     * finish() has been requested for back.
     */
    private void onClearClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onResetClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWithdrawClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestLogout() {
        ApiRequester.requestJsonDefault(this, "1166", "", new TextCallback() {
            @Override
            public void onFailed(String s) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    private void onSubscribeClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUnregisterClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLogoutClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 退出登录
     */
    public void clearUserData() {
        final UserSession session = UserSession.getInstance();
        session.userId = "";
        session.token = "";
        session.loginStatus = 2;
        session.nickname = "";
        session.avatarUrl = "";
        session.telephone = "";
        session.email = "";
        session.vipLevel = 0;
        session.vipEndTime = "";
        session.vipStatus = "";
        session.openId = "";
        session.authUnionId = "";
        session.inviteCode = "";
        session.account = "";
        session.vipStatus = "";
        session.registerTime = "";
        UserSession.loginKey = "";
        UserSession.getInstance().userDeviceId = "";
        session.benefits = new ArrayList<>();
        session.account = "";

        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");

        // If updating CommonManager's user info throws, the exception is only printed, and the
        // session is still saved and the event still posted.
        try {
            CommonManager.getInstance().getUserInfo().setUserid("");
            CommonManager.getInstance().getUserInfo().setSid("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        session.save();
        // Subscribers on the "refresh" tag receive a RefreshEvent tagged "userinfo" after the
        // session has been saved, and then this screen closes.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        this.finish();
    }

    @Override
    protected void initView() {
        // Listeners and field lookups must exist before the title and status bar are set below.
        initViews(getWindow().getDecorView());

        titleText.setText("设置");
        Utils.setStatusBar(this, rootLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so coming back from UnregisterActivity or a login shows the
        // current state.
        if (UserSession.getInstance().isLoggedIn()) {
            unregisterLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            unregisterLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }
}
