/*
 * Zoomable Fresco image: touches feed a pinch detector and a gesture detector, which change scale
 * and transX/transY through zoomTo or onScroll; applyMatrix clamps the offsets, rebuilds the
 * matrix and redraws, and onDraw applies that matrix around the normal drawing. Every loader
 * except loadImageBigUrl resets the zoom first. loadImageBigUrl swaps in a new request while
 * keeping zoom and the current image on failure, and both big-image loaders hide the optional
 * bigBtn. Single taps reach the listener as fractions of the view size.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 可缩放的大图（Fresco）：双指缩放、双击放大/还原、放大后拖动，单击回调 {@link OnPhotoTapListener}
 */
public class PhotoImageView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Rebuilt by applyMatrix from scale, transX and transY, which hold the real state; changes to
     * the matrix alone are overwritten on the next apply.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Kept within 1..MAX_SCALE by zoomTo.
     */
    private float scale = 1f;
    /**
     * Offsets are never positive; applyMatrix keeps them within [width − width·scale, 0].
     */
    private float transX;
    private float transY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;
    private View bigBtn;

    public interface OnPhotoTapListener {
        /**
         * @param x 点击位置占宽度的比例
         * @param y 点击位置占高度的比例
         */
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoImageView(Context context) {
        super(context);
        init(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture for
                // scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances are previous minus current position, so subtracting moves the image
                // with the finger; at scale 1 the clamp forces offsets back to 0, so dragging does
                // nothing.
                transX -= distanceX;
                transY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1 returns to 1, otherwise zooms to 2 around the tap
                // point.
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes; the size check avoids dividing
                // by zero before layout.
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    photoTapListener.onPhotoTap(PhotoImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 服务器图片，渐进式显示
     */
    public void setImageUrl(String url) {
        resetZoom();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        setRequest(request);
    }

    /**
     * 查看大图的按钮：显示小图时由调用方显示它，加载大图后隐藏
     */
    public void setBigBtn(View bigBtn) {
        this.bigBtn = bigBtn;
    }

    /**
     * 直接显示大图，并隐藏查看大图的按钮
     */
    public void setImageBigUrl(String url) {
        setImageUrl(url);
        if (bigBtn != null) {
            bigBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 点击查看大图：加载原图，加载完成前保留当前显示的图片
     */
    public void loadImageBigUrl(String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        // setRetainImageOnFailure keeps the current image if the new one fails to load; zoom is
        // not reset here.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .setRetainImageOnFailure(true)
                .build());
        if (bigBtn != null) {
            bigBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 普通网络地址
     */
    public void setNormalUrl(String url) {
        resetZoom();
        setImageURI(url);
    }

    /**
     * 本地图片（file://），按屏幕尺寸解码
     */
    public void setImageNativeUrl(String url) {
        resetZoom();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(dm.widthPixels, dm.heightPixels))
                .build();
        setRequest(request);
    }

    private void setRequest(ImageRequest request) {
        // Passing the old controller lets Fresco reuse it.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .build());
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // Clamps the requested scale to 1..3.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        // Keeps the focus point still: the image point under it is (focusX − transX)/scale before
        // and after. E.g. a double-tap at x=100 from scale 1: factor 2, transX = 100 − 100·2 =
        // −100.
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        applyMatrix();
    }

    private void resetZoom() {
        scale = 1f;
        transX = 0;
        transY = 0;
        applyMatrix();
    }

    private void applyMatrix() {
        // Bounds use the view size, not the image's: at width 1080 and scale 2, transX stays
        // within −1080..0.
        transX = Math.min(0, Math.max(getWidth() - getWidth() * scale, transX));
        transY = Math.min(0, Math.max(getHeight() - getHeight() * scale, transY));
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 放大后由本 View 处理拖动，不让外层（如 ViewPager）拦截
        if (getParent() != null) {
            // Also blocks interception on multi-touch, so a pinch starting at scale 1 reaches this
            // view.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true without calling super, so the view's own click listeners do not
        // fire; taps go through the photo tap listener.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the zoom transform from affecting later drawing on the canvas.
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
