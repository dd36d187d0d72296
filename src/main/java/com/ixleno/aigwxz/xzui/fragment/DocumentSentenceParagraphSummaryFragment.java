/*
 * Collects a topic, an optional requirement, a reference example and a count of 1, 2 or 3 groups,
 * then opens the result screen with them. initViews wires the radio group, the submit button and
 * the example picker, and starts loadExamples. loadExamples fills exampleItems in the background,
 * and showExampleDialog builds one page per example category from it. submitForm checks login and
 * the inputs, writes them into requestParams and hands that map to openResultPage, which starts
 * FlowResultShowActivity.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ExampleDataItem;
import com.ixleno.aigwxz.network.requests.bean.ExampleDataRsp;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExampleListFragment;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomViewPagerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentSentenceParagraphSummaryFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private int position;
    private EditText exampleEditText;

    /**
     * Parallel to pageTitles: index i of both lists comes from exampleItems.get(i), and both are
     * cleared and rebuilt each time the dialog opens.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Created on the first open of the example dialog and reused for every later open.
     */
    private BottomViewPagerDialogFragment bottomDialog;
    private PagerAdapter pagerAdapter;
    /**
     * Stays null until loadExamples gets a success code with a non-empty list; while it is null,
     * tapping the example picker does nothing.
     */
    private List<ExampleDataItem> exampleItems;

    /**
     * Empty until a radio button is checked, and submitForm refuses to continue while it is empty.
     */
    private String selectedGroup = "";


    /**
     * One map is kept for the fragment's life: each accepted submit overwrites the same four keys,
     * and this same map object is passed to the result page.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    public DocumentSentenceParagraphSummaryFragment() {
    }

    public static DocumentSentenceParagraphSummaryFragment newInstance(int position) {
        DocumentSentenceParagraphSummaryFragment fragment = new DocumentSentenceParagraphSummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the arguments lack the key.
            position = getArguments().getInt(ARG_PARAM1, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_document_sentence_paragraph_summary, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    // 提交表单
    private void submitForm(EditText topicEt, EditText requirementEt, View view) {
        // Login is checked before any field, so a logged-out user sees the login prompt even with
        // an empty form.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Index 1 is the second button, "登录"; the cancel button just closes the
                    // prompt.
                    if (position == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            // Every early return also records the click, so rejected taps are tracked the same as
            // accepted ones.
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        String topic = topicEt.getText().toString();
        String requirement = requirementEt.getText().toString();
        String style = exampleEditText.getText().toString();

        // 校验主题
        if (TextUtils.isEmpty(topic.trim())) {
            Iu4e28IL11.iiI1("请输入主题");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // 校验参考样例
        if (TextUtils.isEmpty(style.trim())) {
            Iu4e28IL11.iiI1("请输入或选择参考样例");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // 校验创作数量
        if (TextUtils.isEmpty(selectedGroup)) {
            Iu4e28IL11.iiI1("请选择创作数量");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        requestParams.put("topic", topic);
        // The requirement is optional and is stored as typed, including when it is empty or only
        // spaces.
        requestParams.put("requirement", TextUtils.isEmpty(requirement) ? "" : requirement);
        requestParams.put("style", style);
        requestParams.put("group", selectedGroup);


        // openResultPage reads requestParams, so these puts must happen before it runs.
        openResultPage();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    // 显示参考样例中心弹窗（ViewPager + Tabs）
    private void showExampleDialog() {
        if (exampleItems != null) {
            pageTitles.clear();
            pageFragments.clear();
            // For example, two categories build titles [name0, name1] and two list pages created
            // with category ids id0 and id1 and indexes 0 and 1.
            for (int i = 0; i < exampleItems.size(); i++) {
                ExampleDataItem item = exampleItems.get(i);
                pageTitles.add(item.getCategoryname());
                ExampleListFragment exampleListFragment = ExampleListFragment.newInstance(item.getCategoryid(), i);
                pageFragments.add(exampleListFragment);
            }
            // The listener and data are attached only when the dialog is first created; later
            // opens refill the same two list objects that were given to setData then.
            if (bottomDialog == null) {
                bottomDialog = new BottomViewPagerDialogFragment()
                        .setData(pageFragments, pageTitles)
                        .setOnExampleItemClickListener(new BottomViewPagerDialogFragment.OnExampleItemClickListener() {
                            @Override
                            public void onItemClick(ExampleItem item, int position) {
                                // A null item is only logged, and the dialog is still dismissed,
                                // so the example field keeps its old text.
                                if (item != null) {
                                    exampleEditText.setText(item.getContent());
                                } else {
                                    Log.e("TAG", "onItemSelected:数据为空 ");
                                }
                                bottomDialog.dismiss();
                            }
                        });
            }
            // Showing through the child fragment manager ties the dialog to this fragment rather
            // than to the activity.
            bottomDialog.show(getChildFragmentManager(), "bottomDialog");
        }
    }

    /**
     * Maps the checked radio id to the group label and keeps exactly one button marked selected.
     * For example, checking btnTwo sets "2组" and clears the other two. An unknown id changes
     * nothing except the tracking call.
     */
    private void onGroupChecked(RadioButton btnOne, RadioButton btnTwo, RadioButton btnThree, RadioGroup rg, int checkedId) {
        if (checkedId == R.id.btnOne) {
            btnOne.setSelected(true);
            btnTwo.setSelected(false);
            btnThree.setSelected(false);
            selectedGroup = "1组";
        } else if (checkedId == R.id.btnTwo) {
            btnOne.setSelected(false);
            btnTwo.setSelected(true);
            btnThree.setSelected(false);
            selectedGroup = "2组";
        } else if (checkedId == R.id.btnThree) {
            btnOne.setSelected(false);
            btnTwo.setSelected(false);
            btnThree.setSelected(true);
            selectedGroup = "3组";
        }
        GravityEngineAutoTrackHelper.trackRadioGroup(rg, checkedId);
    }

    private void loadExamples() {
        HashMap<String, String> maps = new HashMap<>();
        // An empty map serializes to "{}", so the example request carries no filters.
        String jsonParams = new Gson().toJson(maps);
        ApiRequester.requestJsonDefault(requireContext(), "1246", jsonParams, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ExampleDataRsp exampleDataRsp = GsonUtils.jsonToBean(response, ExampleDataRsp.class);
                    // Only the code "0" counts as success; any other code leaves exampleItems
                    // unchanged.
                    if (TextUtils.equals("0", exampleDataRsp.getCode())) {
                        // 请求成功
                        if (exampleDataRsp.getData() != null && exampleDataRsp.getData().getList() != null && !exampleDataRsp.getData().getList().isEmpty()) {
                            // 保存样例数据
                            exampleItems = exampleDataRsp.getData().getList();
                        }
                    }
                } catch (Exception e) {
                    // A parse error or a null response object is caught here, so the picker simply
                    // stays unavailable.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * The text fields are held as locals and reach submitForm through the lambda; only
     * exampleEditText is a field, because the dialog callback must write to it.
     */
    private void initViews(View rootView) {
        View exampleDialogView = rootView.findViewById(R.id.example_dialog);
        RadioButton btnOne = rootView.findViewById(R.id.btnOne);
        RadioButton btnTwo = rootView.findViewById(R.id.btnTwo);
        RadioButton btnThree = rootView.findViewById(R.id.btnThree);

        EditText topicEt = rootView.findViewById(R.id.m_topic_et);
        EditText requirementEt = rootView.findViewById(R.id.input_ll);
        exampleEditText = rootView.findViewById(R.id.input_example_ll);

        // 设置创作数量单选按钮监听
        RadioGroup groupRadioButtons = rootView.findViewById(R.id.radioGroup);
        groupRadioButtons.setOnCheckedChangeListener((group, checkedId) -> {
            onGroupChecked(btnOne, btnTwo, btnThree, group, checkedId);
        });

        // 设置提交按钮点击监听
        rootView.findViewById(R.id.m_create_tv).setOnClickListener(v -> submitForm(topicEt, requirementEt, v));

        // The loading request is started at the end, so a tap before it returns finds exampleItems
        // null and opens nothing.
        exampleDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExampleDialog();
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        // 请求制作参考样例的数据
        loadExamples();
    }


    /**
     * content and conditions are sent empty; all user input travels in conditionsMap, with fixed
     * prompt and request codes.
     */
    private void openResultPage() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "20007";
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditionsMap = requestParams;
        FlowResultShowActivity.start(requireContext(), "1038", paramsInfos);
    }
}
