/*
 * Input box for publishing content; both constructors pass straight to AppCompatEditText and
 * nothing else is added or overridden.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 发布内容的多行输入框
 */
public class PLEditText extends AppCompatEditText {

    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
