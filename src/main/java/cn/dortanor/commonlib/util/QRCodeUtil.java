/*
 * Turns text into a QR code bitmap with ZXing. It can put a logo in the center, save the result as
 * a JPEG, and show it in an ImageView. In createQRImage, createQRBitmap first encodes the text and
 * paints the pixels, and addLogo draws on the finished bitmap. The file is written before the view
 * is updated, so a failed save leaves the view as it was and returns false.
 */
package cn.dortanor.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: 可在中间绘制 logo, 可保存为 jpg, 结果显示在 ImageView 中
 */
public class QRCodeUtil {

    /**
     * @param filePath 不为空时另存为该文件
     * @return 生成成功为 true
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath, ImageView imageView) {
        try {
            Bitmap bitmap = createQRBitmap(content, width, height, logo);
            if (!TextUtils.isEmpty(filePath)) {
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            // This is a view call, so the caller must be on the UI thread.
            imageView.setImageBitmap(bitmap);
            return true;
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static Bitmap createQRBitmap(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 有 logo 时使用高容错级别, 被遮住的中间部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Quiet-zone width, in modules, that ZXing leaves around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // ZXing scales the code to fill width by height. Content too long for level H throws
        // WriterException.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index. With width 300, point (5, 2) is index 605. Set modules become
                // opaque black and the others opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * logo 缩放为二维码宽度的 1/5, 画在正中
     */
    private static void addLogo(Bitmap qr, Bitmap logo) {
        // For a 500 px wide code, size is 100. A 200 by 100 logo scales to 100 by 50, which keeps
        // its aspect ratio. Math.max stops division by zero when the logo width is 0.
        int size = qr.getWidth() / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size * logo.getHeight() / Math.max(1, logo.getWidth()), true);
        Canvas canvas = new Canvas(qr);
        // Centers the logo: a 100 px logo on a 500 px code is drawn from x = 200.
        canvas.drawBitmap(scaled, (qr.getWidth() - scaled.getWidth()) / 2f, (qr.getHeight() - scaled.getHeight()) / 2f, null);
    }
}
