/*
 * Shows the outcome of an extraction as either editable text (type 1) or a three-column grid of
 * picture URLs (type 2), chosen by the intent's "type" extra. The picture selection lives as a
 * JSON string list in SPUtils under "EXTRACT_PIC_SELECT". initView clears it, item clicks and the
 * select-all toggle rewrite it, and onSaveClicked reads it back. Saving downloads the selected
 * URLs one after another, each download's callback starting the next index. After the last one,
 * onSaveFinished reports the tallies on the UI thread. The saving flag rejects a second save until
 * then.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.DownloadUtil;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.ExtractPicAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.baseutils.util.ToastUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ExtractResultActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout rootLayout;
    RecyclerView picRecycler;
    GradientView actionButton;
    ImageView selectIcon;
    LinearLayout selectLayout;
    TextView titleText;
    EditText resultEdit;
    LinearLayout picLayout;

    ExtractPicAdapter picAdapter;

    /**
     * Set once in initView: 1 shows the text editor, 2 shows the picture grid, and any other value
     * leaves both branches inactive.
     */
    int type;
    String content;
    String copyText;
    List<String> picUrls;

    /**
     * Tracks whether the stored selection covers every URL; it picks the branch taken by the
     * select-all toggle in onClick.
     */
    boolean allSelected = false;

    /**
     * Per-run tallies reset in onSaveClicked and read only by onSaveFinished; saving stays true
     * from the start of a run until onSaveFinished clears it.
     */
    private int savedCount = 0;
    private int failedCount = 0;
    private boolean saving = false;

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        resultEdit = findViewById(R.id.m_result_et);
        picLayout = findViewById(R.id.m_pic_ll);
        picRecycler = findViewById(R.id.m_pic_rv);
        selectLayout = findViewById(R.id.m_select_ll);
        selectIcon = findViewById(R.id.m_select_iv);
        actionButton = findViewById(R.id.m_extract_tv);
        findViewById(R.id.m_back_iv).setOnClickListener(this);
        findViewById(R.id.m_extract_tv).setOnClickListener(this);
        findViewById(R.id.m_select_ll).setOnClickListener(this);

        // Written before either branch runs so each opening of the screen starts with an empty
        // selection, since the key would otherwise keep whatever an earlier screen stored.
        SPUtils.put("EXTRACT_PIC_SELECT", "[]");

        applyImmersionBarOnClick(rootLayout);

        RxBus.get().register(this);


        titleText.setText("提取结果");
        // A missing extra falls back to 1, the text mode.
        type = getIntent().getIntExtra("type", 1);
        content = getIntent().getStringExtra("content");


        if (type == 1) {
            actionButton.setText("复制文案");
            picLayout.setVisibility(View.GONE);
            resultEdit.setVisibility(View.VISIBLE);
            resultEdit.setText(content);

            // Let the text field scroll inside the parent while it still has content to scroll
            resultEdit.setOnTouchListener((v, event) -> {

                // Returning false below lets the EditText still handle the touch. While it can
                // scroll, the parent is asked not to intercept, and that request is released on
                // ACTION_UP or once scrolling is no longer possible.
                boolean canScroll = Utils.canVerticalScroll(resultEdit);
                AppLogger.log(canScroll);
                if (canScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
        if (type == 2) {
            actionButton.setText("保存图片");
            picLayout.setVisibility(View.VISIBLE);
            resultEdit.setVisibility(View.GONE);
            picUrls = getIntent().getStringArrayListExtra("picUrls");

            picAdapter = new ExtractPicAdapter(this);
            picAdapter.setData(picUrls);
            picAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    String url = picAdapter.getItem(position);
                    // The selection is re-read from storage on every click, toggled for this URL,
                    // and written back afterwards, so storage rather than the adapter is the
                    // source of truth.
                    List<String> selectedUrls = GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]"), String.class);
                    if (selectedUrls.contains(url))
                        selectedUrls.remove(url);
                    else
                        selectedUrls.add(url);
                    // Example: with 3 URLs and 2 already selected, tapping the third gives size 3
                    // == 3, so allSelected becomes true and the selected icon is shown.
                    if (selectedUrls.size() == picUrls.size()) {
                        allSelected = true;
                        selectIcon.setImageResource(R.mipmap.icon_step_write_keyword_selected_c);
                    } else {
                        allSelected = false;
                        selectIcon.setImageResource(R.mipmap.icon_step_write_keyword_unselect_c);
                    }
                    picAdapter.notifyDataSetChanged();

                    SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(selectedUrls));
                }
            });
            picRecycler.setAdapter(picAdapter);
            // Three columns per row.
            picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_extract_tv) {
            if (type == 1) {
                // Reads the editor's current text rather than the original content, so the user's
                // edits are what gets copied.
                copyText = resultEdit.getText().toString();
                if (StringUtil.isEmpty(copyText)) {
                    ToastUtil.showToast(this, "无效文案");
                } else {
                    UmengUtil.useEvent("", "文案提取,本地音视频-复制文案");
                    ClipboardHelper.getInstance(this).copyWithPermission(this, copyText);
                }
            }
            if (type == 2) {
                onSaveClicked();
            }
        } else if (id == R.id.m_select_ll) {
            // With an empty URL list the stored selection is left untouched, although the flag and
            // icon still switch to all-selected.
            if (!allSelected) {
                allSelected = true;
                if (picUrls.size() > 0) {
                    SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(picUrls));
                }
                selectIcon.setImageResource(R.mipmap.icon_choose);
            } else {
                allSelected = false;
                SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(new ArrayList()));
                selectIcon.setImageResource(R.mipmap.icon_unchoose);
            }
            picAdapter.notifyDataSetChanged();
        }
        // Runs for every click handled here, including back.
        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 保存点击
     * */
    private void onSaveClicked() {
        // The checks run in this order: membership, storage permission, a non-empty selection,
        // then no run already in progress. Only when all pass does a run begin.
        if (!VipManager.getInstance().isVip()) {
            startActivity(new Intent(ExtractResultActivity.this, ChargeActivity.class));
            showToast("请开通会员再使用");
            return;
        }
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            //提示去设置权限
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存无水印图片到本地sd卡");

            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, permissionList);

            return;
        }
        List<String> selectPics = GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]"), String.class);
        if (selectPics.isEmpty()) {
            showToast("请选择要保存的图片");
            return;
        }
        if (saving) {
            showToast("图片保存中...");
            return;
        }
        // Counters are reset and the flag is set before the first download so the tallies describe
        // only this run.
        savedCount = 0;
        failedCount = 0;
        saving = true;
        showLoading("保存图片中...");
        saveImages(selectPics, 0);
        UmengUtil.exportEvent("文案提取", "文案提取,短视频链接-保存图片");
    }

    /**
     * 保存图片
     * */
    private void saveImages(List<String> urls, int index) {
        // End of the chain, reached after every URL has either succeeded or failed.
        if (index >= urls.size()) {
            postSaveFinished();
            return;
        }
        String url = urls.get(index);
        String fileName = buildFileName(url, index);
        try {
            DownloadUtil.get().download(new URL(url), CommonConfig.getTmpPath(), fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // The temporary download is deleted whether or not the gallery copy succeeded,
                    // and the outcome counts toward exactly one tally.
                    boolean saved = FileUtil.saveImageFileToGallery(ExtractResultActivity.this, file);
                    FileUtil.delFile(file.getAbsolutePath());
                    if (saved) {
                        savedCount++;
                    } else {
                        failedCount++;
                    }
                    // Calling the next index from inside the callback keeps downloads strictly
                    // sequential: the next one starts only after this one reports.
                    saveImages(urls, index + 1);
                }

                @Override
                public void onDownloading(int progress) {
                    AppLogger.log("progress = " + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    failedCount++;
                    e.printStackTrace();
                    saveImages(urls, index + 1);
                }
            });
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed counts as a failure and the chain continues immediately
            // on the calling thread.
            failedCount++;
            e.printStackTrace();
            saveImages(urls, index + 1);
        }
    }

    /**
     * 保存完成
     * */
    private void postSaveFinished() {
        // The chain may end inside a download callback, so the UI work is posted to the main
        // thread.
        runOnUiThread(() -> onSaveFinished());
    }

    /**
     * 保存完成显示toast
     * */
    private void onSaveFinished() {
        saving = false;
        hideLoading();
        // Example: 3 saved and 1 failed shows the mixed message with both counts. 0 failed shows
        // the success text, and 0 saved shows the download_failed string.
        if (failedCount == 0) {
            showToast("文件已添加到相册！");
        } else if (savedCount == 0) {
            showToast(R.string.download_failed);
        } else {
            showToast("已保存" + savedCount + "张，失败" + failedCount + "张");
        }
    }

    /**
     * 保存文件名称构造
     * */
    private String buildFileName(String url, int index) {
        String cleanUrl = url;
        int queryStart = cleanUrl.indexOf('?');
        if (queryStart >= 0) {
            cleanUrl = cleanUrl.substring(0, queryStart);
        }
        int fragmentStart = cleanUrl.indexOf('#');
        if (fragmentStart >= 0) {
            cleanUrl = cleanUrl.substring(0, fragmentStart);
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(cleanUrl);
        if (StringUtil.isEmpty(ext)) {
            ext = "jpg";
        }
        // The index is appended to the timestamp so two files named within the same millisecond
        // still differ.
        return System.currentTimeMillis() + "_" + index + "." + ext.toLowerCase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        RxBus.get().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_result;
    }
}
