/*
 * Lets the user pick one image, previews it, runs text recognition on it and opens a result screen
 * with the recognized text. Taps on the label and the preview are forwarded to btnPickImage, whose
 * handler requires login and then storage permission before opening the picker with request code
 * 900. onActivityResult stores the picked list in selectedMedia, which the recognize button reads.
 * That button checks that an image is chosen, that the file is at most 30MB and that the usage
 * limit allows it, then calls recognizeText, whose callback joins the recognized lines and records
 * a use only when some text was found.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.baidu.ocr.sdk.BuildConfig;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.binding.OcrFragmentBinding;
import com.ixleno.aigwxz.camera.OcrHelper;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.FeatureUsageLimitHelper;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.fragment.BaseVBFragment;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:图片文字识别
 */
public class OCRFragment extends BaseVBFragment<OcrFragmentBinding> {
    /**
     * Rebuilt from "" on every successful parse, so text from an earlier image never carries into
     * the next result.
     */
    private String resultText;
    /**
     * Null until the first picker result; any later result with data replaces it, even with null
     * or an empty list, which makes the recognize button ask for an image again.
     */
    ArrayList<Media> selectedMedia;

    /**
     * The base class calls this once the view exists; it wires the pick and recognize buttons.
     */
    @Override
    protected void loadContent() {
        getBinding().btnPickImage.setOnClickListener(v -> onPickImageClick(v));
        // Both secondary views click btnPickImage instead of calling the picker, so the login and
        // permission checks stay in one handler.
        getBinding().tvPickImage.setOnClickListener(v -> onPickButtonClick(v));
        getBinding().ivPreview.setOnClickListener(v -> onGalleryButtonClick(v));
        getBinding().btnRecognize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recognizeText reads element 0 without checking, so this guard is what keeps it
                // from failing on a missing selection.
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    showToast("请选择图片");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }
                String imagePath = selectedMedia.get(0).path;
                // 检查文件大小
                long fileSize = FileUtil.getFileSize(imagePath);
                // 30 * 1024 * 1024 = 31,457,280 bytes, which still fits in int arithmetic before
                // widening to long.
                long maxSize = 30 * 1024 * 1024; // 30MB in bytes
                if (fileSize > maxSize) {
                    String sizeStr;
                    // Example: a 41,943,040-byte file gives 40.00MB, so the toast reads
                    // 图片过大（40.00MB）.
                    if (fileSize >= 1024 * 1024) {
                        sizeStr = String.format("%.2fMB", fileSize / (1024.0 * 1024.0));
                    } else if (fileSize >= 1024) {
                        sizeStr = String.format("%.2fKB", fileSize / 1024.0);
                    } else {
                        sizeStr = fileSize + "B";
                    }
                    showToast("图片过大（" + sizeStr + "），请选择小于30MB的图片");
                    GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }
                // Only checks the allowance here; the use itself is recorded in the callback after
                // text is actually found.
                if (!FeatureUsageLimitHelper.canUse(requireActivity(),FeatureUsageLimitHelper.RULE_EXTRACT_COPY)){
                    GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }
                recognizeText();
                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
            }
        });
    }
    private void onPickImageClick(View v){
        // Order matters: login first, then permission, and only then the picker; each failed check
        // returns, so the user must tap again afterwards.
        if (!UserSession.getInstance().isLoggedIn()){
            Utils.goLogin(requireActivity());
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Descriptions and permissions are passed as parallel lists; index 0 of each belongs
        // together.
        if (!PermissionUtils.checkPermission(requireContext(),Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> descriptions = new ArrayList<>();
            descriptions.add("存储权限用于图片文字识别，以便用户进行选择图片上传!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add( Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(),descriptions,permissions);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        launchImagePicker();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onPickButtonClick(View v){
        getBinding().btnPickImage.performClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onGalleryButtonClick(View v){
        getBinding().btnPickImage.performClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void launchImagePicker() {
        Intent intent =new Intent();
        intent.setClass(requireContext(), PickerActivity.class);
        // Limits the picker to a single item; 900 is the request code onActivityResult matches.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count",1);
        startActivityForResult(intent, 900);
    }

    /**
     * Precondition: selectedMedia holds at least one item, which the recognize button ensures.
     * Both the parse path and the JSONException path hide the loading shown here.
     */
    private void recognizeText() {
        showLoading("识别中...");
        OcrHelper.recognize(requireContext(), selectedMedia.get(0).path, new OcrHelper.OcrCallback() {
            @Override
            public void onResult(String s) {
                if (BuildConfig.DEBUG) {
                    Log.e("TAG", "onResult: " + s);
                }
                JSONArray result_arr = null;
                try {
                    // Expects an object whose "words_result" array holds entries with a "words"
                    // string; a missing key or non-JSON reply throws JSONException and falls to
                    // the catch.
                    result_arr = new JSONObject(s).getJSONArray("words_result");
                    resultText = "";
                    for (int i = 0; i < result_arr.length(); i++) {
                        JSONObject o_i = result_arr.getJSONObject(i);
                        // Entries "A" and "B" give "A\nB"; if the first entry's words are empty,
                        // the next one is appended with no newline before it.
                        if (StringUtil.isEmpty(resultText)) {
                            resultText += o_i.getString("words");
                        } else {
                            resultText += "\n" + o_i.getString("words");
                        }
                    }
                    hideLoading();
                    // Whitespace-only text counts as no result: a toast is shown, no use is
                    // recorded and no result screen opens.
                    if (StringUtil.isEmptyTrim(resultText)){
                        // The callback can arrive after the fragment is detached, when getActivity
                        // returns null.
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(),"未识别到文案");
                        }
                        return;
                    }
                    FeatureUsageLimitHelper.onUseSuccess(FeatureUsageLimitHelper.RULE_EXTRACT_COPY);
                    Intent it = new Intent(getActivity(), ExtractResultActivity.class);
                    it.putExtra("type", 1);
                    it.putExtra("content", resultText);
                    startActivity(it);
                } catch (JSONException e) {
                    // Shows the raw response text so the user sees whatever error the service
                    // returned.
                    showToast(s);
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 显示选择结果
        if (requestCode == 900 && data != null) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            if (selectedMedia != null && !selectedMedia.isEmpty()){
                getBinding().ivPreview.setVisibility(View.VISIBLE);
                // The preview is made visible first, then Glide loads the first picked path into
                // it.
                Glide.with(requireContext()).load(selectedMedia.get(0).path).into(getBinding().ivPreview);
            }

        }
    }

}
