/*
 * Shows the logged-in user's bill history in a list and lets the user request an invoice for some
 * bills through a bottom-sheet form. Bills come from BillsFetcher, are stored in historyList, and
 * reach the adapter through the Handler as message 1000; fetch errors arrive as message 2000 and
 * show a toast. Tapping a row of type "12", "13" or "14" opens the invoice dialog. The dialog's
 * toggle buttons write the invoiceType and headerType fields, and the apply button reads them
 * together with the form text to build the JSON request sent through ApiRequester. Pending Handler
 * messages are cleared in onDestroy.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.api.BillsFetcher;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.Bills;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.BillListAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

public class BillsActivity extends BaseActivity {
   private LinearLayout rootLayout;
   private TextView titleView;
   private ListViewForScrollView listView;
   private LinearLayout emptyLayout;
   private View backView;
   private View billListView;

   BillListAdapter adapter;
   /**
    * The adapter and the item click listener share this list by reference. It is assigned only
    * when a fetch returns a non-empty history, so until then it keeps its initial value.
    */
   List<Bills.HistoryBean> historyList;

   /**
    * These fields hold the form text from the latest apply click, and each click overwrites them.
    * Only the submitted map carries them further.
    */
   String personNum;
   String personName;
   String idCard;
   /**
    * "1" is the enterprise header and "2" the personal header. showInvoiceDialog resets this value
    * each time a dialog opens.
    */
   String headerType = "1";
   String enterpriseName;
   String taxId;
   String email;
   String enterpriseNum;
   String enterprisePhone;
   String enterpriseAddress;
   String openBank;
   String bankAccount;
   String mailbox;
   String placeholderText;
   String extraText;
   private String invoiceType = "1";

   /**
    * Finishes only when the clicked view is the back icon, so the same handler ignores any other
    * view id.
    */
   private void onBackClick(View view) {
      if (view.getId() == R.id.m_back_iv) {
         finish();
      }
   }

   /**
    * Looks up every view by id from the given root. billListView and listView resolve the same id,
    * so both refer to the bill list.
    */
   private void bindViews(View view) {
      rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
      titleView = (TextView) view.findViewById(R.id.m_title_tv);
      listView = (ListViewForScrollView) view.findViewById(R.id.m_bill_lv);
      emptyLayout = (LinearLayout) view.findViewById(R.id.m_empty_ll);
      backView = view.findViewById(R.id.m_back_iv);
      billListView = view.findViewById(R.id.m_bill_lv);
      // The back action runs first and the click tracking runs after it.
      backView.setOnClickListener(v -> {
         onBackClick(v);
         GravityEngineAutoTrackHelper.trackViewOnClick(v);
      });
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_bills;
   }

   /**
    * This Handler is built during field initialisation without an explicit Looper, so it binds to
    * the looper of the thread that creates the activity. Adapter updates and toasts therefore run
    * there, whichever thread the fetcher calls back on.
    */
   Handler handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
         // Drops messages that arrive while the activity is closing, so no adapter or toast work
         // runs against a finishing screen.
         if (isFinishing()) {
            return false;
         }
         // Code 1000 means historyList is ready. Code 2000 carries the error text in msg.obj.
         if (msg.what == 1000) {
            adapter.setBills(historyList);
            adapter.notifyDataSetChanged();
         }else if (msg.what==2000){
            String message = (String) msg.obj;
            ToastUtil.showToast(BillsActivity.this, message);
         }

         // Returning false lets the message continue to the Handler's own handleMessage, which
         // this class does not override.
         return false;
      }
   });

   @Override
   protected void initView() {
      // The views must be bound before anything below uses rootLayout, titleView or listView.
      bindViews(getWindow().getDecorView());
      Utils.setStatusBar(this, rootLayout);
      titleView.setText("消费记录");


      adapter = new BillListAdapter(this);
      listView.setAdapter(adapter);
      // The empty layout stays visible while the adapter has no items, which covers logged-out
      // users, an empty history and the time before data arrives.
      listView.setEmptyView(emptyLayout);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //点击申请发票。
            if ("12".equals(historyList.get(position).getType()) || "13".equals(historyList.get(position).getType()) || "14".equals(historyList.get(position).getType())) {
               showInvoiceDialog(BillsActivity.this,historyList.get(position));
            }
            GravityEngineAutoTrackHelper.trackListView(parent, view, position);
         }
      });


      // Logged-out users never trigger a fetch, so the list keeps showing the empty view.
      if (UserSession.getInstance().isLoggedIn()) {
         loadBills();
      }
   }

   private void loadBills() {
      BillsFetcher billsFetcher = new BillsFetcher(this);
      billsFetcher.fetchBills(new BillsFetcher.BillsCallback() {
         @Override
         public void onBills(Bills bills) {
            // An empty history returns early, leaving historyList and the adapter as they were and
            // sending no message.
            if (bills.getHistory().size() == 0) {
               return;
            }
            historyList = bills.getHistory();
            handler.sendEmptyMessage(1000);
         }

         @Override
         public void onFailed(String errMsg) {
            // A failure with an empty message sends nothing, so the user sees no toast.
            if (!StringUtil.isEmpty(errMsg)) {
               Message msg = new Message();
               msg.obj = errMsg;
               msg.what = 2000;
               handler.sendMessage(msg);
            }

         }
      });
   }

   /**
    * Builds the invoice form for one bill. invoiceType "1" is the common invoice and "2" the
    * special one; headerType "1" is an enterprise header and "2" a personal one. Both are activity
    * fields, reset each time a dialog opens so they match the layout's initial look.
    */
   public void showInvoiceDialog(Activity activity,Bills.HistoryBean historyBean) {
      headerType = "1";
      invoiceType = "1";


      // The close icon dismisses the sheet. Cancel by back press and by an outside touch are also
      // enabled here.
      BottomDialog.Builder builder = new BottomDialog.Builder<>(activity);
      builder.layout(R.layout.dialog_invoice)
              .gravity(Gravity.BOTTOM)
              .animStyle(R.style.BottomAnimStyle)
              .cancelable(true)
              .canceledOnTouchOutside(true)
              .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                 if (dialog != null) {
                    dialog.dismiss();
                 }
              });
      // The dialog views are looked up through the builder before show(), so the listeners are
      // attached before the sheet appears.
      final TextView headingEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
      final TextView headingPerson = (TextView) builder.findViewById(R.id.heading_type_person);
      final TextView commonInvoiceTv = (TextView) builder.findViewById(R.id.m_common_invoice_tv);
      final TextView specialInvoiceTv = (TextView) builder.findViewById(R.id.m_special_invoice_tv);
      final LinearLayout personLayout = (LinearLayout) builder.findViewById(R.id.person_ll);
      final LinearLayout enterpriseLayout = (LinearLayout) builder.findViewById(R.id.enterprise_ll);

      // Selecting the common invoice sets invoiceType to "1" and shows the person heading again in
      // its unselected style. It does not change headerType or which form layout is visible, so an
      // enterprise header stays selected.
      commonInvoiceTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            commonInvoiceTv.setTextColor(Color.parseColor("#ffffff"));
            commonInvoiceTv.setBackgroundResource(R.drawable.rect_theme_7);
            specialInvoiceTv.setTextColor(Color.parseColor("#999999"));
            specialInvoiceTv.setBackgroundResource(R.drawable.rect_e6e6e6_7);

            invoiceType = "1";

            headingPerson.setVisibility(View.VISIBLE);
            headingPerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingPerson.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
            GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
         }
      });

      // Selecting the special invoice forces the enterprise header. It hides the person heading
      // and the person form, so only headerType "1" can be submitted with invoiceType "2".
      specialInvoiceTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            specialInvoiceTv.setTextColor(Color.parseColor("#ffffff"));
            specialInvoiceTv.setBackgroundResource(R.drawable.rect_theme_7);
            commonInvoiceTv.setTextColor(Color.parseColor("#999999"));
            commonInvoiceTv.setBackgroundResource(R.drawable.rect_e6e6e6_7);

            invoiceType = "2";
            headerType = "1";

            headingEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
            headingEnterprise.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            headingPerson.setVisibility(View.GONE);
            personLayout.setVisibility(View.GONE);
            enterpriseLayout.setVisibility(View.VISIBLE);
            GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
         }
      });

      // The enterprise heading sets headerType to "1", swaps the highlight between the two
      // headings and shows only the enterprise form.
      headingEnterprise.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            headerType = "1";

            headingEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
            headingEnterprise.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));

            headingPerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingPerson.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));

            personLayout.setVisibility(View.GONE);
            enterpriseLayout.setVisibility(View.VISIBLE);
            GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
         }
      });
      // The person heading sets headerType to "2", swaps the highlight and shows only the person
      // form.
      headingPerson.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            headerType = "2";
            headingPerson.setBackgroundResource(R.drawable.rect_theme_7);
            headingPerson.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));

            headingEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingEnterprise.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));

            personLayout.setVisibility(View.VISIBLE);
            enterpriseLayout.setVisibility(View.GONE);

            GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
         }
      });
      final EditText personNumEt = (EditText) builder.findViewById(R.id.person_num_et);
      final EditText personNameEt = (EditText) builder.findViewById(R.id.person_name_et);
      final EditText personCardEt = (EditText) builder.findViewById(R.id.person_card_et);
      final EditText personMailboxEt = (EditText) builder.findViewById(R.id.person_mailbox_et);
      final EditText enterpriseNameEt = (EditText) builder.findViewById(R.id.enterprise_name_et);
      final EditText enterpriseTaxEt = (EditText) builder.findViewById(R.id.enterprise_tax_et);
      final EditText enterpriseMailboxEt = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
      final EditText enterpriseNumEt = (EditText) builder.findViewById(R.id.enterprise_num_et);
      final EditText enterprisePhoneEt = (EditText) builder.findViewById(R.id.enterprise_phone_et);
      final EditText enterpriseAddressEt = (EditText) builder.findViewById(R.id.enterprise_address_et);
      final EditText enterpriseBankEt = (EditText) builder.findViewById(R.id.enterprise_bank_et);
      final EditText enterpriseBankNumEt = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);

      builder.findViewById(R.id.apply_for).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {


            // Both forms are read on every click, whichever one is visible. Only the branch chosen
            // by headerType puts its values into the request.
            personNum = personNumEt.getText().toString();
            personName = personNameEt.getText().toString();
            idCard = personCardEt.getText().toString();
            mailbox = personMailboxEt.getText().toString();

            enterpriseName = enterpriseNameEt.getText().toString();
            taxId = enterpriseTaxEt.getText().toString();
            email = enterpriseMailboxEt.getText().toString();
            enterpriseNum = enterpriseNumEt.getText().toString();
            enterprisePhone = enterprisePhoneEt.getText().toString();
            enterpriseAddress = enterpriseAddressEt.getText().toString();
            openBank = enterpriseBankEt.getText().toString();
            bankAccount = enterpriseBankNumEt.getText().toString();

            // These three bill fields and invoice_type are sent for both header types.
            HashMap<String, String> map = new HashMap<>();
            map.put("bill_id",historyBean.getBill_id());
            map.put("out_trade_no",historyBean.getTradeno());
            map.put("fee",historyBean.getFee());
            map.put("invoice_type", invoiceType);
            // For an enterprise header, the name, tax id, mailbox and number fields are required.
            // For example, an empty tax field shows the message and returns before any request.
            // Phone, address, bank and account are optional and may be sent as empty strings.
            if ("1".equals(headerType)) {
               if ("".equals(enterpriseName)
                       || "".equals(taxId)
                       || "".equals(email)
                       || "".equals(enterpriseNum)) {
                  showMessage("请填写完整的信息!");
                  GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
                  return;
               }

               map.put("header_type", headerType);
               map.put("header_title", enterpriseName);
               map.put("tax_id", taxId);
               map.put("email", email);
               // The enterprise number field travels under the "phone" key, while enterprisePhone
               // has its own key.
               map.put("phone", enterpriseNum);
               map.put("enterprise_phone", enterprisePhone);
               map.put("enterprise_address",enterpriseAddress);
               map.put("open_bank", openBank);
               map.put("bank_account", bankAccount);
            } else {
               // For a personal header, the number, name and mailbox fields are required. The id
               // card field is not checked and is sent even when empty.
               if ("".equals(personNum)
                       || "".equals(personName)
                       || "".equals(mailbox)) {
                  showMessage("请填写完整的信息!");
                  GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
                  return;
               }
               map.put("header_type", headerType);
               map.put("header_title",personName);
               map.put("email",mailbox);
               map.put("phone",personNum);
               map.put("id_card",idCard);
            }

            // The loading indicator appears only after validation passes, so an incomplete form
            // never shows it.
            showLoading("申请中...");

            // The map is serialised to JSON with Gson and sent with a fixed request code.
            ApiRequester.requestJsonDefault(BillsActivity.this, "1177", new Gson().toJson(map),
                    new TextCallback() {
                       @Override
                       public void onSuccess(String response) {
                          // On success the activity closes, which also takes the dialog with it.
                          showMessage("申请成功");
                           dismissMessage();
                          finish();
                       }

                       @Override
                       public void onFailed(String errMsg) {
                          showMessage("申请失败！"+errMsg);
                          dismissMessage();
                          // On failure only the sheet is dismissed, so the bill list stays open
                          // for another try.
                          builder.dismiss();
                       }
                    });

            // Click tracking runs here after the request has been dispatched. The validation
            // branches above call it themselves before returning.
            GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
         }
      });

      // The sheet is shown only after every listener has been attached.
      builder.show();
   }
   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Removes all pending 1000 and 2000 messages, so none of them is delivered after the
      // activity is destroyed.
      handler.removeCallbacksAndMessages(null);
   }
}
