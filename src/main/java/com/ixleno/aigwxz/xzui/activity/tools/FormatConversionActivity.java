/*
 * Lets a logged-in VIP user pick one local file of the kind named by the launching intent. It
 * copies the file into app storage, uploads it through ConvertManager, asks DocumentConvertApi to
 * convert it, and then opens FormatConversionResultActivity with the saved output record. The
 * intent's "key" integer sets fileType, which drives the title, the picker MIME filter, the MIME
 * check and convertAction. convertAction picks one of three convert methods that share the same
 * upload and bookkeeping and differ only in the API call they make. uploadStatus is the shared
 * state that gates both convert buttons and the back key, and convertMode decides which button
 * shows progress. While the server works, a timer chain shows simulated progress until
 * downloadCallback stops it.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.oss.ConvertCallback;
import com.ixleno.aigwxz.oss.ConvertManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.api.DocumentConvertApi;
import com.ixleno.aigwxz.api.PdfUtils;
import com.ixleno.aigwxz.binding.ActivityFormatConversionBinding;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.greendao.DaoManager;
import com.ixleno.aigwxz.greendao.WorksFileBeanDao;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.WorksFileBean;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseVBActivity;
import logging.core.util.AppLogger;

import java.util.ArrayList;

/**
 * Screen state lives in the fields below and is written both from UI clicks and from upload and
 * API callbacks; updateProgress routes its view work through runOnUiThread for that reason.
 */
public class FormatConversionActivity extends BaseVBActivity<ActivityFormatConversionBinding> {

    // 状态：-1 未选择文件，0 文件已就绪，1 上传中，4 转换中，7 下载中
    private int uploadStatus = -1;
    /**
     * Created in setupViews and launched by pickFile; its callback validates, copies and records
     * the chosen file, then starts a conversion at once.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * The record being converted. It starts as the imported source file and, after the upload
     * succeeds, is replaced by the record for the converted output, which downloadCallback fills
     * in, saves and passes to the result page.
     */
    WorksFileBean worksFileBean;
    /**
     * Conversion kind read from the intent extra "key"; an absent extra or a null intent leaves 0.
     * A value with no case in isSupportedMimeType, such as 8, makes every picked file fail the
     * type check.
     */
    int fileType;
    private int convertAction = -1;//-1:未选择; 0:local; 1:ossUpload; 2:ossDirect

    /**
     * MODE_STANDARD is set by onConvertClick (standardButton); MODE_ADVANCED is set by
     * handleConvertClick (advancedButton and the automatic start after a pick).
     */
    private static final int MODE_STANDARD = 1;
    private static final int MODE_ADVANCED = 2;
    /**
     * Starts as MODE_ADVANCED; updateProgress reads it to choose which button carries the progress
     * label.
     */
    int convertMode = MODE_ADVANCED;
    /**
     * Count of simulated progress ticks; pollProgress raises it by one per tick and shows it
     * directly as the percent, and the chain stops rescheduling once it reaches 100.
     */
    int progressTicks = 0;


    @Override
    protected void initView() {
        RxBus.get().register(this);
        applyImmersionBarView(getBinding().titleBar.titleLayout);
        setTitleText("格式转换");
        // setupViews reads fileType from the intent and creates the picker launcher, both of which
        // later click handlers depend on, so it runs before the listeners are bound.
        setupViews();
        bindClickListeners();
    }

    private void setupViews() {
        //显示vipHintView
        if (UserSession.getInstance().isLoggedIn()) {
            if (!VipManager.getInstance().isVip()) {
                getBinding().vipHintView.setVisibility(View.VISIBLE);
            } else {
                getBinding().vipHintView.setVisibility(View.GONE);
            }
        } else {
            getBinding().vipHintView.setVisibility(View.GONE);
        }
        // 会员提示卡片点击事件
        getBinding().vipHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goCharge(FormatConversionActivity.this);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves fileType at 0, so the screen falls into the case 0 branch of
            // setupTypeUi and of the MIME checks.
            fileType = intent.getIntExtra("key", 0);

        }
        // Must follow reading fileType, since it sets the title, description text and
        // convertAction from it.
        setupTypeUi();

        // 初始化文件选择 launcher
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled picks do nothing. AndroidX requires registerForActivityResult
                        // to run before the activity is started, so the launcher is created during
                        // setup rather than inside pickFile.
                        if (result.getResultCode() == RESULT_OK) {
                            Uri uri = null;
                            if (result.getData() != null) {
                                uri = result.getData().getData();
                            }
                            // 处理选中的文件
                            String path = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this, uri);
                            // A Uri that FileUtil cannot map to a file path is dropped without any
                            // message.
                            if (path == null) return;
                            ContentResolver cr = getContentResolver();
                            // The MIME type comes from the content provider, not from the file
                            // name, and is matched against fileType by isSupportedMimeType.
                            String type = cr.getType(uri);
                            if (!isSupportedMimeType(type)) {
                                showMessage("仅支持指定文件类型");
                                return;
                            }
                            // 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size
                            // passes, and one byte more is rejected.
                            if (FileUtil.getFileSize(path) > 10 * 1024 * 1024) {//检查文件大小
                                showMessage("文件大小不能超过10MB");
                                return;
                            }
                            // Creates the record for the imported file; the save path is derived
                            // from this record, so the copy below lands where the record points.
                            worksFileBean = FileUtil.saveImportFile(path, FileUtil.getFileName(path));
                            //复制文件到app内sFileSavePath
                            String savePath = FileUtil.getFileSavePath(worksFileBean);
                            boolean copySuccess = FileUtil.fileChannelCopy(path, savePath);
                            // If the copy fails, the pick is abandoned silently and uploadStatus
                            // keeps its previous value.
                            if (!copySuccess) {
                                return;
                            }
                            // Status 0 is one of the two values (with 3) that let the convert
                            // handlers start a run.
                            uploadStatus = 0;
                            worksFileBean.setFileSize(FileUtil.getFileSize(path));
                            // insertOrReplace stores the source record so the upload callback can
                            // find it again by its file id.
                            DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(worksFileBean);
                            getBinding().fileNameText.setText(worksFileBean.getFileTitle());
                            getBinding().fileInfoView.setVisibility(View.VISIBLE);

                            AppLogger.log(GsonUtils.beanToJson(worksFileBean));
                            // A successful pick starts conversion immediately in MODE_ADVANCED,
                            // without waiting for a button press.
                            handleConvertClick();


                        }
                    }
                }
        );

    }

    private void bindClickListeners() {
        // The title bar's back button goes through onBackPressed, so the status check and exit
        // dialog apply to it too.
        getBinding().titleBar.backButton.setOnClickListener(this::onBackClick);
        // Tapping the file card runs the login and VIP checks again and reopens the picker.
        getBinding().fileInfoView.setOnClickListener(this::onFilePickClick);
        //按钮点击事件
        // The standard button converts in MODE_STANDARD, the advanced button in MODE_ADVANCED.
        getBinding().standardButton.setOnClickListener(this::onConvertButtonClick);
        getBinding().advancedButton.setOnClickListener(this::onResultButtonClick);
        // vipButton shares checkAndConvert with the file card.
        getBinding().vipButton.setOnClickListener(this::onVipClick);
    }

    private void handleConvertClick() {
        // Sets the mode first; updateProgress reads it as soon as the chosen convert method shows
        // upload progress.
        convertMode = MODE_ADVANCED;
        // Only 0 (file ready) and 3 (previous run failed) start a run; clearing pollingStopped
        // lets the next simulated progress chain tick.
        if (uploadStatus == 0 || uploadStatus == 3) {
            pollingStopped = false;
            // convertAction was fixed by setupTypeUi from fileType: 0 for types 7, 10 and 5; 1 for
            // 3, 1 and 0; 2 for 2 and 6. At -1, as left by types 8 and 9, none of the branches
            // runs.
            if (convertAction == 1) {
                convertByOssUpload(worksFileBean);
            } else if (convertAction == 0) {
                convertByLocalFile(worksFileBean);
            } else if (convertAction == 2) {
                convertByOssDirect(worksFileBean);
            }
        } else {
            // Other statuses only show a message; 4 and 7, and any value not listed, fall to the
            // last branch.
            if (uploadStatus == -1) {
                showMessage("请选择文件");
            } else if (uploadStatus == 1) {
                showMessage("文件上传中，请耐心等待");
            } else if (uploadStatus == 2) {
                showMessage("文件上传成功，请耐心等待");
            } else {
                showMessage("转换中，请耐心等待");
            }
        }
    }

    private void onResultButtonClick(View view) {
        handleConvertClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFilePickClick(View view) {
        // A visible progress layout means a run is active, so the picker is not reopened.
        if (getBinding().progressLayout.getVisibility() == View.VISIBLE) {
            showMessage("正在转换中...");
        } else {
            checkAndConvert();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkAndConvert() {
        // Login is checked first; a logged-out user is sent to login and nothing else happens.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        // Repeated here because onVipClick reaches this method without the file card's check.
        if (getBinding().progressLayout.getVisibility() == View.VISIBLE) {
            showMessage("正在转换中...");
            return;
        }
        // Only VIPs reach the picker; others get the message and the charge flow.
        if (VipManager.getInstance().isVip()) {
            requestPickFile();
        } else {
            showMessage("当前功能需要开通会员使用");
            Utils.goCharge(FormatConversionActivity.this);
        }
    }

    /**
     * Used for convertAction 0 (types 7, 10 and 5). It checks the record and the trial allowance,
     * shows upload progress and uploads the copied file. In the upload callback it updates the
     * source record, swaps the field to the output record and starts
     * DocumentConvertApi.convertWord with downloadCallback.
     */
    private void convertByLocalFile(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showMessage("请上传文件");
            return;
        }
        AppLogger.log(GsonUtils.beanToJson(worksFileBean));
        boolean isVip = VipManager.getInstance().isVip();
        // A non-VIP may continue only while SPUtils allows a trial for the key built from
        // fileType; for example, fileType 10 gives "FormatConversionActivity10". The trial is
        // consumed only on success, in downloadCallback.
        if (!isVip && !SPUtils.judgeTrialTimes("FormatConversionActivity" + fileType)) {
            showMessage("当前功能需要开通会员使用");
            Utils.goCharge(FormatConversionActivity.this);
            return;
        }
        // A visible progressLayout is what onFilePickClick and checkAndConvert treat as a run in
        // progress.
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().standardButton.setText("正在转换中...");
        // Progress type 0 labels the mode's button as uploading and sets uploadStatus to 1, which
        // blocks both convert handlers.
        updateProgress(0, 0);
        // The upload reads the app-storage copy made after picking, not the original path. The
        // extension comes from that copy's path, and the name comes from the record's file name
        // with its suffix removed.
        String localPath = FileUtil.getFileSavePath(worksFileBean);
        String fileExt = FileUtil.getFileSuffix(localPath);
        String fileName = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        ConvertManager.getInstance(this).upload(
                localPath,
                fileName,
                fileExt,
                new ConvertCallback() {
                    @Override
                    public void onProgress(float progress) {
                        // ConvertManager reports a 0 to 1 fraction; 0.42 becomes 42, and the
                        // truncating cast turns 0.999 into 99.
                        updateProgress((int) (progress * 100), 0);
                    }

                    @Override
                    public void onComplete(boolean success, String msg, String ossUrl) {
                        if (success) {
                            // notifyUploaded calls onSuccess straight away with the same URL, so
                            // the following steps run on whichever thread delivered onComplete.
                            notifyUploaded(ossUrl, new TextCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // Starts the simulated progress chain while the server
                                    // converts; it keeps ticking until stopPolling sets
                                    // pollingStopped.
                                    schedulePoll();
                                    // The unqualified worksFileBean here is the method parameter,
                                    // the source record. It is looked up again by file id to store
                                    // the OSS URL and switch result 2.
                                    WorksFileBean bean = DaoManager.getInstance().getWorksFileBeanDao()
                                            .queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId()))
                                            .unique();
                                    bean.setOssUrl(ossUrl);
                                    bean.setFileSwitchResult(2);
                                    DaoManager.getInstance().getWorksFileBeanDao().update(bean);
                                    String docTypeName = PdfUtils.getDocTypeName(FormatConversionActivity.this.fileType);
                                    String docFileType = PdfUtils.getFileExtension(FormatConversionActivity.this.fileType);
                                    // Builds the output name from the source title with the target
                                    // extension; for example, title "report.pdf" with extension
                                    // "docx" gives "report.docx".
                                    String newFileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + docFileType;
                                    // From here the qualified field is replaced by the output
                                    // record, which downloadCallback later fills with the result
                                    // and saves.
                                    if (FormatConversionActivity.this.worksFileBean == null || TextUtils.isEmpty(FormatConversionActivity.this.worksFileBean.getFileName())) {
                                        FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                    }else{
                                        // A stored record with the field's current file name is
                                        // reused and renamed to the output name; otherwise
                                        // FileUtil makes a fresh record.
                                        WorksFileBean sameNameBean = DaoManager.getInstance().getWorksFileBeanDao()
                                                .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(FormatConversionActivity.this.worksFileBean.getFileName()))
                                                .unique();
                                        if(sameNameBean!=null){
                                            FormatConversionActivity.this.worksFileBean = sameNameBean;
                                            FormatConversionActivity.this.worksFileBean.setFileTitle(newFileName);
                                            FormatConversionActivity.this.worksFileBean.setFileName(newFileName);
                                            DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(FormatConversionActivity.this.worksFileBean);
                                        }else{
                                            FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                        }
                                    }

                                    // Stops before calling the API if the screen is already
                                    // closing.
                                    if (isFinishing()) return;
                                    if (convertMode == MODE_STANDARD) {
                                        int lastSlash = ossUrl.lastIndexOf("/") + 1;
                                        String pdfOss = ossUrl.substring(lastSlash);

                                    } else if (convertMode == MODE_ADVANCED) {
                                        // downloadCallback receives the result or failure of the
                                        // server-side conversion.
                                        DocumentConvertApi.convertWord(
                                                ossUrl,
                                                docTypeName,
                                                downloadCallback
                                        );

                                    }
                                }


                                @Override
                                public void onItem(String s, String msg) {
                                    showMessage(msg);
                                }

                            });
                        } else {
                            // The upload failure message is posted to the main thread because this
                            // callback may arrive off it.
                            post(() -> showMessage(msg));
                        }
                    }
                }
        );
    }

    /**
     * Used for convertAction 2 (types 2 and 6). It follows the same sequence as
     * convertByLocalFile, but calls convertWordToImages and passes the source file's extension
     * instead of a document type name.
     */
    private void convertByOssDirect(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showMessage("请上传文件");
            return;
        }
        AppLogger.log(GsonUtils.beanToJson(worksFileBean));
        boolean isVip = VipManager.getInstance().isVip();
        if (!isVip && !SPUtils.judgeTrialTimes("FormatConversionActivity" + fileType)) {
            showMessage("当前功能需要开通会员使用");
            Utils.goCharge(FormatConversionActivity.this);
            return;
        }
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().standardButton.setText("正在转换中...");
        updateProgress(0, 0);
        String localPath = FileUtil.getFileSavePath(worksFileBean);
        String fileExt = FileUtil.getFileSuffix(localPath);
        String fileName = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        ConvertManager.getInstance(this).upload(
                localPath,
                fileName,
                fileExt,
                new ConvertCallback() {
                    @Override
                    public void onProgress(float progress) {
                        updateProgress((int) (progress * 100), 0);
                    }

                    @Override
                    public void onComplete(boolean success, String msg, String ossUrl) {
                        if (success) {
                            notifyUploaded(ossUrl, new TextCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    schedulePoll();
                                    WorksFileBean bean = DaoManager.getInstance().getWorksFileBeanDao()
                                            .queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId()))
                                            .unique();
                                    bean.setOssUrl(ossUrl);
                                    bean.setFileSwitchResult(2);
                                    DaoManager.getInstance().getWorksFileBeanDao().update(bean);
                                    // Only the target extension is needed here, since the images
                                    // call takes fileExt rather than a type name.
                                    String docFileType = PdfUtils.getFileExtension(FormatConversionActivity.this.fileType);
                                    String newFileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + docFileType;
                                    if (FormatConversionActivity.this.worksFileBean == null || TextUtils.isEmpty(FormatConversionActivity.this.worksFileBean.getFileName())) {
                                        FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                    }else{
                                        WorksFileBean sameNameBean = DaoManager.getInstance().getWorksFileBeanDao()
                                                .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(FormatConversionActivity.this.worksFileBean.getFileName()))
                                                .unique();
                                        if(sameNameBean!=null){
                                            FormatConversionActivity.this.worksFileBean = sameNameBean;
                                            FormatConversionActivity.this.worksFileBean.setFileTitle(newFileName);
                                            FormatConversionActivity.this.worksFileBean.setFileName(newFileName);
                                            DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(FormatConversionActivity.this.worksFileBean);
                                        }else{
                                            FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                        }
                                    }

                                    if (isFinishing()) return;
                                    if (convertMode == MODE_STANDARD) {
                                        int lastSlash = ossUrl.lastIndexOf("/") + 1;
                                        String pdfOss = ossUrl.substring(lastSlash);

                                    } else if (convertMode == MODE_ADVANCED) {
                                        // fileExt is the extension of the uploaded copy, captured
                                        // before the upload started.
                                        DocumentConvertApi.convertWordToImages(
                                                ossUrl,
                                                fileExt,
                                                downloadCallback
                                        );

                                    }
                                }


                                @Override
                                public void onItem(String s, String msg) {
                                    showMessage(msg);
                                }

                            });
                        } else {
                            post(() -> showMessage(msg));
                        }
                    }
                }
        );
    }

    /**
     * Used for convertAction 1 (types 3, 1 and 0). It follows the same sequence as the other two
     * convert methods, and its API call is convertPdf, which also receives fileType.
     */
    private void convertByOssUpload(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showMessage("请上传文件");
            return;
        }
        AppLogger.log(GsonUtils.beanToJson(worksFileBean));
        boolean isVip = VipManager.getInstance().isVip();
        if (!isVip && !SPUtils.judgeTrialTimes("FormatConversionActivity" + fileType)) {
            showMessage("当前功能需要开通会员使用");
            Utils.goCharge(FormatConversionActivity.this);
            return;
        }

        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().standardButton.setText("正在转换中...");
        updateProgress(0, 0);
        String localPath = FileUtil.getFileSavePath(worksFileBean);
        String fileExt = FileUtil.getFileSuffix(localPath);
        String fileName = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        ConvertManager.getInstance(this).upload(
                localPath,
                fileName,
                fileExt,
                new ConvertCallback() {
                    @Override
                    public void onProgress(float progress) {
                        updateProgress((int) (progress * 100), 0);
                    }

                    @Override
                    public void onComplete(boolean success, String msg, String ossUrl) {
                        if (success) {
                            notifyUploaded(ossUrl, new TextCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    schedulePoll();
                                    WorksFileBean bean = DaoManager.getInstance().getWorksFileBeanDao()
                                            .queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId()))
                                            .unique();
                                    bean.setOssUrl(ossUrl);
                                    bean.setFileSwitchResult(2);
                                    DaoManager.getInstance().getWorksFileBeanDao().update(bean);
                                    String docTypeName = PdfUtils.getDocTypeName(FormatConversionActivity.this.fileType);
                                    String docFileType = PdfUtils.getFileExtension(FormatConversionActivity.this.fileType);
                                    String newFileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + docFileType;
                                    if (FormatConversionActivity.this.worksFileBean == null || TextUtils.isEmpty(FormatConversionActivity.this.worksFileBean.getFileName())) {
                                        FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                    }else{
                                        WorksFileBean sameNameBean = DaoManager.getInstance().getWorksFileBeanDao()
                                                .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(FormatConversionActivity.this.worksFileBean.getFileName()))
                                                .unique();
                                        if(sameNameBean!=null){
                                            FormatConversionActivity.this.worksFileBean = sameNameBean;
                                            FormatConversionActivity.this.worksFileBean.setFileTitle(newFileName);
                                            FormatConversionActivity.this.worksFileBean.setFileName(newFileName);
                                            DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(FormatConversionActivity.this.worksFileBean);
                                        }else{
                                            FormatConversionActivity.this.worksFileBean = FileUtil.creatMyWorksFileBean(docFileType, newFileName);
                                        }
                                    }

                                    if (isFinishing()) return;
                                    if (convertMode == MODE_STANDARD) {
                                        String fileName = PdfUtils.getDocTypeName(FormatConversionActivity.this.fileType);
                                    } else if (convertMode == MODE_ADVANCED) {
                                        // convertPdf gets fileType as well as the document type
                                        // name, so one call serves all three PDF targets.
                                        DocumentConvertApi.convertPdf(
                                                FormatConversionActivity.this.fileType,
                                                ossUrl,
                                                docTypeName,
                                                downloadCallback
                                        );

                                    }
                                }


                                @Override
                                public void onItem(String s, String msg) {
                                    showMessage(msg);
                                }

                            });
                        } else {
                            post(() -> showMessage(msg));
                        }
                    }
                }
        );
    }

    /**
     * Passes the upload URL straight to callback.onSuccess on the calling thread; a null callback
     * makes it a no-op.
     */
    final void notifyUploaded(String ossUrl, TextCallback callback) {
        if (callback != null) {
            callback.onSuccess(ossUrl);
        }
    }

    /**
     * Queries the task status and maps reported progress to type-1 updates. On success it saves
     * the record, consumes a trial and opens the result page. A failure reported as "Doing"
     * queries again after 3000 ms, and any other failure shows its message.
     */
    private void downloadResult(String taskId, WorksFileBean worksFileBean) {
        DocumentConvertApi.queryTaskStatus(
                taskId,
                new DocumentConvertApi.ConvertListener() {
                    @Override
                    public void onProgress(double progress) {
                        AppLogger.log("progress = " + progress);
                        updateProgress((int) (progress * 100), 1);
                    }
                    @Override
                    public void onSuccess(String convertTaskId) {
                        worksFileBean.setDownloadFile(convertTaskId);
                        DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(worksFileBean);
                        SPUtils.useTrialTimes("FormatConversionActivity" + fileType);
                        openResultPage(worksFileBean);
                    }

                    @Override
                    public void onFail(String convertTaskId, String message) {
                        // A failure whose id is "Doing" means the task is still running, so the
                        // same query repeats with the same task id and record.
                        if ("Doing".equals(convertTaskId)) {
                            // 延迟3秒轮询
                            postDelayed(() -> downloadResult(taskId, worksFileBean), 3000);
                            return;
                        }
                        post(() -> showMessage(message));
                    }

                    @Override
                    public void onError(String message) {
                        post(() -> showMessage(message));
                    }
                }
        );
    }

    private void openResultPage(WorksFileBean worksFileBean) {
        // After finish() isFinishing reports true, so a second call returns here and launches
        // nothing.
        if (isFinishing()) return;
        Intent intent = new Intent(this, FormatConversionResultActivity.class);
        // The output record goes to the result screen under the same "key" extra name this screen
        // reads.
        intent.putExtra("key", worksFileBean);
        startActivity(intent);
        finish();
    }

    /**
     * Shared by all three convert methods. Both failure paths post to the main thread before
     * touching views, while onSuccess reaches the views only through updateProgress.
     */
    final DocumentConvertApi.ConvertListener downloadCallback =
            new DocumentConvertApi.ConvertListener() {

                @Override
                public void onSuccess(String taskId) {
                    // Stopping first keeps a queued simulated tick from overwriting the final
                    // 100%.
                    stopPolling();
                    updateProgress(100, 1);
                    // taskId is stored on the output record, which is then saved and the trial
                    // consumed before the screen leaves.
                    worksFileBean.setDownloadFile(taskId);
                    DaoManager.getInstance().getWorksFileBeanDao().insertOrReplace(worksFileBean);
                    SPUtils.useTrialTimes("FormatConversionActivity" + fileType);
                    openResultPage(worksFileBean);
                }

                @Override
                public void onFail(String convertTaskId, String message) {
                    // Both failure paths end in resetAfterFailure, so the user can retry with the
                    // same file.
                    post(() -> showFail(message));
                }

                @Override
                public void onError(String message) {
                    post(() -> showError(message));
                }

                private void showFail(String message) {
                    resetAfterFailure();
                    showMessage(message);
                }

                private void showError(String message) {
                    resetAfterFailure();
                    showMessage(message);
                }
            };

    /**
     * Ends the current run after a failed conversion so that the user can retry or pick again.
     */
    private void resetAfterFailure() {
        // Status 3 is accepted by both convert handlers and by onBackPressed's direct exit; the
        // button labels return to their idle text.
        stopPolling();
        uploadStatus = 3;
        getBinding().progressLayout.setVisibility(View.GONE);
        getBinding().standardButton.setText("标准转换");
        getBinding().advancedButton.setText("高级转换");
    }

    /**
     * Progress shows on the pressed mode's own button (MODE_ADVANCED on advancedButton, MODE_STANDARD
     * on standardButton) and the other button's label is reset. Nothing happens while finishing. The UI work goes through
     * runOnUiThread, so callbacks on any thread may call this.
     */
    final void updateProgress(int percent, int progressType) {
        // Skipped while finishing, so late callbacks after the result page opens do not touch
        // views.
        if (isFinishing()) {
            return;
        }
        TextView targetView;
        if (convertMode == MODE_ADVANCED) {
            targetView = getBinding().advancedButton;
            // The idle button's label is reset on each update, so switching modes between runs
            // leaves no stale progress text.
            runOnUiThread(() -> getBinding().standardButton.setText("标准转换"));
        } else {
            targetView = getBinding().standardButton;
            runOnUiThread(() -> getBinding().advancedButton.setText("高级转换"));
        }
        // targetView and percent are captured now; the status change happens inside
        // applyProgressUi on the UI thread.
        runOnUiThread(() -> applyProgressUi(progressType, targetView, percent));
    }

    /**
     * Maps the progress type to a label and a status: 0 is upload (status 1), 1 is conversion (4)
     * and 2 is download (7), while other types only update the bar. Each of these statuses blocks
     * both convert handlers and makes the back key ask for confirmation.
     */
    private void applyProgressUi(int progressType, TextView targetView, int percent) {
        switch (progressType) {
            case 0:
                targetView.setText("上传中...");
                uploadStatus = 1;// 上传中，禁止操作
                break;
            case 1:
                targetView.setText("转换中...");
                uploadStatus = 4;// 转换中，禁止操作
                break;
            case 2:
                targetView.setText("下载中...");
                uploadStatus = 7;// 下载中，禁止操作
                break;
        }

        // The bar and text show the raw percent with no clamping in this method.
        getBinding().progressBar.setProgress(percent);
        getBinding().progressText.setText(percent + "%");
    }

    private void pickFile() {
        // Without the storage permission, the permission screen opens instead of the picker, and
        // the user has to tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> permissionDesList = new ArrayList<>();
            permissionDesList.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> needRequestPermissionList = new ArrayList<>();
            needRequestPermissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, permissionDesList, needRequestPermissionList);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String types = "*/*";
        // Cases with two types join them with "|", so one string can hold either a single type or
        // a list.
        switch (fileType) {
            case 7:
                types = "image/*";
                break;
            case 10:
                types = "application/msword"
                        + "|application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case 5:
                types = "application/vnd.ms-powerpoint"
                        + "|application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case 0:
                types = "application/pdf";
                break;
            case 2:
                types = "application/pdf";
                break;
            case 1:
                types = "application/pdf";
                break;
            case 3:
                types = "application/pdf";
                break;
            case 9:
                types = "application/msword"
                        + "|application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case 6:
                types = "application/vnd.ms-powerpoint"
                        + "|application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;

        }
        if (types.contains("|")) {
            String[] mimeTypes = types.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            intent.setType(types); // 限定文件类型
        }
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    /**
     * Checks the picked file's MIME type against fileType. Null, or a fileType with no case such
     * as 8, returns false. Images match by prefix, so "image/png" passes for type 7.
     */
    private boolean isSupportedMimeType(String mimeType) {
        if (mimeType == null) return false;
        switch (fileType) {
            case 7://图片转PDF
                return mimeType.startsWith("image/");
            case 10: // Word转PDF
            case 9: // Word转PPT
                return mimeType.equals("application/msword") ||
                        mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            case 5: // PPT转PDF
            case 6: // PPT转图片
                return mimeType.equals("application/vnd.ms-powerpoint") ||
                        mimeType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation");
            case 3: // PDF转Word
            case 1: // PDF转PPT
            case 2: // PDF转图片
            case 0: // PDF转Excel
                return mimeType.equals("application/pdf");
            default:
                return false;
        }
    }


    @Override
    protected void initBackButton() {
        // 返回按钮已在initView中处理
    }

    private void onBackClick(View view) {
        onBackPressed();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reuses checkAndConvert, so it also needs login and VIP before the picker opens.
     */
    private void onVipClick(View v) {
        checkAndConvert();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onConvertButtonClick(View view) {
        onConvertClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same as handleConvertClick but in MODE_STANDARD, so progress shows on standardButton.
     */
    private void onConvertClick() {
        // The mode is set only once the status allows a run, and polling is re-armed the same way
        // as in handleConvertClick.
        if (uploadStatus == 0 || uploadStatus == 3) {
            convertMode = MODE_STANDARD;
            pollingStopped = false;
            if (convertAction == 1) {
                convertByOssUpload(worksFileBean);
            } else if (convertAction == 0) {
                convertByLocalFile(worksFileBean);
            } else if (convertAction == 2) {
                convertByOssDirect(worksFileBean);
            }
        } else {
            if (uploadStatus == -1) {
                showMessage("请选择文件");
            } else if (uploadStatus == 1) {
                showMessage("文件上传中，请耐心等待");
            } else if (uploadStatus == 2) {
                showMessage("文件上传成功，请耐心等待");
            } else {
                showMessage("转换中，请耐心等待");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks polling stopped so any tick still queued returns at its first check.
        stopPolling();
    }

    /**
     * Sets the title, description text and convertAction for each fileType. Cases 9 and 8 set no
     * convertAction, so it stays -1, and a fileType with no case keeps the title set in initView.
     */
    private void setupTypeUi() {
        switch (fileType) {
            case 7://图片转PDF
                setTitleText("图片转PDF");
                convertAction = 0;
                getBinding().descriptionText.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 10:// Word转PDF
                setTitleText("Word转PDF");
                convertAction = 0;
                getBinding().descriptionText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 5: // PPT转PDF
                setTitleText("PPT转PDF");
                convertAction = 0;
                getBinding().descriptionText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 3: // PDF转Word
                setTitleText("PDF转Word");
                convertAction = 1;
                getBinding().descriptionText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 1: // PDF转PPT
                setTitleText("PDF转PPT");
                convertAction = 1;
                getBinding().descriptionText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 2: // PDF转图片
                setTitleText("PDF转图片");
                convertAction = 2;
                getBinding().descriptionText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 0: // PDF转Excel
                setTitleText("PDF转Excel");
                convertAction = 1;
                getBinding().descriptionText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;
            case 9: // Word转PPT
                setTitleText("Word转PPT");
                getBinding().descriptionText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 8: // PPT转Word
                setTitleText("PPT转Word");
                getBinding().descriptionText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 6: // PPT转图片
                setTitleText("PPT转图片");
                convertAction = 2;
                getBinding().descriptionText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
        }
    }

    private void requestPickFile() {
        pickFile();
    }

    /**
     * Delay for each half of the tick chain. schedulePoll waits this long before pollProgress, and
     * pollProgress waits again before calling schedulePoll, so ticks are 3332 ms apart and 100
     * ticks take about 333 s.
     */
    private static final long POLL_INTERVAL = 1666L;

    private void pollProgress() {
        // The pollingStopped check is what ends the chain; the delayed posts themselves are never
        // removed.
        if (isFinishing() || pollingStopped || getBinding().standardButton == null) return;
        progressTicks++;

        updateProgress(progressTicks, 1);

        // At 100 the chain stops rescheduling itself.
        if (progressTicks < 100) {
            postDelayed(() -> schedulePoll(), POLL_INTERVAL);
        }
    }

    /**
     * Set once the result has arrived or the screen is left: the pending tick ends the simulated
     * progress.
     */
    private boolean pollingStopped;

    /**
     * Only sets the flag; the next queued tick sees it and ends the chain.
     */
    final void stopPolling() {
        pollingStopped = true;
    }

    // 定时推进转换进度显示
    final void schedulePoll() {
        // Posts the first tick; pollProgress calls back here to post each following one.
        postDelayed(
                () -> pollProgress(),
                POLL_INTERVAL
        );

    }

    /**
     * 处理返回按键事件：在特定状态下弹出确认对话框提示用户
     */
    @Override
    public void onBackPressed() {
        // Statuses -1, 0, 3 and 6 leave directly; others, such as 1, 4 and 7 from applyProgressUi,
        // open a confirm dialog first.
        AppLogger.log("onBackPressed mStatus = " + uploadStatus);
        // 这些状态下直接返回（不提示）
        if (uploadStatus == -1 || uploadStatus == 0 || uploadStatus == 3 || uploadStatus == 6) {
            super.onBackPressed();
        } else {
            String messageText = "退出后会导致转换失败，已扣除次数不予返还。";
            DialogHelper.showConfirmDialog(this, messageText, (dialog, which) -> onExitConfirmed(dialog, which));
        }
    }

    private void onExitConfirmed(BottomDialog dialog, View which) {
        // Confirming only finishes the screen, and onDestroy then stops the simulated progress.
        finish();
    }
}
