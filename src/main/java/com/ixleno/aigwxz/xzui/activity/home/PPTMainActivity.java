/*
 * Runs the AI PPT home screen, where a user can type or pick a topic, upload a document, or browse
 * PPT templates. A typed topic, after empty-input and login checks, opens PPTOutlineStreamActivity
 * with the topic, language and sheet type; an uploaded file does too, with the key returned by
 * ImageUploader. Templates load ten per page into a two-column grid, and pull-to-refresh and
 * load-more change pageNo before each request. The activity registers with RxBus in initView and
 * unregisters in onDestroy. Between those calls, "refresh" events update a template's status or
 * record the file picked for the upload dialog.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.ilL1lLlu4e28.LliL_2;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixleno.aigwxz.account.DataManager;
import com.ixleno.aigwxz.account.ImageUploader;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.BaseNetListBean;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.ui.adapter.rv.KeywordAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.TemplateAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.FlowLayoutManager;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.widget.ClearEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Most view fields are filled in bindViews; the upload-dialog views stay null until
 * showUploadDialog first builds the dialog.
 */
public class PPTMainActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private View backView;
    private View uploadView;
    private View createView;
    private View rightView;
    private RecyclerView templateRv;
    TemplateAdapter templateAdapter;

    private TextView tipTv;
    private RecyclerView keywordRv;
    private ClearEditText inputEdit;
    private TextView prohibitTv;
    private TextView createTv;
    private TextView hintTv;
    private TextView titleTv;
    KeywordAdapter keywordAdapter;
    private SmartRefreshLayout refreshLayout;

    private PopupWindow popupWindow;
    private Mp3Info fileInfo;
    String outlineStyle = "lengthy";
    String outlineLanguage = "zh_hans";
    /**
     * language and sheetType are the values sent with a typed topic; nothing in this class changes
     * them.
     */
    String language = "zh_hans";
    String sheetType = "lengthy";
    BottomDialog.Builder<BottomDialog.Builder<?>> uploadDialog, renameDialog, shareDialog, tipDialog;
    private BottomDialog.Builder<BottomDialog.Builder<?>> confirmDialog;
    private TextView emptyTv,submitTv,sizeTv,fileNameTv;
    private LinearLayout addLayout2,addLayout;
    private LinearLayout topLayout;
    private LinearLayout cardLayout;
    private TextView countTv;
    private ImageView fileCoverIv;
    private String defaultStatus = "1";
    /**
     * 1-based page index for the template list: refresh resets it to 1, load-more adds one, and a
     * failed request takes that step back.
     */
    private int pageNo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_main;
    }

    /**
     * Builds the dialog only on the first call and keeps it in uploadDialog, so later calls just
     * show it again and keep whatever file state the dialog already shows.
     */
    private void showUploadDialog(){
        if (uploadDialog != null) {
            uploadDialog.show();
            return;
        }
        (uploadDialog = new BottomDialog.Builder<>(this))
                .setContentView(R.layout.dialog_home_upload)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // These lookups run once, right after the first build; onRefresh relies on fileNameTv
        // being non-null to know the dialog exists.
        fileCoverIv = uploadDialog.findViewById(R.id.file_cover_iv);
        fileNameTv = uploadDialog.findViewById(R.id.file_name_tv);
        submitTv = uploadDialog.findViewById(R.id.submit_tv);
        addLayout2 = uploadDialog.findViewById(R.id.add_ll2);
        addLayout = uploadDialog.findViewById(R.id.add_ll);

        // The cancel button only dismisses, the submit button goes to submitUpload, and both add
        // layouts go to onAddFileClick.
        uploadDialog.setOnDialogClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                })
                .setOnDialogClickListener(R.id.submit_tv, (dialog, view) -> {
                    submitUpload(dialog,view);
                })
                .setOnViewClickListener(view -> {
                    onAddFileClick(view);
                },R.id.add_ll,R.id.add_ll2);

        uploadDialog.show();
    }

    /**
     * Reads the tapped template from templateAdapter by position and passes its name, id, cover,
     * status and file link to PPTPreviewActivity as extras.
     */
    private void openTemplatePreview(BaseQuickAdapter adapter, View view, int position){
        ListPptTemplateItemBean template = templateAdapter.i丨1i(position);
        Intent intent = new Intent(this,PPTPreviewActivity.class);
        // The preview URL is the remote-config prefix with "0" appended as text.
        String previewUrl = RemoteConfig.getInstance().getPptPreviewUrl() + "0";
        intent.putExtra("PPTUrl", previewUrl);
        intent.putExtra("MainIdea",template.getFileName());
        intent.putExtra("TemplateId",template.getId());
        intent.putExtra("TemplateCover",template.getCover());
        intent.putExtra("Status",template.getStatus());
        intent.putExtra("downloadLink",template.getFileLink());
        startActivity(intent);

    }

    /**
     * Whether addLayout2 is visible is the only check that a file has been chosen; onRefresh makes
     * it visible when an "update_audio" event with tradeno "txt" arrives.
     */
    private void submitUpload(BottomDialog dialog, View view){
        int visibility =addLayout2.getVisibility();

        if ( visibility !=  View.VISIBLE){
            showToast("请先上传文件！");
            return;
        }
        // A user who is not logged in gets a two-button tip; only the button at position 1 opens
        // login, and the upload is not started either way.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(PPTMainActivity.this);
                    }
                }
            });
            return;
        }
        
        // A fresh random UUID is passed to uploadFile with the file URL, so every submit uses a
        // new value even for the same file.
        UUID uuid = UUID.randomUUID();
        ImageUploader.getInstance(this)
                .uploadFile(this,fileInfo.getUrl(),uuid.toString() ,new TextCallback() {
            @Override
            public void onFailed(String msg) {
                AppLogger.log(msg);
                showToast(msg);
                dismissMessage();
            }

            @Override
            public void onSuccess(String key) {
               AppLogger.log(key);

                dismissMessage();
                Intent intent = new Intent(PPTMainActivity.this,PPTOutlineStreamActivity.class);
                intent.putExtra("key",key);
                startActivity(intent);
            }
        });
        // The dialog closes as soon as the upload is started; the result arrives later through the
        // callback.
        if (dialog != null ) {
            dialog.dismiss();
        }
    }

    /**
     * createTv and createView are both looked up by R.id.m_create_tv, so they refer to the same
     * view.
     */
    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.rl);
        titleTv = root.findViewById(R.id.tv_title);
        createTv = root.findViewById(R.id.m_create_tv);
        tipTv = root.findViewById(R.id.tip_tv);
        keywordRv = root.findViewById(R.id.recycler_view);
        inputEdit = root.findViewById(R.id.input_cet);
        prohibitTv = root.findViewById(R.id.prohibit_tv);
        templateRv = root.findViewById(R.id.template_rv);
        backView = root.findViewById(R.id.iv_back);
        uploadView = root.findViewById(R.id.iv_upload_file);
        createView = root.findViewById(R.id.m_create_tv);
        rightView = root.findViewById(R.id.m_right_tv);
        refreshLayout = root.findViewById(R.id.srlRefresh);
        backView.setOnClickListener(this::onBackClick);
        uploadView.setOnClickListener(this::onUploadClick);
        createView.setOnClickListener(this::onCreateClick);
        rightView.setOnClickListener(this::onRightClick);

        // Pull-to-refresh starts over at page 1, so the result goes into the adapter through the
        // first-page branch of loadTemplates.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                loadTemplates();
            }
        });

         // The listener registered through i1Iil increments pageNo and then requests that page.
         refreshLayout.i1Iil(new LliL_2() {
            @Override
            public void IL丨L(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                loadTemplates();
            }
        });
    }

    /**
     * Unregisters from RxBus, matching the register call in initView, so events are no longer
     * delivered to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The four click wrappers each pass the view to handleClick first and then report the click to
     * GravityEngineAutoTrackHelper.
     */
    private void onCreateClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onUploadClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Dispatches on the view id; each of the four ids bound in bindViews has its own case.
     */
    private void handleClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_upload_file:
                showUploadDialog();
                break;
            case R.id.m_create_tv:
                // The emptiness check uses the trimmed text, but the untrimmed text is what goes
                // into the "MainIdea" extra.
                String outline = inputEdit.getText().toString();
                if (StringUtil.isEmpty(outline.trim())){
                    showToast("请输入PPT主题");
                    return;
                }
                // Same login gate as submitUpload: position 1 of the tip opens login, and the
                // screen is not opened.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(PPTMainActivity.this);
                            }
                        }
                    });
                    return;
                }
                Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                intent.putExtra("MainIdea", outline);
                intent.putExtra("Language", language);
                intent.putExtra("Sheet", sheetType);
                startActivity(intent);
                break;
            case R.id.m_right_tv://我的作品
                Intent worksIntent = new Intent(this, PPTWorksActivity.class);
                startActivity(worksIntent);
                break;
        }
    }

    private void onRightClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The loading indicator is shown only for page 1, so load-more requests run without it.
     */
    private void loadTemplates() {
        if (pageNo == 1){
            showLoading("加载中...");
        }
        Map<String,Object> params = new HashMap<>();
        // Each request sends classifyCode 0, the current pageNo and a page size of 10 as JSON
        // under request code "1072".
        params.put("classifyCode", 0);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        ApiRequester.requestAiPpt(this, "1072",  GsonUtils.beanToJson(params), 0, new TextCallback() {
            @Override
            public void onItem(String key, String url) {
                dismissMessage();
            }

            @Override
            public void onFailed(String msg) {
                // Undoing the increment keeps load-more in line. For example, if page 3 fails,
                // pageNo drops back to 2 and the next load-more asks for 3 again; page 1 is never
                // lowered.
                if (pageNo > 1) pageNo--;
                refreshLayout.丨1();
                refreshLayout.i11Ll丨();
                showToast(msg);
                dismissMessage();
            }

            @Override
            public void onSuccess(String data) {
                Type retType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>(){}.getType();
                BaseNetListBean<ListPptTemplateItemBean> baseBean = GsonUtils.buildGson().fromJson(data,retType);
                // A null body, null data or a null or empty record list calls iLIiIllli and leaves
                // the adapter unchanged.
                if (baseBean == null || baseBean.getData() == null || baseBean.getData().getRecord() == null || baseBean.getData().getRecord().isEmpty()) {
                    refreshLayout.iLIiIllli();
                }else {
                    // The prefixUrl from every non-empty page is saved under "PPT_LINK" with
                    // SPUtils, overwriting the previous value.
                    SPUtils.put("PPT_LINK",baseBean.getData().getPrefixUrl());
                    AppLogger.log("PPT_LINK " + baseBean.getData().getPrefixUrl());
                    refreshLayout.丨1();
                    refreshLayout.i11Ll丨();
                    // Page 1 hands the records to I丨, and later pages hand them to L丨丨lII丨II.
                    if (pageNo <= 1){
                        templateAdapter.I丨(baseBean.getData().getRecord());
                    }else {
                        templateAdapter.L丨丨lII丨II(baseBean.getData().getRecord());
                    }
                }
                dismissMessage();

            }
        });
    }

    /**
     * Both add layouts share one path. Without MANAGE_EXTERNAL_STORAGE the user is sent to the
     * permission screen with one explanatory message; otherwise TextWordActivity opens with a
     * remote-config value under "key".
     */
    private void onAddFileClick(View view) {

        switch(view.getId()){
            case R.id.add_ll:
            case R.id.add_ll2:
                if (!PermissionUtils.checkPermission(this,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> messages = new ArrayList<>();
                    messages.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, messages, permissions);
                    GravityEngineAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    Intent intent = new Intent(this, TextWordActivity.class);
                    intent.putExtra("key",  RemoteConfig.getInstance().getFormatFileSizeFallback());
                    startActivity(intent);
                }
                break;

        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies the tapped keyword's title into the topic input, and that text is then used when the
     * create button is pressed.
     */
    private void onKeywordClick(BaseQuickAdapter adapter, View view, int position){
        TextBean bean = keywordAdapter.i丨1i(position);
        AppLogger.log(bean.title);
        inputEdit.setText(bean.title);
    }

    /**
     * Binds views from the window's decor view, registers with RxBus, fills the keyword flow list
     * from DataManager's thesis topics, sets up the two-column template grid and then loads page
     * 1.
     */
    @Override
    protected void initView() {
        View view = getWindow().getDecorView();
        bindViews(view);

        RxBus.get().register(this);//注册

        applyImmersionBarWithTransparent(rootLayout,true,true);

        titleTv.setText("AI PPT");

        keywordAdapter = new KeywordAdapter();
        keywordAdapter.丨I丨丨(DataManager.getInstance().getThesisTopics(this));
        keywordAdapter.I丨l丨((baseQuickAdapter, itemView, position) -> onKeywordClick(baseQuickAdapter, itemView, position));
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        keywordRv.setLayoutManager(layoutManager);
        keywordRv.setAdapter(keywordAdapter);

        templateAdapter = new TemplateAdapter(R.layout.item_be_common_template_creater);
        templateAdapter.I丨l丨((adapter, itemView, position) -> openTemplatePreview(adapter, itemView, position));
        GridLayoutManager templateLayoutManager = new GridLayoutManager(this,2);
        templateRv.setLayoutManager(templateLayoutManager);
        templateRv.setAdapter(templateAdapter);

        loadTemplates();
    }

    /**
     * Called by RxBus on the main thread for events tagged "refresh"; the event's type string
     * picks the branch.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        switch (type) {
            // The event's id locates the template and its tradeno becomes the new status. When
            // indexOfId returns -1 nothing changes; otherwise only that row is redrawn.
            case "refresh_the_collection":
                String id = event.getId();
                String status = event.getTradeno();
                AppLogger.log("id = " + id);
                AppLogger.log("tradeno = " + status);
               int position = templateAdapter.indexOfId(id);
               if (position != -1){
                   ListPptTemplateItemBean item = templateAdapter.i丨1i(position);
                   if (item != null ){
                       item.setStatus(status);
                       templateAdapter.notifyItemChanged(position);
                   }
                }

                break;
            case "update_audio":
                // fileInfo is replaced for every "update_audio" event, but the dialog views change
                // only when tradeno is "txt" and the upload dialog has already been built.
                fileInfo = event.getMp3Info();
                if ("txt".equals(event.getTradeno())) {

                    if (fileNameTv != null){
                        fileNameTv.setText(fileInfo.getFileName());
                        // Showing addLayout2 and hiding addLayout is what lets submitUpload go
                        // ahead; the submit button also gets the blue background.
                        addLayout2.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.GONE);

                        submitTv.setBackgroundResource(R.drawable.rect_blue_30);
                        // Context.getColor(int) needs API 23, so older devices keep the submit
                        // text colour they already had.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            submitTv.setTextColor(getColor(R.color.white));
                        }

                        // The file's extension picks the cover icon: txt, pdf, and doc or docx
                        // share the word icon. Any other extension leaves the current image in
                        // place.
                        switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
                            case "txt":
                                fileCoverIv.setImageResource(R.mipmap.ic_add_txt);
                                break;
                            case "pdf":
                                fileCoverIv.setImageResource(R.mipmap.ic_add_pdf);
                                break;
                            case "doc":
                            case "docx":
                                fileCoverIv.setImageResource(R.mipmap.ic_add_word);
                                break;

                        }

                    }
                }
                break;

            default:
                break;
        }
    }

}
