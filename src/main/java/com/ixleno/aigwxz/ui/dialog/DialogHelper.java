/*
 * Static entry points for the app's standard dialogs. Confirmations come in two forms: showConfirm
 * with a Context builds a TwoButtonDialog, while the Activity overloads go through confirm, which
 * fills the dialog_statement layout inside a centred BottomDialog. Photo choices open the media
 * picker or the camera activity. downloadFile pairs a non-cancelable progress dialog with
 * DownloadUtil and posts every update back to the activity's main thread. Several methods are
 * aliases that forward to one implementation.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.DownloadUtil;
import com.ixleno.aigwxz.xzui.activity.tools.CameraActivity2;

import java.io.File;
import java.net.URL;
import java.util.Locale;

/**
 * The app's stock dialogs: confirmations, the agreement prompt before login, one-button notices,
 * the photo picker, the declaration, and a download with its progress.
 */
public final class DialogHelper {
    /** Request code of the photo picker; callers read "select_result" in onActivityResult. */
    public static final int REQUEST_PICK_PHOTO = 66;

    private DialogHelper() {
    }

    public static void showConfirm(Context context, String title, String message, String confirmText,
                                   String cancelText, TwoButtonDialog.ConfirmListener listener) {
        new TwoButtonDialog(context, title, message, confirmText, cancelText, listener).show();
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
                                         String cancelText, TwoButtonDialog.ConfirmListener listener) {
        // Forwards to showConfirm unchanged.
        showConfirm(context, title, message, confirmText, cancelText, listener);
    }

    /** 确定/取消 on a message; 确定 closes the dialog and calls the listener. */
    public static void showConfirmDialog(Activity activity, String message, BottomDialog.ConfirmListener listener) {
        confirm(activity, "温馨提示", message, "确定", "取消", listener);
    }

    public static void showExitDialog(Activity activity, BottomDialog.ConfirmListener listener) {
        confirm(activity, "温馨提示", "确定要退出吗？", "确定", "取消", listener);
    }

    /** Asks to accept the user agreement and privacy policy; agreeing calls the listener. */
    public static void showConfirm(Activity activity, BottomDialog.ConfirmListener listener) {
        // Uses 同意 and 不同意 as the button texts; declining only closes the dialog.
        confirm(activity, "温馨提示", "请阅读并同意《用户协议》与《隐私协议》", "同意", "不同意", listener);
    }

    public static void showAgreement(Activity activity, BottomDialog.ConfirmListener listener) {
        showConfirm(activity, listener);
    }

    public static void showAgreementDialog(Activity activity, BottomDialog.ConfirmListener listener) {
        showConfirm(activity, listener);
    }

    private static void confirm(Activity activity, String title, String message, String confirmText,
                                String cancelText, BottomDialog.ConfirmListener listener) {
        // Builds and shows the dialog in one pass; the texts are set through the builder's views,
        // which exist because setContentView has already inflated the layout.
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setContentView(R.layout.dialog_statement)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        ((TextView) builder.findViewById(R.id.m_title_tv)).setText(title);
        ((TextView) builder.findViewById(R.id.content)).setText(message);
        ((TextView) builder.findViewById(R.id.agreement)).setText(confirmText);
        ((TextView) builder.findViewById(R.id.disagreement)).setText(cancelText);
        // The dialog is dismissed before the listener runs, so the listener receives a dialog that
        // is already closed. Declining, the back key or an outside tap only close it, and the
        // listener never hears of them.
        builder.setOnClickListener(R.id.agreement, (dialog, view) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm(dialog, view);
                    }
                })
                .setOnClickListener(R.id.disagreement, (dialog, view) -> dialog.dismiss())
                .show();
    }

    /** A notice with one 知道了 button. */
    public static void showMessageDialog(Context context, String message) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleText("温馨提示");
        dialog.setMessage(message);
        // Passing 0, 0 and null keeps the layout's button look and the default close-on-tap
        // behaviour.
        dialog.setButton("知道了", 0, 0, null);
        dialog.show();
    }

    public static void show(Context context, String message) {
        showMessageDialog(context, message);
    }

    /** Opens the picker for one picture; the result comes back to the activity under REQUEST_PICK_PHOTO. */
    public static void showPhotoPicker(Activity activity) {
        Intent intent = new Intent(activity, PickerActivity.class);
        // The select_mode and max_select_count extras limit the picker to a single selection.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /** The photo sheet: the album choice opens the picker, 拍照 the camera. */
    public static void showPhotoDialog(Activity activity) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setContentView(R.layout.dialog_select_image)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        builder.setOnClickListener(R.id.iv_close, (dialog, view) -> dialog.dismiss())
                .setOnClickListener(R.id.tv_album_addition, (dialog, view) -> {
                    // Each choice closes the sheet first so it is not left behind the next screen.
                    dialog.dismiss();
                    showPhotoPicker(activity);
                })
                .setOnClickListener(R.id.tv_photo_add, (dialog, view) -> {
                    dialog.dismiss();
                    // Started without a request code, so unlike the album choice nothing comes
                    // back through onActivityResult.
                    activity.startActivity(new Intent(activity, CameraActivity2.class));
                })
                .show();
    }

    public static void showDeclarationDialog(Activity activity) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setContentView(R.layout.dialog_declaration_dialog)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // Apart from the back key and an outside tap, only tv_apply closes it; there is no
        // callback.
        builder.setOnClickListener(R.id.tv_apply, (dialog, view) -> dialog.dismiss()).show();
    }

    /**
     * Downloads url into the works folder under fileName with a progress dialog; the listener hears
     * the outcome on the main thread after the dialog closes.
     */
    public static void downloadFile(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(activity)
                .setContentView(R.layout.dialog_download)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Looked up before show(); the views already exist because the builder inflated the
        // layout.
        ProgressBar progressBar = builder.findViewById(R.id.progress_bar);
        TextView progressText = builder.findViewById(R.id.progress_tv);
        // The dialog appears before the URL is parsed, so a malformed URL shows it briefly, then
        // closes it and reports the exception message synchronously on the calling thread.
        builder.show();
        URL target;
        try {
            target = new URL(url);
        } catch (Exception e) {
            builder.dismiss();
            listener.onDownloadFailed(e.getMessage());
            return;
        }
        // Saves into CommonConfig.getWorksPath() under the given name. The anonymous listener
        // relays DownloadUtil's callbacks to the caller's listener and passes on only the
        // exception's message on failure.
        DownloadUtil.get().download(target, CommonConfig.getWorksPath(), fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                // Every callback is posted with runOnUiThread, so the views and the caller's
                // listener are touched on the main thread whichever thread DownloadUtil calls
                // from.
                activity.runOnUiThread(() -> {
                    progressBar.setProgress(progress);
                    // Locale.US keeps ASCII digits, so a progress of 42 shows as 42%.
                    progressText.setText(String.format(Locale.US, "%d%%", progress));
                });
            }

            @Override
            public void onDownloadSuccess(File file) {
                activity.runOnUiThread(() -> {
                    builder.dismiss();
                    listener.onDownloadSuccess(file);
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                activity.runOnUiThread(() -> {
                    builder.dismiss();
                    listener.onDownloadFailed(e.getMessage());
                });
            }
        });
    }
}
