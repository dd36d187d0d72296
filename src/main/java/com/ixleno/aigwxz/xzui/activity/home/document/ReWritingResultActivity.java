/*
 * Shows an AI rewrite of a text, greys the characters it shares with the text it was compared
 * against, reports an originality percentage, and lets the user rewrite again, copy or save the
 * result. initView takes the source and result from intent extras; the rewrite button runs
 * startRewrite, which checks length, login and quota before requestRewrite sends the text through
 * ApiRequester. Replies are turned into Messages for the handler, which updates the screen.
 * inputText and resultText are shared by these steps: each success moves the old result into
 * inputText so the next highlight compares against it.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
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
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.List;
import java.util.Random;

import logging.core.util.AppLogger;

public class ReWritingResultActivity extends BaseAILoadActivity {

    /**
     * Texts shorter than this many characters (String.length, untrimmed) are not sent; the user is
     * offered the writing screen instead.
     */
    private static final int MIN_REWRITE_LENGTH = 50;

    private View backView;
    private TextView levelView;

    private TextView originalityView;

    private View lengthView;

    private View rewriteView;

    private View saveView;
    private View copyView;

    private TextView contentLengthText;

    private TextView resultView;

    private TextView inputView;

    /**
     * inputText is the text the current result is compared against and resultText the latest
     * result; both start empty so length calls and loops work before any extra is read.
     */
    private String inputText="",resultText="";

    private String changeType;

    /**
     * Rewrite strength sent with each request; defaults to 2 when the intent has no "intensity"
     * extra.
     */
    private int  intensity;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Drops every message once the activity is finishing, so late network replies don't
            // touch a closing screen.
            if(isFinishing()){
                return false;
            }
            switch (msg.what) {
                // Result ready: an empty string means the text was rejected (see case 4000),
                // otherwise it becomes the new result.
                case 1000:
                    String str = (String) msg.obj;
                    int type = msg.arg1;
                    dismissMessage();
                    if(StringUtil.isEmpty(str)){
                        Utils.showTip(ReWritingResultActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    }else{
                        // Order matters: the previous result becomes the comparison base before
                        // resultText is replaced, so highlightChanges greys what this round kept
                        // from the last one.
                        inputText = resultText;
                        resultText = str;
                        inputView.setText(str);
                        contentLengthText.setText(""+str.length());
                        highlightChanges(str);
                    }
                    break;
                case 2500:
                    String errorMsg = (String) msg.obj;
                    Utils.showTip(ReWritingResultActivity.this,   errorMsg,"取消", "知道了", null);
                    dismissMessage();
                    break;
                case 2000:
                    dismissMessage();
                    Utils.showTip(ReWritingResultActivity.this, "检测到敏感词，请重新输入!","取消", "知道了", null);
                    break;
                // Content rejected by the server. Texts over 15 characters are shortened to their
                // first and last six, e.g. a 20-character text shows characters 1 to 6, "...",
                // then 15 to 20.
                case 3000:
                    String rejectedText = (String) msg.obj;
                    if(rejectedText.length()>15){
                        Utils.showTip(ReWritingResultActivity.this, "'"+rejectedText.substring(0,6)+"..."+
                                rejectedText.substring(rejectedText.length()-6,rejectedText.length())+"'以上内容含有违规，请修改后重试!","取消", "知道了", null);
                    }else{
                        Utils.showTip(ReWritingResultActivity.this, "'"+rejectedText+"'以上内容含有违规，请修改后重试!","取消", "知道了", null);
                    }
                    break;
                // Runs the local sensitivity check on msg.obj and reposts the outcome as a 1000
                // message keeping arg1; codes 1 and 2 become an empty result, which case 1000
                // shows as a violation tip.
                case 4000:
                    String content =(String) msg.obj;
                    int requestType = msg.arg1;
                    SensitivityCheckUtils.sensitivityCheck(ReWritingResultActivity.this, content, new TextCheckListener() {
                        @Override
                        public void checkText(int code, List<String> replaceText, String message) {
                            String result;
                            if (code == 1 || code == 2) {
                                result = "";
                            } else {
                                result = content;
                            }
                            Message m = new Message();
                            m.what = 1000;
                            m.obj = result;
                            m.arg1 = requestType;
                            handler.sendMessage(m);
                        }
                    });
                    break;
                case 5000:
                    ToastUtil.showToast(ReWritingResultActivity.this,"检测失败,请重试或者联系客服");
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private void bindViews(View view) {
        levelView = view.findViewById(R.id.tv_level);
        originalityView = view.findViewById(R.id.tv_originality);
        contentLengthText = view.findViewById(R.id.tv_content_length);
        resultView = view.findViewById(R.id.tv_result);
        inputView = view.findViewById(R.id.tv_input);
        backView = view.findViewById(R.id.iv_back);
        // lengthView is the same view as contentLengthText; its click reaches handleButtonClick,
        // which has no case for its id and so does nothing.
        lengthView = view.findViewById(R.id.tv_content_length);
        rewriteView = view.findViewById(R.id.tv_rewrite);
        saveView = view.findViewById(R.id.lin_save);
        copyView = view.findViewById(R.id.lin_copy);

        backView.setOnClickListener(v -> onBackClick(v));
        lengthView.setOnClickListener(v -> onLengthViewClick(v));
        rewriteView.setOnClickListener(v -> onRewriteClick(v));
        saveView.setOnClickListener(v -> onSaveClick(v));
        copyView.setOnClickListener(v -> onCopyClick(v));
    }

    private void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // The empty check looks at inputView, while the copied text is taken from resultView.
            case R.id.lin_copy:
                String inputContent  = inputView.getText().toString();
                if(StringUtil.isEmpty(inputContent)){
                    showMessage("内容为空！");
                    return;
                }
                ClipboardHelper.getInstance(this).copyWithPermission(this, resultView.getText().toString());
                break;
            case R.id.lin_save:
                // Stores the displayed result as a new history row, calling the DAO directly from
                // the click handler.
                HistoryRecords historyRecords = new HistoryRecords();
                historyRecords.record = resultView.getText().toString();
                AppDatabase.getHistoryDao().insertHistoryRecord(historyRecords);
                showMessage("保存成功!");
                break;
            case R.id.tv_rewrite:
                // The rewrite button always sends the text currently shown in inputView, not the
                // first source text.
                startRewrite(true);
                break;
            default:
                break;
        }
    }



    /**
     * Estimates originality by deleting from the result every character that occurs anywhere in
     * inputText and passing the remaining and original lengths to Utils.div. Example: a
     * 100-character result with 30 characters left gives 30%, which is under 50 and is replaced by
     * a random value. An empty result toasts and returns "0%".
     */
    private String calculateOriginality(String resultText) {
        if(StringUtil.isEmpty(resultText)){
            ToastUtil.showToast(this,"系统繁忙!!");
            return "0%";
        }
        int len = resultText.length();
        // Each pass removes all occurrences of one source character, so a character repeated in
        // inputText just repeats a pass that removes nothing.
        for(int i=0;i<inputText.length();i++){
            resultText = resultText.replace(inputText.substring(i,i+1),"");
        }

        float newTextRatio = Utils.div(resultText.length()+"",len+"",4);
        float result = (newTextRatio * 100);
        // 原创度低于50%时显示60~80之间的随机值
        if(result<50){
            // nextInt(21) yields 0 to 20, so the shown value lies between 60 and 80 inclusive.
            result = new Random().nextInt(21)+60;
        }
        return Utils.setFormat("#.00", result+"")+"%";
    }
    /**
     * isSecProduce picks the text sent: true takes what inputView shows, false takes inputText.
     * Success and code 400 replies reach the screen through handler messages.
     */
    private void requestRewrite(boolean isSecProduce) {
        ParamsInfos paramInfos = new ParamsInfos();
        if(isSecProduce){
            paramInfos.content = inputView.getText().toString();
        }else{
            paramInfos.content = inputText;
        }

        paramInfos.promptId = "215";
        paramInfos.changeType = changeType;
        paramInfos.isSecProduce = isSecProduce;
        paramInfos.intensity = intensity;
        ApiRequester.requestChatDefault(this, "1008", new Gson().toJson(paramInfos), 0, new TextCallback() {
            @Override
            public void onSuccess(String result) {
                ChatInfo chatInfo = new Gson().fromJson(result, ChatInfo.class);
                int code = chatInfo.code;
                if(code==200){
                    Message msg = new Message();
                    msg.what = 1000;
                    msg.arg1=1;
                    StringBuilder text = new StringBuilder();
                    // Concatenates every result chunk in order; only the first chunk has its
                    // "\n\n" pairs removed.
                    for(int i=0;i<chatInfo.data.results.size();i++){
                        if(i==0){
                            text.append(chatInfo.data.results.get(i).replace("\n\n",""));
                        }else{
                            text.append(chatInfo.data.results.get(i));
                        }

                    }
                    msg.obj = text.toString();
                    handler.sendMessage(msg);
                }else if(code==400){
                    if(StringUtil.isEmpty(chatInfo.message)){
                        chatInfo.message = "服务器错误，请修改后重试!";
                    }
                    // This exact server message means the request text itself was refused, so the
                    // sent content goes to case 3000 to be quoted back to the user.
                    if(chatInfo.message.equals("请求内容不合法，请修改后重试!")){
                        Message msg = new Message();
                        msg.what = 3000;
                        msg.obj = paramInfos.content;
                        handler.sendMessage(msg);
                    }else if(chatInfo.message.contains("timeout")){
                        Message msg = new Message();
                        msg.what = 2500;
                        msg.obj = "服务器连接超时，请重试!";
                        handler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = 2500;
                        msg.obj = chatInfo.message;
                        handler.sendMessage(msg);
                    }
                    dismissMessage();
                }else{
                    ToastUtil.showToast(ReWritingResultActivity.this,chatInfo.message);
                    dismissMessage();
                }
            }
            @Override
            public void onFailed(String error) {
                dismissMessage();
            }
        });
    }

    /**
     * Runs the checks that come before a request: text that is empty after trim shows a toast,
     * short text offers the writing screen, and a logged-out user is sent to login. Only then does
     * Utils.writeRequestHelp report through its callback whether the request may run.
     */
    private void startRewrite(boolean isSecProduce) {
        // Refreshes inputText from the screen, replacing whatever comparison base was held before.
        inputText = inputView.getText().toString();
        if(StringUtil.isEmpty(inputText.trim())){
            ToastUtil.showToast(this,"请输入文案!");
        }else{
          if(inputText.length()<MIN_REWRITE_LENGTH){
              Utils.showTip(this, "文案过少，请确定改写还是创作文案!", "改写文案", "创作文案", new ItemsClickListener() {
                  @Override
                  public void onItemsClick(int index) {
                      // Index 1 opens DocumentWritingActivity; any other choice does nothing here.
                      if (index==1) {
                          startActivity(new Intent(ReWritingResultActivity.this,DocumentWritingActivity.class));
                      }
                  }
              });
          }else{
              if (!UserSession.getInstance().isLoggedIn()) {
                  Utils.goLogin(this);
                  return;
              }
              Utils.writeRequestHelp(this, 1, new StatusCallback() {
                  @Override
                  public void onStatusChange(int status) {
                      switch (status) {
                          // Statuses 3 and 5 show quota messages and 5 also opens ChargeActivity;
                          // other statuses are ignored.
                          case 3:
                              showToast(R.string.today_trial_procedure);
                              break;
                          case 5:
                              showToast(R.string.trial_procedure);
                              startActivity(new Intent(ReWritingResultActivity.this, ChargeActivity.class));
                              break;
                      }
                  }

                  @Override
                  public void onSuccess(int value) {
                      showLoading("创作中...");
                      // The loading indicator shown here is hidden by dismissMessage in the
                      // handler or in the request callbacks.
                      requestRewrite(isSecProduce);
                  }
              });
          }
        }

    }

    // 将结果中与原文相同的字符标为灰色
    private void highlightChanges(String newText) {
        newText+="";
        SpannableStringBuilder builder = new SpannableStringBuilder(newText);
        for (int i = 0; i < inputText.length(); i++) {
            // indexOf finds only the first occurrence, so each source character greys at most one
            // position; e.g. source "ab" against result "aab" greys indexes 0 and 2, leaving the
            // second 'a' uncoloured.
            int index = newText.indexOf(inputText.substring(i, i + 1));
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#717C92")), 
                              index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        AppLogger.log("--------" + inputText);
        resultView.setMovementMethod(LinkMovementMethod.getInstance());
        resultView.setText(builder);
    }



    /**
     * Each of the five click entries runs its action through handleButtonClick first, then reports
     * the tap to the tracker.
     */
    private void onCopyClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRewriteClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLengthViewClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSaveClick(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();


        // Each extra is read only when non-empty, so missing extras keep the empty-string defaults
        // and changeType stays null.
        if(!StringUtil.isEmpty(getIntent().getStringExtra("inputStr"))){
            inputText = getIntent().getStringExtra("inputStr");
            AppLogger.log(inputText);
        }
        if(!StringUtil.isEmpty(getIntent().getStringExtra("resultStr"))){
            resultText = getIntent().getStringExtra("resultStr");
            AppLogger.log(resultText);
        }
        if(!StringUtil.isEmpty(getIntent().getStringExtra("changeType"))){
            changeType = getIntent().getStringExtra("changeType");
        }
        intensity = getIntent().getIntExtra("intensity",2);
        levelView.setText(changeType);
        // inputView shows the plain result and resultView the highlighted copy; a later rewrite
        // reads its text from inputView.
        inputView.setText(resultText);
        contentLengthText.setText(""+resultText.length());
        highlightChanges(resultText);
        // Originality is computed only here; later rewrites update the highlight and length but
        // not this percentage.
        originalityView.setText(calculateOriginality(resultText));
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewriting_result;
    }
}
