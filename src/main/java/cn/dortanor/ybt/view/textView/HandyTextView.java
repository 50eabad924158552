/*
 * A plain AppCompatTextView subclass whose two constructors forward unchanged, so it draws and
 * behaves exactly as its superclass does.
 */
package cn.dortanor.ybt.view.textView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 聊天条目里的 TextView
 */
public class HandyTextView extends AppCompatTextView {

    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
