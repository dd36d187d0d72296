package com.ixleno.aigwxz.xzui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixleno.aigwxz.binding.ActivityMakeMoneyV2Binding;
import com.ixleno.aigwxz.xzui.BaseVBActivity;
import com.mingyang.common.utils.ImageSaveUtils;

/**
 * 邀请赚钱：展示邀请海报，保存按钮把海报存到相册。
 */
public class MakeMoneyActivityV2 extends BaseVBActivity<ActivityMakeMoneyV2Binding> {

    @Override
    protected void initView() {
        getBinding().titleBar.titleText.setText("邀请赚钱");
        getBinding().saveButton.setOnClickListener(v -> savePoster(getBinding().backgroundImage));
    }

    private void savePoster(View poster) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, poster.getWidth()), Math.max(1, poster.getHeight()), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        showToast(ImageSaveUtils.saveToAlbum(this, bitmap) ? "已保存到相册" : "保存失败");
    }
}
