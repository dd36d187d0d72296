/*
 * Shows an editable summary step in a multi-step writing flow and lets the user clear it,
 * regenerate it, go back, or turn it into an outline. A "refresh_summary" event on the RxBus
 * "refresh" tag loads the summary, title, step index and conditions; two chat API requests then
 * rebuild the summary or produce an outline. A successful outline is posted back on the same tag
 * as a "refresh_outline" event, and the host StepWriteActivity moves to the next page. The type
 * argument read in onCreate picks the prompt ids and decides whether requests send the event's
 * condition list or the title, topic and keyword fields.
 */
package com.ixleno.aigwxz.xzui.fragment.stepwritefragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DataRsp;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SummaryFragment extends BaseFragment {

    // the fragment initialization parameters
    private static final String ARG_FROM_TYPE = "param1";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays "" when no arguments are given, which sends every type check below to the generic
     * branch.
     */
    private String type = "";
    private String param2Value;
    private ChineseNumberEditText resultEdit ;
    private TextView numText ;
    private View recreateView ;
    private View clearView ;
    private View backView ;
    private View toOutlineView ;
    private String title ;
    private String topic ;
    private String keyword ;
    /**
     * Holds the summary text only at set points: onRefresh, a successful regenerate, clear, and
     * the outline click. Typing in resultEdit does not update it until the outline click copies
     * the text over.
     */
    private String summary = "";
    /**
     * Taken from the refresh event and passed back to the host activity for both previous and next
     * page navigation.
     */
    private int stepIndex ;
    private StepWriteActivity stepWriteActivity ;
    /**
     * Request body list, cleared and rebuilt at the start of each request. For xdth and ldjh,
     * generateOutline also hands this same list object to the outline event.
     */
    List<String> conditions = new ArrayList<>();
    /**
     * Filled only for xdth and ldjh, where onRefresh replaces it with the event's list. For other
     * types it stays empty after the clear.
     */
    List<String> conditionList = new ArrayList<>();
    private List<String> outlineList = new ArrayList<>();
    /**
     * Both ids are chosen in onCreate from the type. They remain empty if the fragment was created
     * without arguments.
     */
    String recreatePromptId = "" ;
    String  outlinePromptId = "" ;
    /**
     * Only set and forwarded for xdth and ldjh.
     */
    String  numSize = "" ;
    /**
     * Each click handler runs the action through handleClick first and then reports the click to
     * the tracking helper.
     */
    private void onRecreateClick(View v){//按钮控件点击事件
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onClearClick(View v){
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onBackClick(View v){
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onToOutlineClick(View v){
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    public SummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param fromType The StepWriteActivity type, such as "xdth" or "ldjh".
     * @param param2 Parameter 2.
     * @return A new instance of fragment SummaryFragment.
     */
    public static SummaryFragment newInstance(String fromType, String param2) {
        // Packs both values into the argument bundle so they are restored with the fragment and
        // read in onCreate.
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM_TYPE, fromType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    private void bindViews(View view) {
        // The view ids here must match those checked in handleClick, or a click will match no
        // branch and do nothing.
        resultEdit = view.findViewById(R.id.et_result);
        numText = view.findViewById(R.id.tv_num);
        recreateView = view.findViewById(R.id.tv_recreate);
        clearView = view.findViewById(R.id.tv_clear);
        backView = view.findViewById(R.id.tv_step_2_back);
        toOutlineView = view.findViewById(R.id.tv_step_2_to_outline);
        recreateView.setOnClickListener(v -> onRecreateClick(v));
        clearView.setOnClickListener(v -> onClearClick(v));
        backView.setOnClickListener(v -> onBackClick(v));
        toOutlineView.setOnClickListener(v -> onToOutlineClick(v));
    }
    /**
     * Disabling drops the key listener, so keystrokes are ignored even if focus is regained.
     * Enabling cannot restore the discarded listener, so it borrows the default one from a
     * throwaway EditText in the same context.
     */
    public void  setEditEnabled(EditText et, boolean canEdit){
        if(et == null) return;
        et.setFocusable(canEdit);
        et.setFocusableInTouchMode(canEdit);
        et.setCursorVisible(canEdit);
        et.setLongClickable(canEdit);
        et.setClickable(canEdit);
        if(!canEdit){
            et.clearFocus();
            et.setKeyListener(null);
        }else{
            EditText e = new EditText(et.getContext());
            et.setKeyListener(e.getKeyListener());
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached here because the back and outline paths call page navigation methods on this
        // activity.
        stepWriteActivity = (StepWriteActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so bus events reach this
        // fragment for its whole lifetime, not only while its view exists.
        RxBus.get().register(this);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_FROM_TYPE);
            param2Value = getArguments().getString(ARG_PARAM2);
            // type is read from arguments and compared directly. A null fromType would throw here.
            // Without arguments, type stays "" and both prompt ids stay empty.
            if(type.equals("xdth")){
                recreatePromptId = "11263";
                outlinePromptId = "11264";
            }else if(type.equals("ldjh")){
                recreatePromptId = "11266";
                outlinePromptId = "11267";
            }else{
                recreatePromptId = "223";
                outlinePromptId = "222";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        bindViews(view);
        // Keeps the counter in step with typing. For example, 250 characters show "250/1000".
        resultEdit.setOnEditListener(length -> {
            updateCountText(length) ;
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Other events on the shared "refresh" tag are ignored here.
        if (event.type.equals("refresh_summary")){
            summary = event.getStepWriteSummary();
            title = event.getStepWriteTitle();
            stepIndex = event.getIndex() ;
            // The clear matters for the generic types, which never reassign the list, so stale
            // conditions from an earlier event cannot leak into requests.
            conditionList.clear();
            if(type.equals("xdth") || type.equals("ldjh")){
                numSize = event.getNumSize() ;
                conditionList = event.getCondition();
            }else{
                keyword = event.getStepWriteKeyword();
                topic = event.getStepWriteTopic();
            }
            AppLogger.log("summary  :  ",summary);
            resultEdit.setText(summary);
            // Uses the same "n/1000" format as updateCountText so the counter reads the same
            // before and after edits.
            numText.setText(summary.length() + "/1000");
        }
    }

    private void updateCountText(int num) {
        numText.setText(num + "/1000");
    }
    private void generateOutline(String id){
        // Builds the outline conditions with the summary always first. xdth and ldjh append the
        // event's conditions; other types send exactly [summary, title, topic, keyword] in that
        // order.
        showMessageDialog("正在生成中");
        conditions.clear();
        if(type.equals("xdth") || type.equals("ldjh")){
            conditions.add(summary) ;
            conditions.addAll(conditionList) ;
        }else{
            conditions.add(summary) ;
            conditions.add(title) ;
            conditions.add(topic) ;
            conditions.add(keyword) ;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("conditions", conditions);
        params.put("content", "");
        params.put("promptId",id);

        // Sends the request with code "14031". Every callback path dismisses the progress dialog
        // opened above.
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14031", params, new ResultListener() {
            @Override
            public void onListLoaded(String message, List<String> list) {
                showToast(message);
                dismissMessageDialog() ;

            }

            @Override
            public void onItem(String message, String data) {
                showToast(message);
                dismissMessageDialog() ;
                // A non-VIP user whose returned data contains the fixed string is sent to
                // ChargeActivity. VIP users only see the toast.
                if(data.contains("次数已用完")){
                    if (!VipManager.getInstance().isVip()) {
                        startActivity(new Intent(requireContext(), ChargeActivity.class));
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
                dismissMessageDialog() ;
            }

            @Override
            public void onSuccess(String json) {
                dismissMessageDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("code");

                    // Code 0 can still carry a content-check rejection. If the message holds
                    // "illegalTexts", it is parsed as JSON, the flagged texts are passed to Utils
                    // with the edit field, and the method returns without building an outline.
                    if (errorCode == 0) {
                        String message = jsonObject.optString("message");
                        if (!TextUtils.isEmpty(message) && message.contains("illegalTexts")) {
                            showToast("内容包含敏感词，文本检测不通过！");
                            JSONObject messageJson = new JSONObject(message);
                            JSONArray illegalTextsArray = messageJson.optJSONArray("illegalTexts");

                            if (illegalTextsArray != null) {
                                List<String> illegalTexts = new ArrayList<>();
                                for (int i = 0; i < illegalTextsArray.length(); i++) {
                                    String text = illegalTextsArray.getString(i);
                                    illegalTexts.add(text);
                                }

                                if (resultEdit != null) {
                                    Utils.illegalMessageCodeV2(illegalTexts,resultEdit,resultEdit.getText().toString());
                                }
                            }
                            return;
                        }

                        // Each string in the "data" array becomes one outline line, replacing any
                        // outline from a previous attempt.
                        JSONArray data = jsonObject.getJSONArray("data");
                        outlineList.clear();

                        for (int i = 0; i < data.length(); i++) {
                            String item = data.getString(i);
                            outlineList.add(item);
                        }

                        AppLogger.logOutline(outlineList.toString());
                        // The outline page is told it is index 2. It receives the same
                        // type-specific fields the request used, so it can continue the flow
                        // without this fragment.
                        RefreshEvent refreshEvent = new RefreshEvent("refresh_outline");
                        refreshEvent.setIndex(2);
                        refreshEvent.setStepWriteOutline(outlineList);
                        if(type.equals("xdth") || type.equals("ldjh")){
                            refreshEvent.setCondition(conditions);
                            refreshEvent.setNumSize(numSize);
                        }else{
                            refreshEvent.setStepWriteTitle(title);
                            refreshEvent.setStepWriteKeyword(keyword);
                            refreshEvent.setStepWriteTopic(topic);
                            refreshEvent.setStepWriteSummary(summary);
                        }
                        RxBus.get().post("refresh", refreshEvent);
                        // Navigation happens only after the event is posted, so the next page
                        // already has its data when shown.
                        stepWriteActivity.selectNextPage(stepIndex);

                        // A generation uses up quota, so the VIP status is reloaded for non-VIP
                        // users.
                        if (!VipManager.getInstance().isVip()) {
                            VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                        }
                    } else if (errorCode == 400) {
                        String message = jsonObject.getString("message");
                        if (message.equals("次数已用完")) {
                            if (!VipManager.getInstance().isVip()) {
                                showToast("次数已用完，请开通会员后再使用");
                                startActivity(new Intent(requireContext(), ChargeActivity.class));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing code or data key, or a malformed body, is shown as a toast.
                    showToast("数据解析失败");
                }
            }

        });
    }

    /**
     * Regenerates the summary from the same inputs as the outline but without the current summary.
     * xdth and ldjh send only the event's conditions; other types send [title, topic, keyword].
     */
    private void requestSummary(String id){
        showMessageDialog("正在生成中");
        conditions.clear();
        if(type.equals("xdth") || type.equals("ldjh")){
            conditions.addAll(conditionList) ;
        }else{
            conditions.add(title) ;
            conditions.add(topic) ;
            conditions.add(keyword) ;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("conditions", conditions);
        params.put("content", "");
        params.put("promptId",id);

        // Uses code "14033", and in onItem the first parameter, not the second, is what gets shown
        // as the toast.
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14033", params, new ResultListener() {
            @Override
            public void onListLoaded(String message, List<String> list) {
                dismissMessageDialog();
                showToast(message);
            }

            @Override
            public void onItem(String code, String message) {
                dismissMessageDialog() ;
                showToast(code);
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
                dismissMessageDialog() ;
            }

            @Override
            public void onSuccess(String data) {
                dismissMessageDialog() ;
                // The response's data field replaces both the stored summary and the edit text,
                // discarding any user edits.
                DataRsp rsp = GsonUtils.jsonToBean(data, DataRsp.class);
                summary = rsp.getData();
                resultEdit.setText(summary);
                if (!VipManager.getInstance().isVip()) {
                    VipManager.getInstance(GwxzApplication.getInstance()).loadVipStatus("", null);
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id, set up in bindViews.
     */
    private void handleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_clear) {//清空
            // Clears the field and the stored summary together, so a later outline click sees
            // empty text and stops at the blank check.
            resultEdit.setText("");
            summary = "";
        } else if (viewId == R.id.tv_recreate) {//重新生成
            requestSummary(recreatePromptId);
        } else if (viewId == R.id.tv_step_2_back) {//上一步
            stepWriteActivity.selectPreviousPage(stepIndex);
        } else if (viewId == R.id.tv_step_2_to_outline) {//进入下一步大纲
            // The edited text is copied into summary before the blank check. For example, "   "
            // trims to empty, so the toast shows and no request is sent, yet summary still holds
            // the spaces.
            String editedSummary = resultEdit.getText().toString();
            summary = editedSummary ;
            if(TextUtils.isEmpty(editedSummary.trim())){
                showToast("摘要为空") ;
                return;
            }
            generateOutline(outlinePromptId);
        }

    }
}
