package com.ixleno.aigwxz.xzui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.binding.ActivityCropBinding;
import com.ixleno.aigwxz.camera.CameraImageUtils;
import com.ixleno.aigwxz.camera.OcrHelper;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseVBActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crops the picture at extra "imagePath" (from the camera or a picker), turns it left or right,
 * and on confirm saves the crop, returns its path as result extra "imagePath", recognises its
 * text and leaves that text in "crop_txt" for the screen that started the crop, which reloads it
 * on the "camera_sysc" refresh event.
 */
public class CropActivity extends BaseVBActivity<ActivityCropBinding> {

    private Bitmap original;
    private Bitmap current;

    @Override
    protected void initView() {
        original = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        if (original == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        show(original);
        binding.leftRotateLayout.setOnClickListener(v -> show(CameraImageUtils.rotate(-90, current)));
        binding.rightRotateLayout.setOnClickListener(v -> show(CameraImageUtils.rotate(90, current)));
        binding.resetLayout.setOnClickListener(v -> show(original));
        binding.confirmIv.setOnClickListener(v -> confirm());
    }

    private void show(Bitmap bitmap) {
        current = bitmap;
        binding.cropImageView.setImageToCrop(bitmap);
    }

    private void confirm() {
        String cropPath = CommonConfig.getImagePath() + "crop_" + System.currentTimeMillis() + ".jpg";
        if (!CameraImageUtils.save(binding.cropImageView.crop(), cropPath)) {
            showToast("裁剪失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("imagePath", cropPath));
        showLoadingMessage("识别中...");
        OcrHelper.recognize(this, cropPath, result -> {
            dismissLoadingMessage();
            StringBuilder text = new StringBuilder();
            try {
                JSONArray words = new JSONObject(result).getJSONArray("words_result");
                for (int i = 0; i < words.length(); i++) {
                    text.append(i == 0 ? "" : "\n").append(words.getJSONObject(i).getString("words"));
                }
            } catch (JSONException e) {
                showToast(result);
            }
            SPUtils.put("crop_txt", text.toString());
            RxBus.get().post("refresh", new RefreshEvent("camera_sysc"));
            finish();
        });
    }
}
