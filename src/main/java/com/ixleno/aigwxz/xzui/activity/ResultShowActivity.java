/*
 * Shows a generated text passed in through the launching intent and lets the user ask the chat API
 * to continue it by tapping an icon on the last character. initView reads the "result" extra and
 * setResultText turns its last character into a clickable image. A tap shows the loading view and
 * calls requestChat, which posts a coded Message (1000, 2500 or 3000) to mHandler. The handler
 * then either shows the original text followed by the continuation or opens a tip dialog. Copy
 * puts the original text plus the latest continuation on the clipboard.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.VerticalImageSpan;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.util.ToastUtil;

public class ResultShowActivity extends BaseActivity {

  private LinearLayout rootLayout;
  private TextView titleTextView;
  private TextView resultTextView;
  String resultText;
  private View backView;
  private View copyView;
  /**
   * Latest continuation from the API, empty until the first reply; the copy action appends it to
   * resultText.
   */
  private String resultContent = "";

  // 1000：创作结果；2500：提示信息；3000：内容违规
  Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      // Messages that arrive while the activity is finishing are dropped, so no dialog opens on a
      // closing screen.
      if (isFinishing()) {
        return false;
      }

      if (msg.what == 1000) {
        String continuation = (String) msg.obj;
        // Stored before the emptiness check, so an empty reply also clears an earlier continuation
        // and copy then yields only the original text.
        ResultShowActivity.this.resultContent = continuation;
        dismissLoading();
        if (StringUtil.isEmpty(continuation)) {
          Utils.showTip(
              ResultShowActivity.this,
              "创作内容违规，请重试!",
              "取消",
              "知道了", null);
        } else {
          // Setting a plain String drops the image and click spans, so after a continuation the
          // trailing icon can no longer be tapped.
          resultTextView.setText(resultText + continuation);
        }
      } else if (msg.what == 2500) {
        String tipText = (String) msg.obj;
        Utils.showTip(
            ResultShowActivity.this,
            tipText,
            "取消",
            "知道了",
            null);
        dismissLoading();
      } else if (msg.what == 3000) {
        String msgContent = (String) msg.obj;
        // Long content is shortened to its first 6 and last 6 characters; for a 20-character text
        // that is characters 0–5, "..." and characters 14–19.
        if (msgContent.length() > 15) {
          Utils.showTip(
              ResultShowActivity.this,
              "'" + msgContent.substring(0, 6) + "..." + msgContent.substring(msgContent.length() - 6, msgContent.length()) + "'以上内容含有违规，请修改后重试!",
              "取消",
              "知道了",
              null);
        } else {
          Utils.showTip(
              ResultShowActivity.this,
              "'" + msgContent + "'以上内容含有违规，请修改后重试!",
              "取消",
              "知道了",
              null);
        }
      }
      return false;
    }
  });

  @Override
  protected int getLayoutId() {
    return R.layout.activity_result_show;
  }

  @Override
  protected void initView() {
    bindViews(getWindow().getDecorView());
    Utils.setStatusBar(this, rootLayout);
    titleTextView.setText("创作结果");
    resultText = getIntent().getStringExtra("result");
    // Concatenating with "" turns a missing extra (null) into the text "null", while the
    // resultText field itself stays null.
    setResultText("" + resultText);
  }

  private void bindViews(View decorView) {
    rootLayout = decorView.findViewById(R.id.m_root_ll);
    titleTextView = decorView.findViewById(R.id.m_title_tv);
    resultTextView = decorView.findViewById(R.id.m_result_tv);
    backView = decorView.findViewById(R.id.m_back_iv);
    copyView = decorView.findViewById(R.id.m_copy);
    backView.setOnClickListener(this::onBackClicked);
    copyView.setOnClickListener(this::onCopyClicked);
  }


  /**
   * Content must have at least one character, because the spans cover the range from length - 1 to
   * length.
   */
  private void setResultText(String content) {
    SpannableString spannableString = new SpannableString(content);
    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.create_result_goon_bg);

    int iconSpanLength = 1;
    // An ImageSpan draws with the drawable's bounds, so they are set to its minimum size here.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    VerticalImageSpan span = new VerticalImageSpan(drawable);
    spannableString.setSpan(span, content.length() - iconSpanLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan( new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        showLoading();
        requestChat();
        GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
      }
    }, content.length() - iconSpanLength, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    resultTextView.setText(spannableString);
    // Without LinkMovementMethod, touches would not reach the ClickableSpan.
    resultTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }



  private void onBackClicked(View view) {
    handleClick(view);
    GravityEngineAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Always sends the original resultText rather than the shown continuation, so each tap asks for
   * a new continuation of the same starting text.
   */
  private void requestChat() {
    ParamsInfos info = new ParamsInfos();
    info.content = resultText;
    info.promptId = "149";
    String content = new Gson().toJson(info);
    ApiRequester.requestChatDefault(this, "1009", content, 0, new TextCallback() {
      @Override
      public void onFailed(String message) {
        dismissLoading();
      }

      @Override
      public void onSuccess(String data) {
        //请求成功，组装数据
        ChatInfo chatInfo = new Gson().fromJson(data, ChatInfo.class);
        // A code of 200 joins every entry of data.results into one string, 400 is mapped to a
        // dialog message, and any other code shows a toast.
        int dataCode = chatInfo.code;
        if (dataCode == 200) {
          Message mMessage = new Message();
          mMessage.what = 1000;
          StringBuilder sb = new StringBuilder();
          for (int i = 0; i < chatInfo.data.results.size(); i++) {
            sb.append(chatInfo.data.results.get(i));
          }
          mMessage.obj = sb.toString();
          mHandler.sendMessage(mMessage);
        } else if (dataCode == 400) {
          if (StringUtil.isEmpty(chatInfo.message)) {
            // An empty message is replaced with a default so the equals and contains checks below
            // never see null.
            chatInfo.message = "服务器错误，请修改后重试!";
          }
          // An exact match on this rejection text sends the submitted content with code 3000, so
          // the handler can quote it back to the user.
          if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
            Message mMessage = new Message();
            mMessage.what = 3000;
            mMessage.obj = info.content;
            mHandler.sendMessage(mMessage);
          } else if (chatInfo.message.contains("timeout")) {
            Message mMessage = new Message();
            mMessage.what = 2500;
            mMessage.obj = "服务器连接超时，请重试!";
            mHandler.sendMessage(mMessage);
          } else {
            Message mMessage = new Message();
            mMessage.what = 2500;
            mMessage.obj = chatInfo.message;
            mHandler.sendMessage(mMessage);
          }
          // The handler's 3000 branch never hides the loading view, so it is hidden here for every
          // 400 reply.
          dismissLoading();
        } else {
          ToastUtil.showToast(ResultShowActivity.this, chatInfo.message);
          dismissLoading();
        }
      }
    });
  }



  private void onCopyClicked(View view) {
    handleClick(view);
    GravityEngineAutoTrackHelper.trackViewOnClick(view);
  }

  private void handleClick(View view) {
    int id = view.getId();
    if (id == R.id.m_back_iv) {
      finish();
    } else if (id == R.id.m_copy) {
      // Copying is refused when the original text is null or only whitespace.
      if (resultText == null || StringUtil.isEmpty(resultText.trim())) {
        ToastUtil.showToast(this, "请输入您想要输入的内容!");
      } else {
        ClipboardHelper.getInstance(this).copyWithPermission(this, resultText + resultContent);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending messages are removed so a late API result is not handled after destruction.
    mHandler.removeCallbacksAndMessages(null);
  }
}
