/*
 * Hosts a WebView that shows a PPT page and links it to native code in both directions: native
 * code calls page functions through javascript: URLs, and the page calls back through the JsBridge
 * object and a BlobDownloader, both registered in initWebView. The arguments from newInstance
 * decide the mode. With empty params the page previews a template or record, which loadJosn
 * answers with an encrypted request; otherwise it runs a generation flow, where user info is sent
 * and endFlow reports the result. Exporting is a round trip: handleCommand opens the export
 * dialog, an option asks the page to startDownload, and the page returns a file URL. PDF and image
 * options convert that URL remotely, then save or share downloads the result. The int state field
 * tracks this flow, the host reads it through getState, and it blocks a second export while one is
 * running.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.web.BlobDownloader;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.WorksExporter;
import com.ixleno.aigwxz.api.DocumentConvertApi;
import com.ixleno.aigwxz.api.PdfUtils;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.RecordData;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.Base64DES;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.DownloadUtil;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.ProgressWheel;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.aigwxz.xzui.activity.home.PPTPreviewActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import logging.core.util.AppLogger;

import java.io.File;
import java.util.ArrayList;

public class PPTWebViewFragment extends BaseFragment {


    /**
     * Set in initViews and nulled in onDestroy; every callback that can arrive late checks it for
     * null together with isDetached and getActivity before touching views.
     */
    private WebView webView;

    /**
     * Filled from the arguments in initWebView; url falls back to the remote config preview URL
     * when empty, and mainIdea is cut to at most 18 characters because it becomes the base name of
     * every exported file.
     */
    String url;
    String mainIdea;
    /**
     * Non-empty params means a generation flow (sendUserInfoToWeb, analytics and refresh events in
     * endFlow); empty means preview mode handled in loadJosn.
     */
    String params;
    String templateId;
    String taskId;
    String outlineId;
    private RelativeLayout loadingLayout;
    private ProgressWheel progressWheel;

    private TextView toastText;
    /**
     * Flow marker as set in this class: -1 initial, 0 user info sent to the page, 1 flow ended
     * with code 200 or a save download failed, 2 page reported an error, 3 a save or share
     * download is running (handleCommand refuses to open the dialog), 4 a download finished.
     */
    private int state = -1;
    /**
     * Kept as separate fields because the download progress dialog can appear while the export
     * dialog is still open; onComplete dismisses and nulls both so the next export builds new
     * ones.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> exportDialog;
    private BottomDialog.Builder<BottomDialog.Builder<?>> downloadDialog;

    /**
     * exportFilePath is what save/share actually downloads; fileUrl is the raw URL the page
     * returned and only gates those buttons; localPath and imgPath cache the PDF and image
     * conversion results so a repeated export of the same kind skips the remote conversion.
     */
    String exportFilePath;
    String fileUrl;
    String localPath;
    String imgPath;

    private LinearLayout exportLayout;
    private LinearLayout saveLayout;
    private LinearLayout buttonLayout;
    private TextView titleText;
    private TextView pptTitleText;
    private TextView tipText;
    private ImageView fileIcon;

    private ProgressBar downloadProgressBar;
    private TextView progressText;
    /**
     * exportType selects what startDownload does with the page's file URL: 1 converts to PDF, 2
     * uses it as is, 3 converts to images. downloadType picks the follow-up after a download: 0
     * shares via WorksExporter, 1 shows the saved path.
     */
    private int exportType = 0;
    private int downloadType = -1;

    /**
     * The bundle keys here must match the ones read in initWebView; params is stored under "key".
     */
    public static PPTWebViewFragment newInstance(String url, String mainIdea, String params, String templateId, String taskId, String outlineId) {
        Bundle bundle = new Bundle();
        bundle.putString("PPTUrl", url);
        bundle.putString("MainIdea", mainIdea);
        bundle.putString("key", params);
        bundle.putString("TemplateId", templateId);
        bundle.putString("mTaskId", taskId);
        bundle.putString("OutlineId", outlineId);
        PPTWebViewFragment fragment = new PPTWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //导出dialog
    @SuppressLint("NotifyDataSetChanged")
    private void showExportDialog(Activity mActivity) {
        // A new builder is made on every call, so the view fields below always point at the
        // currently shown dialog; the layout starts with the export options visible and the save
        // section hidden.
        exportDialog = new BottomDialog.Builder<>(mActivity);
        exportDialog.setLayout(R.layout.dialog_export_ppt)
                .setGravity(Gravity.BOTTOM)
                .setAnimation(R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        exportLayout = exportDialog.findViewById(R.id.m_export_ll);
        saveLayout = exportDialog.findViewById(R.id.m_save_ll);
        buttonLayout = exportDialog.findViewById(R.id.m_btn_ll);
        titleText = exportDialog.findViewById(R.id.m_title);
        pptTitleText = exportDialog.findViewById(R.id.m_title_ppt);
        tipText = exportDialog.findViewById(R.id.m_tip);
        fileIcon=exportDialog.findViewById(R.id.m_file_iv);
        exportDialog.setOnClickListener(R.id.m_pdf_ll, this::onPdfExportClick);
        exportDialog.setOnClickListener(R.id.m_ppt_ll, this::onPptExportClick);
        exportDialog.setOnClickListener(R.id.m_img_ll, this::onImgExportClick);
        exportDialog.setOnClickListener(R.id.m_save_phone, this::onSaveToPhoneClick);
        exportDialog.setOnClickListener(R.id.m_share_wx, this::onShareWxClick);
        exportDialog.setOnClickListener(R.id.m_close_iv, (baseDialog, v) -> {
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        });
        exportDialog.show();
    }

    /**
     * Asks the page to produce the file; the page answers through JsBridge.startDownload, which
     * sees exportType 1 and runs the PDF conversion. The buttons stay hidden and the tip shows
     * until that conversion finishes.
     */
    private void onPdfExportClick(BottomDialog dialog, View v) {
        if (dialog != null) {
            exportType = 1;
            webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            // The ".pptx" name is only a placeholder until startDownload sets the real extension
            // of the converted file.
            pptTitleText.setText(mainIdea + ".pptx");
        }
    }

    /**
     * Unlike the PDF and image options, the buttons are left visible and no tip is shown, because
     * for type 2 startDownload just copies the page's URL into exportFilePath without conversion.
     */
    private void onPptExportClick(BottomDialog dialog, View v) {
        if (dialog != null) {
            exportType = 2;
            webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            pptTitleText.setText(mainIdea + ".pptx");
            AppLogger.log("startDownloading");

        }
    }

    /**
     * Same flow as the PDF option, but startDownload sees exportType 3 and converts to images
     * instead.
     */
    private void onImgExportClick(BottomDialog dialog, View v) {
        if (dialog != null) {
            exportType = 3;
            webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            pptTitleText.setText(mainIdea + ".pptx");
        }
    }

    /**
     * Marks the download as running (state 3) before it starts, so handleCommand will not reopen
     * the dialog; nothing happens until the page has delivered fileUrl through startDownload.
     */
    private void onSaveToPhoneClick(BottomDialog dialog, View v) {
        if (dialog != null) {
            state = 3;
            downloadType = 1;
            if (fileUrl != null) {
                downloadExportFile(exportFilePath);
            }
        }
    }

    /**
     * Identical to saving except downloadType 0, which makes the success handler hand the file to
     * WorksExporter instead of showing the path.
     */
    private void onShareWxClick(BottomDialog dialog, View v) {
        if (dialog != null) {
            state = 3;
            downloadType = 0;
            if (fileUrl != null) {
                downloadExportFile(exportFilePath);
            }
        }
    }

    /**
     * The extension is taken from the source path, so a converted file named like "abc.pdf" is
     * saved as mainIdea + ".pdf".
     */
    private void downloadExportFile(String filePath) {
        String fileEx = FileUtil.getExtensionName(filePath);
        DialogHelper.downloadFile(requireActivity(), filePath, mainIdea + "." + fileEx, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The download can finish after the fragment is gone; stop before touching the
                // activity in that case.
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                state = 4;
                String absolutePath = file.getAbsolutePath();
                showToast(getString(R.string.导出成功_) + absolutePath);
                try {
                    ContentResolver resolver = requireActivity().getContentResolver();
                    ContentValues values = new ContentValues();
                    // Registers the saved file in the MediaStore, then the broadcast below asks
                    // the media scanner to scan the works directory; a failed insert is only
                    // logged so the scan and follow-up still run.
                    values.put(MediaStore.MediaColumns.DATA, absolutePath);
                    values.put(MediaStore.MediaColumns.TITLE, file.getName());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
                    resolver.insert(MediaStore.Files.getContentUri("external"), values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                requireActivity().sendBroadcast(intent);
                AppLogger.log("mDownloadType = " + downloadType);
                // downloadType was set by the save or share button that started this download.
                if (downloadType == 0) {
                    RecordData mRecordData = new RecordData();
                    mRecordData.setTxtFileName(FileUtil.getFileNameAndEx(absolutePath));
                    WorksExporter.getInstance(requireActivity()).exportRecord(WorksExporter.ExportTarget.ExportToWX, mRecordData);
                } else {
                    showMessage(getString(R.string.保存成功_路径_) + absolutePath);
                }
            }

            @Override
            public void onDownloadFailed(String error) {
                // Resets state from 3 so handleCommand lets the user try again.
                state = 1;
                showToast(getString(R.string.导出失败_) + error);
            }
        });
    }


    /**
     * Looks up only the views that live in the fragment layout; the dialog views are bound
     * separately each time their dialog is built.
     */
    private void initViews(View root) {
        loadingLayout = root.findViewById(R.id.loading_layout);
        webView = root.findViewById(R.id.webView1);
        progressWheel = root.findViewById(R.id.progress_wheel);

        toastText = root.findViewById(R.id.toast_tv);


    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is set up here rather than later because initWebView needs the views bound
        // by initViews and registers the bridges before the first load.
        View mRoot = inflater.inflate(R.layout.fragment_ppt_webview, null);
        initViews(mRoot);
        RxBus.get().register(this);
        initWebView();
        return mRoot;
    }

    /**
     * Reads the arguments, resets all stored web data, configures settings and clients, registers
     * both JavaScript bridges and finally loads the URL; the bridges must be added before loadUrl
     * so the page can reach them from its first script.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("PPTUrl");
            mainIdea = bundle.getString("MainIdea");
            params = bundle.getString("key");
            templateId = bundle.getString("TemplateId");
            taskId = bundle.getString("mTaskId");
            outlineId = bundle.getString("OutlineId");
            // Example: a 25-character mainIdea keeps its first 18 characters; null or empty values
            // are left untouched.
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                AppLogger.log("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }
        AppLogger.log("urlString = " + url + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = " + templateId);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        //清除网页访问留下的缓存
        WebStorage.getInstance().deleteAllData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        progressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5F));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDetached()) {
                    return;
                }
                // The loading overlay stays visible for every progress value below 100 and hides
                // only when the page reports full progress.
                if (100 == newProgress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AppLogger.log("onReceivedError " + error.getDescription().toString());
                }
            }

            // Returning true stops every navigation the page itself starts, so the WebView stays
            // on the URL loaded by this method; loadUrl calls from native code do not pass through
            // this callback.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppLogger.log("url: " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.log("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }

        };
        webView.setWebViewClient(mWebViewClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (TextUtils.isEmpty(url) || isDetached() || getActivity() == null) {
                    return;
                }
                AppLogger.log("url：" + url);
                if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> reaso = new ArrayList<>();
                    reaso.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(requireActivity(), reaso, permission);
                    return;
                }
                // A blob URL only exists inside the page, so the BlobDownloader script is injected
                // to read it there and pass the data back through the "Android" interface; plain
                // http URLs are downloaded natively as mainIdea + ".pptx".
                if (url.startsWith("blob")) {
                    AppLogger.log("filename：" + mainIdea);
                    webView.loadUrl(BlobDownloader.buildBlobScript(url, mimeType, mainIdea));
                } else if (url.startsWith("http")) {
                    DialogHelper.downloadFile(requireActivity(), url, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                        }

                        @Override
                        public void onDownloadFailed(String error) {
                            showToast(getString(R.string.导出失败_) + error);
                        }
                    });
                }
            }
        });
        // Receives the blob data from the injected script and reports progress through this
        // callback, which drives the download dialog and the final save or share.
        BlobDownloader blobDownloader = new BlobDownloader(requireContext());
        blobDownloader.setDownloadCallback(new BlobDownloader.DownloadCallback() {

            @Override
            public void onStart() {
                AppLogger.log("downloadStart");
                // The dialog is built once per download cycle; if it already exists only the bar
                // is reset to 0, so a second blob download reuses the same dialog.
                post(() -> {
                    // 创建 dialog (its own field: the export dialog may still be open)
                    if (downloadDialog == null) {
                        downloadDialog = new BottomDialog.Builder<>(requireContext());
                        downloadDialog.setLayout(R.layout.dialog_download)
                                .setGravity(Gravity.CENTER)
                                .setAnimation(R.style.IOSAnimStyle)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false);
                        downloadProgressBar = downloadDialog.findViewById(R.id.progress_bar);
                        progressText = downloadDialog.findViewById(R.id.progress_tv);

                        downloadDialog.show();

                    } else {
                        downloadProgressBar.setProgress(0);
                    }

                });
            }

            @Override
            public void onProgress(int progress) {
                AppLogger.log("downloadProgress = " + progress);
                post(() -> {
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(progress);
                        // Shows the percentage, e.g. progress 42 becomes "42%"; the null check
                        // covers progress arriving before onStart has built the dialog.
                        progressText.setText(String.format("%d%%", progress));
                    }
                });
            }

            @Override
            public void onComplete(String filePath) {
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                // State 4 lets handleCommand open the export dialog again; both dialogs are
                // dismissed and nulled so the next onStart and showExportDialog build fresh ones.
                state = 4;
                dismissMessageDialog();
                post(() -> {
                    if (exportDialog != null) {
                        exportDialog.dismiss();
                        exportDialog = null;
                    }
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                });
                AppLogger.log("mDownloadType = " + downloadType);
                if (downloadType == 0) {
                    RecordData mRecordData = new RecordData();
                    mRecordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                    WorksExporter.getInstance(requireActivity()).exportRecord(WorksExporter.ExportTarget.ExportToWX, mRecordData);
                } else {
                    showMessage(getString(R.string.保存成功_路径_) + filePath);
                }
            }
        });
        // The JavaScript names "Android" and "trans_obj" are what the page scripts call; renaming
        // either breaks the page's callbacks.
        webView.addJavascriptInterface(blobDownloader, "Android");
        webView.addJavascriptInterface(new PPTWebViewFragment.JsBridge(), "trans_obj");
        if (StringUtil.isEmpty(url)) {
            url = RemoteConfig.getInstance().getPptPreviewUrl();
        }
        AppLogger.log("mUrl = " + url);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        // The layout margins are kept only for URLs with the prefix checked here; for all other
        // pages they are zeroed so the WebView fills its area.
        if (!url.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(layoutParams);
        }
        webView.loadUrl(url);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Calls the page's edit function only for a logged-in user; otherwise opens login and does
     * nothing in the page.
     */
    public void executeEdit() {
        if (null == webView || isDetached() || getActivity() == null) {
            return;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            webView.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Entry point for host commands. It checks the view and permission first, then refuses while a
     * download is running (state 3). Only "export_wx_ppt" is handled; other commands are ignored.
     */
    public void handleCommand(String cmd) {
        if (null == webView || isDetached() || getActivity() == null) {
            return;
        }

        if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> reaso = new ArrayList<>();
            reaso.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), reaso, permission);
            return;
        }

        if (state == 3) {
            showMessageDialog(R.string.请耐心等待);
            return;
        }
        switch (cmd) {
            case "export_wx_ppt":
                showExportDialog(requireActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Gson encodes the string as a quoted, escaped JavaScript literal, e.g. params abc becomes
     * sendUserInfo("abc"). State 0 marks the generation as started, and the toast text stays
     * visible until endFlow hides it.
     */
    private void sendUserInfoToWeb(String params) {
        if (null == webView || isDetached() || getActivity() == null) {
            return;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            state = 0;
            webView.loadUrl("javascript:sendUserInfo(" + new Gson().toJson(params) + ")");
            toastText.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void getUserInfos() {
            AppLogger.log("getUserInfos");
        }

        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            AppLogger.log("loadSuccess code = " + code + ";message = " + message);
            post(() -> {
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                Activity activity = requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) activity).refreshButtonState();
                }
            });

        }

        @JavascriptInterface
        public void loadJosn(String type) {
            AppLogger.log("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            post(() -> {
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                //预览
                if (StringUtil.isEmpty(params)) {
                    ParamsInfos previewParams = new ParamsInfos();
                    if ("0".equals(type)) {
                        previewParams.cmd = "previewTemplate";
                    } else if ("2".equals(type)) {
                        previewParams.cmd = "pptRecordJson";
                    }
                    ParamsInfos baseParams = new ParamsInfos();
                    previewParams.base = baseParams;
                    baseParams.sha1 = "646a35a531e6590ec30d5993d903a8d2015a2347";
                    //当前登录用户id
                    baseParams.userid = UserSession.getInstance().userId;
                    // Logged-in users send their token in the deviceid field; guests send the
                    // device id instead.
                    String deviceId = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().token : Utils.getDeviceId(requireActivity());
                    //设备id
                    baseParams.deviceid = deviceId;
                    //sessionId
                    baseParams.sid = "";
                    //设备类型
                    baseParams.osid = "android";
                    //语言
                    baseParams.lg = "zh_hans";
                    //渠道id
                    baseParams.df = Utils.getAppChannel();
                    //版本号
                    previewParams.base.version = Utils.getVersionName();
                    previewParams.base.ua = DeviceInfo.getInstance().userAgent;
                    //网络类型 wifi net
                    previewParams.base.ap = "wifi";
                    //接口api版本
                    previewParams.base.apiVersion = "2";
                    previewParams.base.appId = "andmbdq";
                    ParamsInfos taskParams = new ParamsInfos();
                    previewParams.param = taskParams;
                    taskParams.templateId = templateId;
                    taskParams.taskId = taskId;
                    taskParams.outlineId = outlineId;

                    // The request has three parts, base (identity, device and app info), param
                    // (template, task and outline ids from the arguments) and cmd, serialized by
                    // Gson and then encrypted with a different key per type. It is passed inside
                    // single quotes, so the encrypted text must not contain one.
                    String para = new Gson().toJson(previewParams);
                    if ("0".equals(type)) {
                        String encode = Base64DES.encrypt2(para, "1059");
                        webView.loadUrl("javascript:getPreviewJSON('" + encode + "')");
                    } else if ("2".equals(type)) {
                        String encode = Base64DES.encrypt2(para, "1061");
                        webView.loadUrl("javascript:previewWorkID('" + encode + "')");
                    }
                } else {
                    sendUserInfoToWeb(params);
                }
            });

        }

        @JavascriptInterface
        public void error(int code, String message) {
            AppLogger.log("error ::code " + code + ";message = " + message);
            state = 2;
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            AppLogger.log("endFlow ::code " + code + ";message = " + message);
            post(() -> {
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                Activity mActivity = getActivity();
                if (200 == code) {
                    state = 1;
                    Activity activity = requireActivity();
                    if (activity instanceof PPTPreviewActivity) {
                        ((PPTPreviewActivity) activity).refreshButtonState();
                    }
                    if (!StringUtil.isEmpty(params)) {
                        UmengUtil.useEvent("", "PPT生成成功");
                    }
                } else {
                    state = 2;
                    showToast(message);
                    if (message.contains("次数已用完")) {
                        startActivity(new Intent(mActivity, ChargeActivity.class));
                        mActivity.finish();
                        return;
                    }
                    UmengUtil.useEventMap(code + "", UserSession.getInstance().userId, message);
                }
                toastText.setVisibility(View.GONE);

                if (StringUtil.isNotEmpty(params)) {
                    RefreshEvent tabEvent = new RefreshEvent("HOME_INDEX");
                    tabEvent.index = HomeActivity.TAB_MATERIALS;
                    RxBus.get().post("refresh", tabEvent);
                    RefreshEvent refreshEvent = new RefreshEvent("SHOW_MY_WORK");
                    RxBus.get().post("refresh", refreshEvent);
                }
            });

        }

        @JavascriptInterface
        public void exportFile(int code, String message) {
            AppLogger.log("exportFile ::code " + code + ";message = " + message);

        }

        @JavascriptInterface
        public void startDownload(String fileUrl) {
            post(() -> {
                if (null == webView || isDetached() || getActivity() == null) {
                    return;
                }
                PPTWebViewFragment.this.fileUrl = fileUrl;
                if (exportType == 1) {
                    String pdf = PdfUtils.getDocTypeName(5);
                    // A PDF converted earlier is reused: the dialog is switched straight to the
                    // buttons and nothing is converted again.
                    if (localPath != null) {
                        final String ex = FileUtil.getExtensionName(localPath);
                        buttonLayout.setVisibility(View.VISIBLE);
                        tipText.setVisibility(View.GONE);
                        fileIcon.setImageResource(R.mipmap.ic_export_pdf);
                        pptTitleText.setText(mainIdea + "." + ex);
                        exportFilePath = localPath;
                        return;
                    }
                    DocumentConvertApi.convertWord(fileUrl, pdf, new DocumentConvertApi.ConvertListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(String resultUrl) {
                            post(() -> {
                                final String ex = FileUtil.getExtensionName(resultUrl);
                                buttonLayout.setVisibility(View.VISIBLE);
                                tipText.setVisibility(View.GONE);
                                fileIcon.setImageResource(R.mipmap.ic_export_pdf);
                                pptTitleText.setText(mainIdea + "." + ex);
                                exportFilePath = resultUrl;
                                localPath = resultUrl;
                                // The host activity's buttons are refreshed once a converted file
                                // is ready.
                                notifyPreviewActivity();
                            });
                        }

                        @Override
                        public void onFail(String errorCode, String errorMessage) {
                            post(() -> {
                                showToast(errorMessage);
                                exportDialog.dismiss();
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                            post(() -> {
                                showToast(errorMessage);
                                exportDialog.dismiss();
                            });
                        }
                    });
                } else if (exportType == 2) {
                    // The PPTX option needs no conversion; the page's URL is downloaded as it is,
                    // and the buttons were never hidden for this type.
                    exportFilePath = fileUrl;

                } else if (exportType == 3) {
                    String img = PdfUtils.getDocTypeName(6);
                    // Same caching as for PDF, using imgPath for the image conversion result.
                    if (imgPath != null) {
                        final String ex = FileUtil.getExtensionName(imgPath);
                        buttonLayout.setVisibility(View.VISIBLE);
                        tipText.setVisibility(View.GONE);
                        fileIcon.setImageResource(R.mipmap.ic_export_img);
                        pptTitleText.setText(mainIdea + "." + ex);
                        exportFilePath = imgPath;
                        return;
                    }
                    DocumentConvertApi.convertWordToImages(fileUrl, img, new DocumentConvertApi.ConvertListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(String resultUrl) {
                            post(() -> {
                                final String ex = FileUtil.getExtensionName(resultUrl);
                                buttonLayout.setVisibility(View.VISIBLE);
                                tipText.setVisibility(View.GONE);
                                fileIcon.setImageResource(R.mipmap.ic_export_img);
                                pptTitleText.setText(mainIdea + "." + ex);
                                exportFilePath = resultUrl;
                                imgPath = resultUrl;
                                notifyPreviewActivity();
                            });
                        }

                        @Override
                        public void onFail(String errorCode, String errorMessage) {
                            post(() -> {
                                showToast(errorMessage);
                                exportDialog.dismiss();
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                            post(() -> {
                                showToast(errorMessage);
                                exportDialog.dismiss();
                            });
                        }
                    });
                }
            });


        }

        /**
         * Repeats the detach checks because it runs from a converter callback that can finish
         * after the fragment is gone.
         */
        private void notifyPreviewActivity() {
            if (null == webView || isDetached() || getActivity() == null) {
                return;
            }
            Activity activity = requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                ((PPTPreviewActivity) activity).refreshButtonState();
            }

        }
    }
}
