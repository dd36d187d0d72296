/*
 * Builds the "mine" profile tab: it inflates the layout, binds every clickable row to a shared
 * id-based click dispatcher, and paints the member card, name, ID, ban label and feedback row from
 * the user session and locally saved membership settings. Redraws come from two sources. The first
 * is an initial refresh in onCreateView. The second is RxBus "refresh" events, which post delayed
 * messages to a main-thread Handler that calls refreshUserInfo. A promotion-status request decides
 * whether the earnings entry is visible, and the refresh-member button reloads membership and ban
 * state behind a ten-second countdown. The card's charge label doubles as state, because the click
 * dispatcher reads it back to choose where a card tap goes.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mingyang.common.ConfigManager;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.BanManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.remote.api.BanStatusRequest;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.manager.bean.BanInfo;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.BanBean;
import com.ixleno.aigwxz.network.requests.bean.PromotionShowStatusRsp;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.CountdownTimerWrapper;
import com.ixleno.aigwxz.utils.GravityEngineHelper;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.ImageUtil;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.MakeMoneyActivityV2;
import com.ixleno.aigwxz.xzui.activity.mine.AboutActivity;
import com.ixleno.aigwxz.xzui.activity.mine.BillsActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.mine.FeedBackActivity;
import com.ixleno.aigwxz.xzui.activity.mine.FeedBackTypeActivity;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;
import com.ixleno.aigwxz.xzui.activity.mine.SetActivity;
import com.ixleno.aigwxz.xzui.activity.mine.UserInfoActivity;
import com.ixleno.aigwxz.xzui.activity.mine.WeChatServiceActivity;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;
import com.ixleno.aigwxz.ui.dialog.ServiceTermsDialog;
import com.ixleno.baseutils.image.ImageLoader;
import com.ixleno.baseutils.util.DateFormatUtils;
import com.ixleno.baseutils.widget.CircleImageView;
import com.snowplowanalytics.snowplow.Snowplow;

import logging.core.util.AppLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Profile fragment whose views are all looked up once in initViews; every method that touches them
 * assumes initViews has already run.
 */
public class MineNewFragment extends Fragment {
    private View headView;
    private View nameView;
    private View vipTextView;
    private View chargeView;
    private View refreshVipView;
    private View vipLayoutView;
    private View myCreateView;
    private View billView;
    private View serviceView;
    private View aboutView;
    private View privacyView;
    private View userAgreementView;
    private View moreView;
    private View mineMoneyView;
    private TextView vipTitleText;
    private TextView userIdText;
    private TextView refreshVipText;
    private TextView chargeText;
    private TextView descText;
    private TextView nameText;
    private TextView restText;
    private TextView banText;
    private ImageView vipIcon;
    private RelativeLayout vipCardLayout;
    private LinearLayout restLayout;
    private LinearLayout feedbackLayout;
    private CircleImageView headImage;
    /**
     * Handler message codes; onRefresh maps event types onto these, and handleMessage switches on
     * them.
     */
    private static final int MSG_LOGGING = 4;
    private static final int MSG_INIT = 2;
    private static final int MSG_USER_INFO = 5;
    /**
     * Set true when the logging-in message arrives and reset only when a showing dialog is
     * dismissed on MSG_USER_INFO.
     */
    private boolean loadingShown = false;
    /**
     * Last membership status read from CommonSetting during refreshUserInfo; an empty value is
     * treated as non-member.
     */
    String vipStatus;
    LoadingDialog2 loadingDialog;
    /**
     * Created lazily on the first refresh-member tap and reused afterwards, so every tap restarts
     * the same ten-second timer.
     */
    CountdownTimerWrapper countdownTimer;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Prepares the app directory before repainting, and runs only for the "userinfo"
                // event type.
                case MSG_INIT:
                    Utils.createDirectory();
                    // 刷新基本信息
                    refreshUserInfo();
                    break;
                case MSG_LOGGING:
                    // The dialog is built once and kept in the field; MSG_USER_INFO discards it
                    // only if it is showing at that point, otherwise the same instance stays for
                    // reuse.
                    loadingShown = true;
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog2(getActivity(), "登录中...");
                        // 点击其他位置不会关闭dialog
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    break;
                case MSG_USER_INFO:
                    // Dismiss first so the spinner is gone before the profile repaints; the field
                    // is nulled so the next login builds a fresh dialog.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingShown = false;
                        loadingDialog = null;
                    }
                    refreshUserInfo();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews must run before refreshData, because refreshData and refreshUserInfo write to
        // the view fields it assigns. Registering with RxBus here means refresh events are only
        // received once the views exist.
        View view = inflater.inflate(R.layout.fragment_mine_new, null);
        initViews(view);
        RxBus.get().register(this);
        refreshData();

        return view;
    }
    @Override
    public void onDestroy() {
        // Unregister from the bus and drop queued messages so that neither a late event nor a
        // delayed message calls refreshUserInfo on a destroyed fragment.
        super.onDestroy();
        RxBus.get().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(
            tags = @Tag("refresh"),
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // event.type must be non-null, because equals is called on it. Unknown types are ignored.
        // For "userinfo", MSG_USER_INFO is queued before MSG_INIT with the same delay, so
        // refreshUserInfo runs twice, the second time after the directory is created.
        String s = event.type;
        if (s.equals("userinfo")) {
            handler.sendEmptyMessageDelayed(MSG_USER_INFO, 1000);
            handler.sendEmptyMessageDelayed(MSG_INIT, 1000);
        } else if (s.equals("logining")) {
            handler.sendEmptyMessageDelayed(MSG_LOGGING, 1000);
        }else if(s.equals("login_complete")){
            handler.sendEmptyMessageDelayed(MSG_USER_INFO, 1000);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The lifecycle overrides here and below only forward to FragmentTrackHelper after calling
        // super, so page-view analytics follow show, hide, pause and resume.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Repaints the profile from UserSession, VipManager, BanManager and CommonSetting. The
     * analytics sync is wrapped in its own try so that a failure there is logged and the UI update
     * below still runs. In the logged-in branch the card is styled in layers, each later step
     * overriding the earlier one: the VipManager check, then the vipStatus block, then the
     * feedback flag.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        try {
            // Copies the current user id and session id into the shared base config before it is
            // serialised as JSON and handed to the "appTracker" tracker as its app id.
            ConfigManager.getInstance().getBaseConfig().setUserid(UserSession.getInstance().userId);
            ConfigManager.getInstance().getBaseConfig().setSid(UserSession.getInstance().sessionId);
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(ConfigManager.getInstance().getBaseConfig()));
            } else {
                AppLogger.d("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
            JSONObject object = new JSONObject();
            // Sets the user id as a user property on the GravityEngine SDK, and is skipped when
            // the helper instance is null.
            object.put("userid", UserSession.getInstance().userId);
if (GravityEngineHelper.getInstance() != null){
            GravityEngineHelper.getInstance().getGravityEngineSDK().user_set(object);}
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
        if (UserSession.getInstance().isLoggedIn()) {
            // The rights request runs on every logged-in repaint; its result is ignored.
            requestRightsInfo();
            if (!VipManager.getInstance().isVip()) {
                vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_dark);
                vipTitleText.setVisibility(View.VISIBLE);
                vipTitleText.setText("妙笔会员");
                descText.setText("会员尊享更多专属权益");
                descText.setTextColor(Color.parseColor("#D7C08B"));
                restLayout.setVisibility(View.GONE);
                chargeText.setText("成为会员");
                chargeText.setTextColor(Color.parseColor("#FFFFFF"));
                vipIcon.setVisibility(View.GONE);
            } else {
                restLayout.setVisibility(View.GONE);
                vipIcon.setVisibility(View.VISIBLE);
            }
            // Hides the VIP icon whatever the branch above decided; only the vipStatus block
            // further down can make it visible again.
            vipIcon.setVisibility(View.GONE);
            refreshVipText.setVisibility(View.VISIBLE);
            // Name priority: a nickname that is not the literal "null", then the telephone, then
            // the nickname even if it is "null". If all of these are empty, nameText keeps its
            // previous text.
            if (StringUtil.isNotEmpty(UserSession.getInstance().nickname) && !UserSession.getInstance().nickname.equals("null")) {
                nameText.setText(UserSession.getInstance().nickname);
            } else if (StringUtil.isNotEmpty(UserSession.getInstance().telephone)) {
                nameText.setText(UserSession.getInstance().telephone);
            } else if (StringUtil.isNotEmpty(UserSession.getInstance().nickname)) {
                nameText.setText(UserSession.getInstance().nickname);
            }
            userIdText.setVisibility(View.VISIBLE);
            userIdText.setText("ID：" + UserSession.getInstance().userId);
            // With ban checks disabled, AppConstants2.userBanned and banText are left as they were.
            // state must be non-null. Only "1" counts as banned; any other value or a missing
            // record clears the flag.
            if (BanManager.getInstance().isBanEnabled()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserSession.getInstance().userId);
                if (banInfo != null) {
                    if (banInfo.state.equals("1")) {
                        AppConstants2.userBanned = true;
                        banText.setVisibility(View.VISIBLE);
                    } else {
                        AppConstants2.userBanned = false;
                        banText.setVisibility(View.GONE);
                    }
                } else {
                    AppConstants2.userBanned = false;
                    banText.setVisibility(View.GONE);
                }
            }

            // 检查水印图片是否存在
            String waterFile = Environment.getExternalStorageDirectory() + "/wyc_face";
            // The watermark is generated only when the file is absent; an existing file is reused
            // as it is, whichever user id was drawn into it.
            File f = new File(waterFile);
            if (!f.exists()) {
                // Draws "ID:" plus the user id at the top left of the bundled face image, with
                // size 4, black text and offsets of 3 and 3, and then writes the result to the
                // external storage path.
                Bitmap originalImg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.face);
                // 绘制用户id
                Bitmap b = ImageUtil.drawTextToLeftTop(getActivity(), originalImg,
                        "ID:" + UserSession.getInstance().userId, 4, Color.parseColor("#000000"), 3, 3);
                Utils.saveBitmapFile(b, waterFile);
            }

            /**
             * 加载头像
             */
            String avatarUrl = UserSession.getInstance().avatarUrl;
            // A null, empty or "null" URL skips loading, so the head image keeps whatever it
            // currently shows; only the logged-out branch resets it to the default icon.
            if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
                ImageLoader.with(getActivity()).builder()
                        .load(avatarUrl)
                        .into(headImage);
            }
            // 获取VIP状态
            vipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)) {
                vipIcon.setVisibility(View.GONE);
                vipTitleText.setVisibility(View.VISIBLE);
                vipTitleText.setText("妙笔会员");
                chargeText.setText("成为会员");
            } else {
                if (vipStatus.equals("1")) {
                    String vipEndTime = CommonSetting.instance().getVipEndTime();
                    // The end time must have at least 10 characters so that substring(0, 10) below
                    // cannot throw. Its first four characters are parsed as the year, and these
                    // parses sit outside the try above, so a non-numeric prefix throws from this
                    // method.
                    if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                        int newYear = Integer.parseInt(vipEndTime.substring(0, 4));
                        int currentYear = Integer.parseInt(DateFormatUtils.format(
                                System.currentTimeMillis() / 1000L + "", "yyyy"));
                        // An end year more than 30 years past the current one counts as lifetime
                        // membership. For example, a difference of 31 gives the lifetime card,
                        // while a difference of 1 shows the first 10 characters of the end time as
                        // the expiry.
                        if ((newYear - currentYear) > 30) {
                            vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_life);
                            vipTitleText.setVisibility(View.VISIBLE);
                            vipTitleText.setText("终身会员");
                            descText.setText("您已是终身会员，尊享永久权益。");
                            descText.setTextColor(Color.parseColor("#FFF3D4"));
                            vipIcon.setVisibility(View.VISIBLE);
                            chargeText.setText("我的权益");
                        } else {
                            vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_dark);
                            vipTitleText.setVisibility(View.VISIBLE);
                            vipTitleText.setText("尊享会员");
                            descText.setText("会员到期时间：" + vipEndTime.substring(0, 10));
                            descText.setTextColor(Color.parseColor("#E9D8B0"));
                            vipIcon.setVisibility(View.VISIBLE);
                            chargeText.setText("续费会员");
                        }
                        // Only a status of "1" with a usable end time, or a status of "0", turns
                        // on the saved feedback flag; status "1" with a short or empty end time
                        // leaves the card as the earlier steps styled it.
                        CommonSetting.instance().setIsShowFeedBack(true);
                    }
                } else if (vipStatus.equals("0")) {
                    CommonSetting.instance().setIsShowFeedBack(true);
                    vipIcon.setVisibility(View.GONE);
                    vipTitleText.setVisibility(View.VISIBLE);
                    vipTitleText.setText("妙笔会员");
                } else {
                    vipIcon.setVisibility(View.GONE);
                    vipTitleText.setVisibility(View.VISIBLE);
                    vipTitleText.setText("妙笔会员");
                }
            }
            // The flag can only make the feedback row visible here; nothing in this method hides
            // it again.
            if (CommonSetting.instance().getIsShowFeedBack()) {
                feedbackLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 用户未登录
            vipIcon.setVisibility(View.GONE);
            nameText.setText("请登录");
            vipTitleText.setVisibility(View.VISIBLE);
            vipTitleText.setText("妙笔会员");
            userIdText.setVisibility(View.GONE);
            refreshVipText.setVisibility(View.GONE);
            headImage.setImageResource(R.mipmap.icon_head);
            vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_dark);
            descText.setText("会员尊享更多专属权益");
            descText.setTextColor(Color.parseColor("#D7C08B"));
            restLayout.setVisibility(View.GONE);
            chargeText.setText("成为会员");
            chargeText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
    /**
     * Looks up each view by id and attaches its click lambda. Several ids are looked up twice into
     * differently typed fields, so both fields refer to the same view.
     */
    private void initViews(View view) {
        headImage = view.findViewById(R.id.m_head_iv);
        nameText = view.findViewById(R.id.m_name_tv);
        userIdText = view.findViewById(R.id.m_userinfo_tv);
        banText = view.findViewById(R.id.m_ban_iv);
        refreshVipText = view.findViewById(R.id.tv_refresh_vip);
        restText = view.findViewById(R.id.tv_rest);
        vipIcon = view.findViewById(R.id.m_vip_iv);
        descText = view.findViewById(R.id.tv_desc);
        vipTitleText = view.findViewById(R.id.tv_vip);
        chargeText = view.findViewById(R.id.tv_charge);
        vipCardLayout = view.findViewById(R.id.rl_vip);
        restLayout = view.findViewById(R.id.ll_rest);
        feedbackLayout = view.findViewById(R.id.ll_fkjb);

        // 分别获取各子View控件
        vipTextView = view.findViewById(R.id.tv_vip);
        chargeView = view.findViewById(R.id.tv_charge);
        headView = view.findViewById(R.id.m_head_iv);
        nameView = view.findViewById(R.id.m_name_tv);
        refreshVipView = view.findViewById(R.id.tv_refresh_vip);
        vipLayoutView = view.findViewById(R.id.ll_vip);
        // The whole card and its title and charge children all route to the same dispatcher case,
        // which decides by the current charge label.
        vipCardLayout.setOnClickListener(v -> onVipCardClick(v));
        myCreateView = view.findViewById(R.id.ll_my_create);
        billView = view.findViewById(R.id.ll_my_bill);
        serviceView = view.findViewById(R.id.ll_lxkf);
        aboutView = view.findViewById(R.id.ll_gywm);
        privacyView = view.findViewById(R.id.ll_yszc);
        userAgreementView = view.findViewById(R.id.ll_yhxy);
        moreView = view.findViewById(R.id.ll_more);

// 使用Lambda设置监听器
        vipTextView.setOnClickListener(v -> onVipTextClick(v));
        chargeView.setOnClickListener(v -> onChargeClick(v));
        headView.setOnClickListener(v -> onHeadClick(v));
        nameView.setOnClickListener(v -> onNameClick(v));
        refreshVipView.setOnClickListener(v -> onRefreshVipClick(v));
        vipLayoutView.setOnClickListener(v -> onVipLayoutClick(v));
        myCreateView.setOnClickListener(v -> onMyCreateClick(v));
        billView.setOnClickListener(v -> onBillClick(v));
        serviceView.setOnClickListener(v -> onServiceClick(v));
        aboutView.setOnClickListener(v -> onAboutClick(v));
        privacyView.setOnClickListener(v -> onPrivacyClick(v));
        feedbackLayout.setOnClickListener(v -> onFeedbackClick(v));
        userAgreementView.setOnClickListener(v -> onUserAgreementClick(v));
        moreView.setOnClickListener(v -> onMoreClick(v));
        mineMoneyView = view.findViewById(R.id.clMineMoney);
        // The earnings entry is optional in the layout, so its listener is attached only when the
        // view is found.
        if (mineMoneyView != null) {
            mineMoneyView.setOnClickListener(v -> onMineMoneyClick(v));
        }
    }
    /**
     * Must run after initViews. Feedback shows when the saved flag is set or when
     * AppConstants2.appChannel contains "oppo" or "vivo". Neither condition hides it.
     */
    private void refreshData() {
        // 重置UI
        restLayout.setVisibility(View.GONE);
        // 检测反馈
        if (CommonSetting.instance().getIsShowFeedBack()) {
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            if (AppConstants2.appChannel.contains("oppo") || AppConstants2.appChannel.contains("vivo")) {
                feedbackLayout.setVisibility(View.VISIBLE);
            }
        }
        // 检测促销入口显示状态
        fetchPromotionStatus();
        // 刷新用户信息
        refreshUserInfo();
    }
    /**
     * Asks the server, with request code "1208" and an empty JSON object, whether to show the
     * earnings entry. It acts only on a non-null response whose code is "0" and whose data is
     * present; a failed parse or any other code leaves the entry as it was.
     */
    private void fetchPromotionStatus() {
        ApiRequester.requestJsonDefault(
                requireContext(),
                "1208",
                GsonUtils.beanToJson(new HashMap<>()),
                new TextCallback() {
                    @Override
                    public void onSuccess(String responseData) {
                        AppLogger.d("1231-返回参数:" + responseData);
                        PromotionShowStatusRsp rsp = GsonUtils.jsonToBean(responseData, PromotionShowStatusRsp.class);
                        if (rsp == null || !TextUtils.equals("0", rsp.getCode())) {
                            return;
                        }
                        if (rsp.getData() == null) {
                            return;
                        }
                        // 黑名单用户隐藏入口
                        if (TextUtils.equals(rsp.getData().getInblacklist(), "1")) {
                            // A blacklisted user never sees the entry, whatever the remote display
                            // setting says.
                            mineMoneyView.setVisibility(View.GONE);
                            return;
                        }
                        // The remote setting selects the rule: "0" hides the entry, "1" shows it,
                        // "2" shows it only to VIPs, and "3" shows it only to non-VIPs. Any other
                        // value, including null, hides it.
                        String showConfig = RemoteConfig.getInstance().getIsShowTxy();
                        if (TextUtils.equals(showConfig, "0")) {
                            mineMoneyView.setVisibility(View.GONE);
                        } else if (TextUtils.equals(showConfig, "1")) {
                            mineMoneyView.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(showConfig, "2")) {
                            if (VipManager.getInstance().isVip()) {
                                mineMoneyView.setVisibility(View.VISIBLE);
                            } else {
                                mineMoneyView.setVisibility(View.GONE);
                            }
                        } else if (TextUtils.equals(showConfig, "3")) {
                            if (VipManager.getInstance().isVip()) {
                                mineMoneyView.setVisibility(View.GONE);
                            } else {
                                mineMoneyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mineMoneyView.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }
    /**
     * Sends an empty parameter map to the rights path with code "10006". All four callbacks are
     * empty, so nothing on this screen depends on the result.
     */
    private void requestRightsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        RequestHelper.checkContent(requireContext(), ApiPath.RIGHTS.getPath(), "10006", map, new ResultListener() {
            @Override
            public void onListLoaded(String code, List<String> list) {
                // Nothing to do
            }
            @Override
            public void onSuccess(String result) {
                // Nothing to do
            }
            @Override
            public void onItem(String itemCode, String itemValue) {
                // Nothing to do
            }
            @Override
            public void onFailed(String message) {
                // Nothing to do
            }
        });
    }
    /**
     * Each on*Click wrapper follows the same order: the dispatcher starts the navigation or action
     * first, and then the click is tracked.
     */
    private void onServiceClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Routes every click by view id into one switch. Ids that share a case behave identically.
     * Most destinations require a login and otherwise open the login flow; the bill, about,
     * privacy, agreement, settings and feedback entries do not check login.
     */
    private void handleViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_head_iv:
            case R.id.m_name_tv:
                if (UserSession.getInstance().isLoggedIn()) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    // 请先登录
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.ll_vip:
                if (UserSession.getInstance().isLoggedIn()) {
                    // 去充值页面
                    intent.setClass(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                } else {
                    // 请先登录
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.rl_vip:
            case R.id.tv_vip:
            case R.id.tv_charge:
                if (UserSession.getInstance().isLoggedIn()) {
                    // The charge label is the state here: the member and renew labels open the
                    // charge page, and the rights label opens the terms dialog. A label that
                    // matches none of these makes a tap do nothing. The labels are set by
                    // refreshUserInfo, so these strings must stay in step with it.
                    if (chargeText.getText().equals("成为会员") || chargeText.getText().equals("续费会员")) {
                        // 去充值页面
                        intent.setClass(getActivity(), ChargeActivity.class);
                        startActivity(intent);
                    } else if (chargeText.getText().equals("我的权益")) {
                        // 会员权益弹窗
                        Dialog dialog = new ServiceTermsDialog(getActivity());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                } else {
                    // 请先登录
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.tv_refresh_vip:
                // The button is unclickable for the countdown's ten seconds, which limits reloads
                // to one per window. Ticks arrive every second and show the whole seconds left,
                // for example 7000 ms left shows 7.
                refreshVipText.setClickable(false);
                if (countdownTimer == null) {
                    countdownTimer = new CountdownTimerWrapper(10 * 1000, 1000);
                }
                countdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onProgress(long millisLeft) {
                        refreshVipText.setText("已刷新(" + (millisLeft / 1000) + "s)");
                    }
                    @Override
                    public void onCountdownEnd() {
                        refreshVipText.setText("刷新会员");
                        refreshVipText.setClickable(true);
                    }
                }, "refresh_vip");
                // 刷新会员信息
                VipManager.getInstance(requireActivity()).loadVipStatus("", null);
                // 解封用户设定
                if (BanManager.getInstance().isBanEnabled()) {
                    // Reads only the first user in the ban response; a status of "0" clears the
                    // stored ban for the session's user id, and any other status leaves it in
                    // place.
                    new BanStatusRequest().request(data -> {
                        BanBean banResult = GsonUtils.jsonToBean(data, BanBean.class);
                        BanBean.UsersDTO banInfo = banResult.getUsers().get(0);
                        String status = banInfo.getStatus();
                        if ("0".equals(status)) {
                            // 清除封号状态
                            BanManager.getInstance().clearBanStatus(UserSession.userId);
                        }
                    });
                }
                break;
            case R.id.ll_my_create:
                if (UserSession.getInstance().isLoggedIn()) {
                    // "个人创作", "历史记录"
                    startActivity(new Intent(getActivity(), HistoryRecordsActivity.class));
                } else {
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录",
                            new ItemsClickListener() {
                                @Override
                                public void onItemsClick(int index) {
                                    // Index 1 is the second button, "登录", so only that choice
                                    // starts login; "取消" just closes the tip.
                                    if (index == 1) {
                                        Utils.goLogin(requireActivity());
                                    }
                                }
                            });
                }
                break;
            case R.id.ll_my_bill:
                // "我的账单"
                intent.setClass(getActivity(), BillsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fkjb:
                // When the flag is off and appChannel contains "oppo" or "vivo",
                // FeedBackActivity opens directly. Every other case opens FeedBackTypeActivity.
                if (CommonSetting.instance().getIsShowFeedBack()) {
                    intent.setClass(getActivity(), FeedBackTypeActivity.class);
                    startActivity(intent);
                } else {
                    if (AppConstants2.appChannel.contains("oppo") || AppConstants2.appChannel.contains("vivo")) {
                        intent.setClass(getActivity(), FeedBackActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), FeedBackTypeActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_lxkf:
                // "联系客服"
                if (RemoteConfig.getInstance().isCustomerService()) {
                    // 跳转到聊天客服
                    Utils.goService(0, requireActivity());
                } else {
                    if (UserSession.getInstance().isLoggedIn()) {
                        // 跳转到微信客服
                        startActivity(new Intent(requireActivity(), WeChatServiceActivity.class));
                    } else {
                        Utils.goLogin(requireActivity());
                    }
                }
                break;
            case R.id.ll_gywm:
                // "关于我们"
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_yszc:
                //隐私政策
                HelpActivity.startHelp(getActivity(), getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                break;
            case R.id.ll_more:
                // 更多设置
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_yhxy:
                // 用户协议
                HelpActivity.startHelp(getActivity(), "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.clMineMoney:
                if (UserSession.getInstance().isLoggedIn()) {
                    intent.setClass(getActivity(), MakeMoneyActivityV2.class);
                    startActivity(intent);
                } else {
                    Utils.goLogin(requireActivity());
                }
                break;
            default:
                break;
        }
    }
    /**
     * Same wrapper pattern as onServiceClick: dispatch by id, then track the click.
     */
    private void onChargeClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onPrivacyClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onMineMoneyClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onVipTextClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onMoreClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onAboutClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onBillClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onVipLayoutClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onMyCreateClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onHeadClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onNameClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onFeedbackClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onUserAgreementClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onRefreshVipClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Registered on the card layout itself, so taps on the card outside its title and charge texts
     * still reach the charge-label logic.
     */
    private void onVipCardClick(View view) {
        handleViewClick(view);
         GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
