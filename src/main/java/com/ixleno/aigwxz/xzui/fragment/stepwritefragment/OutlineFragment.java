/*
 * Runs the outline step of a multi-step writing flow. It waits for a "refresh_outline" event on
 * the RxBus "refresh" tag, which delivers the outline items and the inputs for generation. It
 * shows the items in a list that the user can extend, trim or regenerate through the chat API, and
 * then asks the API for one content section per item. The outlines and contents lists are kept
 * index-aligned, and a null content means that item's section is not generated yet. When every
 * section is filled, the sections are joined into one HTML-like string, posted back on the same
 * tag as a "refresh_content" event, and the host activity moves to the next page.
 */
package com.ixleno.aigwxz.xzui.fragment.stepwritefragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.network.requests.bean.DataRsp;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.JsonResultChecker;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.OutlineAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutlineFragment extends BaseFragment {


    /**
     * This argument key holds the flow type, which onCreate reads into outlineType; that type
     * selects the prompt ids and the condition layout.
     */
    private static final String ARG_FROM_TYPE = "param1";
    private static final String ARG_PARAM2 = "param2";
    //大纲类型
    private String outlineType ="";
    private String param2Value;
    private TextView outlineTitle;
    private RecyclerView recyclerView;
    private View countView, recreateView, addView, backView, createView;
    private OutlineAdapter outlineAdapter;
    private BottomDialog.Builder<BottomDialog.Builder<?>> inputDialog;

    /**
     * The adapter receives this list through setData, and its length must always match contents,
     * index for index.
     */
    private List<String> outlines = new ArrayList<>();

    private int stepIndex;

    private StepWriteActivity stepWriteActivity;

    /**
     * Holds one slot per outline item; null marks a section still to be generated, so
     * generateContent resumes at the first null.
     */
    private List<String> contents = new ArrayList<>();

    private String resultText = "";
    /**
     * Index of the section being requested; the asynchronous success callback writes its result to
     * this slot, so it must not change while a request is in flight.
     */
    private int generateIndex = 0;

    /**
     * Scratch list rebuilt before each request; postResult later forwards whatever the most recent
     * request put in it.
     */
    List<String> conditions = new ArrayList<>();
    /**
     * Holds the inputs delivered by the refresh_outline event for the "xdth" and "ldjh" flows; the
     * other flow uses title, topic, keyword and summary instead.
     */
    List<String> conditionList = new ArrayList<>();
    String contentPromptId="";
    String outlinePromptId="";
    /**
     * Sent as an extra condition in the two typed flows and inserted at a fixed position in
     * generateContent.
     */
    String numSize="";
    private String summary;
    private String title;
    private String topic;
    private String keyword;

    public OutlineFragment() {
        // Required empty public constructor
    }


    /**
     * The values go into a Bundle so they survive when the system recreates the fragment through
     * its empty constructor.
     */
    public static OutlineFragment newInstance(String fromType, String param2) {
        OutlineFragment fragment = new OutlineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM_TYPE, fromType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can reach the fragment before
        // its view exists.
        RxBus.get().register(this);
        if (getArguments() != null) {
            outlineType =  getArguments().getString(ARG_FROM_TYPE);
            param2Value = getArguments().getString(ARG_PARAM2);
            // Each flow type gets its own pair of prompt ids: one for regenerating the outline and
            // one for writing each section; any other type uses the general pair.
            if (outlineType.equals("xdth")){
                contentPromptId="11265";
                outlinePromptId="11264";
            }else if (outlineType.equals("ldjh")){
                contentPromptId="11268";
                outlinePromptId="11267";
            }else {
                contentPromptId="224";
                outlinePromptId="222";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_outline, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        outlineTitle = view.findViewById(R.id.tv_num);
        recyclerView = view.findViewById(R.id.recyclerView);
        // countView and outlineTitle are looked up from the same tv_num id, so they are one view;
        // its click matches no case in handleClick and is only tracked.
        countView = view.findViewById(R.id.tv_num);
        recreateView = view.findViewById(R.id.tv_recreate);
        addView = view.findViewById(R.id.tv_add);
        backView = view.findViewById(R.id.tv_step_3_back);
        createView = view.findViewById(R.id.tv_step_3_create);

        // All five buttons go through handleClick first and then report the click to the analytics
        // tracker.
        countView.setOnClickListener(this::onCountClick);
        recreateView.setOnClickListener(this::onRecreateClick);
        addView.setOnClickListener(this::onAddClick);
        backView.setOnClickListener(this::onBackClick);
        createView.setOnClickListener(this::onCreateClick);
    }

    private void onCountClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRecreateClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAddClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCreateClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initRecyclerView() {
        // The adapter is handed the outlines list itself; elsewhere the code mutates that list and
        // calls notifyDataSetChanged instead of passing the adapter new data.
        outlineAdapter = new OutlineAdapter(getActivity());
        outlineAdapter.setData(outlines);
        outlineAdapter.setOnItemChildClickListener(R.id.iv_delete, this::onDeleteItem);
        recyclerView.setAdapter(outlineAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void showAddDialog() {
        // The dialog is built once and reused, so its listeners persist between openings; a
        // successful add clears the text field.
        if (inputDialog == null) {
            {
                inputDialog = new BottomDialog.Builder<>(getActivity());
                inputDialog.setLayout(R.layout.dialog_stepwrite_keyword_add_input)
                        .setGravity(Gravity.CENTER)
                        .setWidth(-1)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);

                EditText editText = (EditText) inputDialog.findViewById(R.id.et_keyword);
                TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
                TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
                TextView tvConfirm = (TextView) inputDialog.findViewById(R.id.tv_confirm);

                tvTitle.setText("大纲添加");
                editText.setHint("请输入大纲内容");

                tvCancel.setOnClickListener(this::onDialogCancel);
                tvConfirm.setOnClickListener(v -> onAddConfirm(editText, v));

            }
        }

        inputDialog.show();
    }

    private void onDeleteItem(RecyclerView recyclerView, View v, int position) {
        // contents is removed at the same position so that each section slot keeps matching its
        // outline item.
        outlineAdapter.removeItemAt(position);
        contents.remove(position);
        outlineTitle.setText("大纲（" + outlines.size() + "/10）");
    }

    private void onDialogCancel(View v) {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAddConfirm(EditText editText, View v) {
        if (StringUtil.isEmptyTrim(editText.getText().toString())) {
            showToast("您输入的内容为空");

        } else {
            // Duplicates are found by exact string equality, so text that differs only in spacing
            // or case counts as new; each new item gets a null slot so it will be generated.
            if (!outlines.contains(editText.getText().toString())) {
                outlines.add(editText.getText().toString());
                contents.add(null);
                outlineAdapter.notifyDataSetChanged();
                editText.setText("");
                outlineTitle.setText("大纲（" + outlines.size() + "/10）");
                inputDialog.dismiss();

            } else {
                showToast("您输入的大纲已存在");
            }
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestOutline() {
        showMessageDialog("正在生成内容...");
        conditions.clear();
        // The typed flows send the event's condition list unchanged, while the general flow sends
        // title, topic and keyword in that order.
        if (outlineType.equals("xdth")||outlineType.equals("ldjh")){
            conditions.addAll(conditionList);

        }else {
            conditions.add(title);
            conditions.add(topic);
            conditions.add(keyword);
        }



        HashMap<String, Object> dataRequestMap = new HashMap<>();
        dataRequestMap.put("conditions", conditions);
        dataRequestMap.put("content", "");
        dataRequestMap.put("promptId", outlinePromptId);
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14031", dataRequestMap, new ResultListener() {
            @Override
            public void onListLoaded(String errorMsg, List<String> illegalTexts) {
                showToast(errorMsg);
                dismissMessageDialog();
            }

            @Override
            public void onItem(String content, String error) {
                showToast(content);
                dismissMessageDialog();
                // When the error text contains the quota message, non-VIP users are sent to the
                // charge screen; the section request below compares the error for equality
                // instead.
                if (error.contains("次数已用完")){
                    if (!VipManager.getInstance().isVip()) {
                        startActivity(new Intent(requireContext(), ChargeActivity.class));
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                showToast(errorMsg);
                dismissMessageDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissMessageDialog();
                // Outlines are cleared once the "data" array is read. A response without it keeps
                // the outlines and contents as they were, and says so.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    outlines.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String item = jsonArray.getString(i);
                        outlines.add(item);
                    }
                    // Every section slot is reset to null, so sections written for the previous
                    // outline are discarded and will all be regenerated.
                    contents.clear();
                    for (int i = 0; i < outlines.size(); i++) {
                        contents.add(null);
                    }
                    AppLogger.log(outlines.toString());
                    outlineTitle.setText("大纲（" + outlines.size() + "/10）");
                    outlineAdapter.notifyDataSetChanged();
                    // When the user is not VIP, the VIP status is reloaded after each successful
                    // call.
                    if (!VipManager.getInstance().isVip()) {
                        VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);

                    }
                } catch (JSONException e) {
                    showToast("数据解析失败");
                }

            }
        });
    }

    private void startGenerate() {
        // Generation needs at least one item. generateIndex restarts at 0, but filled slots are
        // skipped, so tapping create again only requests the missing sections.
        if (outlines.isEmpty()) {
            showToast("请生成或新建大纲");
            return;
        }
        generateIndex = 0;
        generateContent(contentPromptId);

    }

    private void generateContent(String promptId) {
        showMessageDialog("正在生成内容...");
        // Advances to the first null slot. For example, contents [text, null, null] stops at 1,
        // while [text, text] runs to 2, which equals the size and ends generation.
        while (generateIndex < outlines.size()) {
            if (contents.get(generateIndex) == null) {
                break;
            }
            generateIndex++;
        }

        // All slots are filled, so the sections are joined. With outlines ["Intro","Body"] and
        // contents ["a","b"] the result is
        // "<font><big>1.Intro</big></font><br><br>a<br><br><font><big>2.Body</big></font><br><br>b".
        if (generateIndex >= outlines.size()) {
            dismissMessageDialog();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < outlines.size(); i++) {
                String content = contents.get(i);
                if (content != null) {
                    if (sb.length() > 0) {
                        sb.append("<br><br>");
                    }
                    sb.append("<font><big>").append(i + 1).append(".").append(outlines.get(i)).append("</big></font><br><br>").append(content);
                }
            }

            resultText = sb.toString();
            postResult();

            return;
        }

        conditions.clear();
        conditions.add(outlines.get(generateIndex));
        // The section's own outline item always comes first. For "xdth", numSize is inserted at
        // index 3, which needs conditionList to hold at least two entries and gives [item, c0, c1,
        // numSize, ...]. For "ldjh" it goes to index 4, which needs at least three entries.
        if (outlineType.equals("xdth")){

            conditions.addAll(conditionList);
            conditions.add(3,numSize);

        }else if (outlineType.equals("ldjh")){

            conditions.addAll(conditionList);
            conditions.add(4,numSize);

        }else {
            conditions.add(summary);
        }


        HashMap<String, Object> dataRequestMap = new HashMap<>();
        dataRequestMap.put("conditions", conditions);
        dataRequestMap.put("content", "");
        dataRequestMap.put("promptId", promptId);
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14032", dataRequestMap, new ResultListener() {
            @Override
            public void onListLoaded(String errorMsg, List<String> illegalTexts) {
                showToast(errorMsg);
                dismissMessageDialog();
            }

            @Override
            public void onItem(String content, String error) {
                dismissMessageDialog();
                showToast(content);
                if ("次数已用完".equals(error)) {
                    if (!VipManager.getInstance().isVip()) {
                        startActivity(new Intent(requireContext(), ChargeActivity.class));
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissMessageDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                // A response that mentions illegalTexts is handed to JsonResultChecker, and the
                // chain stops with the current slot still null, so the next tap on create requests
                // that slot again.
                if (result.contains("illegalTexts")) {
                    dismissMessageDialog();
                    JsonResultChecker.checkResult(result, null);
                    return;
                }

                DataRsp dataRsp = GsonUtils.jsonToBean(result, DataRsp.class);

                if (!VipManager.getInstance().isVip()) {
                    VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                }
                // The slot is filled before the recursive call, which lets the scan in
                // generateContent move past it; each step reopens the progress dialog.
                contents.set(generateIndex, dataRsp.getData());
                showToast("第" + (generateIndex + 1) + "段内容已生成");
                generateContent(promptId);
            }
        });

    }

    /**
     * The event carries step index 3 and the joined text. In the typed flows the condition sent is
     * the list built by the most recent request, not conditionList.
     */
    private void postResult() {
        RefreshEvent refreshEvent = new RefreshEvent("refresh_content");
        refreshEvent.setIndex(3);
        refreshEvent.setStepWriteResult(resultText);
        if (outlineType.equals("ldjh")||outlineType.equals("xdth")){
            refreshEvent.setCondition(conditions);
        }else {
            refreshEvent.setStepWriteTitle(title);
            refreshEvent.setStepWriteSummary(summary);
        }
        refreshEvent.setStepWriteOutline(outlines);
        // The event goes out on the "refresh" tag that this fragment also listens to, but
        // onRefresh here ignores its "refresh_content" type.
        RxBus.get().post("refresh", refreshEvent);
        // stepIndex comes from the last refresh_outline event; if no such event has arrived, it is
        // still 0.
        stepWriteActivity.selectNextPage(stepIndex);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be StepWriteActivity, or this cast throws. The list is set up here because
        // onCreateView has already bound recyclerView.
        stepWriteActivity = (StepWriteActivity) getActivity();
        initRecyclerView();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Only events aimed at this step are handled. The handler writes to outlineTitle and
        // outlineAdapter, so the event must arrive after onActivityCreated has set them up.
        if (event.type.equals("refresh_outline")) {
            stepIndex = event.getIndex();
            outlines.clear();
            // The incoming outlines replace the list's contents in place, so the adapter's
            // reference stays valid, and every section slot is reset to null.
            outlines.addAll(event.getStepWriteOutline());
            contents.clear();
            for (int i = 0; i < outlines.size(); i++) {
                contents.add(null);
            }
            AppLogger.log(outlines.toString());
            conditionList.clear();
            if (outlineType.equals("xdth")||outlineType.equals("ldjh")){
                // getCondition and getNumSize are read only in the typed flows; the general flow
                // fills the four text fields that requestOutline and generateContent read.
                conditionList.addAll(event.getCondition());
                numSize=event.getNumSize();

            }else {
                //普通专业写作参数
                title = event.getStepWriteTitle();
                keyword = event.getStepWriteKeyword();
                topic = event.getStepWriteTopic();
                summary = event.getStepWriteSummary();

            }

            outlineTitle.setText("大纲（" + outlines.size() + "/10）");
            outlineAdapter.notifyDataSetChanged();
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // A size above nine means the list already holds ten items, the cap shown in the
                // counter, so the add dialog is not opened.
                if (outlines.size()>9){
                    showToast("大纲最多支持10条");
                    return;
                }

                showAddDialog();
                break;

            case R.id.tv_recreate:
                requestOutline();
                break;

            case R.id.tv_step_3_back:
                stepWriteActivity.selectPreviousPage(stepIndex);
                break;

            case R.id.tv_step_3_create:
                // Section generation is limited to VIP users; others get a toast and the charge
                // screen, and no request is made.
                if (!VipManager.getInstance().isVip()) {
                    showToast("仅vip用户使用!");
                    startActivity(new Intent(requireContext(), ChargeActivity.class));
                    return;
                }
                startGenerate();
                break;


        }
    }


}
