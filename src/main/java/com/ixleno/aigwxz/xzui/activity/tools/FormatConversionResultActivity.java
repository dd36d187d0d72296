/*
 * Shows the result of a format conversion, passed in the Intent extra "key" as a WorksFileBean,
 * with a success icon chosen by file extension. Tapping export checks, in order, for a non-null
 * bean, MANAGE_EXTERNAL_STORAGE permission and VIP status. If the bean has no download address, or
 * a download already finished on this screen, the file is exported directly. Otherwise it is
 * downloaded first and exported from the success callback. The downloadDone flag stops a second
 * tap from downloading the file again.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.binding.ResultViewBinding;
import com.ixleno.aigwxz.network.requests.bean.WorksFileBean;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.DownloadUtil;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseVBActivity;
import logging.core.util.AppLogger;

import java.io.File;
import java.util.ArrayList;

//格式转换结果页
public class FormatConversionResultActivity extends BaseVBActivity<ResultViewBinding> {

    private WorksFileBean fileBean;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        applyImmersionBarView(getBinding().titleBar.backView);
        setTitleText("格式转换结果");

        bindFileInfo();
        bindListeners();
    }

    private void bindFileInfo() {
        fileBean = getIntent().getParcelableExtra("key");
        AppLogger.log(GsonUtils.beanToJson(fileBean));
        // Any extension not listed, such as "png", falls to default and gets the image icon;
        // putting default first does not change which case matches.
        switch (FileUtil.getExtensionName(fileBean.getFileName())) {
            default:
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_img_convert_successful, -1, -1);
                break;
            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_ppt_convert_successful, -1, -1);
                break;
            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_excel_convert_successful, -1, -1);
                break;
            case "doc":
            case "docx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_word_convert_successful, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_txt_convert_successful, -1, -1);
                break;
            case "pdf":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_pdf_convert_successful, -1, -1);
                break;
        }
        getBinding().fileNameText.setText(fileBean.getFileName());
    }

    private void bindListeners() {
        // fileBean is read at tap time, after bindFileInfo has already set it.
        getBinding().exportButton.setOnClickListener(v -> {
            exportFile(fileBean);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private boolean downloadDone = false;

    private void exportFile(WorksFileBean fileBean) {
        if (fileBean == null) {
            showMessage("文件丢失");
            return;
        }
        // If the permission is missing, the permission flow opens with a reason text and export
        // stops, so the user must tap export again afterwards.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<String>();
            tips.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, perms);
            return;
        }
        // Non-VIP users get a message and the charge page, and nothing is downloaded.
        if (!VipManager.getInstance().isVip()) {
            showMessage("当前功能需要开通会员使用");
            Utils.goCharge(this);
            return;
        }
        // Both branches end in FileUtil.exportPPT; only the download path updates the bean first.
        if (downloadDone || StringUtil.isEmpty(fileBean.getDownloadFile()))
            FileUtil.exportPPT(this, fileBean);
        else
            DialogHelper.downloadFile(this, fileBean.getDownloadFile(), fileBean.getFileName(),
                    new DownloadUtil.OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess(File file) {
                            AppLogger.log("Thread:: " + Thread.currentThread().getName());
                            // The flag, the size and the result value are all set inside post
                            // before the export call, so the length of the downloaded file is on
                            // the bean when it is exported.
                            post(() -> {
                                AppLogger.log("onDownloadSuccess:: " + file.getAbsolutePath());
                                downloadDone = true;
                                fileBean.setFileSize(file.length());
                                fileBean.setFileSwitchResult(2);
                                FileUtil.exportPPT(FormatConversionResultActivity.this, fileBean);
                            });
                        }

                        @Override
                        public void onDownloadFailed(String error) {
                            // A failed download leaves downloadDone false, so the next tap tries
                            // the download again.
                            showMessage("导出失败：" + error);
                        }
                    });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
