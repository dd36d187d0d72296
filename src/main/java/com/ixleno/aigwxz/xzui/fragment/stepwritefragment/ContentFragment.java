/*
 * Shows and saves the full text produced in the last step of a step-by-step writing flow. An RxBus
 * "refresh" event of type "refresh_content" loads the step index, the existing HTML result, the
 * outline and either raw conditions or a title and summary, then renders that HTML into the
 * editable result box. The recreate button clears the text and calls generateContent, which
 * requests one outline section at a time and calls itself again from onSuccess until every section
 * is appended. Saving first counts history rows that match the text and inserts a new row only
 * when there are none. courseType, read once in onCreate, decides both the prompt id and which
 * conditions each request sends.
 */
package com.ixleno.aigwxz.xzui.fragment.stepwritefragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.dao.HistoryDao;
import com.ixleno.aigwxz.network.requests.bean.DataRsp;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.api.ApiPath;
import com.ixleno.aigwxz.api.RequestHelper;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Generation progress lives in outlineIndex and contentHtml: onRefresh and the recreate button
 * reset them, and each successful response moves them forward.
 */
public class ContentFragment extends BaseFragment {
    /**
     * Argument keys: the first carries the course type read in onCreate, and the second is only
     * stored in extraArg.
     */
    private static final String ARG_FROM_TYPE = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onActivityCreated by casting the host activity; the back button calls it, so the host
     * must be a StepWriteActivity.
     */
    private StepWriteActivity stepWriteActivity;

    private String extraArg;
    private View backView;
    private EditText resultEditText;
    private View recreateView;
    private View saveView;
    private TextView titleView;
    private TextView contentSizeView;
    private String courseType;
    private int stepIndex;
    /**
     * Section headings. Its size sets how many requests one generation makes, and onRefresh
     * replaces the whole list instead of refilling it.
     */
    private List<String> outlineList = new ArrayList<>();
    /**
     * Rebuilt before every request from either conditionSource or the current heading plus the
     * summary.
     */
    List<String> conditionList = new ArrayList<>();
    List<String> conditionSource = new ArrayList<>();
    /**
     * Index of the next section to request; when it is 0, generateContent starts contentHtml over
     * instead of appending.
     */
    private int outlineIndex = 0;
    private String contentHtml;
    String promptId = "";
    private String stepWriteTitle;
    private String stepWriteSummary;
    boolean isGenerating = false;


    private void showAlreadySavedToast() {
        showToast("您已保存过该文案，无需再次保存");
    }

    public static ContentFragment newInstance(String fromType, String param2) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM_TYPE, fromType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {

        titleView = view.findViewById(R.id.tv_title);
        contentSizeView = view.findViewById(R.id.tv_content_size);
        resultEditText = view.findViewById(R.id.et_result);
        recreateView = view.findViewById(R.id.tv_recreate);
        backView = view.findViewById(R.id.tv_step_4_back);
        saveView = view.findViewById(R.id.tv_step_4_save);
        // 设置点击监听器
        recreateView.setOnClickListener(v -> {
            handleClick(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        backView.setOnClickListener(v -> {
            handleClick(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        saveView.setOnClickListener(v -> {
            handleClick(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Runs on the background executor once the duplicate count is known. If the count is above
     * zero, it shows a toast on the UI thread and returns a future already completed with -1
     * instead of inserting. Otherwise it shows the saved dialog before returning the insert
     * future, so the dialog does not wait for the insert to finish.
     */
    private ListenableFuture saveRecord(String record, HistoryDao dao, Integer count) throws Exception {
        if (count > 0) {
            requireActivity().runOnUiThread(() -> showAlreadySavedToast());
            // 若已存在，直接返回即可
            return Futures.immediateFuture(-1L);
        } else {
            HistoryRecords records = new HistoryRecords();
            records.record = record;
            requireActivity().runOnUiThread(() -> showSavedDialog());
            // 不存在则插入
            return dao.insertHistoryRecord(records);
        }

    }

    private void showSavedDialog() {
        DialogHelper.show(getActivity(), "作品已保存，请前往到“我的”-“我的创作”查看");
    }

    /**
     * Requests the section at outlineIndex. A progress dialog is opened only when none is showing,
     * so the chained calls for later sections reuse the same dialog.
     */
    private void generateContent(String prompt) {
        if (messageDialog == null || !isDialogShowing()) {
            showMessageDialog("正在生成内容...");
        }
        conditionList.clear();
        // xdth and ldjh send the conditions taken from the refresh event; every other type sends
        // the current section heading followed by the summary.
        if (courseType.equals("xdth") || courseType.equals("ldjh")) {
            conditionList.addAll(conditionSource);
        } else {
            conditionList.add(outlineList.get(outlineIndex));
            conditionList.add(stepWriteSummary);
        }
        isGenerating = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("conditions", conditionList);
        map.put("content", "");
        map.put("promptId", prompt);

        // 发送网络请求获取内容
        RequestHelper.checkContent(requireContext(), ApiPath.CHAT_API.getPath(), "14032", map, new ResultListener() {
            @Override
            public void onListLoaded(String message, List<String> list) {
                showToast(message);
                dismissMessageDialog();
            }


            @Override
            public void onItem(String message, String s) {
                dismissMessageDialog();
                showToast(message);

                // Only a non-VIP user whose reply says the quota is used up is sent to the charge
                // screen.
                if ("次数已用完".equals(s) && VipManager.getInstance().isVip() == false) {
                    startActivity(new Intent(requireContext(), ChargeActivity.class));
                }
            }

            @Override
            public void onFailed(String message) {
                dismissMessageDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                // A response that mentions illegalTexts counts as rejected for sensitive words.
                // Generation stops there, and outlineIndex and contentHtml keep the values they
                // had.
                if (result.contains("illegalTexts")) {
                    dismissMessageDialog();
                    showToast("您输入的内容包含敏感词，请重新输入");
                } else {

                    DataRsp dataRsp = GsonUtils.jsonToBean(result, DataRsp.class);
                    // The first section replaces any earlier text; each later one is appended
                    // after two line breaks. Example: with the outline [A, B], the first reply
                    // produces a large "1.A" heading and its text, and the second adds a large
                    // "2.B" heading and its text below.
                    if (outlineIndex == 0) {
                        contentHtml = "";
                        contentHtml += "<font><big>" + (outlineIndex + 1) + "." +
                                outlineList.get(outlineIndex) + "</big></font><br><br>" + dataRsp.getData();
                    } else {
                        contentHtml += "<br><br><font><big>" + (outlineIndex + 1) + "." +
                                outlineList.get(outlineIndex) + "</big></font><br><br>" + dataRsp.getData();
                    }


                    // Incremented before the toast, so the toast shows the 1-based number of the
                    // section that just finished.
                    outlineIndex++;
                    showToast("第" + outlineIndex + "段内容已生成");
                    // Once every heading has its text, the full HTML is rendered; otherwise the
                    // next section is requested with the same prompt id.
                    if (outlineIndex == outlineList.size()) {
                        dismissMessageDialog();

                        // 全文生成完毕
                        // 更新结果EditText
                        Spanned text;
                        // The flags overload of Html.fromHtml exists from API 24 (N) on; older
                        // devices use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            text = Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            text = Html.fromHtml(contentHtml);
                        }
                        resultEditText.setText(text);

                        // This counts the characters of the HTML string, markup included, not of
                        // the rendered text.
                        contentSizeView.setText("全文字数：" + contentHtml.length());

                        // For non-VIP users, the VIP status is reloaded through the
                        // application-context instance after a complete generation.
                        if (!VipManager.getInstance().isVip()) {
                            VipManager.getInstance(GwxzApplication.getInstance())
                                    .loadVipStatus("", null);
                        }
                    } else {
                        generateContent(prompt);
                    }
                }
            }
        });
    }

    /**
     * Recreate restarts generation from the first section; back returns to the previous step; save
     * stores the box's contents.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_recreate) {
            contentHtml = "";
            outlineIndex = 0;
            generateContent(promptId);
        } else if (id == R.id.tv_step_4_back) {
            stepWriteActivity.selectPreviousPage(stepIndex);
        } else if (id == R.id.tv_step_4_save) {
            // The saved record is the plain text in the box, including any user edits, not
            // contentHtml.
            String text = resultEditText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showToast("保存内容不能为空");
                return;
            }
            HistoryDao historyDao = AppDatabase.getHistoryDao();
            ListenableFuture<Integer> countFuture = historyDao.countRecords(text);
            // The count query runs first, and saveRecord is chained on a new single-thread
            // executor with that count, so the duplicate check always finishes before any insert.
            Futures.transformAsync(countFuture, (count) -> saveRecord(text, historyDao, count), Executors.newSingleThreadExecutor());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        stepWriteActivity = (StepWriteActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so refresh events are delivered for the
        // fragment's whole lifetime.
        RxBus.get().register(this);
        if (getArguments() != null) {
            courseType = getArguments().getString(ARG_FROM_TYPE);
            extraArg = getArguments().getString(ARG_PARAM2);
            // courseType comes from fromType and has equals called on it here and later, so
            // newInstance must be given a non-null fromType. The prompt id is fixed per course type
            // at creation.
            if (courseType.equals("xdth")) promptId = "11265";
            else if (courseType.equals("ldjh")) promptId = "11268";
            else promptId = "224";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_content, container, false);
        initViews(root);
        applyDefaultImmersionBar();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only refresh_content events are handled; the box then shows the step result that was
        // passed in, and the counter shows its HTML length.
        if (refreshEvent.type.equals("refresh_content")) {
            stepIndex = refreshEvent.getIndex();
            contentHtml = refreshEvent.getStepWriteResult();
            conditionSource.clear();
            isGenerating = false;

            // Which fields are read depends on courseType, matching what generateContent later
            // sends as conditions.
            if (courseType.equals("xdth") || courseType.equals("ldjh")) {
                conditionSource.addAll(refreshEvent.getCondition());
            } else {
                stepWriteTitle = refreshEvent.getStepWriteTitle();
                stepWriteSummary = refreshEvent.getStepWriteSummary();
            }

            outlineList = refreshEvent.getStepWriteOutline();
            Spanned text;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY);
            } else {
                text = Html.fromHtml(contentHtml);
            }
            resultEditText.setText(text);
            contentSizeView.setText("全文字数：" + contentHtml.length());
        }
    }
}
