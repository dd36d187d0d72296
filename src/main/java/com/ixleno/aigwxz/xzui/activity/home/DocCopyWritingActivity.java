/*
 * Form screen that gathers a writing topic, a source text, a style note and extra details, then
 * hands them to a generation flow. Every button routes through dispatchViewClick, which validates
 * the form, checks login and quota with Utils.writeRequestHelp, and on success lets submitRequest
 * pack the fields into ParamsInfos for FlowResultShowActivity. The two tabs set category to one of
 * two fixed labels that is sent with the request. Documents picked elsewhere arrive through an
 * RxBus refresh event, are read into the input field and added to the front of a stored history
 * list.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.CodeMessageListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.WordUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.HistoryFileDialog;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.GradientView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocCopyWritingActivity extends BaseActivity {

    private TextView sizeText;
    private EditText topicEdit;
    private EditText inputEdit;
    private EditText styleEdit;
    private EditText infoEdit;
    private GradientView copywritingTab;
    private GradientView referenceTab;
    private View backBtn, historyBtn, clearBtn, uploadBtn, typeBtn, copywritingBtn, referenceBtn, createBtn;
    private TextView titleText;
    private ImageView backImage;
    private LinearLayout rootLayout;
    /**
     * Sent as parameter3; starts as 全文仿写 and is switched only by the two tab clicks.
     */
    String category;
    /**
     * Snapshot of the four fields taken when create is tapped, read later by submitRequest once
     * the quota check succeeds.
     */
    String styleText, infoText, inputText, topic;
    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> styleTipDialog;
    private BottomDialog.Builder<BottomDialog.Builder<?>> addDocDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_copy_writing;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());

        ImmersionBar.with(this)
                .titleBar(rootLayout).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        titleText.setText("以稿写稿");

        // Registered here so onRefresh receives picked documents; onDestroy unregisters to match.
        RxBus.get().register(this);

        // Default category until a tab is clicked.
        category = "全文仿写";
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the length against 3000, e.g. 120 characters shows
                // 120/3000.
                int size = inputEdit.getText().toString().length();

                sizeText.setText(size + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //滑动监听
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (Utils.canVerticalScroll(inputEdit)) {
                    //输入框可以垂直滚动时，不允许父View拦截滑动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        //设置为false，由外层拦截
                    }
                }
                // Returning false leaves the touch to the EditText's normal handling; this
                // listener only adjusts the parent's interception.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must pair with the register in initView, or the bus keeps a reference to this finished
        // activity.
        RxBus.get().unregister(this);
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        backImage = view.findViewById(R.id.m_back_iv);
        titleText = view.findViewById(R.id.m_title_tv);
        sizeText = view.findViewById(R.id.m_size_tv);
        topicEdit = view.findViewById(R.id.m_topic_et);
        inputEdit = view.findViewById(R.id.m_input_et);
        styleEdit = view.findViewById(R.id.m_style_et);
        infoEdit = view.findViewById(R.id.m_info_et);

        copywritingTab = view.findViewById(R.id.m_copywriting_tv);
        referenceTab = view.findViewById(R.id.m_reference_tv);

        backBtn = view.findViewById(R.id.m_back_iv);
        historyBtn = view.findViewById(R.id.m_history_tv);
        clearBtn = view.findViewById(R.id.m_clear_tv);
        uploadBtn = view.findViewById(R.id.m_upload_tv);
        typeBtn = view.findViewById(R.id.m_type_tv);

        copywritingBtn = view.findViewById(R.id.m_copywriting_tv);
        referenceBtn = view.findViewById(R.id.m_reference_tv);

        createBtn = view.findViewById(R.id.m_create_tv);

        // Each listener goes through its own method, which delegates to dispatchViewClick and then
        // records the click.
        backBtn.setOnClickListener(view1 -> onBackClick(view1));
        historyBtn.setOnClickListener(view1 -> onHistoryClick(view1));
        clearBtn.setOnClickListener(view1 -> onClearClick(view1));
        uploadBtn.setOnClickListener(view1 -> onUploadClick(view1));
        typeBtn.setOnClickListener(view1 -> onTypeClick(view1));

        // These two are the same views as copywritingTab and referenceTab, so the tab clicks and
        // their colours act on one pair of views.
        copywritingBtn.setOnClickListener(view1 -> onCopywritingClick(view1));
        referenceBtn.setOnClickListener(view1 -> onReferenceClick(view1));

        createBtn.setOnClickListener(view1 -> onCreateClick(view1));
    }

    private void onBackClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHistoryClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onClearClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onUploadClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTypeClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCopywritingClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onReferenceClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCreateClick(View view) {
        dispatchViewClick(view);

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * pos 0 selects the imitation tab and 1 the reference tab: the selected one gets a #1B4A3A
     * fill with white text, the other a white fill with #333333 text. Any other pos leaves both
     * looking unselected.
     */
    private void switchTab(int pos) {
        copywritingTab.setStartColor(Color.parseColor(pos == 0 ? "#1B4A3A" : "#FFFFFF"));
        copywritingTab.setEndColor(Color.parseColor(pos == 0 ? "#1B4A3A" : "#FFFFFF"));
        copywritingTab.setContentColor(Color.parseColor(pos == 0 ? "#FFFFFF" : "#333333"));

        referenceTab.setStartColor(Color.parseColor(pos == 1 ? "#1B4A3A" : "#FFFFFF"));
        referenceTab.setEndColor(Color.parseColor(pos == 1 ? "#1B4A3A" : "#FFFFFF"));
        referenceTab.setContentColor(Color.parseColor(pos == 1 ? "#FFFFFF" : "#333333"));
    }

    /**
     * Built once with Html-formatted explanations of the two categories; its sure button only
     * dismisses it.
     */
    private void showStyleTipDialog() {
        if (styleTipDialog == null) {
            styleTipDialog = new BottomDialog.Builder<BottomDialog.Builder<?>>(this);

            styleTipDialog.setLayout(R.layout.dialog_style_tip)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            TextView copywriting = styleTipDialog.findViewById(R.id.m_copywriting_tv);
            TextView content = styleTipDialog.findViewById(R.id.m_reference_tv);

            copywriting.setText(Html.fromHtml( "<b>全文仿写</b>：模仿文稿的风格、结构和逻辑，引用部分内容生成文章。"));
            content.setText(Html.fromHtml( "<b>内容参考</b>：提取文稿中的观点、案例和数据，用于丰富文章内容。"));

            styleTipDialog.findViewById(R.id.sure).setOnClickListener(view -> onStyleTipSureClick(view));
        }

        styleTipDialog.show();
    }

    private void onStyleTipSureClick(View view) {
        styleTipDialog.dismiss();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void showAddDocDialog() {
        if (addDocDialog == null) {
            addDocDialog = new BottomDialog.Builder<BottomDialog.Builder<?>>(this);

            addDocDialog.setLayout(R.layout.dialog_add_doc)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            // Tapping this row goes to the document picker, subject to the storage permission
            // check.
            LinearLayout ll = addDocDialog.findViewById(R.id.ll);

            ll.setOnClickListener(view -> openTextWordPage(view));
        }

        addDocDialog.show();
    }

    private void openTextWordPage(View view) {
        // Without MANAGE_EXTERNAL_STORAGE the user is sent to Utils.goPermission with a reason
        // text and the dialog stays open; the picker opens only once the permission is granted.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> perContents = new ArrayList<>();
            perContents.add("存储权限用于获取SD卡中的文件,视频等!");

            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(this, perContents, perms);

            GravityEngineAutoTrackHelper.trackViewOnClick(view);

            return;
        }

        Intent intent = new Intent(this, TextWordActivity.class);
        startActivity(intent);

        // Dismissing after startActivity closes the upload dialog so it is not showing when the
        // user returns.
        addDocDialog.dismiss();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void dispatchViewClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_history_tv:
                // Reloaded from storage each time, so entries added by onRefresh show up.
                historyFiles = Utils.getHistoryFileList();

                if(historyFiles.size()>0){
                    HistoryFileDialog dialog = new HistoryFileDialog(this);
                    dialog.setFileList(historyFiles);
                    dialog.setCallback(new CodeMessageListener() {
                        @Override
                        public void onError(int code, String message) {
                            // When the dialog reports code 1, its message string replaces the
                            // input text; other codes are ignored.
                            if (code == 1){
                                inputEdit.setText(message);
                            }
                        }
                    });
                    dialog.show();
                }else{
                    showMessage("暂无历史文档记录!");
                }

                break;
            case R.id.m_clear_tv:
                inputEdit.setText("");
                break;
            case R.id.m_upload_tv:
                showAddDocDialog();
                break;
            case R.id.m_type_tv:
                showStyleTipDialog();
                break;
            case R.id.m_copywriting_tv:
                category = "全文仿写";
                switchTab(0);
                break;
            case R.id.m_reference_tv:
                category = "内容参考";
                switchTab(1);
                break;
            case R.id.m_create_tv:
                topic = topicEdit.getText().toString();
                inputText = inputEdit.getText().toString();
                styleText = styleEdit.getText().toString();
                infoText = infoEdit.getText().toString();

                // Topic and source text are required after trimming, so whitespace-only input
                // counts as empty; style and info may be blank. Login is checked only after both
                // pass.
                if (StringUtil.isEmpty(topic.trim())) {
                    ToastUtil.showToast(this, "请输入写作主题!");

                    return;
                }

                if (StringUtil.isEmpty(inputText.trim())) {
                    ToastUtil.showToast(this, "请输入仿写文本!");

                    return;
                }

                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);

                    return;
                }

                // Status 3 only shows the daily trial notice; status 5 shows the trial notice and
                // opens ChargeActivity; other statuses do nothing. onSuccess is the only path to
                // submitRequest.
                Utils.writeRequestHelp(this, 1,  new StatusCallback() {
                    @Override
                    public void onStatusChange(int i) {
                        if (i == 3) {
                            showToast(R.string.today_trial_procedure);

                        } else if (i == 5) {
                            showToast(R.string.trial_procedure);

                            startActivity(new Intent(DocCopyWritingActivity.this, ChargeActivity.class));
                        }
                    }

                    @Override
                    public void onSuccess(int i) {
                        submitRequest();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Last loaded history list; both the history button and onRefresh replace it from
     * Utils.getHistoryFileList before use.
     */
    List<HistoryFileInfoBean> historyFiles = new ArrayList<>();

    private void submitRequest(){
        // Raw HashMap keyed parameter1 to parameter5 plus wordCount, the text length as a string;
        // a 1200-character source gives wordCount "1200" and maxOutputWords 1200.
        HashMap params = new HashMap<>();

        params.put("wordCount", inputText.length() + "");
        params.put("parameter1", topic);
        params.put("parameter2", inputText);
        params.put("parameter3", category);
        params.put("parameter4", styleText);
        params.put("parameter5", infoText);

        ParamsInfos pi = new ParamsInfos();
        pi.content = "";
        pi.maxOutputWords = inputText.length();
        // Fixed prompt and key identifiers are passed through as given.
        pi.promptId = "11472";
        pi.conditionsMap = params;

        Intent intent = new Intent(this, FlowResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", pi);
        intent.putExtra("from", "文章仿写");

        startActivity(intent);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        // Only update_audio events whose getTradeno is txt are handled; everything else is
        // ignored.
        if (event.type.equals("update_audio")) {
            Mp3Info info = event.getMp3Info();

            if (event.getTradeno().equals("txt")) {
                String content = "";

                // Reader is chosen by extension: .txt uses readTxt, .doc uses readWordDoc, and
                // anything else, including .docx since it does not end with .doc, goes to
                // readWordDocx.
                if (info.getUrl().endsWith(".txt")) {
                    content = FileUtil.readTxt(info.getUrl());
                }else if(info.getUrl().endsWith(".doc")){
                    content = WordUtil.readWordDoc(info.getUrl());
                }else{
                    content = WordUtil.readWordDocx(info.getUrl());
                }

                // The text is set even if the file was seen before, so re-picking a document
                // refreshes the input.
                inputEdit.setText(content);

                HistoryFileInfoBean fileInfo = new HistoryFileInfoBean();

                fileInfo.setName(info.getFileName());
                fileInfo.setContent(content);

                // Fresh copy from storage, so the duplicate check and trim use the saved list
                // rather than a stale one.
                historyFiles = Utils.getHistoryFileList();

                boolean find = false;

                // Names are compared exactly; a file already present leaves the list unchanged,
                // neither moved to the front nor given new content.
                for(HistoryFileInfoBean bean : historyFiles){
                    if(bean.getName().equals(info.getFileName())){
                        find = true;
                    }
                }

                if(!find){
                    historyFiles.add(0,fileInfo);

                    // New entry goes first; with five stored entries the insert makes six and
                    // index 5, the oldest, is dropped. Only one entry is removed per call.
                    if(historyFiles.size()>5){
                        historyFiles.remove(5);
                    }

                    // Saved only when something was added.
                    Utils.setHistoryFileList(historyFiles);
                }
            }
        }
    }
}
