/*
 * Lets the user type, paste or bring in text through photo pick and crop, then sends it to a chat
 * endpoint to be rewritten or newly written. The result is shown with an originality percentage
 * and a character-level comparison. Every button goes through one id switch in handleClick, which
 * checks the input, the login and the usage quota before it fires a network request. Request
 * callbacks never touch the result views directly; they post Messages to the shared handler, whose
 * message code picks between showing the result, a violation tip or an error. The inputText field
 * holds the input snapshot that the request, the originality score and both highlighting passes
 * compare against, so it must be captured before a request starts. RxBus registration in initView
 * is undone in onDestroy.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.ixleno.aigwxz.network.requests.bean.ArticleTypeBean;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.OriginalExtraInfo;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.ToneSelectRVAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.OriginalExtraAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen built on layout activity_original; showLoading, dismissMessage, applyImmersionBarOnClick
 * and the showToast overloads used below are not defined here and come from BaseAILoadActivity.
 */
public class OriginalActivity extends BaseAILoadActivity {


    public static final String EXTRA_STYLE = "styLe";
    /**
     * EXTRA_READER and EXTRA_ARTICLE_TYPE are also reused as the content values of the option-list
     * requests in loadReaders and loadArticleTypes.
     */
    public static final String EXTRA_READER = "reader";
    public static final String EXTRA_ARTICLE_TYPE = "articleType";

    /**
     * Inputs shorter than this are not sent; the user is offered the separate create screen
     * instead. The count is String.length on the untrimmed text, so spaces count: a 49-character
     * input triggers the prompt, and 50 goes ahead.
     */
    private static final int MIN_TEXT_LENGTH = 50;
    /**
     * Passed to Utils.writeRequestHelp by both the create path and the rewrite path.
     */
    private static final int WRITE_REQUEST_TYPE = 1;
    private static final int REQUEST_CODE_EXTRA = 99;

    private LinearLayout rootLl;
    private TextView titleTv;
    private TextView rightTv;
    private AppCompatSeekBar intensitySeekBar;
    private TextView intensityTv;

    private TextView sizeTv;
    /**
     * Main text input; its edit listener reports the length that sizeTv shows as "n/5000".
     */
    private ChineseNumberEditText inputEt;

    /**
     * Result panel; it is shown only when a non-empty result arrives and is hidden again when the
     * input is cleared.
     */
    private LinearLayout bottomLl;
    /**
     * originalityTv shows the score, resultTv the raw result, and compareTv the result with
     * characters shared with the input coloured.
     */
    private TextView originalityTv;
    private TextView resultTv;
    private TextView compareTv;
    private TextView toneTv;
    private ImageView toneIv;
    private FrameLayout highOriginalLl;

    /**
     * Horizontal list of rewrite modes; the selected row's change type is sent with rewrite
     * requests.
     */
    private RecyclerView extraFunctionRv;
    private NestedScrollView scrollView;

    private View copyExtractionView;
    private View photoFetchLayout;
    private View highOriginalView;
    private View aiOriginalView;
    private View deleteView;
    private View backView;
    private View saveView;
    private View copyView;
    private View rightView;
    private View toneView;
    private View secondaryCreationView;

    /**
     * Holds the rows built in initView from two resource arrays; requestChatDefault reads the row
     * at selectedChangePos.
     */
    OriginalExtraAdapter extraAdapter;
    /**
     * Index of the row currently drawn as selected. It starts at 1 to match initView, which marks
     * only item 1 as selected.
     */
    private int selectedStylePos = 1;
    /**
     * Index whose change type goes into the rewrite request; the click listener sets it together
     * with selectedStylePos, so the two stay equal.
     */
    private int selectedChangePos = 1;
    /**
     * Snapshot of the input taken when create or rewrite is tapped. computeOriginality,
     * highlightResult and highlightIllegal all compare against this value, not the live text in
     * the box.
     */
    String inputText;
    /**
     * Path of the first picked media item, which is forwarded to CropActivity.
     */
    String imagePath;
    ArrayList<Media> selectedMedia;
    /**
     * Option lists filled by the three 1018 requests started in initView; each success replaces
     * the list's contents.
     */
    private ArrayList<String> readerList = new ArrayList<>();
    private ArrayList<String> styleList = new ArrayList<>();
    private ArrayList<ArticleTypeBean> articleTypeList = new ArrayList<>();
    /**
     * Built lazily on the first showToneDialog call and reused afterwards, so the chosen row and
     * any typed custom tone stay in the dialog between openings.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> toneDialog;

    /**
     * Main-thread Handler that takes in all outcomes of the network and check callbacks. Its codes
     * are 1000 for a result, 2000 for sensitive words, 2500 for error text, 3000 for rejected
     * content, 4000 to run the local check and 5000 for a check failure.
     */
    Handler handler = new Handler(new Handler.Callback() {
        private void scrollDown() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }

        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Once finish has started, messages are dropped, so no dialog or view update is tried
            // on a closing screen.
            if (isFinishing()) {
                return false;
            }

            switch (message.what) {
                case 1000:
                    // obj carries the final text. An empty string means rejection, either from the
                    // sensitivity check in case 4000 or from an empty result.
                    String content = (String) message.obj;
                    int type = message.arg1;
                    // Closes the loading dialog started by showLoading before either outcome is
                    // shown.
                    dismissMessage();
                    if (StringUtil.isEmpty(content)) {
                        Utils.showTip(OriginalActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    } else {
                        bottomLl.setVisibility(View.VISIBLE);
                        originalityTv.setText(computeOriginality(content));
                        resultTv.setText(content);
                        // Posted so the scroll runs after the new text is laid out; scrolling at
                        // once could stop short of the new bottom.
                        scrollView.post(() -> scrollDown());
                    }
                    // Runs on empty content too, which then leaves compareTv with empty text.
                    highlightResult(content);
                    break;
                case 2000:
                    dismissMessage();
                    Utils.showTip(OriginalActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                    break;
                // Only shows a toast; unlike cases 1000, 2000 and 2500, it does not close the
                // loading dialog.
                case 5000:
                    ToastUtil.showToast(OriginalActivity.this, "检测失败,请重试或者联系客服");
                    break;
                case 3000:
                    String text = (String) message.obj;
                    // Long rejected texts are cut down to their first and last six characters. A
                    // 20-character text shows characters 0 to 5, then "...", then characters 14 to
                    // 19; texts of 15 or fewer characters are quoted whole.
                    if (text.length() > 15) {
                        Utils.showTip(OriginalActivity.this,
                                "'" + text.substring(0, 6) + "..." + text.substring(text.length() - 6, text.length()) + "'以上内容含有违规，请修改后重试!",
                                "取消", "知道了", null);
                    } else {
                        Utils.showTip(OriginalActivity.this, "'" + text + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    }
                    break;
                case 2500:
                    // obj is either the server message or the fixed timeout text chosen by the
                    // request callbacks.
                    String errorMsg = (String) message.obj;
                    Utils.showTip(OriginalActivity.this, errorMsg, "取消", "知道了", null);
                    dismissMessage();
                    break;
                case 4000:
                    String textToCheck = (String) message.obj;
                    int requestType = message.arg1;
                    // Runs the local sensitivity check and re-posts the same text as a 1000
                    // message, keeping arg1. State 1 or 2 blanks the text, so case 1000 then shows
                    // the violation tip.
                    SensitivityCheckUtils.sensitivityCheck(OriginalActivity.this, textToCheck, new TextCheckListener() {
                        @Override
                        public void checkText(int state, List<String> textList, String content) {
                            String newText = textToCheck;
                            if (state == 1 || state == 2) {
                                newText = "";
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.obj = newText;
                            message.arg1 = requestType;
                            handler.sendMessage(message);
                        }
                    });
                    break;

            }

            return false;
        }
    });
    /**
     * 强度实时改变
     */
    SeekBar.OnSeekBarChangeListener intensityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intensityTv.setText(String.valueOf(progress + 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reports the drag as a click once, when the finger lifts, rather than on every
            // progress step.
            GravityEngineAutoTrackHelper.trackViewOnClick(seekBar, "");
        }
    };


    /**
     * 选择原创功能
     */
    OnItemClickListener extraFunctionClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Moves the single selection: it clears the flag on the old row, sets it on the new
            // one and refreshes only those two rows. With row 1 selected, tapping row 3 updates
            // rows 3 and 1 and makes 3 the index in both selection fields.
            if (position == selectedStylePos) {
                // 相同项无需重新修改赋值
                return;
            }
            selectedChangePos = position;
            OriginalExtraInfo newData = (OriginalExtraInfo) adapter.getItem(position);
            OriginalExtraInfo oldData = (OriginalExtraInfo) adapter.getItem(selectedStylePos);
            newData.setSelect(true);
            oldData.setSelect(false);
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(selectedStylePos);
            selectedStylePos = position;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyImmersionBarOnClick(rootLl);
        RxBus.get().register(this);
        titleTv.setText("伪原创文案");
        rightTv.setText("历史记录");
        inputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                sizeTv.setText(length + "/5000");
            }
        });
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The id check limits the scroll handling to the main input. Returning false lets
                // the EditText still handle the touch for cursor placement and selection.
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(inputEt)) {
                        // 输入框可滚动时，阻止父控件拦截触摸事件，抬起后恢复
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        extraFunctionRv.setLayoutManager(new LinearLayoutManager(OriginalActivity.this, RecyclerView.HORIZONTAL, false));
        extraFunctionRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5dp gap after each mode button and no other margin.
                int dip5 = Utils.dip2px(OriginalActivity.this, 5.0F);
                outRect.set(0, 0, dip5, 0);
            }
        });
        List<OriginalExtraInfo> data = new ArrayList<>();
        // The two arrays are read in parallel by index. The type array needs at least as many
        // entries as the text array, or the loop throws.
        String[] stringArray = getResources().getStringArray(R.array.original_extra_function_text_list);
        int[] typeList = getResources().getIntArray(R.array.original_extra_function_type_list);
        for (int i = 0, len = stringArray.length; i < len; i++) {
            OriginalExtraInfo item = new OriginalExtraInfo();
            item.setExtraText(stringArray[i]);
            item.setChangeType(typeList[i]);
            // Only item 1 starts selected, which matches the starting values of selectedStylePos
            // and selectedChangePos.
            item.setSelect(i == 1);
            data.add(item);
        }

        extraAdapter = new OriginalExtraAdapter();
        extraAdapter.setOnItemClickListener(extraFunctionClickListener);
        extraAdapter.丨I丨丨(data);
        extraFunctionRv.setAdapter(extraAdapter);
        intensitySeekBar.setOnSeekBarChangeListener(intensityChangeListener);
        // Sets the label from the bar's starting progress, because the change listener only fires
        // on later changes.
        intensityTv.setText(String.valueOf(intensitySeekBar.getProgress() + 1));
        // The three list requests are independent, and their results may arrive in any order.
        loadArticleTypes();
        loadReaders();
        loadStyles();
    }

    /**
     * Every click listener calls its own on...Click method, and each of those runs handleClick and
     * then reports the click for tracking. rightView and rightTv, like highOriginalView and
     * highOriginalLl, are the same views looked up twice.
     */
    private void bindViews(View root) {
        backView = root.findViewById(R.id.m_back_iv);
        deleteView = root.findViewById(R.id.m_delete_ll);
        copyExtractionView = root.findViewById(R.id.copy_extraction_tv);
        aiOriginalView = root.findViewById(R.id.m_ai_original_tv);
        highOriginalView = root.findViewById(R.id.m_hign_original_ll);
        copyView = root.findViewById(R.id.m_copy_tv);
        toneView = root.findViewById(R.id.tone_ll);
        rightView = root.findViewById(R.id.m_right_tv);
        saveView = root.findViewById(R.id.m_save_tv);
        secondaryCreationView = root.findViewById(R.id.secondary_creation_tv);
        photoFetchLayout = root.findViewById(R.id.photo_fetch_ll);
        backView.setOnClickListener(view -> onBackClick(view));
        deleteView.setOnClickListener(view -> onDeleteClick(view));
        copyExtractionView.setOnClickListener(view -> onCopyExtractionClick(view));
        aiOriginalView.setOnClickListener(view -> onAiOriginalClick(view));
        highOriginalView.setOnClickListener(view -> onHighOriginalClick(view));
        copyView.setOnClickListener(view -> onCopyClick(view));
        rightView.setOnClickListener(view -> onRightClick(view));
        saveView.setOnClickListener(view -> onSaveClick(view));
        secondaryCreationView.setOnClickListener(view -> onSecondaryCreationClick(view));
        photoFetchLayout.setOnClickListener(view -> onPhotoFetchClick(view));
        toneView.setOnClickListener(view -> onToneClick(view));
        rootLl = root.findViewById(R.id.m_root_ll);
        titleTv = root.findViewById(R.id.m_title_tv);
        rightTv = root.findViewById(R.id.m_right_tv);
        intensitySeekBar = root.findViewById(R.id.rewrite_intensity_seek_bar);
        intensityTv = root.findViewById(R.id.show_rewrite_intensity);
        sizeTv = root.findViewById(R.id.m_size_tv);
        inputEt = root.findViewById(R.id.m_input_et);
        bottomLl = root.findViewById(R.id.m_bottom_ll);
        originalityTv = root.findViewById(R.id.m_originality_tv);
        resultTv = root.findViewById(R.id.m_result_tv);
        compareTv = root.findViewById(R.id.m_compare_tv);
        toneTv = root.findViewById(R.id.tone_tv);
        toneIv = root.findViewById(R.id.tone_iv);
        highOriginalLl = root.findViewById(R.id.m_hign_original_ll);
        extraFunctionRv = root.findViewById(R.id.original_extra_function);
        scrollView = root.findViewById(R.id.nested_scrollview);
    }

    private void onCopyExtractionClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onAiOriginalClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onHighOriginalClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCopyClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRightClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onSaveClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onSecondaryCreationClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onPhotoFetchClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToneClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void onDeleteClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on view id. The create and rewrite branches check in the same order: non-blank
     * input, at least MIN_TEXT_LENGTH characters, login, then the quota check in
     * Utils.writeRequestHelp; only its onSuccess starts a request.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.photo_fetch_ll:
                DialogHelper.showPhotoPicker(OriginalActivity.this);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_delete_ll:
                // Only position 1 clears the box, and clearing also hides the result panel.
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            inputEt.setText("");
                            bottomLl.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.m_ai_original_tv:
                // Captures inputText here; it is the baseline later used for scoring and
                // highlighting.
                inputText = inputEt.getText().toString();
                // Trimming is used only for the blank test; the length check below counts the
                // untrimmed text.
                if (StringUtil.isEmpty(inputText.trim())) {
                    ToastUtil.showToast(this, "请输入文案!");
                    return;
                }

                if (inputText.length() < MIN_TEXT_LENGTH) {
                    // 提示不够则创作文案
                    Utils.showTip(this, "文案过少，请确定改写还是创作文案!", "改写文案", "创作文案", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 opens the create screen; in every case this branch has
                            // already returned, so nothing is sent.
                            if (position == 1) {
                                startActivity(new Intent(OriginalActivity.this, AICreateActivity.class));
                            }
                        }
                    });

                    return;

                }

                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.goLogin(OriginalActivity.this);
                    return;
                }
                // onSuccess shows the loading dialog and calls requestCreate. Status 3 only shows
                // a toast, status 5 shows a toast and opens the charge screen, and other statuses
                // do nothing here.
                Utils.writeRequestHelp(this, WRITE_REQUEST_TYPE, new StatusCallback() {
                    @Override
                    public void onSuccess(int type) {
                        showLoading("创作中...");
                        requestCreate();
                    }

                    @Override
                    public void onStatusChange(int status) {
                        switch (status) {
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(OriginalActivity.this, ChargeActivity.class));
                                break;
                        }
                    }
                });
                break;
            case R.id.m_copy_tv:
                // Copies the raw result from resultTv, not the coloured comparison.
                String resultText = resultTv.getText().toString();
                if (StringUtil.isEmpty(resultText)) {
                    ToastUtil.showToast(this, "请先输入文案!");
                    return;
                }
                ClipboardHelper.getInstance(OriginalActivity.this).copyWithPermission(OriginalActivity.this, resultText);
                break;
            // High-originality rewrites the input box text, while secondary creation rewrites the
            // previous result.
            case R.id.m_hign_original_ll:
                startRewrite(false);
                break;
            case R.id.secondary_creation_tv:
                startRewrite(true);
                break;
            case R.id.tone_ll:
                showToneDialog(OriginalActivity.this);
                break;
            case R.id.m_right_tv:
                startActivity(new Intent(this, HistoryRecordsActivity.class));
                break;
            case R.id.m_save_tv:
                String content = resultTv.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showToast(this, "请先输入文案!");
                    return;
                }
                // Builds a HistoryRecords with only its record field set and hands it to the
                // history DAO.
                HistoryRecords historyRecords = new HistoryRecords();
                historyRecords.record = content;
                AppDatabase.getHistoryDao().insertHistoryRecord(historyRecords);
                showToast("保存成功!");
                break;
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DialogHelper.REQUEST_PICK_PHOTO) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // An empty selection does nothing, and with several items only the first is used.
                if (selectedMedia.size() > 0) {
                    imagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }

            } else {
                // Reached when the data intent is null.
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    /**
     * Row id 5 is the custom tone: it only reveals the text box and OK button and leaves the
     * dialog open until OK is pressed. Any other row is applied to toneTv and toneIv at once and
     * closes the dialog. The inputEt parameter here is the dialog's box, not the main input.
     */
    private void onToneSelected(ToneSelectRVAdapter adapter, EditText inputEt, TextView okView, BaseQuickAdapter baseAdapter, View view, int position) {
        TextBean data = adapter.getItem(position);
        if (data.id == 5) {
            inputEt.setVisibility(View.VISIBLE);
            okView.setVisibility(View.VISIBLE);
        } else {
            inputEt.setVisibility(View.GONE);
            okView.setVisibility(View.GONE);
            applyTone(data);
            if (toneDialog != null) {
                toneDialog.dismiss();
            }
        }
    }

    /**
     * Sends only the input as content to endpoint code 1007, with no prompt, tone or intensity.
     * Outcomes are passed to the handler as messages rather than applied to views directly.
     */
    private void requestCreate() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = inputText;
        ApiRequester.requestChatDefault(this, "1007", new Gson().toJson(paramsInfos), 0, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                ChatInfo chatInfo = new Gson().fromJson(response, ChatInfo.class);
                // On code 200 the result parts are joined, and every "\n\n" is removed from the
                // first part only. ["\n\nTitle\n\nBody", "\n\nMore"] gives "TitleBody\n\nMore".
                if (chatInfo.code == 200) {
                    Message message = new Message();
                    message.what = 1000;
                    // arg1 is 2 for a create result and 1 for a rewrite result.
                    message.arg1 = 2;
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < chatInfo.data.results.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(chatInfo.data.results.get(i).replace("\n\n", ""));
                        } else {
                            stringBuilder.append(chatInfo.data.results.get(i));
                        }
                    }
                    message.obj = stringBuilder.toString();
                    handler.sendMessage(message);
                    // Runs right after the message is queued and looks in chatInfo.message for a
                    // list of illegal words.
                    highlightIllegal(chatInfo);
                } else if (chatInfo.code == 400) {
                    // A missing message is replaced, so the string tests below never see null.
                    if (StringUtil.isEmpty(chatInfo.message)) {
                        chatInfo.message = "服务器错误，请修改后重试!";
                    }

                    // This exact server message means the content was rejected; the submitted text
                    // is echoed back through case 3000.
                    if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
                        Message message = new Message();
                        message.what = 3000;
                        message.obj = paramsInfos.content;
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
                    // Closes the loading dialog here; case 2500 also calls dismissMessage when it
                    // is handled.
                    dismissMessage();
                } else {
                    // Any code other than 200 or 400 just shows the server message as a toast.
                    ToastUtil.showToast(OriginalActivity.this, chatInfo.message);
                    dismissMessage();
                }
            }

            @Override
            public void onFailed(String message) {
                // On failure this callback only closes the loading dialog and shows no message of
                // its own.
                dismissMessage();

            }
        });
    }

    /**
     * Loads the text saved under crop_txt into the input and moves the cursor to its end. An empty
     * stored value leaves the current input as it is, but the cursor still moves to the end.
     */
    private void restoreCropText() {
        if (inputEt == null) {
            return;
        }

        String cropText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropText)) {
            inputEt.setText(cropText);
        }

        // 设置光标
        int length = inputEt.getText().toString().length();
        if (length < 0) {
            length = 0;
        }
        inputEt.setSelection(length);
    }

    /**
     * Six preset tones with ids 0 to 5. Id 5 is the custom entry that onToneSelected handles
     * specially, so its id must stay 5.
     */
    private List<TextBean> buildToneList() {
        List<TextBean> toneList = new ArrayList<>();
        toneList.add(new TextBean(0, "正式得体", R.mipmap.ic_tone_zsdt, R.drawable.rect_tone_cfafcff_r7));
        toneList.add(new TextBean(1, "严肃庄重", R.mipmap.ic_tone_yszz, R.drawable.rect_tone_cf9fffa_r7));
        toneList.add(new TextBean(2, "有说服力", R.mipmap.ic_tone_ysfl, R.drawable.rect_tone_cfffcf7_r7));
        toneList.add(new TextBean(3, "情绪轻松", R.mipmap.ic_tone_qxqs, R.drawable.rect_tone_cfff9f9_r7));
        toneList.add(new TextBean(4, "激情热情", R.mipmap.ic_tone_jqrq, R.drawable.rect_tone_cfbfaff_r7));
        toneList.add(new TextBean(5, "自定义", R.mipmap.ic_tone_zdy, R.drawable.rect_tone_cfafcff_r7));
        return toneList;
    }

    /**
     * Shows the tone's title and icon. The title in toneTv is what requestChatDefault sends as the
     * tone condition.
     */
    private void applyTone(TextBean bean) {
        toneTv.setText(bean.title);
        toneIv.setBackgroundResource(bean.imgId);

    }

    /**
     * Closes the dialog and applies whatever is typed as a custom tone with id 5. An empty box
     * sets an empty title, which leads requestChatDefault to send no tone condition.
     */
    private void onCustomToneConfirm(EditText inputEt, BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();

        }
        applyTone(new TextBean(5, inputEt.getText().toString(), R.mipmap.ic_tone_zdy));


    }

    /**
     * Acts only when the message contains "illegalTexts", parsing it as JSON into IllegalBean. It
     * then replaces the input's text with a copy of inputText in which the words found are
     * coloured #FF3661.
     */
    private void highlightIllegal(final ChatInfo chatInfo) {
        if (!StringUtil.isEmpty(chatInfo.message)) {
            if (chatInfo.message.contains("illegalTexts")) {
                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                if (illegalTexts == null || illegalTexts.isEmpty()) {
                    return;
                }
                // 高亮违禁词
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(inputText);
                // Used as a template; setting the same span object again on a Spannable would move
                // it rather than add a second range.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
                int startIndex = 0;
                for (int i = 0, len = illegalTexts.size(); i < len; i++) {
                    String text = illegalTexts.get(i);
                    // Only the first occurrence of each word is looked up; a word not in the
                    // input is skipped. Each word gets its own copy of the span.
                    int found = inputText.indexOf(text);
                    if (found < 0) {
                        continue;
                    }
                    startIndex = found;
                    spannableStringBuilder.setSpan(CharacterStyle.wrap(colorSpan), startIndex, startIndex + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // startIndex is the position of the last word found, or 0 if no word matched.
                inputEt.setSelection(startIndex);
                inputEt.setMovementMethod(LinkMovementMethod.getInstance());
                inputEt.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Runs the same checks as the create branch in handleClick; isSecProduce only changes what
     * requestChatDefault sends as content.
     */
    private void startRewrite(boolean isSecProduce) {
        inputText = inputEt.getText().toString();
        if (StringUtil.isEmpty(inputText.trim())) {
            ToastUtil.showToast(this, "请输入文案!");
            return;
        }

        if (inputText.length() < MIN_TEXT_LENGTH) {
            // 提示不够则创作文案
            Utils.showTip(this, "文案过少，请确定改写还是创作文案!", "改写文案", "创作文案", new ItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        startActivity(new Intent(OriginalActivity.this, AICreateActivity.class));
                    }
                }
            });
            return;
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        Utils.writeRequestHelp(this, WRITE_REQUEST_TYPE, new StatusCallback() {
            @Override
            public void onSuccess(int type) {
                showLoading("创作中...");
                requestChatDefault(isSecProduce);
            }

            @Override
            public void onStatusChange(int status) {
                switch (status) {
                    case 3:
                        showToast(R.string.today_trial_procedure);
                        break;
                    case 5:
                        showToast(R.string.trial_procedure);
                        startActivity(new Intent(OriginalActivity.this, ChargeActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Builds the rewrite request for endpoint code 1008 with prompt id 215, the selected mode's
     * change type, the tone and the intensity label. Secondary creation sends the current result
     * text, while the scoring baseline inputText stays the input box snapshot.
     */
    private void requestChatDefault(boolean isSecProduce) {
        OriginalExtraInfo data = extraAdapter.getItem(selectedChangePos);
        ParamsInfos paramsInfos = new ParamsInfos();
        if (isSecProduce) {
            paramsInfos.content = resultTv.getText().toString();
        } else {
            paramsInfos.content = inputText;
        }

        String toneText = toneTv.getText().toString();
        paramsInfos.promptId = "215";
        // The tone is sent as a one-item conditions list; with no tone text, conditions is left
        // unset.
        if (!StringUtil.isEmpty(toneText)) {
            paramsInfos.conditions = new ArrayList<>();
            paramsInfos.conditions.add(toneText);
        }

        paramsInfos.changeType = String.valueOf(data.getChangeType());
        paramsInfos.isSecProduce = isSecProduce;
        // The label holds progress plus one, so the intensity runs from 1 to the bar's maximum
        // plus one; progress 4 sends 5.
        paramsInfos.intensity = Integer.parseInt(intensityTv.getText().toString());
        ApiRequester.requestChatDefault(this, "1008", new Gson().toJson(paramsInfos), 0, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                ChatInfo chatInfo = new Gson().fromJson(response, ChatInfo.class);
                // Handles the response the same way as requestCreate, except that arg1 is 1.
                if (chatInfo.code == 200) {
                    Message message = new Message();
                    message.what = 1000;
                    message.arg1 = 1;
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < chatInfo.data.results.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(chatInfo.data.results.get(i).replace("\n\n", ""));
                        } else {
                            stringBuilder.append(chatInfo.data.results.get(i));
                        }
                    }
                    message.obj = stringBuilder.toString();
                    handler.sendMessage(message);
                    highlightIllegal(chatInfo);
                } else if (chatInfo.code == 400) {
                    if (StringUtil.isEmpty(chatInfo.message)) {
                        chatInfo.message = "服务器错误，请修改后重试!";
                    }

                    if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
                        Message message = new Message();
                        message.what = 3000;
                        message.obj = paramsInfos.content;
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
                } else {
                    ToastUtil.showToast(OriginalActivity.this, chatInfo.message);
                    dismissMessage();
                }
            }

            @Override
            public void onFailed(String message) {
                dismissMessage();
            }
        });
    }

    /**
     * For each character of inputText, colours only the first occurrence of that character in the
     * result with #333333. Result characters that are absent from the input keep the view's
     * default colour. With input "ab" and result "bca", index 2 is coloured for 'a' and index 0
     * for 'b', and 'c' stays unstyled. A repeated input character colours the same first position
     * again.
     */
    private void highlightResult(String content) {
        // Appending "" turns a null content into the string "null" instead of throwing.
        String tempStr = content + "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tempStr);
        for (int i = 0, len = inputText.length(); i < len; i++) {
            String text = inputText.substring(i, i + 1);
            int startIndex = tempStr.indexOf(text);
            if (startIndex >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        compareTv.setMovementMethod(LinkMovementMethod.getInstance());
        compareTv.setText(spannableStringBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * 监听
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // 裁剪完成后调用
        if (event.type.equals("camera_sysc")) {
            // The subscription delivers on the main thread, so the input can be updated directly;
            // other event types on the refresh tag are ignored.
            restoreCropText();
        }
    }

    /**
     * Scores the share of result characters that do not appear anywhere in inputText. Every
     * occurrence of each input character is removed from the result, and the remaining length is
     * divided by the full length through Utils.div, passed 4, then multiplied by 100. Scores below
     * 50 get 15 added. A 10-character result with 3 characters left scores 30, which is raised to
     * 45 and formatted with pattern #.00.
     */
    private String computeOriginality(String text) {
        if (StringUtil.isEmpty(text)) {
            ToastUtil.showToast(this, "系统繁忙!!");
            // Empty text gives "0%" with a toast; the 1000 handler calls this only for non-empty
            // content.
            return "0%";
        } else {
            int totalLen = text.length();

            // 扣除
            for (int i = 0, len = inputText.length(); i < len; i++) {
                String txt = inputText.substring(i, i + 1);
                text = text.replace(txt, "");
            }

            int afterLen = text.length();
            float divValue = Utils.div(afterLen + "", totalLen + "", 4) * 100;
            if (divValue < 50) {
                // The addition happens before the string join because + is left-associative, so a
                // float of 30 becomes "45.0".
                String raisedScore = divValue + 15 + "";
                return Utils.setFormat("#.00", raisedScore) + "%";
            } else {
                return Utils.setFormat("#.00", divValue + "") + "%";
            }
        }
    }

    /**
     * Requests the reader options from endpoint code 1018 with content "reader", and parses the
     * response body directly as a JSON array of strings. Only success is handled.
     */
    private void loadReaders() {
        HashMap<String, String> param = new HashMap<>();
        param.put("content", EXTRA_READER);
        ApiRequester.requestChatDefault(this, "1018", GsonUtils.beanToJson(param), 0, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                readerList.clear();
                readerList.addAll(GsonUtils.jsonToList(response, String.class));
            }
        });
    }

    /**
     * Same endpoint and parsing, with content "style", filling styleList.
     */
    private void loadStyles() {
        HashMap<String, String> param = new HashMap<>();
        param.put("content", "style");
        ApiRequester.requestChatDefault(this, "1018", GsonUtils.beanToJson(param), 0, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                styleList.clear();
                styleList.addAll(GsonUtils.jsonToList(response, String.class));
            }
        });
    }

    /**
     * Same endpoint with content "articleType", parsed into ArticleTypeBean objects.
     */
    private void loadArticleTypes() {
        HashMap<String, String> param = new HashMap<>();
        param.put("content", EXTRA_ARTICLE_TYPE);
        ApiRequester.requestChatDefault(this, "1018", GsonUtils.beanToJson(param), 0, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                articleTypeList.clear();
                articleTypeList.addAll(GsonUtils.jsonToList(response, ArticleTypeBean.class));
            }
        });
    }

    /**
     * Builds the dialog once: a three-column grid of the preset tones, a close button, and an OK
     * button that applies the custom text. Later calls only show it again, so the context passed
     * on those calls is not used.
     */
    public void showToneDialog(Activity context) {
        if (toneDialog == null) {
            toneDialog = new BottomDialog.Builder<>(context);
            toneDialog.setContentView(R.layout.dialog_tone_selection).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle).setCancelable(true).setCanceledOnTouchOutside(true);
            TextView okView = (TextView) toneDialog.findViewById(R.id.ok_tv);
            // This inputEt is the dialog's custom-tone box and shadows the field of the same name.
            EditText inputEt = (EditText) toneDialog.findViewById(R.id.input_et);
            RecyclerView toneList = (RecyclerView) toneDialog.findViewById(R.id.recycler_view);
            ToneSelectRVAdapter toneAdapter = new ToneSelectRVAdapter();
            toneAdapter.丨I丨丨(buildToneList());
            toneAdapter.setOnItemClickListener((adapter, view, position) -> {
                onToneSelected(toneAdapter, inputEt, okView, adapter, view, position);
            });
            toneList.setLayoutManager(new GridLayoutManager(context, 3));
            toneList.setAdapter(toneAdapter);

            toneDialog.setOnClickListener(R.id.iv_close, (dialog, view) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.ok_tv, (dialog, view) -> {
                onCustomToneConfirm(inputEt, dialog, view);
            });
        }
        toneDialog.show();
    }

}
