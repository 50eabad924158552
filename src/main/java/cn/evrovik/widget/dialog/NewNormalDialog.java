/*
 * Builds a prompt dialog with title, message and two button areas from a fixed layout, looking
 * every view up once in the constructor; the setters only change the text or visibility of those
 * cached views, and both button areas report to one shared listener.
 */
package cn.evrovik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.evrovik.widget.R;

/**
 * 提示对话框：标题、内容、取消和确定。点击时回调 setOnClickListener 的监听，
 * 按钮的 id 为 widget_normal_dialog_new_cancel_layout 和 widget_normal_dialog_new_confirm_layout
 */
public class NewNormalDialog extends Dialog {
    private View titleLayout;
    private TextView titleTv;
    private TextView contentTv;
    private View cancelLayout;
    private View confirmLayout;
    private TextView cancelTv;
    private TextView confirmTv;

    public NewNormalDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.evrovik_widget_normal_dialog_new);
        titleLayout = findViewById(R.id.evrovik_normal_dialog_new_title_layout);
        titleTv = (TextView) findViewById(R.id.evrovik_normal_dialog_new_title);
        contentTv = (TextView) findViewById(R.id.evrovik_normal_dialog_new_content);
        cancelLayout = findViewById(R.id.widget_normal_dialog_new_cancel_layout);
        confirmLayout = findViewById(R.id.widget_normal_dialog_new_confirm_layout);
        cancelTv = (TextView) findViewById(R.id.evrovik_normal_dialog_new_cancel);
        confirmTv = (TextView) findViewById(R.id.evrovik_normal_dialog_new_confirm);
    }

    public void setTitleText(String text) {
        // Changes only the text; the title bar keeps its current visibility until
        // setTitleLayoutGoneOrText is called.
        titleTv.setText(text);
    }

    /**
     * 没有标题文字时隐藏标题栏，否则显示
     */
    public void setTitleLayoutGoneOrText() {
        // Reads the text view back, so it reflects the last setTitleText call; call it after
        // setting the title, since before that the layout's own text decides the result.
        titleLayout.setVisibility(TextUtils.isEmpty(titleTv.getText()) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
    }

    public void setConfirmButtonText(String text) {
        confirmTv.setText(text);
    }

    public void setCancelButtonText(String text) {
        cancelTv.setText(text);
    }

    /**
     * @param visibility View.VISIBLE 或 View.GONE
     */
    public void setCancelBtnVisible(int visibility) {
        // Acts on the whole cancel area, label included, which also removes that click target.
        cancelLayout.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        cancelLayout.setOnClickListener(listener);
        // The listener tells the two areas apart by v.getId().
        confirmLayout.setOnClickListener(listener);
    }
}
