/*
 * Builds a title-plus-input dialog from a fixed layout, looking its views up once in the
 * constructor; callers set the texts, read the typed value with getEdContent, and route both
 * buttons to one listener.
 */
package cn.evrovik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrovik.widget.R;

/**
 * 输入对话框：标题、输入框、取消和确定。点击时回调 setOnClickListener 的监听，
 * 按钮的 id 为 widget_edit_dialog_new_cancel_layout 和 widget_edit_dialog_new_confirm_layout
 */
public class NewEditDialog extends Dialog {
    private View titleLayout;
    private TextView titleTv;
    private EditText contentEd;
    private View cancelLayout;
    private View confirmLayout;

    public NewEditDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.evrovik_widget_edit_dialog_new);
        titleLayout = findViewById(R.id.evrovik_edit_dialog_new_title_layout);
        titleTv = (TextView) findViewById(R.id.evrovik_edit_dialog_new_title);
        contentEd = (EditText) findViewById(R.id.evrovik_edit_dialog_new_content);
        cancelLayout = findViewById(R.id.widget_edit_dialog_new_cancel_layout);
        confirmLayout = findViewById(R.id.widget_edit_dialog_new_confirm_layout);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
        // A null or empty title hides the whole title bar; any non-empty text shows it again.
        titleLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 输入框的初始文字，光标置于末尾
     */
    public void setContentText(String text) {
        contentEd.setText(text);
        // The length is read back from the field rather than from the argument, so a null
        // argument, which the field shows as empty, still yields the valid position 0.
        contentEd.setSelection(contentEd.getText().length());
    }

    public String getEdContent() {
        return contentEd.getText().toString();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        cancelLayout.setOnClickListener(listener);
        // Both buttons share this listener, which has to compare v.getId() with the two button IDs
        // to tell them apart; nothing here dismisses the dialog.
        confirmLayout.setOnClickListener(listener);
    }
}
