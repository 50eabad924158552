/*
 * Shows a remote or local image clipped to the shape of a nine-patch bubble resource. initView
 * stores that resource id. loadUrl fetches a bitmap with Glide and loadLocalImage decodes a file,
 * and both hand the result to getRoundCornerImage. That method sizes an output bitmap to the
 * image's aspect ratio, draws the stretched bubble, and paints the image only where the bubble is
 * opaque. The optional params array fixes the long side of the output; otherwise the long side is
 * two thirds of the screen width.
 */
package cn.dortanor.commonlib.view.chatimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.priraren.framework.util.WindowUtils;
import cn.dortanor.commonlib.image.GlideApp;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChatImageView extends AppCompatImageView {
    private int resId;
    /**
     * Optional target size: params[0] is the width and params[1] the height. When null, the size
     * falls back to one based on the screen.
     */
    private int[] params = null;
    /**
     * Glide target of the latest loadUrl call, kept so the next call can clear it first.
     */
    private SimpleTarget<Bitmap> mTarget;

    public ChatImageView(Context context) {
        super(context);
        mContext = context;
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    private Context mContext;

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The bubble resource is decoded on each load, so call this before loadUrl or loadLocalImage.
     */
    public void initView(int resId) {
        this.resId = resId;
    }

    public void loadUrl(String url, int[] params, int placeholder) {
        setImageResource(placeholder);
        this.params = params;
        // Clearing the previous target cancels its request, so a slow earlier URL cannot replace
        // the image of a later call.
        if (mTarget != null) {
            GlideApp.with(mContext).clear(mTarget);
        }
        mTarget = GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                        Bitmap outb = getRoundCornerImage(bitmap, resource);
                        setImageBitmap(outb);
                    }
                });

    }

    public void loadLocalImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        Bitmap tempBitmap = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded leaves the current image unchanged.
        if (tempBitmap == null) {
            return;
        }
        Bitmap outb = getRoundCornerImage(bitmap, tempBitmap);
        setImageBitmap(outb);
    }

    private Bitmap getRoundCornerImage(Bitmap bitmap, Bitmap bg) {
        int imageWidth = bg.getWidth();
        int imageHeight = bg.getHeight();
        int outWidth = 100;
        int outHeight = 100;
        // Only the long side is fixed and the short side follows the ratio. Example: a 400x200
        // image gives a ratio of 2.0. With params null and a 1080 px screen, the width is 1080 / 3
        // * 2 = 720 and the height 720 / 2.0 = 360. A 200x400 image gives 0.5, so the height is
        // 720 and the width 360.
        double widthRatio = imageWidth * 1.0 / imageHeight;
        if (imageHeight != 0) {
            if (imageWidth >= imageHeight) {
                outWidth = getBitmapWidth();
                outHeight = (int) (outWidth / widthRatio);
            } else {
                outHeight = getBitmapHeight();
                outWidth = (int) (outHeight * widthRatio);
            }
        }
        // When the image height is 0, the size stays at the 100x100 default.
        Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, outWidth, outHeight);
        Rect rectBg = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        paint.setAntiAlias(true);
        // Draw the nine-patch bubble shape, then mask the image into it
        NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        patch.draw(canvas, rect);
        // SRC_IN keeps the scaled image only where the bubble drawn just before left pixels, so
        // the bubble has to be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bg, rectBg, rect, paint);
        return output;
    }

    private int getBitmapWidth() {
        if (params != null) return params[0];
        return WindowUtils.getScreenWidth(mContext) / 3 * 2;
    }

    /**
     * This also uses the screen width, so without params portrait and landscape images get the
     * same long side.
     */
    private int getBitmapHeight() {
        if (params != null) return params[1];
        return WindowUtils.getScreenWidth(mContext) / 3 * 2;
    }
}
