/*
 * Builds a prompt dialog with title, content and done and cancel buttons from a fixed layout,
 * finding each view once in the constructor; the setters write straight to those views.
 */
package cn.evrovik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evrovik.widget.R;

/**
 * 提示对话框：标题、内容、取消和确定按钮(id 为 normal_dialog_cancel 和 normal_dialog_done)
 */
public class NormalDailog extends Dialog {
    private TextView titleTv;
    private TextView contentTv;
    private Button doneBtn;
    private Button cancelBtn;

    public NormalDailog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.evrovik_widget_normal_dialog);
        titleTv = (TextView) findViewById(R.id.normal_dialog_title);
        contentTv = (TextView) findViewById(R.id.normal_dialog_content);
        doneBtn = (Button) findViewById(R.id.normal_dialog_done);
        cancelBtn = (Button) findViewById(R.id.normal_dialog_cancel);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
    }

    public void setDoneButtonText(String text) {
        doneBtn.setText(text);
    }

    /**
     * @param visibility View.VISIBLE 或 View.GONE
     */
    public void setCancelBtnVisible(int visibility) {
        // Only the cancel button is affected; this class offers no way to hide the done button.
        cancelBtn.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        doneBtn.setOnClickListener(listener);
        // One listener serves both buttons and must check v.getId() to know which one fired;
        // neither button dismisses the dialog by itself here.
        cancelBtn.setOnClickListener(listener);
    }
}
