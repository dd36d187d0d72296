/*
 * Collects a title and keywords for the first step of step-by-step writing, then asks the server
 * for a summary and passes it on to the host activity. onCreate reads the DocumentInfoBean
 * argument, whose subTitles and subKeyWords feed two example dialogs and whose title becomes the
 * topic. onCreateView binds the four buttons, and onActivityCreated attaches the keyword list.
 * Every button click goes through dispatchClick, which opens one of three lazily built bottom
 * dialogs or starts generation. Chosen keywords live in a static list shown by a static adapter,
 * so they are shared across instances until onDestroy clears them.
 */
package com.ixleno.aigwxz.xzui.fragment.stepwritefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.DataRsp;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.SubTitleAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.KeywordAdapter2;
import com.ixleno.aigwxz.ui.adapter.rv.StepTitleExampleAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.baseutils.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分步写作第一步：输入标题与关键词
 */
public class TypeFragment extends BaseFragment {

    /**
     * Used only as the log tag for keyword example taps.
     */
    private static final String TAG = TypeFragment.class.getSimpleName();
    /**
     * 已选择的关键词列表
     */
    private static List<String> selectedKeywords = new ArrayList<>();
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_BEAN = "bean";  // 定义 Bundle 的键
    private ClearEditText titleEdit;
    private View exampleTitleView;
    private View exampleKeywordView;
    private View keywordView;
    private View step1ToSummaryView;

    /**
     * The fragment's own chosen-keyword list; the dialogs declare local RecyclerViews of the same
     * name that do not touch this field.
     */
    private RecyclerView recyclerView;

    /**
     * 动态创建的标题范例弹窗
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> titleDialog;
    /**
     * 动态创建的关键词范例弹窗（多选）
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> keywordExampleDialog;
    /**
     * 动态创建的关键词添加弹窗
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> keywordDialog;

    /**
     * 已选关键词列表的适配器
     */
    private static KeywordAdapter2 selectedKeywordAdapter;
    /**
     * 子标题（标题范例弹窗）列表适配器
     */
    SubTitleAdapter subTitleAdapter;
    /**
     * 关键词范例列表适配器
     */
    StepTitleExampleAdapter keywordExampleAdapter;
    /**
     * Source of the example titles and keywords; the dialogs change the selected flags on these
     * objects in place.
     */
    private DocumentInfoBean bean;
    /**
     * Assigned by a cast in onActivityCreated, so the host must be a StepWriteActivity or that
     * cast throws ClassCastException.
     */
    private StepWriteActivity stepWriteActivity;
    /**
     * Taken from bean.title and sent as the second request condition.
     */
    private String topic;
    /**
     * Reused for every request: cleared and refilled as title, topic, keyword; the same list
     * object is also handed to the RefreshEvent.
     */
    List<String> conditions = new ArrayList<>();

    /**
     * 创建 TypeFragment 实例并传递 bean
     *
     * @param bean 传递到 Fragment 的 DocumentInfoBean 对象
     * @return 返回 TypeFragment 实例
     */
    public static TypeFragment newInstance(DocumentInfoBean bean) {
        // The bean travels as a Serializable argument, so the fragment gets it back in onCreate
        // after being recreated.
        TypeFragment fragment = new TypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each button wrapper sends the click to dispatchClick first and then records it with the
     * click-tracking helper.
     */
    private void onSummaryClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initKeywordList() {
        // The adapter is given the static list itself, so any add or remove on selectedKeywords
        // followed by notifyDataSetChanged shows at once.
        selectedKeywordAdapter = new KeywordAdapter2(getActivity());
        selectedKeywordAdapter.setData(selectedKeywords);
        selectedKeywordAdapter.setOnItemChildClickListener(R.id.iv_delete, (parent, childView, position) -> removeKeyword(parent, childView, position));
        recyclerView.setAdapter(selectedKeywordAdapter);
        // Four-column staggered grid, so short keywords pack several to a row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    }

    private void onExampleKeywordClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Single-select over bean.subTitles: tapping the selected item clears it and empties the
     * title, while tapping another selects it, copies its name into the title and clears every
     * other flag.
     */
    private void onSubTitleItemClick(RecyclerView parent, View view, int position) {
        for (DocumentInfoBean.SubTitle item : bean.subTitles) {
            // Reference comparison works because the adapter was given the very list
            // bean.subTitles in showTitleExampleDialog.
            if (item == subTitleAdapter.getItem(position)) {
                // 切换当前项的选中状态
                if (item.isSelected()) {
                    item.setSelected(false);
                    titleEdit.setText("");
                    titleEdit.setHint("请输入稿件标题，或从示例中选取");
                } else {
                    item.setSelected(true);
                    titleEdit.setText(item.getDictNameApp());
                }
            } else {
                // 单选：取消其他项的选中状态
                item.setSelected(false);
            }
            // Called inside the loop, so the dialog closes after any tap whenever subTitles is not
            // empty.
            if (titleDialog != null) {
                titleDialog.dismiss();
            }
        }
        subTitleAdapter.notifyDataSetChanged();  // 刷新UI

    }

    private void onExampleTitleClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshKeywordAdapter() {
        selectedKeywordAdapter.notifyDataSetChanged();
    }

    /**
     * Checks in order: blank after trimming shows a toast; exact duplicate shows a toast and
     * leaves the dialog open; otherwise adds the untrimmed text, clears the input and closes the
     * dialog. For example, " ai " is stored with its spaces and does not count as a duplicate of
     * "ai".
     */
    private void addKeyword(EditText editText, View v) {
        if (!StringUtil.isEmptyTrim(editText.getText().toString())) {
            if (!selectedKeywords.contains(editText.getText().toString())) {
                selectedKeywords.add(editText.getText().toString());
                selectedKeywordAdapter.notifyDataSetChanged();
                editText.setText("");
                keywordDialog.dismiss();
            } else {
                showToast("您输入的关键词已存在");
            }
        } else {
            showToast("您输入的内容为空");
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the matching example flag before removing, so the example dialog will not show the
     * keyword as checked; the name is read through getItem(position) before remove(position)
     * changes the indexes.
     */
    private void removeKeyword(RecyclerView parent, View view, int position) {

        for (DocumentInfoBean.SubKeyWord item : bean.subKeyWords) {
            if (item.getDictNameApp().equals(selectedKeywordAdapter.getItem(position))) {
                item.setSelected(false);
                // 关键词范例弹窗未打开过时适配器尚未创建
                if (keywordExampleAdapter != null) {
                    keywordExampleAdapter.notifyDataSetChanged();
                }
            }
        }
        // remove(int) removes by index, not by value.
        selectedKeywords.remove(position);
        selectedKeywordAdapter.notifyDataSetChanged();
    }

    /**
     * Built once and reused, so later openings keep the selection made earlier and the adapter
     * created here.
     */
    private void showTitleExampleDialog() {
        if (titleDialog == null) {
            titleDialog = new BottomDialog.Builder<>(getActivity());
            titleDialog.setContentView(R.layout.dialog_stepwrite_title_example_selection)
                    .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            ImageView iv_close = titleDialog.findViewById(R.id.iv_close);
            RecyclerView recyclerView = titleDialog.findViewById(R.id.recyclerView);
            iv_close.setOnClickListener(this::onTitleDialogCloseClick);
            subTitleAdapter = new SubTitleAdapter(getActivity());
            subTitleAdapter.setData(bean.subTitles);
            subTitleAdapter.setOnItemClickListener(this::onSubTitleItemClick);
            recyclerView.setAdapter(subTitleAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }
        titleDialog.show();

    }

    /**
     * Chooses the action by view id: three ids open dialogs, and the summary button runs its
     * checks in order (login, title, keywords) and stops at the first that fails.
     */
    private void dispatchClick(View v) {
        switch (v.getId()) {
            case R.id.tv_example_keyword:
                showKeywordExampleDialog();
                break;
            case R.id.tv_example_title:
                showTitleExampleDialog();
                break;
            case R.id.tv_keyword:
                showKeywordDialog();
                break;
            case R.id.tv_step_1_to_summary:
                // 检查用户是否已登录
                if (!UserSession.getInstance().isLoggedIn()) {
                    // The tip has two options; only the second, position 1, opens the login
                    // screen.
                    Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(getActivity());
                            }
                        }
                    });
                    break;
                }
                // 检查标题和关键词是否为空，并根据情况给出提示
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    showToast("请输入标题");
                    break;
                }
                if (selectedKeywords.isEmpty()) {
                    showToast("请输入或选择关键词");
                    break;
                }
                // 请求帮写功能，进行文本生成
                Utils.writeRequestHelp(requireActivity(), 1, new StatusCallback() {
                    @Override
                    public void onSuccess(int type) {
                        // 成功时生成摘要
                        generateSummary(titleEdit.getText().toString(), selectedKeywords.toString().replace("[", "").replace("]", ""));
                    }

                    @Override
                    public void onStatusChange(int errorType) {
                        switch (errorType) {
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(getActivity(), ChargeActivity.class));
                                break;
                        }
                    }
                });
                break;
        }
    }

    private void showKeywordDialog() {
        if (keywordDialog == null) {
            keywordDialog = new BottomDialog.Builder<>(getActivity());
            // Centered with animation style -1, unlike the two bottom-sheet dialogs.
            keywordDialog.setContentView(R.layout.dialog_stepwrite_keyword_add_input).setGravity(Gravity.CENTER).setAnimStyle(-1)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            EditText et_keyword = keywordDialog.findViewById(R.id.et_keyword);
            TextView tv_cancel = keywordDialog.findViewById(R.id.tv_cancel);
            TextView tv_confirm = keywordDialog.findViewById(R.id.tv_confirm);
            tv_cancel.setOnClickListener(this::onKeywordDialogCancel);
            // addKeyword closes the dialog only when the keyword is accepted, so invalid input
            // leaves it open for editing.
            tv_confirm.setOnClickListener(v -> {
                addKeyword(et_keyword, v);
            });

        }
        keywordDialog.show();

    }

    /**
     * Only flips the item's flag; selectedKeywords stays unchanged until the confirm button merges
     * the flags, which is why both log lines print the list as it was before.
     */
    private void onKeywordExampleItemClick(RecyclerView recyclerView, View view, int position) {
        DocumentInfoBean.SubKeyWord subKeyWord = keywordExampleAdapter.getItem(position);
        if (subKeyWord.isSelected()) {
            subKeyWord.setSelected(false);
            Log.d(TAG, "showKeywordExampleDialog: " + selectedKeywords.toString());
        } else {
            subKeyWord.setSelected(true);
            Log.d(TAG, "showKeywordExampleDialog: " + selectedKeywords.toString());
        }
        keywordExampleAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the views from the inflated layout and routes the four buttons to their wrapper
     * handlers.
     */
    private void bindViews(View view) {
        titleEdit = view.findViewById(R.id.et_title);
        recyclerView = view.findViewById(R.id.recyclerView);
        exampleTitleView = view.findViewById(R.id.tv_example_title);
        exampleKeywordView = view.findViewById(R.id.tv_example_keyword);
        keywordView = view.findViewById(R.id.tv_keyword);
        step1ToSummaryView = view.findViewById(R.id.tv_step_1_to_summary);
        exampleTitleView.setOnClickListener(this::onExampleTitleClick);
        exampleKeywordView.setOnClickListener(this::onExampleKeywordClick);
        keywordView.setOnClickListener(this::onKeywordClick);
        step1ToSummaryView.setOnClickListener(this::onSummaryClick);
    }

    private void showKeywordExampleDialog() {
        if (keywordExampleDialog == null) {
            keywordExampleDialog = new BottomDialog.Builder<>(getActivity());
            keywordExampleDialog.setContentView(R.layout.dialog_stepwrite_keyword_example_selection)
                    .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            ImageView iv_close = keywordExampleDialog.findViewById(R.id.iv_close);
            TextView tv_confirm = keywordExampleDialog.findViewById(R.id.tv_confirm);
            RecyclerView recyclerView = keywordExampleDialog.findViewById(R.id.recyclerView);
            iv_close.setOnClickListener(this::onKeywordExampleClose);
            keywordExampleAdapter = new StepTitleExampleAdapter(getActivity());
            keywordExampleAdapter.setData(bean.subKeyWords);
            keywordExampleAdapter.setOnItemClickListener(this::onKeywordExampleItemClick);
            recyclerView.setAdapter(keywordExampleAdapter);
            // Two-column grid of example keywords.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            tv_confirm.setOnClickListener(this::onKeywordExampleConfirm);
        }
        keywordExampleDialog.show();

        // Nothing to sync when there is no bean data or adapter data; the dialog is still shown.
        if (bean == null || bean.subKeyWords == null || keywordExampleAdapter == null || keywordExampleAdapter.getData() == null) {
            return;
        }

        // Every time the dialog opens, flags are reset from the current list, so toggles dropped
        // by closing without confirming are lost. For example, checking "A" and closing leaves "A"
        // unchecked on reopen unless it was already chosen.
        Set<String> selectedSet = new HashSet<>(selectedKeywords);
        for (DocumentInfoBean.SubKeyWord item : keywordExampleAdapter.getData()) {
            item.setSelected(selectedSet.contains(item.getDictNameApp()));
        }
        keywordExampleAdapter.notifyDataSetChanged();
    }

    private void onTitleDialogCloseClick(View v) {
        if (titleDialog != null) {
            titleDialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Merges the dialog's flags into the list. Example: list [x, A, B] with dialog words {A, B,
     * C}, where B and C are checked, loses A, keeps x and B and gains C, giving [x, B, C].
     * Keywords typed by hand that are not in the dialog are never removed.
     */
    private void onKeywordExampleConfirm(View v) {
        if (keywordExampleAdapter != null) {
            List<DocumentInfoBean.SubKeyWord> allKeywords = keywordExampleAdapter.getData();
            if (allKeywords == null) {
                GravityEngineAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 创建全局关键词集合
            Set<String> selectedKeywordsSet = new HashSet<>();
            Set<String> allKeywordsSet = new HashSet<>();
            // 收集所有关键词
            for (DocumentInfoBean.SubKeyWord kw : allKeywords) {
                String word = kw.getDictNameApp();
                // Entries without a name are ignored, so they are neither added nor removed.
                if (word == null) continue;
                allKeywordsSet.add(word);
                if (kw.isSelected()) selectedKeywordsSet.add(word);
            }
            // 删除当前弹窗中未选中的关键词
            selectedKeywords.removeIf(word ->
                    // 如果该词在当前弹窗中且未被选中
                    allKeywordsSet.contains(word) &&
                            !selectedKeywordsSet.contains(word)
            );
            // 仅添加未存在的选中关键词
            for (String word : selectedKeywordsSet) {
                if (!selectedKeywords.contains(word)) {
                    selectedKeywords.add(word);
                }
            }
        }
        // 刷新UI
        refreshKeywordAdapter();
        // Closes only if open, so running confirm with the dialog already closed is harmless.
        if (keywordExampleDialog != null && keywordExampleDialog.isShowing()) {
            keywordExampleDialog.dismiss();
        }

        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Closing leaves any typed text in the reused input field.
     */
    private void onKeywordDialogCancel(View v) {
        if (keywordDialog != null && keywordDialog.isShowing()) {
            keywordDialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Closes without merging, so unconfirmed toggles are reset at the next opening.
     */
    private void onKeywordExampleClose(View v) {
        if (keywordExampleDialog != null) {
            keywordExampleDialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onKeywordClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 清空已选择的关键词
     */
    public static void clearKeywords() {
        // Static, so it clears the list for every instance; it calls the static adapter, which
        // initKeywordList must already have created.
        selectedKeywords.clear();
        selectedKeywordAdapter.notifyDataSetChanged();
    }

    /**
     * 生成摘要
     *
     * @param title   摘要标题
     * @param keyWord 关键词
     */
    public void generateSummary(String title, String keyWord) {
        // Shows a progress message that each of the four callbacks below dismisses before doing
        // anything else.
        showMessageDialog("正在生成中...");
        conditions.clear();
        conditions.add(title);
        conditions.add(topic);
        conditions.add(keyWord);

        HashMap<String, Object> parms = new HashMap<>();
        parms.put("conditions", conditions);
        parms.put("content", "");
        // The prompt id and the "14033" code are passed to the request unchanged, and content is
        // left empty.
        parms.put("promptId", "223");
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14033", parms, new ResultListener() {
            @Override
            public void onListLoaded(String message, List<String> list) {
                dismissMessageDialog();
                showToast(message);
            }

            @Override
            public void onItem(String code, String message) {
                dismissMessageDialog();
                // This path shows the code, not the message, as the toast text.
                showToast(code);
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissMessageDialog();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                dismissMessageDialog();
                // The summary text comes from the parsed DataRsp's data field.
                DataRsp dataRsp = GsonUtils.jsonToBean(response, DataRsp.class);
                // Carries the summary, title, keywords, topic and conditions under the name
                // "refresh_summary" with index 1, posted on the "refresh" tag.
                RefreshEvent refreshEvent = new RefreshEvent("refresh_summary");
                refreshEvent.setIndex(1);
                refreshEvent.setStepWriteSummary(dataRsp.getData());
                refreshEvent.setStepWriteTitle(title);
                refreshEvent.setStepWriteKeyword(keyWord);
                refreshEvent.setStepWriteTopic(topic);
                refreshEvent.setCondition(conditions);
                RxBus.get().post("refresh", refreshEvent);
                stepWriteActivity.selectNextPage(0);
                // For non-VIP users the VIP status is reloaded after a generation.
                if (!VipManager.getInstance().isVip()) {
                    VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is needed later, in generateSummary's success path, to call selectNextPage.
        stepWriteActivity = (StepWriteActivity) getActivity();
        initKeywordList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so bus subscriptions last for the whole
        // fragment lifecycle.
        RxBus.get().register(this);
        // 获取传入的数据 bean
        if (getArguments() != null) {
            // Without arguments, both bean and topic stay null.
            bean = (DocumentInfoBean) getArguments().getSerializable(ARG_BEAN);
            topic = bean.title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Empties the shared static keyword list so the next instance starts with no keywords.
        clearKeywords();
    }
}
