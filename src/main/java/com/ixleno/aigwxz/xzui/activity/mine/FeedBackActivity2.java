/*
 * Complaint form that takes a report type and a problem type from the launching Intent, collects a
 * description, a contact and up to three uploaded pictures, and submits them through FeedbackApi.
 * initView finds the views and fills the title, button and prompt from those two values. It then
 * sets up the picture grid and finally attaches the click listeners. Picture selection goes
 * through the permission check, the picker and onActivityResult, which append to picPaths and
 * picUrlList in step. The outcome reaches resultHandler as message 1000 or 2000; success opens
 * FeedBackResultActivity and closes this screen.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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

public class FeedBackActivity2 extends BaseActivity {

    LinearLayout titleLayout;
    ImageView backIcon;
    TextView titleText;
    ImageView addPicIcon;
    EditText complaintEdit;
    EditText contactEdit;

    TextView commitText;

    /**
     * Read from the "key" extra and replaced by a default when empty. It is shown as the commit
     * button text and sent as the type.
     */
    String reportType;
    /**
     * Read from the "key2" extra and replaced by a default when empty. It is shown in the
     * description prompt and sent as the title.
     */
    String problemType;
    String complaintReason;
    String contactInfo;

    TextView descriptionText;

    /**
     * Called last in initView, after every view it uses has been found.
     */
    public void bindListeners() {
        addPicIcon.setOnClickListener(v -> onAddPicClick(v));
        commitText.setOnClickListener(v -> onCommitClick(v));
    }

    GridViewForScrollView picGrid;

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.include_title);
        backIcon = findViewById(R.id.m_back_iv);
        titleText = findViewById(R.id.m_title_tv);

        complaintEdit = findViewById(R.id.m_feedback_et);
        contactEdit = findViewById(R.id.m_mobile_et);
        picGrid = findViewById(R.id.m_pic_gv);
        addPicIcon = findViewById(R.id.m_pic_iv);
        commitText = findViewById(R.id.m_commit_tv);
        descriptionText = findViewById(R.id.description_tv);

        // Restyles the included title bar with a transparent background, a white back arrow and
        // white title text.
        Utils.setStatusBar(this, titleLayout);
        titleLayout.setBackgroundResource(R.color.transparent);
        backIcon.setImageResource(R.mipmap.icon_arrow_left_white);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white));

        Intent intent = getIntent();
        if (intent != null) {
            reportType = intent.getStringExtra("key");
            problemType = intent.getStringExtra("key2");
        }
        if (StringUtil.isEmpty(reportType)) reportType = "举报";
        if (StringUtil.isEmpty(problemType)) problemType = "其他问题";

        titleText.setText("我要投诉");
        commitText.setText(reportType);
        // With problemType "其他问题" the prompt reads 描述【其他问题】的具体情况.
        descriptionText.setText(String.format("描述【%s】的具体情况", problemType));

        picAdapter = new PicAdapter(this);
        // Deletes the same index from picPaths and picUrlList so the lists stay aligned. It shows
        // the add icon again because the count is now below three.
        picAdapter.setOnItemsClickListener(new ItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                picPaths.remove(position);
                picUrlList.remove(position);
                picAdapter.setPics(picPaths);
                picAdapter.notifyDataSetChanged();
                addPicIcon.setVisibility(View.VISIBLE);
            }
        });
        picGrid.setAdapter(picAdapter);

        bindListeners();
    }

    String reasonText;
    String picUrls;

    List<String> picPaths = new ArrayList<>();
    PicAdapter picAdapter;

    private void submitFeedback() {
        showLoading("提交中...");
        FeedbackApi api = new FeedbackApi(this);
        // The problem type chosen in FeedBackTypeActivity is sent as the title and reportType as
        // the type. The complaint text and contact are sent as typed, untrimmed.
        api.submitFeedback(problemType, reportType, complaintReason, contactInfo, picUrls, new TextCallback() {
            // The callbacks only post messages, so all view changes happen in resultHandler.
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

    /**
     * Opens the picker in mode 100 with one picture per selection. The three-picture limit comes
     * from hiding addPicIcon, not from the picker.
     */
    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);  //最大选择图片数量
        startActivityForResult(intent, 900);
    }

    /**
     * Without storage permission it asks through Utils.goPermission instead. Request code 1000 in
     * onActivityResult opens the picker once the permission is granted.
     */
    private void onAddPicClick(View v) {

        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> des = new ArrayList<>();
            des.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, des, permissions);
        }else {
            openPicker();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCommitClick(View v) {
        // The fields are read and the URLs joined before any check, so they always hold the latest
        // input even when a check fails.
        complaintReason = complaintEdit.getText().toString();
        contactInfo = contactEdit.getText().toString();
        picUrls = "";
        // Joins with CRLF: [a] gives "a", [a, b] gives "a\r\nb", and no pictures gives "".
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == 0) picUrls = picUrlList.get(i);
            else picUrls = picUrls + "\r\n" + picUrlList.get(i);
        }

        // A logged-out user is sent straight to the login screen with a toast.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            showToast("请先登录");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the first failing check shows a message. The button is disabled only when both
        // fields are non-blank, and the failure branch of resultHandler enables it again.
        if (StringUtil.isEmpty(complaintReason.trim())) {
            showToast("请填写投诉原因以便我们核实情况!");
        }  else if (StringUtil.isEmpty(contactInfo.trim())) {
            showToast("请留下您的联系方式!");
        } else {
            commitText.setClickable(false);
            submitFeedback();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    ArrayList<Media> selectedMedia;
    List<String> picUrlList = new ArrayList<>();
    int selectedCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 900 is the picker result. Only the first selected item is uploaded, and both
        // lists change only inside onSuccess.
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    ImageUploader.getInstance(this).uploadImage(this, selectedMedia.get(0).path, "png", new UploadCallbacks.UploadCallback() {
                        @Override
                        public void onSuccess() {
                            picPaths.add(selectedMedia.get(0).path);
                            // At three pictures the add icon is hidden; the grid's remove handler
                            // shows it again.
                            if (picPaths.size() == 3)
                                addPicIcon.setVisibility(View.GONE);
                            picAdapter.setPics(picPaths);
                            picAdapter.notifyDataSetChanged();

                            // The URL is read after the upload succeeds and stored at the same
                            // index as its path.
                            String picUrl = CommonSetting.instance().getFeedBackUrl();
                            picUrlList.add(picUrl);

                        }
                    });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openPicker();
            } else {
                ToastUtil.showToast(this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    dismissMessage();
                    showToast("反馈已提交");
                    // Starts the result screen before finishing, so it replaces this form.
                    startActivity(new Intent(FeedBackActivity2.this, FeedBackResultActivity.class));
                    FeedBackActivity2.this.finish();
                    break;
                case 2000:
                    String error = (String) msg.obj;
                    dismissMessage();
                    showToast(error);
                    commitText.setClickable(true);
                    break;

            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so a late reply cannot start the result screen after destroy.
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback2;
    }



}
