/*
 * Static helpers for the app's files: text is read as UTF-8 from assets or paths and written with
 * saveFile, names and extensions are cut out of paths or URLs, picked content URIs are copied into
 * the temp folder, and finished files are copied through MediaStore into the shared Movies,
 * Pictures or Downloads collections. Most methods report failure by returning "", 0, false or null
 * instead of throwing. saveImageFileToGallery, exportDoc and the WorksFileBean form of exportPPT
 * all end in saveToMediaStore. exportDoc does its writing on a new thread and reports back through
 * ExportCallback on the UI thread.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.ixleno.aigwxz.account.WorksExporter;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.requests.bean.WorksFileBean;
import com.ixleno.baseutils.util.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Files of the app: names and extensions, reading and writing text, the works folder, and copies
 * into the shared Downloads, Pictures and Movies collections.
 */
public class FileUtil {

    /**
     * Progress of exportDoc: onExportStart is called on the calling thread before the worker
     * starts, then exactly one of onExportFinish or onExportError is called on the UI thread.
     */
    public interface ExportCallback {
        void onExportStart();

        void onExportError(String msg);

        void onExportFinish();
    }

    /** The text of an asset file, "" when it cannot be read. */
    public static String readJson(Context context, String fileName) {
        // Any failure, a missing asset included, yields "", so callers cannot tell an unreadable
        // asset from an empty one.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (Exception e) {
            return "";
        }
    }

    /** The text of a file, "" when it cannot be read. */
    public static String readTxt(String path) {
        // As with readJson, a missing file and an empty file both give "".
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in chunks of up to 4096 chars. read returns -1 at the end,
     * which stops the loop. The caller opens and closes the stream.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) > 0) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    /** Writes the text to the file, appending or replacing; false when it fails. */
    public static boolean saveFile(String path, String content, boolean append) {
        File file = new File(path);
        // Parent folders are made first so a file in a new folder can be opened. getParentFile is
        // null for a bare name such as "a.txt", which is then resolved against the working
        // directory.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            // A null content writes nothing, so with append false the file is left empty.
            writer.write(content == null ? "" : content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Paths that StringUtil.isEmpty rejects give false without touching the file system.
     */
    public static boolean isExist(String path) {
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    /** The size in bytes, 0 when there is no such file. */
    public static long getFileSize(String path) {
        if (StringUtil.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    public static boolean delFile(String path) {
        // File.delete returns false for a missing file and for a folder that still has entries.
        return !StringUtil.isEmpty(path) && new File(path).delete();
    }

    /** Deletes everything inside the folder, keeping the folder itself. */
    public static void delAllFile(String dirPath) {
        if (StringUtil.isEmpty(dirPath)) {
            return;
        }
        // listFiles gives null when the path is not a readable folder, which ends the call without
        // deleting anything.
        File[] children = new File(dirPath).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete fails on a folder that still has
            // entries. The now-empty folder is then removed by the delete below.
            if (child.isDirectory()) {
                delAllFile(child.getAbsolutePath());
            }
            child.delete();
        }
    }

    /** The last part of a path or URL: "a/b/c.txt" gives "c.txt". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String clean = path;
        // Everything from the first ? on is dropped, so "h/a/b.png?x=1" gives "b.png". A path with
        // no slash comes back whole.
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        int slash = clean.lastIndexOf('/');
        return slash >= 0 ? clean.substring(slash + 1) : clean;
    }

    public static String extractFileName(String path) {
        return getFileName(path);
    }

    public static String getFileNameAndEx(String path) {
        return getFileName(path);
    }

    /** The name without its extension: "c.txt" gives "c". */
    public static String getFileNameNoEx(String name) {
        if (name == null) {
            return "";
        }
        // dot > 0 keeps a name that only starts with a dot: ".nomedia" stays ".nomedia", while
        // "a.b.c" gives "a.b".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileNameWithoutSuffix(String name) {
        // Takes a full path: "dir/c.txt" gives "c".
        return getFileNameNoEx(getFileName(name));
    }

    /** The extension in lower case without the dot: "c.TXT" gives "txt", "c" gives "". */
    public static String getExtensionName(String name) {
        // Going through getFileName means a dot in a folder name is ignored. A trailing dot, as in
        // "c.", gives "", while ".txt" gives "txt".
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getFileSuffix(String name) {
        return getExtensionName(name);
    }

    /** A new file name from the time and a random part, without extension. */
    public static String randomFileName() {
        // 14 digits of local time to the second, an underscore, then the first 8 characters of a
        // UUID, which are hex digits. Two calls in the same second differ only in the UUID part.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + "_"
                + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Creates the target's folders, then overwrites the target with the source's bytes through
     * FileChannel.transferTo. Gives false when either file cannot be opened or the copy throws.
     */
    public static boolean fileChannelCopy(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (FileChannel in = new FileInputStream(from).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            in.transferTo(0, in.size(), out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Where a work is kept: the works folder and its file name. */
    public static String getFileSavePath(WorksFileBean bean) {
        return bean.getFileLocalFileNamePath();
    }

    /** A new works record for a file of the given extension. */
    public static WorksFileBean creatMyWorksFileBean(String extension, String fileName) {
        // The title starts equal to the name. The creation time is the current epoch milliseconds
        // as a string, and the type comes from fileTypeOf.
        WorksFileBean bean = new WorksFileBean();
        bean.setFileName(fileName);
        bean.setFileTitle(fileName);
        bean.setCreatTime(String.valueOf(System.currentTimeMillis()));
        bean.setFileType(fileTypeOf(extension));
        return bean;
    }

    /** A works record for a picked file, its name made unique in the works folder. */
    public static WorksFileBean saveImportFile(String path, String fileName) {
        // Nothing is copied here: only the name in the works folder is made unique, and the size
        // is read from the source path. On a clash the current milliseconds go before the
        // extension, which getExtensionName lowercases, so "Plan.PDF" becomes "Plan_<ms>.pdf"
        // while the title stays "Plan.PDF".
        String name = fileName;
        if (isExist(CommonConfig.getWorksPath() + name)) {
            name = getFileNameNoEx(fileName) + "_" + System.currentTimeMillis()
                    + (getExtensionName(fileName).isEmpty() ? "" : "." + getExtensionName(fileName));
        }
        // The type comes from the picked file's own extension, not from the renamed one.
        WorksFileBean bean = creatMyWorksFileBean(getExtensionName(fileName), name);
        bean.setFileTitle(fileName);
        bean.setFileSize(getFileSize(path));
        return bean;
    }

    /** 1 pdf, 2 doc, 3 excel, 4 ppt, 5 txt, 7 picture (the WorksFileBean file types). */
    private static int fileTypeOf(String extension) {
        // Matching ignores case. Null and every unlisted extension, images included, fall through
        // to 7.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "pdf":
                return 1;
            case "doc":
            case "docx":
                return 2;
            case "xls":
            case "xlsx":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "txt":
                return 5;
            default:
                return 7;
        }
    }

    /** The file path behind a picked document, copying it into the temp folder if needed. */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: URIs already name a path and are returned as they are, without a copy.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        // The display name is best effort: a failed, empty or throwing query leaves name null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name != null) {
            // Only the last path segment is kept, so the copy is written directly in the temp
            // folder even when the display name holds slashes.
            name = new File(name).getName();
        }
        // Names that are empty or that refer to a folder are replaced by a random one that has no
        // extension.
        if (StringUtil.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = randomFileName();
        }
        // The name is appended straight to the temp path, and an existing file of that name is
        // overwritten.
        File copy = new File(CommonConfig.getTmpPath() + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A null stream from the resolver gives null, as does any read or write error below.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the file into the shared collection for its type (Movies, Pictures or Downloads)
     * and returns whether it worked.
     */
    public static boolean saveToMediaStore(Context context, String path, String mimeType) {
        // mimeType must be non-null: it is read before the try block, so null throws instead of
        // returning false.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri collection;
        String folder;
        // The MIME prefix picks the collection. "video/mp4" goes to Movies and "image/png" to
        // Pictures. Anything else, such as a .docx type, goes to Downloads, or before Q to the
        // generic external Files collection.
        if (mimeType.startsWith("video/")) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_MOVIES;
        } else if (mimeType.startsWith("image/")) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_PICTURES;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_DOWNLOADS;
        } else {
            collection = MediaStore.Files.getContentUri("external");
            folder = Environment.DIRECTORY_DOWNLOADS;
        }
        // RELATIVE_PATH exists only from Q on. On older versions folder goes unused and the
        // location is left to MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        }
        try {
            // insert creates the entry first, and its output stream is then filled with the file's
            // bytes in 8 KB chunks.
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Reached only after both streams closed without an exception.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveImageFileToGallery(Context context, File file) {
        // A missing or unknown extension falls back to image/jpeg. A known non-image extension
        // such as "txt" gives text/plain, which saveToMediaStore sends to Downloads.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionName(file.getName()));
        return saveToMediaStore(context, file.getAbsolutePath(), mime == null ? "image/jpeg" : mime);
    }

    /** Downloads the URL into dirPath/fileName; onSaved runs on the UI thread once the file is written. */
    public static void downloadFile(Activity activity, String url, String dirPath, String fileName, Runnable onSaved) {
        try {
            // new URL throws for a malformed address; that lands in the catch below and shows the
            // same failure toast. dirPath and fileName go to DownloadUtil unchanged.
            DownloadUtil.get().download(new URL(url), dirPath, fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Posted through runOnUiThread, so onSaved runs on the UI thread whichever
                    // thread reports success.
                    activity.runOnUiThread(onSaved);
                }

                @Override
                public void onDownloadFailed(String msg) {
                    ToastUtil.showToast(activity, "下载失败：" + msg);
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(activity, "下载失败：" + e.getMessage());
        }
    }

    /** Writes the text as a .docx into the works folder and copies it to Downloads. */
    public static void exportDoc(String text, Activity activity, ExportCallback callback) {
        // Runs on the caller's thread before the worker starts, so it can touch views directly.
        callback.onExportStart();
        new Thread(() -> {
            String path = CommonConfig.getWorksPath() + randomFileName() + ".docx";
            // && skips the MediaStore copy when the .docx could not be written. A written .docx
            // stays in the works folder under its random name even if the copy fails.
            boolean saved = DocxWithMetadataUtils.saveDocxWithMetadata(path, text)
                    && saveToMediaStore(activity, path,
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            // The outcome is handed back on the UI thread, where both the toast and the callback
            // run.
            activity.runOnUiThread(() -> {
                if (saved) {
                    ToastUtil.showToast(activity, "已导出到下载目录");
                    callback.onExportFinish();
                } else {
                    callback.onExportError("文件写入失败");
                }
            });
        }).start();
    }

    /** The export chooser: 保存到手机 or 分享到微信; the listener gets the picked target's ordinal and does the download itself. */
    public static void exportPPT(Activity activity, ItemsClickListener listener) {
        // targets must stay in the same order as the row labels, because which, the tapped row's
        // index, indexes this array.
        WorksExporter.ExportTarget[] targets = {WorksExporter.ExportTarget.ExportToSD, WorksExporter.ExportTarget.ExportToWX};
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"保存到手机", "分享到微信"}, (dialog, which) -> listener.onItemsClick(targets[which].ordinal()))
                .show();
    }

    /** Copies a finished work into the shared Downloads. */
    public static void exportPPT(Activity activity, WorksFileBean bean) {
        // Runs on the calling thread. The MIME type taken from the bean decides the collection, as
        // in saveToMediaStore.
        boolean saved = saveToMediaStore(activity, getFileSavePath(bean), bean.getReturnsTheTypeBasedOnTheSuffixName());
        ToastUtil.showToast(activity, saved ? "已导出到下载目录" : "导出失败");
    }
}
