/*
 * Image helpers for a Fresco-based app. They turn paths, resource ids and server ids into the URIs
 * and URLs the loader takes, read EXIF rotation and rotate bitmaps, save and load local files,
 * grab a video's first frame, and find Fresco's disk-cached copy of a URI. getimage ties several
 * together: it compresses a local photo through ImageCompressUtil, rotates it by its EXIF angle,
 * and saves it as JPEG in the app temp directory under a name derived from the source path.
 */
package cn.dortanor.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.view.image.util.FrescoUtil;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ImageUtil {
    public static final float COMMON_RADIUS = 16;// 公共处理的圆角角度
    public static final float CHAT_BACKGROUND_RADIUS = 12;// 聊天圆角角度
    public static final float VIDEO_THUMBL_RADIUS = 12;// 视频缩略图圆角角度
    /**
     * getimage passes twice this value as the kilobyte limit for compressImage.
     */
    public static final int IMAGE_COMPRESS_SIZE = 50;// 压缩位图的大小

    public static String getFileName(String pathandname) {
        // Strips ':', '/', '=', ',', '&', '?' and '.' from the whole path and appends "jpg" with
        // no dot. For example, "/sdcard/a.b.png" becomes "sdcardabpngjpg" under the temp
        // directory.
        return FileUtil.getAppTempPath() + pathandname.replaceAll(":", "").replaceAll("//", "").replaceAll("/", "").replaceAll("=", "").replaceAll(",", "").replaceAll("&", "").replaceAll("[?]", "").replaceAll("[.]", "") + "jpg";
    }

    public static String saveImage(Bitmap bm, String fileName) {
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns fileName even when opening or writing failed; the errors are only printed.
        return fileName;
    }


    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // The -1 default, any unmatched tag and a failed read all leave degree at 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 将图片按照某个角度进行旋转
     *
     * @param angle  旋转角度
     * @param bitmap 需要旋转的图片
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
    /**
     * 根据path获取本地图片
     */
    public static String nativeImageToPath(String path){
        return "file://" + path;
    }
    /**
     * 根据资源id获取图片路径
     */
    public static String resImageToPath(int id){
        return String.format("res://%s/", AppUtils.getPackageName()) + id;
    }

    /**
     * 是否为本地路径
     */
    public static boolean isNativeImagePath(String path){
        if (TextUtils.isEmpty(path)){
            return false;
        }
        if (path.contains("http://") || path.contains("https://")){
            return false;
        }else {
            return true;
        }
    }


    /**
     * 根据fileId获取图片
     */
    public static String fileIdImageToPath(String fileId){
        return "https://app.example/ajax/file.do?fileId="+fileId;
    }

    /**
     * 根据userid获取头像
     */
    public static String headerPicByUserId(String autoId){
        return "https://app.example/ajax/avatar/" + autoId + ".do?time=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * 根据userid获取头像 - 清除缓存后刷新图片
     */
    public static String headerPicByUserIdRefresh(String autoId){
        // Evicts the exact URL returned next, so Fresco fetches it again instead of serving the
        // cached copy.
        FrescoUtil.getInstance().clearCache("https://app.example/ajax/avatar/" + autoId +".do?time="+TimeUtil.getYYYY_MM_DD());
        return "https://app.example/ajax/avatar/" + autoId + ".do?time=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * 根据fileid获取视频缩略图
     */
    public static String fileIdVideoThumbToPath(String fileId){
        return "https://app.example/ajax/file.do?fileId=" + fileId + "&imgsize=jpg";
    }

    public static String fileUrlVideoThumbToPath(String url){
        // Gives the same result as urlVideoThumbToPath; url must already have a query string.
        return String.format("%s&imgsize=jpg",url);
    }

    public static String urlVideoThumbToPath(String url){
        return url + "&imgsize=jpg";
    }

    public static String fileIdToPath(String fileId){
        return "https://app.example/ajax/file.do?fileId=" + fileId;
    }

    /**
     * 获取本地视频第一帧
     */
    public static Bitmap nativeVideoToPath(String url) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(url);
            // Requests the frame at 1 ms (1000 microseconds) as the first-frame thumbnail. An
            // unusable data source yields null.
            bitmap = media.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException ex) {
            bitmap = null;
            ex.printStackTrace();
        }finally{
            try {
                // Released in finally so the retriever is freed on every path. Runtime errors here
                // are printed, while the checked IOException is rethrown unchecked.
                media.release();
            } catch (RuntimeException rex) {
                rex.printStackTrace();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
        return bitmap;
    }

    /**
     * 返回fresco的本地缓存地址
     */
    public static String frescoImageCachePath(String uri) {
        ImageRequest request = ImageRequest.fromUri(uri);
        // Builds the same encoded cache key the pipeline uses for this URI, so the lookup finds
        // the entry Fresco stored when it downloaded it.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(request, null);
        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource == null) {
                // An empty string, not null, signals that no disk copy is available.
                return "";
            }
            File file = ((FileBinaryResource) resource).getFile();
            return file.getAbsolutePath();
        }
        return "";
    }

    public static String frescoToNavite(String path){
        return String.format("file://%s",path);
    }

    /**
     * 压缩本地图片(约 480x800, 不超过 IMAGE_COMPRESS_SIZE*2 KB), 存到临时目录
     *
     * @return 压缩后的路径; 无法读取时返回原路径
     */
    public static String getimage(String srcPath) {
        Bitmap bitmap = ImageCompressUtil.getCompressBitmap(srcPath, 480f, 800f, IMAGE_COMPRESS_SIZE * 2);
        if (bitmap == null) {
            return srcPath;
        }
        // EXIF is read from the source file because the re-decoded bitmap carries none. Rotation
        // runs after downscaling, so it works on the smaller bitmap.
        int degree = readPictureDegree(srcPath);
        if (degree != 0) {
            bitmap = rotaingImageView(degree, bitmap);
        }
        // The temp directory must exist before saveImage opens its stream.
        FileUtil.makeDirs(FileUtil.getAppTempPath());
        return saveImage(bitmap, getFileName(srcPath));
    }
}
