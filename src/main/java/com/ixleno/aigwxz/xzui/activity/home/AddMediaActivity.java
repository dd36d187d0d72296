/*
 * Shows the device's local audio list with a search box and per-row playback, and hands the chosen
 * audio back through RxBus. initView loads allAudios once and gives it to AudioListAdapter. Each
 * change to the search text rebuilds filteredAudios and swaps it into the adapter, so the
 * adapter's selected position indexes whichever list the search text selects. Row play and pause
 * events from the adapter drive the static AudioPlayer, with this activity as its prepared and
 * completion listener. The screen closes after the next button posts the selected list item, or
 * after the picker started with request code 66 returns a file that is turned into a new Mp3Info;
 * both paths post an "update_audio" event tagged "video" on the "refresh" tag.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.PickerActivity;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.AudioPlayer;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.callback.StateListener;
import com.ixleno.aigwxz.manager.bean.LocalMusic;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.ui.adapter.AudioListAdapter;
import com.ixleno.aigwxz.ui.dialog.MessageDialog;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

public class AddMediaActivity extends AudioBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Full list read from LocalMusic in initView; it replaces this initial empty list and is only
     * read afterwards, never filtered in place.
     */
    List<Mp3Info> allAudios = new ArrayList<>();
    /**
     * Reused buffer of matches for the current search text; it is cleared at the start of every
     * filterAudios call.
     */
    List<Mp3Info> filteredAudios = new ArrayList<>();
    private ListView audioListView;
    AudioListAdapter audioAdapter;
    private TextView titleView;
    private TextView rightTextView;
    private LinearLayout rootLayout;

    // 搜索框
    private EditText searchInput;

    private View backButton;
    private View selectButton;
    private TextView nextTextView;
    private View nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list;
    }

    /**
     * m_right_tv and m_next_tv are each held in two fields, one used for their text and one for
     * their click listener.
     */
    private void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.m_root_ll);
        titleView = decorView.findViewById(R.id.m_title_tv);
        rightTextView = decorView.findViewById(R.id.m_right_tv);
        audioListView = decorView.findViewById(R.id.m_audio_lv);
        nextTextView = decorView.findViewById(R.id.m_next_tv);
        searchInput = decorView.findViewById(R.id.m_input_et);
        backButton = decorView.findViewById(R.id.m_back_iv);
        selectButton = decorView.findViewById(R.id.m_right_tv);
        nextButton = decorView.findViewById(R.id.m_next_tv);
        backButton.setOnClickListener(this::onBackClick);
        selectButton.setOnClickListener(this::onSelectClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    /**
     * Each of the three click wrappers routes to onClick, which records the click at its end, and
     * then records it again with the one-argument helper.
     */
    private void onBackClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSelectClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNextClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        Utils.setStatusBar(this, rootLayout);

        titleView.setText("导入音频");
        rightTextView.setText("选择视频");
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        // Loaded before the adapter is created so the adapter starts out showing the full list.
        allAudios = LocalMusic.getMp3Infos(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including deleting back to empty, which restores the full
                // list.
                filterAudios();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        audioAdapter = new AudioListAdapter(this);
        audioAdapter.setData(allAudios);

        audioAdapter.setStateListener(new StateListener() {
            @Override
            public void onCode(int code) {

            }

            @Override
            public void onResult(String path, boolean isPause) {
                // The adapter reports the tapped row's path and whether it is now paused; a pause
                // keeps the player as it is, otherwise the path is handed to startPlayback.
                if (isPause) {
                    AudioPlayer.pause();
                } else {
                    startPlayback(path);
                }
            }
        });
        audioListView.setAdapter(audioAdapter);
    }

    private void startPlayback(String path) {
        // This activity is passed twice because it implements both listener interfaces; onPrepared
        // below calls start on the prepared player.
        AudioPlayer.playFile(path, this, this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing on completion, and again in onDestroy, keeps the shared static player from
        // holding on to a finished file.
        AudioPlayer.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 matches the request code used when the picker is opened in onClick; any other code is
        // handled only by the superclass.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");

                // max_select_count is 1, so only the first entry is used; an empty result leaves
                // the screen open.
                if (selectedMedia.size() > 0) {
                    audioText = selectedMedia.get(0).i1;
                    returnSelectedAudio(audioText);
                }
            }
        }
    }

    /**
     * Builds an Mp3Info for a picked file, taking its title from the file name and its duration
     * from the file itself, then posts it the same way the list path does and closes the screen.
     */
    private void returnSelectedAudio(String selectedPath) {
        Mp3Info mp3Info = new Mp3Info();
        mp3Info.setTitle(FileUtil.extractFileName(selectedPath));
        mp3Info.setUrl(selectedPath);
        mp3Info.setDuration(AudioPlayer.extractDurationMs(selectedPath));
        RefreshEvent event = new RefreshEvent("update_audio");
        event.setMp3Info(mp3Info);
        event.setTradeno("video");
        RxBus.get().post("refresh", event);
        finish();
    }

    /**
     * Matching is a case-sensitive substring test on getFileName. For allAudios named a.mp3, b.mp3
     * and ab.mp3 with keyword "b", filteredAudios becomes [b.mp3, ab.mp3], so adapter position 1
     * means ab.mp3 here but b.mp3 in the full list.
     */
    private void filterAudios() {
        filteredAudios.clear();
        String keyword = searchInput.getText().toString();
        if (StringUtil.isEmpty(keyword)) {
            audioAdapter.setData(allAudios);
            // Resetting the selection to -1 keeps an old index from pointing into a list it was
            // not chosen from.
            audioAdapter.setSelectedPosition(-1);
            audioAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allAudios.size(); i++) {
                if (allAudios.get(i).getFileName().contains(keyword)) {
                    filteredAudios.add(allAudios.get(i));
                }
            }
            audioAdapter.setData(filteredAudios);
            audioAdapter.setSelectedPosition(-1);
            audioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(this, PickerActivity.class);
                // Single-item picker; the request code 66 must stay equal to the check in
                // onActivityResult.
                intent.putExtra("select_mode", 102);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 66);
                break;

            case R.id.m_next_tv:
                int position = audioAdapter.getSelectedPosition();
                // -1 is the adapter's no-selection value, which filterAudios also sets on every
                // search change.
                if (position == -1) {
                    final MessageDialog dialog = new MessageDialog(AddMediaActivity.this);
                    dialog.setTitle("出错了");
                    dialog.setMessage("请先选择音频，然后才可以进入下一步！");
                    dialog.setButton("知道了", 0, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                        }
                    });
                    dialog.show();
                } else {
                    // The list is chosen by the same empty-text test filterAudios uses, so
                    // position indexes the list the adapter currently shows.
                    Mp3Info mp3Info = StringUtil.isEmpty(searchInput.getText().toString()) ? allAudios.get(position) : filteredAudios.get(position);
                    // Items longer than the remote limit are refused with a toast showing the
                    // limit passed through the helper; this early return records the click itself
                    // because the tracking at the end of onClick is skipped.
                    if (mp3Info.getDuration() > RemoteConfig.getInstance().getMaxAudioToTextDuration()) {
                        showWarningToast("仅支持音频时长小于" + com.dmcbig.mediapicker.utils.iiLlu4e2811LI_2.I丨L1I(RemoteConfig.getInstance().getMaxAudioToTextDuration()));
                        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }

                    // A missing title is filled from the file name without its extension, on the
                    // same object that is posted below.
                    if (StringUtil.isEmpty(mp3Info.getTitle())) {
                        mp3Info.setTitle(FileUtil.getFileNameNoEx(mp3Info.getFileName()));
                    }

                    // Same lookup as above, so this is the object whose title may just have been
                    // filled in.
                    Mp3Info selectedMedia = StringUtil.isEmpty(searchInput.getText().toString()) ? allAudios.get(position) : filteredAudios.get(position);

                    RefreshEvent event = new RefreshEvent("update_audio");
                    event.setMp3Info(selectedMedia);
                    event.setTradeno("video");
                    RxBus.get().post("refresh", event);
                    finish();
                }
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback still running when the screen is destroyed.
        AudioPlayer.release();
    }

}
