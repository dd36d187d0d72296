/*
 * Base screen for audio features: it holds one MediaPlayer, plays a file path asynchronously, and
 * offers toast and navigation helpers to subclasses. playAudio resets the player, wires this
 * activity as its completion, error and prepared listener, and starts preparation. onPrepared then
 * starts playback, while onError releases the player and tells the user. The player is created in
 * initView, may be rebuilt by playAudio, and is released in onDestroy, which also empties the
 * shared temporary folder.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBaseActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    protected String audioText;
    protected String filePath;
    protected String fileName;
    protected boolean isLoading = false;
    protected boolean isPaused = false;
    protected boolean isSeeking = false;
    protected ProgressDialog progressDialog;
    ArrayList<Media> selectedMedia;
    /**
     * Can be null after onError or stopAndReleasePlayer; playAudio recreates it, so callers
     * outside that path must check for null first.
     */
    MediaPlayer mediaPlayer;
    private ImageView toastIcon;
    private TextView toastText;
    private Toast toast;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_base;
    }

    @Override
    protected void applyDefaultImmersionBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void clearTranslucentStatus() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initView() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
        // Tracking runs for every click, including the back button, after finish has been
        // requested.
        GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stopped and released first, then every file under the temporary path is
        // deleted, so temp files do not outlive the screen.
        stopAndReleasePlayer();

        FileUtil.delAllFile(CommonConfig.getTmpPath());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Drops the failed player so the next playAudio call builds a fresh one, then shows the
        // play_error message; any exception here is only printed.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }

            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returning false tells MediaPlayer the error was not handled, which by its contract leads
        // to onCompletion being called.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        GravityEngineAutoTrackHelper.trackViewOnClick(seekBar,"");
    }

    /**
     * Stops only if playing, then releases and clears the reference whenever one exists; a second
     * call sees null and does nothing.
     */
    public void stopAndReleasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void setTitleBar(String title) {
        TextView titleText = (TextView) findViewById(R.id.m_title_tv);
        titleText.setText(title);
    }

    protected void onAudioReady() {
    }

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void navigateToWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The toast and its views are inflated once and shared with showWarningToast; later calls only
     * swap the icon and the text.
     */
    protected void showSuccessToast(String text) {
        if (toast == null) {
            toast = new Toast(this);
            LayoutInflater mInflater = LayoutInflater.from(this);
            View mToastView = mInflater.inflate(R.layout.smssdk_error_toast_layout, null);
            toastText = mToastView.findViewById(R.id.tvToast);
            toast.setView(mToastView);
            toastIcon = mToastView.findViewById(R.id.img_toast);
            // Centred, then shifted up by 100 dp converted to pixels for this screen's density.
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }
        toastIcon.setBackgroundResource(R.mipmap.toast_success);
        toastText.setText(text);
        toast.show();
    }

    /**
     * Same lazy setup as showSuccessToast; whichever runs first builds the shared toast, and this
     * one sets the warning icon.
     */
    protected void showWarningToast(String text) {
        if (toast == null) {
            toast = new Toast(this);
            LayoutInflater mInflater = LayoutInflater.from(this);
            View mToastView = mInflater.inflate(R.layout.smssdk_error_toast_layout, null);
            toastText = mToastView.findViewById(R.id.tvToast);
            toast.setView(mToastView);
            toastIcon = mToastView.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }
        toastIcon.setBackgroundResource(R.mipmap.warning);
        toastText.setText(text);
        toast.show();
    }

    /**
     * Reuses the player via reset so it can accept a new data source, re-registers the listeners,
     * and uses prepareAsync so preparation does not block the UI thread; onPrepared starts
     * playback.
     */
    protected void playAudio(String filePath){
        try {
            if(mediaPlayer==null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * For messages whose what equals MSG_TOAST, shows message.obj as a long toast; obj must be a
     * String or the cast fails. Returning false lets the Handler run its own handleMessage as
     * well.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_TOAST){
                Toast.makeText(AudioBaseActivity.this, (String)message.obj,Toast.LENGTH_LONG).show();
            }

            return false;
        }
    });

    private static final int MSG_TOAST = 1;
}
