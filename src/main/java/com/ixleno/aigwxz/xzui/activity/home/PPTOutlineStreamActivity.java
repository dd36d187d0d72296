/*
 * Streams an AI-generated presentation outline from the server and types it line by line into a
 * live text editor. It then fetches the finished outline tree and shows it as an editable list
 * before moving on to template choice or preview. initView reads the intent extras and starts one
 * of three request paths (topic or file, long text, custom outline), and every path hands
 * streamListener to OutlineRequestFacade. Each streamed JSON message goes to onStreamMessage,
 * which routes it by code and type. The shared int generationState (0 preparing, 1 generating, 2
 * done, 3 failed) is written by the callbacks and read by refreshStateView and dismissMessage to
 * switch between the markdown panel and the result list. On Next, saveOutline uploads the outline
 * as markdown if the adapter reports edits, then navigateNext opens the next screen.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import app.tls.certs.RequestHandle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.OutlineRequestFacade;
import com.ixleno.aigwxz.account.RequestFacade;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.contract.PositionStore;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.aigwxz.callback.SimpleStringCallback;
import com.ixleno.aigwxz.callback.StreamListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.PPTOutlineTreeInfo;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.PptOutlineItemBean;
import com.ixleno.aigwxz.network.requests.bean.StreamChatErrInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamPPTOutlineInfo;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.LogUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.StreamEditText;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.adapter.rv.PptOutlineAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.ui.dialog.TwoButtonDialog;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PPTOutlineStreamActivity extends BaseActivity implements PositionStore, LoadingCallback {
    private TextView titleText;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LinearLayout resultLayout;
    private TextView nextButton;
    private LinearLayout markdownLayout;
    private StreamEditText streamEditText;
    private NestedScrollView scrollView;
    private TextView toastText;
    private View backButton;
    private View regenerateButton;
    private RelativeLayout rootLayout;

    /**
     * Backing list handed to the adapter in initView; parseOutlineTree and the tree branch of
     * onDetail clear and refill this same object and then notify, so it is mutated in place rather
     * than reassigned. Index 0 holds rootOutlineItem once a tree is loaded.
     */
    private List<PptOutlineItemBean> outlineItems = new ArrayList<>();

    List<String> loadingTexts = new ArrayList<>();

    private boolean pendingFlag = false;

    /**
     * Starts true so the first streamed text follows the end; onScrollChanged rewrites it on every
     * scroll.
     */
    private boolean atBottom = true;
    /**
     * Handle of whichever request is in flight (a stream or the tree query); resetStream cancels
     * it, and the stream listener clears it on close or failure so a finished call is not
     * cancelled again.
     */
    private RequestHandle requestCall;
    /**
     * 0 preparing, 1 generating, 2 done, 3 failed, and 4 set after a save attempt; 4 matches no
     * branch in dismissMessage or refreshStateView, so those only hide loadingLayout for it.
     */
    private int generationState = 0;
    /**
     * Built at most once by getStreamCallback and reused on later calls.
     */
    private MultiTextCallback streamCallback;
    /**
     * Null until an "id" stream event arrives; resetStream nulls it so a new generation cannot
     * fetch or save the previous outline, and saveOutline refuses to continue without it.
     */
    private String outlineId = null;

    /**
     * Comes from the "MainIdea" extra but is filled from the first level-1 streamed item or the
     * tree title when empty, so it does not always match the intent value.
     */
    private String mainIdea;

    private String language;

    private String sheet;

    private String tempIdea;

    private String longText;

    private String customOutline;

    private String templateId;

    private String templateCover;

    /**
     * Extra "key"; when non-empty, generateOutline takes the file path and this value serves as
     * both file name source and URL.
     */
    private String fileKey;

    /**
     * Recorded by the stream callback on failure and sent with the user id to analytics when
     * dismissMessage runs in state 3.
     */
    private String errorCode;

    private String errorMessage;

    private PptOutlineAdapter outlineAdapter;

    /**
     * Synthetic level-1 entry that carries only the outline title and level (plus the bullets map
     * in the tree branch of onDetail); navigateNext treats null as "no outline loaded".
     */
    private PptOutlineItemBean rootOutlineItem;

    /**
     * Registered in initView; when the template screen returns RESULT_OK this activity finishes
     * too.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    // 生成失败
    boolean generationFailed = false;


    // 解析错误信息
    private void showParseError(Exception e) {
        // Resets the pending state, switches panels for the failed state, then shows the exception
        // text in red where the outline would stream.
        clearPendingState();
        refreshStateView();
        if (streamEditText != null) {
            streamEditText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            streamEditText.setText("解析响应失败: " + e.getMessage());
        }
    }

    // 内部类 流式回调
    private StreamListener streamListener = new StreamListener() {

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onStart() {

        }


        @Override
        public void onConnect(RequestHandle call, String url, String data) {
            // The handle is stored before parsing so that resetStream or onDestroy can cancel the
            // stream even if parsing the payload fails.
            requestCall = call;
            onStreamMessage(call, url, data);
        }


        @Override
        public void onClose() {
            // Clearing the handle keeps a later resetStream from cancelling a request that already
            // ended.
            requestCall = null;
            scrollEditorToEnd();
        }

        @Override
        public void onStreamInfo(StreamInfo streamInfo) {

        }


        @Override
        public void onFailed() {
            requestCall = null;
            // The state is set before posting so that refreshStateView, run by showRequestFailed,
            // draws the failed layout and marks generationFailed.
            generationState = 3;
            runOnUiThread(() -> showRequestFailed());

        }

        private void showRequestFailed() {
            clearPendingState();
            refreshStateView();
            if (streamEditText != null) {
                streamEditText.setTextColor(getResources().getColor(R.color.red));
                streamEditText.setText("网络请求失败");
            }
            scrollEditorToEnd();

        }
    };

    /**
     * Measures how far the viewport is from the end of its first child. Example: content 2000 px,
     * view 1500 px, scrollY 420 gives 80, which is within 100, so atBottom stays true; scrollY 300
     * gives 200 and auto-follow stops until the user scrolls back down.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View child = v.getChildAt(0);
        int contentHeight = child.getHeight();
        int scrollViewHeight = v.getHeight();
        int distanceFromBottom = contentHeight - scrollViewHeight - scrollY;

        atBottom = distanceFromBottom <= 100;
    }

    public void onInputChanged() {
        // Called from the TextWatcher on every text change, so new typed text only drags the view
        // down when the user had not scrolled up.
        if (atBottom) {
            scrollEditorToEnd();
        }
    }

    // 滚动到底部并把光标移到文本末尾
    private void scrollEditorToEnd() {
        if (streamEditText != null) {
            if (scrollView != null) {
                // Posting defers fullScroll until after the new text has been laid out; scrolling
                // immediately would use the old content height and stop short of the end.
                scrollView.post(() -> scrollToBottom());
                // Both the editor and the scroll view must exist; otherwise neither the scroll nor
                // the cursor move happens.
                int length = streamEditText.getText().toString().length();
                streamEditText.setSelection(length);
            }
        }
    }

    // 生成大纲方法
    private void generateOutline() {
        // Cancels any earlier request and empties the editor first, so chunks from the old stream
        // cannot mix into the new outline.
        resetStream();
        // 置为初始值
        generationFailed = false;

        ParamsInfos paramsInfos = new ParamsInfos();
        // A file key takes priority over topic fields even when mainIdea is also set.
        if (StringUtil.isNotEmpty(fileKey)) {

            String fileName = FileUtil.getFileNameAndEx(fileKey);
            String fileUrl = fileKey;
            AppLogger.d("fileName = " + fileName);
            // The file name and its URL are wrapped in the tag markup the request expects, and the
            // "ChatFile" plugin is named alongside it.
            paramsInfos.content = "< file>" + fileName + "< /file><url>" + fileUrl + "</url>";
            paramsInfos.plugins = Arrays.asList("ChatFile");

            HashMap map = new HashMap();
            map.put("content", paramsInfos.content);
            map.put("plugins", paramsInfos.plugins);
            requestCall = OutlineRequestFacade.getInstance().requestFileOutline(map, streamListener);
            // Non-VIP users get an analytics event labelled with the generation source; the same
            // pattern repeats for every request path.
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "文件 生成ppt大纲");
            }


        } else {
            // Topic path: the intent's idea, language and sheet values are sent as they are, nulls
            // included.
            paramsInfos.mainIdea = mainIdea;
            paramsInfos.language = language;
            paramsInfos.sheet = sheet;


            HashMap map = new HashMap();
            map.put("mainIdea", paramsInfos.mainIdea);
            map.put("language", paramsInfos.language);
            map.put("sheet", paramsInfos.sheet);
            requestCall = OutlineRequestFacade.getInstance().requestTopicOutline(map, streamListener);

            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }

        }
    }

    // 显示结果视图
    private void showResultView() {
        // Runs 1000 ms after dismissMessage shows the "done" text, swapping the streamed markdown
        // for the editable result list.
        if (toastText != null) {
            resultLayout.setVisibility(View.VISIBLE);
            markdownLayout.setVisibility(View.GONE);
            toastText.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissMessage() {
        if (messageDialog != null && messageDialog.isShowing2()) {
            runOnUiThread(() -> messageDialog.dismiss());

            return;
        }

        if (markdownLayout == null) {
            return;
        }

        // 根据不同状态设置对应的显示内容
        if (generationState == 1) {
            markdownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            if (toastText != null) {
                toastText.setVisibility(View.VISIBLE);
                toastText.setText(R.string.大纲生成中_);
            }
        } else if (generationState == 2) {
            if (toastText != null) {
                toastText.setText(R.string.生成完毕_);
                toastText.setVisibility(View.VISIBLE);
                // Unlike refreshStateView, the done state keeps the markdown visible for 1000 ms
                // with a "finished" toast before swapping to the result list.
                postDelayed(() -> showResultView(), 1000);
            }
            // Fires each time dismissMessage runs in state 2, not once per outline.
            UmengUtil.useEvent("", "大纲生成成功");
        } else if (generationState == 3) {
            markdownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            generationFailed = true;
            if (toastText != null) {
                toastText.setVisibility(View.VISIBLE);
                toastText.setText(getString(R.string.生成失败));
            }
            // Reports the code and message recorded by the stream callback; they stay null when
            // the failure came through streamListener.
            UmengUtil.useEventMap(errorCode + "", UserSession.getInstance().userId, errorMessage);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Any text Gson can parse into a generic Object counts as valid; any exception, including
     * malformed JSON, yields false.
     */
    private boolean isValidJson(String jsonString) {
        try {
            GsonUtils.buildGson().fromJson(jsonString, Object.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void appendOutlineItem(PptOutlineItemBean item) {
        appendTypingItem(item);
    }

    private void handleOutlineBean(PptOutlineItemBean item) {
        // The 50 ms delay spaces out the typing calls; the first level-1 item also becomes
        // mainIdea when the intent gave none, which handleClick avoids by re-reading the extra.
        postDelayed(() -> appendOutlineItem(item), 50);
        if (item.getLevel() == 1 && StringUtil.isEmpty(mainIdea)) {
            mainIdea = item.getText();
        }
    }

    private void appendTypingItem(PptOutlineItemBean item) {
        // Example: a level-2 item "Background" is sent to the editor as "## Background\n", one
        // line per streamed item.
        String prefix = levelPrefix(item);
        String itemText = prefix + item.getText();
        streamEditText.setTypingText(itemText + "\n");
    }

    @NonNull
    private String levelPrefix(PptOutlineItemBean item) {
        String prefix = "- ";
        if (item.getLevel() == 1) {
            prefix = "# ";
        } else if (item.getLevel() == 2) {
            prefix = "## ";
        } else if (item.getLevel() == 3) {
            prefix = "### ";
        }
        return prefix;
    }

    private void refreshResult() {
        refreshStateView();
    }

    /**
     * Same state mapping as dismissMessage, but state 2 switches to the result list at once and no
     * analytics fire; it uses the views without null checks, so it must run only after bindViews.
     */
    private void refreshStateView() {
        if (generationState == 0) {// 准备大纲中
            markdownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            toastText.setVisibility(View.GONE);
        } else if (generationState == 1) {// 大纲生成中
            markdownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            toastText.setVisibility(View.VISIBLE);
            toastText.setText(R.string.大纲生成中_);
        } else if (generationState == 2) {
            markdownLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            toastText.setVisibility(View.GONE);
        } else if (generationState == 3) {// 生成失败
            markdownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            toastText.setVisibility(View.VISIBLE);
            toastText.setText(getString(R.string.生成失败));
            // 生成失败
            generationFailed = true;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    private void resetStream() {
        // Clearing the id first means a terminate event from a cancelled stream finds no id and
        // skips the tree fetch.
        outlineId = null;
        removeCallbacks();
        if (streamEditText != null) {
            // Detaching the editor's stream listener stops a pending onClose from an old typing
            // run from firing after reset; this method also runs from onDestroy.
            streamEditText.setOnStreamListener(null);
            streamEditText.clearTypingText();
            streamEditText.setText("");
        }
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    private void showErrorInfo(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        clearPendingState();
        refreshStateView();
        String errorMessage = streamBaseInfo.message;
        // Code 420 with a non-VIP user shows the out-of-quota tip, and an item value of 1 opens
        // ChargeActivity; the server message is shown in red in every case, including 420.
        if (streamBaseInfo.code == 420 && !VipManager.getInstance().isVip()) {
            Utils.showTip(PPTOutlineStreamActivity.this, "剩余次数不足，可选择开通会员生成完整作品!", "取消", "开通会员", new ItemsClickListener() {
                @Override
                public void onItemsClick(int item) {
                    if (item == 1) {
                        startActivity(new Intent(PPTOutlineStreamActivity.this, ChargeActivity.class));
                    }
                }
            });
        }
        if (streamEditText != null) {
            streamEditText.setTextColor(getResources().getColor(R.color.red));
            streamEditText.setText(errorMessage);
        }
    }

    private void handleIdEvent(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        // The data must be a string; anything else throws ClassCastException, which
        // onStreamMessage's catch turns into a parse error.
        outlineId = (String) streamBaseInfo.data;
        generationState = 1;
        runOnUiThread(() -> refreshResult());
    }

    private void handleStreamEvent(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        generationState = 1;
        // The payload arrives as a generic Object, so it is serialized back to JSON and parsed
        // again as PptOutlineItemBean; items with empty text are dropped without changing the
        // view.
        PptOutlineItemBean item = GsonUtils.buildGson().fromJson(GsonUtils.beanToJson(streamBaseInfo.data), PptOutlineItemBean.class);
        if (item != null && StringUtil.isNotEmpty(item.getText())) {
            runOnUiThread(() -> handleOutlineBean(item));
        }
    }

    private void handleErrorEvent(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        generationState = 3;
        runOnUiThread(() -> showErrorInfo(streamBaseInfo));
    }

    private void handleChatEvent(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        generationState = 3;
        runOnUiThread(() -> showSensitiveError(streamBaseInfo));
    }

    private void onTerminate() {
        generationState = 2;
        // Marking state 2 first lets onGenerationDone's refreshStateView show the result list.
        runOnUiThread(() -> onGenerationDone());
    }

    private void onGenerationDone() {
        refreshStateView();
        clearPendingState();
        // Without an id no tree can be fetched, so the screen stays on the result list with no
        // items.
        if (outlineId != null) {
            showLoading("请稍后...");
            // 等待一下再获取大纲树
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the timer fires, so a resetStream within those 1500 ms
                    // leaves it null for this fetch.
                    fetchOutline(outlineId);
                }
            }, 1500);
        }
    }

    /**
     * Routes each message: code 417 with a message and chat info goes to the sensitive-word view;
     * 417 without them and any other non-200 code go to the generic error view; 200 dispatches on
     * type. A null parse result or bad JSON throws inside the try and ends as a parse error.
     */
    private void onStreamMessage(RequestHandle call, String url, String data) {
        AppLogger.d(data);
        try {
            StreamPPTOutlineInfo<Object> streamBaseInfo = GsonUtils.buildGson().fromJson(data, new TypeToken<StreamPPTOutlineInfo<Object>>() {
            }.getType());
            AppLogger.d(GsonUtils.beanToJson(streamBaseInfo));
            if (streamBaseInfo.code == 417 && streamBaseInfo.message != null && streamBaseInfo.getChatInfo() != null) {
                handleChatEvent(streamBaseInfo);
            } else if (streamBaseInfo.code != 200) {
                handleErrorEvent(streamBaseInfo);
            } else {
                dispatchStreamType(streamBaseInfo);
            }
        } catch (Exception e) {
            handleParseException(e);
        }
    }

    private void clearPendingState() {
    }

    /**
     * The data is re-serialized and read as IllegalBean; only the first flagged word is named, so
     * ["abc", "def"] shows "检测到敏感词[abc]，请修改后重试". A null bean, empty list or parse exception falls
     * back to the generic message.
     */
    private void showSensitiveError(StreamPPTOutlineInfo<Object> streamBaseInfo) {
        clearPendingState();
        refreshStateView();
        try {
            IllegalBean illBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(streamBaseInfo.data), IllegalBean.class);
            if (illBean != null) {
                List<String> res = illBean.getIllegalTexts();
                String msg = "内容包含敏感词，文本检测不通过！";
                if (res != null && !res.isEmpty()) {
                    msg = String.format("检测到敏感词[%s]，请修改后重试", res.get(0));
                }
                if (streamEditText != null) {
                    streamEditText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    streamEditText.setText(msg);
                }
            } else {
                if (streamEditText != null) {
                    streamEditText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    streamEditText.setText("内容包含敏感词，文本检测不通过！");
                }
            }
        } catch (Exception e) {
            if (streamEditText != null) {
                streamEditText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                streamEditText.setText("内容包含敏感词，文本检测不通过！");
            }
        }
        scrollEditorToEnd();
    }

    private void handleParseException(Exception e) {
        // Failed state is set before the UI update so showParseError draws the failed layout.
        generationState = 3;
        Log.e("PPTOutlineStreamActivity", "解析响应失败", e);
        runOnUiThread(() -> showParseError(e));
    }

    private void dispatchStreamType(StreamPPTOutlineInfo<Object> info) {
        // A null type makes the String switch throw NullPointerException, which the caller's catch
        // reports as a parse error; unknown types are only logged and leave the state unchanged.
        switch (info.type) {
            case "stream":
                handleStreamEvent(info);
                break;
            case "id":
                handleIdEvent(info);
                break;
            case "terminate":
                onTerminate();
                break;
            default:
                AppLogger.d("未知的数据类型: " + info.type);
                break;
        }
    }

    private void scrollToBottom() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void fetchOutline(String id) {
        HashMap params = new HashMap();
        params.put("outlineId", id);
        // The query handle replaces requestCall, so leaving the screen or regenerating also
        // cancels the tree fetch.
        requestCall = RequestFacade.getInstance().queryOutLine(params, outlineFetchCallback);
    }

    /**
     * Handles the outline-tree query started after a stream ends.
     */
    private SimpleStringCallback outlineFetchCallback = new SimpleStringCallback() {
        @Override
        public void onSuccess(String data) {
            // Closes the "请稍后..." dialog opened by onGenerationDone before the response is
            // examined.
            dismissMessage();
            LogUtils.saveLogFile("onSuccess:" + data);
            TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>> typeToken = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {
            };
            StreamPPTOutlineInfo<PPTOutlineTreeInfo> baseInfo = GsonUtils.buildGson().fromJson(data, typeToken.getType());
            // Code 420 sends non-VIP users to the charge tip and shows the server message to VIP
            // users; every other code is parsed as a tree, which re-reads the raw text.
            if (baseInfo.code == 420) {
                if (!VipManager.getInstance().isVip()) {
                    Utils.showTip(PPTOutlineStreamActivity.this, "剩余次数不足，可选择开通会员生成完整作品!", "取消", "开通会员", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int item) {
                            if (item == 1) {
                                startActivity(new Intent(PPTOutlineStreamActivity.this, ChargeActivity.class));
                            }
                        }
                    });
                } else {
                    showToast(baseInfo.message);
                }
            } else {
                parseOutlineTree(data);
            }
        }

        @Override
        public void onFailed() {
            dismissMessage();
            showToast("操作失败，请稍后重试");
            // Marks failure so back leaves without the exit confirmation.
            generationFailed = true;
        }
    };

    private void onOutlineItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AppLogger.d("position===  " + position);
        showEditDialog(position);

    }

    // 增/删除  编辑框
    private void showEditDialog(int position) {
        // Each action captures the clicked position; the dialog ignores outside taps, so only the
        // close icon or a completed action dismisses it.
        BottomDialog.Builder builder = new BottomDialog.Builder(PPTOutlineStreamActivity.this);
        builder.
                setContentView(R.layout.dialog_outline_edit).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle).setCancelable(false).setCanceledOnTouchOutside(false).setOnClickListener(R.id.tv_add, (dialog, view) -> {
                    addChapter(position, dialog, view);
                }).setOnClickListener(R.id.tv_add_item, (dialog, view) -> {
                    addSection(position, dialog, view);
                }).setOnClickListener(R.id.tv_delete, (dialog, view) -> {
                    deleteItem(position, dialog, view);
                }).setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void addChapter(int position, BottomDialog dialog, View view) {
        AppLogger.d("position1===  " + position);
        // The size includes the root entry, so the size minus one counts chapters. Example: 6
        // entries give 5, which is refused; 5 entries give 4 and the add goes ahead.
        if (outlineAdapter.getData().size() - 1 >= 5) {
            ToastUtil.showToast(this, "最多添加 5 个章节");
            return;
        }

        // The new entry has no title and an empty child list; buildMarkdown skips untitled
        // entries, so it reaches the saved markdown only after the user types a title.
        PptOutlineItemBean newOutlineItemBean = new PptOutlineItemBean();
        newOutlineItemBean.setChildren(new ArrayList<>());
        newOutlineItemBean.setLevel(2);

        // The new chapter is passed with the slot just below the clicked position.
        outlineAdapter.l1IllL(position + 1, newOutlineItemBean);

        for (int i = 0; i < outlineAdapter.getData().size(); i++) {
            AppLogger.d("tv_add" + outlineAdapter.getData().get(i) + "");
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        outlineAdapter.notifyDataSetChanged();
    }

    private void addSection(int position, BottomDialog dialog, View view) {
        AppLogger.d("position2===  " + position);

        // New sections are appended at the end of the clicked entry's children, creating the list
        // when it is null.
        PptOutlineItemBean parentBean = outlineAdapter.i丨1i(position);

        PptOutlineItemBean newOutlineItemBean = new PptOutlineItemBean();
        newOutlineItemBean.setChildren(new ArrayList<>());
        newOutlineItemBean.setLevel(3);

        if (parentBean.getChildren() == null) {
            parentBean.setChildren(new ArrayList<>());
        }

        parentBean.getChildren().add(newOutlineItemBean);
        // The modified parent is handed back at the same position before the refresh.
        outlineAdapter.IL丨lLL11l(position, parentBean);
        if (dialog != null) {
            dialog.dismiss();
        }
        outlineAdapter.notifyDataSetChanged();
    }

    private void deleteItem(int position, BottomDialog dialog, View view) {
        AppLogger.d("position3===  " + position);
        // Only titled children count. A section just added with addSection has no title, so it
        // does not block deleting its parent.
        int count = 0;
        PptOutlineItemBean parentBean = outlineAdapter.i丨1i(position);
        if (parentBean.getChildren() != null) {
            for (PptOutlineItemBean bean : parentBean.getChildren()) {
                if (StringUtil.isNotEmpty(bean.getTitle())) {
                    count++;
                }
            }
        }
        if (count > 0) {
            ToastUtil.showToast(this, "当前内容存在下属节点，无法删除");
            return;
        }
        // The minimum counts the root entry: 3 entries are refused, while 4 allow a delete.
        if (outlineAdapter.getData().size() <= 3) {
            ToastUtil.showToast(this, "至少保留 3 个章节");
            return;
        }
        outlineAdapter.L丨丨L(position);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void parseOutlineTree(String dataJson) {
        try {
            TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>> typeToken = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {
            };
            if (!JsonParser.parseString(dataJson).isJsonObject()) {
                return;
            }

            StreamPPTOutlineInfo<PPTOutlineTreeInfo> baseInfo = GsonUtils.buildGson().fromJson(dataJson, typeToken.getType());
            if (baseInfo == null || baseInfo.data == null) {
                LogUtils.saveLogFile("数据解析失败:" + dataJson);
                showToast("数据解析失败-");
                return;
            }

            String data = baseInfo.data.outLineTree;
            if (StringUtil.isEmpty(data)) {
                showToast("大纲数据为空");
                return;
            }

            if (!isValidJson(data)) {
                showToast("数据格式错误");
                return;
            }

            PptOutlineItemBean outlineItemBean = GsonUtils.buildGson().fromJson(data, PptOutlineItemBean.class);
            if (outlineItemBean == null) {
                showToast("大纲解析失败");
                return;
            }

            // Rebuilds the list as the root title entry followed by the tree's top-level children;
            // deeper sections stay nested inside those children. A null child list makes addAll
            // throw, which the catch reports as a parse failure.
            outlineItems.clear();

            rootOutlineItem = new PptOutlineItemBean();

            rootOutlineItem.setTitle(outlineItemBean.getTitle());
            rootOutlineItem.setLevel(1);
            if (StringUtil.isEmpty(mainIdea)) {
                mainIdea = rootOutlineItem.getTitle();
            }
            outlineItems.add(rootOutlineItem);
            outlineItems.addAll(outlineItemBean.getChildren());
            outlineAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.saveLogFile("数据解析失败Exception:" + e.getMessage());
            AppLogger.e("解析大纲树失败", e);
            showToast("大纲解析失败，请重试");
        }
    }

    // 递归拼接 markdown
    private void buildMarkdown(PptOutlineItemBean item, StringBuilder markdown) {
        // Writes titled descendants depth first, each using levelPrefix; the item passed in is not
        // written itself. Example: children [A at level 2 containing a at level 3] produce "##
        // A\n### a\n".
        if (item == null || item.getChildren() == null || item.getChildren().isEmpty()) {
            return;
        }
        for (int i = 0; i < item.getChildren().size(); i++) {
            PptOutlineItemBean child = item.getChildren().get(i);
            if (StringUtil.isNotEmpty(child.getTitle())) {
                markdown.append(levelPrefix(child));
                markdown.append(child.getTitle()).append("\n");
                buildMarkdown(child, markdown);
            }
        }
    }

    private void saveOutline() {
        // Without a stream id there is nothing to save or pass to the next screen.
        if (outlineId == null) {
            showToastRes(R.string.生成失败_请稍后重试);
            return;
        }
        // Only an edited outline is uploaded; otherwise Next goes straight on.
        if (outlineAdapter.isEdited()) {// 如果有修改则需调用接口更新
            showLoading("编辑中...");
            HashMap params = new HashMap();
            PptOutlineItemBean item = new PptOutlineItemBean();
            // Wraps the whole list in a temporary root. The list's first entry is rootOutlineItem,
            // so the markdown starts with its "# " title line, e.g. "# T\n## A\n### a\n".
            item.setChildren(outlineItems);

            AppLogger.d("增删后数据：  " + outlineItems.toString());

            item.setTitle(rootOutlineItem.getTitle());
            item.setLevel(rootOutlineItem.getLevel());

            item.setTitleBulletsListMap(rootOutlineItem.getTitleBulletsListMap());

            params.put("outlineId", outlineId);

            StringBuilder markdown = new StringBuilder();
            buildMarkdown(item, markdown);

            // The same markdown text is sent under both keys.
            params.put("markDownStr", markdown.toString());
            params.put("outline", markdown.toString());


            ApiRequester.requestAiPpt(this, "1060", GsonUtils.beanToJson(params), 0, new TextCallback() {
                @Override
                public void onListReady(String code, List<String> illegalTexts) {
                    // Every error callback sets state 4 so dismissMessage only hides loading
                    // rather than redrawing a stream state.
                    generationState = 4;
                    dismissMessage();
                    AppLogger.d(illegalTexts.get(0));
                    try {
                        showToast(String.format("请检查敏感词[%s]", illegalTexts.get(0)));
                    } catch (Exception e) {
                        showToast("请检查敏感词");
                    }
                }

                @Override
                public void onItem(String key, String item) {
                    generationState = 4;
                    dismissMessage();
                    AppLogger.d(item);
                    showToast(item);
                }

                @Override
                public void onFailed(String message) {
                    generationState = 4;
                    dismissMessage();
                    AppLogger.d(message);
                    showToast(message);
                }

                @Override
                public void onSuccess(String data) {
                    dismissMessage();
                    // Clearing the edited flag makes a second Next skip the upload.
                    outlineAdapter.setEdited(false);
                    navigateNext();
                }
            });
        } else {
            navigateNext();
        }
    }

    private void navigateNext() {
        // A null root means no tree was ever loaded.
        if (rootOutlineItem == null) {
            showToastRes(R.string.生成失败_请稍后重试);
            return;
        }
        // Without a preselected template the user picks one, and this screen finishes only when
        // the picker returns RESULT_OK; with a template it jumps to preview and finishes at once.
        if (StringUtil.isEmpty(templateId)) {
            Intent intent = new Intent(PPTOutlineStreamActivity.this, TemplateActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", rootOutlineItem.getTitle());
            activityLauncher.launch(intent);

        } else {
            Intent intent = new Intent(PPTOutlineStreamActivity.this, PPTPreviewActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", rootOutlineItem.getTitle());
            intent.putExtra("TemplateId", templateId);
            intent.putExtra("TemplateCover", templateCover);

            startActivity(intent);
            finish();
        }
    }

    private void generateFromCustomOutline() {
        // Same reset as generateOutline before starting a new stream.
        resetStream();
        // 置为初始值
        generationFailed = false;

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.outlineText = customOutline;


        HashMap map = new HashMap();
        map.put("outlineText", paramsInfos.outlineText);
        requestCall = OutlineRequestFacade.getInstance().requestCustomOutline(map, streamListener);

        if (!VipManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "自定义大纲 生成ppt大纲");
        }

    }

    private void generateFromLongText() {
        // Same reset as generateOutline before starting a new stream.
        resetStream();
        // 置为初始值
        generationFailed = false;

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.longText = longText;

        HashMap map = new HashMap();
        map.put("longText", paramsInfos.longText);
        requestCall = OutlineRequestFacade.getInstance().requestLongTextOutline(map, streamListener);

        if (!VipManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "长文本 生成ppt大纲");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_outline_stream;
    }

    @Override
    protected void initBackButton() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Views are found from the window's decor view after the layout from getLayoutId is in
        // place.
        View v = getWindow().getDecorView();
        bindViews(v);

        // AndroidX requires activity-result registration before the activity is started, which is
        // why it happens here during init.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            }
        });
        applyImmersionBarWithTransparent(rootLayout, true, true);
        setTitleBar(getString(R.string.PPT大纲));
        titleText.setText("AI PPT");

        // Registers this activity as the loading listener, so dismissMessage is the hook that
        // closes dialogs and refreshes panels.
        setLoadingListener(this);

        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        sheet = getIntent().getStringExtra("Sheet");
        tempIdea = getIntent().getStringExtra("tempIdea");
        longText = getIntent().getStringExtra("LongText");
        customOutline = getIntent().getStringExtra("Custom_Outline");
        templateId = getIntent().getStringExtra("TemplateId");
        templateCover = getIntent().getStringExtra("TemplateCover");

        fileKey = getIntent().getStringExtra("key");
        // The button label tells the user whether Next goes to preview (template already chosen)
        // or to template selection.
        if (StringUtil.isNotEmpty(templateId)) {
            nextButton.setText(R.string.下一步_生成PPT);
        } else {
            nextButton.setText(R.string.下一步_选择模版);
        }
        outlineAdapter = new PptOutlineAdapter();
        // Item clicks open the add/delete sheet for that position; the list object is passed to
        // the adapter before any data arrives.
        outlineAdapter.i11i1((adapter, view, position) -> onOutlineItemClick(adapter, view, position));

        outlineAdapter.丨I丨丨(outlineItems);
        recyclerView.setAdapter(outlineAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));

        // 设置监听器
        streamEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (streamEditText != null) {
                    onInputChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v1, scrollX, scrollY, oldScrollX, oldScrollY));

        // Start order: topic or file, then long text, then custom outline; with none of these
        // extras no request starts and the screen stays in state 0.
        if (StringUtil.isNotEmpty(mainIdea) || StringUtil.isNotEmpty(fileKey)) {
            generateOutline();
        } else if (StringUtil.isNotEmpty(longText)) {
            generateFromLongText();
        } else if (StringUtil.isNotEmpty(customOutline)) {
            generateFromCustomOutline();
        }
    }

    private void bindViews(View v) {
        // All three buttons route through handleClick, which picks the action by view id.
        rootLayout = (RelativeLayout) v.findViewById(R.id.rl);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        loadingLayout = (LinearLayout) v.findViewById(R.id.loading_ll);
        resultLayout = (LinearLayout) v.findViewById(R.id.result_ll);
        nextButton = (TextView) v.findViewById(R.id.tv_next);
        markdownLayout = (LinearLayout) v.findViewById(R.id.result_markdown_ll);
        streamEditText = (StreamEditText) v.findViewById(R.id.m_result_tv);
        scrollView = (NestedScrollView) v.findViewById(R.id.nested_scrollview);
        toastText = (TextView) v.findViewById(R.id.toast_tv);
        backButton = v.findViewById(R.id.iv_back);
        regenerateButton = v.findViewById(R.id.tv_regenerate);
        backButton.setOnClickListener(view -> {
            onBackClick(view);
        });
        regenerateButton.setOnClickListener(view -> {
            onRegenerateClick(view);
        });
        nextButton.setOnClickListener(view -> {
            onNextClick(view);
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // 如果失败 不需要再次提醒
        if (generationFailed) {
            // Failure already gave the user feedback, so back exits without asking.
            finish();
            return;
        }
        // Otherwise an exit dialog is shown, and its confirm finishes the activity.
        DialogHelper.showExitDialog(this, (dialog, view) -> {
            onExitConfirm(dialog, view);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request and detaches the editor listener after the activity is torn down, so
        // no stream keeps feeding its views.
        resetStream();
    }

    private void onExitConfirm(BottomDialog dialog, View view) {
        finish();
    }

    /**
     * Resets the editor and sets the state to generating, then returns the cached callback,
     * building it on first use.
     */
    private MultiTextCallback getStreamCallback() {
        generationState = 1;
        toastText.setText(R.string.大纲生成中_);
        dismissMessage();
        streamEditText.clearTypingText();
        streamEditText.setSend(true);
        streamEditText.setText("");

        if (streamCallback == null) {
            streamCallback = new MultiTextCallback() {

                @Override
                public void onItems(String code, List<String> list, String message) {
                    // The failure handling is posted so that it changes the views in one place.
                    post(() -> handleItems(code, message, list));

                }

                private void handleItems(String code, String message, List<String> list) {
                    // Records a failure, types the message and each flagged text, and once typing
                    // finishes hands the list and the editor text to Utils.illegalMessageCode.
                    generationState = 3;
                    errorCode = code;
                    errorMessage = message;
                    dismissMessage();
                    if (streamEditText != null && !isFinishing()) {
                        streamEditText.setSend(false);
                        streamEditText.setTypingText(message);
                        if (list != null) {
                            for (String s : list) {
                                streamEditText.setTypingText(s);
                            }
                        }

                        streamEditText.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                AppLogger.d("onClose");
                                Utils.illegalMessageCode(list, streamEditText, streamEditText.getText().toString());
                            }
                        });
                    }
                }


                @Override
                public void onDetail(RequestHandle requestCall, String modules, String moduleType, String detail) {
                    // Parses each detail payload with org.json. A missing "code" field throws and
                    // ends in the catch below. The code is compared as text, so "200" and 200 are
                    // treated alike.
                    generationState = 1;
                    if (streamEditText != null && !isFinishing()) {
                        try {
                            AppLogger.d(detail);
                            String code = "";
                            String type = "";
                            String message = null;

                            JSONObject jo = new JSONObject(detail);
                            code = jo.getString("code");
                            type = jo.has("type") ? jo.getString("type") : null;
                            message = jo.has("message") ? jo.getString("message") : null;
                            AppLogger.d("currentThread2:" + Thread.currentThread().getName());
                            AppLogger.d("type:" + type);

                            // 406 cancels the stream and records the error without showing
                            // anything.
                            if ("406".equals(code)) {
                                generationState = 3;
                                requestCall.cancel();
                                errorCode = code;
                                errorMessage = message;
                                return;
                            } else if ("400".equals(code)) {
                                generationState = 3;
                                requestCall.cancel();
                                String msg = message;
                                if (StringUtil.isEmpty(message)) {
                                    msg = "服务器错误，请修改后重试!";
                                }
                                String finalMsg = msg;
                                postDelayed(() -> appendTypingText(finalMsg), 50);
                                if ("次数已用完".equals(msg) && !VipManager.getInstance().isVip()) {
                                    showToastRes(R.string.trial_procedure);
                                    startActivity(new Intent(PPTOutlineStreamActivity.this, ChargeActivity.class));
                                    finish();
                                }
                                requestCall.cancel();
                                errorCode = code;
                                errorMessage = msg;
                            } else if ("用户id不存在".equals(message)) {
                                generationState = 3;
                                errorCode = code;
                                errorMessage = message;
                                requestCall.cancel();
                                Utils.goLogin(PPTOutlineStreamActivity.this);
                                finish();
                            } else if (!"200".equals(code)) {
                                generationState = 3;
                                errorCode = code;
                                errorMessage = message;
                                showToast(message);
                            }
                            // A 400 also enters this branch, but only a 200 body is appended, so a
                            // 400 reaches the editor only through appendTypingText above.
                            if ("stream".equals(type) || "400".equals(code)) {
                                TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>> typeToken = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                                };
                                StreamPPTOutlineInfo<PptOutlineItemBean> baseInfo = GsonUtils.buildGson().fromJson(detail, typeToken.getType());
                                if (baseInfo == null) {
                                    return;
                                }
                                int statusCode = baseInfo.code;
                                if (statusCode == 200) {
                                    postDelayed(() -> appendDetailItem(baseInfo), 50);
                                }
                            } else if ("tree".equals(type)) {
                                TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>> typeToken = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                                };
                                StreamPPTOutlineInfo<PptOutlineItemBean> baseInfo = GsonUtils.buildGson().fromJson(detail, typeToken.getType());
                                outlineItems.clear();

                                rootOutlineItem = new PptOutlineItemBean();

                                rootOutlineItem.setTitle(baseInfo.data.getTitle());
                                rootOutlineItem.setLevel(1);

                                rootOutlineItem.setTitleBulletsListMap(baseInfo.data.getTitleBulletsListMap());

                                if (StringUtil.isEmpty(mainIdea)) {
                                    mainIdea = rootOutlineItem.getTitle();
                                }
                                outlineItems.add(rootOutlineItem);
                                outlineItems.addAll(baseInfo.data.getChildren());
                                outlineAdapter.notifyDataSetChanged();
                            } else if ("id".equals(type)) {
                                outlineId = jo.getString("data");
                            }
                        } catch (Exception e) {
                            AppLogger.d(e.getMessage());
                            // On any exception the stream is cancelled, then the payload is tried
                            // as StreamChatErrInfo: a 200 body types its first result, or its
                            // message when that cannot be read.
                            requestCall.cancel();
                            StreamChatErrInfo errInfo = GsonUtils.jsonToBean(detail, StreamChatErrInfo.class);
                            if (errInfo != null && errInfo.getCode() == 200) {
                                try {
                                    streamEditText.setTypingText((String) errInfo.getData().getResults().get(0));
                                } catch (Exception e1) {
                                    streamEditText.setTypingText(errInfo.getMessage());
                                }

                            }
                        }
                    }
                }

                private void appendDetailItem(StreamPPTOutlineInfo<PptOutlineItemBean> baseInfo) {
                    appendTypingItem(baseInfo.data);
                }

                private void appendTypingText(String finalMsg) {
                    streamEditText.setTypingText(finalMsg);
                }

                @Override
                public void onClose() {
                    AppLogger.d("onClose");

                    // Waits 2000 ms so buffered text can finish arriving before the end is
                    // decided.
                    postDelayed(() -> handleCloseDelayed(), 2000);
                }

                // Skips completion after a failure or once finishing. If the editor is still
                // typing, completion waits for the editor's own onClose; otherwise state 2 is set
                // immediately. Non-VIP users then have their VIP status reloaded.
                private void handleCloseDelayed() {
                    if (streamEditText == null || isFinishing()) {
                        return;
                    }
                    if (generationState == 3) {
                        return;
                    }
                    dismissMessage();
                    streamEditText.setSend(false);
                    AppLogger.d(streamEditText.isTyping());
                    if (streamEditText.isTyping()) {
                        streamEditText.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                AppLogger.d("onClose");
                                generationState = 2;
                                dismissMessage();
                                if (!VipManager.getInstance().isVip()) {
                                    VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                                }
                            }
                        });
                    } else {
                        AppLogger.d("打印结束");
                        generationState = 2;
                        dismissMessage();
                        if (!VipManager.getInstance().isVip()) {
                            VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // Marks failure and stops the editor's send mode after posting, leaving any
                    // typed text in place.
                    post(() -> handleFailed());

                }

                private void handleFailed() {
                    generationState = 3;
                    dismissMessage();
                    if (streamEditText != null && !isFinishing()) {
                        streamEditText.setSend(false);
                    }
                }
            };
        }
        return streamCallback;
    }

    private void onBackClick(View view) {
        // Each button click runs its action and then reports the click to the auto-track helper.
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRegenerateClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onNextClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleClick(@NonNull View v) {
        // Dispatches by view id: back uses the normal back flow, regenerate asks for confirmation
        // first, and Next saves.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_regenerate) {
            DialogHelper.showConfirmDialog(PPTOutlineStreamActivity.this, getString(R.string.温馨提示), getString(R.string.确定要放弃), getString(R.string.重新生成), getString(R.string.取消), new TwoButtonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Reads the intent extra, not the field: mainIdea may have been filled from
                    // the stream, and checking it would send a long-text or custom-outline
                    // regeneration down the topic path.
                    String startIdea = getIntent().getStringExtra("MainIdea");
                    if (StringUtil.isNotEmpty(startIdea) || StringUtil.isNotEmpty(fileKey)) {
                        generateOutline();
                    } else if (StringUtil.isNotEmpty(longText)) {
                        generateFromLongText();
                    } else if (StringUtil.isNotEmpty(customOutline)) {
                        generateFromCustomOutline();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.tv_next) {
            saveOutline();
        }
    }

}
