/*
 * Collects a title, a word count and four more parameters for a step-by-step writing flow, asks
 * the chat API for a summary, and hands the result to the hosting StepWriteActivity. Example
 * titles come from docInfo.paramList.get(0). Picking one in the bottom dialog fills in the title,
 * sets the word count to 800 and copies the entries at the same index from paramList lists 1 to 4.
 * The summary button checks login, a non-empty title and a non-empty word count, then
 * Utils.writeRequestHelp. Only that helper's onSuccess starts generateSummary, whose result is
 * posted on RxBus as a RefreshEvent.
 */
package com.ixleno.aigwxz.xzui.fragment.newstepwritefragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.SubTitleAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.baseutils.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperienceTypeFragment extends BaseFragment {

    private static final String ARG_BEAN = "bean";

    private static final String TAG = ExperienceTypeFragment.class.getSimpleName();

    /**
     * Taken from the arguments in onCreate; setupTitleWatcher and fillExampleValues read its
     * paramList without a null check, so it must be set.
     */
    private DocumentInfoBean docInfo;

    private StepWriteActivity stepWriteActivity;

    private ChineseNumberEditText wordCountEdit;            //生成的字数
    private ClearEditText titleEdit;
    private ChineseNumberEditText paramEdit2;
    private ChineseNumberEditText paramEdit3;
    private ChineseNumberEditText paramEdit4;
    private ChineseNumberEditText paramEdit5;

    private View exampleTitleView;                          //示例
    private View stepSummaryView;                           //生成摘要
    /**
     * Built lazily the first time the example dialog opens and reused after that.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> exampleDialog;

    SubTitleAdapter subTitleAdapter;
    /**
     * Cleared and refilled on each generateSummary call, and this same field instance is passed to
     * the RefreshEvent.
     */
    List<String> conditions = new ArrayList<String>();

    /**
     * DocumentInfoBean travels through the Bundle with putSerializable, so it has to be
     * Serializable.
     */
    public static ExperienceTypeFragment newInstance(DocumentInfoBean bean) {
        ExperienceTypeFragment fragment = new ExperienceTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy, so the fragment stays on the bus for its
        // whole lifetime.
        RxBus.get().register(this);

        if (getArguments() != null) {
            docInfo = (DocumentInfoBean) getArguments().getSerializable(ARG_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experience_type, container, false);
        bindViews(view);
        return view;
    }

    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_example_title) {
            showExampleDialog();
        } else if (id == R.id.tv_step_1_to_summary) {
            // Not logged in: a tip dialog offers cancel or login, and the request is abandoned
            // either way.
            if (UserSession.getInstance().isLoggedIn() == false) {
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, labelled login, which opens the login
                        // screen.
                        if (position == 1) {
                            Utils.goLogin(getActivity());
                        }
                    }
                });
                return;
            }
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                showToast("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(wordCountEdit.getText().toString().trim())) {
                showToast("请输入字数");
                return;
            }

            // Only onSuccess moves on to generation; status 3 shows a toast, status 5 also opens
            // ChargeActivity, and any other status does nothing here.
            Utils.writeRequestHelp(requireActivity(), 1, new StatusCallback() {
                @Override
                public void onStatusChange(int status) {
                    if (status == 3) {
                        showToast(R.string.today_trial_procedure);

                    } else if (status == 5) {
                        showToast(R.string.trial_procedure);
                        startActivity(new Intent(getActivity(), ChargeActivity.class));
                    }
                }

                @Override
                public void onSuccess(int consumeCount) {
                    // Reads the fields when the callback fires, so edits made while the check runs
                    // are included.
                    generateSummary(titleEdit.getText().toString(), paramEdit2.getText().toString(),
                            paramEdit3.getText().toString(), paramEdit4.getText().toString(), paramEdit5.getText().toString());
                }
            });
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity has to be a StepWriteActivity or this cast throws; generateSummary
        // later calls selectNextPage on it.
        stepWriteActivity = (StepWriteActivity) getActivity();
        // Runs here, after onCreateView has bound wordCountEdit, because it attaches a watcher to
        // that field.
        setupTitleWatcher();
    }

    /**
     * Dispatch goes through onViewClick, which chooses its action by view id, and the click is
     * then reported to GravityEngineAutoTrackHelper.
     */
    private void onStepSummaryClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindViews(View view) {
        titleEdit = view.findViewById(R.id.et_title);
        wordCountEdit = view.findViewById(R.id.et_num);
        paramEdit2 = view.findViewById(R.id.et_2);
        paramEdit3 = view.findViewById(R.id.et_3);
        paramEdit4 = view.findViewById(R.id.et_4);
        paramEdit5 = view.findViewById(R.id.et_5);

        exampleTitleView = view.findViewById(R.id.tv_example_title);
        stepSummaryView = view.findViewById(R.id.tv_step_1_to_summary);
        exampleTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExampleTitleClick(v);
            }
        });
        stepSummaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStepSummaryClick(v);
            }
        });
    }


    private void onExampleTitleClick(View view) {
        onViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void showExampleDialog() {
        // The dialog, its close button and its list are wired once; later calls only show it
        // again.
        if (exampleDialog == null) {
            exampleDialog = new BottomDialog.Builder<>(getActivity());

            int layoutResId = R.layout.dialog_stepwrite_title_example_selection;
            int gravity = Gravity.BOTTOM;
            int animResId = R.style.BottomAnimStyle;
            boolean touchCancel = true;
            boolean cancelable = true;

            exampleDialog.setContentView(layoutResId)
                    .setGravity(gravity)
                    .setAnimStyle(animResId)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(touchCancel);

            ImageView ivClose = exampleDialog.findViewById(R.id.iv_close);
            RecyclerView recyclerView = exampleDialog.findViewById(R.id.recyclerView);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDialogCloseClick(view);
                }
            });
            subTitleAdapter = new SubTitleAdapter(getActivity());
            // The adapter gets the subTitles instance, so the selection flags set in
            // onExampleItemClick show up after notifyDataSetChanged.
            subTitleAdapter.setData(subTitles);
            subTitleAdapter.setOnItemClickListener((parent, view, position) -> onExampleItemClick(parent, view, position));
            recyclerView.setAdapter(subTitleAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
        exampleDialog.show();
    }

    private void onDialogCloseClick(View view) {
        if (exampleDialog != null) exampleDialog.dismiss();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Matching is by reference against the tapped adapter item. Tapping a selected example clears
     * the title; tapping another selects it, fills the fields and deselects the rest.
     */
    private void onExampleItemClick(RecyclerView parent, View view, int position) {
        for (DocumentInfoBean.SubTitle subTitle : subTitles) {
            if (subTitle == subTitleAdapter.getItem(position)) {
                if (subTitle.isSelected()) {
                    subTitle.setSelected(false);
                    titleEdit.setText("");
                    titleEdit.setHint("请输入心得体会涉及的主题，或从示例中选取");
                } else {
                    subTitle.setSelected(true);
                    titleEdit.setText(subTitle.getDictNameApp());
                    fillExampleValues(position);
                }
            } else {
                subTitle.setSelected(false);
            }
            // Runs inside the loop, so the dialog is closed after any tap on an item.
            if (exampleDialog != null) exampleDialog.dismiss();
        }
        subTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Relies on every list in paramList being indexed the same way as the example titles. Example:
     * position 2 fills paramEdit2 from paramList.get(1).get(2) and paramEdit5 from
     * paramList.get(4).get(2).
     */
    private void fillExampleValues(int position) {
        wordCountEdit.setText("800");
        paramEdit2.setText(docInfo.paramList.get(1).get(position));
        paramEdit3.setText(docInfo.paramList.get(2).get(position));
        paramEdit4.setText(docInfo.paramList.get(3).get(position));
        paramEdit5.setText(docInfo.paramList.get(4).get(position));
    }

    /**
     * Filled from paramList.get(0) in setupTitleWatcher, so the index of each entry matches the
     * position used in fillExampleValues.
     */
    List<DocumentInfoBean.SubTitle> subTitles = new ArrayList<>();

    private void setupTitleWatcher() {
        List<String> exampleTitles = docInfo.paramList.get(0);
        for (String exampleTitle : exampleTitles) {
            // Each example title becomes an unselected SubTitle, in list order.
            subTitles.add(new DocumentInfoBean.SubTitle("", "", exampleTitle, false));
        }

        // 字数上限为 1000
        wordCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.d("onTextChanged==" + s);
                try {
                    // Example: typing "1200" parses to 1200, which is above 1000, so the text
                    // becomes "1000" and the cursor moves to the end. That setText fires this
                    // watcher again, but 1000 is not greater than 1000, so it stops there.
                    if (Integer.parseInt(s.toString()) > 1000) {
                        wordCountEdit.setText(1000 + "");
                        wordCountEdit.setSelection(wordCountEdit.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交输入条件并生成摘要
     */
    public void generateSummary(String title, String param2, String param3, String param4, String param5) {
        // The progress dialog is dismissed in both the failure and the success callback.
        showMessageDialog("正在生成中...");
        conditions.clear();
        conditions.add(title);
        conditions.add(param2);
        conditions.add(param3);
        conditions.add(param4);
        conditions.add(param5);
        // Request body holds the five conditions in field order, an empty content and the fixed
        // promptId; "1033" is sent as a separate argument.
        Map<String, Object> requestBody = new HashMap<String, Object>();
        requestBody.put("conditions", conditions);
        requestBody.put("content", "");
        requestBody.put("promptId", "11263");
        ApiRequester.requestChatDefault(getActivity(), "1033", new Gson().toJson(requestBody), 0, new TextCallback() {
            @Override
            public void onFailed(String code) {
                showToast(code);
                dismissMessageDialog();
                // Failures come back as a message string. Only the exhausted-uses message, and
                // only when VipManager reports no free chance, leads to the charge screen.
                if ("次数已用完".equals(code)) {
                    if (!VipManager.getInstance().hasFreeChance()) {
                        startActivity(new Intent(requireContext(), ChargeActivity.class));
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.d("illegalTexts", "onSuccess: " + result);
                // Any result containing "illegalTexts" is treated as rejected input: a
                // sensitive-word toast is shown and nothing is posted.
                if (result.contains("illegalTexts")) {
                    dismissMessageDialog();
                    showToast("您输入的内容包含敏感词，请重新输入");
                    return;
                }
                dismissMessageDialog();
                // The event is posted under the "refresh" tag with index 1, carrying the summary,
                // title, word count text and conditions for the next step.
                RefreshEvent refreshEvent = new RefreshEvent("refresh_summary");
                refreshEvent.setIndex(1);
                refreshEvent.setStepWriteSummary(result);
                refreshEvent.setStepWriteTitle(title);
                refreshEvent.setNumSize(wordCountEdit.getText().toString());
                refreshEvent.setCondition(conditions);
                RxBus.get().post("refresh", refreshEvent);

                // The page switch happens after the post, so listeners already have the summary.
                stepWriteActivity.selectNextPage(0);
                if (!VipManager.getInstance().hasFreeChance()) {
                    // Without a free chance left, VIP status is reloaded after the call.
                    VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
