/*
 * Collects a topic and a group count from the user and, when the user is logged in, opens
 * FlowResultShowActivity with both values packed into a ParamsInfos. setupViews wires a RadioGroup
 * listener that writes the chosen count into selectedGroup. It also wires a create button whose
 * handler reads the topic, checks both inputs, stores them in conditionsMap and then calls
 * startGeneration. The lifecycle overrides at the end call the superclass first and then report
 * the event to FragmentTrackHelper.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主题生成页面
 */
public class DocumentSentenceThemeGenerationFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same key or onCreate reads
     * null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Starts empty so the create button refuses to proceed until a radio button has been checked;
     * the listener then overwrites it with "1组", "2组" or "3组".
     */
    private String selectedGroup = "";
    public DocumentSentenceThemeGenerationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DocumentSentenceThemeGenerationFragment.
     */
    public static DocumentSentenceThemeGenerationFragment newInstance(String param1, String param2) {
        // Values go through setArguments rather than a constructor because the framework recreates
        // fragments with the empty constructor and restores only the arguments Bundle.
        DocumentSentenceThemeGenerationFragment fragment = new DocumentSentenceThemeGenerationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the plain constructor instead of newInstance, in
        // which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_document_sentence_theme_generation, container, false );
        setupViews(view);
        return view;
    }

    private void setupViews(View rootView) {
        EditText topicEditText = rootView.findViewById(R.id.m_topic_et);
        RadioGroup groupNumOptRg = rootView.findViewById(R.id.radioGroup);
        RadioButton btnOne = rootView.findViewById(R.id.btnOne);
        RadioButton btnTwo = rootView.findViewById(R.id.btnTwo);
        RadioButton btnThree = rootView.findViewById(R.id.btnThree);

        // Each branch also sets the selected flag so that exactly one of the three buttons is
        // marked; for example, checking btnTwo clears btnOne and btnThree. An id matching no
        // branch leaves selectedGroup unchanged but is still tracked.
        groupNumOptRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    selectedGroup = "3组";
                    btnOne.setSelected(false);
                    btnTwo.setSelected(false);
                    btnThree.setSelected(true);
                }
                GravityEngineAutoTrackHelper.trackRadioGroup(group , checkedId , "");
            }
        });

        // 创作按钮点击事件
        rootView.findViewById(R.id.m_create_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Only a logged-in user reaches validation; otherwise a tip dialog is shown, and
                 // only its button at index 1 starts the login flow.
                 if( UserSession.getInstance().isLoggedIn() ){
                     String topic = topicEditText.getText().toString();

                     // Trimming rejects a topic made only of spaces, so "   " counts as empty, yet
                     // the untrimmed text is what gets stored in the map.
                     if( TextUtils.isEmpty(topic.trim())){
                         Iu4e28IL11.iiI1("请输入主题");
                         // Each early return records the click itself, because returning skips the
                         // tracking call at the end of onClick.
                         GravityEngineAutoTrackHelper.trackViewOnClick(v , "");
                         return;
                     }

                     if( TextUtils.isEmpty(selectedGroup)){
                         Iu4e28IL11.iiI1("请选择创作数量");
                         GravityEngineAutoTrackHelper.trackViewOnClick(v , "");
                         return;
                     }

                     // The map is a field, so the same instance is reused across clicks and each
                     // put replaces the previous topic and group values.
                     conditionsMap.put("topic" , topic);
                     conditionsMap.put("group" , selectedGroup);

                     startGeneration();
                 }else{
                     Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                         @Override
                         public void onItemsClick(int idx) {
                             if (idx == 1) {
                                 //登录
                                 Utils.goLogin(requireActivity());
                             }
                         }
                     });
                 }
                // Reached both after a started generation and after the login tip is shown, so
                // every path through onClick records exactly one click.
                GravityEngineAutoTrackHelper.trackViewOnClick(v , "");
            }
        });
    }

    /**
     * Filled by the click handler just before startGeneration runs; startGeneration assigns this
     * same map to ParamsInfos without copying it.
     */
    HashMap<String , String> conditionsMap = new HashMap<>();
    private void startGeneration() {
        ParamsInfos paramsInfos = new ParamsInfos();
        // content stays empty and conditions is an empty list, so the user's input travels only
        // through conditionsMap.
        paramsInfos.content = "";
        paramsInfos.promptId = "20008";
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditionsMap = conditionsMap;
        // 跳转打开结果显示界面
        FlowResultShowActivity.start(requireContext(), "1038" ,  paramsInfos);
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

    /**
     * Reports visibility hints, which pagers use, to FragmentTrackHelper alongside the
     * hidden-state changes handled by onHiddenChanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
