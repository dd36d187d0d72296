/*
 * Shows a streamed AI text result in a typing editor and lets the user copy, export, save, send to
 * a PPT outline screen, or regenerate it. initView reads the prompt key and ParamsInfos from the
 * Intent, turns the params into a request map via Gson and starts one of four ClipboardActions
 * stream requests. Every request reports to the shared streamCallback: its onConnect passes each
 * body to handleResponse, and its onClose runs refreshButtons once typing has ended. The fields
 * isPolish, hasError, lastText and polishSource carry state from one request to the next and
 * decide which text the comparison panel is built from. Scroll and touch listeners keep atBottom
 * current so incoming text is followed only while the reader is near the end.
 */
package com.ixleno.aigwxz.xzui;

import app.tls.certs.RequestHandle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.ixleno.aigwxz.callback.StreamCallback;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.dao.HistoryDao;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.StreamChatInfoV2;
import com.ixleno.aigwxz.network.requests.bean.StreamChatStrInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamInfoV2;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.StreamEditText;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.home.PPTOutlineStreamActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * Of the interface methods, showLoading and dismissMessage are the overrides shown; both only show
 * or hide the gif view, posted to the UI thread.
 */
public class FlowResultShowActivity extends BaseAILoadActivity implements ActivityCallback, ApiCall {
    /**
     * Receives streamed text through setTypingText; its isTyping flag is what blocks copy, export,
     * save, history and regenerate while text is still being typed out.
     */
    StreamEditText resultEdit;
    TextView sizeTv;
    private NestedScrollView scrollView;
    /**
     * Optional "result" extra that is shown before any stream starts.
     */
    String resultText;
    private ImageView gifView;
    private LinearLayout comparingLayout;
    private TextView compareTv;
    private TextView rightTv, originalityTv;
    private View backView, copyView, pptView, saveView, rightView, exportView;
    private ParamsInfos paramsInfos;
    private String promptKey;
    /**
     * Handle of the stream in progress: set when a request starts and again on every onConnect,
     * cleared by onClose, onFailed and showError, and cancelled in onDestroy.
     */
    private RequestHandle streamCall;
    /**
     * Set by each request; only the 1019 and 1020 keys and the 文章润色 menu action set isPolish, and
     * only then does refreshButtons show the comparison panel.
     */
    private boolean isPolish = false, autoScroll = true;
    /**
     * True only for prompt ids 11361 and 11362, which show the PPT button in place of the copy
     * panel.
     */
    private boolean isSpecialPrompt = false;
    /**
     * Set by showError and showIllegalTexts and cleared by every successfully parsed chunk; while
     * true, copy, export and save are refused and the comparison panel stays hidden.
     */
    boolean hasError = false;
    private TextView exportTv;
    private TextView saveTv;
    private LinearLayout copyLayout;
    private LinearLayout pptLayout;
    private RelativeLayout rootLayout;

    private ModelBean modelBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_result_show;
    }
    private MultiTextCallback loadingListener;
    @Override
    protected void initBackButton() {
    }

    /**
     * Snapshot of the editor text, taken in refreshButtons when a stream ends; it is the input for
     * every context-menu action. It starts empty, so a menu action used before any stream has
     * finished sends an empty text.
     */
    private String lastText = "";
    /**
     * Set only by the 文章润色 action; every call to generate resets it to null first.
     */
    private String polishSource; //润色对比原文，为空时使用入参内容

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Must run first: every later step uses the views it looks up.
        bindViews(this.getWindow().getDecorView());
        RxBus.get().register(this);
        applyImmersionBarWithTransparent(rootLayout, true, true);
        rightTv.setText("历史记录");
        resultText = getIntent().getStringExtra("result");
        promptKey = getIntent().getStringExtra("key");
        paramsInfos = getIntent().getParcelableExtra("key_index");
        // JSON written by startWithModel; absent when the screen was opened with start.
        String modelSelectList = getIntent().getStringExtra("KEY_MODEL_SELECT_LIST");
        if (!TextUtils.isEmpty(modelSelectList)) {
            modelBean = GsonUtils.jsonToBean(modelSelectList, ModelBean.class);
        }
        // The counter shows the character count, so "你好" gives "2字".
        if (!StringUtil.isEmpty(resultText)) {
            resultEdit.setText(resultText);
            sizeTv.setText(resultText.length() + "字");
        }
        // Checked once here; regenerating does not change which footer panel is shown.
        if (paramsInfos != null && paramsInfos.promptId != null && (paramsInfos.promptId.equals("11361") || paramsInfos.promptId.equals("11362"))) {
            isSpecialPrompt = true;
            copyLayout.setVisibility(View.GONE);
            pptLayout.setVisibility(View.VISIBLE);

        }else {
            isSpecialPrompt = false;
            copyLayout.setVisibility(View.VISIBLE);
            pptLayout.setVisibility(View.GONE);
        }
        LottieCompositionFactory.fromAsset(this, "lanse.json");
        resultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only streamed text (typing or sending) moves the view; edits by the user just
                // update the character count.
                if (resultEdit != null) {
                    if (resultEdit.isTyping() || resultEdit.isSend()) {
                        scrollOrClearFocus();
                    }
                    int length = resultEdit.getText().toString().length();
                    sizeTv.setText(length + "字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps atBottom current for scrollOrClearFocus.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        scrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));

        if (!StringUtil.isEmpty(promptKey) && paramsInfos != null) {
            HashMap<String, Object> map = new HashMap<>();
            Gson gson = new Gson();
            // Serializing to JSON and back turns the ParamsInfos fields into a plain map for the
            // request body; by Gson's defaults, fields that are null are left out and numbers come
            // back as Double.
            map = gson.fromJson(gson.toJson(paramsInfos), new TypeToken<HashMap<String, Object>>() {
            }.getType());

            // Only these four keys start a stream; for any other key streamCall stays null and the
            // screen shows only the preloaded result, if there was one.
            switch (promptKey) {
                case "1019":
                    this.isPolish = true;
                    streamCall = ClipboardActions.getInstance().requestPseudoMaxBd(map, streamCallback);
                    break;
                case "1020":
                    this.isPolish = true;
                    streamCall = ClipboardActions.getInstance().requestPseudoBd(map, streamCallback);
                    break;
                case "1012":
                    this.isPolish = false;
                    // 1012 puts paramsInfos.content into the map under "content" as well.
                    map.put("content", paramsInfos.content);
                    streamCall = ClipboardActions.getInstance().requestBdStream(map, streamCallback);
                    break;
                case "1038":
                    this.isPolish = false;
                    // The magic-chat request is sent with isNewFormat set to true.
                    map.put("isNewFormat", true);
                    streamCall = ClipboardActions.getInstance().requestMagicChatStream(map, streamCallback);
                    break;
            }
        } else {
            AppLogger.log("mKey or mParams is null??");
        }

    }

    /**
     * While a finger is down or moving, autoScroll is off; on release or cancel it takes the value
     * of atBottom, so lifting the finger near the end turns it back on.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                autoScroll = atBottom;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called from the text watcher for each streamed change: near the bottom it follows the new
     * text, otherwise it only clears the editor's focus and leaves the view where the reader put
     * it.
     */
    public void scrollOrClearFocus() {
        if (atBottom) {
            scrollToBottom();
        } else {
            if (resultEdit != null && scrollView != null) {
                resultEdit.clearFocus();
            }
        }
    }

    /**
     * Starts true so the first streamed chunks are followed.
     */
    private boolean atBottom = true;

    /**
     * The scroll is posted so it runs after the new text has been laid out; the selection is moved
     * to the end of the text right away.
     */
    private void scrollToBottom() {
        if (resultEdit != null && scrollView != null) {
            scrollView.post(() -> scrollDownOffset());
            int length = resultEdit.getText().toString().length();
            resultEdit.setSelection(length);
        }
    }

    private void scrollDownOffset() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Counts as at the bottom when no more than 100 pixels of content lie below the visible area.
     * Example: content 2000 px, view 800 px, scrollY 1150 leaves 50, so atBottom is true; scrollY
     * 1000 leaves 200, so it is false.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View child = v.getChildAt(0);
        int childHeight = child.getHeight();

        int frameHeight = v.getHeight(); // 可视区域高度

        if ((childHeight - frameHeight - scrollY) <= 100) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super so that no more callbacks arrive once the screen is being torn
        // down.
        if (streamCall != null) {
            streamCall.cancel();
            streamCall = null;
        }
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    @Override
    public void showLoading(String text) {
        showGifLater();
    }

    private void showGifLater() {
        post(() -> {
            showGif();
        });
    }

    /**
     * Reached through the six onXxxClick wrappers. Every action except back is refused while the
     * editor is still typing; copy, export and save also require main text and no error.
     */
    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.m_right_tv:
                if (resultEdit.isTyping() ) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                Intent intent = new Intent(FlowResultShowActivity.this, HistoryRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.export_tv:
                if (resultEdit.isTyping() ) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                // An empty main text or an error result means there is nothing to export.
                if (StringUtil.isEmpty(resultEdit.getMMainText()) || hasError) {
                    ToastUtil.showToast(this, "请重新生成文案!");
                    return;
                }
                // The exported document gets "（AI生成）" appended. onExportStart opens
                // loadingDialog3, onExportFinish closes it, and onExportError shows a toast and
                // hides the gif.
                FileUtil.exportDoc(resultEdit.getText().toString()+"（AI生成）", this, new FileUtil.ExportCallback() {
                    @Override
                    public void onExportStart() {
                        showLoadingAsync("导出中...");
                    }

                    @Override
                    public void onExportError(String msg) {
                        showToast("导出失败:" + msg);
                        dismissMessage();
                    }

                    @Override
                    public void onExportFinish() {
                        onExportFinished();
                    }
                });
                break;
            case R.id.m_copy:
                if (resultEdit.isTyping() ) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                if (StringUtil.isEmpty(resultEdit.getMMainText()) || hasError) {
                    ToastUtil.showToast(this, "请重新生成文案!");
                    return;
                }
                // Copies the whole editor text, not just the main text that was checked above.
                ClipboardHelper.getInstance(this).copyWithPermission(this, resultEdit.getText().toString());
                break;
            case R.id.save_tv:
                if (resultEdit.isTyping() ) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                if (StringUtil.isEmpty(resultEdit.getMMainText()) || hasError) {
                    ToastUtil.showToast(this, "请重新生成文案!");
                    return;
                }
                // The full editor text is both the duplicate-check key and the saved record.
                String text = resultEdit.getText().toString();
                if (StringUtil.isEmpty(text)) {
                    showToast("请先输入文案!");
                    return;
                } else {
                    // countRecords runs first; once it completes, saveHistory runs on a new
                    // single-thread executor and inserts only when the count for this text is
                    // zero.
                    HistoryDao historyDao = AppDatabase.getHistoryDao();
                    // the result toast is shown once the duplicate check has finished
                    Futures.transformAsync(historyDao.countRecords(text), count -> saveHistory(text, historyDao, count), Executors.newSingleThreadExecutor());
                }
                break;
            case R.id.m_ppt:
                // Unlike the other actions, emptiness is checked here before the typing state, and
                // whitespace-only text counts as empty.
                if (StringUtil.isEmpty(resultEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入您想要输入的内容!");
                    return;
                }
                if (resultEdit.isTyping() ) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                intent = new Intent();
                intent.setClass(this, PPTOutlineStreamActivity.class);
                // The full editor text goes to the outline screen under the "LongText" extra.
                intent.putExtra("LongText", resultEdit.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the executor thread, so both toasts go through runOnUiThread. When a record already
     * exists it returns -1 without inserting; otherwise the success toast is queued before the
     * insert future finishes.
     */
    private ListenableFuture<Long> saveHistory(String text, HistoryDao historyDao, Integer count) throws Exception {
        if (count > 0) {
            runOnUiThread(this::showAlreadySaved);
            return Futures.immediateFuture(-1L);
        }
        HistoryRecords historyRecords = new HistoryRecords();
        historyRecords.record = text;
        runOnUiThread(this::showSaveSuccess);
        return historyDao.insertHistoryRecord(historyRecords);
    }

    private void showAlreadySaved() {
        showToast("您已保存过该文案，无需再次保存");
    }

    private void showSaveSuccess() {
        showToast("保存成功!");
    }

    @Override
    public void dismissMessage() {
        hideGifAsync();
    }

    private void hideGifAsync() {
        post(() -> {
            hideGif();
        });
    }

    boolean needRefresh = false;

    /**
     * Runs on the main thread for events on the "refresh" tag; only the "delete_write" type
     * changes any state.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("delete_write")) {
            needRefresh = false;
        }
    }

    /**
     * Created on the first export and reused for every later export.
     */
    protected LoadingDialog3 loadingDialog3;

    private void dismissDialog() {
        loadingDialog3.closeDialog();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    public void onExportFinished() {
        if (loadingDialog3 != null) {
            runOnUiThread(() -> {
                dismissDialog();
            });
        }
    }

    public void showLoadingAsync(String msg) {
        runOnUiThread(() -> showLoading2(msg));
    }

    /**
     * The message is used only when the dialog is first built; later calls show the existing
     * dialog with its original text.
     */
    private void showLoading2(String msg) {
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog3(this, msg, new LoadingDialog3.LoadingListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        loadingDialog3.showDialog();
    }

    /**
     * Opened from the editor, which bindViews registers for context menus.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.selection_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item title is used as the action name, so the titles in selection_menu must match
        // the case labels in generate exactly; a title that matches none still clears the editor
        // but requests nothing.
        generate(item.getTitle().toString());
        return true;
    }

    private void generate(String type) {
        if (resultEdit.isTyping() ) {
            showToast("思考中，请稍后尝试");
            return;
        }
        // Everything is reset before the request so the result of the last run, its comparison
        // panel and its polish source cannot mix with the new stream.
        needRefresh = false;
        polishSource = null;
        comparingLayout.setVisibility(View.GONE);
        resultEdit.clearTypingText();
        resultEdit.setText("");
        resultEdit.clearTypingText();
        List<String> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();
        switch (type) {
            // Repeats the request that initView made for the same key and params.
            case "重新生成":
                if (!StringUtil.isEmpty(promptKey) && paramsInfos != null) {
                    Gson gson = new Gson();
                    map = gson.fromJson(gson.toJson(paramsInfos), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    switch (promptKey) {
                        case "1012":
                            this.isPolish = false;
                            map.put("content", paramsInfos.content);
                            streamCall = ClipboardActions.getInstance().requestBdStream(map, streamCallback);
                            break;
                        case "1019":
                            this.isPolish = true;
                            streamCall = ClipboardActions.getInstance().requestPseudoMaxBd(map, streamCallback);
                            break;
                        case "1020":
                            this.isPolish = true;
                            streamCall = ClipboardActions.getInstance().requestPseudoBd(map, streamCallback);
                            break;
                        case "1038":
                            this.isPolish = false;
                            map.put("isNewFormat", true);
                            streamCall = ClipboardActions.getInstance().requestMagicChatStream(map, streamCallback);
                            break;
                    }
                } else {
                    AppLogger.log("mKey or mParams is null??");
                }
                break;
            case "文章润色":
                isPolish = true;
                // The comparison for this result uses the text before polishing, not
                // paramsInfos.content.
                polishSource = lastText;
                map.put("content", lastText);
                map.put("promptId", "178");//文章润色id
                map.put("conditions", list);
                map.put("changeType", "1");
                map.put("intensity", "3");
                streamCall = ClipboardActions.getInstance().requestPseudoMaxBd(map, streamCallback);
                break;
            // The text to translate goes in the conditions list, followed by the target language,
            // and content is left empty.
            case "英语翻译":
                isPolish = false;
                map.put("content", "");
                map.put("promptId", "118");//英语翻译的id
                list.add(lastText);
                list.add("英文");
                map.put("conditions", list);
                streamCall = ClipboardActions.getInstance().requestMagicChatStream(map, streamCallback);
                break;
            case "文章扩写":
                isPolish = false;
                // Expanding and shortening send their input through conditionsMap (wordCount,
                // text, tone) and differ only in promptId.
                bodyMap.put("wordCount","自由");
                bodyMap.put("text",lastText);
                bodyMap.put("tone","自由");
                map.put("content", "");
                map.put("promptId", "11269");
                map.put("conditionsMap", bodyMap);
                map.put("isNewFormat", true);
                streamCall = ClipboardActions.getInstance().requestMagicChatStream(map, streamCallback);
                break;
            case "文章缩写":
                isPolish = false;
                bodyMap.put("wordCount","自由");
                bodyMap.put("text",lastText);
                bodyMap.put("tone","自由");
                map.put("content", "");
                map.put("promptId", "11270");
                map.put("conditionsMap", bodyMap);
                map.put("isNewFormat", true);
                streamCall = ClipboardActions.getInstance().requestMagicChatStream(map, streamCallback);
                break;
        }
    }

    /**
     * Runs once a stream has ended and the editor has finished typing. It rebuilds the comparison
     * panel for polish results, records lastText for the menu actions, and restores the copy,
     * export and save styling that showTypingText and showChatInfo greyed out.
     */
    private void refreshButtons() {
        //对比面板
        if (hasError) {
            comparingLayout.setVisibility(View.GONE);
        } else {
            if (isPolish) {//润色生成才有对比面板
                String text = resultEdit.getText().toString();
                if (!StringUtil.isEmpty(text)) {
                    originalityTv.setText(calcOriginality(text));
                    highlightDiff(text);
                    comparingLayout.setVisibility(View.VISIBLE);
                } else {
                    comparingLayout.setVisibility(View.GONE);
                }
            } else {
                comparingLayout.setVisibility(View.GONE);
            }
        }
        // VIP status is loaded again after each result if the user is not yet VIP.
        if(!VipManager.getInstance().isVip()){
            VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
        }
        // Taken after the panel update, so the next menu action works on exactly the text now
        // shown.
        lastText = resultEdit.getText().toString();
        //导出更多面板
        copyLayout.setClickable(true);
        copyLayout.setBackgroundResource(R.drawable.rect_2aad8d_r10);
        exportTv.setClickable(true);
        exportTv.setTextColor(getResources().getColor(R.color.title_color));
        saveTv.setClickable(true);
        saveTv.setTextColor(getResources().getColor(R.color.title_color));
    }

    /**
     * Removes from the generated text every character that appears in the source, then reports the
     * share that is left. Example: generated "abcd" with source "ab" leaves "cd", which is 2 of 4,
     * giving 50.00%.
     */
    private String calcOriginality(String text) {
        if (StringUtil.isEmpty(text)) return "0%";
        int totalLength = text.length();
        String newText = text;
        // The comparison source is polishSource when set, otherwise the original input content.
        String original = polishSource != null ? polishSource : paramsInfos.content;
        // Each replace removes every occurrence of that character, so repeated characters in the
        // source do no further work.
        for (int i = 0; i < original.length(); i++) {
            newText = newText.replace(original.substring(i, (i + 1)), "");
        }

        String remainingCount = newText.length() + "", totalCount = totalLength + "";

        // Both counts are passed as strings, with 4 as the scale argument.
        float originality = Utils.div(remainingCount, totalCount, 4);
        originality = originality * 100;
        //用随机数来虚假原创度
        if (originality < 50) {
            // Any result below 50 is replaced by a whole number from 60 to 80 inclusive.
            originality = new Random().nextInt(21) + 60;
        }

        // The pattern #.00 keeps two decimal places, so 62 becomes "62.00%".
        String target = Utils.setFormat("#.00", originality + "") + "%";
        return target;
    }

    /**
     * For each character of the source, only its first position in the generated text is coloured
     * #333333; the rest keep the view's default colour. Example: source "aa" with generated "bab"
     * colours index 1 alone.
     */
    private void highlightDiff(String text) {
        String originalText = (polishSource != null ? polishSource : paramsInfos.content) + "";
        String generatedText = text + "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(generatedText);
        for (int i = 0; i < originalText.length(); i++) {
            String character = originalText.substring(i, i + 1);
            int index = generatedText.indexOf(character);

            if (index >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        compareTv.setMovementMethod(LinkMovementMethod.getInstance());
        compareTv.setText(spannableStringBuilder);
    }

    /**
     * The copy, PPT, save, history and export views are looked up twice, once as typed fields and
     * once as plain View fields; both point to the same view, and the plain ones get the
     * listeners.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rl);
        resultEdit = view.findViewById(R.id.m_result_tv);
        rightTv = view.findViewById(R.id.m_right_tv);
        sizeTv = view.findViewById(R.id.size_tv);
        scrollView = view.findViewById(R.id.nested_scrollview);
        gifView = view.findViewById(R.id.iv_gif);
        comparingLayout = view.findViewById(R.id.result_comparing_ll);
        compareTv = view.findViewById(R.id.m_compare_tv);
        originalityTv = view.findViewById(R.id.m_originality_tv);
        copyLayout = view.findViewById(R.id.m_copy);
        exportTv = view.findViewById(R.id.export_tv);
        saveTv = view.findViewById(R.id.save_tv);
        pptLayout = view.findViewById(R.id.m_ppt);
        backView = view.findViewById(R.id.iv_back);
        copyView = view.findViewById(R.id.m_copy);
        pptView = view.findViewById(R.id.m_ppt);
        saveView = view.findViewById(R.id.save_tv);
        rightView = view.findViewById(R.id.m_right_tv);
        exportView = view.findViewById(R.id.export_tv);

        // Each listener goes through a wrapper that calls handleClick and then records the click
        // for tracking.
        backView.setOnClickListener(v -> onBackClick(v));
        copyView.setOnClickListener(v -> onCopyClick(v));
        pptView.setOnClickListener(v -> onPptClick(v));
        saveView.setOnClickListener(v -> onSaveClick(v));
        rightView.setOnClickListener(v -> onHistoryClick(v));
        exportView.setOnClickListener(v -> onExportClick(v));
        registerForContextMenu(resultEdit);
    }

    /**
     * Tracking runs after handleClick even when the click was refused with a toast.
     */
    private void onPptClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onExportClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHistoryClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSaveClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCopyClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The extra keys must match the ones initView reads; with no "result" extra, the screen starts
     * empty and waits for the stream.
     */
    public static void start(Context context, String promptKey, ParamsInfos paramsInfos) {
        Intent intent = new Intent(context, FlowResultShowActivity.class);
        intent.putExtra("key", promptKey);
        intent.putExtra("key_index", paramsInfos);
        context.startActivity(intent);
    }
    /**
     * Also passes the model as JSON under KEY_MODEL_SELECT_LIST, which initView parses back into
     * modelBean.
     */
    public static void startWithModel(Context context, String promptKey, ParamsInfos paramsInfos, ModelBean modelBean) {
        Intent intent = new Intent(context, FlowResultShowActivity.class);
        intent.putExtra("key", promptKey);
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("KEY_MODEL_SELECT_LIST", GsonUtils.beanToJson(modelBean));
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeCallbacks();
        AppLogger.log("mResultTv is null " + (resultEdit == null));
        if (resultEdit != null && resultEdit.isTyping()) {
            postDelayed(() -> VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null), 5000);
        }
    }


    /**
     * Both gif helpers do nothing before the view is bound.
     */
    private void showGif() {
        if (gifView != null) {
            gifView.setVisibility(View.VISIBLE);
        }
    }

    private void hideGif() {
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the stream callback. After 300 ms the editor shows the text followed by every
     * flagged passage, e.g. "A" with ["x","y"] becomes "Axy", and Utils.illegalMessageCodeV2 marks
     * the flagged parts; the gif is hidden without waiting for the delay.
     */
    private void showIllegalTexts(List<String> illegalTexts, String text) {
        if (resultEdit != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resultEdit != null) {
                                hasError = true;
                                StringBuilder sb = new StringBuilder();
                                sb.append(text);
                                for (String illegalText : illegalTexts) {
                                    sb.append(illegalText);
                                }
                                resultEdit.setText(sb.toString());
                                Utils.illegalMessageCodeV2(illegalTexts, resultEdit, sb.toString());
                                int length = resultEdit.getText().toString().length();
                                sizeTv.setText(length + "字");
                            }
                        }
                    }, 300);
                    dismissMessage();
                }
            });
        }
    }

    /**
     * For a failed body, checks run in this order: quota code 200303, flagged texts inside msg,
     * flagged texts in data (which also cancels the stream), code AW-200100, then a plain error
     * message. A successful body shows data.result; without data, it is read again as
     * StreamChatStrInfo. Any exception while parsing shows "解析响应失败".
     */
    @SuppressLint("SetTextI18n")
    private void handleResponse(RequestHandle call, String bodyType, String body) {
        try {
            StreamChatInfoV2 streamChatInfoV2 = GsonUtils.jsonToBean(body, StreamChatInfoV2.class);
            if (streamChatInfoV2 != null && !streamChatInfoV2.isSuccess()) {
                //判断剩余次数
                if ("200303".equals(streamChatInfoV2.code)) {
                    // A VIP user whose quota runs out gets neither the message nor the charge
                    // screen; the chunk is dropped either way.
                    if(!VipManager.getInstance().isVip()){
                        resultEdit.setTypingText("剩余次数不足，开通会员后可生成完整作品");
                        showToast("剩余次数不足，开通会员后可生成完整作品");
                        Intent intent = new Intent(this, ChargeActivity.class);
                        startActivity(intent);
                    }
                    return;
                }

                // Here msg itself holds JSON, which is parsed into IllegalBean.
                if (streamChatInfoV2.msg != null && streamChatInfoV2.msg.contains("illegalTexts")) {
                    IllegalBean illegalBean = GsonUtils.jsonToBean(streamChatInfoV2.msg, IllegalBean.class);
                    showIllegalTexts(illegalBean.getIllegalTexts(), illegalBean.getResult());

                    return;
                } else if (streamChatInfoV2.data != null) {
                    if (streamChatInfoV2.data.getIllegalTexts() != null && !streamChatInfoV2.data.getIllegalTexts().isEmpty()) {
                        showIllegalTexts(streamChatInfoV2.data.getIllegalTexts(), streamChatInfoV2.msg);
                        call.cancel();
                        return;
                    }
                }
                // For AW-200100 only the first flagged text is appended to the message.
                if ("AW-200100".equals(streamChatInfoV2.code)) {
                    StringBuilder illegalStringBuilder = new StringBuilder(streamChatInfoV2.msg);
                    if (streamChatInfoV2.data != null && streamChatInfoV2.data.getIllegalTexts() != null && !streamChatInfoV2.data.getIllegalTexts().isEmpty()) {
                        illegalStringBuilder.append(streamChatInfoV2.data.getIllegalTexts().get(0));
                    }

                    showErrorLater(illegalStringBuilder.toString());
                    return;
                } else {
                    showErrorLater(streamChatInfoV2.msg);
                    return;
                }
            }
            // A successful chunk clears an earlier error, so copy and save work again once the
            // stream ends.
            hasError = false;
            if (streamChatInfoV2 != null && streamChatInfoV2.data != null) {
                String result = streamChatInfoV2.data.getResult();
                String reasoningResult = streamChatInfoV2.data.getReasoningResult();
                boolean isEnd = streamChatInfoV2.data.isIsEnd();
                runOnUiThread(() -> showResult(result));
            } else {
                // Used when the success body carries no data object, as in the older chat format.
                StreamChatStrInfo streamChatStrInfo = GsonUtils.jsonToBean(body, StreamChatStrInfo.class);
                if (streamChatStrInfo != null && streamChatStrInfo.getChatInfo() != null) {
                    postDelayed(() -> showChatInfo(streamChatStrInfo), 50);
                }

            }
        } catch (Exception e) {
            Log.e("HomeFragment", "解析响应失败", e);
            showErrorLater("解析响应失败");
        }

    }

    /**
     * Greys the panels the same way showTypingText does, until refreshButtons restores them.
     */
    private void showChatInfo(StreamChatStrInfo streamChatStrInfo) {
        resultEdit.setTypingText(streamChatStrInfo.getChatInfo());
        copyLayout.setClickable(false);
        copyLayout.setBackgroundResource(R.drawable.rect_c999999_r10);
        exportTv.setTextColor(getResources().getColor(R.color.color999999));
        saveTv.setTextColor(getResources().getColor(R.color.color999999));
    }

    @SuppressLint("SetTextI18n")
    private void showErrorLater(String errorMsg) {
        runOnUiThread(() -> showError(errorMsg));

    }

    /**
     * Clearing streamCall here means onDestroy no longer cancels this request; the red text colour
     * stays until something sets it again.
     */
    private void showError(String errorMsg) {
        if (isFinishing()) return;
        hasError = true;
        hideGifAsync();
        resultEdit.setTypingText(errorMsg);
        resultEdit.setTextColor(getResources().getColor(R.color.red));
        int length = resultEdit.getText().toString().length();
        sizeTv.setText(length + "字");
        streamCall = null;
        scrollToBottom();
    }

    /**
     * Each chunk is typed out 50 ms later on the UI thread.
     */
    private void showResult(String result) {
        if (isFinishing()) return;
        resultEdit.setVisibility(View.VISIBLE);
        postDelayed(() -> showTypingText(result), 50);
    }

    /**
     * Empty chunks are skipped. The copy panel is made unclickable, but export and save are only
     * recoloured.
     */
    private void showTypingText(String result) {
        if (!StringUtil.isEmpty(result)) {
            resultEdit.setVisibility(View.VISIBLE);
            resultEdit.setTypingText(result);
            copyLayout.setClickable(false);
            copyLayout.setBackgroundResource(R.drawable.rect_c999999_r10);
            exportTv.setTextColor(getResources().getColor(R.color.color999999));
            saveTv.setTextColor(getResources().getColor(R.color.color999999));
        }
    }

    /**
     * Shared by every request made by this screen, so the fields it writes always refer to the
     * most recent stream.
     */
    private StreamCallback streamCallback = new StreamCallback() {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onStart() {

        }

        @Override
        public void onStreamLoaded(StreamInfoV2 streamInfoV2) {

        }

        @Override
        public void onConnect(RequestHandle call, String bodyType, String body) {
            // The handle is replaced on every body, so onDestroy cancels the connection that is
            // actually open.
            streamCall = call;
            hideGifAsync();
            handleResponse(call, bodyType, body);

        }

        // Reports a change in favourite state as a toast.
        @Override
        public void onStreamInfo(StreamInfoV2 streamInfoV2, boolean isCollection) {
            showToast(isCollection ? "已收藏" : "已取消收藏");
        }

        // If the editor is still typing, refreshButtons is deferred to the editor's own
        // stream-close listener; otherwise it runs now. The listener is installed in both cases.
        @Override
        public void onClose() {
            hideGifAsync();
            streamCall = null;
            if (resultEdit == null || isFinishing()) {
                return;
            }
            dismissMessage();
            resultEdit.setSend(false);
            StreamEditText.OnStreamListener onStreamListener = new StreamEditText.OnStreamListener() {
                @Override
                public void onClose() {
                    refreshButtons();
                }
            };
            resultEdit.setOnStreamListener(onStreamListener);
            if (!resultEdit.isTyping()) {
                refreshButtons();
            }

        }

        // On failure only the gif is hidden and the handle cleared; no message is shown.
        @Override
        public void onFailed() {
             hideGifAsync();
            streamCall = null;
        }
    };
}
