/*
 * Reads every audio row from the device's external media store into Mp3Info objects, and formats
 * millisecond durations as minutes and seconds.
 */
package com.ixleno.aigwxz.manager.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixleno.aigwxz.network.requests.bean.Mp3Info;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The audio files on the device, and durations as text.
 */
public class LocalMusic {

    /**
     * The device's audio files from the media store, with path, name, title, duration and size.
     */
    public static List<Mp3Info> getMp3Infos(Context context) {
        List<Mp3Info> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};
        // No selection is passed, so all audio rows come back in the store's default order. A null
        // cursor leaves the list empty, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                Mp3Info info = new Mp3Info();
                // Column indexes follow the order of the columns array.
                info.setUrl(cursor.getString(0));
                info.setFileName(cursor.getString(1));
                info.setTitle(cursor.getString(2));
                info.setDuration(cursor.getLong(3));
                // Bytes become whole kilobytes by integer division: 1536000 gives "1500KB", and
                // anything under 1024 bytes gives "0KB".
                info.setFileSize(cursor.getLong(4) / 1024 + "KB");
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Milliseconds as "mm:ss", for example 83000 as "01:23".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 60: 3725000 ms gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
