/*
 * Collects the inputs for a leader's speech (title, word count, occasion, audience, detail,
 * extra), requests a generated summary from the chat API and hands the result to the host
 * StepWriteActivity. The order of setup matters: onCreate reads the DocumentInfoBean from the
 * arguments, onCreateView binds the views, and onActivityCreated stores the host activity and runs
 * initData. initData builds the example titles from the bean's first parameter list and caps the
 * word count. Picking an example in the bottom sheet fills the other fields from the same position
 * in the remaining parameter lists. The summary button checks login and the required fields,
 * passes a usage gate, then calls generateSpeech, whose success posts a RefreshEvent on RxBus and
 * moves the activity to its next page.
 */
package com.ixleno.aigwxz.xzui.fragment.newstepwritefragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class LeaderSpeechTypeFragment extends BaseFragment {

    /**
     * Key shared by newInstance, which stores the bean, and onCreate, which reads it back.
     */
    private static final String BEAN_ARG = "bean";
    private static final String TAG = LeaderSpeechTypeFragment.class.getSimpleName();

    private ClearEditText titleEdit;
    private ChineseNumberEditText wordCountEdit;
    private ChineseNumberEditText occasionEdit;
    private ChineseNumberEditText audienceEdit;
    private ChineseNumberEditText detailEdit;
    private ChineseNumberEditText extraEdit;

    private View exampleTitleView;
    private View summaryView;

    /**
     * One list is reused across generations: generateSpeech clears and refills it, and the same
     * instance is handed to the RefreshEvent.
     */
    List<String> conditions = new ArrayList<>();

    /**
     * One entry per string in bean.paramList.get(0), in the same order, so an entry's index also
     * indexes the other parameter lists.
     */
    List<DocumentInfoBean.SubTitle> subTitles = new ArrayList<>();

    private StepWriteActivity activity;
    private DocumentInfoBean bean;
    /**
     * Built on first use in showExampleDialog and reused for every later show.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> exampleDialog;

    /**
     * initData reads bean.paramList, so the fragment should be created here with a bean that
     * carries that data.
     */
    public static LeaderSpeechTypeFragment newInstance(DocumentInfoBean bean) {
        LeaderSpeechTypeFragment fragment = new LeaderSpeechTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(BEAN_ARG, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);

        if (getArguments() != null) {
            bean = (DocumentInfoBean) getArguments().getSerializable(BEAN_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_speech_type,
                container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host has to be a StepWriteActivity; the success callback in generateSpeech calls
        // selectNextPage on it.
        activity = (StepWriteActivity) getActivity();
        // This runs after onCreateView, so bindViews has already set wordCountEdit, which initData
        // attaches its watcher to.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    // region 初始化

    private void bindViews(View view) {
        titleEdit = view.findViewById(R.id.et_title);
        wordCountEdit = view.findViewById(R.id.et_num);
        occasionEdit = view.findViewById(R.id.et_2);
        audienceEdit = view.findViewById(R.id.et_3);
        detailEdit = view.findViewById(R.id.et_4);
        extraEdit = view.findViewById(R.id.et_5);

        exampleTitleView = view.findViewById(R.id.tv_example_title);
        summaryView = view.findViewById(R.id.tv_step_1_to_summary);


        // Both clicks go through handleViewClick, which picks the action by view id, and then
        // report the click to the tracking helper.
        exampleTitleView.setOnClickListener(v -> onExampleTitleClick(v));
        summaryView.setOnClickListener(v -> onSummaryClick(v));
    }

    // endregion

    // region 按钮事件回调

    private void onExampleTitleClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSummaryClick(View view) {
        handleViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    // endregion

    // region 示例-标题

    SubTitleAdapter titleAdapter;

    private void onExampleCloseClick(View view) {
        if(null != exampleDialog){
            exampleDialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps at most one example selected by comparing each entry by reference with the adapter's
     * item at position. Tapping an unselected entry selects it and fills the form. Tapping the
     * selected entry clears the title and restores the hint. Every other entry is deselected.
     */
    private void onExampleItemClick(RecyclerView parent, View view, int position){
        for (DocumentInfoBean.SubTitle subTitle : subTitles) {
            if (subTitle == titleAdapter.getItem(position)) {
                if(subTitle.isSelected()){
                    subTitle.setSelected(false);
                    titleEdit.setText("");
                    titleEdit.setHint("请输入心得体会涉及的主题，或从示例中选取");

                }else{
                    subTitle.setSelected(true);
                    titleEdit.setText(subTitle.getDictNameApp()); // 展示到标题输入框

                    // The adapter position is used directly as the index into the parameter
                    // columns, which assumes the adapter shows subTitles in list order.
                    fillFromParams(position);
                }
            } else {
                subTitle.setSelected(false);
            }

            if(null != exampleDialog){
                exampleDialog.dismiss();
            }
        }

        titleAdapter.notifyDataSetChanged();
    }

    /**
     * Column 0 holds the titles, and columns 1 to 4 map to occasion, audience, detail and extra.
     * For example, position 3 puts paramList.get(1).get(3) into the occasion field. The word count
     * is always reset to 800.
     */
    private void fillFromParams(int position) {
        wordCountEdit.setText("800");

        occasionEdit.setText(bean.paramList.get(1).get(position));
        audienceEdit.setText(bean.paramList.get(2).get(position));
        detailEdit.setText(bean.paramList.get(3).get(position));
        extraEdit.setText(bean.paramList.get(4).get(position));
    }

    private void showExampleDialog() {
        // The dialog, close button, adapter and layout manager are wired once. Later calls only
        // show the existing dialog, whose adapter still points at subTitles.
        if (null == exampleDialog) {
            (exampleDialog = new BottomDialog.Builder<>(getActivity()))
                    .setContentView(R.layout.dialog_stepwrite_title_example_selection)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            ImageView closeView = (ImageView) exampleDialog.findViewById(R.id.iv_close);
            RecyclerView recyclerView = (RecyclerView) exampleDialog.findViewById(R.id.recyclerView);

            closeView.setOnClickListener(v -> onExampleCloseClick(v));

            titleAdapter = new SubTitleAdapter(getActivity());
            titleAdapter.setData(subTitles);
            titleAdapter.setOnItemClickListener((parent, view, position) -> onExampleItemClick(parent, view, position));

            recyclerView.setAdapter(titleAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }

        exampleDialog.show();
    }

    // endregion

    private void initData() {
        // Clearing first keeps a repeated initData from duplicating the example entries.
        subTitles.clear();
        // Every title becomes an unselected example entry.
        for (String title : bean.paramList.get(0)) {
            subTitles.add(new DocumentInfoBean.SubTitle("", "", title, false));
        }

        wordCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.debug("onTextChanged==" + s);

                try {
                    // Caps the count at 1000: typing "1200" replaces the text with "1000" and
                    // moves the cursor to the end. The setText call fires this watcher again with
                    // "1000", which is not above the cap, so the recursion stops there. Empty or
                    // non-numeric text makes parseInt throw, and that is caught and printed.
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

    private void handleViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_example_title) {
            showExampleDialog();

        } else if (id == R.id.tv_step_1_to_summary) {
            if (!UserSession.getInstance().isLoggedIn()) {

                // Index 1 is the second button, "登录", which opens the login screen. Either way the
                // click ends here without generating.
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) { // 确认
                            Utils.goLogin(getActivity());
                        }
                    }
                });
                return;
            }
            // 判断是否为空，为空提醒输入

            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                showToast("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(wordCountEdit.getText().toString().trim())) {
                showToast("请输入字数");
                return;
            }
            if (TextUtils.isEmpty(occasionEdit.getText().toString().trim())) {
                showToast("请输入讲话场合");
                return;
            }
            if (TextUtils.isEmpty(audienceEdit.getText().toString().trim())) {
                showToast("请输入目标听众");
                return;
            }

            // Usage gate: status 3 shows the daily-trial notice, and status 5 shows the trial
            // notice and opens ChargeActivity. onSuccess generates with the current field texts,
            // which are not trimmed.
            Utils.writeRequestHelp(requireActivity(), 1, new StatusCallback() {
                @Override
                public void onStatusChange(int status) {
                    switch (status) {
                        case 3:
                            showToast(R.string.today_trial_procedure);
                            break;
                        case 5:
                            showToast(R.string.trial_procedure);
                            startActivity(new Intent(getActivity(), ChargeActivity.class));
                            break;
                    }
                }

                @Override
                public void onSuccess(int status) {
                    generateSpeech(titleEdit.getText().toString(),
                            occasionEdit.getText().toString()
                            , audienceEdit.getText().toString()
                            , detailEdit.getText().toString()
                            , extraEdit.getText().toString()
                    );
                }
            });
        }
    }

    /**
     * The conditions order is title, occasion, audience, detail, extra. The word count is not part
     * of the request and only travels in the RefreshEvent.
     */
    public void generateSpeech(String title, String occasion, String audilence, String detail, String extra) {
        showMessageDialog("正在生成中...");

        conditions.clear();

        conditions.add(title);
        conditions.add(occasion);
        conditions.add(audilence);
        conditions.add(detail);
        conditions.add(extra);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("conditions", conditions);
        paramsMap.put("content", "");
        paramsMap.put("promptId", "11266");

        // Each of the four callbacks dismisses the progress dialog opened above before doing
        // anything else.
        RequestHelper.checkContent(
                requireContext(),
                ApiPath.CHAT_API.getPath(),
                "14033",
                paramsMap,
                new ResultListener() {
                    @Override
                    public void onListLoaded(String message, List<String> illegalTexts) {
                        dismissMessageDialog();

                        showToast(message);
                    }

                    @Override
                    public void onItem(String code, String message) {
                        dismissMessageDialog();

                        showToast(code);
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissMessageDialog();

                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismissMessageDialog();

                        // The generated summary is taken from the parsed response's data.
                        DataRsp dataRsp = GsonUtils.jsonToBean(json, DataRsp.class);

                        RefreshEvent refreshEvent = new RefreshEvent("refresh_summary");
                        refreshEvent.setIndex(1);
                        refreshEvent.setStepWriteSummary(dataRsp.getData());
                        refreshEvent.setStepWriteTitle(title);
                        refreshEvent.setNumSize(wordCountEdit.getText().toString());
                        refreshEvent.setCondition(conditions);
                        // The event is posted under the "refresh" tag with index 1. It carries the
                        // summary, the title, the word count read from the field at response time,
                        // and the shared conditions list.
                        RxBus.get().post("refresh", refreshEvent);

                        // Advances the host activity to its next page once the summary has been
                        // posted.
                        activity.selectNextPage(0);

                        // After a successful generation, a non-VIP user's status is reloaded.
                        if (!VipManager.getInstance().isVip()) {
                            VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                        }
                    }
                });
    }


}
