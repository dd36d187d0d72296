/*
 * Displays generated writing passed as "resultStr" with its character count, and lets the user
 * copy it, save it to the history table, or regenerate it. Regeneration needs login and a passing
 * Utils.writeRequestHelp check. requestRewrite then sends the original "inputStr" as JSON through
 * ApiRequester. Results and errors from that callback become Messages sent to the `handler` field,
 * which by each message's `what` code updates the text and count or shows a tip dialog. inputStr
 * is set only in initView, so every regeneration reuses the first prompt.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.callback.TextCheckListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.List;

/**
 * 写作结果页
 */
public class WritingResultActivity extends BaseAILoadActivity {

    private TextView tv_length;
    private TextView tvResult;
    private View ivBack;
    /**
     * Defaults to an empty string so setText and length() work when the extra is missing.
     */
    private String resultStr = "";
    /**
     * Holds the prompt that requestRewrite resends, and is empty if the "inputStr" extra was
     * missing.
     */
    private String inputStr = "";
    private View tvRecreate;
    private View linSave;
    private View linCopy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_result;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();
        if (!StringUtil.isEmpty(getIntent().getStringExtra("resultStr"))) {
            resultStr = getIntent().getStringExtra("resultStr");
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("inputStr"))) {
            inputStr = getIntent().getStringExtra("inputStr");
        }
        tvResult.setText(resultStr);
        // The count is String.length(), which counts UTF-16 code units rather than words.
        tv_length.setText("全文字数：" + resultStr.length());
    }

    private void bindViews(View view) {
        tv_length = view.findViewById(R.id.tv_content_length);
        tvResult = view.findViewById(R.id.tv_result);
        ivBack = view.findViewById(R.id.iv_back);
        tvRecreate = view.findViewById(R.id.tv_recreate);
        linSave = view.findViewById(R.id.lin_save);
        linCopy = view.findViewById(R.id.lin_copy);
        // Every listener routes the click through onViewClicked and then records it with the
        // Gravity tracking helper.
        ivBack.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        tv_length.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        tvRecreate.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        linSave.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        linCopy.setOnClickListener(v -> {
            onViewClicked(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_copy:
                // Reads the view rather than resultStr, so after a regeneration the latest text is
                // copied.
                if (StringUtil.isEmpty(tvResult.getText().toString())) {
                    showMessage("内容为空！");
                    return;
                }
                ClipboardHelper.getInstance(WritingResultActivity.this).copyWithPermission(WritingResultActivity.this, tvResult.getText().toString());
                break;
            case R.id.lin_save:
                // Stores whatever is currently shown, including regenerated text. The insert runs
                // on the calling thread before the success message.
                HistoryRecords historyRecords = new HistoryRecords();
                historyRecords.record = tvResult.getText().toString();
                AppDatabase.getHistoryDao().insertHistoryRecord(historyRecords);
                showMessage("保存成功!");
                break;
            case R.id.tv_recreate:
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(WritingResultActivity.this);
                            }
                        }
                    });
                } else {
                    // Status 5 shows a toast and opens the charge screen, and status 3 shows
                    // another toast. Only onSuccess starts the loading indicator and the request.
                    Utils.writeRequestHelp(this, 1, new StatusCallback() {
                        @Override
                        public void onStatusChange(int status) {
                            if (status == 5) {
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(WritingResultActivity.this, ChargeActivity.class));
                            } else if (status == 3) {
                                showToast(R.string.today_trial_procedure);
                            }
                        }

                        @Override
                        public void onSuccess(int status) {
                            showLoading();
                            requestRewrite();
                        }
                    });
                }
                break;
        }
    }

    private void requestRewrite() {
        ParamsInfos paramInfo = new ParamsInfos();
        // Only the original input is sent, never the currently displayed result.
        paramInfo.content = inputStr;
        Gson gson = new Gson();
        ApiRequester.requestChatDefault(this, "1005", gson.toJson(paramInfo), 0,
                new TextCallback() {
                    @Override
                    public void onFailed(String response) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        final ChatInfo chatResult = gson.fromJson(response, ChatInfo.class);
                        // The results are joined into one string, and "\n\n" is stripped only from
                        // the first element. For example, ["\n\nHello", " world"] becomes "Hello
                        // world" and is sent as code 1000.
                        if (chatResult.code == 200) {
                            Message msg = new Message();
                            msg.what = 1000;
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < chatResult.data.results.size(); i++) {
                                if (i == 0) {
                                    stringBuilder.append(chatResult.data.results.get(i).replace("\n\n", ""));
                                } else {
                                    stringBuilder.append(chatResult.data.results.get(i));
                                }
                            }
                            msg.obj = stringBuilder.toString();
                            handler.sendMessage(msg);
                        } else if (chatResult.code == 400) {
                            // An empty message gets a default, so the equals and contains checks
                            // below always have a string.
                            if (StringUtil.isEmpty(chatResult.message)) {
                                chatResult.message = "服务器错误，请修改后重试!";
                            }
                            // An exact match on this text sends code 3000 with the submitted
                            // content. Text containing "timeout" sends 2500 with a fixed timeout
                            // notice, and any other text sends 2500 with the server's message.
                            if (chatResult.message.equals("请求内容不合法，请修改后重试!")) {
                                Message msg = new Message();
                                msg.what = 3000;
                                msg.obj = paramInfo.content;
                                handler.sendMessage(msg);
                            } else if (chatResult.message.contains("timeout")) {
                                Message msg = new Message();
                                msg.what = 2500;
                                msg.obj = "服务器连接超时，请重试!";
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2500;
                                msg.obj = chatResult.message;
                                handler.sendMessage(msg);
                            }
                            // Loading is hidden here, because the 3000 handler branch does not
                            // hide it itself.
                            dismissLoading();
                        } else {
                            // Any other code toasts the server message directly from the callback.
                            ToastUtil.showToast(WritingResultActivity.this, chatResult.message);
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Built with the no-Looper constructor during field initialisation, so it is bound to the
     * thread creating the activity, the main thread. Returning false from the callback leaves the
     * message to Handler's own handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive after the screen starts finishing are dropped, so no dialog is
            // shown on a closing activity.
            if (WritingResultActivity.this.isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                /*
                 * 内容通过
                 * */
                String content = (String) msg.obj;
                dismissLoading();
                // An empty string means the content was rejected; the 4000 check path sends "" for
                // exactly this case.
                if (StringUtil.isEmpty(content)) {
                    Utils.showTip(WritingResultActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    // The count is updated alongside the text, so it stays in step with what is
                    // shown.
                    tvResult.setText(content);
                    tv_length.setText("全文字数：" + content.length());
                }

            } else if (msg.what == 2000) {
                /*
                 * 敏感词检测
                 *
                 * */
                Utils.showTip(WritingResultActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what == 2500) {
                /*
                 * 错误提示
                 * */
                String errorMsg = (String) msg.obj;
                // Shows the error text chosen in requestRewrite, either the timeout notice or the
                // server message.
                Utils.showTip(WritingResultActivity.this, errorMsg, "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what == 3000) {
                /*
                 * 违规词检测
                 * */
                String str = (String) msg.obj;
                // Long input is shortened to its first and last six characters. For example, a
                // 20-character string shows characters 0–5, then "...", then characters 14–19; 15
                // characters or fewer are shown in full.
                if (str.length() > 15) {
                    Utils.showTip(WritingResultActivity.this, "'" + str.substring(0, 6) + "..." + str.substring(str.length() - 6, str.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(WritingResultActivity.this, "'" + str + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 4000) {
                /*
                 * 开始检测：敏感词
                 * */
                String str = (String) msg.obj;
                //检测用户的输入内容
                SensitivityCheckUtils.sensitivityCheck(WritingResultActivity.this, str, new TextCheckListener() {
                    @Override
                    public void checkText(int checkType, List<String> listLocation, String strLocation) {
                        String message = str;
                        // Check types 1 and 2 blank the message, so the 1000 branch shows the
                        // violation tip; any other type shows the checked text as the result.
                        if (checkType == 1 || checkType == 2) {
                            message = "";
                        }
                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                });
            } else if (msg.what == 5000) {
                /*
                 * 检测异常:敏感词
                 * */
                ToastUtil.showToast(WritingResultActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });
}
