/*
 * Collects feedback text, a contact and up to three uploaded pictures, then submits them through
 * FeedbackApi and closes on success. Clicks go from the listeners set in bindViews to the
 * handlers. Adding a picture checks storage permission and opens the picker; onActivityResult
 * uploads the picture and appends its local path and a URL to two parallel lists that the grid
 * adapter and the commit step read. submitFeedback posts its outcome to resultHandler as message
 * 1000 or 2000, so the UI changes run on the thread that created the handler. initView must run
 * before any click because it creates picAdapter and binds the views.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.account.ImageUploader;
import com.ixleno.aigwxz.account.UploadCallbacks;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.FeedbackApi;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.PicAdapter;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private EditText feedbackEdit;
    private EditText mobileEdit;
    private GridViewForScrollView picGrid;
    private LinearLayout addPicLayout;
    private TextView commitButton;

    String reportType;
    /**
     * Raw text of feedbackEdit captured at commit; it is checked after trimming but sent
     * untrimmed.
     */
    String feedbackContent;
    private View backView;
    private View addPicView;
    private View commitView;

    /**
     * Removes the same index from picPaths and picUrlList so the two lists stay aligned: with
     * three pictures, removing position 1 keeps the former indices 0 and 2. The add button is
     * shown again because the count is now below three.
     */
    private void removePic(int position) {
        picPaths.remove(position);
        picUrlList.remove(position);

        picAdapter.setPics(picPaths);
        picAdapter.notifyDataSetChanged();

        addPicLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Without storage permission it passes a description and the permission name to
     * Utils.goPermission instead of opening the picker. onActivityResult handles request code 1000
     * by checking again and opening the picker once granted. The click is tracked in both
     * branches.
     */
    private void onAddPicClick(View v) {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> des = new ArrayList<>();
            des.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, des, permissions);
        } else {
            goPickerActivity();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in order: login, non-blank content, then non-blank contact. Each failure shows a
     * message, tracks the click and returns before anything is sent.
     */
    private void onCommitClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录",
                    new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int pos) {
                            // Position 1 in the dialog callback opens the login screen; any other
                            // position does nothing.
                            if (pos == 1)
                                Utils.goLogin(FeedBackActivity.this);
                        }
                    });
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        feedbackContent = feedbackEdit.getText().toString();
        if (StringUtil.isEmpty(feedbackContent.trim())) {
            ToastUtil.showToast(this, "请输入您的建议内容!");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        contactPhone = mobileEdit.getText().toString();

        // Joins the uploaded URLs with CRLF: an empty list gives "", [a] gives "a", and [a, b]
        // gives "a\r\nb".
        picUrls = "";
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == 0) picUrls = picUrlList.get(i);
            else picUrls = picUrls + "\r\n" + picUrlList.get(i);
        }

        if (StringUtil.isEmpty(contactPhone.trim())) {
            ToastUtil.showToast(this, "请留下您的联系方式!");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Blocks a second submission while one is pending. Only the failure branch of
        // resultHandler makes it clickable again, because success finishes the activity.
        commitButton.setClickable(false);

        submitFeedback();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * addPicView and commitView are looked up by the same ids as addPicLayout and commitButton.
     * Hiding addPicLayout or disabling commitButton therefore acts on the views that carry the
     * listeners.
     */
    private void bindViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
        feedbackEdit = (EditText) view.findViewById(R.id.m_feedback_et);
        mobileEdit = (EditText) view.findViewById(R.id.m_mobile_et);
        picGrid = (GridViewForScrollView) view.findViewById(R.id.m_pic_gv);
        addPicLayout = (LinearLayout) view.findViewById(R.id.ll_add_pic);
        commitButton = (TextView) view.findViewById(R.id.m_commit_tv);

        backView =  view.findViewById(R.id.iv_back);
        addPicView =  view.findViewById(R.id.ll_add_pic);
        commitView =  view.findViewById(R.id.m_commit_tv);

        backView.setOnClickListener(v -> onBackClick(v));
        addPicView.setOnClickListener(v -> onAddPicClick(v));
        commitView.setOnClickListener(v -> onCommitClick(v));
    }

    String reasonText;
    String contactPhone;
    String picUrls;

    List<String> picPaths = new ArrayList<>();
    PicAdapter picAdapter;

    /**
     * The callbacks only post messages to resultHandler, so the toast, finish and button re-enable
     * run on the handler's thread whichever thread the API calls back on.
     */
    private void submitFeedback() {
        showLoading("提交举报中...");
        FeedbackApi api = new FeedbackApi(this);
        api.submitFeedback("意见反馈", reportType, feedbackContent, contactPhone, picUrls, new TextCallback() {
            @Override
            public void onSuccess(String success) {
                resultHandler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String error) {
                Message msg = new Message();
                msg.what = 2000;
                msg.obj = error;
                resultHandler.sendMessage(msg);
            }
        });
    }


    private void goPickerActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);  //最大选择图片数量
        startActivityForResult(intent, 900);
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());

        applyDefaultImmersionBar();

        reportType = "举报";

        // Tapping a grid item removes that picture, using the adapter position as the index into
        // both lists.
        picAdapter = new PicAdapter(this);
        picAdapter.setOnItemsClickListener(new ItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                removePic(position);
            }
        });
        picGrid.setAdapter(picAdapter);
    }

    ArrayList<Media> selectedMedia;
    List<String> picUrlList = new ArrayList<>();
    int selectedCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 900 is the picker result. Only the first selected item is uploaded, and the path
        // and URL are appended only when onSuccess is called.
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    ImageUploader.getInstance(this).uploadImage(this, selectedMedia.get(0).path, "png", new UploadCallbacks.UploadCallback() {
                        @Override
                        public void onSuccess() {
                            picPaths.add(selectedMedia.get(0).path);
                            // Reaching three pictures hides the add button; removePic shows it
                            // again.
                            if (picPaths.size() == 3)
                                addPicLayout.setVisibility(View.GONE);
                            picAdapter.setPics(picPaths);
                            picAdapter.notifyDataSetChanged();

                            // The URL is read after the upload succeeds and is stored at the same
                            // index as its path.
                            String picUrl = CommonSetting.instance().getFeedBackUrl();
                            picUrlList.add(picUrl);

                        }
                    });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                goPickerActivity();
            } else {
                ToastUtil.showToast(this, "本功能需要SD卡写入读取权限");
            }
        }
    }


    /**
     * what 1000 means success; 2000 means failure, with the error text in obj. Any other code is
     * ignored.
     */
    Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    dismissMessage();
                    ToastUtil.showToast(FeedBackActivity.this, "反馈已提交");
                    FeedBackActivity.this.finish();
                    break;
                case 2000:
                    String error = (String) msg.obj;
                    dismissMessage();
                    ToastUtil.showToast(FeedBackActivity.this, error);
                    commitButton.setClickable(true);
                    break;

            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so a late reply cannot show a toast or finish an activity
        // that is already destroyed.
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }



}
