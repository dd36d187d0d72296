/*
 * Runs the membership purchase screen: it loads the plan list, sorts it by price, lets the user
 * pick a plan, and hands the chosen price, original price, product id and coupon id to the WeChat
 * Pay or Alipay manager. Plan loading finishes through the handler's message 1000, which sorts the
 * list, takes plan 0 as the default and then looks for a cached or fresh coupon. The selection
 * lives in shared fields (price, originalPrice, productName, subscribeFlag, discountPrice) plus
 * the adapter's selectedPosition, and every pay path reads them. A coupon is cached in SPUtils
 * under "vip_coupon" when the coupon dialog closes, and RxBus "refresh" events drive the countdown
 * and the reset after a purchase.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.config.pay.WechatPayManager;
import com.ixleno.aigwxz.config.pay.AlipayManager;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.CommentBean;
import com.ixleno.aigwxz.network.requests.bean.CouponInfos;
import com.ixleno.aigwxz.network.requests.bean.VipProducts;
import com.ixleno.aigwxz.api.VipApi;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.CommentAdapter;
import com.ixleno.aigwxz.ui.adapter.VipProductAdapter;
import com.ixleno.aigwxz.xzui.dialog.CouponDialog;
import com.ixleno.aigwxz.xzui.dialog.AgreementDialog;
import com.ixleno.aigwxz.xzui.dialog.PayTypeDialog;
import com.ixleno.aigwxz.xzui.dialog.VipBenefitsDialog;
import com.ixleno.aigwxz.xzui.dialog.TipDialog;
import com.ixleno.baseutils.image.ImageLoader;
import com.ixleno.baseutils.widget.CircleImageView;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import privacy.agreement.state.AgreementState;

public class ChargeActivity extends BaseActivity {
    /**
     * String form of the selected plan's subscription flag; "1" adds the renewal agreement link
     * and sends payment down the Alipay-only path in confirmPayment.
     */
    String subscribeFlag;
    private View backView;
    private GridViewForScrollView vipGrid;
    private View topHeader;
    /**
     * Current coupon, from the SPUtils cache or the server; null until one is found and again
     * after a successful purchase.
     */
    CouponInfos coupon;
    /**
     * Amount to charge, kept as text; after a coupon it holds a float sum such as "148.0" and is
     * parsed with Double.parseDouble when paying.
     */
    String price;
    String remark;
    private CircleImageView avatarView;
    /**
     * Coupon amount subtracted from plan 0 for lifetime plans. It is set to "0" in initView so
     * Float.parseFloat never sees null, and reset to "0" when the coupon ends or a purchase
     * succeeds.
     */
    String discountPrice;
    private CheckBox agreementCheck;
    private NestedScrollView scrollView;
    private CountdownView countdownView;
    private RecyclerView reviewList;
    String productName;
    private LinearLayout couponLayout;
    /**
     * Undiscounted amount sent with each order next to price.
     */
    String originalPrice;
    private View payButton;
    VipProductAdapter productAdapter;
    private TextView agreementText;
    CommentAdapter reviewAdapter;
    private TextView tipText;
    private TextView statusText;
    private TextView discountText;
    private GradientView payTextView;
    private List<VipProducts> products = new ArrayList<>();
    /**
     * Whether the next back press finishes at once; while false, the first press may offer the
     * coupon dialog instead.
     */
    boolean exitPrompted = false;
    /**
     * Changed only by onProductSelected; applyCouponCountdown discounts price only while this is
     * 0.
     */
    int selectedIndex = 0;
    boolean agreed = false;
    /**
     * Maps a price formatted with pattern "0" to a product name, so startPayment can recover the
     * name from the price. Discounted plan-0 prices are added as well, so a coupon price also
     * resolves to plan 0's name.
     */
    HashMap<String, String> priceToProductName = new HashMap<>();

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            switch (msg.what) {
                // 1000 is sent once the product list has been loaded
                case 1000:
                    // The list is sorted in place, so plan 0 is the highest priced before
                    // setupProducts takes it as the default.
                    sortProductsByPriceDesc(products);
                    setupProducts();
                    checkCoupon();
                    break;
                // 2000 only rechecks the coupon and leaves the product list alone.
                case 2000:
                    checkCoupon();
                    break;
            }
        }
    };

    /**
     * Shows the consumer-protection article in a tip dialog when its span is tapped.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        @Override
        public void onClick(View widget) {
            TipDialog aDialog = new TipDialog(ChargeActivity.this);
            aDialog.setTitleText("消费者权益保护法");
            aDialog.setContent("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n（一）消费者定作的；\n（二）鲜活易腐的；\n（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n（四）交付的报纸、期刊。");
            aDialog.setButton("知道了", R.drawable.bg_tip, R.color.white, null);
            aDialog.show();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };
    /**
     * Opens the membership agreement page in HelpActivity.
     */
    ClickableSpan membershipSpan = new ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        @Override
        public void onClick(View widget) {
            HelpActivity.startHelp(ChargeActivity.this, "会员协议",
                    "https://www.docs.example/newapp/default/#/pages/agreement/agreement?app=示例应用&abb=示例&c=示例公司&type=xz&appid=YOUR_APP_ID");
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    /**
     * Opens the renewal agreement page; setAgreementText attaches this span only for subscription
     * plans.
     */
    ClickableSpan renewalSpan = new ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        @Override
        public void onClick(View widget) {
            HelpActivity.startHelp(ChargeActivity.this, "续费协议",
                    "https://www.docs.example/newapp/default/#/pages/autoCost/andord?app=示例应用&abb=示例&c=示例公司&type=xz&appid=YOUR_APP_ID");

            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    /**
     * Shows the membership benefits dialog, which closes when the user taps outside it.
     */
    ClickableSpan dialogSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            VipBenefitsDialog aDialog = new VipBenefitsDialog(ChargeActivity.this);
            aDialog.setCanceledOnTouchOutside(true);
            aDialog.show();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    /**
     * Shows the same dialog as consumerRightsSpan; this is the span that initView attaches to the
     * tip text.
     */
    ClickableSpan consumerRightsDetailSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            TipDialog tipDialog = new TipDialog(ChargeActivity.this);
            tipDialog.setTitleText("消费者权益保护法");
            tipDialog.setContent("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n（一）消费者定作的；\n（二）鲜活易腐的；\n（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n（四）交付的报纸、期刊。");
            tipDialog.setButton("知道了", R.drawable.bg_tip, R.color.white, null);
            tipDialog.show();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    /**
     * Fetches plans from VipApi. On success it replaces the list, indexes names by formatted price
     * and posts message 1000, so sorting and view setup run through the handler. On failure it
     * posts a retry prompt whose second button (position 1) calls this method again.
     */
    private void loadProducts() {
        new VipApi(ChargeActivity.this).loadVipProducts(new VipApi.VipProductsCallback() {
            @Override
            public void onProductsLoaded(List<VipProducts> prodList) {

                products = prodList;
                for (int i = 0; i < products.size(); i++) {
                    // Each key depends only on that plan's own price, so building the map before
                    // the sort gives the same entries.
                    priceToProductName.put(Utils.setFormat("0", products.get(i).getRealprice()), products.get(i).getProductname());
                }
                handler.sendEmptyMessage(1000);
            }
            @Override
            public void onFailed(String msg) {
                // Posted to the handler so the prompt is built on the handler's thread and skipped
                // if the screen is already finishing.
                handler.post(() -> {
                    if (isFinishing()) return;
                    Utils.showTip(ChargeActivity.this, "会员套餐加载失败，请重试", "取消", "重试", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                loadProducts();
                            }
                        }
                    });
                });
            }
        });
    }


    /**
     * Grid click handler. Tapping the plan that is already selected only logs the click. A new
     * choice copies its price, name and subscription flag into the shared fields, redraws the pay
     * label and agreement text, and moves the adapter highlight.
     */
    private void onProductSelected(AdapterView<?> parent, View view, int position, long id) {
        if (productAdapter.selectedPosition != position) {
            selectedIndex = position;
            price = products.get(position).getRealprice();
            originalPrice = price;
            productName = products.get(position).getProductname();
            subscribeFlag = String.valueOf(products.get(position).getIssubscribe());
            // For a name containing "life", price becomes plan 0's price minus discountPrice. With
            // plan 0 at "198" and a discount of "50", price is "148.0" and originalPrice is "198";
            // with no coupon, discountPrice is "0" and price is "198.0".
            if (productName.contains("life")) {
                originalPrice = products.get(0).getRealprice();
                price = "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(discountPrice));
            }
            updatePayText(products.get(position));
            setAgreementText(subscribeFlag);
            productAdapter.selectedPosition = position;
            productAdapter.notifyDataSetChanged();
        }
        GravityEngineAutoTrackHelper.trackListView(parent, view, position);
    }


    // Bubble sort, highest price first
    private static List<VipProducts> sortProductsByPriceDesc(List<VipProducts> products) {
        // Null gives a new empty list, and an empty or one-item list skips both loops. Each pass
        // swaps neighbours when the left price is lower, so the lowest remaining price moves to
        // the end: [30, 198, 68] becomes [198, 30, 68] and then [198, 68, 30]. A non-numeric price
        // throws NumberFormatException.
        if (products == null) return new ArrayList<>();
        for (int i = 0; i < products.size() - 1; i++) {
            for (int j = 1; j < products.size() - i; j++) {
                if (Double.valueOf(Double.parseDouble(products.get(j - 1).getRealprice()))
                        .compareTo(Double.valueOf(Double.parseDouble(products.get(j).getRealprice()))) < 0) {
                    VipProducts tmp = products.get(j - 1);
                    products.set(j - 1, products.get(j));
                    products.set(j, tmp);
                }
            }
        }
        // Returns the same list object it was given, so callers may ignore the result.
        return products;
    }

    /**
     * Returns the coupon id only for a non-member whose coupon banner is visible and whose plan
     * name contains "life"; every other case sends "0".
     */
    private String getCouponId() {
        if (VipManager.getInstance().isVip()) return "0";
        if (couponLayout.getVisibility() != View.VISIBLE) return "0";
        String name = productName;
        return (name != null && name.contains("life")) ? String.valueOf(coupon.id) : "0";
    }


    /**
     * Flag "1" adds the renewal agreement link. Any other value, including a null flag before
     * plans load, shows only the membership agreement link.
     */
    private void setAgreementText(String flag) {
        String fullText;
        if ("1".equals(flag)) {
            fullText = "开通即了解并同意《会员服务协议》《续费协议》";
        } else {
            fullText = "开通即了解并同意《会员服务协议》";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        setClickableSpan(builder, fullText, "《会员服务协议》", membershipSpan);
        if ("1".equals(flag)) {
            setClickableSpan(builder, fullText, "《续费协议》", renewalSpan);
        }
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }


    /**
     * Makes plan 0 the default selection. With an empty list the price fields keep their old
     * values and the agreement text falls back to the single link.
     */
    private void setupProducts() {
        if (products.size() > 0) {
            price = products.get(0).getRealprice();
            originalPrice = price;
            productName = products.get(0).getProductname();
            subscribeFlag = String.valueOf(products.get(0).getIssubscribe());
            updatePayText(products.get(0));
        }
        setAgreementText(subscribeFlag);
        productAdapter.setProducts(products);
        vipGrid.setAdapter(productAdapter);
        // Grid clicks go to onProductSelected, which reads products at the clicked position.
        vipGrid.setOnItemClickListener((parent, view, position, id) ->
                onProductSelected(parent, view, position, id));
    }

    /**
     * The label is built from the price field, not from the product argument, so callers must set
     * price first.
     */
    private void updatePayText(VipProducts product) {
        String amount = price;
        payTextView.setText(buildPayLabel(amount));
    }


    /**
     * Alipay order for subscription plans: it sends the selected plan's id, an empty coupon id and
     * the shared price fields.
     */
    private void startAlipayOrder() {
        VipProducts product = products.get(productAdapter.selectedPosition);
        AlipayManager.getInstance(ChargeActivity.this).pay(productName, "1", Double.parseDouble(price),
                Double.parseDouble(originalPrice), 1, "",
                product.getProductid(), ChargeActivity.this);
    }


    /**
     * Only the first occurrence of target gets the click span and the colour span; a target
     * missing from fullText is skipped.
     */
    private void setClickableSpan(SpannableStringBuilder builder, String fullText, String target, ClickableSpan span) {
        int start = fullText.indexOf(target);
        if (start < 0) return;
        int end = start + target.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A56")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * On the first back press, members and logged-out users leave at once and everyone else gets
     * the coupon offer. A later press finishes, and so does a first press after checkCoupon has
     * found a live cached coupon.
     */
    private void handleExit() {
        if (exitPrompted) {
            finish();
        } else {
            exitPrompted = true;
            if (VipManager.getInstance().isVip() || !UserSession.getInstance().isLoggedIn()) {
                finish();
            } else {
                showCouponDialog();
            }
        }
    }


    /**
     * Restores the selected plan's undiscounted price; the bounds check covers a selection index
     * beyond the list's current size.
     */
    private void refreshPayAmount() {
        if (productAdapter.selectedPosition < products.size()) {
            price = products.get(productAdapter.selectedPosition).getRealprice();
            payTextView.setText(buildPayLabel(price));
        }
    }




    /**
     * Asks the server for coupons and keeps the first one. It only fills coupon and the price map;
     * the banner and countdown come later from showCouponDialog and the coupon_get event. Failures
     * are ignored, so coupon stays null and the exit offer just closes the screen.
     */
    private void loadCoupon() {new VipApi(ChargeActivity.this)
                .queryVipStatus(new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CouponInfos info = new Gson().fromJson(result, CouponInfos.class);
                        if (info.coupo != null && info.coupo.size() > 0) {
                            coupon = info.coupo.get(0);
                            // Adds plan 0's discounted price as a key, for example 198 minus 50
                            // formatted from "148.0", so a coupon payment still finds plan 0's
                            // name.
                            priceToProductName.put(Utils.setFormat("0", "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(coupon.price))),
                                    products.get(0).getProductname());
                        }
                    }


                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    /**
     * Caches the coupon only if none is stored yet, then posts coupon_get. This activity also
     * receives that event and starts the countdown through applyCouponCountdown.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RefreshEvent event = new RefreshEvent("coupon_get");
            event.setCoupon(coupon);
            RxBus.get().post("refresh", event);
        }
    }


    /**
     * Shared click router for the back and pay views. Paying before any plans have loaded retries
     * the load instead. A logged-in user who has not agreed sees the agreement dialog, whose
     * confirm ticks the box and pays; a logged-out user is offered the login screen.
     */
    private void handleViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            handleExit();
        } else if (id == R.id.m_pay_tv) {
            if (products.isEmpty()) {
                loadProducts();
                return;
            }
            if (UserSession.getInstance().isLoggedIn()) {
                if (agreed) {
                    confirmPayment();
                } else {
                    AgreementDialog agreementDialog = new AgreementDialog(ChargeActivity.this);
                    agreementDialog.setSubscribeFlag(subscribeFlag);
                    agreementDialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Ticking the box also fires its change listener, which records the
                            // state in AgreementState.
                            agreementCheck.setChecked(true);
                            agreed = true;
                            confirmPayment();
                        }
                    });
                    agreementDialog.show();
                }
            } else {
                Utils.showTip(ChargeActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            Utils.goLogin(ChargeActivity.this);
                        }
                    }
                });
            }
        } else if (id == R.id.membership_agreement_tv) {
            HelpActivity.startHelp(ChargeActivity.this, "会员协议",
                    "https://www.docs.example/newapp/default/#/pages/agreement/agreement?app=示例应用&abb=示例&c=示例公司&type=xz&appid=YOUR_APP_ID");
        }
    }

    /**
     * Exit offer. Without a coupon the screen just closes. Otherwise it moves the selection to
     * plan 0 at its discounted price, shows the coupon banner, stores the ShowCoupou flag and
     * opens the coupon dialog. Closing that dialog caches the coupon, and its pay button goes to
     * applyCouponAndPay.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        if (productAdapter != null && productAdapter.selectedPosition != 0) {
            originalPrice = products.get(0).getRealprice();
            // Same arithmetic as onProductSelected, but with coupon.price: "198" minus "50" gives
            // "148.0".
            price = "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(coupon.price));
            payTextView.setText(buildPayLabel(price));
            productAdapter.selectedPosition = 0;
            subscribeFlag = String.valueOf(products.get(0).getIssubscribe());
            setAgreementText(subscribeFlag);
            updatePayText(products.get(0));
            productAdapter.notifyDataSetChanged();
            productAdapter.notifyDataSetChanged();
        }
        couponLayout.setVisibility(View.VISIBLE);
        SPUtils.put("ShowCoupou", true);
        CouponDialog couponDialog = new CouponDialog(ChargeActivity.this);
        couponDialog.setCoupon(coupon);
        couponDialog.setProduct(products.get(0));
        couponDialog.setOnDismissListener(dialog -> onCouponDialogDismiss(dialog));
        ChargeActivity context = ChargeActivity.this;
        couponDialog.setOnPayListener(payType -> context.startPayment(payType));
        couponDialog.setOnPayListener(payType -> applyCouponAndPay(payType));
        couponDialog.show();
    }


    /**
     * Subscription plans (flag "1") pay through Alipay only. The first time, the user must accept
     * a data-use notice, and acceptance is stored under alipay_pay_tip so later payments skip it.
     * Other plans let the user pick a pay type, which is passed on to startPayment.
     */
    private void confirmPayment() {
        if (TextUtils.equals("1", String.valueOf(subscribeFlag))) {
            if ((Boolean) SPUtils.get("alipay_pay_tip", false)) {
                startAlipayOrder();
            } else {
                Utils.showTip(
                        ChargeActivity.this,
                        ChargeActivity.this.getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，" +
                                "同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。" +
                                "为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n" +
                                " https://opendocs.alipay.com/common/02kiq3",
                        "不同意", "同意",
                        new ItemsClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                // Position 1 is the accept button; declining leaves the flag
                                // unset, so the notice appears again next time.
                                if (position == 1) {
                                    SPUtils.put("alipay_pay_tip", true);
                                    startAlipayOrder();
                                }
                            }
                        });
            }
        } else {
            PayTypeDialog payTypeDialog = new PayTypeDialog(ChargeActivity.this);
            payTypeDialog.setOnPayTypeSelectedListener(payType -> ChargeActivity.this.startPayment(payType));
            payTypeDialog.show();
        }
    }


    private void onPayButtonClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Looks views up on the decor view. payTextView and payButton share the id m_pay_tv, so the
     * gradient label is also the pay button.
     */
    private void bindViews(View rootView) {
        avatarView = (CircleImageView) rootView.findViewById(R.id.m_head_iv);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        topHeader = rootView.findViewById(R.id.top_header);
        vipGrid = (GridViewForScrollView) rootView.findViewById(R.id.m_vip_gv);
        tipText = (TextView) rootView.findViewById(R.id.m_tip_tv);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollview);
        payTextView = (GradientView) rootView.findViewById(R.id.m_pay_tv);
        agreementCheck = (CheckBox) rootView.findViewById(R.id.membership_agreement_cb);
        agreementText = (TextView) rootView.findViewById(R.id.membership_agreement_tv);
        reviewList = (RecyclerView) rootView.findViewById(R.id.rv_review);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon);
        countdownView = (CountdownView) rootView.findViewById(R.id.cdv_countdown);
        discountText = (TextView) rootView.findViewById(R.id.tv_discount_amount);
        backView = rootView.findViewById(R.id.iv_back);
        payButton = rootView.findViewById(R.id.m_pay_tv);
        backView.setOnClickListener(view -> onBackClick(view));
        payButton.setOnClickListener(view -> onPayButtonClick(view));
    }


    /**
     * Horizontal list with nested scrolling turned off, so it does not take scroll gestures from
     * the surrounding NestedScrollView.
     */
    private void setupReviewList() {
        if (reviewList == null) return;
        reviewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reviewList.setNestedScrollingEnabled(false);
        reviewAdapter = new CommentAdapter(this);
        reviewList.setAdapter(reviewAdapter);
        reviewAdapter.setComments(buildReviews());
    }


    /**
     * Every review gets the same bundled avatar image.
     */
    private void addReview(List<CommentBean> reviews, String userName, String content) {
        CommentBean bean = new CommentBean();
        bean.name = userName;
        bean.comment = content;
        bean.head = R.mipmap.vip_charge_review_avatar;
        reviews.add(bean);
    }




    /**
     * Payment from the coupon dialog: it ticks the agreement box, forces plan 0 at its discounted
     * price, then runs the normal pay confirmation. startPayment reads the plan at index 0, which
     * is set just before the call.
     */
    private void applyCouponAndPay(int payType) {
        agreementCheck.setChecked(true);
        originalPrice = products.get(0).getRealprice();
        price = "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(coupon.price));
        payTextView.setText(buildPayLabel(price));
        productAdapter.selectedPosition = 0;
        productAdapter.notifyDataSetChanged();
        startPayment(payType);
    }


    private void onBackClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The plan is captured when the tip opens, and only confirmation (index 1) places the order.
     * The name is looked up by formatting price the same way the map keys were made, so a
     * discounted plan-0 price resolves to plan 0's name; with no match the current productName is
     * kept. Pay type 1 goes to WeChat Pay and any other value to Alipay.
     */
    private void startPayment(int payType) {
        VipProducts product = products.get(productAdapter.selectedPosition);
        Utils.showPayTip(ChargeActivity.this, payType, new ItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                if (index == 1) {
                    if (priceToProductName.get(Utils.setFormat("0", price)) != null) {
                        productName = priceToProductName.get(Utils.setFormat("0", price));
                    }
                    String couponId = getCouponId();
                    if (payType == 1) {
                        WechatPayManager.getInstance(ChargeActivity.this).pay(productName, "1", Double.parseDouble(price),
                                Double.parseDouble(originalPrice), 1, couponId, product.getProductid(), ChargeActivity.this);
                    } else {
                        AlipayManager.getInstance(ChargeActivity.this).pay(productName, "1", Double.parseDouble(price),
                                Double.parseDouble(originalPrice), 1, couponId, product.getProductid(), ChargeActivity.this);
                    }
                }
            }
        });
    }


    /**
     * Label text whose amount is formatted with pattern "0", matching the map keys.
     */
    private String buildPayLabel(String amount) {
        return "确认并支付 ¥" + Utils.setFormat("0", amount);
    }


    /**
     * Decides where the coupon comes from once plans load. With no cached JSON, JSON that parses
     * to null, or an expired coupon, it clears the cache, turns the exit offer back on and fetches
     * from the server. A live cached coupon turns the exit offer off and starts the countdown.
     */
    private void checkCoupon() {
        String couponJson = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponJson)) {
            exitPrompted = false;
            loadCoupon();
        } else {
            coupon = new Gson().fromJson(couponJson, CouponInfos.class);
            if (coupon == null) {
                exitPrompted = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
                return;
            }
            // An empty end time becomes "0", which makes remaining negative and sends the coupon
            // down the expired path.
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.end_time = "0";
            }
            // end_time is compared in seconds: if end_time is now plus 7200, remaining is 7200.
            long remaining = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
            if (remaining < 0) {
                exitPrompted = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
            } else {
                exitPrompted = true;
                applyCouponCountdown();
            }
        }
    }

    /**
     * Members never see the banner. For others the banner shows the coupon amount. If time
     * remains, the discount is recorded, plan 0's discounted price is added to the map, price is
     * discounted when plan 0 is selected, and the countdown view is configured, given the
     * remaining time and told to call resetCoupon and post coupon_over when it ends.
     */
    private void applyCouponCountdown() {
        if (VipManager.getInstance().isVip()) {
            couponLayout.setVisibility(View.GONE);
            return;
        }
        couponLayout.setVisibility(View.VISIBLE);
        discountText.setText("" + Utils.setFormat("#.##", coupon.price));
        long remaining = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
        if (remaining < 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            discountPrice = coupon.price;
            priceToProductName.put(Utils.setFormat("0", "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(coupon.price))),
                    products.get(0).getProductname());
            // Only plan 0 takes the discount here; any other selection keeps its own price until
            // the user picks again.
            if (selectedIndex == 0) {
                originalPrice = products.get(0).getRealprice();
                price = "" + (Float.parseFloat(products.get(0).getRealprice()) - Float.parseFloat(discountPrice));
            }
            // Countdown fields depend on the coupon's total lifetime in seconds
            long totalSeconds = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            // The first builder flag is on only when the coupon lasts 86400 seconds or more; the
            // other flags are the same in every branch.
            DynamicConfig config;
            if (totalSeconds < 3600) {
                config = new DynamicConfig.Builder()
                        .IiIll丨Li(false).IliI丨丨LIl(true).i11Ll丨(true)
                        .丨丨Ii1iII(true).I丨i1l1丨ii(false).build();
            } else if (totalSeconds < 86400) {
                config = new DynamicConfig.Builder()
                        .IiIll丨Li(false).IliI丨丨LIl(true).i11Ll丨(true)
                        .丨丨Ii1iII(true).I丨i1l1丨ii(false).build();
            } else {
                config = new DynamicConfig.Builder()
                        .IiIll丨Li(true).IliI丨丨LIl(true).i11Ll丨(true)
                        .丨丨Ii1iII(true).I丨i1l1丨ii(false).build();
            }
            countdownView.dynamicShow(config);
            updatePayText(products.get(selectedIndex));
            setAgreementText(subscribeFlag);
            // Remaining seconds are multiplied by 1000 to give milliseconds.
            countdownView.iiIlLlIIl(remaining * 1000);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // resetCoupon hides the banner and restores the undiscounted price. This class
                    // ignores coupon_over; the event is posted on the refresh tag for any
                    // subscriber.
                    resetCoupon();
                    RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                }
            });
        }
    }

    /**
     * Moves the header content below the status bar by adding the bar's height to the top padding.
     * A fixed positive height grows by the same amount so the content is not squeezed;
     * MATCH_PARENT and WRAP_CONTENT are negative and are left alone.
     */
    private void adjustStatusBarPadding() {
        if (topHeader == null) return;
        int statusHeight = Utils.getStatusBarHeight(this);
        if (statusHeight <= 0) return;
        topHeader.setPadding(
                topHeader.getPaddingLeft(),
                topHeader.getPaddingTop() + statusHeight,
                topHeader.getPaddingRight(),
                topHeader.getPaddingBottom()
        );
        ViewGroup.LayoutParams params = topHeader.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusHeight;
            topHeader.setLayoutParams(params);
        }
    }

    /**
     * Builds 30 fixed reviews, shuffles them and returns a random 10. Copying the subList gives an
     * independent list rather than a view of the shuffled one.
     */
    private List<CommentBean> buildReviews() {
        List<CommentBean> reviews = new ArrayList<>();
        addReview(reviews, "赤雪泪莎", "生成效果超快，几乎秒出成果，大大提高了效率。");
        addReview(reviews, "桔梗与海", "年终总结和讲话稿都能快速成稿，省了很多时间。");
        addReview(reviews, "梧桐听雨", "润色功能很好用，原本平淡的文案一下子顺了很多。");
        addReview(reviews, "林间晓雾", "做汇报前临时改稿，用它补充数据表述特别稳。");
        addReview(reviews, "南城纸鸢", "写通知、请示、纪要都很方便，模板很全。");
        addReview(reviews, "青禾不晚", "PPT提纲提取很实用，做周报时效率直接拉满。");
        addReview(reviews, "山河入卷", "适合办公室高频写材料的人，节省反复措辞的时间。");
        addReview(reviews, "逐月微光", "终身会员性价比很高，日常公文写作几乎都能覆盖。");
        addReview(reviews, "风起长街", "原来半小时才能整理好的内容，现在几分钟就能完成。");
        addReview(reviews, "星河笔记", "提炼核心信息的能力不错，整理会议纪要特别方便。");
        addReview(reviews, "松间煮雪", "写活动方案的时候给了不少结构思路，能直接继续改。");
        addReview(reviews, "晨雾书笺", "润色之后语气更正式，拿来交领导也更放心。");
        addReview(reviews, "海盐奶昔", "之前最头疼周报开头，现在基本一键就能起稿。");
        addReview(reviews, "月见鹿鸣", "资料库内容挺全，写不同类型公文都有参考。");
        addReview(reviews, "清和未央", "做培训材料时帮我梳理了框架，输出很稳定。");
        addReview(reviews, "云边小筑", "客服回复也快，会员权益说明比较清楚。");
        addReview(reviews, "墨色流年", "提效非常明显，尤其适合月底集中写材料的时候。");
        addReview(reviews, "暮色折枝", "文案提取功能挺准，长内容也能快速抓到重点。");
        addReview(reviews, "半夏成诗", "以前总怕措辞不正式，现在直接先生成再微调就行。");
        addReview(reviews, "远山来信", "用了几次之后基本离不开了，速度和质量都在线。");
        addReview(reviews, "橘子海", "开会前临时补发言稿，几分钟就能整理出完整内容。");
        addReview(reviews, "朝露成歌", "AI工具比较贴近日常办公，不是那种华而不实的功能。");
        addReview(reviews, "景初", "常用模板很省心，写出来的内容也比较贴合公文语气。");
        addReview(reviews, "白鹿书屋", "月会员先试了下，体验不错，后面准备直接续年会员。");
        addReview(reviews, "夏木长青", "改写和润色结合起来用，能明显减少反复修改次数。");
        addReview(reviews, "江月初照", "做项目汇报时帮忙梳理逻辑，语言更简洁准确了。");
        addReview(reviews, "北岛南风", "手机上直接处理材料很方便，碎片时间也能完成工作。");
        addReview(reviews, "青石巷", "公文资料和AI生成结合起来用，效率提升很明显。");
        addReview(reviews, "薄荷柠檬", "倒计时券和套餐展示都很清楚，选购体验不错。");
        addReview(reviews, "千纸鹤", "整理通知和方案时特别省心，适合经常写正式文稿的人。");

        Collections.shuffle(reviews);
        return new ArrayList<>(reviews.subList(0, Math.min(10, reviews.size())));
    }

    /**
     * Builds the screen: it binds views, registers for RxBus events, sets up the header, review
     * list and tip text, starts the plan load and shows login and member status. discountPrice and
     * productAdapter are set before loadProducts because the handler's setup path reads them.
     */
    @Override
    protected void initView() {
        View rootView = getWindow().getDecorView();
        bindViews(rootView);
        // When remote config turns the payment notices off, both consent flags are stored so
        // confirmPayment goes straight to Alipay.
        if (!RemoteConfig.getInstance().isPayTipEnabled()) {
            SPUtils.put("alipay_pay_tip", true);
            SPUtils.put("wechat_pay_tip", true);
        }
        // Registered here and unregistered in onDestroy, so onRefresh receives events only while
        // the screen is alive.
        RxBus.get().register(this);
        applyImmersionBarView(null, false);
        adjustStatusBarPadding();
        // Placeholder agreement text until setupProducts replaces it through setAgreementText.
        agreementText.setText(Html.fromHtml("开通即了解并同意<font color='#FF6A56'>《会员服务协议》</font>"));
        discountPrice = "0";
        productAdapter = new VipProductAdapter(ChargeActivity.this);
        setupReviewList();
        this.loadProducts();
        String content = new String("1、开通会员后不支持退款，请试用满意后再购买。" +
                "(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n2、会员享有权益，点击查看。\n" +
                "3、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。\n" +
                "4、会员时长中,1个月=30天。\n" +
                "5、如有其他疑问，请联系客服。"
        );
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Span ranges are fixed character offsets into content, so editing the text means moving
        // 7–12, 39–49 and 60–64 with it. 39–49 becomes the consumer-rights link and 60–64 the
        // benefits link.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 60, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(consumerRightsDetailSpan, 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(dialogSpan, 60, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#14965D")), 39, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#14965D")), 60, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText.setText(sb);
        RemoteConfig.getInstance().fetchConfig(null);
        // The checkbox starts from agreed, which is false on a new instance; its listener keeps
        // agreed and AgreementState in step.
        agreementCheck.setChecked(agreed);
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                ChargeActivity.this.agreed = isChecked;
                AgreementState.setChecked(isChecked);
                GravityEngineAutoTrackHelper.trackViewOnClick(buttonView, "");
            }
        });
        String headUrl = UserSession.getInstance().avatarUrl;
        // The literal string "null" is treated like a missing avatar.
        if (headUrl != null && !headUrl.isEmpty() && !headUrl.equals("null")) {
            ImageLoader.with(ChargeActivity.this).newRequest().load(headUrl).into(avatarView);
        }
        // A logged-out user sees the not-member status regardless of VIP state.
        if (UserSession.getInstance().isLoggedIn()) {
            if (VipManager.getInstance().isVip()) {
                statusText.setText("当前已是会员");
            } else {
                statusText.setText("当前未开通会员");
            }
        } else {
            statusText.setText("当前未开通会员");
        }
    }


    /**
     * Public so the countdown listener can call it; the price is restored through
     * refreshPayAmount.
     */
    public void resetCoupon() {
        couponLayout.setVisibility(View.GONE);
        discountPrice = "0";
        refreshPayAmount();
    }

    /**
     * The system back button goes through the same exit-offer logic as the header back view.
     */
    @Override
    public void onBackPressed() {
        handleExit();
    }



    /**
     * Clearing handler messages stops a pending plan-load message from touching views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(ChargeActivity.this);
        releaseResources();
    }

    /**
     * Handles refresh-tag events on the main thread. coupon_get starts the countdown for the
     * current coupon field. pay_vip_success fills the app channel if it is empty, drops the coupon
     * and discount, and shows member status. userinfo is accepted but does nothing.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        String event = refreshEvent.type;
        if (event.equals("coupon_get")) {
            applyCouponCountdown();
        } else if (event.equals("userinfo")) {
        } else if (event.equals("pay_vip_success")) {
            if (StringUtil.isEmpty(AppConstants2.appChannel)) {
                AppConstants2.appChannel = Utils.getAppChannel();
            }
            couponLayout.setVisibility(View.GONE);
            coupon = null;
            discountPrice = "0";
            statusText.setText("当前已是会员");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_material_gwxz;
    }



}
