/*
 * Collects a theme and a sample article, checks login and usage status, then opens
 * FlowResultShowActivity with both texts packed into a ParamsInfos. The sample text can be typed,
 * taken from the history dialog, or loaded from a document. The upload dialog opens
 * TextWordActivity, and the chosen file comes back as a "refresh" RxBus event handled by
 * onRefresh, which reads it into the content box and pushes it onto a history of at most five
 * entries. Registration with RxBus happens in initView and is undone in onDestroy, so events
 * arrive only while the screen exists.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.HistoryFileDialog;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.WordUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章仿写
 */
public class ArticleImitationActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rootLayout;

    ImageView backImage;
    TextView titleView;

    TextView historyTextView;

    EditText themeInput;
    EditText contentInput;
    TextView sizeTextView;
    TextView deleteTextView;

    TextView hisTextView;
    LinearLayout uploadLayout;

    TextView createTextView;

    /**
     * Re-read from Utils before each use rather than relied on from an earlier read.
     */
    List<HistoryFileInfoBean> historyList = new ArrayList<>();
    private String themeText;
    private String contentText;

    /**
     * Kept across submissions; each submit overwrites the same two keys with the current input
     * text.
     */
    HashMap<String, String> conditionsMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_imitation;
    }

    @Override
    protected void initView() {
        // All six clickable views registered below send their clicks to onClick, which branches on
        // the view id.
        rootLayout = findViewById(R.id.rl);
        titleView = findViewById(R.id.tv_title);
        backImage = findViewById(R.id.iv_back);
        historyTextView = findViewById(R.id.m_history_tv);
        themeInput = findViewById(R.id.m_input_1);
        contentInput = findViewById(R.id.m_input_2);
        sizeTextView = findViewById(R.id.m_size_tv);
        createTextView = findViewById(R.id.m_create_tv);
        uploadLayout = findViewById(R.id.ll_upload);
        hisTextView = findViewById(R.id.tv_his);
        deleteTextView = findViewById(R.id.m_delete_tv);

        backImage.setOnClickListener(this);
        historyTextView.setOnClickListener(this);
        createTextView.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        hisTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);

        // keyboardEnable with adjust-resize lets the layout shrink above the soft keyboard so the
        // inputs stay reachable while typing.
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        // Passes this activity to RxBus, whose @Subscribe method onRefresh handles the "refresh"
        // tag. onDestroy unregisters it.
        RxBus.get().register(this);

        titleView.setText("文章仿写");

        // 主题
        themeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a box whose text can scroll claims the gesture; otherwise the parent keeps
                // handling it.
                if (Utils.canVerticalScroll(themeInput)) {
                    // 先rquestDisallowInterceptTouchEvent，禁止父控件拦截滑动事件（此处是滑动）
                    // 也就是让输入框可以滑动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    //这里要判断event的action，因为requestDisallowInterceptTouchEvent只在本次滑动有效
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //要让requestDisallowInterceptTouchEvent重新设置成false
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and its own scrolling.
                return false;
            }
        });

        // 内容
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed character count against 3000; the watcher only reports the count
                // and does not trim the text.
                sizeTextView.setText(contentInput.getText().toString().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(contentInput)) {
                    // 先rquestDisallowInterceptTouchEvent，禁止父控件拦截滑动事件（此处是滑动）
                    // 也就是让输入框可以滑动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    //这里要判断event的action，因为requestDisallowInterceptTouchEvent只在本次滑动有效
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //要让requestDisallowInterceptTouchEvent重新设置成false
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.m_create_tv:
                themeText = themeInput.getText().toString();
                contentText = contentInput.getText().toString();

                // Whitespace-only text counts as empty; the break still reaches the click tracking
                // at the end of onClick.
                if (StringUtil.isEmpty(themeText.trim()) || StringUtil.isEmpty(contentText.trim())) {
                    ToastUtil.showToast(this, "请输入您的文章需求!");
                    break;
                }

                // Not logged in: opens login and returns early, so the click is tracked here
                // instead of at the end.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }

                // Usage check whose callback decides whether generation goes ahead. Code 3 only
                // shows a message, code 5 also opens ChargeActivity, other codes do nothing, and
                // onSuccess is the only path to submitImitation.
                Utils.writeRequestHelp(this, 1, new StatusCallback() {
                    @Override
                    public void onStatusChange(int code) {
                        switch (code) {
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;

                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(ArticleImitationActivity.this, ChargeActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(int aiParamsId) {
                        submitImitation();
                    }
                });
                break;

            case R.id.m_delete_tv:
                contentInput.setText("");
                break;

            case R.id.m_history_tv:
                startActivity(new Intent(this, HistoryRecordsActivity.class));
                break;

            case R.id.tv_his:
                // Re-read each time so documents added through onRefresh appear in the dialog.
                historyList = Utils.getHistoryFileList();
                if (historyList.size() > 0) {
                    HistoryFileDialog dialog = new HistoryFileDialog(ArticleImitationActivity.this);
                    dialog.setFileList(historyList);
                    dialog.setCallback(new CodeMessageListener() {
                        @Override
                        public void onError(int code, String message) {
                            // The dialog reports a picked file through onError with code 1 and the
                            // file text as the message; other codes are ignored.
                            if (code == 1) {
                                contentInput.setText(message);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    showToast("暂无历史文档记录!");
                }
                break;

            case R.id.ll_upload:
                showAddDocDialog();
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only "update_audio" events are handled, and within them only those tagged "txt"; events
        // tagged "video", as posted by the audio picker, change nothing here.
        switch (event.type) {
            case "update_audio":
                Mp3Info mp3Info = event.getMp3Info();
                if (event.getTradeno().equals("txt")) {
                    String txtContent;
                    // The reader is chosen by a case-sensitive suffix test: .txt and .doc have
                    // their own readers, and every other path, including .docx, goes to the docx
                    // reader.
                    if (mp3Info.getUrl().endsWith(".txt")) {
                        txtContent = FileUtil.readTxt(mp3Info.getUrl());
                    } else if (mp3Info.getUrl().endsWith(".doc")) {
                        txtContent = WordUtil.readWordDoc(mp3Info.getUrl());
                    } else {
                        txtContent = WordUtil.readWordDocx(mp3Info.getUrl());
                    }
                    contentInput.setText(txtContent);
                    HistoryFileInfoBean fileInfo = new HistoryFileInfoBean();
                    fileInfo.setName(mp3Info.getFileName());
                    fileInfo.setContent(txtContent);
                    // Newest first, capped at five: with five stored entries, inserting at index 0
                    // makes six and removing index 5 drops the oldest. Re-reading first keeps
                    // entries saved since the last read.
                    historyList = Utils.getHistoryFileList();
                    historyList.add(0, fileInfo);
                    if (historyList.size() > 5) {
                        historyList.remove(5);
                    }
                    Utils.setHistoryFileList(historyList);
                }
                break;
        }
    }

    /**
     * Built on first use and reused afterwards, so its content view and click listener are set up
     * only once.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> addDocDialog;

    private void showAddDocDialog() {
        if (addDocDialog == null) {
            addDocDialog = new BottomDialog.Builder<BottomDialog.Builder<?>>(this);
            addDocDialog.setContentView(R.layout.dialog_add_doc)            // 设置内容
                    .setGravity(Gravity.CENTER)                                // 设置居中显示
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)    // 设置dialog宽度
                    .setCancelable(true)                                    // 设置是否可取消
                    .setCanceledOnTouchOutside(true);                        // 设置点击外部是否可取消

            LinearLayout lldoc = addDocDialog.findViewById(R.id.ll);
            lldoc.setOnClickListener(v -> onDocPickClick(v));
        }

        addDocDialog.show();
    }

    private void onDocPickClick(View v) {
        // Without the permission the user is sent to grant it and the dialog stays open; a later
        // tap runs this check again.
        if (!PermissionUtils.checkPermission(ArticleImitationActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> dis = new ArrayList<>();
            dis.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(ArticleImitationActivity.this, dis, perms);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The picked document comes back through the RxBus "refresh" event, not through an
        // activity result.
        startActivity(new Intent(ArticleImitationActivity.this, TextWordActivity.class));
        addDocDialog.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends both inputs as they read now rather than themeText and contentText captured at the
     * click; the prompt id and the key extra are fixed values passed through unchanged.
     */
    public void submitImitation() {
        conditionsMap.put("copyObj", contentInput.getText().toString()); //仿写样例，文章范文
        conditionsMap.put("copyTheme", themeInput.getText().toString()); //仿写主题
        ParamsInfos model = new ParamsInfos();
        model.content = "";   //文章要求
        model.promptId = "11183";   //ID
        model.conditionsMap = conditionsMap;    //条件Map
        Intent intent = new Intent(ArticleImitationActivity.this, FlowResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", model);
        intent.putExtra("from", "文章仿写");
        startActivity(intent);
    }

}
