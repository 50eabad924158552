/*
 * Adds no behavior to AppCompatTextView. The two constructors only forward, so callers set the
 * page text, such as 1/5, themselves.
 */
package cn.dortanor.ybt.view.textView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 看大图时显示页数 (如 1/5) 的 TextView
 */
public class PhotoTextView extends AppCompatTextView {

    public PhotoTextView(Context context) {
        super(context);
    }

    public PhotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
