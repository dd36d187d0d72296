/*
 * Application class that sets up the app's libraries and tracks which activities are started.
 * onCreate stores the context, registers the class as its own activity lifecycle listener and
 * stores the channel, and initSdks then sets up networking, analytics, customer service and the
 * common SDK config. initBaseConfig builds that config from device and session data and asks for
 * an oaid asynchronously; the oaid callback stores the value in shared static fields, records it
 * and only then starts the conversion setup and the tracker. The lifecycle callbacks count started
 * activities, and when the count reaches zero a timer sets a background-timeout flag after a
 * remotely configured delay.
 */
package com.ixleno.aigwxz;

import LiLl1L.iu4e28;
import LiLl1L.l1IllL.ILu4e28L.ILu4e28L;

import LliL.u4e28L.iiLlu4e2811LI.iiLlu4e2811LI_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.oaid.OaidHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hjq.toast.Iu4e28IL11;
import com.mingyang.common.CommonSdk;
import com.mingyang.common.bean.BaseConfig;
import com.mingyang.common.utils.DateUtils;
import com.mingyang.common.utils.StrUtils;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.ixleno.aigwxz.account.ShareInfo;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.customerservice.PermissionRequestHandler;
import com.ixleno.aigwxz.crypto.ApiConfig;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.AdUtils;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.GlideImageLoader;
import com.ixleno.aigwxz.utils.GravityEngineHelper;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.HookUtil;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.activity.SplashActivity;
import com.ixleno.aigwxz.xzui.activity.personal.PersonalRecordStore;
import com.ixleno.baseutils.crypto.Md5Utils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;

import okhttp3.OkHttpClient;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GwxzApplication extends Application implements Application.ActivityLifecycleCallbacks, ApiCall {
    /**
     * Set by the constructor, so static callers reach the object the platform created.
     */
    private static GwxzApplication instance;
    /**
     * Activities that have started and not yet been destroyed; the contains check in
     * onActivityStarted keeps each activity in the list at most once.
     */
    private List<Activity> activities = new ArrayList<>();
    public static Context appContext;
    /**
     * The most recently started activity, or null while the splash activity is the one that
     * started last.
     */
    public static Activity topActivity;
    private boolean needShowAd = false; // 在应用退出stop状态时是否要刷新广告
    /**
     * Cleared each time the last started activity stops, and set by BackgroundTask once the delay
     * has passed.
     */
    private boolean backgroundTimeout = false; // 从应用退出stop到本次resume是否已超时
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it holds the number of
     * activities currently started.
     */
    private int activityCount = 0; // 当前 Activity 计数
    /**
     * Cancelled and set to null on every activity start; a new Timer is made when the app goes to
     * the background, because a cancelled Timer cannot schedule tasks again.
     */
    private Timer backTimer = new Timer();
    /**
     * Shared static oaid, written by setOaid from the oaid callback and read again on each call of
     * the conversion oaid callback.
     */
    private static String oaid;
    /**
     * The oaid itself when it is at most 50 characters long, otherwise its MD5; stays null until a
     * non-empty oaid is recorded.
     */
    private static String oaidHash;

    /**
     * Number of one-second retries that initConvertSdk has made while waiting for a non-empty
     * Android ID.
     */
    int androidIdRetryCount = 0;
    private final int maxOaidRetry = 3;
    private int counter = 0;


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The framework creates the application through this constructor, which publishes it as the
     * shared instance.
     */
    public GwxzApplication() {
        instance = this;
    }

    /**
     * Waits for an Android ID and then hands it, together with the oaid, to the common config, the
     * tracker and the conversion setup.
     */
    private void initConvertSdk() {
        iiLlu4e2811LI_2.Ll丨iiL("initAppConvert" + Thread.currentThread().getName());
        //转化
        String androidId = com.ixleno.aigwxz.utils.Utils.getAndroidId();


        // An empty ID schedules this method again after 1000 ms, at most 10 times: on calls 1 to
        // 10 the counter goes 1 to 10 and a retry is scheduled, and call 11 goes on with the empty
        // ID.
        if (StrUtils.isEmpty(androidId)) {
            if (androidIdRetryCount < 10) {
                androidIdRetryCount++;
                postDelayed(this::initConvertSdk, 1000);
                return;
            }
        }

        post(()-> {
            try {

                CommonSdk.getInstance().getConfig().setAndroidid(androidId);

                // The MD5 is only set for a non-empty ID, while the plain ID above is set even
                // when empty.
                if (StrUtils.isNotEmpty(androidId)) {
                    CommonSdk.getInstance().getConfig().setAndroididmd5(Md5Utils.md5(androidId));
                }

                // The tracker's app id receives the whole common config serialized as JSON,
                // Android ID included.
                if (Snowplow.getTracker("appTracker") != null) {
                    Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(CommonSdk.getInstance().getConfig()));
                } else {
                    iiLlu4e2811LI_2.iiIlLlIIl("Snowplow.getDefaultTracker() is null");
                }

                //初始化推广 deviceId
                GravityEngineHelper.initDeviceIdId(androidId);
            } catch (Exception e) {
                // A failure in any step above is rethrown unchecked, so the conversion setup below
                // does not run.
                throw new RuntimeException(e);
            }
            // The flags below are passed to the conversion config as they stand.
            com.bytedance.ads.convert.lu4e28.iiLlu4e2811LI_2 config = new com.bytedance.ads.convert.lu4e28.iiLlu4e2811LI_2();
            config.丨lLlLI(true);
            config.丨L(false);
            config.i丨lliIi(true);
            config.IL丨L(true);

            // 传入Oaid（如果有的话）
            config.iiIlLlIIl(() -> {
                iiLlu4e2811LI_2.Ll丨iiL("setCustomOaidCallback oaid = " + oaid);
                return oaid;
            });

            // Returns the ID captured by this run, which is empty when the retries ran out.
            config.LiliIlll(() -> {
                iiLlu4e2811LI_2.Ll丨iiL("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
                return androidId;
            });
            com.bytedance.ads.convert.iiLlu4e2811LI_2.Ll丨iiL.ilL1lLl丨(getInstance(), config);
        });
    }

    /**
     * Returns the instance set by the constructor, creating a new object only if none exists yet.
     */
    public static GwxzApplication getInstance() {
        if (instance == null){
            instance = new GwxzApplication();
        }
        return instance;
    }

    /**
     * Appends one record to the stored oaid history (formatted time in url, oaid in title, epoch
     * milliseconds in imageUrl), saves the list back, then derives oaidHash.
     */
    private void recordOaid() {
        List<ShareInfo> records = PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.KEY_OAID_RECORD);
        ShareInfo share = new ShareInfo();
        // Divides by 1000 so the formatter receives epoch seconds as a string.
        share.url = DateUtils.formatTime("" + System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        share.title = oaid;
        share.imageUrl = "" + System.currentTimeMillis();
        records.add(share);

        PersonalRecordStore.getInstance().saveRecords(PersonalRecordStore.KEY_OAID_RECORD, records);
        if (!StringUtil.isEmpty(oaid)) {
            // For example a 36-character oaid is kept as it is, while a 64-character one is
            // replaced by its MD5.
            if (oaid.length() > 50) {
                oaidHash = Md5Utils.md5(oaid);
            } else {
                oaidHash = oaid;
            }

        }
    }


    /**
     * Builds the customer-service options, whose event factory answers event type 5 with a
     * permission handler and any other type with null.
     */
    private YSFOptions createYsfOptions() {
        YSFOptions ysfOptions = new YSFOptions();
        ysfOptions.statusBarNotificationConfig = new StatusBarNotificationConfig();
        SDKEvents sdkEvents = new SDKEvents();
        sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                switch (eventType) {
                    case 5:
                        return new PermissionRequestHandler(GwxzApplication.getInstance());
                    default:
                        return null;
                }
            }
        };
        ysfOptions.sdkEvents = sdkEvents;
        return ysfOptions;
    }

    static String getOaid2() {
        return oaid;
    }

    /**
     * Stores the oaid in the shared static field and returns the stored value.
     */
    static String setOaid(String oaid) {
        GwxzApplication.oaid = oaid;
        return GwxzApplication.oaid;
    }

    /**
     * Builds the shared API client from the intercepted client, with a 512,000-byte cache in the
     * app cache directory, and makes every request carry the common base parameters.
     */
    private void initNetwork() {
        iu4e28.I丨L1I(ApiConfig.createInterceptedClient())
                .L丨丨lII丨II(false, true, 2)
                .丨1(
                        new File(CommonConfig.getCachePath()), // 设置缓存目录
                        512_000L,  // 最大缓存 500KB
                        LiLl1L.l1IllL.ILiL.LliL_2.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                .lIIL(new LiLl1L.l1IllL.ILIIu4e281u4e28.iiLlu4e2811LI_2<ILu4e28L<?>>() {
                    @Override
                    public void accept(ILu4e28L<?> params) {
                        // Runs for each request, so the base parameters are built anew each time
                        // rather than once at setup.
                        params.add("base", ApiConfig.buildParams());
                    }
                });
        // Pictures go through a client with the shared interceptor too, as every HTTP client of the app.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(new SharedClientInterceptor()).build()));
    }

    /**
     * Selects the Exo2 play manager and render type 2 for the video player.
     */
    private void initVideoPlayer() {
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        GSYVideoType.setRenderType(2);
    }

    /**
     * Runs the hook before the base context is attached; a failure in it is only printed, so
     * attaching still happens.
     */
    @Override
    protected void attachBaseContext(Context base) {
        try {
            HookUtil.attachContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(base);
    }

    /**
     * Returns the package that installed the app: on API 30 and later the initiating package from
     * the install source info, on older versions the installer package name.
     */
    public String getInstallerPackage() {
        try {
            PackageManager pm = GwxzApplication.getInstance().getPackageManager();
            // 获取当前应用的包名
            String packageName = GwxzApplication.getInstance().getPackageName();
            // 应用商店的包名
            String storePackageName;
            if (Build.VERSION.SDK_INT >= 30) { // Android 11
                InstallSourceInfo installSourceInfo = pm.getInstallSourceInfo(packageName);
                storePackageName = installSourceInfo.getInitiatingPackageName();
            } else { // Android 10 及以下
                storePackageName = pm.getInstallerPackageName(packageName);
            }

            return storePackageName;
        }catch (Exception e){
            // On failure the exception message is returned in place of a package name, so callers
            // cannot tell the two apart.
            return e.getMessage();
        }
    }

    /**
     * Returns the oaid held in the common SDK config, or "-1" if reading it throws, for example
     * when no config exists yet.
     */
    public static String fetchOaid() {
        try {
            return CommonSdk.getInstance().getConfig().getOaid();
        }catch (Exception e){
            iiLlu4e2811LI_2.Ll丨iiL(e.getMessage());
            return "-1";
        }
    }

    public static String getOaidHash() {
        return oaidHash;
    }

    /**
     * Returns an empty string when the helper cannot be obtained, otherwise the client id of its
     * engine SDK.
     */
    public String getGravityClientId(){
        if (GravityEngineHelper.getInstance(true)==null){
            return "";
        }
        return GravityEngineHelper.getInstance(true).getGravityEngineSDK().getCurrentClientId();
    }

    /**
     * Builds the common SDK config, initializes the SDK with it, and starts the asynchronous oaid
     * request.
     */
    private void initBaseConfig() {

        // Must run first, because the device fields read below are filled by this call.
        DeviceInfo.getInstance().collectDeviceInfo();

        BaseConfig baseConfig = new BaseConfig();
        baseConfig.setSha1(DeviceInfo.getInstance().signSha1);
        // Relies on onCreate having stored the channel in appChannel.
        baseConfig.setDf(AppConstants2.appChannel);
        // The session is loaded before each field is read from it.
        UserSession.ensureLoaded();
        baseConfig.setUserid(UserSession.userId);
        UserSession.ensureLoaded();
        baseConfig.setSid(UserSession.sessionId);
        baseConfig.setDeviceid(DeviceInfo.getInstance().deviceId);
        baseConfig.setOsid(DeviceInfo.getInstance().platform);
        baseConfig.setLg(DeviceInfo.getInstance().language);
        baseConfig.setVersion(DeviceInfo.getInstance().appVersion);
        baseConfig.setUa(DeviceInfo.getInstance().deviceSummary);
        // Network type, app id and the empty identifiers are fixed values rather than read from
        // the device.
        baseConfig.setAp("wifi");
        baseConfig.setAppid("andmbdq");
        baseConfig.setUag(DeviceInfo.getInstance().userAgent);
        baseConfig.setImei("");
        baseConfig.setIp("");
        baseConfig.setIdfa("");
        baseConfig.setDebug(false);

        try {
            // The track id is looked up only once and cached in AppConstants2; if the lookup
            // throws, the message is logged and no track id is set.
            if (StringUtil.isEmpty(AppConstants2.adTrackId)) {
                AppConstants2.adTrackId = AdUtils.getTrackId("com.googol.mbdq");
            }
            baseConfig.setTrackId(AppConstants2.adTrackId);
        }catch (Exception e){
            iiLlu4e2811LI_2.Ll丨iiL(e.getMessage());
        }
        baseConfig.setAdUrl(RemoteConfig.getInstance().getAdUrl());
        CommonSdk.getInstance().init("andmbdq", baseConfig);

        CommonSdk.getInstance().requestOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // Stores the oaid and copies it to AppConstants2.oaid. Only a non-empty oaid is
                // recorded. The conversion setup and the "appTracker" tracker always follow.
                setOaid(oaid);
                AppConstants2.oaid = getOaid2();
                iiLlu4e2811LI_2.Ll丨iiL("oaid:: " + oaid);
                if (!StringUtil.isEmpty(oaid)){
                    recordOaid();
                }

                initConvertSdk();
                CommonSdk.getInstance().initTracker("appTracker",false);
                OaidHelper.setOaid(appContext, getOaid2());
            }
        });
        // These are set after init and after the oaid request have already been started.
        baseConfig.setAndroidid(Utils.getAndroidId());
        baseConfig.setAndroididmd5(Md5Utils.md5(Utils.getAndroidId()));

    }

    /**
     * Sets up the remaining libraries in order; network setup comes before the analytics init and
     * the base config, which may depend on it.
     */
    public void initSdks() {

        // The activities list is created anew here; the lifecycle callbacks registered in
        // onCreate fill it from the start, since they use it without a null check.
        HookUtil.initProvider(this);
        AutoSize.checkAndInit(this);

        activities = new ArrayList<>();
        Utils.setRefreshHeaderAndFooter();

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", com.ixleno.aigwxz.utils.Utils.getAppChannel());
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", createYsfOptions(), new GlideImageLoader(this));

        initNetwork();
        com.ixleno.aigwxz.utils.Utils.UMInit(appContext);
        initBaseConfig();
        try {

            // If the common SDK still has no config after init, or if getting the helper throws,
            // the app is restarted.
            if (CommonSdk.getInstance().getConfig()==null){
                getInstance().restartApp();
            }
            GravityEngineHelper.getInstance(true);
        }catch (Exception e){
            getInstance().restartApp();
        }
    }


    // 提供检测是否在前台的方法
    public boolean isInForeground() {
        return activityCount > 0;
    }

    /**
     * Finishes every tracked activity, empties the list and starts the launch activity again.
     */
    public void restartApp() {
        try {
            if (activities != null && activities.size() > 0) {
                for (Activity activity : activities) {
                    activity.finishAffinity(); // 结束所有Activity，包括主Activity
                    activity.finish();
                }
            }
            activities.clear();

            // 重新启动你的主Activity
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            if (intent != null) {
                // NEW_TASK is required because the launch comes from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 确保在新的任务栈中启动Activity
                appContext.startActivity(intent);
            }

        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Records the activity, raises the started count, cancels any pending background timer and
     * picks the new top activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // 每当一个新的Activity启动时，将其添加到集合中
        if (!activities.contains(activity)) {
            activities.add(activity);
        }

        // 增加 Activity 计数
        activityCount++;
        // Coming back before the delay ends cancels the pending task, so backgroundTimeout stays
        // false.
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
        }

        // Activities are compared by simple class name, so any class named like the splash
        // activity is also treated as the splash screen.
        String classNameSp = SplashActivity.class.getSimpleName();
        String className = activity.getClass().getSimpleName();
        if (!className.equals(classNameSp)) {
            topActivity = activity;
        } else {
            topActivity = null;
        }

        // A refresh that was requested through setNeedShowAd fetches the remote config on the next
        // start and is then cleared, so it runs once per request.
        if (needShowAd) {
            RemoteConfig.getInstance().fetchConfig(null);
            needShowAd = false;
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Lowers the started count and starts the background timer when the count reaches zero.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // 减少 Activity 计数
        activityCount--;

        // When activity A hands over to B, B starts (count 2) before A stops (count 1), so no
        // timer is scheduled; only stopping the last one brings the count to 0.
        if (activityCount == 0) { //返回到桌面 或程序到后台运行

            if (backTimer == null) {
                backTimer = new Timer();
            }
            // The remote refresh time is used as the delay in milliseconds, as Timer.schedule
            // expects.
            backTimer.schedule(new BackgroundTask(), RemoteConfig.getInstance().getSplashAdRefreshTime());
            backgroundTimeout = false;
        }

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Removing the activity here keeps restartApp from finishing destroyed activities.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {

        activities.remove(activity);
    }

    /**
     * Runs before initSdks and prepares only what must exist first: the context, the lifecycle
     * listener, the database, toasts, logging, the channel and the video player.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Registered early so that every activity start is counted from the beginning.
        registerActivityLifecycleCallbacks(this);
        AppDatabase.init(this);

        Iu4e28IL11.I丨L1I(this);
        Iu4e28IL11.丨1(false);

        iiLlu4e2811LI_2.l1IllL(false,"KLog");

        AppConstants2.appChannel = com.ixleno.aigwxz.utils.Utils.getAppChannel();

        initVideoPlayer();

    }

    /**
     * Asks for the remote config to be fetched again on the next activity start.
     */
    public void setNeedShowAd(boolean need) {
        needShowAd = need;
    }

    /**
     * Runs on the Timer's own thread once the background delay has passed and sets the timeout
     * flag.
     */
    class BackgroundTask extends TimerTask {
        @Override
        public void run() {
            backgroundTimeout = true;
        }
    }

}
