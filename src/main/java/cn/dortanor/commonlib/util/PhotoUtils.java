/*
 * Puts photos in the system album directory that FileUtil reports. A Bitmap can be compressed to a
 * JPEG there, or the camera app can be launched with a FileProvider URI for a new file there.
 * takePicture returns the target path when the camera starts. The caller must keep that path and
 * read the file when the result arrives with REQUEST_TAKE_PICTURE, because the camera writes the
 * image to that URI.
 */
package cn.dortanor.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.dortanor.commonlib.provider.YBTProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到系统相册目录
 */
public class PhotoUtils {

    /**
     * 以当前时间命名保存为 jpg
     *
     * @return 保存的文件路径
     */
    public static String savePhotoToSDCard(Bitmap bitmap) throws IOException {
        // Names come from the millisecond clock, so two saves in the same millisecond target the
        // same file. The album directory must already exist, or opening the stream throws.
        File file = new File(FileUtil.getSystemAlbumPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. try-with-resources closes the stream even
            // if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static final int REQUEST_TAKE_PICTURE = 1;// 拍照的 requestCode

    /**
     * 打开相机拍照, 照片存到相册目录, 结果以 requestCode 1 返回
     *
     * @return 照片将存放的路径; 没有相机时为 null
     */
    public static String takePicture(Activity activity) {
        Intent intent = cameraIntent(activity);
        if (intent == null) {
            return null;
        }
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        // The path is read back from the extra that cameraIntent stored on the same intent.
        return intent.getStringExtra(EXTRA_PATH);
    }

    public static String takePicture(Fragment fragment) {
        Intent intent = cameraIntent(fragment.requireContext());
        if (intent == null) {
            return null;
        }
        fragment.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        return intent.getStringExtra(EXTRA_PATH);
    }

    private static final String EXTRA_PATH = "photo_path";

    private static Intent cameraIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns before creating any directory or URI when no app can handle image capture.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        FileUtil.makeDirs(FileUtil.getSystemAlbumPath());
        File file = new File(FileUtil.getSystemAlbumPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority from YBTProviderUtil must belong to a FileProvider whose paths cover the
        // album directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, YBTProviderUtil.provider(), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(EXTRA_PATH, file.getAbsolutePath());
        return intent;
    }
}
