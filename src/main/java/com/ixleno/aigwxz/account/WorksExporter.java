/*
 * Turns a saved record into a file under the works directory and hands it to another app.
 * exportRecord and exportRecordDocx first write the record's text as a .docx when it has no file
 * yet. They then send the path either to WeChat or to the system share chooser. On API 24 and
 * above files leave through the app's FileProvider. On older versions WeChat gets the path through
 * its SDK, and a dialog offers a help page when the SDK refuses the request.
 */
package com.ixleno.aigwxz.account;

import logging.core.util.AppLogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.network.requests.bean.RecordData;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.DocxWithMetadataUtils;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WorksExporter {
    private final static String TAG = "I\u4e28L1I";
    public final static String EXPORT_WX_PPT = "export_wx_ppt";

    private static WorksExporter instance;
    private ExportTarget pendingTarget;

    /**
     * Used for FileProvider lookups, permission grants and starting activities; getInstance
     * replaces it on every call, so the latest caller's context is the one used.
     */
    private Context appContext;

    public WorksExporter(Context context) {
        this.appContext = context;
    }

    /**
     * The FileProvider authority must be the package name plus ".fileprovider"; below API 24 a
     * plain file URI is used instead.
     */
    private void shareFile(String path) {
        File file = new File(path);

        Uri shareUri = null;

        // API >= 24 用 FileProvider 提供安全的 URI
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            shareUri = FileProvider.getUriForFile(
                    appContext,
                    appContext.getPackageName() + ".fileprovider",
                    file
            );
        } else {
            // Android 7.0 以下直接用 file:// URI
            shareUri = Uri.fromFile(file);
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The type is text/plain for every file, .docx included, and this type decides which apps
        // the chooser lists.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent = Intent.createChooser(shareIntent, "分享到:");
        appContext.startActivity(shareIntent);

    }

    // 判断文件是否是图片
    private static boolean isImage(String f) {
        // Decoding only the bounds reads the header without loading pixels; a file that is not a
        // decodable image leaves the sizes non-positive, so the result is false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private void sendToWX(String file, String txtFileName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            File f = new File(file);
            // A missing file is only logged; the user gets no message.
            if (!f.exists()) {
                AppLogger.error("sendToWX file not found: " + file);
                return;
            }

            Intent wechatIntent = new Intent(Intent.ACTION_SEND);
            String mimeType = getMimeType(f.getAbsolutePath());
            boolean isImage = mimeType != null && mimeType.startsWith("image/");
            if (isImage) {
                mimeType = "image/*";
            } else if (mimeType == null) {
                mimeType = "*/*";
            }
            wechatIntent.setType(mimeType);

            Uri uri = FileProvider.getUriForFile(
                    appContext,
                    appContext.getPackageName() + ".fileprovider",
                    f);
            wechatIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // ClipData carries the URI so the read grant applies to it as well as to EXTRA_STREAM;
            // the grantUriPermission call below also grants the target package directly.
            wechatIntent.setClipData(ClipData.newRawUri(f.getName(), uri)); // 继承打开权限
            wechatIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(appContext instanceof Activity)) {
                wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            wechatIntent.setPackage("com.tencent.mm");
            appContext.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION); // 赋权
            if (isImage) {
                wechatIntent.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"));
            }
            appContext.startActivity(wechatIntent);
        } else {
            // Below API 24 the raw file path goes to WeChat through its SDK instead of a content
            // URI.
            IWXAPI api = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");

            WXFileObject wxFileObject = new WXFileObject();
            wxFileObject.setFilePath(file);

            WXMediaMessage msg = new WXMediaMessage();
            msg.description = txtFileName;
            msg.mediaObject = wxFileObject;
            msg.mediaTagName = txtFileName;
            msg.title = txtFileName;
            // Restores a lost dot before txt: "notetxt" gets the title "note.txt", while the
            // description and tag keep the raw name.
            if (!txtFileName.endsWith(".txt")) {
                if (msg.title.endsWith("txt")) {
                    msg.title = txtFileName.substring(0, txtFileName.length() - 3) + ".txt";
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each send its own transaction tag.
            req.transaction = "file" + String.valueOf(System.currentTimeMillis());
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            // When sendReq returns false a dialog appears; both buttons report the click to
            // GravityEngine tracking, and the positive one opens a help page.
            if (!api.sendReq(req)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setTitle("微信导出失败");
                builder.setMessage("导出文件大于过大，需要直接从微信应用里面导出，是否查看导出教程?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://docs.example/app/android/help/zh_hans/export_help.html?app=andmbdq"));
                        appContext.startActivity(intent);
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
                    }
                });

                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * synchronized guards the lazy creation; the constructor is public too, so other instances can
     * exist apart from this shared one.
     */
    public synchronized static WorksExporter getInstance(Context context) {
        if (instance == null) {
            instance = new WorksExporter(context);
        } else {
            instance.appContext = context;
        }
        return instance;
    }

    public static String getMimeType(String path){
        String mimeType = getMime(path);
        if (mimeType == null && isImage(path)) {
            mimeType = "image/*";
        }
        return mimeType;
    }

    private static String getMime(String path) {
        Uri uri = Uri.fromFile(new File(path));
        // getFileExtensionFromUrl returns an empty string when it finds no extension, so the text
        // after the last dot serves as a fallback; a trailing dot, as in "a.", gives no extension
        // and a null type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.length() == 0) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1) {
                extension = path.substring(dot + 1);
            }
        }
        String mimeType = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * The record's text is written as a .docx only when the record has no file name or its file is
     * missing, and only when there is text. The record is then renamed to that file and its text
     * length updated. Otherwise the existing file is sent as it is.
     */
    public void exportRecord(ExportTarget to, RecordData dbRd) {
        AppLogger.debug(new Gson().toJson(dbRd));
        String worksDir = CommonConfig.getWorksPath();

        if (StringUtil.isEmpty(dbRd.getTxtFileName()) || !FileUtil.isExist(worksDir + dbRd.getTxtFileName())) {
            if (!StringUtil.isEmpty(dbRd.getText())) {
                dbRd.setTxtFileName(docxName(dbRd.getTxtFileName()));
                DocxWithMetadataUtils.saveDocxWithMetadata(worksDir + dbRd.getTxtFileName(), dbRd.getText());

                dbRd.setTextLength(dbRd.getText().length());
            }
        }
        AppLogger.debug(worksDir + dbRd.getTxtFileName());
        // Only ExportToWX and ExportToOther act here; the other targets fall to default and return
        // without exporting.
        switch (to) {
            case ExportToWX:
                //微信
                sendToWX(worksDir + dbRd.getTxtFileName(), dbRd.getTxtFileName());
                break;
            case ExportToOther:
                shareFile(worksDir + dbRd.getTxtFileName());
                break;
            default:
                break;
        }
    }


    /**
     * Runs the same steps as exportRecord: create the .docx if needed, then send it by target.
     */
    public void exportRecordDocx(ExportTarget to, RecordData dbRd) {
        AppLogger.debug(new Gson().toJson(dbRd));
        String worksDir = CommonConfig.getWorksPath();

        if (StringUtil.isEmpty(dbRd.getTxtFileName()) || !FileUtil.isExist(worksDir + dbRd.getTxtFileName())) {
            if (!StringUtil.isEmpty(dbRd.getText())) {
                dbRd.setTxtFileName(docxName(dbRd.getTxtFileName()));
                DocxWithMetadataUtils.saveDocxWithMetadata(worksDir + dbRd.getTxtFileName(), dbRd.getText());

                dbRd.setTextLength(dbRd.getText().length());
            }
        }
        AppLogger.debug(worksDir + dbRd.getTxtFileName());
        switch (to) {
            case ExportToWX:
                //微信
                sendToWX(worksDir + dbRd.getTxtFileName(), dbRd.getTxtFileName());
                break;
            case ExportToOther:
                shareFile(worksDir + dbRd.getTxtFileName());
                break;
            default:
                break;
        }
    }


    /**
     * The record's name with a .docx extension; a record without a name gets the current time, so
     * that no two such records share one file.
     */
    private static String docxName(String txtFileName) {
        String baseName = FileUtil.getFileNameNoEx(txtFileName);
        if (StringUtil.isEmpty(baseName)) {
            baseName = String.valueOf(System.currentTimeMillis());
        }
        return baseName + ".docx";
    }

    /**
     * Only ExportToWX and ExportToOther lead to an export in this class.
     */
    public enum ExportTarget {
        ExportToSD,
        ExportToQQ,
        ExportToWX,
        ExportToUStorage,
        ExportToOther
    }

}
