/*
 * Builds typed references to sixteen required views of R.layout.activity_charge_material_gwxz
 * under a RelativeLayout root. The two inflate methods create the view tree and pass its root to
 * bind. bind looks up each view in a fixed order and either builds the instance in one constructor
 * call or throws naming the first view it could not find. Instances are immutable holders: all
 * fields are final and set once from bind's results, so every public field is non-null for the
 * object's lifetime.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.CircleImageView;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.baseutils.widget.GridViewForScrollView;

public final class ChargeMaterialBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is the concrete RelativeLayout,
     * not a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final LinearLayout couponAmountLayout;

    @NonNull
    public final CircleImageView headImage;

    @NonNull
    public final GradientView payButton;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final GridViewForScrollView vipGrid;

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final RecyclerView reviewList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout topHeader;

    @NonNull
    public final TextView discountAmountText;

    @NonNull
    public final TextView statusText;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private ChargeMaterialBinding(@NonNull RelativeLayout rootView,
        @NonNull CountdownView countdownView, @NonNull ConstraintLayout constraintContainer,
        @NonNull ImageView backImage, @NonNull LinearLayout couponLayout,
        @NonNull LinearLayout couponAmountLayout, @NonNull CircleImageView headImage,
        @NonNull GradientView payButton, @NonNull TextView tipText,
        @NonNull GridViewForScrollView vipGrid, @NonNull CheckBox agreementCheckBox,
        @NonNull TextView agreementText, @NonNull RecyclerView reviewList,
        @NonNull NestedScrollView scrollView, @NonNull FrameLayout topHeader,
        @NonNull TextView discountAmountText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.countdownView = countdownView;
        this.constraintContainer = constraintContainer;
        this.backImage = backImage;
        this.couponLayout = couponLayout;
        this.couponAmountLayout = couponAmountLayout;
        this.headImage = headImage;
        this.payButton = payButton;
        this.tipText = tipText;
        this.vipGrid = vipGrid;
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.reviewList = reviewList;
        this.scrollView = scrollView;
        this.topHeader = topHeader;
        this.discountAmountText = discountAmountText;
        this.statusText = statusText;
    }

    /**
     * The lookups run strictly in declaration order, each nested inside the success branch of the
     * one before it. The first null stops the search, so a layout missing several views reports
     * only the earliest one in this order.
     */
    @NonNull
    public static ChargeMaterialBinding bind(@NonNull View rootView) {
        // Every exit from the missingId block sets this before leaving it, which satisfies Java's
        // definite-assignment rule for the name lookup after the block.
        int id;
        // A labeled block rather than a loop lets each failed check jump with break to the single
        // shared error path below. A complete set of views returns from inside the block and never
        // reaches that path.
        missingId: {
            // If this first lookup fails, control skips every nested branch and falls straight to
            // the final assignment at the end of the block.
            CountdownView countdownView = rootView.findViewById(R.id.cdv_countdown);
            if (countdownView != null) {
                ConstraintLayout constraintContainer = rootView.findViewById(R.id.cons);
                if (constraintContainer != null) {
                    ImageView backImage = rootView.findViewById(R.id.iv_back);
                    if (backImage != null) {
                        LinearLayout couponLayout = rootView.findViewById(R.id.ll_coupon);
                        if (couponLayout != null) {
                            LinearLayout couponAmountLayout = rootView.findViewById(R.id.ll_coupon_amount_container);
                            if (couponAmountLayout != null) {
                                CircleImageView headImage = rootView.findViewById(R.id.m_head_iv);
                                if (headImage != null) {
                                    GradientView payButton = rootView.findViewById(R.id.m_pay_tv);
                                    if (payButton != null) {
                                        TextView tipText = rootView.findViewById(R.id.m_tip_tv);
                                        if (tipText != null) {
                                            GridViewForScrollView vipGrid = rootView.findViewById(R.id.m_vip_gv);
                                            if (vipGrid != null) {
                                                CheckBox agreementCheckBox = rootView.findViewById(R.id.membership_agreement_cb);
                                                if (agreementCheckBox != null) {
                                                    TextView agreementText = rootView.findViewById(R.id.membership_agreement_tv);
                                                    if (agreementText != null) {
                                                        RecyclerView reviewList = rootView.findViewById(R.id.rv_review);
                                                        if (reviewList != null) {
                                                            NestedScrollView scrollView = rootView.findViewById(R.id.scrollview);
                                                            if (scrollView != null) {
                                                                FrameLayout topHeader = rootView.findViewById(R.id.top_header);
                                                                if (topHeader != null) {
                                                                    TextView discountAmountText = rootView.findViewById(R.id.tv_discount_amount);
                                                                    if (discountAmountText != null) {
                                                                        TextView statusText = rootView.findViewById(R.id.tv_status);
                                                                        if (statusText != null) {
                                                                            // The cast assumes the layout's root element is a
                                                                            // RelativeLayout; another root type throws
                                                                            // ClassCastException even when all sixteen views are
                                                                            // found.
                                                                            return new ChargeMaterialBinding((RelativeLayout) rootView, countdownView, constraintContainer, backImage, couponLayout, couponAmountLayout, headImage, payButton, tipText, vipGrid, agreementCheckBox, agreementText, reviewList, scrollView, topHeader, discountAmountText, statusText);
                                                                        }
                                                                        // Reached only when the fifteen earlier lookups all
                                                                        // succeeded. For example, if tv_discount_amount and
                                                                        // tv_status were both absent, the tv_discount_amount
                                                                        // check would fail first, so only that id would
                                                                        // reach the error message.
                                                                        id = R.id.tv_status;
                                                                        break missingId;
                                                                    }
                                                                    id = R.id.tv_discount_amount;
                                                                    break missingId;
                                                                }
                                                                id = R.id.top_header;
                                                                break missingId;
                                                            }
                                                            // Each else branch records the id of the lookup that
                                                            // just failed, so the reported id always matches the
                                                            // view whose check returned null.
                                                            id = R.id.scrollview;
                                                            break missingId;
                                                        }
                                                        id = R.id.rv_review;
                                                        break missingId;
                                                    }
                                                    id = R.id.membership_agreement_tv;
                                                    break missingId;
                                                }
                                                id = R.id.membership_agreement_cb;
                                                break missingId;
                                            }
                                            id = R.id.m_vip_gv;
                                            break missingId;
                                        }
                                        id = R.id.m_tip_tv;
                                        break missingId;
                                    }
                                    id = R.id.m_pay_tv;
                                    break missingId;
                                }
                                id = R.id.m_head_iv;
                                break missingId;
                            }
                            id = R.id.ll_coupon_amount_container;
                            break missingId;
                        }
                        id = R.id.ll_coupon;
                        break missingId;
                    }
                    id = R.id.iv_back;
                    break missingId;
                }
                id = R.id.cons;
                break missingId;
            }
            // This is the last statement of the block, so it needs no break; it runs only when
            // cdv_countdown itself was not found.
            id = R.id.cdv_countdown;
        }
        // Resolving the recorded id to its resource name makes the exception message name the
        // absent view, not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChargeMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeMaterialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root, not the
        // parent. That keeps the argument to bind the RelativeLayout that bind casts.
        View root = inflater.inflate(R.layout.activity_charge_material_gwxz, parent, false);
        // When true, parent must be non-null; the view is added only after inflation, so bind runs
        // on a root that is already in the hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
