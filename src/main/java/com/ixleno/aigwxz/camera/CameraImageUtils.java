/*
 * Rotates a bitmap and writes it out as a JPEG file; both steps tolerate a null bitmap.
 */
package com.ixleno.aigwxz.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a captured picture by a number of degrees and writes it back as JPEG.
 */
public class CameraImageUtils {

    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        // Any multiple of 360, including 0 and -360, returns the same bitmap object rather than a
        // copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 90 out of 100. The try-with-resources closes the stream, and a path that
            // cannot be opened returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
