/*
 * Lets a logged-in user pick one local video, transcribe its speech to text and open the text on a
 * result screen, reusing earlier results stored per file path. Picking runs from onClick through
 * PickerActivity to onActivityResult, which sets videoPath and swaps the add panel for the
 * chosen-file panel. onSureClick checks the usage limit and posts message 1000, whose handler
 * searches the stored history for the path and either opens the cached text or calls parseFile to
 * start RecordTrans. The RecordTrans callback strips bracketed parts, appends the text to the
 * history through saveLinkCache and posts 2000 to show it.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.annotation.SuppressLint;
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

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.utils.SpUtils;
import com.ixleno.aigwxz.config.MediaDurationHelper;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.manager.bean.LocalMusic;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.trans.callback.RecordTransCallback;
import com.ixleno.aigwxz.utils.FeatureUsageLimitHelper;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.RecordTrans;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.fragment.BaseAILoadFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyVideoFragment extends BaseAILoadFragment {
    /**
     * Cap on stored history entries, starting at 10 and replaced from RemoteConfig on every save;
     * being static, it is shared by all instances.
     */
    private static int maxHistory = 10;

    private View choiceView;
    private View addView;
    private View sureView;

    private LinearLayout addLayout;
    private LinearLayout choiceLayout;

    private TextView nameText;
    private TextView timeText;
    String pendingUrl;
    private String videoPath;
    private Mp3Info mp3Info;
    String linkUrl;

    String resultText;

    private boolean isRunning = false;
    RecordTrans recordTrans;
    boolean hasError = false;

    /**
     * SpUtils key of a JSON array of {link, content} objects, oldest first.
     */
    private String linkCacheKey = "audioLinkData";
    /**
     * Snapshot of the stored history read in the 1000 branch; saveLinkCache appends to this
     * snapshot instead of rereading storage, so a lookup must run before a save.
     */
    String linkCacheJson = "[]";

    ArrayList<Media> selectedMedia;

    /**
     * Both branches open the result screen from this handler's thread, including when the
     * transcription callback posts 2000 while the fragment is still attached.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1000) {
                linkUrl = (String) msg.obj;
                linkCacheJson = (String) SpUtils.get(linkCacheKey, "[]");
                try {
                    JSONArray linkArray = new JSONArray(linkCacheJson);
                    JSONObject targetObj = null;
                    // Linear search where the first entry whose trimmed link equals the trimmed
                    // path wins, so "a.mp4 " matches "a.mp4".
                    for (int i = 0; i < linkArray.length(); i++) {
                        JSONObject obj = linkArray.getJSONObject(i);
                        String link = obj.getString("link");
                        if (linkUrl.trim().equals(link.trim())) {
                            targetObj = obj;
                            break;
                        }
                    }
                    if (targetObj != null) {
                        String content = targetObj.getString("content");
                        // A cache hit counts as a successful use, the same as a fresh
                        // transcription.
                        FeatureUsageLimitHelper.onUseSuccess(FeatureUsageLimitHelper.RULE_EXTRACT_COPY);
                        Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    } else {
                        parseFile(linkUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 2000 && isAdded()) {
                Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("content", resultText);
                startActivity(intent);
            }
            return false;
        }
    });

    /**
     * A missing or unsupported path only shows a toast; otherwise the loading dialog stays up
     * until the RecordTrans callback hides it.
     */
    private void parseFile(String linkUrl) {
        if (!FileUtil.isExist(linkUrl)) {
            showToast("文件不存在，或不支持");
            return;
        }
        showLoading("解析中...");
        recordTrans.startRecordTrans(linkUrl, true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_extract_copy_video, null);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        initViews(root);
        // recordTrans must exist before any parseFile call, so it is built here together with the
        // views.
        initRecordTrans();
        return root;
    }

    private void initViews(View root) {
        addLayout = root.findViewById(R.id.m_add_ll);
        choiceLayout = root.findViewById(R.id.m_choice_ll);
        nameText = root.findViewById(R.id.m_name_tv);
        timeText = root.findViewById(R.id.m_time_tv);
        // addView and choiceView are the same views as addLayout and choiceLayout, found by the
        // same ids.
        addView = root.findViewById(R.id.m_add_ll);
        choiceView = root.findViewById(R.id.m_choice_ll);
        sureView = root.findViewById(R.id.m_sure_tv);
        addView.setOnClickListener(v -> onAddClick(v));
        choiceView.setOnClickListener(v -> onChoiceClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
    }

    private void onSureClick(View view) {
        // Every exit path reports the click once to the tracking helper.
        if (TextUtils.isEmpty(videoPath)) {
            showToast("请先选择视频");
            GravityEngineAutoTrackHelper.trackViewOnClick((view));
            return;
        }
        if (!FeatureUsageLimitHelper.canUse(requireActivity(), FeatureUsageLimitHelper.RULE_EXTRACT_COPY)) {
            GravityEngineAutoTrackHelper.trackViewOnClick((view));
            return;
        }
        // The path goes through the handler, so the history lookup and any parse start run in the
        // handler's message loop.
        Message message = new Message();
        message.what = 1000;
        message.obj = videoPath;
        handler.sendMessage(message);
        GravityEngineAutoTrackHelper.trackViewOnClick((view));
    }


    private void saveLinkCache(String linkUrl, String content) {
        maxHistory = RemoteConfig.getInstance().getMaxHistoryCount();
        try {
            JSONArray linkArray = new JSONArray(linkCacheJson);
            JSONObject newObj = new JSONObject();
            newObj.put("link", linkUrl);
            newObj.put("content", content);
            // Example: with a limit of 10 and 10 stored entries, the put makes 11, and one removal
            // at index 0 drops the oldest, leaving 10; a limit of 0 empties the array.
            linkArray.put(newObj);
            // 限制数量，超过上限删除最旧的（数组第一个）
            while (linkArray.length() > maxHistory) {
                linkArray.remove(0);
            }
            SpUtils.put(linkCacheKey, linkArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecordTrans() {
        recordTrans = new RecordTrans(getActivity(), new RecordTransCallback() {
            @Override
            public void onResult(int status, String content) {
                // The loading dialog is hidden for every status, including ones not handled below.
                hideLoading();
                if (status == 3) {
                    showToast(content);
                } else if (status == 2) {
                    String text = content;
                    if (!TextUtils.isEmpty(text)) {
                        // Removes every bracketed segment with at least one character inside, so
                        // "Hi [music] there" becomes "Hi  there"; an empty "[]" is kept.
                        text = text.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    if (!TextUtils.isEmpty(text)) {
                        // Only non-empty text counts as a use, yet empty text is still saved and
                        // shown.
                        FeatureUsageLimitHelper.onUseSuccess(FeatureUsageLimitHelper.RULE_EXTRACT_COPY);
                    }
                    // Keyed by the path set in the last 1000 message, not by a value passed with
                    // this callback.
                    saveLinkCache(linkUrl, text);
                    resultText = text;
                    handler.sendEmptyMessage(2000);
                } else if (status == 4) {
                    // Status 4 also sets hasError, while status 3 only shows the message.
                    hasError = true;
                    showToast(content);
                }
            }
        });
    }

    private void onClick(View v) {
        // Both the empty add panel and the chosen-file panel reopen the picker, so the choice can
        // be replaced. Login is checked first, then storage permission; each failing check
        // redirects and returns before the picker opens.
        if (v.getId() == R.id.m_add_ll || v.getId() == R.id.m_choice_ll) {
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
            Intent intent = new Intent();
            intent.setClass(requireContext(), PickerActivity.class);
            // Picker mode 102 with a single selection; request code 66 is matched in
            // onActivityResult.
            intent.putExtra("select_mode", 102);
            intent.putExtra("max_select_count", 1);
            startActivityForResult(intent, 66);
        }
    }

    private void onAddClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick((v));
    }

    private void onChoiceClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick((v));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a non-null intent is required.
        if (requestCode == 66 && data != null) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            if (selectedMedia.size() > 0) {
                // Only the first selected item is used.
                videoPath = selectedMedia.get(0).path;
                nameText.setText(FileUtil.extractFileName(videoPath));
                Long time = MediaDurationHelper.getDuration(videoPath);
                timeText.setText("时长：" + LocalMusic.formatTime(time));
                // Shows the chosen-file panel in place of the add panel.
                choiceLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
