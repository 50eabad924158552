/*
 * Launches the app's media screens for a result: RecordVideoActivity for recording, and Matisse
 * pickers for one video, one image, several images or one cropped image, each from an Activity or
 * a Fragment. Every picker takes status-bar darkness and theme from MediaConfig's shared
 * MatisseConfig and uses GlideEngine for images. The image pickers also need the Context saved by
 * MediaConfig.init to build a file provider authority. Results return through onActivityResult
 * under the caller's request code, and matisseImageByIntent turns that Intent into paths.
 */
package com.galtalin.lky.galtalin.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.matisse.Matisse;
import com.matisse.MimeTypeManager;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;
import com.galtalin.lky.galtalin.R;
import com.galtalin.lky.galtalin.image.engine.GlideEngine;
import com.galtalin.lky.galtalin.image.filter.GifFilter;
import com.galtalin.lky.galtalin.image.filter.VideoSizeFilter;
import com.galtalin.lky.galtalin.record.RecordVideoActivity;
import com.galtalin.lky.galtalin.utils.MediaAppUtil;
import com.galtalin.lky.galtalin.utils.MediaDensityUtils;

import java.util.List;

public class MediaLibUtil {

    /**
     * Records with isShortVideo set to false; the result comes back to this activity's
     * onActivityResult under requestCode.
     */
    public static void startRecord(Activity activity,int requestCode){
        Intent intent=new Intent(activity, RecordVideoActivity.class);
        intent.putExtra("isShortVideo",false);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Like the Activity form, but the result goes to the fragment's onActivityResult. The fragment
     * must be attached, because getActivity supplies the Intent's Context.
     */
    public static void startRecord(Fragment fragment,int requestCode){
        Intent intent=new Intent(fragment.getActivity(), RecordVideoActivity.class);
        intent.putExtra("isShortVideo",false);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * shortVideo is passed straight through as the isShortVideo extra; each two-argument form is
     * this call with false.
     */
    public static void startRecord(Activity activity,boolean shortVideo,int requestCode){
        Intent intent=new Intent(activity, RecordVideoActivity.class);
        intent.putExtra("isShortVideo",shortVideo);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Fragment form of the flag-taking overload; the result is delivered to the fragment.
     */
    public static void startRecord(Fragment fragment,boolean shortVideo,int requestCode){
        Intent intent=new Intent(fragment.getActivity(), RecordVideoActivity.class);
        intent.putExtra("isShortVideo",shortVideo);
        fragment.startActivityForResult(intent,requestCode);
    }


    //只打开视频选择
    public static void singleVideo(Activity activity, int requestCode){
        // Picks one video with no capture(true) and no crop, and VideoSizeFilter drops videos over
        // its size limit. The only capture strategy set here is the fixed cache path one, so this
        // picker never reads the Context from MediaConfig.
        Matisse.Companion.from(activity)
                .choose(MimeTypeManager.Companion.ofVideo(), true)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .isCrop(false)
                .maxSelectable(1)//设置最大选择数量
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new VideoSizeFilter())//过滤掉视频大小超过限制的视频
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //只选择照片
    public static void singleImage(Activity activity, int requestCode){

        // Picks one image, with camera capture allowed and GIFs passed through GifFilter.
        // captureStrategy is called twice, and the second call builds its authority from the
        // package name, e.g. package a.b gives a.b.fileprovider. If MediaConfig.init has not run,
        // getContext returns null and getPackageName throws NullPointerException.
        Matisse.Companion.from(activity)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .isCrop(false)
                .maxSelectable(1)//设置最大选择数量
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //只选择照片
    public static void singleImage(Fragment fragment, int requestCode){

        // Fragment twin of the Activity singleImage with identical settings; the result is
        // delivered to the fragment.
        Matisse.Companion.from(fragment)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .isCrop(false)
                .maxSelectable(1)//设置最大选择数量
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //限定数量的照片选择
    public static void multipleImage(Activity activity, int maxCount, int requestCode){
        // maxCount goes to maxSelectable unchecked, and countable(true) numbers the chosen images
        // in order. The same package-name authority applies, so MediaConfig.init must have run
        // first.
        Matisse.Companion.from(activity)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .capture(true)
                .countable(true)
                .isCrop(false)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .maxSelectable(maxCount)//设置最大选择数量
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //限定数量的照片选择
    public static void multipleImage(Fragment fragment, int maxCount, int requestCode){
        // Fragment twin of the Activity multipleImage with the same settings and the same need for
        // MediaConfig.init.
        Matisse.Companion.from(fragment)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .capture(true)
                .countable(true)
                .isCrop(false)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .maxSelectable(maxCount)//设置最大选择数量
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //**单张图片裁剪*/
    //style: Style.CIRCLE or Style.RECTANGLE
    public static void singleCropImage(Fragment fragment, boolean circle,int requestCode){
        // Crop mode for one image. The focus box is 320dp on each side, converted to pixels by
        // dp2px, and the saved output is 400 by 400. circle selects CIRCLE over RECTANGLE, and
        // isCropSaveRectangle(true) is set for both shapes. Unlike the Activity form, countable is
        // not set here.
        Matisse.Companion.from(fragment)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .maxSelectable(1)//设置最大选择数量
                .isCrop(true)// 设置裁剪
                .cropFocusWidth(MediaDensityUtils.dp2px(320f))//cropStyle为RECTANGLE是为宽度
                .cropFocusHeight(MediaDensityUtils.dp2px(320f))//cropStyle为RECTANGLE是为高度
                .cropOutPutX(400)//裁剪宽度最终显示大小
                .cropOutPutY(400)//裁剪高度最终显示大小
                .cropStyle(circle?CropImageView.Style.CIRCLE:CropImageView.Style.RECTANGLE)//圆形|矩形
                .isCropSaveRectangle(true)
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    //**单张图片裁剪*/
    //style: Style.CIRCLE or Style.RECTANGLE
    public static void singleCropImage(Activity activity, boolean circle,int requestCode){
        // Activity form of the crop picker, with the same focus box, output size and shape choice,
        // but with countable(true) also set. With maxSelectable at 1, at most one number is ever
        // shown.
        Matisse.Companion.from(activity)
                .choose(MimeTypeManager.Companion.ofImage(), true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cache path"))
                .cropFocusWidth(MediaDensityUtils.dp2px(320f))//cropStyle为RECTANGLE是为宽度
                .cropFocusHeight(MediaDensityUtils.dp2px(320f))//cropStyle为RECTANGLE是为高度
                .maxSelectable(1)//设置最大选择数量
                .isCrop(true)// 设置裁剪
                .cropOutPutX(400)//裁剪宽度最终显示大小
                .cropOutPutY(400)//裁剪高度最终显示大小
                .cropStyle(circle?CropImageView.Style.CIRCLE:CropImageView.Style.RECTANGLE)//圆形|矩形
                .isCropSaveRectangle(true)
                .gridExpectedSize(MediaAppUtil.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .addFilter(new GifFilter())
                .thumbnailScale(0.8f)
                .setStatusIsDark(MediaConfig.getMatisseConfig().isStatusIsDark())
                .theme(MediaConfig.getMatisseConfig().getTheme())
                .captureStrategy(new CaptureStrategy(true,MediaConfig.getInstance().getContext().getPackageName()+".fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }


    /**
     * Pass the Intent received in onActivityResult for one of the picker request codes; the list
     * holds the paths Matisse extracts from it.
     */
    public static List<String> matisseImageByIntent(Intent data){
        return Matisse.Companion.obtainPathResult(data);
    }
}
