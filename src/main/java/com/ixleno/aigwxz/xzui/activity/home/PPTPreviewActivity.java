/*
 * Shows a generated presentation inside a web fragment and runs the actions around it: collecting,
 * switching templates, editing, exporting, downloading and starting a new topic. Each launch or
 * template-replacement result goes through readIntent and then setupWebContent, which either loads
 * an existing presentation URL into a PPTWebViewFragment or builds an encrypted task request and
 * hands it to a new fragment. The bottom bars are switched by setBottomState, and the fragment's
 * numeric state decides what back and switch presses do. Download and export first need storage
 * permission; pendingAction records which one to resume, and onResume retries it once permission
 * is granted.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.WorksExporter;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.BaseNetListBean;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.RecordData;
import com.ixleno.aigwxz.utils.Base64DES;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.DownloadUtil;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.TemplateAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.xzui.fragment.PPTWebViewFragment;
import com.ixleno.baseutils.widget.ClearEditText;

import logging.core.util.AppLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class PPTPreviewActivity extends BaseActivity {
    private LinearLayout allLayout;
    private RelativeLayout rootLayout;
    private ImageView stepImage;
    private TextView titleText;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    private LinearLayout resultLayout;

    private LinearLayout bottomLayout;
    private TextView collectText;
    private View backView;
    private View switchView;
    private View exportView;
    private View downloadView;

    private View editorView;
    private View submitView;

    private LinearLayout bottomLayout2;

    /**
     * These fields are all rewritten by readIntent from either the launching intent or the
     * replace-template result, so any extra missing from that intent becomes null or false.
     */
    private String taskId;
    private String templateId;
    private String customTemplateId;
    private String templateCover;
    private String mainIdea;
    private String outlineId;
    private String recordId;
    /**
     * Sent along with customTemplateId in createPptTask; when it is false, the regular templateId
     * carries the template choice.
     */
    private boolean isCustomTemplate = false;
    /**
     * "0" means collected: updateCollectIcon shows the checked icon for it, and toggleCollect
     * flips it between "0" and "1".
     */
    private String status;
    /**
     * May arrive relative; setupWebContent prefixes the configured base URL when it does not
     * contain "http", and createPptTask falls back to the preview URL.
     */
    private String pptUrl;
    /**
     * Source for download(); whether it is empty also decides which bottom bar
     * updateButtonVisibility shows.
     */
    private String downloadLink;
    // Action to resume after the storage permission is granted: 1 = download, 0 = export, -1 = none
    private int pendingAction = -1;
    /**
     * Replaced on every setupWebContent or createPptTask call, and null until one of them runs,
     * hence the null checks before every use.
     */
    PPTWebViewFragment webFragment;

    /**
     * Refilled from a string array on each readIntent and shown one by one by the rotation that
     * showLoading posts.
     */
    List<String> loadingTexts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_preview;
    }

    /**
     * Overridden with an empty body so the base implementation does not run; the back view is
     * wired in bindViews instead.
     */
    @Override
    protected void initBackButton() {
    }

    /**
     * Looks up all views from the given root and routes each click through a small wrapper that
     * calls handleButtonClick and then reports the click to the tracking helper.
     */
    private void bindViews(View v) {
        allLayout = v.findViewById(R.id.ll_all);
        rootLayout = v.findViewById(R.id.rl);
        stepImage = v.findViewById(R.id.iv_step);
        titleText = v.findViewById(R.id.tv_title);
        loadingLayout = v.findViewById(R.id.loading_ll);
        loadingText = v.findViewById(R.id.loading_tv);
        resultLayout = v.findViewById(R.id.result_ll);

        bottomLayout = v.findViewById(R.id.bottom_ll);
        bottomLayout2 = v.findViewById(R.id.bottom_ll2);
        collectText = v.findViewById(R.id.collect_tv);
        backView =  v.findViewById(R.id.iv_back);
        switchView =  v.findViewById(R.id.switch_tv);
        exportView =  v.findViewById(R.id.export_tv);
        downloadView = v.findViewById(R.id.download_tv);

        submitView =   v.findViewById(R.id.submit_tv);
        editorView =   v.findViewById(R.id.editor_tv);

        backView.setOnClickListener(v1 -> onBackClick(v1));
        switchView.setOnClickListener(v1 -> onSwitchClick(v1));
        exportView.setOnClickListener(v1 -> onExportClick(v1));
        collectText.setOnClickListener(v1 -> onCollectClick(v1));
        downloadView.setOnClickListener(v1 -> onDownloadClick(v1));

        submitView.setOnClickListener(v1 -> onSubmitClick(v1));
        editorView.setOnClickListener(v1 -> onEditClick(v1));
    }

    @Override
    protected void initView() {
        // Must run before readIntent, because setupWebContent and dismissMessage touch these
        // views.
        bindViews(getWindow().getDecorView());

        // Paired with the unregister in onDestroy; the activity receives "refresh" events only
        // while it is registered.
        RxBus.get().register(this);
        applyImmersionBarOnClick(rootLayout);
        titleText.setText("AI PPT");

        readIntent(getIntent());
    }

    /**
     * Besides the base behaviour, removeCallbacks is called so the loading-text rotation from
     * showLoading no longer runs, and the result area replaces the loading area; setupWebContent
     * calls this on both of its paths.
     */
    @Override
    public void dismissMessage() {
        super.dismissMessage();
        removeCallbacks();
        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Used both at launch and for the replace-template result, so it resets every state field,
     * reloads the loading texts and rebuilds the web content each time.
     */
    private void readIntent(Intent dataIntent) {
        pptUrl = dataIntent.getStringExtra("PPTUrl");
        templateId = dataIntent.getStringExtra("TemplateId");
        customTemplateId = dataIntent.getStringExtra("CustomTemplateId");
        isCustomTemplate = dataIntent.getBooleanExtra("IsCustomTemplate", false);
        templateCover = dataIntent.getStringExtra("TemplateCover");
        mainIdea = dataIntent.getStringExtra("MainIdea");
        outlineId = dataIntent.getStringExtra("OutlineId");
        recordId = dataIntent.getStringExtra("RecordId");
        status = dataIntent.getStringExtra("Status");
        taskId = dataIntent.getStringExtra("mTaskId");
        downloadLink = dataIntent.getStringExtra("downloadLink");

        AppLogger.log("mPPTUrl = " + pptUrl);
        AppLogger.log("mPPTName = " + mainIdea);
        AppLogger.log("mTemplateId = " + templateId);
        AppLogger.log("mTemplateCover = " + templateCover);
        AppLogger.log("mOutlineId = " + outlineId);
        AppLogger.log("mRecordId = " + recordId);
        AppLogger.log("mTaskId = " + taskId);
        AppLogger.log("mStatus = " + status);
        AppLogger.log("isCustomTemplate = " + isCustomTemplate);
        AppLogger.log("customTemplateId = " + customTemplateId);
        // Cleared first so repeated calls do not append the array a second time.
        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        setupWebContent();
        updateCollectIcon();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 88 is the request code used by openReplaceTemplate; any result that carries data
        // rebuilds the screen from it, whatever the result code.
        if (requestCode == 88 && data != null) {
            readIntent(data);
        }
    }

    /**
     * 1 shows the first bottom bar, 2 shows the second, 3 hides both; any other value leaves both
     * as they are.
     */
    private void setBottomState(int state) {
        switch (state) {
            case 1: {
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                bottomLayout2.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
            break;
            case 3: {
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first, so back steps through pages inside the fragment before it
        // can leave the activity.
        if (webFragment != null && webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
        } else if (webFragment != null && webFragment.getState() == 0) {
            // State 0 of the fragment gets a confirmation warning that generation keeps going,
            // that the result can be found on the my-creations page, and that used counts are not
            // refunded; confirming finishes the activity.
            DialogHelper.showConfirmDialog(this, "退出后仍会继续生成，可在我的创作页面查看，已扣除次数不予返还", this::onExitConfirm);
        } else {
            super.onBackPressed();
        }
    }

    private void onExitConfirm(BottomDialog dialog, View view) {
        finish();
    }

    /**
     * Path with a URL: loads that presentation, passing templateId and taskId and no request
     * payload. Path without a URL: starts a new task only if templateId or customTemplateId is
     * non-empty; otherwise no fragment is created.
     */
    private void setupWebContent() {
        setTitleBar(mainIdea);
        if (StringUtil.isNotEmpty(pptUrl)) {
            dismissMessage();
            // A substring test, not a prefix test: "abc/1.html" becomes base + "abc/1.html", while
            // any string containing "http" anywhere is used unchanged.
            if (!pptUrl.contains("http")) {
                pptUrl = RemoteConfig.getInstance().getPptBaseUrl() + pptUrl;
            }
            webFragment = PPTWebViewFragment.newInstance(
                    pptUrl,
                    mainIdea,
                    null,
                    templateId,
                    taskId,
                    outlineId);
            // replace rather than add, so each rebuild swaps out the previous fragment in
            // fl_container instead of stacking another one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, webFragment)
                    .commit();
        } else {
            dismissMessage();
            if (!StringUtil.isEmpty(templateId) || !StringUtil.isEmpty(customTemplateId)) {
                createPptTask();
            }
        }
    }

    /**
     * Central dispatcher for the bottom and title buttons, keyed by view id; the click wrappers
     * call it before tracking.
     */
    private void handleButtonClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.collect_tv:
                toggleCollect();
                break;
            case R.id.switch_tv:
                // While the fragment reports state 3, switching templates is refused with a
                // "please wait" message.
                if (webFragment != null && webFragment.getState() == 3) {
                    showMessage("请耐心等待");
                    return;
                }
                openReplaceTemplate();
                break;
            case R.id.export_tv: {
                // Without MANAGE_EXTERNAL_STORAGE, pendingAction is set to 0 before going to the
                // permission screen, so onResume can resume the export after returning.
                if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    exportWxPpt();
                } else {
                    pendingAction = 0;
                    ArrayList<String> permissionsDesc = new ArrayList<>();
                    ArrayList<String> permissions = new ArrayList<>();
                    permissionsDesc.add("存储权限用于保存ppt文件到本地sd卡");
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                    Utils.goPermission(this, permissionsDesc, permissions);
                }
            }
            break;
            case R.id.download_tv: {
                if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    download();
                } else {
                    // Same flow as export, but pendingAction 1 makes onResume call download()
                    // instead.
                    pendingAction = 1;
                    ArrayList<String> permissionsDesc = new ArrayList<>();
                    ArrayList<String> permissions = new ArrayList<>();
                    permissionsDesc.add("存储权限用于保存ppt文件到本地sd卡");
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                    Utils.goPermission(this, permissionsDesc, permissions);
                }
            }
            break;
            case R.id.submit_tv: {
                // Logged-out users get a prompt whose second option (position 1) opens login; the
                // theme dialog is shown only when logged in.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this,
                            "您尚未登录，请先登录!",
                            "取消", "登录",
                            new ItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goLogin(PPTPreviewActivity.this);
                                    }
                                }
                            });
                } else {
                    showThemeInputDialog();
                }
            }
            break;
            case R.id.editor_tv: {
                if (webFragment != null) {
                    webFragment.executeEdit();
                }
            }
            break;
        }
    }

    /**
     * Built once by showTemplateDialog and reused, together with its adapter, on every later call.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> templateDialog;
    TemplateAdapter templateAdapter;

    /**
     * The first call builds the dialog, wires the adapter to the shared templateList and starts
     * autoRefresh, which loads page 1. Later calls only show the existing dialog, and passing
     * false builds it and starts loading without showing it.
     */
    private void showTemplateDialog(boolean isShow) {
        if (templateDialog == null) {
            AutoSize.autoConvertDensityOfGlobal(this);
            templateAdapter = new TemplateAdapter();

            templateDialog = new BottomDialog.Builder<>(this);
            templateDialog.setLayout(R.layout.dialog_template)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.ok_tv, (dialog, v) -> onTemplateOk(dialog, v))
                    .setOnViewClickListener(v -> closeTemplateDialog(v), R.id.close_iv, R.id.cancel_tv);
            RecyclerView recyclerView = templateDialog.findViewById(R.id.recycler_view);
            SmartRefreshLayout smartRefreshLayout = templateDialog.findViewById(R.id.smartRefreshLayout);

            // The adapter is handed the same list instance that loadTemplates fills, so the
            // callbacks only mutate templateList and send change notifications.
            templateAdapter.setData(templateList);
            templateAdapter.setOnItemClickListener((adapter, v, position) -> onTemplateItemClick(adapter, v, position));
            recyclerView.setAdapter(templateAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshTemplates(smartRefreshLayout, refreshLayout));
            smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreTemplates(smartRefreshLayout, refreshLayout));
            smartRefreshLayout.autoRefresh();
        }

        if (isShow) {
            templateDialog.show();
        }
    }

    /**
     * Backing list for the template grid, grown page by page; pageIndex is the last page
     * requested.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    private int pageIndex = 1;

    /**
     * Advances the page counter before requesting, so each load-more asks for the next page of 20.
     */
    private void onLoadMoreTemplates(SmartRefreshLayout smartRefreshLayout, RefreshLayout refreshLayout) {
        pageIndex++;
        loadTemplates(pageIndex, smartRefreshLayout);
    }

    /**
     * A refresh always restarts from page 1, which makes the success callback clear the list.
     */
    private void onRefreshTemplates(SmartRefreshLayout smartRefreshLayout, RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadTemplates(pageIndex, smartRefreshLayout);
    }

    /**
     * The pageIndex parameter shadows the field, so each callback uses the page number captured
     * when its request was made. On success, page 1 clears the list before appending. For example,
     * with 20 items already loaded, a page-2 reply of 20 records notifies insertion at position 20
     * for 20 items. An empty later page marks no more data; an empty page 1 just leaves the list
     * empty.
     */
    private void loadTemplates(int pageIndex, SmartRefreshLayout smartRefreshLayout) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageIndex);
        map.put("pageSize", 20);
        String params = GsonUtils.beanToJson(map);
        ApiRequester.requestAiPpt(this, "1047", params, 0, new TextCallback() {
            @Override
            public void onFailed(String msg) {
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
                if (pageIndex == 1) {
                    templateList.clear();
                    templateAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh(true);
                } else {
                    smartRefreshLayout.finishLoadMore(true);
                }
                if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                    int size = templateList.size();
                    templateList.addAll(bean.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(size, templateList.size() - size);
                } else {
                    if (pageIndex != 1) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Only marks the selection; onTemplateOk reads it back through getSelectedItem.
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {
        templateAdapter.setSelectedPosition(position);
    }

    /**
     * The dialog is dismissed before validation, so an empty selection closes it and only shows a
     * message. A valid pick replaces templateId and templateCover and starts a new task;
     * isCustomTemplate and customTemplateId keep their current values and are sent as well.
     */
    private void onTemplateOk(BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ListPptTemplateItemBean templateItemBean = templateAdapter.getSelectedItem();
        if (templateItemBean == null) {
            showMessageRes(R.string.请选择模板);
            return;
        }
        templateId = templateItemBean.getId();
        templateCover = templateItemBean.getCoverLink();

        createPptTask();
    }

    /**
     * Builds a fresh dialog on every call; the builder is passed to onSubmitTheme so the handler
     * can reach the input view.
     */
    private void showThemeInputDialog() {
        BottomDialog.Builder<?> dialog = new BottomDialog.Builder<>(this);
        dialog.setLayout(R.layout.dialog_menu_theme_input)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (baseDialog, v) -> onSubmitTheme(dialog, baseDialog, v));
        dialog.show();
    }

    /**
     * Whitespace-only input is rejected, but the untrimmed text is sent on. The new topic goes out
     * as MainIdea and the current topic as tempIdea, together with the current template, and then
     * this activity finishes.
     */
    private void onSubmitTheme(BottomDialog.Builder<?> builder, BottomDialog dialog, View v) {
        ClearEditText inputCet = builder.findViewById(R.id.input_cet);
        // This local shadows the field, which is why the old topic is read below through
        // this.mainIdea.
        String mainIdea = inputCet.getText().toString();
        if (StringUtil.isEmpty(mainIdea.trim())) {
            showMessageRes(R.string.请输入主题);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateCover", templateCover);
        intent.putExtra("tempIdea", this.mainIdea);
        startActivity(intent);
        finish();
    }

    private void onSwitchClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onExportClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDownloadClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCollectClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onEditClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSubmitClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * templateDialog is already built here, since this listener is only attached to views inside
     * that dialog.
     */
    private void closeTemplateDialog(View v) {
        templateDialog.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Request code 88 must match the check in onActivityResult, or the returned selection is
     * ignored.
     */
    private void openReplaceTemplate() {
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        startActivityForResult(intent, 88);
    }


    private void updateCollectIcon() {
        if ("0".equals(status)) {
            Utils.setTopDrawable(this, collectText, R.mipmap.ic_collect_checked_1, -1, -1);
        } else {
            Utils.setTopDrawable(this, collectText, R.mipmap.ic_uncollect, -1, -1);
        }
    }


    /**
     * 创建PPT任务
     */
    private void createPptTask() {
        AppLogger.log("requestCreatPptTask");
        setBottomState(3);

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.cmd = "pptTaskStream";
        ParamsInfos base = new ParamsInfos();
        paramsInfos.base = base;
        base.sha1 = "YOUR_APP_SHA1";
        base.userid = UserSession.getInstance().userId;
        // Logged-in users send the session's device id, and anonymous users send the locally
        // derived one.
        String deviceId = UserSession.getInstance().isLoggedIn() ?
                UserSession.getInstance().userDeviceId : Utils.getDeviceId(this);
        base.deviceid = deviceId;
        base.sid = "";
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = Utils.getAppChannel();
        base.version = Utils.getVersionName();
        base.ua = DeviceInfo.getInstance().deviceSummary;
        base.ap = "wifi";
        base.apiVersion = "2";
        base.appId = "YOUR_APP_ID";
        ParamsInfos param = new ParamsInfos();
        paramsInfos.param = param;
        param.outlineId = outlineId;
        param.templateId = templateId;
        param.isCustomTemplate = isCustomTemplate;
        param.customTemplateId = customTemplateId;
        param.coverLink = templateCover;
        String params = new Gson().toJson(paramsInfos);
        String result = Base64DES.encrypt2(params, "1053");
        AppLogger.log(params);
        AppLogger.log(result);

        // With pptUrl null or relative, for example after a fresh template pick, it becomes the
        // configured preview URL followed by "2"; an existing full URL is reused.
        if (pptUrl == null || !pptUrl.contains("http")) {
            pptUrl = RemoteConfig.getInstance().getPptPreviewUrl() + "2";
        }
        webFragment = PPTWebViewFragment.newInstance(
                pptUrl,
                mainIdea,
                result,
                null,
                null,
                outlineId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, webFragment)
                .commit();
    }


    /**
     * Checks run in order: login, then VIP, then the stored download count against the remote
     * limit. Only the VIP failure and the path that goes ahead clear pendingAction, so after the
     * login prompt a later onResume with permission runs download() again.
     */
    private void download() {
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(this,
                    "您尚未登录，请先登录!",
                    "取消", "登录",
                    new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(PPTPreviewActivity.this);
                            }
                        }
                    });
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            pendingAction = -1;
            startActivity(new Intent(this, ChargeActivity.class));
            return;
        }
        // The stored value is a count of downloads so far. With a remote limit of 3, a stored 3
        // blocks the download, while a stored 2 proceeds and a successful download writes 3.
        Integer downloadLimit = (Integer) SPUtils.get("template_downloads_limit", 0);
        if (RemoteConfig.getInstance().getTemplateDownCount() <= downloadLimit) {
            showMessage("今日下载次数已达上限");
            return;
        }
        pendingAction = -1;
        FileUtil.exportPPT(this, new ItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Ensures the saved file ends in .pptx: "Plan" becomes "Plan.pptx", while
                // "Plan.pptx" is left as it is.
                String title = !mainIdea.endsWith(".pptx") ? mainIdea + ".pptx" : mainIdea;
                DialogHelper.downloadFile(PPTPreviewActivity.this, downloadLink, title, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(String errorMessage) {
                        showMessage("导出失败：" + errorMessage);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        // If bottomLayout2 is null, the callback stops before counting the
                        // download or registering the file.
                        if (bottomLayout2 == null) return;
                        // Uses the count captured when download() began, and is incremented only
                        // after a successful download.
                        SPUtils.put("template_downloads_limit", downloadLimit + 1);
                        String outputFilePath = file.getAbsolutePath();
                        try {
                            ContentResolver contentResolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, outputFilePath);
                            values.put(MediaStore.MediaColumns.TITLE, file.getName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            // MediaStore date columns are in seconds, hence the division of the
                            // millisecond clock by 1000.
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000L);
                            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000L);
                            // Register the file so it shows up in the system file manager
                            contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Also asks the media scanner to rescan the works directory, so the saved
                        // file appears there.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                        sendBroadcast(scanIntent);

                        // The position comes from the export chooser; 2 sends the saved file on
                        // through WorksExporter, and any other choice just reports the saved path.
                        if (position == 2) {
                            // 导出到微信
                            RecordData record = new RecordData();
                            record.setTxtFileName(FileUtil.getFileNameAndEx(outputFilePath));
                            WorksExporter.getInstance(PPTPreviewActivity.this).exportRecord(WorksExporter.ExportTarget.ExportToWX, record);
                        } else {
                            showMessage("保存成功，路径：" + outputFilePath);
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs VIP but, unlike download, does not check login here; the export itself is done by the
     * fragment's "export_wx_ppt" command, and nothing happens if no fragment exists yet.
     */
    private void exportWxPpt() {
        if (!VipManager.getInstance().isVip()) {
            pendingAction = -1;
            startActivity(new Intent(this, ChargeActivity.class));
            return;
        }
        pendingAction = -1;
        if (webFragment != null)
            webFragment.handleCommand("export_wx_ppt");
    }

    @Override
    public void showLoading(String msg) {
        if (StringUtil.isEmpty(msg)) {
            resultLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Called before each new chain is posted, and again in dismissMessage and onDestroy.
            removeCallbacks();
            postDelayed(new Runnable() {
                // The counter lives in the runnable instance, which reposts itself, so each
                // showLoading call starts again from the first text.
                int index = 0;

                @Override
                public void run() {
                    if (loadingText != null && index < loadingTexts.size()) {
                        loadingText.setText(loadingTexts.get(index));
                        index++;
                        postDelayed(this, 45 * 1000);
                    }
                }
            }, 45 * 1000);
        } else {
            super.showLoading(msg);
        }
    }

    /**
     * Requests the opposite status with command "1049". Status and icon change only on success,
     * which also broadcasts a "refresh" event carrying the template id and the new status; a
     * failure shows an error and leaves status unchanged.
     */
    private void toggleCollect() {
        showLoading("请稍后...");
        String newStatus = "0".equals(status) ? "1" : "0";
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", templateId);
        map.put("status", newStatus);
        String params = GsonUtils.beanToJson(map);
        ApiRequester.requestAiPpt(this, "1049", params, 0, new TextCallback() {
            @Override
            public void onFailed(String msg) {
                showMessage("操作失败");
                dismissMessage();
            }

            @Override
            public void onSuccess(String result) {
                dismissMessage();
                status = newStatus;
                updateCollectIcon();
                if ("0".equals(status))
                    showMessage("收藏成功");
                // The new status travels in the tradeno field of the event, with the template id
                // in id.
                RefreshEvent event = new RefreshEvent("refresh_the_collection");
                event.setId(templateId);
                event.setTradeno(status);
                RxBus.get().post("refresh", event);
            }
        });
    }


    /**
     * Receives "refresh" bus events on the main thread while the activity is registered, including
     * the one toggleCollect posts.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        event.type.equals("SHOW_MY_WORK");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingAction == -1)
            return;
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (pendingAction == 1) {
                download();
            } else {
                exportWxPpt();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        removeCallbacks();
    }

    public void refreshButtonState() {
        updateButtonVisibility();
    }

    /**
     * Does nothing without a presentation URL; with one, it shows bar 1 when there is no download
     * link and bar 2 when there is one.
     */
    public void updateButtonVisibility() {
        if (StringUtil.isNotEmpty(pptUrl)) {
            if (StringUtil.isEmpty(downloadLink)) {
                setBottomState(1);
            } else {
                setBottomState(2);
            }
        }
    }
}
