/*
 * Loads VIP status and coin balances for the signed-in user and publishes the results through
 * stored settings and RxBus refresh events. loadVipStatus checks sign-in, network and a retry
 * counter, then asks ConsumeManager for the status. A payVip load keeps re-querying while the
 * stored end time is unchanged, and any other load saves at once through saveVipInfo. fetchCoins
 * asks CoinRepository and stores the count in UserSession.freeTrialCount, which hasFreeChance
 * reads. Both paths build their helper with the context captured by the first getInstance call.
 */
package com.ixleno.aigwxz.account;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.api.CoinRepository;
import com.ixleno.aigwxz.api.ConsumeManager;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ConsumeInfo;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.baseutils.util.DateFormatUtils;

/**
 * Vip 业务管理器
 *
 * 功能：
 * 1. 管理Vip状态加载
 * 2. 管理阅读币获取
 */
public class VipManager implements ActivityCallback {
    private static VipManager instance;
    private static Context appContext;

    /**
     * The context is kept in a static field; only the one passed on the first getInstance call is
     * ever stored.
     */
    private VipManager(Context context) {
        appContext = context;
    }

    /**
     * Once the instance exists, the context argument is ignored.
     */
    public static synchronized VipManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipManager(context);
        }
        return instance;
    }

    /**
     * Uses the application object as the context, which matters only if this is the first call.
     */
    public static VipManager getInstance() {
        return getInstance(GwxzApplication.getInstance());
    }

    /** VIP status "1", as the last VIP refresh stored it. */
    public boolean isVip() {
        // Reads the cached status without a request; any value other than "1", including "-1" or
        // empty, counts as not VIP.
        return "1".equals(CommonSetting.instance().getVipStatus());
    }

    /** Reloads the VIP status from the server, as the splash screen asks at start. */
    public void refreshVipInfo(String type) {
        // Passes no callback, and type reaches the payVip check, so "payVip" here starts the retry
        // loop.
        loadVipStatus(type, null);
    }

    /** Whether free trial uses are left, as the last coin refresh reported. */
    public boolean hasFreeChance() {
        // Zero or a negative count means no free trial; the value changes when fetchCoins
        // succeeds.
        return UserSession.getInstance().freeTrialCount > 0;
    }

    private void saveVipInfo(VipStatusCallback callback, String vipendtime, String vipStatus) {
        UserSession.getInstance().clear();
        // An empty status is stored as "-1", the same value written for a logged-out user.
        if(StringUtil.isEmpty(vipStatus)){
            vipStatus="-1";
        }
        // Settings are written before the refresh events are posted, so subscribers read the new
        // values.
        CommonSetting.instance().setVipEndTime(vipendtime);
        CommonSetting.instance().setVipStatus(vipStatus);
        // Three refresh topics are posted on every save, whether or not the values changed.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        RxBus.get().post("refresh", new RefreshEvent("vip"));
        RxBus.get().post("refresh", new RefreshEvent("export"));
        // Only status "1" resets the stored charge_num to 0.
        if (vipStatus.equals("1")) {
            SPUtils.put("charge_num", 0);
        }
        if(!StringUtil.isEmpty(vipendtime)){
            if(!StringUtil.isEmpty(vipendtime)){
                DateFormatUtils.format(vipendtime, "yyyy-MM-dd HH:mm:ss");
             }
        }
    }

    /**
     * Runs a plain load with an empty type, so the payVip retry branch is never taken.
     */
    public void refreshVipStatus(ResultCallback callback) {
        loadVipStatus("", null);
    }

    /**
     * 加载Vip状态
     */
    public void loadVipStatus(String type, VipStatusCallback callback) {
        // Logged out: clears the stored VIP values, notifies subscribers and makes no request.
        if (!UserSession.getInstance().isLoggedIn()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new RefreshEvent("vip"));
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            return;
        }
        // Without network the stored VIP values are left unchanged and nothing is posted.
        if (!Utils.isHasNet(appContext)) {
            return;
        }
        // Caps the payVip re-query loop. Starting from 0, at most 21 fetches run before the
        // counter passes 20 and is reset. It is reset only here, so it carries over between loads.
        if(CommonSetting.instance().getConsumeNums()>20){
            CommonSetting.instance().setConsumeNums(0);
            return;
        }
        ConsumeManager manager = new ConsumeManager(appContext);
        // Each load creates a new ConsumeManager with the stored context; nothing carries over
        // between loads except the counter in CommonSetting.
        manager.fetchConsumeInfo(new ConsumeManager.ConsumeInfoCallback() {
            @Override
            public void onSuccess3(ConsumeInfo info) {
                // type must be non-null; refreshVipStatus passes "".
                if(type.equals("payVip")){
                    // 结束时间未变化时重新查询，次数记录在 ConsumeNums 中
                    if(CommonSetting.instance().getVipEndTime().equals(info.vipendtime)){
                        // When the loop stops at the cap, saveVipInfo never runs, so no vip
                        // refresh event is posted and the stored status stays as it was.
                        CommonSetting.instance().setConsumeNums(CommonSetting.instance().getConsumeNums()+1);
                        // Re-queries immediately with no delay; each retry is a new fetch.
                        loadVipStatus("payVip",callback);

                    }else{
                        // A changed end time saves without resetting the counter, so later payVip
                        // loads start from the count left here.
                        saveVipInfo(callback,info.vipendtime,info.vipStatus);
                    }
                }else{
                    saveVipInfo(callback,info.vipendtime,info.vipStatus);
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the stored VIP values are kept and only userinfo is refreshed.
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            }
        });
    }

    /**
     * 加载阅读币
     */
    public void fetchCoins(CoinCallback callback, String out_trade_no, String trans_id,String amount) {
        // Logged out: no request is made and the callback is never invoked.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // A new CoinRepository is built per call; the order numbers and amount go straight through
        // to it.
        CoinRepository repository = new CoinRepository(appContext);
        repository.requestCoins(new CoinRepository.CoinResultCallback() {
            @Override
            public void onSuccess(String coin) {
                // The callback runs before freeTrialCount is updated, so it still sees the old
                // count.
                if (callback != null) {
                    callback.onSuccess2();
                }
                // A non-numeric coin string throws here, after onSuccess2 has run and before the
                // refresh events are posted.
                UserSession.getInstance().freeTrialCount = Integer.parseInt(coin);
                RxBus.get().post("refresh", new RefreshEvent("coin"));
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                // The toast is shown only for a positive remaining count.
                if (UserSession.getInstance().freeTrialCount > 0) {
                    showToast("剩余试用次数" + UserSession.getInstance().freeTrialCount);
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure freeTrialCount keeps its old value, but coin and userinfo refreshes
                // still go out so screens redraw from it, and onFailed2 runs last.
                RxBus.get().post("refresh", new RefreshEvent("coin"));
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                if (callback != null) {
                    callback.onFailed2();
                }
            }
        }, out_trade_no,trans_id,amount);
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailed(String error);
    }

    public interface VipStatusCallback {
        void onStatus(int status, String mEndTime);
    }

    public interface CoinCallback {
        void onSuccess2();

        void onFailed2();
    }
}
