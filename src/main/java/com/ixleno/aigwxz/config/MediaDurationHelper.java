/*
 * Reads a media file's duration metadata through MediaMetadataRetriever, turning every failure
 * into 0.
 */
package com.ixleno.aigwxz.config;

import android.media.MediaMetadataRetriever;

/**
 * The playing time of a local audio or video file.
 */
public class MediaDurationHelper {

    /** In milliseconds; 0 when the file cannot be read. */
    public static Long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is a decimal millisecond string, so "183000" gives 183000L. Missing
            // metadata also gives 0.
            return value == null ? 0L : Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                // Released in finally so the retriever is freed on every path; errors from release
                // are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
