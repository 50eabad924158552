/*
 * Builds a one-button message dialog from a fixed layout; only the message text and the button's
 * click handler can be set.
 */
package cn.evrovik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.evrovik.widget.R;

/**
 * 只有一个按钮(id 为 widget_dialog_normal2_btn)的提示对话框
 */
public class NormalDailog2 extends Dialog {
    private TextView contentTv;
    private View button;

    public NormalDailog2(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.evrovik_widget_normal_dialog2);
        contentTv = (TextView) findViewById(R.id.evrovik_dialog_normal2_content);
        button = findViewById(R.id.widget_dialog_normal2_btn);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Nothing here closes the dialog on click, so the listener has to call dismiss itself when
        // needed.
        button.setOnClickListener(listener);
    }
}
