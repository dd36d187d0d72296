/*
 * Shows the text transcribed from an audio or video file the user picks, and caches results by
 * file link. Tapping the add area checks storage permission, then login, then VIP, and opens the
 * media picker. The picked file comes back as an RxBus "refresh" event. That event shows a loading
 * dialog and posts message 1000 to the handler. The handler either shows a cached result or starts
 * RecordTrans. RecordTrans reports through its ErrorCodeListener, and code 2 carries the text,
 * which is saved to history and shown via message 2000.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.FragmentTrackHelper;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.baidubce.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mingyang.common.storage.PreferenceStore;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.ErrorCodeListener;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.RecordTrans;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.activity.home.AddMediaActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioFragment extends Fragment implements ActivityCallback {

    private ImageView coverImage;
    private TextView titleText;
    private ChineseNumberEditText resultText;
    private TextView sizeText;
    private View addButton;
    private View copyButton;
    private View copyResultButton;

    String currentLink;   // 当前音频链接
    String resultContent; // 解析结果文本
    /**
     * Snapshot of the stored history, refreshed only when message 1000 is handled. saveHistory
     * appends to this snapshot rather than rereading storage.
     */
    String linkHistoryJson = "[]";   // 历史数据 JSON
    private String audioLinkDataKey = "audioLinkData";

    LoadingDialog2 loadingDialog;
    RecordTrans recordTrans;
    /**
     * Set to true only by error code 4; nothing in this class resets it.
     */
    boolean hasError = false;

    /**
     * Static, so every instance shares it. Each saveHistory call overwrites it with the remote
     * limit, so 10 applies only until the first save.
     */
    private static int maxHistoryCount = 10; // 最多保存条数
    String sourceLink;
    /**
     * Built with the looper of the thread that constructs the fragment. Message 1000 carries a
     * file link to look up or transcribe, and message 2000 shows resultContent.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 1000) {
            currentLink = (String) msg.obj;
            linkHistoryJson = PreferenceStore.getString(audioLinkDataKey, "[]");
            try {
                JSONArray array = new JSONArray(linkHistoryJson);
                JSONObject matched = null;

                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    String link = entry.getString("link");
                    // Links match after trimming, so "a.mp3 " and "a.mp3" hit the same entry. The
                    // first match in the array wins.
                    if (currentLink.trim().equals(link.trim())) {
                        matched = entry;
                        break;
                    }
                }

                // Cache hit: the stored content is shown at once and no transcription or usage
                // check runs.
                if (matched != null) {
                    String content = matched.getString("content");
                    dismissLoading();
                    resultText.setText(content);   // 直接显示
                } else {

                    // Cache miss: transcribeFile either dismisses the dialog itself or leaves it
                    // open until the listener reports back.
                    transcribeFile(currentLink);
                }
            } catch (Exception e) {
                // Malformed stored JSON or an entry without "link" lands here, and the error is
                // only printed.
                e.printStackTrace();
            }
        } else if (msg.what == 2000) {
            // resultContent was set by the listener just before this message was sent.
            dismissLoading();
            resultText.setText(resultContent);

        }
        // Returning false also lets Handler.handleMessage run after this callback.
        return false;
    });


    private void saveHistory(String link, String content) {
        // Reread on every save, so changing the remote limit trims the stored list on the next
        // save.
        maxHistoryCount = RemoteConfig.getInstance().getRecognizerNumber();

        try {
            JSONArray array = new JSONArray(linkHistoryJson);

            JSONObject entry = new JSONObject();
            entry.put("link", link);
            entry.put("content", content);

            // Oldest entries sit at the front and are dropped first. With a limit of 10 and 10
            // stored, adding one gives 11, and index 0 is removed, leaving 10. A limit of 0 or
            // less empties the list, new entry included.
            array.put(entry);

            // 限制条数
            while (array.length() > maxHistoryCount) {
                array.remove(0);
            }

            PreferenceStore.putString(audioLinkDataKey, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void transcribeFile(String sharedLink) {
        // The link is treated as a local file path. A missing file stops here with a toast and the
        // dialog closed.
        if (!FileUtil.isExist(sharedLink)) {
            dismissLoading();
            showToast("文件不存在，或不支持");
            return;
        }

        // When Utils reports the usage limit, only the dialog is closed here, with no toast from
        // this method.
        if (Utils.limitToRemoveCopyExtraction(this)) {
            dismissLoading();
            return;
        }

        // Runs the transcription. Its outcome arrives only through the ErrorCodeListener set up in
        // initRecordTrans.
        recordTrans.startRecordTrans(sharedLink, true);
    }

    /**
     * The three click wrappers share handleClick, which branches on the view id, and each then
     * reports the click to the tracking helper.
     */
    private void onCopyResultClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAddClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    private void bindViews(View root) {
        coverImage = root.findViewById(R.id.m_add_iv);
        titleText = root.findViewById(R.id.m_audio_tv);
        resultText = root.findViewById(R.id.m_result_tv);
        sizeText = root.findViewById(R.id.m_size_tv);
        addButton = root.findViewById(R.id.m_add_ll);
        copyButton = root.findViewById(R.id.m_copy_tv);
        copyResultButton = root.findViewById(R.id.m_copy_result_tv);

        addButton.setOnClickListener(this::onAddClick);
        copyButton.setOnClickListener(this::onCopyClick);
        copyResultButton.setOnClickListener(this::onCopyResultClick);
    }

    private void initRecordTrans() {
        // Needs getActivity(), so this must run after the fragment is attached; onCreateView calls
        // it.
        loadingDialog = new LoadingDialog2(getActivity());

        recordTrans = new RecordTrans(getActivity(), new ErrorCodeListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();

                // Every code dismisses the dialog first. Codes 3 and 4 only show a toast, and code
                // 2 is treated as the transcription result.
                if (errorCode == 3) {
                    showToast(errorMessage);

                } else if (errorCode == 2) {
                    // 去掉方括号标记
                    if (!TextUtils.isEmpty(errorMessage)) {
                        // Removes every bracketed segment with at least one character, so
                        // "[tag]hello[x]" becomes "hello". Empty "[]" pairs are kept.
                        errorMessage = errorMessage.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    // Adds one to the stored counter for each code-2 result received.
                    PreferenceStore.putInt("RemoveCopyExtraction", PreferenceStore.getInt("RemoveCopyExtraction", 0) + 1);
                    // Keyed by currentLink, the link set when message 1000 was handled.
                    saveHistory(currentLink, errorMessage);
                    resultContent = errorMessage;

                    // The dialog and text view are updated through the handler instead of from
                    // inside the callback.
                    handler.sendEmptyMessage(2000);

                } else if (errorCode == 4) {
                    hasError = true;
                    showToast(errorMessage);
                }
            }
        });

        resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 characters of the whole text, so "你好" shows "2字".
                sizeText.setText(resultText.getText().toString().length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onCopyClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.m_add_ll:
                // Storage permission is checked first; without it the user is sent to the
                // permission flow and the login and VIP checks are skipped.
                if (!PermissionUtils.checkPermission(
                        getActivity(),
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                )) {
                    ArrayList<String> explain = new ArrayList<>();
                    explain.add("存储权限用于获取SD卡中的文件,视频等!");

                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");

                    Utils.goPermission(getActivity(), explain, permissions);
                    return;
                }

                // Choosing the second button (position 1) opens login; the first only closes the
                // tip.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(
                            requireContext(),
                            "您尚未登录，请先登录!",
                            "取消",
                            "登录",
                            new ItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goLogin(requireActivity());
                                    }
                                }
                            }
                    );
                    return;
                }

                // VIP users open the picker with type "video". For others, taps within 500 ms of
                // the last one are ignored, so the VIP tip is not stacked.
                if (VipManager.getInstance().isVip()) {
                    Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                    intent.putExtra("type", "video");
                    startActivity(intent);
                } else if (!Utils.isFastDoubleClick(500)) {
                    Utils.showTip(
                            getActivity(),
                            "使用此功能需要开通VIP会员!",
                            "取消",
                            "开通",
                            new ItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        startActivity(new Intent(getActivity(), ChargeActivity.class));
                                    }
                                }
                            }
                    );
                }
                break;

            // No break here, so both copy buttons fall through to the same copy branch.
            case R.id.m_copy_result_tv:

            case R.id.m_copy_tv:
                String text = resultText.getText().toString();
                // An empty result text only gives a toast, and nothing is copied.
                if (StringUtils.isEmpty(text)) {
                    showToast("请先提取出结果!");
                } else {
                    ClipboardHelper.getInstance(getActivity())
                            .copyWithPermission(getActivity(), text);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root's layout params from XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_audio, null);

        bindViews(rootView);
        // Registered here and unregistered only in onDestroy, so events can still arrive between
        // onDestroyView and onDestroy.
        RxBus.get().register(this);
        initRecordTrans();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only "update_audio" events whose tradeno is "video" are handled; any other event is
        // ignored.
        if (event.type.equals("update_audio")){

            Mp3Info mp3Info = event.getMp3Info();
            if (event.getTradeno().equals("video")){
                coverImage.setImageResource(R.mipmap.icon_defult_music);
                titleText.setText(mp3Info.getTitle());
                loadingDialog.showDialogWithText("解析中...");
                // Posted to the handler instead of handled inline, so the cache lookup runs after
                // this event method returns.
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = mp3Info.getUrl();
                handler.sendMessage(msg);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
