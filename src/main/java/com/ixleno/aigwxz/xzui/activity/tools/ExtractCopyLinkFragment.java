/*
 * Turns a pasted share link into either extracted copy text or a set of images, then opens
 * ExtractResultActivity with the result. A click on the extract button checks the input, login and
 * usage limit, then calls requestExtract. In text mode a link is first looked up in a JSON list
 * kept in SpUtils. LinkResolver returns JSON that is parsed into ExtractCopyDataInfo: videos go
 * through ServerRecordTrans, whose callback saves the link and its text and opens the result,
 * while image posts open directly. In watermark mode the same request runs after a storage
 * permission check, with no cache lookup.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hjq.toast.Iu4e28IL11;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.storage.SpUtils;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ExtractCopyDataInfo;
import com.ixleno.aigwxz.api.LinkResolver;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.core.callback.RecordTransCallback;
import com.ixleno.aigwxz.utils.FeatureUsageLimitHelper;
import com.ixleno.aigwxz.utils.HandlerUtils;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.ServerRecordTrans;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.fragment.BaseAILoadFragment;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyLinkFragment extends BaseAILoadFragment implements View.OnClickListener {

    public final String featureName = "文案提取-链接";

    EditText linkEditText;
    TextView tipTextView;
    GradientView extractButton;
    LinearLayout tipLayout;

    /**
     * Created once in initViews. Its callback is the only place where a transcribed video result
     * is saved to the cache and shown.
     */
    ServerRecordTrans recordTrans;

    /**
     * Text of the latest result, whether transcribed or read from the cache; openResult(1) shows
     * it.
     */
    String extractedContent;
    /**
     * Guards against a second lookup or request while one is pending. It is cleared by editing the
     * link or by either outcome of requestExtract.
     */
    boolean hasCachedResult = false;

    private static final String LINK_DATA_KEY = "EXTRACT_LINK_DATA";
    /**
     * Snapshot of the stored records, re-read on each extract click. saveExtractRecord appends to
     * this snapshot, not to a fresh read.
     */
    private String cachedRecordsJson = "[]";
    /**
     * Taken from the "key" argument; null or any value other than WATERMARK_REMOVE_MODE selects
     * text extraction.
     */
    private String featureMode = null;
    /**
     * inputLink is the untrimmed text captured at click time, and later becomes the "link" field
     * of the saved record.
     */
    String inputLink, sourceLink;

    /**
     * Image addresses from a type 2 response, kept until openResult(2) copies them into the
     * intent.
     */
    List<String> picUrls;

    /**
     * The feature string is stored under "key" and read back in initViews to choose the mode.
     */
    public static ExtractCopyLinkFragment newInstance(String feature) {
        Bundle args = new Bundle();
        args.putString("key", feature);
        ExtractCopyLinkFragment fragment = new ExtractCopyLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_link, null);

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        RxBus.get().register(this);
        initViews(view);

        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        linkEditText = view.findViewById(R.id.m_link_et);
        tipTextView = view.findViewById(R.id.m_tip_tv);
        extractButton = view.findViewById(R.id.m_extract_tv);
        tipLayout = view.findViewById(R.id.m_tip_ll);

        view.findViewById(R.id.m_clear_link_ll).setOnClickListener(this);
        view.findViewById(R.id.m_extract_tv).setOnClickListener(this);
        view.findViewById(R.id.m_copy_tv).setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            featureMode = arguments.getString("key");
        }

        // Code 2 carries the transcribed text in msg, and codes 3 and 4 carry an error message to
        // show. The loading view is hidden for every code, including ones not handled here.
        recordTrans = new ServerRecordTrans(getActivity(), new RecordTransCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 2) {
                    saveExtractRecord(inputLink, msg);
                    extractedContent = msg;
                    openResult(1);
                } else if (code == 3 || code == 4) {
                    showToast(msg);
                }

                hideLoading();
            }
        });

        linkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the link drops the cached-result shortcut, so the next click looks
                // the link up again.
                hasCachedResult = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watermark mode hides the size tip. Text mode shows the size limit converted from bytes,
        // e.g. 524288000 / 1024 / 1024 = 500 MB.
        if (WATERMARK_REMOVE_MODE.equals(featureMode)) {
            tipLayout.setVisibility(ViewGroup.GONE);
            extractButton.setText("去水印");
        } else {
            long mb = RemoteConfig.getInstance().getMaxFileSize() / 1024 / 1024;
            // Milliseconds to whole minutes by integer division, e.g. 1800000 / 60 / 1000 = 30.
            long duration = RemoteConfig.getInstance().getMaxDuration() / 60 / 1000;
            tipTextView.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于" + mb + "MB");
            tipLayout.setVisibility(ViewGroup.VISIBLE);
            extractButton.setText("提取文案");
        }
    }

    public static final String WATERMARK_REMOVE_MODE = "去水印-链接";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_clear_link_ll) {
            linkEditText.setText("");
        } else if (id == R.id.m_extract_tv) {
            inputLink = linkEditText.getText().toString();
            // Reads the record list before validation, so saveExtractRecord later appends to the
            // list as it was at this click.
            cachedRecordsJson = (String) SpUtils.get(LINK_DATA_KEY, "[]");

            // An empty input and an input without "http" are rejected before the login and
            // usage-limit checks run.
            if (StringUtil.isEmpty(inputLink)) {
                ToastUtil.showToast(getActivity(), "请粘贴短视频分享链接");
            } else if (!inputLink.contains("http")) {
                showToast("请输入视频链接");
            } else {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                // canUse shows its own feedback when the limit is reached; here the click just
                // stops.
                if (!FeatureUsageLimitHelper.canUse(requireActivity(), getUsageRule())) return;

                if (WATERMARK_REMOVE_MODE.equals(featureMode)) {
                    // Without all-files storage access the user is sent to the permission screen,
                    // and the click ends without a request.
                    boolean havePermission = PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE");
                    if (!havePermission) {
                        ArrayList<String> groupTitles = new ArrayList<>();
                        groupTitles.add("存储权限用于保存视频");
                        ArrayList<String> groupPermissions = new ArrayList<>();
                        groupPermissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                        Utils.goPermission(requireActivity(), groupTitles, groupPermissions);
                        return;
                    }

                    requestExtract();
                } else {
                    // hasCachedResult is set before the request starts. Until the link is edited
                    // or the parse succeeds or fails, further clicks reopen extractedContent
                    // without a new lookup or request.
                    if (!hasCachedResult) {
                        // The lookup compares the trimmed field text with each saved link, also
                        // trimmed. If the JSON cannot be parsed, the click only logs the error and
                        // nothing opens.
                        JSONObject matched = null;
                        try {
                            JSONArray arr = new JSONArray(cachedRecordsJson);
                            // 查找是否存在相同link的记录
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                String savedLink = obj.getString("link");

                                // 使用trim()避免空格影响
                                if (linkEditText.getText().toString().trim().equals(savedLink.trim())) {
                                    matched = obj;
                                    break;
                                }
                            }

                            if (matched != null) {
                                // 找到相同link，返回已存在的内容
                                hasCachedResult = true;
                                extractedContent = matched.getString("content");
                                openResult(1);
                            } else {
                                // 不存在相同记录，请求提取
                                if (!hasCachedResult) {
                                    hasCachedResult = true;
                                    UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                                    requestExtract();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        openResult(1);
                    }
                }
            }
        }
    }


    /**
     * The rule is used both for the canUse check and for onUseSuccess. Both modes currently return
     * RULE_EXTRACT_COPY.
     */
    private FeatureUsageLimitHelper.UsageRule getUsageRule() {
        if (WATERMARK_REMOVE_MODE.equals(featureMode)) {
            return FeatureUsageLimitHelper.RULE_EXTRACT_COPY;
        }
        return FeatureUsageLimitHelper.RULE_EXTRACT_COPY;
    }

    // [{link:'xxx', content:'xxx'}, ...]
    private void saveExtractRecord(String link, String content) {
        // Appends the record and trims oldest entries from index 0 until at most cacheCount
        // remain. For example, with cacheCount 3 and 3 stored records, appending makes 4 and one
        // removal leaves 3. With cacheCount 0 an empty array is stored.
        int cacheCount = RemoteConfig.getInstance().getExtractCacheCount();

        try {
            JSONArray arr = new JSONArray(cachedRecordsJson);
            JSONObject record = new JSONObject();

            record.put("link", link);
            record.put("content", content);
            arr.put(record);

            // 限制最多存储 cacheCount 条记录，删除最早的记录
            while (arr.length() > cacheCount) {
                // 删除索引为0的第一个元素（最早添加的记录）
                arr.remove(0);
            }

            // 保存到本地
            SpUtils.put(LINK_DATA_KEY, arr.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current field text, not inputLink, to LinkResolver. Each outcome either hides the
     * loading view itself or hands off to recordTrans, whose callback hides it.
     */
    private void requestExtract() {
        showLoading("解析中...");

        LinkResolver parser = new LinkResolver(getActivity());
        parser.resolveUrl(linkEditText.getText().toString(), new TextCallback() {
            @Override
            public void onFailed(String message) {
                // Clears the shortcut so the same link can be retried.
                hasCachedResult = false;
                ToastUtil.showToast(getActivity(), "未识别到内容，请稍后再试");
                hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                hasCachedResult = false;
                try {
                    ExtractCopyDataInfo videoNewVideoInfo = new Gson().fromJson(t, ExtractCopyDataInfo.class);
                    if (videoNewVideoInfo != null) {
                        // Type 1 is sent for transcription and type 2 opens as images. Any other
                        // type leaves the loading view showing.
                        if (videoNewVideoInfo.getData().getType() == 1) {
                            try {
                                // The size is compared directly against the megabyte limit, so it
                                // is treated as megabytes. For example, "12.5" passes a 500 MB
                                // limit, while "600" shows the toast and stops.
                                float size = Float.parseFloat(videoNewVideoInfo.getData().getSize());
                                long mbSize = RemoteConfig.getInstance().getMaxFileSize() / 1024 / 1024;

                                if (size > mbSize) {
                                    hideLoading();
                                    ToastUtil.showToast(getActivity(), "文件不能超过" + mbSize + "MB");
                                    return;
                                }

                                // Hands off to the transcription path; hiding the loading view is
                                // left to the recordTrans callback.
                                recordTrans.startRecordTrans(videoNewVideoInfo.getData().getPlayAddr(), false);
                            } catch (NumberFormatException e) {
                                // 处理 String 转 float 失败的异常
                                hideLoading();
                                e.printStackTrace();
                            }
                        } else if (videoNewVideoInfo.getData().getType() == 2) {
                            hideLoading();
                            picUrls = videoNewVideoInfo.getData().getPics();
                            openResult(2);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "未识别到内容，请稍后再试");
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Type 1 shows extractedContent and type 2 shows picUrls.
     */
    private void openResult(int type) {
        // Usage is counted only when a result is ready to open; a screen the user has left opens
        // nothing.
        if (type == 2) {
            FeatureUsageLimitHelper.onUseSuccess(getUsageRule());
            if (!isAdded()) return;
            Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("content", "");
            intent.putStringArrayListExtra("picUrls", new ArrayList<>(picUrls));
            startActivity(intent);
        } else {
            // An empty result, or the server's no-copy message, shows a message and counts no
            // usage.
            if (TextUtils.isEmpty(extractedContent) || TextUtils.equals("该资源无文案", extractedContent)) {
                HandlerUtils.post(() -> {
                    Iu4e28IL11.iiI1("该资源无文案");
                });
            } else {
                FeatureUsageLimitHelper.onUseSuccess(getUsageRule());
                if (!isAdded()) return;
                Intent intent = new Intent(getActivity(), ExtractResultActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("content", extractedContent);
                startActivity(intent);
            }
        }
    }

    /**
     * Unregisters from RxBus, matching the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
