/*
 * Runs a camera screen that shows a live preview, refocuses on a timer and on touch, and either
 * captures a photo or lets the user pick one from the gallery. In both cases it hands the image
 * path to CropActivity and finishes. onResume opens the camera and attaches a CameraPreview plus
 * an OverCameraView overlay; onPause detaches them and releases the camera. Focus state is shared
 * through the focusing and capturing flags, the handler and resetFocusRunnable: a focus attempt
 * sets focusing, and the autofocus callback, the overlay's reset callback or a 3-second timeout
 * clears it. The gallery and save paths both count uses against a free quota unless the user is
 * VIP.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.BooleanCallback;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.camera.CameraImageUtils;
import com.ixleno.aigwxz.camera.CameraPreview;
import com.ixleno.aigwxz.camera.OverCameraView;
import com.ixleno.aigwxz.ui.dialog.CameraLimitDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraActivity2 extends BaseActivity {
    /**
     * Path of the item picked in the gallery, passed on to CropActivity.
     */
    String imagePath;
    private FrameLayout previewLayout;
    private ImageView albumButton;
    private ImageView takePhotoButton;
    private ImageView lightButton;
    private ImageView cancelIv;
    private ImageView sureIv;
    private Camera camera;
    private CameraPreview cameraPreview;
    private boolean lightOn;
    /**
     * True while a focus attempt is pending; focusAt ignores calls while it is set.
     */
    private boolean focusing;
    /**
     * Set when the shutter is pressed and cleared by cancel or the overlay's reset callback; while
     * true, focusAt does not start a focus on the overlay.
     */
    private boolean capturing;
    OverCameraView overCameraView;
    /**
     * JPEG bytes of the last capture, kept while the photo is reviewed and cleared on cancel.
     */
    private byte[] pictureData;
    ArrayList<Media> selectedMedia;

    /**
     * Same views as the ImageView fields above, looked up a second time only to attach click
     * listeners.
     */
    private View albumView;
    private View takePhotoView;
    private View lightView;
    private View cancelView;
    private View sureView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
    }

    /**
     * Every message it receives, whatever its what code, triggers one focus attempt. Messages are
     * sent one second after resume and half a second after each overlay reset, so focus repeats
     * while the screen is active.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 在预设坐标处触发对焦
            focusAt(528, 1408);
            return false;
        }
    });



     private void bindViews(View rootView) {
        previewLayout = rootView.findViewById(R.id.camera_preview_layout);
        albumButton = rootView.findViewById(R.id.album_button);
        takePhotoButton = rootView.findViewById(R.id.take_photo_button);
        lightButton = rootView.findViewById(R.id.light_button);
        cancelIv = rootView.findViewById(R.id.m_cancle_iv);
        sureIv = rootView.findViewById(R.id.m_sure_iv);
        albumView = rootView.findViewById(R.id.album_button);
        takePhotoView = rootView.findViewById(R.id.take_photo_button);
        lightView = rootView.findViewById(R.id.light_button);
        cancelView = rootView.findViewById(R.id.m_cancle_iv);
        sureView = rootView.findViewById(R.id.m_sure_iv);
        albumView.setOnClickListener(this::onAlbumClick);
        takePhotoView.setOnClickListener(this::onTakePhotoClick);
        lightView.setOnClickListener(this::onLightClick);
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens camera 0 and adds a new preview and focus overlay on every resume; onPause removes them.
        camera = Camera.open(0);
        CameraPreview preview = new CameraPreview(this, camera);
        cameraPreview = preview;
        overCameraView = new OverCameraView(this);
        previewLayout.addView(preview);
        previewLayout.addView(overCameraView);

        // First automatic focus attempt, one second after the preview is attached.
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels queued focus messages and the pending timeout, and clears focusing so the first
        // focusAt after the next resume is not ignored.
        handler.removeCallbacksAndMessages(null);
        focusing = false;
        if (cameraPreview != null) {
            previewLayout.removeView(cameraPreview);
            cameraPreview = null;
        }
        if (overCameraView != null) {
            previewLayout.removeView(overCameraView);
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // The next onResume opens a fresh camera whose flash mode this screen has not set, so the
        // flag and icon go back to off.
        lightOn = false;
        lightButton.setImageResource(R.drawable.bd_ocr_light_off);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // Clearing focusing first lets a tap restart focus even while an earlier attempt is
            // still pending.
            focusing = false;
            focusAt(x, y);
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Starts a focus at (x, y) unless one is pending. The overlay runs autofocus only when a
     * camera is open and no capture is in progress, but the 3-second timeout is armed either way.
     * Example: a tap at (200, 300) while idle sets focusing, starts focus there and posts the
     * timeout.
     */
    private void focusAt(float x, float y) {
        if (!focusing) {
            focusing = true;
            if (null != camera && !capturing) {
                overCameraView.startFocus(camera, autoFocusCallback, x, y, new BooleanCallback() {
                    @Override
                    public void onReset() {
                        focusing = false;
                        capturing = false;
                        // Schedules the next automatic focus half a second after the overlay
                        // resets, which keeps the refocus loop going.
                        handler.sendEmptyMessageDelayed(100, 500);
                    }
                });
            }
            // The field is replaced on each attempt, so removeCallbacks in the autofocus callback
            // cancels only the latest timeout.
            resetFocusRunnable = new Runnable() {
                @Override
                public void run() {
                    onFocusTimeout();
                }
            };
            handler.postDelayed(resetFocusRunnable, 3000);
        }

    }


    /**
     * Called by the camera when autofocus finishes, whether it succeeded or not; clears the focus
     * state, resets the overlay and cancels the pending timeout.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            overCameraView.setFoucuing(false);
            overCameraView.reset();
            handler.removeCallbacks(resetFocusRunnable); // 取消超时恢复计时器
        }
    };

    private Runnable resetFocusRunnable;

    /**
     * Runs when no autofocus result arrived within 3 seconds of focusAt; shows a hint and clears
     * the focus state the same way a finished focus does.
     */
    private void onFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
        focusing = false;
        overCameraView.setFoucuing(false);
        overCameraView.reset();
    }




    private void onAlbumClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTakePhotoClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLightClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCancelClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSureClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches by view id: album opens the picker, the shutter captures, light toggles the
     * torch, cancel returns to the preview and sure saves the capture.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.album_button:
                // The gallery needs all-files storage access; without it the user is sent to the
                // permission flow and nothing else happens.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> permissionMsg = new ArrayList<>();
                    permissionMsg.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(CameraActivity2.this, permissionMsg, permissions);
                    return;
                }
                Utils.createDirectory();
                boolean isVip = VipManager.getInstance().isVip();
                int i = CommonSetting.instance().getCameraFreeNums();
                int freeNums = RemoteConfig.getInstance().getTakePictureFreeTime();
                // With a remote limit of 3, counts 0 to 2 open the picker directly, while a count
                // of 3 or more shows CameraLimitDialog first; VIP users never see the dialog. The
                // count read here is what openPicker increments.
                if (!isVip && i >= freeNums) {
                    CameraLimitDialog dialog = new CameraLimitDialog(this);
                    dialog.setListener(new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            // Any item chosen in the dialog proceeds to the picker; the which
                            // index is not checked.
                            openPicker(i);
                        }
                    });
                    dialog.show();
                } else {
                    openPicker(i);
                }
                break;
            case R.id.take_photo_button:
                Utils.createDirectory();
                // Marks a capture in progress so focusAt stops starting overlay focus until cancel
                // or an overlay reset clears it.
                capturing = true;
                // A second press within 1000 ms returns here without taking another picture.
                if (Utils.isFastDoubleClick(1000)) {
                    return;
                }
                // Only the JPEG callback is supplied, so onPictureTaken receives compressed image
                // bytes.
                camera.takePicture(null, null, null, (data, camera) -> onPictureTaken(data, camera));
                break;
            case R.id.light_button:
                // TORCH keeps the flash lit continuously while on. Any exception from reading or
                // writing the parameters is reported as no flash support.
                lightOn = !lightOn;
                lightButton.setImageResource(lightOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.m_cancle_iv:
                // Restores the shooting controls that onPictureTaken hid, restarts the preview it
                // stopped and discards the captured bytes.
                lightButton.setVisibility(View.VISIBLE);
                cancelIv.setVisibility(View.GONE);
                albumButton.setVisibility(View.VISIBLE);
                sureIv.setVisibility(View.GONE);
                takePhotoButton.setClickable(true);
                camera.startPreview();
                pictureData = null;
                capturing = false;
                break;
            case R.id.m_sure_iv:
                boolean isVip1 = VipManager.getInstance().isVip();
                int i1 = CommonSetting.instance().getCameraFreeNums();
                int freeNums1 = RemoteConfig.getInstance().getTakePictureFreeTime();
                // Same quota rule as the album path; the count read here is incremented by
                // saveCameraPhoto.
                if (!isVip1 && i1 >= freeNums1) {
                CameraLimitDialog dialog = new CameraLimitDialog(this);
                dialog.setListener(new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int which) {
                        saveCameraPhoto(i1);
                    }
                });
                dialog.show();
            } else {
                saveCameraPhoto(i1);
            }
                break;
        }
    }


    /**
     * Launches the picker for a single item and stores cam + 1 as the new use count at once, so
     * the count rises even if nothing is picked. Example: cam 2 stores 3.
     */
    private void openPicker(int cam) {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, DialogHelper.REQUEST_PICK_PHOTO);
        CommonSetting.instance().setCameraFreeNums(cam + 1);
    }


    /**
     * Switches the controls to review mode, with cancel and sure shown and the shutter not
     * clickable, and stops the preview while the photo is reviewed.
     */
    private void onPictureTaken(byte[] data, Camera camera) {
        lightButton.setVisibility(View.GONE);
        cancelIv.setVisibility(View.VISIBLE);
        albumButton.setVisibility(View.GONE);
        sureIv.setVisibility(View.VISIBLE);
        takePhotoButton.setClickable(false);
        pictureData = data;
        this.camera.stopPreview();
    }

    /**
     * Writes pictureData to a fixed Camera.jpg under CommonConfig.getImagePath(), replacing any
     * earlier capture. It then decodes the file, passes it through CameraImageUtils.rotate with 0
     * degrees and saves it back, then opens CropActivity on that path and finishes. The quota
     * count becomes cam + 1 before the write.
     */
    private void saveCameraPhoto(int cam) {
        String cameraFilePath = CommonConfig.getImagePath() + "Camera.jpg";
        FileOutputStream fos = null;
        CommonSetting.instance().setCameraFreeNums(cam + 1);
        File file = new File(cameraFilePath);
        try {
            fos = new FileOutputStream(file);
            fos.write(pictureData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Rotation, the UI reset and the move to CropActivity run only when the stream was
            // opened. An IOException from closing or saving sets result 1 and leaves the screen
            // open.
            if (fos != null) {
                try {
                    fos.close();
                    Bitmap m = CameraImageUtils.rotate(0, BitmapFactory.decodeFile(cameraFilePath));
                    CameraImageUtils.save(m, cameraFilePath);

                    lightButton.setVisibility(View.VISIBLE);
                    cancelIv.setVisibility(View.GONE);
                    albumButton.setVisibility(View.VISIBLE);
                    sureIv.setVisibility(View.GONE);
                    takePhotoButton.setClickable(true);
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath",cameraFilePath);
                    startActivity(intent);
                    this.finish();
                } catch (IOException e) {
                    setResult(1);
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * A non-empty picker result opens CropActivity with the first item's path and finishes. An
     * empty list does nothing, and a null intent shows an error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DialogHelper.REQUEST_PICK_PHOTO:
                if (data != null) {
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        imagePath = selectedMedia.get(0).i1;
                        Intent intent = new Intent();
                        intent.setClass(CameraActivity2.this, CropActivity.class);
                        intent.putExtra("imagePath", imagePath);
                        startActivity(intent);
                        CameraActivity2.this.finish();
                    }
                } else {
                    ToastUtil.showToast(CameraActivity2.this, "视频文件出错，请重新选择文件！");
                }

                break;
        }
    }

    /**
     * Releases the camera if it is still held and clears every handler callback, so no focus
     * message runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
        handler.removeCallbacks(resetFocusRunnable);
        handler.removeCallbacksAndMessages(null);
    }
}
