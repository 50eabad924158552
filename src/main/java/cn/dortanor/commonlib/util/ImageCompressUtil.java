/*
 * Decodes image files at reduced size, re-encodes bitmaps as JPEG until they fit a kilobyte limit,
 * reads a photo's EXIF rotation, and writes bitmaps or raw bytes to files. getCompressBitmap is
 * the main path. It measures the file, decodes it subsampled, then hands the bitmap to
 * compressImage, which returns a new bitmap decoded from the final JPEG bytes. The methods share
 * no state.
 */
package cn.dortanor.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {
    public static int readPictureDegree(String path) {
        int orientation;
        int degree = 0;
        try {
            // A failed EXIF read falls into the default branch and yields 0, like a normal or
            // missing tag. Mirrored or transposed orientations also give 0.
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                return degree;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                return degree;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                return degree;
            default:
                return degree;
        }
    }

    public static Bitmap getCompressBitmap(String path, float width, float height, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated. Only outWidth and outHeight are filled, so
        // the sample size can be chosen.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Sample by the larger of the width and height ratios
        int multiple = (int) (((float) options.outWidth) / width);
        // The division truncates. A 3000x4000 file against 480x800 gives 6 and 5, so the larger
        // value, 6, is used.
        int heightMultiple = (int) (((float) options.outHeight) / height);
        if (multiple < heightMultiple) {
            multiple = heightMultiple;
        }
        // An image already within the target gives a ratio of 0, which is clamped to 1 so the
        // decode never upsamples.
        if (multiple < 1) {
            multiple = 1;
        }
        options.inSampleSize = multiple;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return compressImage(bitmap, maxSize);
    }

    public static Bitmap compressImage(Bitmap image, int maxSize) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Size is compared in whole kilobytes by integer division. Each pass drops quality by 10
        // and re-encodes the original bitmap after reset clears the earlier bytes. With maxSize
        // 100, an output of 130 KB at quality 100 is retried at 90.
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName) {
        try {
            File file = new File(fileName);
            file.deleteOnExit();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            boolean flag = false;
            // The format follows the extension, case-insensitively: .png writes PNG and anything
            // else writes JPEG at quality 100. The result is compress's own success flag.
            if (fileName.toLowerCase().endsWith(".png")) {
                flag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
                flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.flush();
            bos.close();
            return flag;
        } catch (IOException e) {
            return false;
        }
    }

    public static File getFileByBytes(byte[] bfile, String fileName) {
        FileOutputStream fos = null;
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
