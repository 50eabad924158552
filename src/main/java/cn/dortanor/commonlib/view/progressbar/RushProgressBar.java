/*
 * Progress bar that draws its own percentage as text over the bar. setProgress recomputes the
 * label before handing on to the parent, and onDraw measures that label and draws it with a fixed
 * paint.
 */
package cn.dortanor.commonlib.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RushProgressBar extends ProgressBar {


    Paint paint;
    String text;


    public RushProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initText();

    }

    public RushProgressBar(Context context) {
        super(context);
        System.out.println("1");

        initText();

    }

    public RushProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initText();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
        int x = (getWidth() / 2) + rect.centerX();
        // Text bounds are measured from the baseline, so centerY is negative for ordinary text,
        // and subtracting it lowers the baseline to center the text; e.g. a height of 40 and a
        // centerY of -7 give y = 27.
        int y = (this.getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    // 初始化画笔
    private void initText() {
        this.paint = new Paint();
        // Paint text size is in pixels, so 20 is not scaled for screen density.
        this.paint.setTextSize(20);
        this.paint.setColor(Color.parseColor("#ff4c23"));
    }


    private void setText() {
        setText(this.getProgress());
    }

    // 设置文字内容
    private void setText(int progress) {
        // Integer division truncates, e.g. progress 37 of max 200 gives 18%. getMax must not be
        // zero, and anything at or above 100 prints as 100%.
        int i = 100 * progress / this.getMax();
        if (i >= 100) {
            this.text = "100%";
            return;
        }
        this.text = String.valueOf(i) + "%";
    }

}
