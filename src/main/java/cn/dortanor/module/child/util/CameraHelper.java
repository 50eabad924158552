/*
 * Drives one front or back Camera2 device to preview on a TextureView and capture JPEG stills to a
 * file. openCamera picks the camera and sizes, prepares an ImageReader and opens the device. Its
 * state callback stores the device, and createPreviewSession starts a repeating preview over the
 * texture and reader surfaces. After that, takePhone sends a still capture that savePhoto writes
 * out. Camera, session and reader callbacks run on backgroundHandler's thread when
 * startBackgroundThread ran before openCamera. closeCamera releases everything and clears
 * openingCameraId, so a late onOpened closes its stale device.
 */
package cn.dortanor.module.child.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.commonlib.view.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 拍照帮助类: 预览到 TextureView, 拍照写成 JPEG 文件。
 * 相机回调都在 startBackgroundThread 开启的后台线程上运行。
 */
public class CameraHelper implements ICamera2 {
    private static final String TAG = "CameraHelper";
    // 预览尺寸上限
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;
    // 环境光低于此值(lux)时提示打开闪光灯
    private static final float DARK_LIGHT = 10f;

    private final Activity activity;
    private final CameraManager cameraManager;

    private TextureView textureView;
    private TextView showTextView;
    private CameraMode cameraState = CameraMode.TAKE_PHOTO;
    private TakePhotoListener takePhotoListener;
    private CameraReady cameraReady;
    private CameraCaptureSessionListener captureSessionListener;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private Size previewSize;
    private int sensorOrientation;
    private CameraType cameraType = CameraType.BACK;
    // 当前请求打开的相机 id, 关闭后为 null
    private volatile String openingCameraId;

    /**
     * The torch wish, read by applyFlash for each request it builds and by setLight.
     */
    private boolean isFlashing = false;
    /**
     * Counted in quarter turns, since jpegOrientation multiplies it by 90.
     */
    private int deviceRotation;
    /**
     * The angle sent with the last capture, which savePhoto passes to TakePhotoListener.
     */
    private int photoDegrees;
    /**
     * Target file of the pending capture, read by savePhoto when the image arrives.
     */
    private String photoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
        this.cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setTakePhotoListener(TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setCameraReady(CameraReady cameraReady) {
        this.cameraReady = cameraReady;
    }

    public void setCaptureSessionListener(CameraCaptureSessionListener captureSessionListener) {
        this.captureSessionListener = captureSessionListener;
    }

    public void setShowTextView(TextView showTextView) {
        this.showTextView = showTextView;
    }

    public void setCameraState(CameraMode cameraState) {
        this.cameraState = cameraState;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setDeviceRotation(int deviceRotation) {
        this.deviceRotation = deviceRotation;
    }

    /**
     * 照片保存路径, 在应用的图片目录下
     */
    public String getPhotoFilePath() {
        // Falls back to internal storage when the external files directory is unavailable. Returns
        // null when the directory cannot be created. Names embed the millisecond time, so two
        // calls in the same millisecond give the same path.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "child_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 环境光变化: 后置摄像头光线较暗且未开闪光灯时显示提示
     */
    public void setLight(float light) {
        if (showTextView == null) {
            return;
        }
        // Computed on the calling thread; only the view update is posted to the UI thread. The
        // front camera or a lit torch always hides the hint.
        boolean dark = light < DARK_LIGHT && !isFlashing && cameraType == CameraType.BACK;
        activity.runOnUiThread(() -> {
            showTextView.setText(dark ? "光线较暗，建议打开闪光灯" : "");
            showTextView.setVisibility(dark ? View.VISIBLE : View.GONE);
        });
    }

    public boolean isFlashing() {
        return isFlashing;
    }

    /**
     * 闪光灯开关, 以常亮方式作用于预览和拍照
     */
    public void switchFlash(boolean open) {
        isFlashing = open;
        // Before a session exists, only the flag is stored, and createPreviewSession applies it
        // when the preview starts.
        if (captureSession == null || previewBuilder == null) {
            return;
        }
        applyFlash(previewBuilder);
        try {
            // Replacing the repeating preview request makes the torch change take effect at once.
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "switchFlash: " + e.getMessage());
        }
    }

    public void startBackgroundThread() {
        // A second call keeps the running thread.
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets queued messages finish, and join waits until the thread ends before the
        // fields are cleared.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the fields are still cleared below.
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    @Override
    public void openCamera(CameraType cameraType) {
        // Stored before the checks, so setLight and jpegOrientation see the requested type even
        // when opening returns early.
        this.cameraType = cameraType;
        if (cameraManager == null || textureView == null) {
            return;
        }
        try {
            String cameraId = findCameraId(cameraType);
            if (cameraId == null) {
                return;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return;
            }
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 0 : orientation;
            // JPEG size is the largest by area, with no bound, while the preview is capped at
            // 1920x1080.
            Size photoSize = largest(map.getOutputSizes(ImageFormat.JPEG), Integer.MAX_VALUE, Integer.MAX_VALUE);
            previewSize = largest(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);
            if (photoSize == null || previewSize == null) {
                return;
            }
            if (textureView instanceof AutoFitTextureView) {
                // 竖屏预览, 传感器宽高对调
                ((AutoFitTextureView) textureView).setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            }
            // With maxImages 1, the reader holds one image at a time, which savePhoto closes after
            // writing.
            imageReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::savePhoto, backgroundHandler);
            // Set before opening, so onOpened can tell this request apart from one that
            // closeCamera cancelled.
            openingCameraId = cameraId;
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
        }
    }

    @Override
    public void switchCamera(CameraType cameraType) {
        // closeCamera clears openingCameraId first, so a device still opening for the old request
        // is closed when it arrives.
        closeCamera();
        openCamera(cameraType);
    }

    @Override
    public void takePhone(String path, MediaType mediaType) {
        // A capture only proceeds once device, session and reader exist. Otherwise the call is
        // ignored and path is not stored.
        if (cameraDevice == null || captureSession == null || imageReader == null) {
            return;
        }
        photoPath = path;
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlash(builder);
            // Kept in a field so savePhoto reports the same angle the JPEG was tagged with.
            photoDegrees = jpegOrientation();
            builder.set(CaptureRequest.JPEG_ORIENTATION, photoDegrees);
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "takePhone: " + e.getMessage());
        }
    }

    @Override
    public synchronized void closeCamera() {
        openingCameraId = null;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        previewBuilder = null;
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            synchronized (CameraHelper.this) {
                // Closes a device whose id no longer matches the pending request, as after
                // closeCamera set it to null or a switch picked another camera.
                if (!camera.getId().equals(openingCameraId)) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;
            }
            // Runs outside the lock and builds on the sizes and reader set by openCamera.
            createPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error: " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    private void createPreviewSession() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // With no texture yet, or a closed camera or reader, the method returns and no preview
        // starts.
        if (texture == null || cameraDevice == null || imageReader == null) {
            return;
        }
        // The buffer is sized to the chosen preview size, so the camera fills the texture at that
        // resolution.
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface surface = new Surface(texture);
        try {
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlash(previewBuilder);
            // Both surfaces are declared when the session is created. takePhone later targets the
            // reader surface, which must belong to this session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // Drops a session that finishes configuring after the camera was
                            // closed.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                session.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview: " + e.getMessage());
                                return;
                            }
                            // Called on the background thread, unlike cameraReady, which is posted
                            // to the UI thread.
                            if (captureSessionListener != null) {
                                captureSessionListener.onCameraCaptureSession();
                            }
                            if (cameraReady != null) {
                                activity.runOnUiThread(() -> cameraReady.onCameraReady());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "capture session configure failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "createPreviewSession: " + e.getMessage());
        }
    }

    /**
     * 把拍到的 JPEG 写入 photoPath, 成功后回调 TakePhotoListener
     */
    private void savePhoto(ImageReader reader) {
        // With maxImages 1, the image must be closed (in finally) before the next capture can be
        // delivered.
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        File file = new File(photoPath);
        int width = image.getWidth();
        int height = image.getHeight();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A JPEG image carries the whole compressed file in its single plane.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out.write(bytes);
        } catch (IOException e) {
            Log.e(TAG, "savePhoto: " + e.getMessage());
            return;
        } finally {
            image.close();
        }
        // Reported only after a successful write. Width and height were read before the image was
        // closed.
        if (takePhotoListener != null) {
            takePhotoListener.onTakePhotoFinish(file, photoDegrees, width, height);
        }
    }

    private void applyFlash(CaptureRequest.Builder builder) {
        // AE stays on, and FLASH_MODE_TORCH keeps the flash lit continuously rather than firing
        // per shot.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.FLASH_MODE, isFlashing ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    /**
     * 照片方向: 传感器方向与屏幕旋转角度合成, 前置摄像头方向相反
     */
    private int jpegOrientation() {
        // Back camera, sensor 90, deviceRotation 1: (90-90+360)%360 = 0. Front camera, sensor 270,
        // rotation 1: (270+90)%360 = 0.
        int rotationDegrees = deviceRotation * 90;
        if (cameraType == CameraType.FRONT) {
            return (sensorOrientation + rotationDegrees) % 360;
        }
        return (sensorOrientation - rotationDegrees + 360) % 360;
    }

    /**
     * Returns the first camera whose lens faces the requested way, or null when there is none.
     */
    private String findCameraId(CameraType type) throws CameraAccessException {
        int facing = type == CameraType.FRONT ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : cameraManager.getCameraIdList()) {
            Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null && lensFacing == facing) {
                return id;
            }
        }
        return null;
    }

    /**
     * Picks the largest area within both bounds, comparing areas as long to avoid int overflow.
     * For example, within 1920x1080, 4000x3000 is skipped and 1920x1080 beats 1280x720. Returns
     * null when sizes is null or none fit.
     */
    private static Size largest(Size[] sizes, int maxWidth, int maxHeight) {
        Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            if (size.getWidth() <= maxWidth && size.getHeight() <= maxHeight
                    && (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best;
    }

    /**
     * 预览会话建立, 在相机后台线程回调
     */
    public interface CameraCaptureSessionListener {
        void onCameraCaptureSession();
    }
}
