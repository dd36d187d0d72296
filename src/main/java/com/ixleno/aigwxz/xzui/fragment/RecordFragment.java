/*
 * Records speech and shows its live transcription in an editable text box, with a running timer,
 * copy and language controls. Record-button taps go through handleClick, which moves a three-value
 * state machine and starts or stops RealTimeRecordTrans. The recorder's callbacks only post
 * Messages to handler, which updates the text on the handler's looper. resultStr keeps confirmed
 * text, and elapsedTime carries the timer across pauses. A timeout or the screen turning off runs
 * the same pause steps as a manual pause. onCreateView must bind views before initRecorder, which
 * uses them.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.xzui.dialog.TextSelectDialog.OnTextSelectListener;
import com.ixleno.aigwxz.callback.MessageListener;
import com.ixleno.aigwxz.common.listener.OnTranslateListener;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.FeatureUsageLimitHelper;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.RealTimeRecordTrans;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.ui.dialog.LanguageDialog;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;

/**
 * 录音并实时转换为文字
 */
public class RecordFragment extends Fragment {
    private TextView emptyText, copyButtonText, sizeText, languageText;
    private Chronometer timer;
    private ImageView recordImage;
    private View copyButton, languageLayout, recordButton;
    private EditText recordEditText;

    /**
     * Each value names what the next record tap will do: start begins a first session, pause means
     * recording is live so a tap pauses, and resume means paused so a tap continues.
     */
    private enum RecordState {
        start, resume, pause
    }

    private RecordState state;
    //获取系统锁屏广播
    private ScreenStateReceiver screenStateReceiver;

    //录音经历总时间
    private long elapsedTime = 0;
    //本段录音的开始时刻
    private long startTime = 0;
    //记录结束时的时分秒
    String recordedTime;

    //是否开启录音功能
    boolean recordEnabled = true;

    //录音到文本模块
    RealTimeRecordTrans realTimeRecorder;

    /**
     * Set true on start and on resume when recordEnabled holds, and set false only by a manual
     * pause; the timeout and screen-off paths leave it as it was.
     */
    private boolean isRecording = false;

    /**
     * Reset only on a fresh start, not on resume, so reportUsage counts at most one successful use
     * per started session.
     */
    private boolean usageReported = false;

    //拼接最终识别结果
    StringBuilder resultStr = new StringBuilder();

    //用于接受线程消息
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Final text is appended to resultStr for good: with resultStr "你好" and content
                // "世界", the box shows "你好世界" and the cursor moves to index 4.
                case 1000: { //语音识别返回的最终结果
                    String content = (String) msg.obj;
                    emptyText.setVisibility(View.GONE);
                    recordEditText.setVisibility(View.VISIBLE);
                    copyButtonText.setVisibility(View.VISIBLE);
                    sizeText.setVisibility(View.VISIBLE);
                    resultStr.append(content);
                    recordEditText.setText(resultStr.toString());
                    recordEditText.setSelection(resultStr.length());
                }
                break;
                // Partial text is shown after resultStr but never stored, so each partial replaces
                // the previous one: with resultStr "你好", partials "世" then "世界" show "你好世" then
                // "你好世界".
                case 2000: {//语音识别返回的每句话
                    String content = (String) msg.obj;
                    emptyText.setVisibility(View.GONE);
                    recordEditText.setVisibility(View.VISIBLE);
                    copyButtonText.setVisibility(View.VISIBLE);
                    sizeText.setVisibility(View.VISIBLE);
                    //显示没有录音之前的文本
                    recordEditText.setText(resultStr.toString() + content);
                    recordEditText.setSelection(recordEditText.getText().length());
                }
                break;
                // Runs the same steps as a manual pause, so the next tap takes the resume branch
                // and the timer continues from the saved total.
                case 3000: {//服务器返回超时时结果
                    ToastUtil.showToast(getActivity(), "识别超时，请点击录音按钮继续识别");
                    // For example, startTime 10000 and a current clock of 25000 add 15000 ms to
                    // the total.
                    elapsedTime += SystemClock.elapsedRealtime() - startTime;//记录总录音时间
                    timer.stop();//停止计时
                    state = RecordState.resume;//改变录音状态
                    recordedTime = timer.getText().toString();//记录录音时间结束时
                    recordImage.setImageResource(R.mipmap.icon_record_play);
                    //停止录音到调用录音结果
                    realTimeRecorder.stopRecord();
                }
                break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Each click wrapper first runs the shared handler and then reports the click to the tracking
     * helper.
     */
    private void onCopyClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_copy_tv) {
            ClipboardHelper.getInstance(getActivity()).copyWithPermission(getActivity(),recordEditText.getText().toString());
        } else if (id == R.id.m_language_ll) {
            //选择语言
            LanguageDialog selectDialog = new LanguageDialog(getActivity());
            selectDialog.setListener(new MessageListener() {
                @Override
                public void onMessage(String text) {
                    //更新语言
                    languageText.setText(text);
                }
            });
            selectDialog.show();
        } else if (id == R.id.m_record_iv) {
            //点击录音按钮后改变文字状态
            if (!UserSession.getInstance().isLoggedIn()) {
                Utils.showTip(getActivity(), "您尚未登录，请先登录!", "取消", "登录", new  ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if(position ==1){
                            Utils.goLogin(getActivity());
                        }
                    }
                });
                return;
            }
            switch (state) {
                case start: { //开始录音
                    //检查使用次数以及录音和存储权限
                    if (!FeatureUsageLimitHelper.canUse(getActivity(), FeatureUsageLimitHelper.RULE_RECORD_TO_TEXT)) {
                        return;
                    }

                    // Recording starts only when both storage and audio permissions are granted;
                    // otherwise both are requested, with the reason strings listed in the same
                    // order as the permissions.
                    boolean hasStoragePermission = PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    boolean hasAllPermissions = hasStoragePermission && PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                    if (hasStoragePermission && hasAllPermissions) {
                        //开始录音
                        startTime = SystemClock.elapsedRealtime();
                        timer.setBase(SystemClock.elapsedRealtime());
                        // Right after setBase the difference is about 0 ms, so hour is 0 and the
                        // format becomes "00:%s", a prefix before the chronometer's own minutes
                        // and seconds.
                        int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.setFormat("0" + String.valueOf(hour) + ":%s");
                        timer.start();
                        //改变录音状态并改变状态按钮
                        state = RecordState.pause;
                        recordImage.setImageResource(R.mipmap.icon_record_pause);
                        isRecording = true;
                        usageReported = false;
                        realTimeRecorder.startRecord();
                    } else {
                        ArrayList<String> requestRequiredReason = new ArrayList<>();
                        requestRequiredReason.add("存储权限用于临时存储录音文件到sd卡");
                        requestRequiredReason.add("录音权限用于记录声音,将声音实时转换为文本");

                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.RECORD_AUDIO);
                        Utils.goPermission(getActivity(),requestRequiredReason,permissions);
                        return;
                    }
                    break;
                }
                case resume://录音暂停时，点击恢复录音
                    //记录恢复时刻
                    startTime = SystemClock.elapsedRealtime();
                    state = RecordState.pause;
                    //设置计时器的开始时间
                    timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
                    timer.start();
                    recordImage.setImageResource(R.mipmap.icon_record_pause);
                    if (recordEnabled) {
                        realTimeRecorder.startRecord();
                        isRecording = true;
                    }
                    break;
                case pause://录音时，点击暂停
                    // Adds this segment's length to the running total before the timer stops, so a
                    // later resume can rebuild the base from it.
                    elapsedTime += SystemClock.elapsedRealtime() - startTime;
                    timer.stop();
                    state = RecordState.resume;
                    recordedTime = timer.getText().toString();
                    recordImage.setImageResource(R.mipmap.icon_record_play);
                    //停止录音到调用录音结果
                    realTimeRecorder.stopRecord();
                    isRecording = false;
                    break;
            }
        }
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void bindViews(View view) {
        emptyText = (TextView) view.findViewById(R.id.m_empty_tv);
        recordEditText = (EditText) view.findViewById(R.id.m_record_et);
        copyButtonText = (TextView) view.findViewById(R.id.m_copy_tv);
        sizeText = (TextView) view.findViewById(R.id.m_size_tv);
        languageText = (TextView) view.findViewById(R.id.m_language_tv);
        timer = (Chronometer) view.findViewById(R.id.m_time_tv);
        recordImage = (ImageView) view.findViewById(R.id.m_record_iv);
        copyButton = view.findViewById(R.id.m_copy_tv);
        languageLayout = view.findViewById(R.id.m_language_ll);
        recordButton = view.findViewById(R.id.m_record_iv);

        copyButton.setOnClickListener(v -> onCopyClick(v));
        languageLayout.setOnClickListener(v -> onLanguageClick(v));
        recordButton.setOnClickListener(v -> onRecordClick(v));
    }

    private void onLanguageClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRecordClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Counts one successful use once non-empty text arrives; TextUtils.isEmpty also treats null as
     * empty, so an empty or null result is never counted.
     */
    private void reportUsage(String text) {
        if (usageReported || TextUtils.isEmpty(text)) {
            return;
        }
        FeatureUsageLimitHelper.onUseSuccess(FeatureUsageLimitHelper.RULE_RECORD_TO_TEXT);
        usageReported = true;
    }

    /**
     * Sets the first state, listens for screen on and off broadcasts (only screen off is acted
     * on), keeps the character count in sync, and creates the recorder. Its callbacks only build
     * Messages, so view updates happen in handler.
     */
    private void initRecorder() {
        state = RecordState.start;
        screenStateReceiver = new ScreenStateReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getActivity().registerReceiver(screenStateReceiver, filter);
        recordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full text length followed by 字; for example, "你好" shows "2字".
                sizeText.setText(recordEditText.getText().toString().length()+"字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        realTimeRecorder = new RealTimeRecordTrans(getActivity(), new OnTranslateListener() {
            @Override
            public void onPartialResult(String result) {
                //发送消息到主线程更新ui
                reportUsage(result);
                Message msg = new Message();
                msg.what = 2000;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinalResult(String result) {
                //发送消息到主线程更新ui
                reportUsage(result);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);//发送消息到主线程
            }

            @Override
            public void onTimeout(String result) {
                //发送消息到主线程更新ui
                Message msg = new Message();
                // The timeout result string is not forwarded, so msg.obj stays null and case 3000
                // does not read it.
                msg.what = 3000; //当出现识别超时时需要提示用户点击录音按钮
                handler.sendMessage(msg);//发送消息到主线程
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Simulates a tap, so it passes through the same login, state and tracking steps; it does
     * nothing before the views are bound.
     */
    public void performRecordClick() {
        if (recordButton != null) {
            recordButton.performClick();
        }
    }

    public RealTimeRecordTrans getRealTimeRecorder() {
        return realTimeRecorder;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout parameters from the XML are
        // not applied against a container.
        View rootView = inflater.inflate(R.layout.fragment_record, null);
        bindViews(rootView);
        // Must follow bindViews, because initRecorder attaches a watcher to recordEditText and its
        // callbacks touch the bound views.
        initRecorder();
        return rootView;
    }

    /**
     * A screen-off broadcast while state is pause, meaning recording is live, stops the timer and
     * recorder exactly as a manual pause does. Other broadcasts, and screen off while not
     * recording, are ignored.
     */
    private class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (state == RecordState.pause) {
                    elapsedTime += SystemClock.elapsedRealtime() - startTime;//记录总录音时间
                    timer.stop();//停止计时
                    state = RecordState.resume;//改变录音状态
                    recordedTime = timer.getText().toString();//记录录音时间结束时
                    recordImage.setImageResource(R.mipmap.icon_record_play);
                    //停止录音到调用录音结果
                    realTimeRecorder.stopRecord();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initRecorder registered on the same activity; the null
        // check covers a fragment whose view was never created.
        if (screenStateReceiver != null) {
            getActivity().unregisterReceiver(screenStateReceiver);
        }
    }
}
