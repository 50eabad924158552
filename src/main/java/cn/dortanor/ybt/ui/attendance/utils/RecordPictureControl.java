/*
 * Owns one android.hardware.Camera for the photo screen, and opening follows the surface: the
 * constructor only registers this object as the SurfaceHolder callback, surfaceCreated opens the
 * camera and starts the preview, and surfaceDestroyed releases it. mCamera is the shared state
 * that every public method checks; it is null before the surface exists, after a failed open and
 * after release. changeCamera and setFlashMode reuse openCamera and applyFlash, and the static
 * flashType carries the flash choice across reopens and across instances.
 */
package cn.dortanor.ybt.ui.attendance.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import cn.evrovik.framework.util.SharePrefUtil;

import java.util.List;

/**
 * Drives the camera for RecordPictureFragment: shows the preview on a SizeSurfaceView, switches
 * between the front and back camera, zooms, sets the flash and takes a photo, whose JPEG bytes go
 * back through RecordPictureInterface.onTakePhoto. The camera in use is kept under "mCameraId" and
 * the preview's rotation under "displayOrientation", which the fragment reads to turn the photo.
 */
public class RecordPictureControl implements SurfaceHolder.Callback {
    private final String TAG = "RecordPictureControl";

    /**
     * 1: the back camera's flash is on while the preview runs (torch), 0: off.
     */
    public static int flashType = 0;

    private Activity mActivity;
    private String videoPath;
    private SizeSurfaceView mSurfaceView;
    private RecordPictureInterface mRecordCallback;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private int mCameraId;
    private long maxSize;
    private int maxTime;
    /**
     * True from takePicture until its callback or a release; it stops a second shot from starting
     * in between.
     */
    private boolean isTaking = false;

    public RecordPictureControl(Activity activity, String videoPath, SizeSurfaceView surfaceView, RecordPictureInterface recordCallback) {
        this.mActivity = activity;
        this.videoPath = videoPath;
        this.mSurfaceView = surfaceView;
        this.mRecordCallback = recordCallback;
        // The front camera is the default, the same default the fragment reads.
        mCameraId = SharePrefUtil.getInt(activity, "mCameraId", Camera.CameraInfo.CAMERA_FACING_FRONT);
        // An id not below the camera count cannot be opened, so the back-camera constant is used
        // instead; e.g. with one camera, a saved 1 becomes 0.
        if (mCameraId >= Camera.getNumberOfCameras()) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // Written back so the stored id always matches the one this control will open.
        SharePrefUtil.saveInt(activity, "mCameraId", mCameraId);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getCameraFacing() {
        return mCameraId;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera whenever the surface goes away; surfaceCreated opens it again when the
        // surface returns.
        releaseCamera();
    }

    private void openCamera() {
        try {
            // Camera.open throws RuntimeException when the camera is busy or the id is bad; both
            // cases end in onRecordError with no preview.
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera " + mCameraId + " failed", e);
            mCamera = null;
        }
        if (mCamera == null) {
            mRecordCallback.onRecordError();
            return;
        }
        try {
            int displayOrientation = getDisplayOrientation();
            // Saved on every open, so after a camera switch the stored value fits the camera that
            // is now open.
            SharePrefUtil.saveInt(mActivity, "displayOrientation", displayOrientation);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            // The preview and the photo each use the largest size the camera lists, measured by
            // area.
            Camera.Size previewSize = getLargestSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // The preview is shown upright, so the camera's height is the view's width.
                mSurfaceView.setVideoSize(previewSize.height, previewSize.width);
            }
            Camera.Size pictureSize = getLargestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only where the camera lists it; otherwise its
            // default mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Applied before setParameters so a reopen or a switch keeps the chosen flash state.
            applyFlash(parameters);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
            if (parameters.isZoomSupported()) {
                mRecordCallback.onMaxZoom(parameters.getMaxZoom());
            }
        } catch (Exception e) {
            Log.e(TAG, "start preview failed", e);
            // Releasing first keeps a half-configured camera from staying held after the error is
            // reported.
            releaseCamera();
            mRecordCallback.onRecordError();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // stopPreview can throw if the preview never started; it is caught so release
                // still runs.
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop preview failed", e);
            }
            mCamera.release();
            mCamera = null;
        }
        // Reset so a capture cut off by a release does not block later photos.
        isTaking = false;
    }

    /**
     * The rotation that shows the camera's picture upright on this screen.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = 0;
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera mirrors, so the angle is reversed; e.g. a sensor at 270 with
            // rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // E.g. a back sensor at 90 with the screen at rotation 90 gives (90 - 90 + 360) % 360 = 0,
        // and at rotation 0 it gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    private Camera.Size getLargestSize(List<Camera.Size> sizes) {
        Camera.Size largest = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Ties keep the first size listed; e.g. 1920x1080 (2,073,600) beats 1280x720
                // (921,600). A null or empty list gives null.
                if (largest == null || size.width * size.height > largest.width * largest.height) {
                    largest = size;
                }
            }
        }
        return largest;
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Only the back camera gets a flash mode; the front camera and a camera with no flash list
        // are left as they are, and a mode the camera does not list is skipped.
        if (mCameraId != Camera.CameraInfo.CAMERA_FACING_BACK || flashModes == null) {
            return;
        }
        String mode = flashType == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    /**
     * The button is disabled while the other camera opens, so taps can't overlap.
     */
    public void changeCamera(View changeButton) {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        changeButton.setEnabled(false);
        // The current camera is released before the other opens, so the two are never open at
        // once; the id then toggles, 1 to 0 or 0 to 1.
        releaseCamera();
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        SharePrefUtil.saveInt(mActivity, "mCameraId", mCameraId);
        openCamera();
        changeButton.setEnabled(true);
    }

    public void setFlashMode(int flashType) {
        // Stored even with no camera open, so the next openCamera applies it; e.g. 1 on the back
        // camera turns the torch on.
        RecordPictureControl.flashType = flashType;
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            applyFlash(parameters);
            mCamera.setParameters(parameters);
        }
    }

    public void zoomCamera(int zoom) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // Values outside 0 to the maximum, or a camera without zoom, are ignored; e.g. with a
        // maximum of 30, zoom 31 does nothing.
        if (parameters.isZoomSupported() && zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * One photo at a time; the preview starts again once the bytes are handed on.
     */
    public void takePhoto() {
        if (mCamera == null || isTaking) {
            return;
        }
        // Set before takePicture so a tap during the capture returns early above.
        isTaking = true;
        mRecordCallback.startRecord();
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                isTaking = false;
                // Android stops the preview after a capture, so it must be restarted here for the
                // next shot.
                camera.startPreview();
                mRecordCallback.onTakePhoto(data);
            }
        });
    }
}
