/*
 * Runs one AI text-generation request built from the intent's ParamsInfos and optional ModelBean
 * flags, streams the reply into two StreamEditTextV2 views (reasoning in deepResultText, answer in
 * resultText), and re-enables copy, export and save once the answer has finished. Network events
 * enter through the inner StreamCallback: onConnect hands each chunk to handleStreamResponse,
 * which sends errors and flagged-text replies to their own displays and posts normal chunks to
 * applyStreamResult. The fields isStreaming, streamBuffer, isAtBottom, isPolishMode, sourceText
 * and polishSource are shared by the stream handling, the scroll tracking and the follow-up
 * actions. Long-pressing resultText opens a menu whose items re-run sourceText through
 * runTextAction. Every action button goes through handleClick, which refuses to act while output
 * is still arriving or typing.
 */
package com.ixleno.aigwxz.xzui;

import app.tls.certs.RequestHandle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardActions;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.dao.HistoryDao;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.StreamChatInfoV2;
import com.ixleno.aigwxz.network.requests.bean.StreamChatStrInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamInfoV2;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;
import com.ixleno.aigwxz.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.StreamEditTextV2;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.home.PPTOutlineStreamActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.baseutils.util.ToastUtil;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

// 流式结果展示页V2：负责接收大模型流式输出、显示结果、支持复制/导出/保存/PPT等操作
public class FlowResultShowActivityV2 extends BaseAILoadActivity implements ActivityCallback, ApiCall {
    /**
     * Only used to pass the root container to applyImmersionBarWithTransparent in initView.
     */
    private RelativeLayout rootLayout;
    // 主结果展示（流式输出目标）
    StreamEditTextV2 resultText;
    // 深度思考结果展示
    StreamEditTextV2 deepResultText;
    /**
     * Header label set to the history caption. It is the same view as historyView, so tapping it
     * opens HistoryRecordsActivity through handleClick.
     */
    private TextView rightTv;
    /**
     * Its scroll listener keeps isAtBottom current. updateFocus scrolls it to the end only while
     * the user is within the bottom buffer.
     */
    private NestedScrollView scrollView;
    /**
     * Loading indicator. It is shown by showLoading and hidden by dismissMessage and the stream
     * callbacks, always through post or postDelayed.
     */
    private ImageView gifView;
    /**
     * Holds the highlighted comparison and the originality figure. It becomes visible only after a
     * polish-mode answer completes, and runTextAction hides it again before each new request.
     */
    private LinearLayout comparingLayout;
    /**
     * compareTv receives the spans built by highlightCompare and originalityTv receives the text
     * from calcPercent. saveTv and exportTv are greyed while output arrives and restored in
     * StreamCallback.onClose.
     */
    private TextView compareTv, originalityTv, saveTv, tipTv,exportTv;
    /**
     * Exactly one of these two is visible, chosen in initView from the promptId. copyLayout is the
     * same m_copy view as copyButton, and pptLayout is the same m_ppt view as pptView.
     */
    private LinearLayout  copyLayout, pptLayout;
    /**
     * Shows the character count as a number followed by "字", for example "2字" for a two-character
     * text. It is refreshed while resultText types, after an error and for the flagged-text
     * display.
     */
    TextView sizeTv;
    /**
     * Several of these alias views above: copyButton is copyLayout, saveView is saveTv, exportView
     * is exportTv, historyView is rightTv and pptView is pptLayout. tvCopyView only forwards to
     * copyButton.
     */
    private View backView, copyButton, pptView, saveView, historyView, exportView,tvCopyView;
    /**
     * Rotation 0 marks the reasoning section as expanded and 270 as collapsed, both here and in
     * toggleDeepThinking.
     */
    private ImageView arrowRightIv;
    /**
     * Hidden each time a request starts. updateResultTip fills it only when it finds it GONE, so
     * the first tip written for a request stays.
     */
    private TextView tipTimeTv;
    /**
     * Header that toggles deepResultText. showIllegalTexts makes it unclickable, and the next
     * reasoning chunk makes it clickable again.
     */
    View groupArrowView;
    private MultiTextCallback dataHelper;
    /**
     * Optional "result" extra shown before any streaming starts. Neither start helper below puts
     * it.
     */
    String initialResult;
    /**
     * The "key" extra. It picks which ClipboardActions request initView starts, and
     * runTextAction's regenerate case uses it again.
     */
    private String promptKey;
    /**
     * The Parcelable "key_index" extra. It is copied field by field into the request map, and its
     * content is the fallback original text for the comparison.
     */
    private ParamsInfos paramsInfos;
    /**
     * Created on the first export and reused by every later export.
     */
    protected LoadingDialog3 progressDialog;
    /**
     * Set to true when a save is started. runTextAction and the "delete_write" refresh event reset
     * it.
     */
    boolean isSaved = false;
    /**
     * Taken in initView. updateResultTip uses it to compute the elapsed seconds.
     */
    private long startTime;
    /**
     * True while the viewport is within 100px of the end of the content. It starts true, so the
     * view follows the first chunk without any scroll event.
     */
    private boolean isAtBottom = true;
    /**
     * Each request branch sets this flag. It is read in the resultText listener installed by
     * StreamCallback.onClose to decide whether to show the comparison panel.
     */
    private boolean isPolishMode = false; // 是否润色模式（用于差异对比）
    /**
     * Cleared on touch down and move, and set back to isAtBottom on release or cancel.
     */
    private boolean autoScroll = true;
    /**
     * Set in initView from the promptId, together with the copy/ppt button swap.
     */
    private boolean isPptMode = false;
    private boolean deepThinkExpanded = true; // 深度思考是否展开（默认展开）
    /**
     * FIFO queue that deepResultText's onClose drains into resultText, one setTypingText call per
     * entry.
     */
    private LinkedList<String> pendingTexts = new LinkedList<>();
    /**
     * Accumulates reasoning chunks. deepResultText is given the whole buffer each time, so chunks
     * "ab" then "cd" display "abcd". A fresh builder is made before each request so earlier
     * reasoning does not leak in.
     */
    StringBuilder streamBuffer = new StringBuilder();
    /**
     * Set when a reasoning chunk arrives. It is cleared when an answer chunk arrives, or 50ms
     * after the stream fails or closes. Clicks check it together with resultText.isTyping().
     */
    private boolean isStreaming = false; //正在流写入
    /**
     * The finished answer text, taken from getMMainText once resultText's post-stream listener
     * runs. The context-menu actions send it, and it stays "" until the first answer completes.
     */
    private String sourceText = ""; //原文
    /**
     * Set only by the polish action. runTextAction clears it before every action.
     */
    private String polishSource; //润色对比原文，为空时使用入参内容
    /**
     * Parsed from the JSON extra. Its getMode list supplies the deepThinking and onlineSearch
     * request flags.
     */
    private ModelBean modelBean;//模型选择
    /**
     * Replaced by the handle passed to each onConnect, and set to null on failure, close or error.
     * onDestroy cancels whatever is left.
     */
    private RequestHandle streamRequest;
    /**
     * Shows the combined flagged-text message. While it is visible, both result views are hidden.
     */
    TextView illegalTv;
    /**
     * A single callback instance is passed to every request started in this activity. Its
     * onConnect always stores the handle that last delivered data.
     */
    private com.ixleno.aigwxz.callback.StreamCallback streamListener = new StreamCallback();

    // 启动方式：带模型选择的入口
    public static void startWithModel(Context context, String paramsKey, ParamsInfos paramsInfo,ModelBean modelBean) {
        Intent intent = new Intent(context, FlowResultShowActivityV2.class);
        intent.putExtra("key", paramsKey);
        intent.putExtra("key_index", paramsInfo); //param参数
        intent.putExtra("KEY_MODEL_SELECT_LIST", GsonUtils.beanToJson(modelBean));
        context.startActivity(intent);
    }

    /**
     * Puts no model extra, so modelBean stays null and the request map gets no deepThinking or
     * onlineSearch keys.
     */
    public static void startWithoutModel(Context context, String paramsKey, ParamsInfos paramsInfo) {
        Intent intent = new Intent(context, FlowResultShowActivityV2.class);
        intent.putExtra("key", paramsKey);
        intent.putExtra("key_index", paramsInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_result_show_v2;
    }

    /**
     * Cancelling first stops further chunks from arriving. Afterwards the views' typing is cleared
     * and their stream listeners are detached, since those listeners capture this activity.
     */
    @Override
    protected void onDestroy() {
        if (streamRequest != null) {
            //中断流式写入
            streamRequest.cancel();
            streamRequest = null;
        }
        super.onDestroy();
        RxBus.get().unregister(this);
        if (deepResultText != null) {
            deepResultText.clearTypingText();
            deepResultText.setOnStreamListener(null);
        }
        if (resultText != null) {
            resultText.clearTypingText();
            resultText.setOnStreamListener(null);
        }
    }

    /**
     * The loading hooks drive the gif view: dismissMessage hides it, and showLoading shows it and
     * ignores the message text.
     */
    @Override
    public void dismissMessage() {
        hideGifDelayed();
    }

    @Override
    public void showLoading(String message) {
        showGifDelayed();
    }

    /**
     * Left empty because backView gets its click listener in initView.
     */
    @Override
    protected void initBackButton() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        View root = getWindow().getDecorView();
        rootLayout = root.findViewById(R.id.rl);
        resultText = root.findViewById(R.id.m_result_tv);
        rightTv = root.findViewById(R.id.m_right_tv);
        sizeTv = root.findViewById(R.id.size_tv);
        scrollView = root.findViewById(R.id.nested_scrollview);
        gifView = root.findViewById(R.id.iv_gif);
        comparingLayout = root.findViewById(R.id.result_comparing_ll);
        compareTv = root.findViewById(R.id.m_compare_tv);
        originalityTv = root.findViewById(R.id.m_originality_tv);
        copyLayout = root.findViewById(R.id.m_copy);
        exportTv = root.findViewById(R.id.export_tv);
        saveTv = root.findViewById(R.id.save_tv);
        pptLayout = root.findViewById(R.id.m_ppt);
        backView = root.findViewById(R.id.iv_back);
        copyButton = root.findViewById(R.id.m_copy);
        pptView = root.findViewById(R.id.m_ppt);
        saveView = root.findViewById(R.id.save_tv);
        historyView = root.findViewById(R.id.m_right_tv);
        exportView = root.findViewById(R.id.export_tv);
        tipTimeTv = root.findViewById(R.id.tvRspTipTime);
        tipTv = root.findViewById(R.id.tvRspTip);
        arrowRightIv = root.findViewById(R.id.ivArrowRight);
        groupArrowView = root.findViewById(R.id.llGroupArrow);
        deepResultText = root.findViewById(R.id.m_result_deep_tv);
        illegalTv = root.findViewById(R.id.tvIllegalTexts);//违规文案
        tvCopyView= root.findViewById(R.id.tvCopy);
        // The cursor is hidden on both stream views because they are only written by code.
        deepResultText.setCursorVisible(false);
        resultText.setCursorVisible(false);
        // Each click listener calls handleClick and then records the click with
        // GravityEngineAutoTrackHelper, except groupArrowView and tvCopyView, which have their own
        // handlers.
        backView.setOnClickListener(v -> onBackClick(v));
        copyButton.setOnClickListener(v -> onCopyClick(v));
        pptView.setOnClickListener(v -> onPptClick(v));
        saveView.setOnClickListener(v -> onSaveClick(v));
        historyView.setOnClickListener(v -> onHistoryClick(v));
        exportView.setOnClickListener(v -> onExportClick(v));
        tvCopyView.setOnClickListener(v -> onCopyTextClick(v));
        groupArrowView.setOnClickListener(v -> toggleDeepThinking(v));
        // A long press on resultText inflates selection_menu in onCreateContextMenu, and the
        // chosen item's title is passed to runTextAction.
        registerForContextMenu(resultText);
        // When deepResultText reports onClose, any queued texts are typed into resultText in the
        // order they were added.
        deepResultText.setOnStreamListener(new StreamEditTextV2.OnStreamListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onClose() {
                while (!pendingTexts.isEmpty()) {
                    String pendingText = pendingTexts.poll();
                    if (pendingText != null) {
                        resultText.setTypingText(pendingText);
                    }
                }
            }
        });
        // Registration lets onRefresh receive "refresh" events. onDestroy unregisters it.
        RxBus.get().register(this);
        startTime = System.currentTimeMillis();
        applyImmersionBarWithTransparent(rootLayout, true, true);
        rightTv.setText("历史记录");
        // All intent extras are read before the request is built below, which depends on
        // promptKey, paramsInfos and modelBean.
        initialResult = getIntent().getStringExtra("result");
        promptKey = getIntent().getStringExtra("key");
        paramsInfos = getIntent().getParcelableExtra("key_index");
        // The model extra is optional. Without it, modelBean stays null.
        String modelListJson = getIntent().getStringExtra("KEY_MODEL_SELECT_LIST");
        if (!TextUtils.isEmpty(modelListJson)) {
            modelBean = GsonUtils.jsonToBean(modelListJson, ModelBean.class);
        }
        // A preset result is shown and counted at once, for example "你好" gives "2字".
        if (!StringUtil.isEmpty(initialResult)) {
            resultText.setText(initialResult);
            sizeTv.setText(initialResult.length() + "字");
        }
        // Only these two promptId values switch the bottom bar to the PPT button. Any other value,
        // including null, keeps the copy button.
        if (paramsInfos.promptId != null && (paramsInfos.promptId.equals("11361") || paramsInfos.promptId.equals("11362"))) {
            isPptMode = true;
            copyLayout.setVisibility(View.GONE);
            pptLayout.setVisibility(View.VISIBLE);
        } else {
            isPptMode = false;
            copyLayout.setVisibility(View.VISIBLE);
            pptLayout.setVisibility(View.GONE);
        }
        // Starts loading the lanse.json composition. The returned task is not kept.
        LottieCompositionFactory.fromAsset(this, "lanse.json");
        deepResultText
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // updateFocus is only called while output is arriving, so editing or clearing
                    // the text at other times does not move the scroll position.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // 只有在正在输出或深度思考区域正在接收时才自动聚焦
                        if (deepResultText != null
                                && (isStreaming || deepResultText.isSend())) {
                            updateFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
        resultText
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // The count is the length of the whole current text, recomputed on each change
                    // while typing or sending. After that it stays at the last value.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (resultText != null
                                && (resultText.isTyping() || resultText.isSend())) {
                            String content = resultText.getText().toString();
                            int size = content.length();
                            sizeTv.setText(size + "字");
                            updateFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
        // The cast selects NestedScrollView's own listener type; a bare lambda would be ambiguous
        // with View's setOnScrollChangeListener.
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // The touch handler only updates autoScroll. The scroll view's own scrolling depends on
        // the value it returns.
        scrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));

        // 入参完整时发起请求
        if (!StringUtil.isEmpty(promptKey) && paramsInfos != null) {
            // Resets the header to the thinking state and expands the arrow before any chunk
            // arrives.
            tipTimeTv.setVisibility(View.GONE);
            tipTv.setText("正在思考");
            arrowRightIv.setRotation(0);
            // The request carries the ParamsInfos fields (promptId, conditions...) as in
            // FlowResultShowActivity, plus the model flags below.
            HashMap<String, Object> libPropertyValues = new Gson().fromJson(new Gson().toJson(paramsInfos),
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType());
            // The Gson round trip above stores numeric ParamsInfos fields as Double and nested
            // objects as maps. The model flags are only added when getMode is non-null. For
            // example, a list with deepThinking selected and onlineSearch unselected puts
            // deepThinking=true and onlineSearch=false.
            if (modelBean != null) {
                ArrayList<ModelBean> tagsList = modelBean.getMode();
                if (tagsList != null) {
                    boolean isDeepThinking = false;
                    boolean isOnlineSearching = false;
                    // The loop variable hides the field of the same name while the loop runs.
                    for (ModelBean modelBean : tagsList) {
                        if ("deepThinking".equals(modelBean.getType()) && modelBean.isSelected()) {
                            isDeepThinking = true;
                        } else if ("onlineSearch".equals(modelBean.getType()) && modelBean.isSelected()) {
                            isOnlineSearching = true;
                        }
                    }
                    libPropertyValues.put("deepThinking", isDeepThinking);
                    libPropertyValues.put("onlineSearch", isOnlineSearching);
                }
            }
            // A fresh buffer ensures the first reasoning chunk starts from empty text.
            streamBuffer=new StringBuilder();
            // An unrecognised promptKey starts no request, and streamRequest stays null. "1012"
            // sets the content again, and only "1038" sends isNewFormat.
            switch (promptKey) {
                case "1012":
                    isPolishMode = false;
                    libPropertyValues.put("content", paramsInfos.content);
                    streamRequest = ClipboardActions.getInstance().requestBdStream(libPropertyValues, streamListener);
                    break;
                // These two polish requests set isPolishMode, so the comparison panel appears once
                // the answer finishes.
                case "1020":
                    isPolishMode = true;
                    streamRequest = ClipboardActions.getInstance().requestPseudoBd(
                            libPropertyValues,
                            streamListener);
                    break;
                case "1019":
                    isPolishMode = true;
                    streamRequest = ClipboardActions.getInstance().requestPseudoMaxBd(
                            libPropertyValues,
                            streamListener);
                    break;
                case "1038":
                    isPolishMode = false;
                    libPropertyValues.put("isNewFormat", true);
                    streamRequest = ClipboardActions.getInstance().requestMagicChatStream(
                            libPropertyValues,
                            streamListener);
                    break;
            }
        } else {
            // Without a key or params, no request starts and the gif and tips stay as they are.
            AppLogger.log("mKey or mParams is null??");
        }

    }

    @SuppressLint("SetTextI18n")
    /// 响应请求
    private void handleStreamResponse(RequestHandle request, String responseKey, String responseData) {
        // Each chunk is parsed as StreamChatInfoV2. For a failure, the branches are checked in
        // order: quota code, a msg that embeds flagged texts, flagged texts in data (which also
        // cancels the request), AW-200100, and any other message. A success with data goes to
        // postStreamResult. Anything else is tried as StreamChatStrInfo. Any exception becomes a
        // parse-error message.
        try {
            StreamChatInfoV2 baseInfo = GsonUtils.jsonToBean(responseData, StreamChatInfoV2.class);
            if (baseInfo != null && !baseInfo.isSuccess()) {
                if ("200303".equals(baseInfo.code)) {
                    // The quota message is typed, toasted, and followed by ChargeActivity. For a
                    // VIP user, this branch produces no output for the chunk.
                    if (!VipManager.getInstance().isVip()) {
                        resultText.setVisibility(View.VISIBLE);
                        final String resultTemp = "剩余次数不足，开通会员后可生成完整作品";
                        typeResult(resultTemp);
                        showToast(resultTemp);
                        tipTv.setText("创作结果");
                        startActivity(new Intent(FlowResultShowActivityV2.this, ChargeActivity.class));
                    }
                } else if (baseInfo.msg != null && baseInfo.msg.contains("illegalTexts")) {//不合法文案弹出提示
                    // Here msg itself holds JSON, and it is parsed into IllegalBean to get the
                    // flagged list and the result text.
                    IllegalBean bean = GsonUtils.jsonToBean(baseInfo.msg, IllegalBean.class);
                    List<String> illegalTexts = bean.getIllegalTexts();
                    String result = bean.getResult();
                    showIllegalTexts(illegalTexts, result);
                } else if (baseInfo.data != null && baseInfo.data.getIllegalTexts() != null && !baseInfo.data.getIllegalTexts().isEmpty()) {//不合法文案弹出提示
                    showIllegalTexts(baseInfo.data.getIllegalTexts(),baseInfo.msg);
                    // Cancelling stops further chunks, so no output follows the flagged-text
                    // display.
                    request.cancel();
                } else if ("AW-200100".equals(baseInfo.code)) {
                    // The message is followed by the first flagged text only, for example msg "X"
                    // and texts ["Y","Z"] give "XY".
                    StringBuilder resultTemp = new StringBuilder(baseInfo.msg);
                    if (baseInfo.data != null &&  baseInfo.data.getIllegalTexts() != null && !baseInfo.data.getIllegalTexts().isEmpty()) {
                        String illegalText =baseInfo.data.getIllegalTexts().get(0);
                        resultTemp.append(illegalText);
                    }
                    showError(resultTemp.toString());
                } else {
                    showError(baseInfo.msg );
                }
            } else if (baseInfo != null && baseInfo.data != null) {
                String resultTemp = baseInfo.data.getResult();
                final String reasoningRet = baseInfo.data.getReasoningResult();
                baseInfo.data.isIsEnd();
                // The UI work is moved onto the main thread here, and postStreamResult adds
                // another 50ms delay before applying the chunk.
                runOnUiThread(() -> postStreamResult(reasoningRet, resultTemp));
            } else {
                // A second format that carries the whole reply as one chat-info string. It is
                // displayed 50ms later.
                StreamChatStrInfo chatStrInfo = GsonUtils.jsonToBean(responseData, StreamChatStrInfo.class);
                if (chatStrInfo != null && chatStrInfo.getChatInfo() != null) {
                    postDelayed(() -> showChatInfo(chatStrInfo), 50);
                }
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "解析响应失败", e);
            showError("解析响应失败");
        }
    }

    /**
     * Does nothing if resultText is null or the activity is finishing. Otherwise the gif is hidden
     * at once, and 300ms later both result views give way to illegalTv. The displayed text is the
     * result followed by each flagged text, so result "R" with ["a","b"] gives "Rab". The count is
     * taken from illegalTv after Utils.illegalMessageCodeV2 has run.
     */
    private void showIllegalTexts(List<String> illegalTexts,String result) {
        if (resultText != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (illegalTv != null) {
                                groupArrowView.setClickable(false); //思考区域不可点击
                                illegalTv.setVisibility(View.VISIBLE);
                                deepResultText.setSend(false);
                                resultText.setVisibility(View.GONE);
                                deepResultText.setVisibility(View.GONE);
                                StringBuilder displayText = new StringBuilder();
                                displayText.append(result);
                                for (String message : illegalTexts) {
                                    displayText.append(message);
                                }
                                illegalTv.setText(displayText.toString());
                                Utils.illegalMessageCodeV2(illegalTexts, illegalTv, displayText.toString());
                                int size = illegalTv.getText().toString().length();
                                sizeTv.setText(size + "字");
                            }
                        }
                    }, 300);
                    dismissMessage();
                }
            });
        }
    }

    /**
     * 更新结果提示文案
     */
    private void updateResultTip(boolean isDeepSeek) {

        // Whole seconds since initView, rounded down, for example 12.9s gives 12. Both callers in
        // this file pass false.
        final long timeTemp = System.currentTimeMillis();
        final long diffSec = (timeTemp - startTime) / 1000;
        // Only the first call while the view is GONE writes its text; later calls change tipTv
        // only.
        if (tipTimeTv.getVisibility() == View.GONE) {
            tipTimeTv.setVisibility(View.VISIBLE);
            if (isDeepSeek) {
                tipTimeTv.setText("(用时" + diffSec + "秒)");
            } else {

                tipTimeTv.setText("（当前结果为AI合成。仅供参考）");
            }
        }
        if (isDeepSeek) {
            tipTv.setText("已深度思考");
        } else {
            tipTv.setText("创作结果");
        }
    }

    /**
     * 处理返回按钮点击
     */
    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Only resultText is registered for a context menu, so this menu only appears for it.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.selection_menu, menu);
    }

    /**
     * The item title must match one of runTextAction's case labels. Any other title still clears
     * both views, because runTextAction resets them before its switch.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        runTextAction(item.getTitle().toString());
        return true;
    }

    /**
     * Does nothing once the activity is finishing. The message is typed 50ms later, after the text
     * colour has already been set to red.
     */
    private void showErrorMessage(String message) {
        if (isFinishing()) {
            return;
        }
        hideGifDelayed();
        postDelayed(() -> typeResult(message), 50);
        resultText.setTextColor(getResources().getColor(R.color.red));
        // Dropping the handle marks that no request is in progress.
        streamRequest = null;
        scrollToBottomDelayed();
        String content = resultText.getText().toString();
        int size = content.length();
        sizeTv.setText(size + "字");

    }


    //复制导出和保存的文案为最终的内容
    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.m_copy: {
                if (isStreaming || resultText.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }

                if (StringUtil.isEmpty(resultText.getMMainText())) {
                    ToastUtil.showToast(this, "请重新生成文案!");
                    return;
                }
                // ClipboardHelper is given this activity along with the text to copy.
                ClipboardHelper.getInstance(this).copyWithPermission(this, resultText.getMMainText());
                break;
            }
            case R.id.m_right_tv: {
                if (isStreaming || resultText.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                Intent intent = new Intent(this, HistoryRecordsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.m_ppt:
                if (isStreaming || resultText.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }

                if (StringUtil.isEmpty(resultText.getText().toString())) {
                    ToastUtil.showToast(this, "请重新生成文案!");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, PPTOutlineStreamActivity.class);
                // The full displayed text reaches PPTOutlineStreamActivity under the "LongText"
                // extra.
                intent.putExtra("LongText", resultText.getText().toString());
                startActivity(intent);
                break;
            case R.id.save_tv:
                if (isStreaming || resultText.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }

                String content = resultText.getMMainText();
                if (StringUtil.isEmpty(content)) {
                    showToast("请重新生成文案!");
                    return;
                }
                // The flag is set before the duplicate check finishes, so it is true even when the
                // record already exists.
                isSaved = true;
                HistoryDao historyDao = AppDatabase.getHistoryDao();
                // Looks up how many stored records match the text, then runs saveRecord on a new
                // single-thread executor with that count.
                Futures.transformAsync(historyDao.countRecords(content),
                        count -> saveRecord(content, historyDao, count),
                        Executors.newSingleThreadExecutor());

                break;
            case R.id.export_tv:
                if (isStreaming || resultText.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }

                String contentExport = resultText.getMMainText();
                if (StringUtil.isEmpty(contentExport)) {
                    showToast("请重新生成文案!");
                    return;
                }
                // The exported document is the text followed by a fixed AI-generated notice. Its
                // start, error and finish events are routed back through this activity.
                FileUtil.exportDoc(contentExport+"（所有内容为AI生成，仅供参考）", this, new FileUtil.ExportCallback() {
                    @Override
                    public void onExportStart() {
                        showExporting("导出中...");
                    }

                    @Override
                    public void onExportError(String errorMsg) {
                        showToast("导出失败:" + errorMsg);
                        dismissMessage();
                    }

                    @Override
                    public void onExportFinish() {
                        finishExport();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog on the UI thread, and only when an export has already created it.
     */
    public void finishExport() {
        if (progressDialog != null) {
            runOnUiThread(() -> dismissProgress());
        }
    }

    /**
     * Requires progressDialog to be non-null, which finishExport checks before posting this.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Public entry used by the export callback. It moves the work onto the UI thread.
     */
    public void showExporting(String tips) {
        runOnUiThread(() -> showProgressDialog(tips));
    }

    // 显示导出进度弹窗
    private void showProgressDialog(String tips) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog3(this, tips, new LoadingDialog3.OnDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        progressDialog.show();
    }

    /**
     * A count above zero means the text was already saved: it shows a notice and returns an
     * immediate -1L. Otherwise it builds a HistoryRecords holding the text and returns the insert
     * future.
     */
    private ListenableFuture saveRecord(String record, HistoryDao historyDao, Integer count) throws Exception {
        if (count > 0) {
            runOnUiThread(() -> showAlreadySaved());
            return Futures.immediateFuture(-1L);
        } else {
            HistoryRecords historyRecords = new HistoryRecords();
            historyRecords.record = record;
            runOnUiThread(() -> onSaveSuccess());
            return historyDao.insertHistoryRecord(historyRecords);
        }
    }

    // 展示保存提示
    private void showAlreadySaved() {
        showToast("您已保存过该文案，无需再次保存");
    }

    // 展示保存完成
    private void onSaveSuccess() {
        showToast("保存成功!");
    }

    //滚动处理
    private void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {
        View contentView = scrollView.getChildAt(0);
        int scrollRange = contentView.getHeight() - scrollView.getHeight();
        int remain = scrollRange - t;
        isAtBottom = remain <= 100; // 允许100px缓冲区
    }

    //滚动区域触摸事件
    private boolean onScrollTouch(View view, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScroll = false;
                autoScroll = false; // 用户开始手动滚动时停止自动滚动
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, following resumes only if the user left the view within the bottom
                // buffer.
                autoScroll = isAtBottom;
                break;
            case MotionEvent.ACTION_MOVE:
                autoScroll = false;
                break;
        }
        return super.onTouchEvent(e);
    }

    // 显示GIF
    private void showGif() {
        if (gifView != null) {
            gifView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * post defers the visibility change instead of applying it inside the caller's frame.
     */
    private void showGifDelayed() {
        post(() -> showGif());
    }

    /**
     * Wrapped in runOnUiThread so the stream callback and the catch block can both call it.
     */
    @SuppressLint("SetTextI18n")
    private void showError(final String error) {
        runOnUiThread(() -> showErrorMessage(error));
    }

    // 隐藏GIF
    private void hideGif() {
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
    }

    private void hideGifDelayed() {
        post(() -> hideGif());
    }

    /**
     * Chunks arriving after the activity starts finishing are dropped. The rest are applied 50ms
     * later.
     */
    private void postStreamResult(String reasoningResult, String result) {
        if (isFinishing()) {
            return;
        }
        postDelayed(() -> applyStreamResult(reasoningResult, result), 50);
    }

    /**
     * A chunk may carry reasoning, answer text, or both. Reasoning is appended to streamBuffer and
     * the whole buffer is shown. Answer text clears isStreaming, collapses the reasoning and is
     * typed into resultText. The action buttons are greyed on every chunk, and
     * StreamCallback.onClose restores them.
     */
    private void applyStreamResult(String reasoningResult, String result) {
        if (!TextUtils.isEmpty(reasoningResult)) {
            //  深度思考流式写入
            isStreaming=true;
            streamBuffer.append(reasoningResult);
            groupArrowView.setClickable(true);
            arrowRightIv.setRotation(0);
            deepResultText.setVisibility(View.VISIBLE);
            deepResultText.setText(streamBuffer.toString());
        }
        // The first answer chunk hides the reasoning even if the user had expanded it.
        if (!StringUtil.isEmpty(result)) {
            //主内容流式写入
            isStreaming=false;
            arrowRightIv.setRotation(270);
            deepResultText.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            updateResultTip(false);
            typeResult(result);

        }

        // 输出过程中置灰操作按钮
        copyLayout.setClickable(false);
        copyLayout.setBackgroundResource(R.drawable.rect_c999999_r10);
        exportTv.setTextColor(getResources().getColor(R.color.color999999));
        saveTv.setTextColor(getResources().getColor(R.color.color999999));

    }


    // 显示非流式结果
    private void showChatInfo(StreamChatStrInfo chatStrInfo) {
        arrowRightIv.setRotation(270);
        deepResultText.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
        updateResultTip(false);
        String chatInfo = chatStrInfo.getChatInfo();
        typeResult(chatInfo);
        // 输出过程中置灰操作按钮
        copyLayout.setClickable(false);
        copyLayout.setBackgroundResource(R.drawable.rect_c999999_r10);
        exportTv.setTextColor(getResources().getColor(R.color.color999999));
        saveTv.setTextColor(getResources().getColor(R.color.color999999));
    }

    // 逐字显示结果
    private void typeResult(String resultTemp) {
        resultText.setTypingText(resultTemp);
    }

    // 处理保存操作
    private void onSaveClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    // 处理导出操作
    private void onExportClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // PPT操作
    private void onPptClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    // 复制文案
    private void onCopyClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // 查看历史记录
    private void onHistoryClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    // 对当前结果执行扩写、润色、缩写、翻译或重新生成
    private void runTextAction(String action) {
        if (isStreaming || resultText.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        isSaved = false;
        comparingLayout.setVisibility(View.GONE);
        deepResultText.clearTypingText();
        resultText.clearTypingText();
        resultText.setText("");
        deepResultText.setText("");
        resultText.clearTypingText();
        deepResultText.clearTypingText();
        streamBuffer = new StringBuilder();
        polishSource = null;
        // Fresh collections for each action, so nothing from a previous action reaches the new
        // request.
        ArrayList<String> conditions = new ArrayList<>();
        HashMap<String, Object> conditionsMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        switch (action) {
            case "文章扩写":
                isPolishMode = false;
                conditionsMap.put("wordCount", "自由");
                conditionsMap.put("text", sourceText);
                conditionsMap.put("tone", "自由");
                params.put("content", "");
                params.put("promptId", "11269");
                params.put("conditionsMap", conditionsMap);
                params.put("isNewFormat", true);
                streamRequest = ClipboardActions.getInstance().requestMagicChatStream(params, streamListener);
                break;
            case "文章润色":
                isPolishMode = true;
                polishSource = sourceText;
                params.put("content", sourceText);
                params.put("promptId", "178");
                params.put("conditions", conditions);
                params.put("changeType", "1");
                params.put("intensity", "3");
                streamRequest = ClipboardActions.getInstance().requestPseudoMaxBd(params, streamListener);
                break;
            case "文章缩写":
                isPolishMode = false;
                conditionsMap.put("wordCount", "自由");
                conditionsMap.put("text", sourceText);
                conditionsMap.put("tone", "自由");
                params.put("content", "");
                params.put("promptId", "11270");
                params.put("conditionsMap", conditionsMap);
                params.put("isNewFormat", true);
                streamRequest = ClipboardActions.getInstance().requestMagicChatStream(params, streamListener);
                break;
            case "英语翻译":
                isPolishMode = false;
                conditions.add(sourceText);
                conditions.add("英文");
                params.put("content", "");
                params.put("promptId", "118");
                params.put("conditions", conditions);
                streamRequest = ClipboardActions.getInstance().requestMagicChatStream(params, streamListener);
                break;
            case "重新生成":
                // Mirrors the request building in initView, including the model flags. The tip is
                // reset only in this case.
                if (!StringUtil.isEmpty(promptKey) && paramsInfos != null) {
                    params.putAll(new Gson().fromJson(new Gson().toJson(paramsInfos),
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType()));
                    if (modelBean != null) {
                        ArrayList<ModelBean> tagsList = modelBean.getMode();
                        if (tagsList != null) {
                            boolean isDeepThinking = false;
                            boolean isOnlineSearching = false;
                            for (ModelBean modelBean : tagsList) {
                                if ("deepThinking".equals(modelBean.getType()) && modelBean.isSelected()) {
                                    isDeepThinking = true;
                                } else if ("onlineSearch".equals(modelBean.getType()) && modelBean.isSelected()) {
                                    isOnlineSearching = true;
                                }
                            }
                            params.put("deepThinking", isDeepThinking);
                            params.put("onlineSearch", isOnlineSearching);
                        }
                    }
                    tipTimeTv.setVisibility(View.GONE);
                    tipTv.setText("正在思考");
                    arrowRightIv.setRotation(0);
                    switch (promptKey) {
                        case "1012":
                            isPolishMode = false;
                            params.put("content", paramsInfos.content);
                            streamRequest = ClipboardActions.getInstance().requestBdStream(params, streamListener);
                            break;
                        case "1019":
                            isPolishMode = true;
                            streamRequest = ClipboardActions.getInstance().requestPseudoMaxBd(params, streamListener);
                            break;
                        case "1020":
                            isPolishMode = true;
                            streamRequest = ClipboardActions.getInstance().requestPseudoBd(params, streamListener);
                            break;
                        case "1038":
                            isPolishMode = false;
                            params.put("isNewFormat", true);
                            streamRequest = ClipboardActions.getInstance().requestMagicChatStream(params, streamListener);
                            break;
                        // An unknown promptKey starts no request here, so streamRequest keeps its
                        // earlier value.
                        default:
                            break;
                    }
                } else {
                    AppLogger.log("mKey or mParams is null??");
                }
                break;
            default:
                break;
        }
    }

    /**
     * For each character of the original, only its first occurrence in the answer is coloured
     * #333333. Original "aa" with answer "banana" colours only index 1. Characters never matched
     * keep the TextView's default colour. The original is polishSource, or paramsInfos.content
     * when that is null.
     */
    private void highlightCompare(String resultTemp) {
        String content = resultTemp + "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int index = 0;
        String original = polishSource != null ? polishSource : paramsInfos.content;
        int length = original.length();
        while (index < length) {
            String contentOri = original.substring(index, index + 1);
            int startIndex = content.indexOf(contentOri);
            if (startIndex >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan( //为SpannableString添加前景色
                        Color.parseColor("#333333")), //设置颜色
                        startIndex, //开始位置
                        startIndex + 1, //结束位置
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
        }
        compareTv.setMovementMethod(LinkMovementMethod.getInstance());
        compareTv.setText(spannableStringBuilder);
    }

    // 计算原创度
    private String calcPercent(String resultRet) {
        if (StringUtil.isEmpty(resultRet)) {
            ToastUtil.showToast(this, "系统繁忙!!");
            return "0%";
        }
        int total = resultRet.length();
        int pos = 0;
        String original = polishSource != null ? polishSource : paramsInfos.content;
        while (pos < original.length()) {
            String part = original.substring(pos, pos + 1);
            resultRet = resultRet.replace(part, "");
            pos++;
        }
        int remaining = resultRet.length();
        float percent = Utils.div("" + remaining, "" + total, 4) * 100;
        if (percent < 50f) {
            Random r = new Random();
            percent = 60f + r.nextInt(21); // 60-80
        }
        // Utils.setFormat applies the "#.00" pattern and a percent sign is appended.
        String formatted = Utils.setFormat("#.00", "" + percent);
        return formatted + "%";
    }

    /**
     * Receives every event of the requests started in this activity.
     */
    private class StreamCallback implements com.ixleno.aigwxz.callback.StreamCallback {

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onStart() {

        }

        @Override
        public void onStreamInfo(StreamInfoV2 streamInfo, boolean isFilled) {
            showToast(isFilled ? "已收藏" : "已取消收藏");
        }

        @Override
        public void onStreamLoaded(StreamInfoV2 streamInfo) {

        }

        /**
         * Runs for each chunk. It stores the handle so onDestroy can cancel it, then hides the gif
         * before parsing.
         */
        @Override
        public void onConnect(RequestHandle request, String responseKey, String data) {
            streamRequest = request;
            hideGifDelayed();
            handleStreamResponse(request, responseKey, data);
        }


        /**
         * Clears isStreaming 50ms later on the UI thread. It does not restore the greyed buttons.
         */
        @Override
        public void onFailed() {
            hideGifDelayed();
            streamRequest = null;
            runOnUiThread(() -> postDelayed(() -> isStreaming = false, 50));
        }

        /**
         * At stream end, both views leave the sending state. The post-stream work is not done
         * here; it is installed as resultText's own onClose listener. That listener follows the
         * bottom, shows or hides the comparison, refreshes VIP status for non-VIP users, records
         * sourceText and restores the buttons.
         */
        @Override
        public void onClose() {
            hideGifDelayed();
            streamRequest = null;
            runOnUiThread(() -> postDelayed(() -> isStreaming = false, 50));
            if (resultText != null && !isFinishing()) {
                dismissMessage();
                deepResultText.setSend(false);
                resultText.setSend(false);
                resultText.setOnStreamListener(new StreamEditTextV2.OnStreamListener() { @Override public void onClose() {
                    if (tvCopyView != null && scrollView != null) {
                        updateFocus();
                    }
                    // 显示差异对比
                    if (isPolishMode) {
                        originalityTv.setText(calcPercent(resultText.getMMainText()));
                        highlightCompare(resultText.getMMainText());
                        comparingLayout.setVisibility(View.VISIBLE);
                    } else {
                        comparingLayout.setVisibility(View.GONE);
                    }
                    if (!VipManager.getInstance().isVip()) {
                        VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                    }
                    sourceText = resultText.getMMainText();
                    copyLayout.setClickable(true);
                    copyLayout.setBackgroundResource(R.drawable.rect_2aad8d_r10);
                    exportTv.setClickable(true);
                    exportTv.setTextColor(getResources().getColor(R.color.title_color));
                    saveTv.setClickable(true);
                    saveTv.setTextColor(getResources().getColor(R.color.title_color));
                }});
            }
        }

    }

    // 位于底部时跟随滚动，否则清除焦点
    public void updateFocus() {
        if (isAtBottom) {
            scrollToBottomDelayed();
        } else {
            if (resultText != null && scrollView != null) {
                resultText.clearFocus();
                deepResultText.clearFocus();
            }

        }
    }

    //滚动底部
    private void scrollToBottomDelayed() {
        if (resultText != null && scrollView != null) {
            scrollView.post(() -> scrollToBottom());
        }

    }

    private void scrollToBottom() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    //点击深度思考的模块
    private void toggleDeepThinking(View v) {
        if (isStreaming || resultText.isTyping()) {
            showToast("思考中，请稍后尝试");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        deepThinkExpanded = !deepThinkExpanded;
        if (deepThinkExpanded) {
            // 展开：显示内容，箭头向下
            arrowRightIv.setRotation(0);
            deepResultText.setVisibility(View.VISIBLE);
        } else {
            // 折叠：隐藏内容，箭头向右
            arrowRightIv.setRotation(270);
            deepResultText.setVisibility(View.GONE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * performClick runs copyButton's listener, which already tracks the copy, so one tap records
     * two tracking events.
     */
    private void onCopyTextClick(View v) {
        copyButton.performClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delivered on the main thread. Only the "delete_write" type resets isSaved.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        if (refreshEvent.type.equals("delete_write")) {
            isSaved = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeCallbacks();
        AppLogger.log("mResultTv is null " + (resultText == null));
        if (resultText != null && resultText.isTyping()) {
            postDelayed(() -> VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null), 5000);
        }
    }

}
