package com.ixleno.aigwxz.xzui;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base of the screens that preview a video while an ffmpeg task works on it: the subclass names
 * its player and builds its options; initVideoBuilder applies them. The running task
 * (ffmpegTask) is cancelled when the progress dialog is dismissed, and the player is released
 * with the screen.
 */
public abstract class GSYBaseBVActivityDetail<T extends StandardGSYVideoPlayer, VB extends ViewBinding> extends BaseVBFfmpegActivity<VB> {

    public abstract T getVideoPlayer();

    public abstract GSYVideoOptionBuilder buildVideoPlayer();

    public abstract boolean isFullscreenEnabled();

    public abstract void onBackPressedHook();

    public VB getViewBinding() {
        return binding;
    }

    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void initVideoBuilder() {
        buildVideoPlayer().build(getVideoPlayer());
    }

    public void showProgress(String message) {
        showLoadingMessage(message);
    }

    public void dismissProgress() {
        dismissLoadingMessage();
    }

    @Override
    public void onBackPressed() {
        onBackPressedHook();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getVideoPlayer() != null) {
            getVideoPlayer().release();
        }
    }
}
