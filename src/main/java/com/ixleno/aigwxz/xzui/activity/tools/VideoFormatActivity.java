/*
 * Lets the user pick one video, preview it in the embedded player, choose a target format from a
 * two-column grid and transcode the video into the works folder. initView sets up the player,
 * registers the picker launcher, fills the format list and opens the picker at once. A picker
 * result replaces selectedMedia and then calls initVideoBuilder; buildVideoPlayer reads
 * selectedMedia, so it must be set first. Convert requires login, VIP, a selected video and a
 * usage allowance, then starts the transcode, whose success handler saves the output to the media
 * store and records the use.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.binding.ActivityVideoFormatBinding;
import com.ixleno.aigwxz.config.DataManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.FeatureUsageLimitHelper;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.SampleCoverVideo;
import com.ixleno.aigwxz.xzui.GSYBaseBVActivityDetail;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.adapter.rv.VideoFormatAdapter;
import com.ixleno.baseutils.util.FileNameUtil;

import java.util.ArrayList;

/**
 * 描述: 视频格式转换页
 */
public class VideoFormatActivity extends GSYBaseBVActivityDetail<SampleCoverVideo, ActivityVideoFormatBinding> {


    private final String title = "视频格式转换";
    SampleCoverVideo videoPlayer;
    VideoFormatAdapter adapter;
    private ImageView coverImageView;
    /**
     * Null until a picker result with at least one item; buildVideoPlayer dereferences it without
     * a check.
     */
    private Media selectedMedia;
    private ActivityResultLauncher<Intent> pickerLauncher;
    @Override
    public SampleCoverVideo getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    protected void initView() {
        setupToolbar(getViewBinding().titleBar.toolbar);
        setTitleText(title);
        com.hwangjr.rxbus.RxBus.get().register(this);
        videoPlayer = getViewBinding().videoPlayer;
        // A single ImageView is created here and reused as the player's thumbnail;
        // buildVideoPlayer loads each new video's frame into it.
        coverImageView = new ImageView(this);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(coverImageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Must be registered before launchVideoPicker runs below, since that method launches
        // through this field.
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPickerResult
        );
        adapter = new VideoFormatAdapter();
        adapter.setList(DataManager.getInstance().getVideoFormats());
        // A tap only moves the adapter's selection; getSelectedFormat reads it when converting.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onAdapterItemClick(baseAdapter, view, position));
        getViewBinding().rvFormats.setLayoutManager(new GridLayoutManager(this, 2));
        getViewBinding().rvFormats.setAdapter(adapter);
        // Opens the picker as soon as the screen is built; without storage permission the user is
        // sent to the permission screen instead.
        launchVideoPicker();
        getViewBinding().btnSelectVideo.setOnClickListener(v -> onSelectVideoClick(v));
        getViewBinding().btnConvert.setOnClickListener(v -> onConvertClick(v));
    }

    private void onSelectVideoClick(View v) {
        launchVideoPicker();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void launchVideoPicker() {
        if (!PermissionUtils.checkPermission(this,Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> descriptions = new ArrayList<>();
            descriptions.add("存储权限用于选择视频素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this,descriptions,permissions);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        // Limits the picker to a single item; the result comes back through onPickerResult.
        intent.putExtra("select_mode", 102);
        intent.putExtra("max_select_count", 1);
        pickerLauncher.launch(intent);
    }

    private void onPickerResult(ActivityResult result) {
        // Any other result code is ignored, leaving the previous selection and player as they
        // were.
        if (result.getResultCode() == 19901026) {
            ArrayList<Media> select = result.getData().getParcelableArrayListExtra("select_result");
            if (select != null) {
                if (!select.isEmpty()) {
                    // Order: release the old player, switch selectedMedia, then rebuild, so the
                    // builder reads the new item.
                    videoPlayer.release(); // 释放老资源
                    selectedMedia = select.get(0); // 取第一个
                    initVideoBuilder();
                }else {
                    // An empty selection closes the screen, while a null list leaves it open
                    // unchanged.
                    finish();
                }
            }
        }
    }

    private void onConvertClick(View v) {
        // Checks run in order: login, VIP, selected video, usage allowance; each failure records
        // the click and returns without converting.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(VideoFormatActivity.this);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!VipManager.getInstance().isVip()){
            Utils.showTip(VideoFormatActivity.this, "使用此功能需要开通VIP会员!", "取消", "开通", new ItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 is the 开通 button, which opens ChargeActivity; 取消 does nothing.
                    if (index==1){
                        startActivity(new Intent(VideoFormatActivity.this,ChargeActivity.class));
                    }
                }
            });
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (selectedMedia == null) {
            showMessage("请选择视频");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!FeatureUsageLimitHelper.canUse(this,FeatureUsageLimitHelper.RULE_VIDEO_FORMAT)){
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        showProgress("正在转换中...");
        // Parts are joined with nothing between them, so the works path must end with a separator
        // and the format must carry its dot, for example "/w/" + "abc" + ".mkv" gives
        // "/w/abc.mkv".
        String outputPath = CommonConfig.getWorksPath() + FileNameUtil.newFileName() + adapter.getSelectedFormat();

        // The task handle is kept in ffmpegTask; both callbacks dismiss the progress shown above.
        ffmpegTask = com.ixleno.aigwxz.ffmpeg.MediaHelper.transcode(
                selectedMedia.path,
                outputPath,
                new com.ixleno.aigwxz.ffmpeg.ExecuteCallback() {
                    @Override
                    public void onComplete(int code, String result) {
                        dismissProgress();
                        showMessage("视频格式转换成功:" + result);
                        // Registered under the chosen container's own type (video/avi for .avi ...).
                        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtensionName(outputPath));
                        // MimeTypeMap returns null for an unknown extension, in which case the
                        // file is registered as video/mp4.
                        FileUtil.saveToMediaStore(VideoFormatActivity.this,outputPath,mime == null ? "video/mp4" : mime);
                        // A use is recorded only here, after the transcode succeeds and the file
                        // is saved.
                        FeatureUsageLimitHelper.onUseSuccess(FeatureUsageLimitHelper.RULE_VIDEO_FORMAT);
                    }
                    @Override
                    public void onError(int code, String message) {
                        dismissProgress();
                        // The error code and message are not shown, and no use is recorded.
                        showMessage("视频格式转换失败");
                    }
                }
        );
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
        // this.adapter is needed because the parameter named adapter hides the field.
        this.adapter.setSelectedPosition(position);
    }

    @Override
    public boolean isFullscreenEnabled() {
        return false;
    }

    @Override
    public void onBackPressedHook() {
        // 空实现
    }

    @Override
    public com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder buildVideoPlayer() {
        // The local file path serves directly as the play URL; this method assumes selectedMedia
        // is set.
        String url = selectedMedia.path;
        logging.core.util.AppLogger.log("proxyUrl = " + url);
        // Glide loads a frame from the video file into the shared cover view, with a gray
        // placeholder until it loads.
        Glide.with(this).load(selectedMedia.path).placeholder(android.R.color.darker_gray).into(coverImageView);
        return new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                .setThumbImageView(coverImageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(selectedMedia.name)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedOrientationUtils(false)
                .setSeekRatio(1f);
    }
}
