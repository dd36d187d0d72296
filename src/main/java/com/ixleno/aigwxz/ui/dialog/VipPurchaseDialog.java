/*
 * A purchase dialog that offers a VIP product at a coupon price: it shows a countdown to the
 * coupon's end, the coupon price, the price difference and the struck-through original price. The
 * user picks a payment type and accepts the agreement before buying. setCoupon, setVipProducts and
 * setListener must be called before show, because onCreate reads the coupon and product and a buy
 * tap calls the listener. Each tap goes through a small wrapper into the shared onClick, which
 * switches on the view id and updates payType and agreed. Buying and closing both store the coupon
 * once under "vip_coupon" and announce it on RxBus.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.CouponInfos;
import com.ixleno.aigwxz.network.requests.bean.VipProducts;
import com.ixleno.aigwxz.callback.BooleanCallback;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;
import com.ixleno.baseutils.util.DateFormatUtils;

public class VipPurchaseDialog extends Dialog implements View.OnClickListener {

    private View wechatLayout;
    private ImageView wechatIcon;
    private View alipayLayout;
    private ImageView alipayIcon;
    private View agreementCheckView;
    private TextView agreementTv;
    private ImageView choiceIcon;
    private TextView priceTv;
    private TextView discountPriceTv;
    private TextView oldPriceTv;
    private CountdownView countdownView;
    private View buyView;
    private View closeView;
    Context context;
    private View choiceLayout;
    /**
     * Value reported to the listener: 1 after tapping m_wechat_ll, 2 after m_alipay_ll. It starts
     * at 2, and the icons follow it only once updatePayIcons runs after a row tap.
     */
    int payType = 2;
    int selection = 0;
    /**
     * Agreement check state. A buy tap while it is false first shows PayTipDialog.
     */
    boolean agreed = false;
    CouponInfos coupon;
    VipProducts vipProducts;
    ItemsClickListener listener;
    String couponFilePath;

    private void initViews(View rootView) {
        countdownView = (CountdownView) rootView.findViewById(R.id.m_coupon_time_tv);
        priceTv = (TextView) rootView.findViewById(R.id.m_price_tv);
        discountPriceTv = (TextView) rootView.findViewById(R.id.m_discount_price_tv);
        oldPriceTv = (TextView) rootView.findViewById(R.id.m_old_price_tv);
        wechatIcon = (ImageView) rootView.findViewById(R.id.m_wechat_iv);
        alipayIcon = (ImageView) rootView.findViewById(R.id.m_alipay_iv);
        choiceIcon = (ImageView) rootView.findViewById(R.id.m_choice_iv);
        agreementTv = (TextView) rootView.findViewById(R.id.m_xieyi_tv);
        wechatLayout = (View) rootView.findViewById(R.id.m_wechat_ll);
        alipayLayout = (View) rootView.findViewById(R.id.m_alipay_ll);
        buyView = (View) rootView.findViewById(R.id.m_buy_tv);
        closeView = (View) rootView.findViewById(R.id.m_close_iv);
        // Uses the same id as choiceIcon, so the check icon itself is the tap target;
        // agreementCheckView and agreementTv likewise share m_xieyi_tv.
        choiceLayout = (View) rootView.findViewById(R.id.m_choice_iv);
        agreementCheckView = (View) rootView.findViewById(R.id.m_xieyi_tv);

        // Each listener passes the tapped view to a wrapper that runs the shared onClick and then
        // records the click.
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWechatClick(view);
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAlipayClick(view);
            }
        });

        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBuyClick(view);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

        choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoiceClick(view);
            }
        });

        agreementCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreementClick(view);
            }
        });

    }

    private void onAgreementClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onChoiceClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCloseClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBuyClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAlipayClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWechatClick(View view) {
        onClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setVipProducts(VipProducts vipProducts) {
        this.vipProducts = vipProducts;
    }

    public void setListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    public VipPurchaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_wechat_ll:
                payType = 1;
                updatePayIcons();
                break;
            case R.id.m_alipay_ll:
                payType = 2;
                updatePayIcons();
                break;
            case R.id.m_buy_tv:
                // Without agreement the purchase waits for PayTipDialog. Its onReset callback
                // ticks the box, sets agreed and completes the purchase. This branch records the
                // click itself and returns early, skipping the final tracking call.
                if (!agreed) {
                    PayTipDialog tipDialog = new PayTipDialog(context);
                    tipDialog.setCallback(new BooleanCallback() {
                        @Override
                        public void onReset() {
                            choiceIcon.setImageResource(R.mipmap.icon_choose);
                            agreed = true;
                            saveCouponAndFinish();
                        }
                    });
                    tipDialog.show();
                    GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                saveCouponAndFinish();
                break;
            case R.id.m_close_iv:
                // Closing without buying still keeps the coupon. It is saved and posted only when
                // nothing is stored yet under "vip_coupon", so a stored coupon is not replaced
                // here.
                if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
                    SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                    RefreshEvent event = new RefreshEvent("coupon_get");
                    event.setCoupon(coupon);
                    RxBus.get().post("refresh", event);
                }
                dismiss();
                break;
            case R.id.m_choice_iv:
                // Toggles the agreement flag and its icon; this is the only place in this dialog
                // that clears it.
                if (agreed) {
                    agreed = false;
                    choiceIcon.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                    agreed = true;
                }
                break;
            case R.id.m_xieyi_tv:
                // Casts context to Activity, so the dialog must be built with an Activity context
                // for this tap to work.
                HelpActivity.startHelp((Activity) context, "会员协议",
                        "https://www.app-host.example/newapp/default/#/pages/agreement/agreement?app=示例应用&abb=示例公司&c=示例公司信息技术有限公司&type=xz&appid=YOUR_APP_ID");
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    //保存
    private void saveCouponAndFinish() {
        // Does the same one-time save and "refresh" post as the close path, then reports payType
        // to the listener, which must be set.
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RefreshEvent event = new RefreshEvent("coupon_get");
            event.setCoupon(coupon);
            RxBus.get().post("refresh", event);
        }
        listener.onItemsClick(payType);
        dismiss();
    }

    private void updatePayIcons() {
        wechatIcon.setImageResource(payType == 1 ? R.mipmap.icon_example_selected : R.mipmap.icon_rb_normal);
        alipayIcon.setImageResource(payType == 2 ? R.mipmap.icon_example_selected : R.mipmap.icon_rb_normal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);

        // initViews searches the decor view, which holds the content set on the line above, so
        // setContentView must come first.
        View rootView = getWindow().getDecorView();
        initViews(rootView);

        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a coupon, the countdown and price texts keep their layout defaults and
        // vipProducts is never read.
        if (coupon != null) {
            // On the first showing, start_time becomes now in seconds, and end_time becomes the
            // earlier of two values: start plus RemoteConfig's coupon time, and the parsed endtime
            // field. Example: a start of 1000 plus 3600 gives 4600; with an endtime of 4000, 4000
            // - 4600 < 0, so end_time is 4000. The coupon object is changed in place, so showing
            // it again keeps that deadline.
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.start_time = "" + System.currentTimeMillis() / 1000;
                int currentCoupon = RemoteConfig.getInstance().getCoupouTime();
                long endTime = Long.parseLong(coupon.start_time) + currentCoupon;
                coupon.end_time = "" + endTime;
                long couponEndTime = Long.parseLong(DateFormatUtils.toTimestamp(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                if ((couponEndTime - endTime) > 0) {
                    coupon.end_time = "" + endTime;
                } else {
                    coupon.end_time = "" + couponEndTime;
                }
            }
            // off is the whole window in seconds. The under-3600 and under-86400 branches set the
            // same flags, and only a window of 86400 or more passes true to the first builder
            // call; for example, an off of 7200 falls in the middle branch.
            long off = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig.Builder references = new DynamicConfig.Builder();
            // 按券的有效时长决定倒计时显示哪些时间单位
            if (off < 3600) {
                references
                        .IiIll丨Li(false)
                        .IliI丨丨LIl(true)
                        .i11Ll丨(true)
                        .丨丨Ii1iII(true)
                        .I丨i1l1丨ii(false);
            } else if (off < 86400) {
                references
                        .IiIll丨Li(false)
                        .IliI丨丨LIl(true)
                        .i11Ll丨(true)
                        .丨丨Ii1iII(true)
                        .I丨i1l1丨ii(false);
            } else {
                references
                        .IiIll丨Li(true)
                        .IliI丨丨LIl(true)
                        .i11Ll丨(true)
                        .丨丨Ii1iII(true)
                        .I丨i1l1丨ii(false);
            }
            DynamicConfig timeUpgrade = references.build();
            countdownView.dynamicShow(timeUpgrade);
            // The remaining seconds until end_time, times 1000, go to the countdown view.
            // start_time, end_time and endtime must hold numbers, or parsing throws.
            long offTime = Long.parseLong(coupon.end_time) - (System.currentTimeMillis() / 1000);
            countdownView.iiIlLlIIl(offTime * 1000);
            priceTv.setText("" + Utils.setFormat("#.##", coupon.price));
            agreementTv.setText(Html.fromHtml("开通前请阅读<font color='#1B4A3A'>《会员协议》</font>"));
            // Product real price minus coupon price as a float; for example, "68" minus "20" gives
            // "48.0" before formatting.
            String discount = "" + (Float.parseFloat(vipProducts.getRealprice()) - Float.parseFloat(coupon.price));
            discountPriceTv.setText("" + Utils.setFormat("#.##", discount));
            oldPriceTv.setText(vipProducts.getRealprice());
            // setFlags replaces every paint flag with strike-through, so anti-aliasing is turned
            // back on right after.
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceTv.getPaint().setAntiAlias(true);
        }
        couponFilePath = CommonConfig.getCouponFilePath();
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
