/*
 * Collects a writing requirement, an article passage and a reference example, then opens the
 * result screen with them. initViews wires the submit button and the example picker, and starts
 * loadExamples. loadExamples stores the example categories that showExampleDialog turns into
 * ExampleListFragmentV2 pages in a bottom dialog. submitForm checks login and all three fields,
 * fills requestParams and calls openResultPage, which starts FlowResultShowActivity with that map.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.ixleno.aigwxz.xzui.activity.tools.ExampleListFragmentV2;
import com.ixleno.aigwxz.ui.dialog.BottomViewPagerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentSentenceStyleImitationFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private EditText exampleEditText;

    /**
     * One map is reused across submissions; each accepted submit overwrites the keys requirement,
     * passages and style, and the same object goes to the result page.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Built on the first open of the example dialog and kept for later opens.
     */
    private BottomViewPagerDialogFragment bottomDialog;
    /**
     * Null until a load returns code "0" with a non-empty list; until then the example picker does
     * nothing.
     */
    private List<ExampleDataItem> exampleItems;

    /**
     * Parallel lists: index i of pageFragments and pageTitles both come from exampleItems.get(i),
     * and both are rebuilt on every open.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();


    public DocumentSentenceStyleImitationFragment() {
    }

    /**
     * The position is stored in the arguments under ARG_PARAM1 as an int.
     */
    public static DocumentSentenceStyleImitationFragment newInstance(int position) {
        DocumentSentenceStyleImitationFragment fragment = new DocumentSentenceStyleImitationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_document_sentence_style_imitation, container, false);

        initViews(rootView); // 初始化 View 及监听器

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
    private void submitForm(EditText requirementEt, EditText passage, View view) {
        // Login is checked first, so the form fields are not validated for a logged-out user.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Index 1 is the "登录" button, which opens the login screen.
                    if (position == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            // Each rejected path records the click before returning, just as the accepted path
            // does.
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        String requirement = requirementEt.getText().toString();
        String passages = passage.getText().toString();
        String style = exampleEditText.getText().toString();

        // 校验创作要求
        if (TextUtils.isEmpty(requirement.trim())) {
            Iu4e28IL11.iiI1("请输入创作要求");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // 校验文章段落
        if (TextUtils.isEmpty(passages.trim())) {
            Iu4e28IL11.iiI1("请输入文章段落");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // 校验参考样例
        if (TextUtils.isEmpty(style.trim())) {
            Iu4e28IL11.iiI1("请输入或选择参考样例");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The untrimmed texts are stored. They must be in requestParams before openResultPage
        // reads the map.
        requestParams.put("requirement", requirement);
        requestParams.put("passages", passages);
        requestParams.put("style", style);

        openResultPage();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    // 显示参考样例中心弹窗（ViewPager + Tabs）
    private void showExampleDialog() {
        if (exampleItems != null) {
            pageTitles.clear();
            pageFragments.clear();
            // With three categories, this yields three titles and three ExampleListFragmentV2
            // pages created with indexes 0 to 2 and their category ids.
            for (int i = 0; i < exampleItems.size(); i++) {
                ExampleDataItem item = exampleItems.get(i);
                pageTitles.add(item.getCategoryname());
                ExampleListFragmentV2 exampleListFragment = ExampleListFragmentV2.newInstance(item.getCategoryid(), i);
                pageFragments.add(exampleListFragment);
            }
            // The data and click listener are attached only at creation; later opens refill the
            // same list objects that were passed to setData the first time.
            if (bottomDialog == null) {
                bottomDialog = new BottomViewPagerDialogFragment()
                        .setData(pageFragments, pageTitles)
                        .setOnExampleItemClickListener(new BottomViewPagerDialogFragment.OnExampleItemClickListener() {
                            @Override
                            public void onItemClick(ExampleItem item, int position) {
                                // Picking an example replaces the example field's text; a null
                                // item is only logged. Either way the dialog closes.
                                if (item != null) {
                                    exampleEditText.setText(item.getContent());
                                } else {
                                    Log.e("TAG", "onItemSelected:数据为空 ");
                                }
                                bottomDialog.dismiss();
                            }
                        });
            }
            // Showing through the child fragment manager scopes the dialog to this fragment.
            bottomDialog.show(getChildFragmentManager(), "bottomDialog");
        }
    }

    private void initViews(View rootView) {
        View exampleDialogView = rootView.findViewById(R.id.example_dialog);
        EditText requirementEt = rootView.findViewById(R.id.m_3_1_et);
        // The requirement and passage fields stay local and reach submitForm through the click
        // lambda; only exampleEditText is a field, because the dialog callback writes to it.
        EditText ArticleParagraphET = rootView.findViewById(R.id.m_3_2_et);
        exampleEditText = rootView.findViewById(R.id.m_3_3_et);

        rootView.findViewById(R.id.m_create_tv).setOnClickListener(v -> {
            submitForm(requirementEt, ArticleParagraphET, v);
        });

        // Until loadExamples succeeds, this tap only records the click.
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


    private void loadExamples() {
        HashMap<String, String> maps = new HashMap<>();
        // The empty map becomes the JSON body "{}".
        String jsonParams = new Gson().toJson(maps);
        ApiRequester.requestJsonDefault(requireContext(), "1246", jsonParams, new TextCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ExampleDataRsp exampleDataRsp = GsonUtils.jsonToBean(response, ExampleDataRsp.class);
                    // Any code other than "0", or an empty list, leaves exampleItems as it was.
                    if (TextUtils.equals("0", exampleDataRsp.getCode())) {
                        // 请求成功
                        if (exampleDataRsp.getData() != null && exampleDataRsp.getData().getList() != null && !exampleDataRsp.getData().getList().isEmpty()) {
                            // 保存样例数据
                            exampleItems = exampleDataRsp.getData().getList();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a null response is swallowed here, leaving the picker
                    // unavailable.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * The user's text is sent only through conditionsMap, while content and conditions stay empty.
     * The prompt and request codes are the same fixed values as the paragraph summary form uses.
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
