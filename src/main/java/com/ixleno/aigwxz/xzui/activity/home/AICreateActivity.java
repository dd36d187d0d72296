/*
 * Screen where the user types an article request, picks a tone and a word count, sends them to a
 * chat endpoint, and then shows, copies, continues or saves the reply. Every bound click goes
 * through a small wrapper into handleClick, which dispatches on the view id. The create path
 * checks the input and login, passes through Utils.writeRequestHelp, and then calls
 * requestWithStyle. Most network outcomes are posted as Messages to messageHandler, whose
 * what-codes drive the UI on the main thread. The shared fields inputText and requestText carry
 * the sent input and the last shown reply between these steps. A picked photo opens CropActivity,
 * and a "refresh" RxBus event of type "camera_sysc" reloads the cropped text from preferences.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.callback.TextCheckListener;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.utils.widget.VerticalImageSpan;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.ToneSelectRVAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AICreateActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private TextView titleText;
    private TextView rightText;
    private TextView sizeText;
    /**
     * Request input. Its length callback feeds sizeText, and highlightIllegal replaces its content
     * with coloured spans.
     */
    private ChineseNumberEditText inputEdit;
    private TextView styleText;
    /**
     * Word count typed by the user, appended verbatim to the prompt in requestWithStyle. initView
     * limits it with Utils.limitNumber and 1000.
     */
    private EditText sizeEdit;
    private TextView saveText;
    private ScrollView scrollView;

    /**
     * Container for the reply, made visible by the 1000 message handler once a non-empty reply
     * arrives.
     */
    private LinearLayout createLayout;

    private ImageView styleIcon;
    private TextView resultText;
    private View backView;
    private View deleteView;
    private View styleLayout;
    private View createView;
    private View copyView;
    private View photoFetchLayout;
    private View rightView;
    private View saveView;


    /**
     * Like every onXClick wrapper here, it runs handleClick first and reports the click to the
     * tracking helper only afterwards, so the synchronous part of the action happens before
     * tracking.
     */
    private void onPhotoFetchClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onStyleClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on the clicked view's id. Ids without a case do nothing, and the early returns
     * skip only the rest of that case.
     */
    private void handleClick(View view) {
        switch (view.getId()){
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_copy_tv:
                // Copies the last shown reply held in requestText, not the input; a blank reply is
                // refused with a toast.
                if (StringUtil.isEmpty(requestText.trim())) {
                    ToastUtil.showToast(this, "请输入您的文章需求!");
                    return;
                }
                ClipboardHelper.getInstance(this).copyWithPermission(this, requestText);
                break;
            case R.id.m_create_tv:
                // Stores the input in the shared inputText field, because requestWithStyle and
                // highlightIllegal read it later from the asynchronous callbacks.
                inputText = inputEdit.getText().toString();
                if (StringUtil.isEmpty(inputText.trim())) {
                    ToastUtil.showToast(this, "请输入您的文章需求!");
                    return;
                }
                // Login is checked before the quota check, so a logged-out user only sees the
                // login prompt; the second button (pos 1) opens login.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int pos) {
                            if (pos == 1) {
                                Utils.goLogin(AICreateActivity.this);
                            }
                        }
                    });
                    return;
                }
                // writeRequestHelp decides whether the request may go ahead, and only onSuccess
                // shows loading and sends. Status 3 shows a toast, status 5 shows a toast and
                // opens ChargeActivity, and other statuses are ignored.
                Utils.writeRequestHelp(this, 1, new StatusCallback() {
                    @Override
                    public void onSuccess(int fromType) {
                        showLoading();
                        requestWithStyle();
                    }

                    @Override
                    public void onStatusChange(int status) {
                        if (status==3) {
                            showToast(R.string.today_trial_procedure);
                        }else if (status==5) {
                            showToast(R.string.trial_procedure);
                            startActivity(new Intent(AICreateActivity.this, ChargeActivity.class));
                        }
                    }
                });
                break;
            case R.id.m_delete_ll:
                // Only the input is cleared on confirm; the shown reply and requestText stay as
                // they are.
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        if (pos == 1){
                            inputEdit.setText("");
                        }

                    }
                });
                break;
            case R.id.m_right_tv:
                startActivity(new Intent(this,HistoryRecordsActivity.class));
                break;
            case R.id.photo_fetch_ll:
                // 选择被取材的图片
                DialogHelper.showPhotoPicker(AICreateActivity.this);
                break;
            case R.id.style_ll:
                showToneDialog(AICreateActivity.this);
                break;
            case R.id.tv_save:
                // Saves the text currently shown in resultText as a new history row; an empty
                // result view is refused before anything is inserted.
                String  txt=resultText.getText().toString();
                if (StringUtil.isEmpty(txt)){
                    ToastUtil.showToast(this, "请先输入文案!");
                    return;
                }
                HistoryRecords historyRecord = new HistoryRecords();
                historyRecord.record=txt;
                AppDatabase.getHistoryDao().insertHistoryRecord(historyRecord);

                showToast("保存成功!");
                break;
        }
    }

    /**
     * Continuation request: sends the last reply (requestText) with a fixed prompt id to endpoint
     * "1009". Because the 1000 handler overwrites requestText and the result view, the new reply
     * replaces the old one rather than being appended.
     */
    private void requestContent() {
        ParamsInfos infos = new ParamsInfos();
        infos.content=requestText;
        infos.promptId="149";
        ApiRequester.requestChatDefault(this, "1009", new Gson().toJson(infos), 0,new TextCallback() {
            @Override
            public void onFailed(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ChatInfo response = new Gson().fromJson(result, ChatInfo.class);
                // Result parts are joined in order with no separator, e.g. ["A", "B"] becomes
                // "AB". Loading is dismissed later by the 1000 handler, not here.
                if (response.code==200) {
                    Message obtain = new Message();
                    obtain.what = 1000;
                    StringBuilder builder=new StringBuilder();
                    for(int i=0; i < response.data.results.size(); i++){
                        builder.append(response.data.results.get(i));
                    }
                    obtain.obj=builder.toString();
                    messageHandler.sendMessage(obtain);
                } else if(response.code==400){
                    if (StringUtil.isEmpty(response.message)) {
                        response.message="服务器错误，请修改后重试!";
                    }
                    if (response.message.equals("请求内容不合法，请修改后重试!")) {
                        Message obtain = new Message();
                        obtain.what = 3000;
                        obtain.obj=infos.content;
                        messageHandler.sendMessage(obtain);
                    } else if (response.message.contains("timeout")) {
                        Message obtain = new Message();
                        obtain.what = 2500;
                        obtain.obj="服务器连接超时，请重试!";
                        messageHandler.sendMessage(obtain);
                    } else {
                        Message obtain = new Message();
                        obtain.what = 2500;
                        obtain.obj=response.message;
                        messageHandler.sendMessage(obtain);
                    }
                    dismissLoading();
                }else{
                    ToastUtil.showToast(AICreateActivity.this, response.message);
                    dismissLoading();
                }
            }
        });
    }


    /**
     * 高亮违规词
     */
    private void highlightIllegal(ChatInfo response) {
        // Acts only when the message text contains "illegalTexts" and parses as JSON with that
        // list. Spans are placed over inputText, the text that was sent, and the result then
        // replaces the EditText content.
        if (!StringUtil.isEmpty(response.message) && response.message.contains("illegalTexts")) {
            IllegalBean illegalBeanL = GsonUtils.jsonToBean(response.message, IllegalBean.class);
            List<String> illegalTexts = illegalBeanL.getIllegalTexts();
            if (illegalTexts != null && !illegalTexts.isEmpty()) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(inputText);
                ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
                int py = 0;
                for (int i = 0, size = illegalTexts.size(); i < size; i++) {
                    String s = illegalTexts.get(i);
                    // indexOf finds only the first occurrence of each word in inputText; a word
                    // not in it is skipped. The cursor ends at the last found word's start. Each
                    // word gets its own copy of the span, so every word stays coloured.
                    int found = inputText.indexOf(s);
                    if (found < 0) {
                        continue;
                    }
                    py = found;
                    spannableString.setSpan(CharacterStyle.wrap(redColorSpan), py, py + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //把高亮部分送入EditText中
                inputEdit.setSelection(py);
                // LinkMovementMethod makes the EditText handle span-aware touch and movement over
                // the new styled text.
                inputEdit.setMovementMethod(LinkMovementMethod.getInstance());
                inputEdit.setText(spannableString);//这里放入的是SpannableStringBuilder类型
            }
        }
    }

    /**
     * Confirms the custom tone: the typed text becomes the style title, with id 5 and the custom
     * icon. An empty entry is applied as an empty title, and requestWithStyle then sends an empty
     * style name.
     */
    private void onCustomToneConfirm(EditText inputEt, BottomDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        applyTone(new TextBean(5, inputEt.getText().toString(), R.mipmap.ic_tone_zdy));
    }

    private void onRightClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the reply with its last character covered by the continue icon and made clickable;
     * tapping it shows loading and calls requestContent. For "abc" both spans cover "c". The
     * caller only passes non-empty text, so length minus one is never negative.
     */
    private void showResult(String showTxt) {
        SpannableString spannableString = new SpannableString(showTxt);
// 添加图标
        Drawable icon = ContextCompat.getDrawable(this, R.mipmap.create_result_goon_bg);
        // Bounds must be set before the drawable goes into a span, since a drawable with default
        // zero bounds would not be drawn.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        spannableString.setSpan(new VerticalImageSpan(icon), showTxt.length() - 1, showTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 添加点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showLoading();
                requestContent();
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        }, showTxt.length() - 1, showTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan on the icon would not receive taps.
        resultText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds one prompt from inputText, the chosen style title and the word count. For example,
     * input "写春天", style "幽默" and count "300" give "写春天。回答风格幽默，字数300", which is sent to endpoint
     * "1005".
     */
    private void requestWithStyle() {
        String styleName=styleText.getText().toString();
        String wordCount=sizeEdit.getText().toString();
        ParamsInfos infos = new ParamsInfos();
        infos.content=inputText+"。"+"回答风格"+styleName+"，字数" + wordCount;
        ApiRequester.requestChatDefault(AICreateActivity.this, "1005", new Gson().toJson(infos), 0, new TextCallback() {
            @Override
            public void onFailed(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ChatInfo response = new Gson().fromJson(result, ChatInfo.class);
                if (response.code == 200) {
                    Message obtain = new Message();
                    obtain.what = 1000;
                    StringBuilder builder=new StringBuilder();
                    for(int i=0; i < response.data.results.size(); i++){
                        // Every "\n\n" is removed from the first part only, e.g. "a\n\nb" becomes
                        // "ab"; later parts are appended verbatim.
                        if (i == 0) {
                            builder.append(response.data.results.get(i).replace("\n\n", ""));
                        } else {
                            builder.append(response.data.results.get(i));
                        }
                    }
                    obtain.obj=builder.toString();
                    messageHandler.sendMessage(obtain);
                    // Runs after the result message is queued. It colours the words listed in the
                    // success response's message inside the input.
                    highlightIllegal(response);
                } else if(response.code==400){
                    if (StringUtil.isEmpty(response.message)) {
                        response.message="服务器错误，请修改后重试!";
                    }
                    if (response.message.equals("请求内容不合法，请修改后重试!")) {
                        Message obtain = new Message();
                        obtain.what = 3000;
                        // Code 3000 here carries the whole prompt, including the appended style
                        // and count, not only the user's input.
                        obtain.obj=infos.content;
                        messageHandler.sendMessage(obtain);
                    } else if (response.message.contains("timeout")) {
                        Message obtain = new Message();
                        obtain.what = 2500;
                        obtain.obj="服务器连接超时，请重试!";
                        messageHandler.sendMessage(obtain);
                    } else {
                        Message obtain = new Message();
                        obtain.what = 2500;
                        obtain.obj=response.message;
                        messageHandler.sendMessage(obtain);
                    }
                    dismissLoading();
                }else{
                    ToastUtil.showToast(AICreateActivity.this, response.message);
                    dismissLoading();
                }
            }
        });
    }

    private void onCopyClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads the text that the crop flow stored under "crop_txt" and puts the cursor at the end of
     * the input. It returns early if the views are not bound yet, and an empty stored value keeps
     * the current input.
     */
    private void restoreCropText() {
        if (inputEdit == null) {
            return;
        }
        String temp = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(temp)) {
            inputEdit.setText(temp);
        }
        int sel=inputEdit.getText().toString().length();

        if (sel<0) {
            sel=0;
        }
        inputEdit.setSelection(sel);
    }

    /**
     * Last reply shown in resultText, read by the copy action and sent by the continue icon.
     */
    String requestText;
    /**
     * Input captured on the create click, so that the highlight offsets index the same text that
     * was sent.
     */
    String inputText;
    /**
     * Created with the no-Looper constructor while the activity is constructed, so it runs on the
     * main thread. That lets network callbacks hand results to the views.
     */
    Handler messageHandler=new Handler(new Handler.Callback() {
        private void scrollToBottom() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive after finish() are dropped; onDestroy also clears the queue.
            if (isFinishing()) {
                return false;
            }
            if (msg.what==1000) {
                String data = (String) msg.obj;
                dismissLoading();
                // An empty result is treated as violating content. The 4000 branch uses this by
                // sending 1000 with an empty string when its check fails.
                if (StringUtil.isEmpty(data)) {//msg.obj是空的
                    Utils.showTip(AICreateActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    createLayout.setVisibility(View.VISIBLE);
                    requestText=data;
                    //成功
                    showResult("" + requestText);
                    // 启动滚动任务
                    scrollView.post(() -> scrollToBottom());
                }
            } else if (msg.what==2000) {//2.仅点击创作弹框
                Utils.showTip(AICreateActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what==2500) {//3.数据拿到了，请求接口失败后给的提示
                String obj = (String) msg.obj;
                Utils.showTip(AICreateActivity.this, obj, "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what==3000) {//4.拿到了，点击创作后，发现不合法，
                String data = (String) msg.obj;
                // Long rejected text is shortened to its first and last six characters: a
                // 20-character text shows characters 0–5, "...", then 14–19. Text of 15 characters
                // or fewer is shown whole. Loading is dismissed by the sender, not in this branch.
                if (data.length() > 15) {
                    Utils.showTip(AICreateActivity.this, "'" + data.substring(0, 6)+"..."+data.substring((data.length()-6),data.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(AICreateActivity.this, "'" + data + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what==4000) {
                String txt = (String) msg.obj;//获取输入的内容
                //去检测是否合法
                SensitivityCheckUtils.sensitivityCheck(AICreateActivity.this, txt, new TextCheckListener() {
                    @Override
                    public void checkText(int code, List<String> checkWords, String errorMsg) {
                        String results=txt;
                        if (code==1||code==2) {
                            results="";
                        }
                        Message obtain = new Message();
                        obtain.what=1000;
                        obtain.obj=results;
                        messageHandler.sendMessage(obtain);
                    }
                });
            } else if (msg.what==5000) {
                ToastUtil.showToast(AICreateActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });
    /**
     * Path of the first picked media item, handed to CropActivity.
     */
    String imagePath;
    ArrayList<Media> selectedMedia ;
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_PICK_PHOTO is the photo picker result. Only the first selected item is used, and
        // its path is passed to CropActivity as "imagePath".
        if (requestCode == DialogHelper.REQUEST_PICK_PHOTO) {
            // 选择的媒体资源返回结果集合
            if (data != null) {
                // The picker returns its selection under "select_result"; only a non-empty list
                // opens the crop screen.
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    imagePath=selectedMedia.get(0).path;
                    Intent intent=new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath",imagePath);
                    startActivity(intent);
                }
            } else {
                // Null result data, for example when the picker returns nothing, only shows an
                // error toast.
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late result from touching a destroyed screen. The RxBus
        // unregister pairs with the register in initView.
        messageHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent mRefreshEvent) {
        // Only the "camera_sysc" type is handled here; every other refresh type is ignored.
        if (mRefreshEvent.type.equals("camera_sysc")) {
            restoreCropText();
        }
    }

    /**
     * Looks up views in the decor view and attaches the click wrappers. rightText and rightView,
     * like saveText and saveView, are looked up by the same id, so each pair is one widget with
     * one listener.
     */
    private void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.m_root_ll);
        titleText = decorView.findViewById(R.id.m_title_tv);
        rightText = decorView.findViewById(R.id.m_right_tv);
        sizeText = decorView.findViewById(R.id.m_size_tv);
        inputEdit = decorView.findViewById(R.id.m_input_et);
        styleText = decorView.findViewById(R.id.m_style_tv);
        styleIcon = decorView.findViewById(R.id.style_iv);
        sizeEdit = decorView.findViewById(R.id.m_size_et);
        createLayout = decorView.findViewById(R.id.m_create_ll);
        resultText = decorView.findViewById(R.id.m_result_tv);
        saveText = decorView.findViewById(R.id.tv_save);
        scrollView = decorView.findViewById(R.id.scroll_view);
        backView = decorView.findViewById(R.id.m_back_iv);
        deleteView = decorView.findViewById(R.id.m_delete_ll);
        styleLayout = decorView.findViewById(R.id.style_ll);
        createView = decorView.findViewById(R.id.m_create_tv);
        copyView = decorView.findViewById(R.id.m_copy_tv);
        photoFetchLayout = decorView.findViewById(R.id.photo_fetch_ll);
        rightView = decorView.findViewById(R.id.m_right_tv);
        saveView = decorView.findViewById(R.id.tv_save);

        backView.setOnClickListener(v -> onBackClick(v));
        deleteView.setOnClickListener(v -> onDeleteClick(v));
        styleLayout.setOnClickListener(v -> onStyleClick(v));
        createView.setOnClickListener(v -> onCreateClick(v));
        copyView.setOnClickListener(v -> onCopyClick(v));
        photoFetchLayout.setOnClickListener(v -> onPhotoFetchClick(v));
        rightView.setOnClickListener(v -> onRightClick(v));
        saveView.setOnClickListener(v -> onSaveClick(v));
    }

    /**
     * The item with id 5 (custom) only reveals the text field and confirm button and keeps the
     * dialog open. Any other tone hides them, is applied at once, and closes the dialog.
     */
    private void onToneSelected(ToneSelectRVAdapter mAdapter, EditText inputEt, TextView okTv, BaseQuickAdapter adapter, View view, int position) {
        TextBean item = mAdapter.i丨1i(position);
        if (item.id==5) {
            inputEt.setVisibility(View.VISIBLE);
            okTv.setVisibility(View.VISIBLE);
            return;
        }
        inputEt.setVisibility(View.GONE);
        okTv.setVisibility(View.GONE);
        applyTone(item);
        if (toneDialog != null) {
            toneDialog.dismiss();
        }
    }

    /**
     * The title goes into styleText, which requestWithStyle reads as the style name, and the image
     * id becomes the icon's background.
     */
    private void applyTone(TextBean bean) {
        styleText.setText(bean.title);
        styleIcon.setBackgroundResource(bean.imgId);
    }

    /**
     * Built lazily on first use and then reused, so a typed custom tone and the field visibility
     * persist between openings.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> toneDialog;

    public void showToneDialog(Activity activity) {
        if (toneDialog == null) {
            toneDialog = new BottomDialog.Builder<>(activity);
            toneDialog.setContentView(R.layout.dialog_tone_selection)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            TextView okTv = toneDialog.findViewById(R.id.ok_tv);
            EditText inputEt = toneDialog.findViewById(R.id.input_et);
            RecyclerView mRecyclerView = toneDialog.findViewById(R.id.recycler_view);
            ToneSelectRVAdapter mAdapter = new ToneSelectRVAdapter();
            mAdapter.丨I丨丨(buildTones());
            mAdapter.I丨l丨((adapter, view, position) -> onToneSelected(mAdapter, inputEt, okTv, adapter, view, position));
            // Three columns, so the six tones from buildTones fill two rows.
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            mRecyclerView.setAdapter(mAdapter);

            toneDialog
                    .setOnClickListener(R.id.iv_close, (dlg, view) -> {
                        if (dlg != null) dlg.dismiss();
                    })
                    .setOnClickListener(R.id.ok_tv, (dlg, view) -> onCustomToneConfirm(inputEt, dlg, view));
        }
        toneDialog.show();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyImmersionBarOnClick(rootLayout);
        titleText.setText("AI创作");
        rightText.setText("历史记录");
        RxBus.get().register(this);
        inputEdit.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // Counter text shows the current length against 200, e.g. 37 characters give
                // "37/200"; no limit is applied here.
                sizeText.setText(length+"/200");
            }
        });
        // When the input can scroll itself, the parent is asked not to intercept the gesture until
        // the finger lifts, so dragging scrolls the text instead of the page. Returning false
        // keeps the EditText's own touch handling.
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(inputEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        Utils.limitNumber(sizeEdit, 1000);
    }

    /**
     * Ids 0–5 follow the display order, and id 5 is the custom entry that onToneSelected treats
     * specially. The entry built on custom confirm reuses id 5 without a background resource.
     */
    private List<TextBean> buildTones() {
        List<TextBean> toneBeans = new ArrayList<>();
        toneBeans.add(new TextBean(0, "正式", R.mipmap.ic_tone_zsdt, R.drawable.rect_tone_cfafcff_r7));
        toneBeans.add(new TextBean(1, "专业", R.mipmap.ic_tone_yszz, R.drawable.rect_tone_cf9fffa_r7));
        toneBeans.add(new TextBean(2, "说服力", R.mipmap.ic_tone_ysfl, R.drawable.rect_tone_cfffcf7_r7));
        toneBeans.add(new TextBean(3, "幽默", R.mipmap.ic_tone_qxqs, R.drawable.rect_tone_cfff9f9_r7));
        toneBeans.add(new TextBean(4, "热情", R.mipmap.ic_tone_jqrq, R.drawable.rect_tone_cfbfaff_r7));
        toneBeans.add(new TextBean(5, "自定义", R.mipmap.ic_tone_zdy, R.drawable.rect_tone_cfafcff_r7));
        return toneBeans;
    }

    private void onSaveClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCreateClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDeleteClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        // Layout that bindViews searches for every view id.
        return R.layout.activity_ai_create;
    }

}
