/*
 * Copies text to the system clipboard and reads it back, showing a one-time clipboard explanation
 * before the first access and logging copies to a persisted history. The consent-gated entry
 * points check the "first_request_clipboard" flag in SPUtils; until it is true they call
 * Utils.showRequestPermission and do the work only inside its onReset callback, which sets the
 * flag. copyWithToast and copyWithPermission append a ShareInfo to the copy-record list in
 * PersonalRecordStore, and copyWithToast also shows a confirmation dialog.
 */
package com.ixleno.aigwxz.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.BooleanCallback;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.activity.personal.PersonalRecordStore;
import com.ixleno.baseutils.util.DateFormatUtils;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.List;

public class ClipboardHelper implements ActivityCallback {
    /**
     * Holds the last value read by readClipboardWithPermission; it stays null until such a read
     * has actually run.
     */
    public String pastedText;
    /**
     * Only one dialog is kept; showCopyDialog dismisses the previous one before replacing it.
     */
    public BottomDialog.Builder<BottomDialog.Builder<?>> copyDialog;
    private Context context;
    ClipboardManager clipboardManager;

    private ClipboardHelper(Context context) {
        this.context = context;
        this.clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static ClipboardHelper instance;

    /**
     * The first caller's context is stored and used for the clipboard service and toasts; the
     * context passed on later calls is ignored.
     */
    public static ClipboardHelper getInstance(Context context){
        if (instance == null){
            synchronized (ClipboardHelper.class){
                if (instance == null){
                    instance = new ClipboardHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Record flow reads the stored list, adds one entry and saves the whole list back. ShareInfo
     * fields are reused: url holds the copied text, title the copy time formatted from seconds
     * since the epoch, imageUrl the copy time in milliseconds as a string. An empty toastContent
     * skips the toast; null throws at isEmpty.
     */
    private void copyAndRecord(String url,String toastContent) {
        ClipData plainText = ClipData.newPlainText(null, url);
        clipboardManager.setPrimaryClip(plainText);
        if (!toastContent.isEmpty()) {
            ToastUtil.showToast(context, toastContent);
        }
        //记录
        List<ShareInfo> data = PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.KEY_COPY_RECORD);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.url = url;
        shareInfo.title = DateFormatUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        shareInfo.imageUrl = System.currentTimeMillis() + "";
        data.add(shareInfo);
        PersonalRecordStore.getInstance().saveRecords(PersonalRecordStore.KEY_COPY_RECORD, data);
    }

    /**
     * Same steps as copyAndRecord, but always shows the fixed success toast instead of a
     * caller-given one.
     */
    private void copyAndRecordWithDefaultToast(String url) {
        ClipData plainText = ClipData.newPlainText(null, url);
        clipboardManager.setPrimaryClip(plainText);
        showToast("复制成功");
        //记录
        List<ShareInfo> data = PersonalRecordStore.getInstance().getRecords(PersonalRecordStore.KEY_COPY_RECORD);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.url = url;
        shareInfo.title = DateFormatUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        shareInfo.imageUrl = System.currentTimeMillis() + "";
        data.add(shareInfo);
        PersonalRecordStore.getInstance().saveRecords(PersonalRecordStore.KEY_COPY_RECORD, data);
    }

    /**
     * Both branches copy, record, then show the dialog; on first use this happens only when
     * onReset fires, and the flag is set first so later calls take the else branch.
     */
    public void copyWithToast(Context cxt, String url,String toastContent) {
        boolean firstRequest = (boolean) SPUtils.get("first_request_clipboard",false);
        if(!firstRequest){
            Utils.showRequestPermission(cxt,"剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。","refuse_clipboard", new BooleanCallback() {
                @Override
                public void onReset() {
                    SPUtils.put("first_request_clipboard",true);
                    copyAndRecord(url, toastContent);
                    showCopyDialog(cxt);
                }
            });
        }else {
            copyAndRecord(url, toastContent);
            showCopyDialog(cxt);
        }
    }

    /**
     * The result goes into pastedText rather than being returned, because on first use the read
     * happens later inside the callback; read it afterwards with getPastedText.
     */
    public void readClipboardWithPermission(Context cxt){
        boolean firstRequest = (boolean) SPUtils.get("first_request_clipboard",false);
        if(!firstRequest){
            Utils.showRequestPermission(cxt,"剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。","refuse_clipboard", new BooleanCallback() {
                @Override
                public void onReset() {
                    SPUtils.put("first_request_clipboard",true);
                    setPastedText(readClipboardText());
                }
            });
        }else {
            setPastedText(readClipboardText());
        }
    }
    /**
     * Reads the first clip item with no consent step, toast or record; returns null when there is
     * no clip or the first item has no text, whereas readClipboardText returns "".
     */
    public String peekClipboardText() {
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }

        // 获取设置的剪切板数据
        ClipData clipData = clipboardManager.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item tempItem = clipData.getItemAt(i);
        }

        CharSequence text = item.getText();
        return text != null ? text.toString() : null;
    }

    public void copyWithPermission(Context cxt, String url) {
        boolean firstRequest = (boolean) SPUtils.get("first_request_clipboard",false);
        if(!firstRequest){
            Utils.showRequestPermission(cxt,"剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。","refuse_clipboard", new BooleanCallback() {
                @Override
                public void onReset() {
                    SPUtils.put("first_request_clipboard",true);
                    copyAndRecordWithDefaultToast(url);
                }
            });
        }else {
            copyAndRecordWithDefaultToast(url);
        }
    }
    public String getPastedText() {
        return pastedText;
    }

    public void setPastedText(String pastedText) {
        this.pastedText = pastedText;
    }

    /**
     * Uses the application context's clipboard and shows the success toast, skipping both the
     * consent step and the copy record.
     */
    public void copyText(String url) {
        ClipboardManager cmb = (ClipboardManager) GwxzApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText(null, url);
        cmb.setPrimaryClip(clipData);
        showToast("复制成功");

    }

    /**
     * Each call builds a new dialog from the layout, which must contain tv_ok; that button goes to
     * onCopyDialogConfirm, and tapping outside also closes it.
     */
    public void showCopyDialog(Context cxt) {
        if (copyDialog != null) {
            copyDialog.dismiss();
        }
        (copyDialog = new BottomDialog.Builder<>(cxt))
                .setContentView(R.layout.dialog_copy_docu_url_success)
                .setGravity(Gravity.CENTER)
                .setWidth(-1)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        TextView ok = copyDialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(this::onCopyDialogConfirm);
        copyDialog.show();
    }

    /**
     * Dismisses only if the current dialog is still showing, then reports the click to the
     * tracking helper either way.
     */
    private void onCopyDialogConfirm(View view) {
        if (copyDialog != null) {
            if (copyDialog.isShowing()) {
                AppLogger.log("---------------点击了按钮");
                copyDialog.dismiss();
            }
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns "" in three cases: no primary clip, a null or empty clip, or a first item without
     * text; the first two also toast that the clipboard is empty. Only the first item is read.
     */
    public  String readClipboardText() {
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                // 非文本内容（如图片）时 getText() 为 null
                return item.getText() != null ? item.getText().toString() : "";
            } else {
                showToast("剪切板内容为空");
            }
        } else {
            showToast("剪切板内容为空");
        }
        return "";
    }

}
