/*
 * Binds the activity_login layout to typed fields. inflate builds the view tree and passes its
 * root to bind; bind can also be called directly on a tree that already exists. bind looks up nine
 * required views by id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so each public field points into the same tree that getRoot returns. A missing view
 * stops the lookup with a NullPointerException that names the first absent id.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.baseutils.widget.MultiImageView;

public final class LoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultiImageView logo;

    @NonNull
    public final RelativeLayout accountRl;

    @NonNull
    public final ImageView choiceIv;

    @NonNull
    public final GradientView oneLoginTv;

    @NonNull
    public final LinearLayout mobile;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final LinearLayout qq;

    @NonNull
    public final TextView userStatement;

    @NonNull
    public final LinearLayout wx;

    /**
     * Only bind calls this, and only after every lookup has returned a view. It just stores the
     * references and does no checks of its own.
     */
    private LoginBinding(@NonNull LinearLayout rootView, @NonNull MultiImageView logo,
            @NonNull RelativeLayout accountRl, @NonNull ImageView choiceIv,
            @NonNull GradientView oneLoginTv, @NonNull LinearLayout mobile,
            @NonNull TextView privacy, @NonNull LinearLayout qq,
            @NonNull TextView userStatement, @NonNull LinearLayout wx) {
        this.rootView = rootView;
        this.logo = logo;
        this.accountRl = accountRl;
        this.choiceIv = choiceIv;
        this.oneLoginTv = oneLoginTv;
        this.mobile = mobile;
        this.privacy = privacy;
        this.qq = qq;
        this.userStatement = userStatement;
        this.wx = wx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, the root's layout attributes are not resolved
        // against any container, and the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout params. Attaching
        // happens below, so when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the lookup that
        // failed. The order here decides which id is reported: with both privacy and wx absent,
        // the search stops at privacy and never checks wx.
        missingId: {
            id = R.id.logo;
            MultiImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.m_account_rl;
            RelativeLayout accountRl = rootView.findViewById(id);
            if (accountRl == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView choiceIv = rootView.findViewById(id);
            if (choiceIv == null) {
                break missingId;
            }

            id = R.id.m_one_login_tv;
            GradientView oneLoginTv = rootView.findViewById(id);
            if (oneLoginTv == null) {
                break missingId;
            }

            id = R.id.mobile;
            LinearLayout mobile = rootView.findViewById(id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.qq;
            LinearLayout qq = rootView.findViewById(id);
            if (qq == null) {
                break missingId;
            }

            id = R.id.user_statement;
            TextView userStatement = rootView.findViewById(id);
            if (userStatement == null) {
                break missingId;
            }

            id = R.id.wx;
            LinearLayout wx = rootView.findViewById(id);
            if (wx == null) {
                break missingId;
            }

            // The cast requires the root view itself to be a LinearLayout. Otherwise
            // ClassCastException is thrown even though every child view was found.
            return new LoginBinding((LinearLayout) rootView, logo, accountRl, choiceIv, oneLoginTv,
                    mobile, privacy, qq, userStatement, wx);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
