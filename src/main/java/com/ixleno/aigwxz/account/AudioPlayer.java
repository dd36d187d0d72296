/*
 * Wraps one process-wide MediaPlayer in static state, so any screen can start, pause, resume, seek
 * and release the same playback. playFile creates the player on first use or resets it otherwise,
 * then prepares it asynchronously and hands readiness and completion to the caller's listeners.
 * Most controls check for a missing player and then do nothing or return a default. Duration comes
 * from the file's metadata through a separate retriever, not from the player.
 */
package com.ixleno.aigwxz.account;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;

public class AudioPlayer {
    /**
     * Null until the first playFile and again after release.
     */
    private static MediaPlayer mediaPlayer;
    static String currentPath;


    public static boolean isPlaying(){
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Set only by pause and cleared only by resume, so resume does nothing unless a pause took
     * effect.
     */
    private static boolean paused = false;

    public static boolean isPaused() {
        return paused;
    }

    /**
     * Seeks only for positive offsets, so 0 or a negative value starts from wherever the player
     * already stands.
     */
    public static void startAt(int pos) {
        if (pos > 0) {
            mediaPlayer.seekTo(pos);
        }
        mediaPlayer.start();
    }

    /**
     * Seeking also starts playback, so calling this while paused resumes sound while the paused
     * flag stays true.
     */
    public static void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
            mediaPlayer.start();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static int getPosition() {
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getCurrentPosition();
    }

    public static boolean isReleased() {
        return mediaPlayer == null;
    }

    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * Returns 0 for a null or empty path and for any failure, such as a file that cannot be opened
     * or a missing or non-numeric duration entry; the finally block releases the retriever on
     * every path.
     */
    public static Long extractDurationMs(String localPath) {
        if (localPath == null || localPath.isEmpty()) return 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Reads the duration of the last path given to playFile from its metadata, narrowed to int; it
     * is 0 before any file is played.
     */
    public static int getDuration() {
        return extractDurationMs(currentPath).intValue();
    }

    public static void play() {
        mediaPlayer.start();
    }

    public static void playFile(String path, final OnPreparedListener listener, final OnCompletionListener completeListener) {
        currentPath = path;

        // The error listener is installed once at creation and survives later resets.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaplayer, int i, int j) {
                    mediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completeListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setVolume(1F, 1F);
            mediaPlayer.setOnPreparedListener(listener);
        } catch (Exception err) {
            mediaPlayer.reset();
            if (completeListener != null) {
                completeListener.onCompletion(mediaPlayer);
            }
        }
    }
}
