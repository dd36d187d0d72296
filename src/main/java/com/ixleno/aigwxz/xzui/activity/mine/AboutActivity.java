/*
 * Runs the About screen. Taps on its rows open other screens, open web pages, show toasts or close
 * the screen. initView finds the rows in the window's view tree and wires each one to its own
 * on*Click method. Each of those methods first runs the shared id switch in handleViewClick and
 * then reports the tap to the tracking helper. A run of quick taps on the logo shows the build's
 * channel string. Static helpers build a store-listing intent and check installed packages, and
 * two private methods pick which store app to target by walking fixed package lists.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.personal.AlgorithmActivity;
import com.ixleno.aigwxz.xzui.activity.personal.PersonalActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    private View backView;
    private LinearLayout rootLayout;
    private TextView titleText;
    private View contactView;
    private View evaView;
    private View feedbackView;
    private View icpView;
    private View personalView;
    private View privacyView;
    private View logoView;
    private View userStatementView;
    private View algorithmView;
    private TextView versionNumText;
    /**
     * versionView and versionLayout, personalView and personalMsgList, and algorithmView and
     * algorithmLayout are each given the same id in bindViews, so each pair refers to one view.
     */
    private View versionView;
    private LinearLayout personalMsgList;
    private LinearLayout algorithmLayout;
    private LinearLayout versionLayout;

    /**
     * Looks up every field under the given root, then sets the listeners. It must run before any
     * field is read. A missing id leaves the field null, and the setOnClickListener call on it
     * then throws a NullPointerException.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleText = view.findViewById(R.id.m_title_tv);
        versionNumText = view.findViewById(R.id.m_version_num_tv);
        versionLayout = view.findViewById(R.id.m_version_ll);
        personalMsgList = view.findViewById(R.id.lin_personal_msg_list);
        algorithmLayout = view.findViewById(R.id.m_algorithm_ll);

        logoView = view.findViewById(R.id.logo);
        backView = view.findViewById(R.id.m_back_iv);
        versionView = view.findViewById(R.id.m_version_ll);
        contactView = view.findViewById(R.id.m_contact_ll);
        evaView = view.findViewById(R.id.m_eva_ll);
        privacyView = view.findViewById(R.id.m_privacy_ll);
        userStatementView = view.findViewById(R.id.m_user_statement_ll);
        feedbackView = view.findViewById(R.id.m_feedback_ll);
        icpView = view.findViewById(R.id.icp_tv);
        personalView = view.findViewById(R.id.lin_personal_msg_list);
        algorithmView = view.findViewById(R.id.m_algorithm_ll);
        // Each listener is a method reference to a wrapper that delegates to handleViewClick.
        // Adding a row therefore needs a wrapper here and a matching case in the switch.
        logoView.setOnClickListener(this::onLogoClick);
        backView.setOnClickListener(this::onBackClick);
        versionView.setOnClickListener(this::onVersionClick);
        contactView.setOnClickListener(this::onContactClick);
        evaView.setOnClickListener(this::onEvaClick);
        privacyView.setOnClickListener(this::onPrivacyClick);
        userStatementView.setOnClickListener(this::onUserStatementClick);
        feedbackView.setOnClickListener(this::onFeedbackClick);
        icpView.setOnClickListener(this::onIcpClick);
        personalView.setOnClickListener(this::onPersonalClick);
        algorithmView.setOnClickListener(this::onAlgorithmClick);
    }

    /**
     * Handles the tap first and tracks it second; every on*Click wrapper in this class uses that
     * order. For the back row, finish() has therefore already been requested when the tap is
     * reported.
     */
    private void onPrivacyClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVersionClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Chooses the action by the clicked view's id. Any id without a case falls through the switch
     * and does nothing, so a tap on it is still tracked by the wrapper but has no effect.
     */
    private void handleViewClick(View view) {
        switch (view.getId()) {
            case R.id.logo:
                //商店版本
                countRapidClicks(clickLimit,1000);
                break;
            case R.id.m_algorithm_ll:
                // 算法
                startActivity(new Intent(this, AlgorithmActivity.class));
                break;

            case R.id.m_back_iv:
                //返回
                finish();
                break;
            case R.id.m_version_ll:
                //提示到应用市场更新
                ToastUtil.showToast(this,"请到应用市场下载最新版!");
                break;
            case R.id.m_privacy_ll:
                // 隐私政策
                HelpActivity.startHelp(this,getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                break;
            case R.id.m_contact_ll:
                //联系我们
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.m_user_statement_ll:
                //用户协议
                HelpActivity.startHelp(this,"用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.m_feedback_ll:
                //意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.m_eva_ll:
                //评价
                startActivity(new Intent(this, EvaActivity.class));
                break;
            case R.id.icp_tv:
                //ICP备案号
                HelpActivity.startHelp(this,"ICP备案", "https://beian.miit.gov.cn/#");
                break;
            case R.id.lin_personal_msg_list:
                //个人信息清单
                startActivity(new Intent(this, PersonalActivity.class));
                break;
        }
    }

    private void onBackClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLogoClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    public static void openAppMarket(Context context, String appPackageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // FLAG_ACTIVITY_NEW_TASK lets the call work with a non-Activity context, which the
            // static signature allows. Any exception, for example when no app handles the URI, is
            // only printed, so the caller gets no sign of failure.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clickLimit sets the length of clickTimestamps, and that length is how many taps the
     * rapid-click check counts. The array keeps the most recent taps, oldest first.
     */
    final int clickLimit = 3;
    long[] clickTimestamps = new long[clickLimit];
    /**
     * Shifts the timestamps left and writes the current uptime into the last slot. If the oldest
     * kept tap is no more than timeLimit old, the toast fires. For example, taps at 5000, 5400 and
     * 5900 ms give [5000, 5400, 5900], and 5000 >= 5900 - 1000 is true, so the toast shows. If the
     * first tap were at 4800 instead, 4800 < 4900 and no toast would show.
     */
    private void countRapidClicks(int maxClicks, long timeLimit) {
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - timeLimit)) {
            // Clears the history so a fourth quick tap does not fire again at once. maxClicks sets
            // the new length, and it matches clickLimit only because the logo case passes
            // clickLimit.
            clickTimestamps = new long[maxClicks];
            //此处显示渠道信息
            Toast.makeText(AboutActivity.this,Utils.getAppChannel(),Toast.LENGTH_SHORT).show();
        }
    }

    private void onFeedbackClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAlgorithmClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tries the fixed list of store packages in order and opens the listing in the first one
     * installed. If none is installed, it shows a "not found" toast. Each check calls
     * isPackageInstalled, which fetches the full package list again.
     */
    private void openDefaultMarket() {
        if(isPackageInstalled(this, "com.tencent.android.qqdownloader")){
            openAppMarket(this , "com.googol.mbdq" , "com.tencent.android.qqdownloader");
        }else if(isPackageInstalled(this, "com.huawei.appmarket")){
            openAppMarket(this , "com.googol.mbdq" , "com.huawei.appmarket");
        }else if(isPackageInstalled(this, "com.bbk.appstore")){
            openAppMarket(this , "com.googol.mbdq" , "com.bbk.appstore");
        }else if(isPackageInstalled(this, "com.oppo.market")){
            openAppMarket(this , "com.googol.mbdq" , "com.oppo.market");
        }else if(isPackageInstalled(this, "com.sec.android.app.samsungapps")){
            openAppMarket(this , "com.googol.mbdq" , "com.sec.android.app.samsungapps");
        }else if(isPackageInstalled(this, "com.xiaomi.market")){
            openAppMarket(this , "com.googol.mbdq" , "com.xiaomi.market");
        }else if(isPackageInstalled(this, "com.qihoo.appstore")){
            openAppMarket(this , "com.googol.mbdq" , "com.qihoo.appstore");
        }else if(isPackageInstalled(this, "com.wandoujia.phoenix2")){
            openAppMarket(this , "com.googol.mbdq" , "com.wandoujia.phoenix2");
        }else if(isPackageInstalled(this, "com.taobao.appcenter")){
            openAppMarket(this , "com.googol.mbdq" , "com.taobao.appcenter");
        }else if(isPackageInstalled(this, "com.hiapk.marketpho")){
            openAppMarket(this , "com.googol.mbdq" , "com.hiapk.marketpho");
        }else if(isPackageInstalled(this, "cn.goapk.market")){
            openAppMarket(this , "com.googol.mbdq" , "cn.goapk.market");
        }else if(isPackageInstalled(this, "com.baidu.appsearch")){
            openAppMarket(this , "com.googol.mbdq" , "com.baidu.appsearch");
        }else{
            showToast("暂未找到");
        }
    }

    private void onContactClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPersonalClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies the name of every package returned by getInstalledPackages and tests the given name
     * against that list. A null list yields false. On Android versions with package visibility
     * limits, only packages visible to this app are returned.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> installedPackageNames = new ArrayList<String>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String name = installedPackages.get(i).packageName;
                installedPackageNames.add(name);
            }
        }
        return installedPackageNames.contains(packageName);
    }
    private void onUserStatementClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
   /**
    * Prefers the store that matches the build channel and falls back to openDefaultMarket when it
    * is missing. An unrecognised channel tries four other stores first. appChannel must be
    * non-null, or equals throws.
    */
   private void openMarketByChannel() {
        // Each branch compares the channel string exactly and is case-sensitive. A failed check in
        // any branch falls back to openDefaultMarket, which checks the full list again from its
        // start.
        if (AppConstants2.appChannel.equals("baidu")){
            if (isPackageInstalled(this, "com.baidu.appsearch")){
                openAppMarket(this , "com.googol.mbdq" , "com.baidu.appsearch");
            }else{
                openDefaultMarket();
            }
        } else if (AppConstants2.appChannel.equals("huawei")){
            if (isPackageInstalled(this, "com.huawei.appmarket")){
                openAppMarket(this , "com.googol.mbdq" , "com.huawei.appmarket");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("oppo")){
            if (isPackageInstalled(this, "com.oppo.market")){
                openAppMarket(this , "com.googol.mbdq" , "com.oppo.market");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("vivo")){
            if (isPackageInstalled(this, "com.bbk.appstore")){
                openAppMarket(this , "com.googol.mbdq" , "com.bbk.appstore");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("xiaomi")){
            if (isPackageInstalled(this, "com.xiaomi.market")){
                openAppMarket(this , "com.googol.mbdq" , "com.xiaomi.market");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("sanxing")){
            if (isPackageInstalled(this, "com.sec.android.app.samsungapps")){
                openAppMarket(this , "com.googol.mbdq" , "com.sec.android.app.samsungapps");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("s360")){
            if (isPackageInstalled(this, "com.qihoo.appstore")){
                openAppMarket(this , "com.googol.mbdq" , "com.qihoo.appstore");
            }else{
                openDefaultMarket();
            }
        }else if (AppConstants2.appChannel.equals("yingyongbao")){
            if (isPackageInstalled(this, "com.tencent.android.qqdownloader")){
                openAppMarket(this , "com.googol.mbdq" , "com.tencent.android.qqdownloader");
            }else{
                openDefaultMarket();
            }
        }else{
            if (isPackageInstalled(this, "com.wandoujia.phoenix2")){
                openAppMarket(this , "com.googol.mbdq" , "com.wandoujia.phoenix2");
            }else if(isPackageInstalled(this, "com.taobao.appcenter")){
                openAppMarket(this , "com.googol.mbdq" , "com.taobao.appcenter");
            }else if(isPackageInstalled(this, "com.hiapk.marketpho")){
                openAppMarket(this , "com.googol.mbdq" , "com.hiapk.marketpho");
            }else if(isPackageInstalled(this, "cn.goapk.market")){
                openAppMarket(this , "com.googol.mbdq" , "cn.goapk.market");
            }else{
                openDefaultMarket();
            }
        }
    }
    private void onIcpClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEvaClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // Searches from the window's decor view, so the lookups only work after the layout has
        // been placed in the window.
        View view = getWindow().getDecorView();
        bindViews(view);
        titleText.setText("关于");
        Utils.setStatusBar(this, rootLayout);
        // The algorithm row is shown only when appChannel equals "oppo" exactly; for every other
        // value it is removed from the layout with GONE. A null appChannel would throw here.
        if(AppConstants2.appChannel.equals("oppo")){
            algorithmLayout.setVisibility(View.VISIBLE);
        }else{
            algorithmLayout.setVisibility(View.GONE);
        }
        // Shows the fixed label followed by the version name that Utils.getVersionName returns.
        versionNumText.setText("版本号："+Utils.getVersionName());
    }
}
