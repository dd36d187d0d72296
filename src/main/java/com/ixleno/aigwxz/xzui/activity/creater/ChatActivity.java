/*
 * Hosts a single ChatFragment in content_fl under the tag "ChatFragment". The fragment is titled
 * from the TITLE extra and built with the ToolsBean from the TEXT extra. A reset text in the title
 * bar clears the conversation through the fragment. When a photo-pick result arrives with at least
 * one item, the first item's path is sent to CropActivity.
 */
package com.ixleno.aigwxz.xzui.activity.creater;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.utils.LliL_2;
import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ToolsBean;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.aigwxz.xzui.fragment.ChatFragment;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private TextView resetView;
    private ChatFragment chatFragment;

    /**
     * 选择的多媒体文件
     */
    ArrayList<Media> selectedMedia;
    /**
     * 选择的图片路径
     */
    String imagePath;

    @Override
    protected void initView() {
        bindViews();
        setTitleText("对话");
        // keyboardEnable with SOFT_INPUT_ADJUST_RESIZE makes the content area resize, rather than
        // be covered, when the soft keyboard opens.
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        resetView.setText("重置");
        // Puts the reset icon to the left of the text, with the same LliL_2.iiLl丨11LI result for
        // 17.0F used as both width and height.
        Utils.setLeftDrawable(ChatActivity.this,
                resetView, R.mipmap.ic_reset, LliL_2.iiLl丨11LI(ChatActivity.this, 17.0F),
                LliL_2.iiLl丨11LI(ChatActivity.this, 17.0F));

        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        ToolsBean toolsBean = intent.getParcelableExtra("TEXT");

        initBackButton();
        this.setTitleBar(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager can already hold a fragment under this tag.
        // Reusing it keeps its state, and newInstance runs only when none exists, so the TITLE and
        // TEXT extras feed the fragment only on first creation.
        chatFragment = (ChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
        if (chatFragment == null) {
            chatFragment = ChatFragment.newInstance(title, toolsBean);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_fl, chatFragment, "ChatFragment");
        transaction.commit();

        resetView.setOnClickListener((v)->onResetClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    // ===================== 内部实现 =====================
    private void bindViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        resetView = findViewById(R.id.m_right_tv);
    }

    private void onResetClick(View v) {
        // Guards against a click arriving before chatFragment is assigned; the click is tracked
        // either way.
        if (chatFragment != null) {
            chatFragment.resetChat();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo-pick request is handled here; any other request code gets only the
        // superclass call above.
        switch (requestCode) {
            case DialogHelper.REQUEST_PICK_PHOTO:
                if (null != data) {
                    // 图片选择结果回调
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        // Only the first selected item is used: its i1 field is kept in imagePath
                        // and passed to CropActivity under "imagePath". An empty selection starts
                        // nothing.
                        imagePath = selectedMedia.get(0).i1;
                        Intent intent = new Intent();
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("imagePath", imagePath);
                        startActivity(intent);
                    }
                } else {
                    // Shown whenever the pick result carries no data Intent.
                    showToast("视频文件出错，请重新选择文件！");
                }
                break;
        }
    }
}
