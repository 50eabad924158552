/*
 * Declares the camera contract: open a chosen lens, switch lenses, capture to a file path in a
 * given format, and close. It also holds enums for lens, mode and output type, and the two
 * callback interfaces.
 */
package cn.dortanor.module.child.util;

import java.io.File;

/**
 * 相机操作接口: 打开, 切换, 拍照, 关闭, 以及相机的类型与回调
 */
public interface ICamera2 {

    /**
     * 前后摄像头
     */
    enum CameraType {
        BACK, FRONT
    }

    /**
     * 相机模式
     */
    enum CameraMode {
        TAKE_PHOTO
    }

    /**
     * 输出文件格式
     */
    enum MediaType {
        JPEG
    }

    /**
     * 拍照完成, 在相机后台线程回调
     */
    interface TakePhotoListener {
        void onTakePhotoFinish(File file, int degrees, int photoWidth, int photoHeight);
    }

    /**
     * 相机预览就绪, 在主线程回调
     */
    interface CameraReady {
        void onCameraReady();
    }

    void openCamera(CameraType cameraType);

    void switchCamera(CameraType cameraType);

    void takePhone(String path, MediaType mediaType);

    void closeCamera();
}
