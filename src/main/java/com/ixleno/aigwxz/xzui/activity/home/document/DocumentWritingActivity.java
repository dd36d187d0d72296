/*
 * Lets a signed-in user type or pick a writing request, choose a model and start a generation that
 * opens a result screen. initView binds the views, fills a two-column grid of fixed templates,
 * restores the saved instruction list from preferences and then loads models asynchronously.
 * fetchModels filters the models, and updateModelUi shows the chosen one. Clicks on the back,
 * paste, clear, start and collect controls all go through onViewClick, which branches on the view
 * id, and each wrapper then records the click with the tracking helper. Starting a generation
 * copies the input into inputText, which startFlowResult and the result handler read later, so
 * they depend on that copy having been taken first.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.chad.library.LliL.iiLlu4e2811LI.iu4e28;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.DataManager;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.ResultCallback;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.callback.TextCheckListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.SensitivityCheckUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivityV2;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.CollectInstructionAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ExampleAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ModelAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ModelTagAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DocumentWritingActivity extends BaseAILoadActivity {
    /**
     * Models left after the keyword filter in fetchModels. The field is null until the first
     * successful load, and while it is null or empty showModelDialog returns without opening.
     */
    private List<ModelBean> models;
    private ModelAdapter modelAdapter;
    private View backView;
    /**
     * Untrimmed copy of the input taken when generation starts. The handler, startFlowResult and
     * highlightIllegalTexts read this copy, not the live field.
     */
    private String inputText;
    private View pasteView;
    private View startCreateView;
    private ImageView modelIcon;
    /**
     * Built on the first showModelDialog call and reused afterwards, so its adapter and listeners
     * are set up only once.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> modelDialog;
    private View clearView;
    NestedScrollView scrollView;
    private View modelView;
    private TextView tipsText;
    private RecyclerView templateRecyclerView;
    /**
     * Model passed to the generation screen. It stays null until a load yields at least one model,
     * and startFlowResult passes it on without checking.
     */
    private ModelBean selectedModel;
    private RecyclerView collectRecyclerView;
    private View collectView;
    private View collectLayout;
    private ModelTagAdapter modelListAdapter;
    private ImageView collectIcon;
    private RecyclerView modelListView;
    private ChineseNumberEditText inputEdit;
    private ExampleAdapter templateAdapter;
    private TextView modelNameText;
    private CollectInstructionAdapter collectAdapter;
    private TextView emptyTipText;
    /**
     * Saved instructions, kept in step with the JSON string stored under the collect_instruction
     * preference key. initView replaces this list when that string is non-empty.
     */
    List<String> collectList = new ArrayList();
    /**
     * Toggled by the m_collect_ll control, which only switches it on when at least one instruction
     * is saved. It is reset when the list becomes empty and at the end of setup.
     */
    private boolean collectMode = false;
    // Handles results of the sensitivity check and the writing request, keyed by message code
    Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Once the activity is finishing, a late result opens no dialog or screen.
            if (DocumentWritingActivity.this.isFinishing()) {
                return false;
            }
            // Code 1000 carries the checked text. An empty string means the text was rejected;
            // otherwise the text is forwarded as the result, together with the inputText copy.
            if (msg.what == 1000) {
                String result = (String) msg.obj;
                DocumentWritingActivity.this.dismissLoading();
                if (StringUtil.isEmpty(result)) {
                    Utils.showTip(DocumentWritingActivity.this, "\u521b\u4f5c\u5185\u5bb9\u8fdd\u89c4\uff0c\u8bf7\u91cd\u8bd5!", "\u53d6\u6d88", "\u77e5\u9053\u4e86", null);
                } else {
                    Intent intent = new Intent(DocumentWritingActivity.this, WritingResultActivity.class);
                    intent.putExtra("resultStr", result);
                    intent.putExtra("inputStr", DocumentWritingActivity.this.inputText);
                    DocumentWritingActivity.this.startActivity(intent);
                }
            } else if (msg.what == 2000) {
                // Codes 2000 and 2500 both show a tip and close the loading indicator. Only 2500
                // shows the message text it carries.
                Utils.showTip(DocumentWritingActivity.this, "\u68c0\u6d4b\u5230\u654f\u611f\u8bcd\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165!", "\u53d6\u6d88", "\u77e5\u9053\u4e86", null);
                DocumentWritingActivity.this.dismissLoading();
            } else if (msg.what == 2500) {
                String errorMsg = (String) msg.obj;
                Utils.showTip(DocumentWritingActivity.this, errorMsg, "\u53d6\u6d88", "\u77e5\u9053\u4e86", null);
                DocumentWritingActivity.this.dismissLoading();
            } else if (msg.what == 3000) {
                // Code 3000 carries the offending text. Text over 15 characters is shortened to
                // its first six and last six characters: a 20-character string shows characters
                // 0–5, an ellipsis, then characters 14–19. This branch leaves the loading
                // indicator as it is.
                String rejectedText = (String) msg.obj;
                if (rejectedText.length() > 15) {
                    Utils.showTip(DocumentWritingActivity.this, "'" + rejectedText.substring(0, 6) + "..." + rejectedText.substring(rejectedText.length() - 6, rejectedText.length()) + "'\u4ee5\u4e0a\u5185\u5bb9\u542b\u6709\u8fdd\u89c4\uff0c\u8bf7\u4fee\u6539\u540e\u91cd\u8bd5!", "\u53d6\u6d88", "\u77e5\u9053\u4e86", null);
                } else {
                    Utils.showTip(DocumentWritingActivity.this, "'" + rejectedText + "'\u4ee5\u4e0a\u5185\u5bb9\u542b\u6709\u8fdd\u89c4\uff0c\u8bf7\u4fee\u6539\u540e\u91cd\u8bd5!", "\u53d6\u6d88", "\u77e5\u9053\u4e86", null);
                }
            } else if (msg.what == 4000) {
                // Code 4000 carries text to check. The callback reports by sending a 1000 message
                // back through this same handler. Check types 1 and 2 become an empty result, and
                // any other type passes this message's text through unchanged.
                final String inputText = (String) msg.obj;
                SensitivityCheckUtils.sensitivityCheck(DocumentWritingActivity.this, inputText, new TextCheckListener() {
                    @Override
                    public void checkText(int checkType, List<String> illegalList, String textRepaired) {
                        String inputData = checkType == 1 || checkType == 2 ? "" : inputText;
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = inputData;
                        DocumentWritingActivity.this.resultHandler.sendMessage(message);
                    }
                });
            } else if (msg.what == 5000) {
                // Code 5000 only shows a toast; the loading indicator is not dismissed here.
                ToastUtil.showToast(DocumentWritingActivity.this, "检测失败,请重试或者联系客服");
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_writing;
    }

    /**
     * Like the other click wrappers, this sends the view to onViewClick first and tracks the click
     * afterwards.
     */
    private void onCollectLayoutClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The model selector opens the bottom sheet directly instead of going through onViewClick.
     */
    private void onModelViewClick(View v) {
        showModelDialog(this);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Takes the current model from the dialog adapter once the dialog exists, otherwise the first
     * loaded model, then shows that model's mode tags, icon and plate name. It does nothing until
     * both header views are bound, and it leaves the header unchanged if no model is available.
     */
    private void updateModelUi() {
        if (this.modelNameText != null && this.modelIcon != null) {
            if (this.modelAdapter != null) {
                this.selectedModel = this.modelAdapter.getSelectedModel();
            } else {
                if (this.models != null && !this.models.isEmpty()) {
                    this.selectedModel = this.models.get(0);
                }
            }
            // The tag adapter is created once. Later calls reattach it and replace its list with
            // the newly selected model's modes.
            if (this.modelListAdapter == null) {
                this.modelListAdapter = new ModelTagAdapter();
                this.modelListAdapter.setOnItemClickListener((adapter, view, position) -> onModelListItemClick(adapter, view, position));
            }
            this.modelListView.setAdapter(this.modelListAdapter);
            if (this.selectedModel != null) {
                this.modelListAdapter.setList(this.selectedModel.getMode());
            }
            if (this.selectedModel != null) {
                Glide.with(this).load(this.selectedModel.getIconUrl()).into(this.modelIcon);
                this.modelNameText.setText(this.selectedModel.getPlateName());
            }
        }
    }

    private void onPasteClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Item click in the dialog: marks the row, refreshes the header from the adapter's selection,
     * then closes the sheet.
     */
    private void onModelItemSelected(iu4e28 adapter, View view, int position) {
        this.modelAdapter.setSelectedPosition(position);
        updateModelUi();
        this.modelDialog.dismiss();
    }

    private void onCollectViewClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Toggles the tag at the tapped position inside the tag adapter; the selected model stays the
     * same.
     */
    private void onModelListItemClick(iu4e28 adapter, View view, int position) {
        this.modelListAdapter.toggleSelection(position);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private void showModelDialog(Activity activity) {
        // Before models load, or when the filter leaves none, tapping the model selector does
        // nothing.
        if (this.models == null || this.models.isEmpty()) {
            return;
        }
        if (this.modelDialog == null) {
            this.modelDialog = new BottomDialog.Builder<>(activity);
            // Per these flags, the sheet closes on an outside touch or the close icon but is not
            // cancelable.
            this.modelDialog.setLayout(R.layout.dialog_select_model).setGravity(Gravity.BOTTOM).setAnimation(R.style.BottomAnimStyle).setCancelable(false).setCanceledOnTouchOutside(true);
            RecyclerView rvModel = (RecyclerView) this.modelDialog.findViewById(R.id.m_model_rv);
            // The adapter receives the model list only here. fetchModels assigns a new list object
            // on each load, so a later load is not picked up by a dialog that is already built.
            this.modelAdapter = new ModelAdapter();
            this.modelAdapter.setList(this.models);
            this.modelAdapter.setOnItemClickListener((adapter, view, position) -> onModelItemSelected(adapter, view, position));
            // Both selection paths, the row click and the adapter's own select listener, end in
            // the same steps: set the position, refresh the header, dismiss the sheet.
            this.modelAdapter.setOnModelSelectListener(position -> onModelDialogSelect(position));
            rvModel.setAdapter(this.modelAdapter);
            // Models appear in two columns. Removing the item animator means rows redraw without
            // change animations when the selection moves.
            rvModel.setLayoutManager(new GridLayoutManager(this, 2));
            rvModel.setItemAnimator(null);
            this.modelDialog.setChildClickListener(R.id.iv_close, (dialog, v) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        } else {
            // Reopening redraws the rows so the selection marks match the adapter's current state.
            if (this.modelAdapter != null) {
                this.modelAdapter.notifyDataSetChanged();
            }
        }
        this.modelDialog.show();
    }

    /**
     * Same steps as onModelItemSelected, reached through the adapter's select listener.
     */
    private void onModelDialogSelect(int position) {
        this.modelAdapter.setSelectedPosition(position);
        updateModelUi();
        this.modelDialog.dismiss();
    }

    private void onStartCreateClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads models asynchronously. A null result is ignored and a failure is shown as a message;
     * in both cases any models already held stay in place.
     */
    private void fetchModels() {
        DataManager.getInstance().loadModels(new ResultCallback<List<ModelBean>>() {
            @Override
            public void onSuccess(List<ModelBean> loadedModels) {
                if (loadedModels == null) {
                    return;
                }
                // A fresh list is built on each successful load, so models from an earlier load
                // are dropped.
                DocumentWritingActivity.this.models = new ArrayList();
                List<String> list = RemoteConfig.getInstance().getModelList();
                // Skip models whose plate name contains one of the configured keywords
                for (ModelBean model : loadedModels) {
                    boolean contains = false;
                    Iterator<String> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String keyword = it.next();
                        // Keywords are trimmed before the substring test, so a configured " ab "
                        // removes a model named "Xabc". Models with a null plate name are always
                        // kept.
                        if (model.getPlateName() != null && model.getPlateName().contains(keyword.trim())) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        DocumentWritingActivity.this.models.add(model);
                    }
                }
                // Selection flags are cleared so no row starts marked. Until the dialog is built,
                // updateModelUi falls back to the first model.
                for (int i = 0; i < DocumentWritingActivity.this.models.size(); i++) {
                    DocumentWritingActivity.this.models.get(i).setSelected(false);
                }
                DocumentWritingActivity.this.updateModelUi();
            }

            @Override
            public void onFailed(String msg) {
                DocumentWritingActivity.this.showMessage(msg);
            }
        });
    }

    /**
     * Central dispatcher for the wrapped click handlers; an id not listed here does nothing.
     */
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                // Collecting requires a login. Button index 1 of the tip opens the login flow.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "\u60a8\u5c1a\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55!", "\u53d6\u6d88", "\u767b\u5f55", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                Utils.goLogin(DocumentWritingActivity.this);
                            }
                        }
                    });
                    return;
                }
                // The trimmed text is stored, and an exact match with any saved entry blocks a
                // duplicate.
                String input = this.inputEdit.getText().toString().trim();
                if (StringUtil.isEmpty(input)) {
                    showMessage("\u5f53\u524d\u8f93\u5165\u6846\u4e3a\u7a7a\uff0c\u8bf7\u5148\u8f93\u5165\u6709\u6548\u6307\u4ee4");
                    return;
                }
                boolean isExist = false;
                for (int i = 0; i < this.collectList.size(); i++) {
                    if (input.equals(this.collectList.get(i))) {
                        showMessage("\u8be5\u6307\u4ee4\u5df2\u6536\u85cf\uff0c\u8bf7\u6362\u4e00\u4e2a");
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    this.collectList.add(input);
                    // The whole list is rewritten as JSON on each add, keeping the preference
                    // equal to collectList.
                    SPUtils.put("collect_instruction", GsonUtils.beanToJson(this.collectList));
                    this.collectIcon.setImageResource(R.mipmap.icon_gwxz_collected);
                    this.collectAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.m_collect_ll:
                // A tap switches collectMode off when it is on. It only switches on if at least
                // one instruction is saved.
                if (this.collectMode) {
                    this.collectMode = false;
                    return;
                } else if (this.collectList.size() < 1) {
                    showMessage("\u6536\u85cf\u5217\u8868\u4e3a\u7a7a\uff0c\u8bf7\u5148\u6536\u85cf\u6307\u4ee4");
                    return;
                } else {
                    this.collectMode = true;
                    return;
                }
            case R.id.tv_clear:
                // Clearing asks for confirmation first, and only index 1 clears the field. Setting
                // empty text also fires the text watcher, which resets the collect icon.
                Utils.showTip(this, "\u662f\u5426\u8981\u6e05\u7a7a\u6587\u672c\uff1f", "\u53d6\u6d88", "\u6e05\u7a7a", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            DocumentWritingActivity.this.inputEdit.setHint("\u8f93\u5165\u6587\u7ae0\u6807\u9898\u6216\u8981\u6c42\u3001\u6307\u4ee4\uff0c\u4e3a\u60a8\u751f\u6210\u6587\u7ae0");
                            DocumentWritingActivity.this.inputEdit.setText("");
                        }
                    }
                });
                return;
            case R.id.tv_paste:
                // Reads the clipboard through the helper, then takes the helper's stored text. An
                // empty result leaves the input untouched.
                ClipboardHelper.getInstance(this).readClipboardWithPermission(this);
                if (!StringUtil.isEmpty(ClipboardHelper.getInstance(this).getPastedText())) {
                    this.inputEdit.setText(ClipboardHelper.getInstance(this).getPastedText());
                    return;
                }
                return;
            case R.id.tv_start_create:
                // The copy is stored untrimmed, but the emptiness check trims it, so input made
                // only of whitespace is refused before the login check.
                this.inputText = this.inputEdit.getText().toString();
                if (StringUtil.isEmpty(this.inputText.trim())) {
                    ToastUtil.showToast(this, "请输入您的文章需求!");
                    return;
                } else if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "\u60a8\u5c1a\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55!", "\u53d6\u6d88", "\u767b\u5f55", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                Utils.goLogin(DocumentWritingActivity.this);
                            }
                        }
                    });
                    return;
                } else {
                    // Quota check with argument 1. On success the generation screen opens; status
                    // type 3 shows one toast, and type 5 shows another and opens ChargeActivity.
                    // Other status types are ignored here.
                    Utils.writeRequestHelp(this, 1, new StatusCallback() {
                        @Override
                        public void onSuccess(int currentTimes) {
                            DocumentWritingActivity.this.startFlowResult();
                        }

                        @Override
                        public void onStatusChange(int type) {
                            if (type == 3) {
                                DocumentWritingActivity.this.showToast(R.string.today_trial_procedure);
                            } else if (type == 5) {
                                DocumentWritingActivity.this.showToast(R.string.trial_procedure);
                                DocumentWritingActivity.this.startActivity(new Intent(DocumentWritingActivity.this, ChargeActivity.class));
                            }
                        }
                    });
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Clears focus and scrolls to the top so the filled field is in view, replaces the input with
     * the template's content and puts the cursor at the end.
     */
    private void onTemplateItemClick(RecyclerView parent, View view, int position) {
        this.inputEdit.clearFocus();
        this.scrollView.scrollTo(0, 0);
        this.inputEdit.setText(this.templateAdapter.getItem(position).content);
        this.inputEdit.setSelection(this.inputEdit.getText().length());
    }

    private void onClearClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        onViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Parses the message as an IllegalBean only when the message contains the illegalTexts key. It
     * then rebuilds inputText with each listed term coloured and shows the result in the input;
     * with no terms listed, the input is left alone.
     */
    private void highlightIllegalTexts(ChatInfo chatInfo) {
        if (!StringUtil.isEmpty(chatInfo.message) && chatInfo.message.contains("illegalTexts")) {
            IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
            List<String> illegalTexts = illegalBean.getIllegalTexts();
            if (illegalTexts == null || illegalTexts.isEmpty()) {
                return;
            }
            SpannableStringBuilder spannableString = new SpannableStringBuilder(this.inputText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            // Ends as the start of the last term found in list order, not the furthest position;
            // it stays 0 if nothing matched.
            int lastFoundPos = 0;
            int size = illegalTexts.size();
            for (int i = 0; i < size; i++) {
                String targetText = illegalTexts.get(i);
                // indexOf finds only the first occurrence of each term in the inputText snapshot;
                // a term not in it is skipped. Each term gets its own copy of the span.
                int startPos = this.inputText.indexOf(targetText);
                if (startPos < 0) {
                    continue;
                }
                lastFoundPos = startPos;
                // SPAN_EXCLUSIVE_EXCLUSIVE means text typed at either edge of a highlighted term
                // is not coloured.
                spannableString.setSpan(CharacterStyle.wrap(colorSpan), startPos, startPos + targetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.inputEdit.setSelection(lastFoundPos);
            this.inputEdit.setMovementMethod(LinkMovementMethod.getInstance());
            // Replacing the text also fires the text watcher, which checks the collect icon
            // against the string form of the coloured text.
            this.inputEdit.setText(spannableString);
        }
    }

    /**
     * Same steps as a template click, but the input is filled with a saved instruction.
     */
    private void onCollectItemClick(RecyclerView parent, View view, int position) {
        this.inputEdit.clearFocus();
        this.scrollView.scrollTo(0, 0);
        this.inputEdit.setText(this.collectAdapter.getItem(position));
        this.inputEdit.setSelection(this.inputEdit.getText().length());
    }

    /**
     * Sends the inputText copy and the selected model to the shared flow result screen with the
     * fixed code 1012. The model may be null if no models have loaded.
     */
    private void startFlowResult() {
        ParamsInfos params = new ParamsInfos();
        params.content = this.inputText;
        FlowResultShowActivityV2.startWithModel(this, "1012", params, this.selectedModel);
    }

    /**
     * Finds every view from the decor view and attaches the click wrappers. Later setup reads
     * these fields, so this must run first.
     */
    private void bindViews(View rootView) {
        this.scrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        this.modelListView = (RecyclerView) rootView.findViewById(R.id.rvModList);
        this.inputEdit = (ChineseNumberEditText) rootView.findViewById(R.id.et_input);
        this.templateRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        this.collectIcon = (ImageView) rootView.findViewById(R.id.iv_collect);
        this.collectRecyclerView = (RecyclerView) rootView.findViewById(R.id.collect_recycler_view);
        this.backView = rootView.findViewById(R.id.iv_back);
        this.pasteView = rootView.findViewById(R.id.tv_paste);
        this.clearView = rootView.findViewById(R.id.tv_clear);
        this.startCreateView = rootView.findViewById(R.id.tv_start_create);
        this.collectLayout = rootView.findViewById(R.id.ll_collect);
        this.collectView = rootView.findViewById(R.id.m_collect_ll);
        this.modelView = rootView.findViewById(R.id.m_model_ll);
        this.modelIcon = (ImageView) rootView.findViewById(R.id.m_model_iv);
        this.modelNameText = (TextView) rootView.findViewById(R.id.m_model_tv);
        this.modelView.setOnClickListener(view -> onModelViewClick(view));
        this.backView.setOnClickListener(view -> onBackClick(view));
        this.pasteView.setOnClickListener(view -> onPasteClick(view));
        this.clearView.setOnClickListener(view -> onClearClick(view));
        this.startCreateView.setOnClickListener(view -> onStartCreateClick(view));
        this.collectLayout.setOnClickListener(view -> onCollectLayoutClick(view));
        this.collectView.setOnClickListener(view -> onCollectViewClick(view));
    }

    /**
     * Fixed sample requests shown as tappable templates; tapping one fills the input with its
     * content.
     */
    private List<TextBean> buildTemplates() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean("工作汇报", "关于优化部门内部审批流程的请示与汇报，1000字左右。"));
        list.add(new TextBean("演讲文案", "撰写一份以“创新与匠心：我们的立身之本”为主题在行业技术论坛上的演讲稿，1000字左右"));
        list.add(new TextBean("通知公告", "《关于启用新办公自动化系统的通知》，1200字左右。"));
        return list;
    }

    @Override
    protected void initView() {
        // Views are bound before any other step reads them.
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();
        // The tips line is shown only for the "oppo" channel.
        if (AppConstants2.appChannel.equals("oppo")) {
            this.tipsText.setVisibility(View.VISIBLE);
        } else {
            this.tipsText.setVisibility(View.GONE);
        }
        this.templateAdapter = new ExampleAdapter(this);
        this.templateAdapter.setData(buildTemplates());
        this.templateAdapter.setOnItemClickListener((recyclerView, view, position) -> onTemplateItemClick(recyclerView, view, position));
        this.templateRecyclerView.setAdapter(this.templateAdapter);
        this.templateRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The input extra fills the field before the text watcher is attached, so the collect icon
        // is not updated for this text.
        if (getIntent().getStringExtra("input") != null) {
            this.inputEdit.setText(getIntent().getStringExtra("input"));
        }
        // Saved instructions are restored before the adapter is created, so the adapter is given
        // the restored list.
        String instruction = (String) SPUtils.get("collect_instruction", "");
        if (!StringUtil.isEmpty(instruction)) {
            this.collectList = GsonUtils.jsonToList(instruction, String.class);
        }
        this.collectAdapter = new CollectInstructionAdapter(this);
        this.collectAdapter.setData(this.collectList);
        this.collectAdapter.setOnItemClickListener((recyclerView, view, position) -> onCollectItemClick(recyclerView, view, position));
        // Removal is bounds-checked. If the deleted entry equals the current input, the icon
        // reverts; then the preference is rewritten, the list is redrawn, and collectMode ends
        // once the list is empty.
        this.collectAdapter.setOnItemChildClickListener(R.id.iv_delete, new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onItemChildClick(RecyclerView parent, View view, int position) {
                if (position >= 0 && position < DocumentWritingActivity.this.collectList.size()) {
                    String text = DocumentWritingActivity.this.collectList.get(position);
                    if (text.equals(Objects.requireNonNull(DocumentWritingActivity.this.inputEdit.getText()).toString())) {
                        DocumentWritingActivity.this.collectIcon.setImageResource(R.mipmap.icon_gwxz_uncollected);
                    }
                    DocumentWritingActivity.this.collectList.remove(position);
                    SPUtils.put("collect_instruction", GsonUtils.beanToJson(DocumentWritingActivity.this.collectList));
                    DocumentWritingActivity.this.collectAdapter.notifyDataSetChanged();
                    if (DocumentWritingActivity.this.collectList.size() < 1) {
                        DocumentWritingActivity.this.collectMode = false;
                    }
                }
            }
        });
        this.collectRecyclerView.setAdapter(this.collectAdapter);
        this.collectMode = false;
        // onTextChanged resets the icon when the text is empty. afterTextChanged then sets the
        // icon from an exact match of the whole untrimmed text against collectList.
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.length() < 1) {
                    DocumentWritingActivity.this.collectIcon.setImageResource(R.mipmap.icon_gwxz_uncollected);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                boolean exist = DocumentWritingActivity.this.collectList.contains(text);
                DocumentWritingActivity.this.collectIcon.setImageResource(exist ? R.mipmap.icon_gwxz_collected : R.mipmap.icon_gwxz_uncollected);
            }
        });
        // Model loading starts last, after the header views that updateModelUi needs are bound.
        fetchModels();
    }
}
