/*
 * Runs face detection once, in the constructor, on a copy of the given bitmap, and stores the
 * faces and their count. On each draw it scales that copy to fit the view, centres it, and strokes
 * a green box around each detected face. onDraw and getNumberOfFaceDetected only read what the
 * constructor stored.
 */
package cn.dortanor.ybt.view.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.view.View;

/**
 * 显示照片并做人脸识别的 View: 照片按比例居中显示, 识别到的人脸画上方框
 */
public class FaceImageView extends View {

    private static final int MAX_FACES = 5;

    private final Bitmap mBitmap;
    private final FaceDetector.Face[] mFaces = new FaceDetector.Face[MAX_FACES];
    private int mNumberOfFaceDetected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mDst = new Rect();

    public FaceImageView(Context context, Bitmap bitmap) {
        super(context);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // FaceDetector 要求 RGB_565 且宽度为偶数
        int width = bitmap.getWidth() & ~1;
        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector detector = new FaceDetector(mBitmap.getWidth(), mBitmap.getHeight(), MAX_FACES);
        // findFaces returns how many entries at the front of mFaces it filled, from 0 up to
        // MAX_FACES; onDraw loops over only those entries.
        mNumberOfFaceDetected = detector.findFaces(mBitmap, mFaces);
    }

    /**
     * 识别到的人脸个数
     */
    public int getNumberOfFaceDetected() {
        return mNumberOfFaceDetected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view not yet laid out has zero size, which would give a zero scale, so nothing is
        // drawn until it has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole bitmap inside the view and keeps its aspect: an 800x600
        // bitmap in a 400x400 view gets scale 0.5, so it is drawn 400x300 at left 0, top 50.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        int w = (int) (mBitmap.getWidth() * scale);
        int h = (int) (mBitmap.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        mDst.set(left, top, left + w, top + h);
        canvas.drawBitmap(mBitmap, null, mDst, null);
        PointF mid = new PointF();
        for (int i = 0; i < mNumberOfFaceDetected; i++) {
            FaceDetector.Face face = mFaces[i];
            face.getMidPoint(mid);
            // Face positions are in bitmap pixels, so the midpoint and eye distance are scaled and
            // offset into view coordinates; the box reaches one eye distance left, right and up
            // from the midpoint and 1.5 eye distances down.
            float d = face.eyesDistance() * scale;
            float cx = left + mid.x * scale;
            float cy = top + mid.y * scale;
            canvas.drawRect(cx - d, cy - d, cx + d, cy + d * 1.5f, mPaint);
        }
    }
}
