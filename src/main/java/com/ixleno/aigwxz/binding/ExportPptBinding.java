/*
 * Wraps the dialog_export_ppt layout so callers reach its root and thirteen child views through
 * typed fields instead of repeated findViewById calls. Either inflate overload creates the view
 * tree and hands its root to bind. bind looks up each child ID in a fixed order and builds an
 * instance only when every lookup succeeds. Otherwise it throws, naming the first missing ID. All
 * fields are final, so a bound instance keeps the same views for its lifetime.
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

public final class ExportPptBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view
     * it receives to RelativeLayout, so a root of any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout root;
    /**
     * This field and the public fields after it each hold the child that bind found for one ID,
     * here m_btn_ll. None can be null, because bind throws before calling the constructor if any
     * lookup fails.
     */
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout exportLayout;
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final LinearLayout imgLayout;
    @NonNull
    public final LinearLayout pdfLayout;
    @NonNull
    public final LinearLayout pptLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final TextView savePhone;
    @NonNull
    public final TextView shareWx;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titlePpt;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * for null.
     */
    private ExportPptBinding(@NonNull RelativeLayout root, @NonNull LinearLayout btnLayout, @NonNull ImageView closeIcon, @NonNull LinearLayout exportLayout, @NonNull ImageView fileIcon, @NonNull LinearLayout imgLayout, @NonNull LinearLayout pdfLayout, @NonNull LinearLayout pptLayout, @NonNull LinearLayout saveLayout, @NonNull TextView savePhone, @NonNull TextView shareWx, @NonNull TextView tip, @NonNull TextView title, @NonNull TextView titlePpt) {
        this.root = root;
        this.btnLayout = btnLayout;
        this.closeIcon = closeIcon;
        this.exportLayout = exportLayout;
        this.fileIcon = fileIcon;
        this.imgLayout = imgLayout;
        this.pdfLayout = pdfLayout;
        this.pptLayout = pptLayout;
        this.saveLayout = saveLayout;
        this.savePhone = savePhone;
        this.shareWx = shareWx;
        this.tip = tip;
        this.title = title;
        this.titlePpt = titlePpt;
    }

    /**
     * Returns the same RelativeLayout that bind received, narrowing the plain View return type
     * declared by ViewBinding.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ExportPptBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExportPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and attaches separately afterwards. A given
        // parent still supplies layout params for the root, and inflate returns the new root
        // rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.dialog_export_ppt, parent, false);
        // addView is called on parent only in this branch, so a true attachToParent needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExportPptBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up. When a lookup returns null, the nested
        // ifs fall through with i still naming that view for the error message.
        int i = R.id.m_btn_ll;
        LinearLayout btnLayout = (LinearLayout) rootView.findViewById(i);
        if (btnLayout != null) {
            i = R.id.m_close_iv;
            ImageView closeIcon = (ImageView) rootView.findViewById(i);
            if (closeIcon != null) {
                i = R.id.m_export_ll;
                LinearLayout exportLayout = (LinearLayout) rootView.findViewById(i);
                if (exportLayout != null) {
                    i = R.id.m_file_iv;
                    ImageView fileIcon = (ImageView) rootView.findViewById(i);
                    if (fileIcon != null) {
                        i = R.id.m_img_ll;
                        LinearLayout imgLayout = (LinearLayout) rootView.findViewById(i);
                        if (imgLayout != null) {
                            i = R.id.m_pdf_ll;
                            LinearLayout pdfLayout = (LinearLayout) rootView.findViewById(i);
                            if (pdfLayout != null) {
                                i = R.id.m_ppt_ll;
                                LinearLayout pptLayout = (LinearLayout) rootView.findViewById(i);
                                if (pptLayout != null) {
                                    i = R.id.m_save_ll;
                                    LinearLayout saveLayout = (LinearLayout) rootView.findViewById(i);
                                    if (saveLayout != null) {
                                        i = R.id.m_save_phone;
                                        TextView savePhone = (TextView) rootView.findViewById(i);
                                        if (savePhone != null) {
                                            i = R.id.m_share_wx;
                                            TextView shareWx = (TextView) rootView.findViewById(i);
                                            if (shareWx != null) {
                                                i = R.id.m_tip;
                                                TextView tip = (TextView) rootView.findViewById(i);
                                                if (tip != null) {
                                                    i = R.id.m_title;
                                                    TextView title = (TextView) rootView.findViewById(i);
                                                    if (title != null) {
                                                        i = R.id.m_title_ppt;
                                                        TextView titlePpt = (TextView) rootView.findViewById(i);
                                                        if (titlePpt != null) {
                                                            // Reached only when all thirteen lookups returned a
                                                            // view.
                                                            return new ExportPptBinding((RelativeLayout) rootView, btnLayout, closeIcon, exportLayout, fileIcon, imgLayout, pdfLayout, pptLayout, saveLayout, savePhone, shareWx, tip, title, titlePpt);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if m_pdf_ll is absent, the five lookups before it succeed and i is left at
        // R.id.m_pdf_ll. The message then ends with that ID's full resource name, in the
        // package:id/m_pdf_ll form.
        String missingId = rootView.getResources().getResourceName(i);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
