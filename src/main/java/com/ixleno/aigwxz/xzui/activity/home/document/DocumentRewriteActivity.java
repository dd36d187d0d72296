/*
 * Drives a screen where the user types or pastes text to be polished or rewritten, picks a
 * strength on a seek bar and submits it. A submission passes through a fixed chain: startRewrite
 * checks login, empty input and length, checkTrialThenRewrite asks for trial status,
 * checkSensitiveThenRewrite runs a sensitive-word check, and requestRewrite either opens a
 * streaming result screen or calls the chat API. Network and check callbacks reach the UI by
 * posting numeric codes to the shared handler, which shows dialogs or opens the result screen. The
 * fields inputText, changeType and intensity are shared by the request, the highlighter and the
 * handler.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.callback.TextCheckListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.List;

/**
 * 公文稿件改写
 */
public class DocumentRewriteActivity extends BaseAILoadActivity {
    /**
     * Highest zero-based strength the plus button allows; with the +1 applied before sending,
     * strengths 0..4 go out as 1..5.
     */
    public static int MAX_INTENSITY = 4;
    private RelativeLayout rlRoot;  /*根布局*/
    private TextView tvTitle;   /*标题*/
    private TextView tvSet;   /*润色设置*/
    private ChineseNumberEditText etInput;   /*输入框*/
    private TextView tvMinus;   /*减少*/
    private TextView tvAdd;   /*增加*/
    private TextView tvLimit;   /*字数限制*/
    private SeekBar seekBar;   /*滑动条*/
    private TextView tvRewrite;   /*改写*/
    private ImageView ivBack;   /*返回*/
    private TextView tvPaste;   /*粘贴*/
    private TextView tvClear;   /*清空*/
    private TextView tvMinusAlt;   /*减少*/
    private TextView tvAddAlt;
    private TextView tvRewriteBottom;   /*改写*/
    /**
     * Zero-based strength mirrored from the seek bar progress; every place that sends or shows it
     * adds 1, so the default of 1 goes out as 2.
     */
    private int intensity = 1;  /*强度*/
    /**
     * Snapshot of the editor text taken when a rewrite starts; the request, the highlighter and
     * the result screen read this copy, not the live editor.
     */
    private String inputText="";  /*输入的文本*/
    private static final int MIN_TEXT_LENGTH = 50;   /*最小文本长度*/
    /**
     * Sent as the request's changeType and passed to the result screen; initView sets it from the
     * title extra, and any other title leaves "2".
     */
    private String changeType = "2";   /*1为润色，2为改写*/

    /**
     * Views are bound first because every later step uses them. The title extra picks the wording
     * and changeType: "公文润色" or "AI润色" select polishing ("1"), "公文改写" or "AI改写" select rewriting
     * ("2"); with no title the title view keeps its layout text.
     */
    @Override
    protected void initView(){
        bindViews();
        applyImmersionBarOnClick(rlRoot);
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("title"))){
            tvTitle.setText(getIntent().getStringExtra("title"));
            String title =getIntent().getStringExtra("title");
            if(TextUtils.equals(title,"公文润色")||TextUtils.equals(title,"AI润色")){
                tvSet.setText("润色设置");
                etInput.setHint("点击输入或粘贴需要润色的文案");
                changeType="1";
            }else if(TextUtils.equals(title,"公文改写")||TextUtils.equals(title,"AI改写")){
                tvSet.setText("改写设置");
                etInput.setHint("点击输入或粘贴需要改写的文案");
                changeType="2";
            }
        }
        // Runs before the listener below is attached, so this initial value does not pass through
        // onProgressChanged and the strength label is not updated by it.
        seekBar.setProgress(intensity);
        // The editor reports its length on each edit, which drives the n/5000 counter.
        etInput.setOnEditListener(this::updateLimitText);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            // The seek bar is the single source of intensity: the plus and minus buttons only call
            // setProgress, and this callback writes progress back and shows it one-based, e.g.
            // progress 2 shows "3".
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setIntensityText(""+(progress+1));
                intensity=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The end of a drag is reported to analytics like a click on the seek bar.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar){
                onSeekBarStopTracking(seekBar);
            }
        });
    }
    /**
     * tvMinusAlt, tvAddAlt and tvRewriteBottom are found under the same IDs as tvMinus, tvAdd and
     * tvRewrite, so they hold the same views; the click listeners are set through those fields and
     * all funnel into handleViewClick, which switches on the view ID.
     */
    private void bindViews(){
        rlRoot = findViewById(R.id.rl);
        tvTitle  = findViewById(R.id.tv_title);   /*标题*/
        tvSet  = findViewById(R.id.tv_set);   /*润色设置*/
        etInput = findViewById(R.id.et_input);   /*输入框*/
        tvMinus  = findViewById(R.id.tv_minus);   /*减少*/
        tvAdd  = findViewById(R.id.tv_add);   /*增加*/
        tvLimit  = findViewById(R.id.tv_limit);   /*字数限制*/
        seekBar  =  findViewById(R.id.seekBar);    /*滑动条*/
        tvRewrite  = findViewById(R.id.tv_rewrite);   /*改写*/
        ivBack  = findViewById(R.id.iv_back);   /*返回*/
        tvPaste  = findViewById(R.id.tv_paste);   /*粘贴*/
        tvClear  = findViewById(R.id.tv_clear);   /*清空*/
        tvMinusAlt  = findViewById(R.id.tv_minus);   /*减少*/
        tvAddAlt  = findViewById(R.id.tv_add);
        tvRewriteBottom  = findViewById(R.id.tv_rewrite);   /*改写*/
        ivBack.setOnClickListener(this::onBackClick);
        tvPaste.setOnClickListener(this::onPasteClick);
        tvClear.setOnClickListener(this::onClearClick);
        tvMinusAlt.setOnClickListener(this::onMinusClick);
        tvAddAlt.setOnClickListener(this::onAddClick);
        tvRewriteBottom.setOnClickListener(this::onRewriteClick);
    }
    @Override
    protected int getLayoutId(){
        return R.layout.activity_document_rewrite;
    }

    /** The intensity level label beside the seek bar. */
    private void setIntensityText(String text){
        // Looked up on every call instead of being cached in a field.
        TextView intensityView = findViewById(R.id.tv_intensity);
        intensityView.setText(text);
    }
    private void updateLimitText(int length){
        // The 5000 is only display text here; nothing in this class limits the input to it.
        tvLimit.setText(length + "/5000");
    }


    /**
     * 开启重写
     * */
    private void startRewrite(boolean isSecProduce){
        // The text is captured before any check so the later asynchronous steps and the result
        // screen all see the same input even if the user keeps editing.
        inputText=etInput.getText().toString();
        if (!UserSession.getInstance().isLoggedIn()) {
            // Position 1 is the "登录" button; any other choice just closes the tip, and the rewrite
            // is not resumed after login.
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录",new ItemsClickListener(){
                @Override
                public void onItemsClick(int position) {
                    if(position==1){
                        Utils.goLogin(DocumentRewriteActivity.this);
                    }
                }
            });
            return;
        }
        // Trimming is only for the empty test: whitespace-only input is rejected, but the
        // untrimmed text is what gets sent.
        if (StringUtil.isEmpty(inputText.trim())) {
            ToastUtil.showToast(this, "请输入文案!");
            return;
        }
        // Length counts the untrimmed characters, so 49 characters including spaces still triggers
        // the tip.
        if(inputText.length()<MIN_TEXT_LENGTH){
            Utils.showTip(this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!", "改写文案", "创作文案", new ItemsClickListener(){
                @Override
                public void onItemsClick(int position) {
                    // Position 1, "创作文案", hands the current editor text to the writing screen
                    // under the "input" extra and closes this one; the other choice continues the
                    // normal rewrite.
                    if(position==1){
                        Intent intent=new Intent();
                        intent.setClass(DocumentRewriteActivity.this,DocumentWritingActivity.class);
                        intent.putExtra("input",etInput.getText().toString());
                        startActivity(intent);
                        finish();
                    }else{
                        checkTrialThenRewrite(isSecProduce);
                    }
                }
            });
            return;
        }
        checkTrialThenRewrite(isSecProduce);
    }

    /**
     * Asks Utils.writeRequestHelp with type 3 whether the user may still use the feature; only
     * onSuccess moves on to the sensitive-word check.
     */
    private void checkTrialThenRewrite(boolean isSecProduce) {
        /*查询试用*/
        Utils.writeRequestHelp(this,3, new StatusCallback() {
            @Override
            public void onStatusChange(int status){
                // Every status-change outcome ends the flow, so the loading message is dropped
                // first; statuses other than 3 and 5 end silently.
                dismissMessage();
                switch (status) {
                    case 3:
                        showToast(R.string.today_trial_procedure);
                        break;
                    // Status 5 also opens the charge screen after the toast.
                    case 5:
                        showToast(R.string.trial_procedure);
                        startActivity(new Intent(DocumentRewriteActivity.this, ChargeActivity.class));
                        break;
                }
            }
            @Override
            public void onSuccess(int status) {
                checkSensitiveThenRewrite(isSecProduce);
            }
        });
    }

    private void checkSensitiveThenRewrite(boolean isSecProduce) {
        // Checks inputText, the snapshot, not the live editor. Result 0 continues to the request,
        // 1 posts 2000 for the sensitive-word tip, anything else posts 5000 for the failure toast.
        SensitivityCheckUtils.sensitivityCheck(this,inputText, new TextCheckListener() {
            @Override
            public void checkText(int what, List<String> data, String result) {
                if (what == 0) {
                    /*全部文字通过*/
                    requestRewrite(isSecProduce);
                } else if (what == 1) {
                    /*没有通过*/
                    handler.sendEmptyMessage(2000);
                } else {
                    /*检测失败*/
                    handler.sendEmptyMessage(5000);
                }
            }
        });
    }

    private void requestRewrite(boolean isSecProduce) {
        ParamsInfos params = new ParamsInfos();
        // isSecProduce picks the live editor text over the snapshot; the only call in this class
        // passes false.
        if(isSecProduce) {
            params.content = etInput.getText().toString();
        }else{
            params.content = inputText;
        }
        params.promptId = "215";
        params.changeType = changeType;
        params.isSecProduce = isSecProduce;
        // Converts the zero-based intensity to the one-based value the request carries, e.g.
        // progress 0 sends 1.
        params.intensity = intensity+1;
        // Remote config switch: when on, the result screen started with "1019" takes the params;
        // otherwise the "1008" call below runs behind a loading message.
        if(RemoteConfig.getInstance().isRequestChat()) {
            FlowResultShowActivity.start(DocumentRewriteActivity.this, "1019", params);
        }else {
            showLoading("创作中...");
            ApiRequester.requestChatDefault(this, "1008", new Gson().toJson(params), 0, new TextCallback() {
                @Override
                public void onFailed(String errorMsg) {
                    // A failure only clears the loading message; no text is shown to the user.
                    dismissMessage();
                }

                @Override
                public void onSuccess(String content) {
                    ChatInfo chatInfo = new Gson().fromJson(content, ChatInfo.class);
                    int statusCode = chatInfo.code;
                    if (statusCode == 200) {
                        Message message = new Message();
                        message.what = 1000;
                        message.arg1 = 1;
                        StringBuilder result = new StringBuilder();
                        // Joins all results into one string; only the first has every "\n\n"
                        // removed, e.g. ["\n\nAb", "\n\ncd"] becomes "Ab\n\ncd".
                        for (int i = 0; i < chatInfo.data.results.size(); i++) {
                            if (i == 0) {
                                result.append(chatInfo.data.results.get(i).replace("\n\n", ""));
                            } else {
                                result.append(chatInfo.data.results.get(i));
                            }
                        }
                        message.obj = result.toString();
                        // Queued for the handler, where code 1000 dismisses loading and opens the
                        // result screen; highlighting runs within this callback.
                        handler.sendMessage(message);
                        // A 200 reply can still carry flagged words in message, which are then
                        // marked in the editor.
                        highlightIllegalTexts(chatInfo);
                        return;
                    }
                    if (statusCode == 400) {
                        // A default text so the equals and contains checks below never run on
                        // null.
                        if(StringUtil.isEmpty(chatInfo.message)){
                            chatInfo.message="服务器错误，请修改后重试!";
                        }
                        // An exact match posts the whole submitted content for the 3000 tip; any
                        // message containing "timeout" is replaced by a fixed text; other messages
                        // are shown as given.
                        if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
                            Message message = new Message();
                            message.what = 3000;
                            message.obj = params.content;
                            handler.sendMessage(message);
                        } else if (chatInfo.message.contains("timeout")) {
                            Message message = new Message();
                            message.what = 2500;
                            message.obj = "服务器连接超时，请重试!";
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 2500;
                            message.obj = chatInfo.message;
                            handler.sendMessage(message);
                        }
                        dismissMessage();
                        return;
                    }
                    // Codes other than 200 and 400 show the server message as a toast.
                    ToastUtil.showToast(DocumentRewriteActivity.this, chatInfo.message);
                    dismissMessage();
                }
            });
        }
    }

    /**
     * Acts only when message mentions "illegalTexts", then parses message as JSON into
     * IllegalBean. Each listed word is coloured at its first occurrence in inputText, e.g. input
     * "abcabc" with ["bc", "zz"] colours characters 1 to 3 only and skips "zz".
     */
    private void highlightIllegalTexts(ChatInfo chatInfo) {
        if (!StringUtil.isEmpty(chatInfo.message) && chatInfo.message.contains("illegalTexts")) {
            IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
            List<String> illegalTexts = illegalBean.getIllegalTexts();
            if (illegalTexts == null || illegalTexts.isEmpty()) {
                return;
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(inputText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            int start = 0;
            for (int i = 0, len = illegalTexts.size(); i < len; i++) {
                String text = illegalTexts.get(i);
                // A word not in the input is skipped; each word gets its own copy of the span.
                int found = inputText.indexOf(text);
                if (found < 0) {
                    continue;
                }
                start = found;
                // A span object set again on the same Spannable moves rather than duplicates,
                // which is why wrap is called per word.
                stringBuilder.setSpan(CharacterStyle.wrap(colorSpan), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // start ends at the last word found, or stays 0 if none was found.
            etInput.setSelection(start);
            etInput.setMovementMethod(LinkMovementMethod.getInstance());
            // Replaces the editor content with the coloured copy of inputText, so edits made since
            // the request started are replaced.
            etInput.setText(stringBuilder);
        }
    }

    /**
     * Sends the finished drag to analytics the same way a view click is reported.
     */
    private void onSeekBarStopTracking(SeekBar seekBar) {
        GravityEngineAutoTrackHelper.trackViewOnClick(seekBar, "");
    }
    /**
     * 处理点击事件
     */
    private void handleViewClick(View view){
        // Every click arrives here through the on...Click wrappers; the view ID, not the field,
        // decides the action.
        int id = view.getId();
        if(id == R.id.tv_minus){   /*减少*/
            // Lower clamp at 0; setProgress then fires onProgressChanged, which rewrites intensity
            // and the label.
            if(intensity<=0)
                return;
            intensity--;
            seekBar.setProgress(intensity);
        }else if(id == R.id.tv_add){  /*增加*/
            // Upper clamp at MAX_INTENSITY, so four taps from 0 reach 4 and a fifth does nothing.
            if(intensity>=MAX_INTENSITY)
                return;
            intensity++;
            seekBar.setProgress(intensity);
        }else if(id == R.id.tv_rewrite){  /*改写*/
            // Button-started rewrites always take the snapshot path (isSecProduce false).
            startRewrite(false);
        }else if(id == R.id.iv_back){   /*返回*/
            finish();
        }else if(id == R.id.tv_paste){  /*粘贴*/
            // The editor is only overwritten when the helper holds non-empty text right after this
            // read.
            ClipboardHelper.getInstance(this).readClipboardWithPermission(this);
            if(!StringUtil.isEmpty(ClipboardHelper.getInstance(this).getPastedText())) {
                etInput.setText(ClipboardHelper.getInstance(this).getPastedText());
            }
        }else if(id == R.id.tv_clear){   /*清空*/
            Utils.showTip(this, "是否要清空文本？", "取消", "清空",new ItemsClickListener(){
                @Override
                public void onItemsClick(int position){
                    // Position 1 is "清空". The hint is first set to a sample writing prompt, then
                    // replaced for the polishing titles and for "AI改写"; "公文改写" keeps the sample.
                    if(position==1) {
                        etInput.setHint("写一篇发展生态经济推动乡村振兴的汇报稿,2000字左右");
                        if(getIntent()!=null){
                            String title=getIntent().getStringExtra("title");
                            if(TextUtils.equals(title,"公文润色")||TextUtils.equals(title,"AI润色")){
                                etInput.setHint("点击输入或粘贴需要润色的文案");
                            }else if(TextUtils.equals(title,"AI改写")){
                                etInput.setHint("点击输入或粘贴需要改写的文案");
                            }
                        }
                        etInput.setText("");
                    }
                }
            });
        }
    }

    /**
     * Central UI dispatcher for the codes posted by the callbacks; messages arriving after the
     * activity starts finishing are dropped. Returning false lets Handler.handleMessage run as
     * well.
     */
    Handler handler = new Handler(msg -> {
        if (isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 1000:
                // arg1 is set by the senders but not read in this case.
                String data = (String) msg.obj;
                /*展示创作结果*/
                dismissMessage();
                // An empty result, including one blanked by the 4000 re-check, shows a violation
                // tip instead of opening the result screen.
                if(StringUtil.isEmpty(data)){
                    Utils.showTip(DocumentRewriteActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                }else {
                    Intent intent = new Intent(DocumentRewriteActivity.this, ReWritingResultActivity.class);
                    // The result screen gets the snapshot rather than the live editor text, plus
                    // the one-based strength.
                    intent.putExtra("inputStr", inputText);
                    intent.putExtra("resultStr", data);
                    intent.putExtra("changeType", changeType);
                    intent.putExtra("intensity", intensity+1);
                    startActivity(intent);
                }
                break;
            case 2000:
                /*检测到敏感词*/
                dismissMessage();
                Utils.showTip(DocumentRewriteActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                break;
            case 2500:
                /*服务器返回错误信息*/
                String errorMsg = (String) msg.obj;
                Utils.showTip(DocumentRewriteActivity.this, errorMsg, "取消", "知道了", null);
                dismissMessage();
                break;
            case 3000:
                /*请求内容不合法*/
                String rejectedText = (String) msg.obj;
                /*内容过长时截断显示*/
                if (rejectedText.length() > 15){
                    // Over 15 characters shows the first six and the last six, e.g.
                    // "ABCDEFGHIJKLMNOPQRST" (20 characters) becomes "ABCDEF...OPQRST"; 15 or
                    // fewer are shown whole.
                    Utils.showTip(DocumentRewriteActivity.this, "'" + rejectedText.substring(0,6)+"..."+ rejectedText.substring(rejectedText.length() - 6, rejectedText.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }else{
                    Utils.showTip(DocumentRewriteActivity.this, "'" + rejectedText + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
                break;
            case 4000:
                /*再次检测内容后展示结果*/
                String content = (String) msg.obj;
                int requestType = msg.arg1;
                // Re-runs the sensitive check on the posted content and reposts it as 1000 with
                // the same arg1; results 1 or 2 blank the content so case 1000 shows the violation
                // tip.
                SensitivityCheckUtils.sensitivityCheck(this ,content, new TextCheckListener() {
                    @Override
                    public void checkText(int what, List<String> data, String result) {
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = what == 1 || what == 2 ? "" : content;
                        message.arg1 = requestType;
                        handler.sendMessage(message);
                    }
                });
                break;
            case 5000:
                // A failed check only toasts; the loading message is not touched here.
                ToastUtil.showToast(DocumentRewriteActivity.this, "检测失败,请重试或者联系客服");
                break;
        }
        return false;
    });


    /**
     * Each on...Click wrapper runs the action first, then logs the click to analytics; for the
     * back button finish() has already been called when the click is logged.
     */
    private void onRewriteClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }




    private void onBackClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理清空点击事件
     * @param view
     */
    private void onClearClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理添加点击事件
     * @param view
     */
    private void onAddClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理减少点击事件
     * @param view
     */
    private void onMinusClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 处理粘贴点击事件
     * @param view
     */
    private void onPasteClick(View view){
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

}
