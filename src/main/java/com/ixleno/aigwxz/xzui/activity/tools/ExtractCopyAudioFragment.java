/*
 * Lets a logged-in VIP user pick a local media file, turns its speech into text with RecordTrans,
 * and opens ExtractResultActivity with that text. The file is picked in AddMediaActivity, and the
 * choice comes back as an RxBus "refresh" event that sets audioUrl. The confirm button then posts
 * message 1000 to the handler, which reuses a cached text from the history stored under historyKey
 * or starts recognition. The RecordTrans callback saves the new text to history and posts message
 * 2000 to show it. The fragment registers with RxBus in onCreateView and unregisters in onDestroy.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mingyang.common.utils.SpUtils;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ErrorCodeListener;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.manager.bean.LocalMusic;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.RecordTrans;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.home.AddMediaActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.fragment.BaseAILoadFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyAudioFragment extends BaseAILoadFragment {

    private LinearLayout addLayout;
    private LinearLayout choiceLayout;
    private TextView nameText;
    private TextView timeText;

    private View addClickView, choiceClickView,sureView;

    private boolean pendingFlag = false;

    /**
     * Path of the chosen file, set only by onRefresh; the confirm button refuses to continue while
     * it is empty.
     */
    private String audioUrl;
    /**
     * Storage key for a JSON array of {link, content} objects, with the oldest entry first.
     */
    private String historyKey = "audioLinkData";
    /**
     * Message 1000 sets currentLink to the link being processed, and the recognition callback
     * later saves history under it. historyJson is the array text read at that same moment, and
     * saveHistory appends to it.
     */
    String currentLink, historyJson = "[]";
    /**
     * Upper bound on history entries; each save replaces it with the remote config value.
     */
    private static int maxHistory = 10;
    String resultContent;
    RecordTrans recordTrans;
    String pendingText;
    boolean hasError = false;

    /**
     * Message 1000 (obj = link) looks the link up in history and either shows the cached text or
     * starts recognition. Message 2000 shows resultContent while the fragment is still attached.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                currentLink = (String) msg.obj;
                // 获取历史记录
                historyJson = SpUtils.getString(historyKey, "[]");
                // A malformed history string, or an entry missing "link" or "content", throws into
                // the catch below, and then neither the cached result nor recognition runs.
                try {
                    JSONArray array = new JSONArray(historyJson);
                    JSONObject resultObj = null;
                    // Compares trimmed links one by one and stops at the first match; because new
                    // entries are appended, a link stored twice resolves to its older entry.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String l = obj.getString("link");
                        if (currentLink.trim().equals(l.trim())) {
                            resultObj = obj;
                            break;
                        }
                    }
                    // A cache hit opens the result screen straight away, skipping recognition, the
                    // usage-limit check and the counter increment.
                    if (resultObj != null) {
                        String content = resultObj.getString("content");
                        Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    } else {
                        // 弹出等待框
                        startRecognize(currentLink);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2000 && isAdded()) {
                // Message 2000 is handled only while the fragment is added, because startActivity
                // needs a host activity.
                Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("content", resultContent);
                startActivity(intent);
            }
            // Returning false makes the Handler also call its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_audio, null);
        RxBus.get().register(this);
        bindViews(view);
        initRecordTrans();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Only events of type "update_audio" whose tradeno is "video" are used. They show the title
     * and formatted duration, swap the add panel for the chosen-file panel, and store the URL.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent msg) {
        if (msg.type.equals("update_audio")) {
            Mp3Info mp3Info = msg.getMp3Info();
            if (msg.getTradeno().equals("video")) {
                nameText.setText(mp3Info.getTitle());
                timeText.setText("时长：" + LocalMusic.formatTime((int) mp3Info.getDuration()));
                choiceLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                audioUrl = mp3Info.getUrl();

            }
        }
    }

    /**
     * Checks, in this order, that the file exists and that the limit helper does not return true.
     * Only then does it show a progress dialog and start transcription. The result arrives through
     * the ErrorCodeListener set up in initRecordTrans.
     */
    private void startRecognize(String link) {
        // 判断文件是否存在，或不支持
        if (!FileUtil.isExist(link)) {
            showToast("文件不存在，或不支持");
            return;
        }
        // 限制次数去除文案
        if (Utils.limitToRemoveCopyExtraction(this)) return;
        showMessageDialog("解析中...");
        recordTrans.startRecordTrans(link, true);
    }

    private void bindViews(View view) {
        addLayout = (LinearLayout) view.findViewById(R.id.m_add_ll);
        choiceLayout = (LinearLayout) view.findViewById(R.id.m_choice_ll);
        nameText = (TextView) view.findViewById(R.id.m_name_tv);
        timeText = (TextView) view.findViewById(R.id.m_time_tv);

        // The add and choice click targets are the same views as the two panels, so tapping the
        // chosen-file panel opens the picker again.
        addClickView = (View) view.findViewById(R.id.m_add_ll);
        choiceClickView = (View) view.findViewById(R.id.m_choice_ll);
        sureView = (View) view.findViewById(R.id.m_sure_tv);

        addClickView.setOnClickListener(v -> onAddClick(v));
        choiceClickView.setOnClickListener(v -> onChoiceClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
    }

    /**
     * Each click wrapper runs the shared handler first and then passes the view to the tracking
     * helper.
     */
    private void onSureClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAddClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onChoiceClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Taps on the add or choice panel must pass three checks in order: login, storage permission,
     * then VIP. Only VIP users reach AddMediaActivity with type "video" and size 50. Other users
     * get a prompt whose second button (pos 1) opens ChargeActivity.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_add_ll || id == R.id.m_choice_ll) {
            if (!UserSession.getInstance().isLoggedIn()) {
                Utils.goLogin(requireActivity());
                return;
            }
            if (!PermissionUtils.checkPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> descriptions = new ArrayList<>();
                descriptions.add("存储权限用于获取手机存储里的媒体等文件，用户可选择上传");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(getActivity(), descriptions, permissions);
                return;
            }
            if (VipManager.getInstance().isVip()) {
                Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                intent.putExtra("type", "video");
                intent.putExtra("size", 50);
                startActivity(intent);
            } else {
                if (Utils.isFastDoubleClick(500)) return;
                Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        if (pos == 1) {
                            startActivity(new Intent(getActivity(), ChargeActivity.class));
                        }
                    }
                });
            }

        } else if (id == R.id.m_sure_tv) {
            if (TextUtils.isEmpty(audioUrl)) {
                showToast("请先选择音频");
                return;
            }
            // The confirm tap does not do the lookup itself; it posts message 1000 carrying the
            // path, so the lookup and recognition run inside the handler.
            Message message = new Message();
            message.what = 1000;
            message.obj = audioUrl;
            handler.sendMessage(message);
        }
    }

    /**
     * Appends to the historyJson read by the last message 1000 rather than reading storage again,
     * then drops entries from the front until at most maxHistory remain. Example: with 10 stored
     * and a limit of 10, adding one gives 11 and the oldest is removed; if the limit has dropped
     * to 5, six are removed.
     */
    private void saveHistory(String link, String content) {
        maxHistory = RemoteConfig.getInstance().getRecognizerNumber();
        try {
            JSONArray array = new JSONArray(historyJson);
            JSONObject item = new JSONObject();
            item.put("link", link);
            item.put("content", content);
            array.put(item);
            while (array.length() > maxHistory) {
                array.remove(0);
            }
            SpUtils.putString(historyKey, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecordTrans() {
        // The dialog is dismissed for every code, but only codes 2, 3 and 4 are acted on. Codes 3
        // and 4 show the message as a toast, and 4 also sets hasError. Code 2 carries the
        // transcript.
        recordTrans = new RecordTrans(getActivity(), new ErrorCodeListener() {
            @Override
            public void onError(int code, String content) {
                dismissMessageDialog();
                if (code == 3) {
                    showToast(content);
                } else if (code == 2) {
                    // Removes every bracketed segment that has at least one character inside, so
                    // "a[x]b" becomes "ab" while "[]" is kept; null or empty content is saved and
                    // shown unchanged.
                    String text = content;
                    if (!TextUtils.isEmpty(content))
                        text = content.replaceAll("\\[[^\\]]+\\]", "");// 移除方括号标记内容
                    // 记录一下次数
                    int currentCount = (int) SpUtils.getInt("RemoveCopyExtraction", 0);  // 获取当前计数
                    // The counter grows by one per transcription delivered with code 2, never for
                    // cache hits.
                    SpUtils.putInt("RemoveCopyExtraction", currentCount + 1);
                    saveHistory(currentLink, text);
                    resultContent = text;
                    // The result goes through the handler instead of starting the activity here,
                    // so it is dropped if the fragment is no longer added.
                    handler.sendEmptyMessage(2000);
                } else if (code == 4) {
                    hasError = true;
                    showToast(content);
                }
            }
        });
    }



}
