/*
 * Builds a square QR code bitmap whose side is two thirds of the screen width, with the logo drawn
 * by QRCodeUtil.
 */
package cn.dortanor.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * 二维码图片: 边长为屏幕宽度的 2/3, logo 画在中间
 */
public class ZxingUtils {

    public static Bitmap createCode(Context context, String content, Bitmap logo) throws WriterException {
        // The multiplication happens before the division, so the value stays an integer; for
        // example, a width of 1080 gives 1080 * 2 / 3 = 720.
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        return QRCodeUtil.createQRBitmap(content, size, size, logo);
    }
}
