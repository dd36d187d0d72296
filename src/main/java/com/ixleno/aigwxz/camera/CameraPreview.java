/*
 * A SurfaceView that registers itself as its own holder callback in the constructor. The given
 * Camera starts previewing in surfaceCreated and stops in surfaceDestroyed. Opening and releasing
 * the camera are left to the caller.
 */
package com.ixleno.aigwxz.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The live picture of a legacy camera: starts the preview when the surface exists and stops it
 * when the surface goes.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display must be set before startPreview. A failure here leaves a blank surface and
        // no error reaches the caller.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // the camera was released before the surface came up
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            // already released
        }
    }
}
