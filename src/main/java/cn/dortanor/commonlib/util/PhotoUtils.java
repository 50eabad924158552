package cn.dortanor.commonlib.util;

import android.graphics.Bitmap;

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
        File file = new File(FileUtil.getSystemAlbumPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
