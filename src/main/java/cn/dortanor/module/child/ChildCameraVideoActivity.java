/*
 * Takes one photo for the student named in the launching Intent and hands it to a preview screen.
 * CameraHelper drives the camera on mBinding.videoTexture and reports back through the listener
 * interfaces this class implements. onResume opens the camera, either at once or when the texture
 * becomes available, and onPause closes it. A tap on the record button takes a JPEG at the
 * helper's path. onTakePhotoFinish then opens the preview route with stuId, stuName, seq and the
 * image path, and this screen finishes. Ambient light readings go to the helper, and the
 * hasRecordClick flag blocks a second capture while one is pending.
 */
package cn.dortanor.module.child;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.module.child.R;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildCameraVideoActivityBinding;
import cn.dortanor.module.child.util.CameraHelper;
import cn.dortanor.module.child.util.ICamera2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description：拍照界面
 */
public class ChildCameraVideoActivity extends ChildBaseActivity<ChildCameraVideoActivityBinding> implements ICamera2.TakePhotoListener,SensorEventListener, ICamera2.CameraReady, CameraHelper.CameraCaptureSessionListener{


    /*************************************{region 控件，变量}****************************************/

    //水平切换预览页动画
    private TranslateAnimation mShowAction;

    // 切换摄像头
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.BACK;

    /**
     * Set only when CAMERA permission is missing at startup; onPause reads it and clears it.
     */
    private boolean isNoPremissionPause; // 禁止了权限引起的页面暂停;

    // 隐藏布局的列表;
    private List<View> mLayoutList = new LinkedList<>();

    // 淡入淡出动画:焦点框
    private AlphaAnimation mAlphaInAnimation, mAlphaOutAnimation;

    // Camera的帮助类
    private CameraHelper cameraHelper;

    /**
     * Taken once from the helper in initData; if it is null, the capture button does nothing.
     */
    private String mCameraPath; //照片路径

    //防止重复点击拍照
    private boolean hasRecordClick = false;

    private String stuId;
    private String stuName;
    /**
     * Defaults to 0 when the Intent carries no "seq" extra; passed unchanged to the preview
     * screen.
     */
    private int seq;
    /*************************************{endregion 控件，变量}*************************************/

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // This order matters: initView creates cameraHelper, and both initEvent and initData
        // dereference it.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mLayoutList.clear();
        mLayoutList.add(mBinding.layoutBottom);
        // TopBar动画;
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        // Slides the view from one full height above its place down to its place in 100 ms.
        mShowAction.setDuration(100);
        // 设置Camera初始化;
        initCameraMode();
        // 淡入淡出动画;
        mAlphaInAnimation = new AlphaAnimation(0f, 1f);
        mAlphaInAnimation.setDuration(500);
        mAlphaOutAnimation = new AlphaAnimation(1f, 0f);
        mAlphaOutAnimation.setDuration(500);
        // 底部UI初始化;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager_mode = new LinearLayoutManager(this);
        layoutManager_mode.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    private void initEvent() {
        //绑定拍照会话状态监听
        cameraHelper.setCaptureSessionListener(this);
        mBinding.titleView.setLeftClick(v-> onBackPressed());// 返回按钮;
        mBinding.titleView.setRightClick(v-> changeCameraState());// 切换前后摄像头;
        mBinding.titleView.setRightClick2(v->changeFlash());//闪光灯开关
        mBinding.videoRecord.setOnClickListener(v -> camera());// 拍照;

    }

    private void initData() {
        // Null extras pass through as null to the title and to the preview bundle.
        stuId = getIntent().getStringExtra("stuId");
        stuName = getIntent().getStringExtra("stuName");
        seq = getIntent().getIntExtra("seq",0);
        mBinding.titleView.setTitleText(stuName);
        mCameraPath = cameraHelper.getPhotoFilePath();  // 拍照路径;
        initFlashConfig(true);//初始化字段：闪光灯
    }


    @Override
    public void onBackPressed() {
        // Only the result code is returned; no data Intent is attached.
        setResult(RESULT_OK);// 要先回传值,要写在super前,要不然会finish;
        super.onBackPressed();
    }

    /*************************************{region 初始化Camera,拍照,录制,焦点}***********************/
    private void initCameraMode() {
        // CAMERA权限;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            isNoPremissionPause = true;
        }
        initCamera(mNowCameraType);
        //初始化CameraHelper
        cameraHelper = new CameraHelper(this);
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        cameraHelper.setShowTextView(mBinding.txtSbTxt);

        // 底部模式配置
        List<String> modeList = new ArrayList<>();
        // A single mode entry; the helper is put into TAKE_PHOTO mode just below regardless of
        // this list.
        modeList.add("\u62cd\u7167");

        cameraHelper.setCameraState(ICamera2.CameraMode.TAKE_PHOTO);
        mBinding.videoHintText.setText("\u70b9\u51fb\u62cd\u7167");

        // 注册方向传感器和环境光传感器
        registerSensor();

    }


    private void initCamera(ICamera2.CameraType cameraType) {
        // Returns quietly when the helper or the permission is missing; onResume will call this
        // again.
        if (cameraHelper == null) return;
        // CAMERA 权限;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // The texture must be set before openCamera so the preview has a surface to draw on.
        cameraHelper.setTextureView(mBinding.videoTexture);
        cameraHelper.openCamera(cameraType);
    }


    /**
     * 改变前后置摄像头
     */
    private void changeCameraState() {
        if (mNowCameraType == ICamera2.CameraType.BACK) {
            cameraHelper.switchCamera(ICamera2.CameraType.FRONT);
            mNowCameraType = ICamera2.CameraType.FRONT;
            // The flash button is hidden for the front camera and shown again for the back camera.
            initFlashConfig(false);
        } else {
            cameraHelper.switchCamera(ICamera2.CameraType.BACK);
            mNowCameraType = ICamera2.CameraType.BACK;
            initFlashConfig(true);

        }
    }


    private void changeFlash(){
        // Flips the helper's flash state.
        if(cameraHelper.isFlashing()){
            cameraHelper.switchFlash(false);
        }else{
            cameraHelper.switchFlash(true);
        }

        // Reads the state again after switching, so the icon shows what the helper actually holds.
        mBinding.titleView.setRightIcon2(cameraHelper.isFlashing()?R.mipmap.camera_flashing_open_icon:R.mipmap.camera_flashing_close_icon);
    }

    /**
     * 初始化闪光灯
     * @param isFlashing
     */
    private void initFlashConfig(boolean isFlashing){
        // The icon comes from the helper's current flash state; the parameter only decides whether
        // the button is visible.
        mBinding.titleView.setRightIcon2(cameraHelper.isFlashing()?R.mipmap.camera_flashing_open_icon:R.mipmap.camera_flashing_close_icon);
        mBinding.titleView.setRightIcon2Visiaility(isFlashing?View.VISIBLE:View.GONE);

    }



    /**
     * Shrinks the focus frame from width toward minSize as the animation runs. For example, with
     * width 300 px and minSize 130 px, time 0.5 gives w = 150, leftMargin = oldMarginLeft - 75 and
     * topMargin = oldMarginTop + 18.
     */
    private class FoucesAnimation extends Animation {
        private int oldMarginLeft;
        private int oldMarginTop;
        /**
         * Both sizes are pixel values produced by the helper's dip2px.
         */
        private int width = cameraHelper.dip2px(ChildCameraVideoActivity.this,150);
        private int minSize = cameraHelper.dip2px(ChildCameraVideoActivity.this,65);

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.videoFouces.getLayoutParams();
            // 控制宽度;
            int w = (int) (width * (1 - interpolatedTime));
            // Clamped so the frame never drops below minSize. In the example above, that happens
            // once 1 - time falls under 130/300, after about 57% of the run.
            w = w < minSize ? minSize : w;
            params.width = w;
            params.height = w;

            // At the minimum size only the size is applied, and the margins keep their last
            // values.
            if(w == minSize) {
                mBinding.videoFouces.setLayoutParams(params);
                return;
            }

            // 图片左上角;
            params.leftMargin = oldMarginLeft - w/2;
            params.topMargin = oldMarginTop + w/8;
            mBinding.videoFouces.setLayoutParams(params);
        }
    }

    /*************************************{endregion 初始化Camera,拍照,录制,焦点}*******************/

    /*************************************{region 陀螺仪}****************************************/

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {// 三方向;

            float x = sensorEvent.values[SensorManager.DATA_X];
            float y = sensorEvent.values[SensorManager.DATA_Y];
            float z = sensorEvent.values[SensorManager.DATA_Z];

            // The three tilt branches do nothing; only the light reading below has an effect.
            if (z > 55) {

            }else if(z == 55){
            }else{
            }

        }

        /******{环境光传感器}******/
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {// 环境光传感器;
            // For TYPE_LIGHT, values[0] is the ambient illuminance in lux.
            float light = sensorEvent.values[0];
            cameraHelper.setLight(light);
        }
    }

    private void registerSensor() {
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        final Sensor dataSensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        final Sensor lightSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);

        // With no orientation sensor, this returns before the light sensor is registered, so
        // neither listener is added.
        if(dataSensor == null) return;
        // The same listener receives both sensor types; onSensorChanged tells them apart by sensor
        // type.
        sm.registerListener(this, dataSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // 采样间隔:5微秒
        sm.registerListener(this, lightSensor, 5);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /*************************************{endregion 陀螺仪}*************************************/

    /*************************************{region 状态改变回调}**********************************/
    // 拍照回调;

    @Override
    public void onTakePhotoFinish(final File file, int degrees, int photoWidth, int photoHeight) {
        // 跳转到预览界面;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper may call back off the main thread, so the navigation is posted to the
                // UI thread.
                gotoPreview(file.getAbsolutePath());
            }
        });

    }

    @Override
    public void onCameraReady() {
        // The capture button becomes usable only once the helper reports the camera ready.
        // A capture asked for before it, or lost when the camera closed, gives up its guard here.
        hasRecordClick = false;
        mBinding.videoRecord.setClickable(true);
    }

    private void gotoPreview(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("stuId",stuId);
        bundle.putString("stuName",stuName);
        // The preview screen receives the helper's file path under the "image" key.
        bundle.putString("image",path);
        bundle.putInt("seq",seq);
        gotoRouter("/child/childBasicPhotoPreview", bundle);
        // Finishing removes the camera screen, and onPause then closes the camera and its thread.
        finish();

    }

    /*************************************{region 拍照,录制功能}**********************************/
    // 拍照;
    private void camera() {
        // Drops repeat taps until onCameraReady clears the flag.
        if(hasRecordClick) return;
        hasRecordClick = true;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            Log.e(TAG, "cameraOnClickListener: \u52a8\u6001\u6743\u9650\u83b7\u53d6\u5931\u8d25...");
            // Clears the guard so the user can try again once permission is granted.
            hasRecordClick = false;
            return;
        }

        if(mCameraPath != null) {
            // 获取屏幕旋转角度;
            int deviceRotation = getWindowManager().getDefaultDisplay().getRotation();
            // The current screen rotation is handed to the helper before each capture.
            cameraHelper.setDeviceRotation(deviceRotation);
            cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);
        }
        // Cleared only when no photo was requested; otherwise the guard stays set while waiting
        // for onTakePhotoFinish.
        if(mCameraPath == null) hasRecordClick = false;

    }


    /*************************************{endregion 拍照,录制功能}*******************************/

    @Override
    public void onResume() {
        super.onResume();

        if(cameraHelper != null)
            cameraHelper.startBackgroundThread();

        // When the texture already exists, as after returning from the background, there is no
        // availability callback, so the camera is opened directly.
        if(mBinding.videoTexture.isAvailable()) {
            initCamera(mNowCameraType);
        } else {
            mBinding.videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    initCamera(mNowCameraType);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停无权限问题
        if(isNoPremissionPause) {
            isNoPremissionPause = false;
            return;
        }

        cameraHelper.closeCamera();
        // Closed in the reverse order of onResume, so camera work can finish before its thread
        // stops.
        cameraHelper.stopBackgroundThread();
    }

    @Override
    public void onDestroy() {
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Removes this listener from every sensor it was registered for, orientation and light
        // alike.
        if(sm != null) sm.unregisterListener(this);
        super.onDestroy();
    }

    /** 系统相册 */
    private void saveMedia(File file) {
        // Asks the media scanner to index the file so gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileURI = Uri.fromFile(file);
        mediaScanIntent.setData(fileURI);
        ChildCameraVideoActivity.this.sendBroadcast(mediaScanIntent);
    }


    @Override
    public void onCameraCaptureSession() {
        runOnUiThread(()->{
            // The record button is shown only once the helper reports a capture session, and the
            // change is posted to the UI thread.
            mBinding.videoRecord.setVisibility(View.VISIBLE);
        });
    }
}
