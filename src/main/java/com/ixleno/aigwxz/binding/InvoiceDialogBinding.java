/*
 * Wraps the widgets of the dialog_invoice layout in one object, so callers reach them as typed
 * fields instead of repeating lookups. A caller can inflate the layout through either inflate
 * method or pass an existing view to bind. Both paths end in bind, which looks up 21 child views
 * by id and passes them, with the root, to the private constructor. If any lookup fails, no object
 * is built and bind throws instead, so every field of a returned instance is non-null. An instance
 * holds only these view references and has no other state.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * ClassName: InvoiceDialogBinding
 */
public final class InvoiceDialogBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. It is private and reached only through
     * getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView applyFor;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final EditText enterpriseAddressEt;
    @NonNull
    public final EditText enterpriseBankEt;
    @NonNull
    public final EditText enterpriseBankNumEt;
    /**
     * Bound as a LinearLayout container, unlike the EditText and TextView fields around it, so a
     * caller gets this whole group as one view.
     */
    @NonNull
    public final LinearLayout enterpriseLl;
    @NonNull
    public final EditText enterpriseMailboxEt;
    @NonNull
    public final EditText enterpriseNameEt;
    @NonNull
    public final EditText enterpriseNumEt;
    @NonNull
    public final EditText enterprisePhoneEt;
    @NonNull
    public final EditText enterpriseTaxEt;
    @NonNull
    public final TextView headingTypeEnterprise;
    @NonNull
    public final TextView headingTypePerson;
    @NonNull
    public final TextView mCommonInvoiceTv;
    @NonNull
    public final TextView mSpecialInvoiceTv;
    @NonNull
    public final EditText personCardEt;
    /**
     * Like enterpriseLl, a container rather than a single widget, so its children can be handled
     * through this one field.
     */
    @NonNull
    public final LinearLayout personLl;
    @NonNull
    public final EditText personMailboxEt;
    @NonNull
    public final EditText personNameEt;
    @NonNull
    public final EditText personNumEt;
    @NonNull
    public final TextView titleTv;
    
    private InvoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor, @NonNull ImageView closeIv, @NonNull EditText enterpriseAddressEt, @NonNull EditText enterpriseBankEt, @NonNull EditText enterpriseBankNumEt, @NonNull LinearLayout enterpriseLl, @NonNull EditText enterpriseMailboxEt, @NonNull EditText enterpriseNameEt, @NonNull EditText enterpriseNumEt, @NonNull EditText enterprisePhoneEt, @NonNull EditText enterpriseTaxEt, @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson, @NonNull TextView mCommonInvoiceTv, @NonNull TextView mSpecialInvoiceTv, @NonNull EditText personCardEt, @NonNull LinearLayout personLl, @NonNull EditText personMailboxEt, @NonNull EditText personNameEt, @NonNull EditText personNumEt, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.applyFor = applyFor;
        this.closeIv = closeIv;
        this.enterpriseAddressEt = enterpriseAddressEt;
        this.enterpriseBankEt = enterpriseBankEt;
        this.enterpriseBankNumEt = enterpriseBankNumEt;
        this.enterpriseLl = enterpriseLl;
        this.enterpriseMailboxEt = enterpriseMailboxEt;
        this.enterpriseNameEt = enterpriseNameEt;
        this.enterpriseNumEt = enterpriseNumEt;
        this.enterprisePhoneEt = enterprisePhoneEt;
        this.enterpriseTaxEt = enterpriseTaxEt;
        this.headingTypeEnterprise = headingTypeEnterprise;
        this.headingTypePerson = headingTypePerson;
        this.mCommonInvoiceTv = mCommonInvoiceTv;
        this.mSpecialInvoiceTv = mSpecialInvoiceTv;
        this.personCardEt = personCardEt;
        this.personLl = personLl;
        this.personMailboxEt = personMailboxEt;
        this.personNameEt = personNameEt;
        this.personNumEt = personNumEt;
        this.titleTv = titleTv;
    }
    
    /**
     * Returns the same view that bind received. For an inflated binding, that is the root of the
     * inflated layout, which is the view to show or add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Looks up the required views in a fixed order, with each lookup nested inside the success
     * branch of the one before. findViewById searches the view itself and all its descendants. The
     * first null ends the chain, records that view's id and skips all later lookups. So the error
     * names only the first missing view, even when several are absent.
     */
    @NonNull
    public static InvoiceDialogBinding bind(@NonNull View view) {
        // Holds the id of the first missing view. Every failing path assigns it exactly once
        // before it is read below, which satisfies Java's definite-assignment rule.
        int id;
        TextView applyFor = (TextView) view.findViewById(R.id.apply_for);
        if (applyFor != null) {
            ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
            if (closeIv != null) {
                EditText enterpriseAddressEt = (EditText) view.findViewById(R.id.enterprise_address_et);
                if (enterpriseAddressEt != null) {
                    EditText enterpriseBankEt = (EditText) view.findViewById(R.id.enterprise_bank_et);
                    if (enterpriseBankEt != null) {
                        EditText enterpriseBankNumEt = (EditText) view.findViewById(R.id.enterprise_bank_num_et);
                        if (enterpriseBankNumEt != null) {
                            LinearLayout enterpriseLl = (LinearLayout) view.findViewById(R.id.enterprise_ll);
                            if (enterpriseLl != null) {
                                EditText enterpriseMailboxEt = (EditText) view.findViewById(R.id.enterprise_mailbox_et);
                                if (enterpriseMailboxEt != null) {
                                    EditText enterpriseNameEt = (EditText) view.findViewById(R.id.enterprise_name_et);
                                    if (enterpriseNameEt != null) {
                                        EditText enterpriseNumEt = (EditText) view.findViewById(R.id.enterprise_num_et);
                                        if (enterpriseNumEt != null) {
                                            EditText enterprisePhoneEt = (EditText) view.findViewById(R.id.enterprise_phone_et);
                                            if (enterprisePhoneEt != null) {
                                                EditText enterpriseTaxEt = (EditText) view.findViewById(R.id.enterprise_tax_et);
                                                if (enterpriseTaxEt != null) {
                                                    TextView headingTypeEnterprise = (TextView) view.findViewById(R.id.heading_type_enterprise);
                                                    if (headingTypeEnterprise != null) {
                                                        TextView headingTypePerson = (TextView) view.findViewById(R.id.heading_type_person);
                                                        if (headingTypePerson != null) {
                                                            TextView mCommonInvoiceTv = (TextView) view.findViewById(R.id.m_common_invoice_tv);
                                                            if (mCommonInvoiceTv != null) {
                                                                TextView mSpecialInvoiceTv = (TextView) view.findViewById(R.id.m_special_invoice_tv);
                                                                if (mSpecialInvoiceTv != null) {
                                                                    EditText personCardEt = (EditText) view.findViewById(R.id.person_card_et);
                                                                    if (personCardEt != null) {
                                                                        LinearLayout personLl = (LinearLayout) view.findViewById(R.id.person_ll);
                                                                        if (personLl != null) {
                                                                            EditText personMailboxEt = (EditText) view.findViewById(R.id.person_mailbox_et);
                                                                            if (personMailboxEt != null) {
                                                                                EditText personNameEt = (EditText) view.findViewById(R.id.person_name_et);
                                                                                if (personNameEt != null) {
                                                                                    EditText personNumEt = (EditText) view.findViewById(R.id.person_num_et);
                                                                                    if (personNumEt != null) {
                                                                                        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
                                                                                        if (titleTv != null) {
                                                                                            // The cast assumes the layout root is a
                                                                                            // LinearLayout. Any other root type throws
                                                                                            // ClassCastException here, even after all 21 lookups
                                                                                            // have passed.
                                                                                            return new InvoiceDialogBinding((LinearLayout) view, applyFor, closeIv, enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl, enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt, enterpriseTaxEt, headingTypeEnterprise, headingTypePerson, mCommonInvoiceTv, mSpecialInvoiceTv, personCardEt, personLl, personMailboxEt, personNameEt, personNumEt, titleTv);
                                                                                        }
                                                                                        // Reached only when the 20 lookups before it all
                                                                                        // found their views and title_tv alone is missing.
                                                                                        id = R.id.title_tv;
                                                                                    } else {
                                                                                        id = R.id.person_num_et;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.person_name_et;
                                                                                }
                                                                            } else {
                                                                                id = R.id.person_mailbox_et;
                                                                            }
                                                                        } else {
                                                                            id = R.id.person_ll;
                                                                        }
                                                                    } else {
                                                                        id = R.id.person_card_et;
                                                                    }
                                                                } else {
                                                                    id = R.id.m_special_invoice_tv;
                                                                }
                                                            } else {
                                                                id = R.id.m_common_invoice_tv;
                                                            }
                                                        } else {
                                                            id = R.id.heading_type_person;
                                                        }
                                                    } else {
                                                        id = R.id.heading_type_enterprise;
                                                    }
                                                } else {
                                                    id = R.id.enterprise_tax_et;
                                                }
                                            } else {
                                                id = R.id.enterprise_phone_et;
                                            }
                                        } else {
                                            id = R.id.enterprise_num_et;
                                        }
                                    } else {
                                        id = R.id.enterprise_name_et;
                                    }
                                } else {
                                    id = R.id.enterprise_mailbox_et;
                                }
                            } else {
                                id = R.id.enterprise_ll;
                            }
                        } else {
                            id = R.id.enterprise_bank_num_et;
                        }
                    } else {
                        id = R.id.enterprise_bank_et;
                    }
                } else {
                    // Example: apply_for and close_iv are found but enterprise_address_et is not.
                    // Control falls to this branch, id becomes R.id.enterprise_address_et, and the
                    // thrown message names that view. None of the later ids are checked.
                    id = R.id.enterprise_address_et;
                }
            } else {
                id = R.id.close_iv;
            }
        } else {
            id = R.id.apply_for;
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable. It runs only on this failure path.
        String missingId = view.getResources().getResourceName(id);
        // Every missing-view case ends here, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static InvoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates dialog_invoice and returns a checked binding. When attachToParent is true, parent
     * must be non-null, because it is used to add the view.
     */
    @NonNull
    public static InvoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent. It still returns the layout's own root rather than parent, which bind needs in
        // order to find the views and cast the root.
        View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
        // The view is attached here by hand rather than by the inflater, so root is the layout's
        // own view in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind gives an inflated layout the same null checks as a view bound
        // directly.
        return bind(root);
    }
}
