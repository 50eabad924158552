/*
 * A dialog that warns before playback over mobile data. It inflates a fixed layout, stretches the
 * window to full width, and wires a close button plus cancel and done buttons. By default only the
 * close button acts, by dismissing the dialog. Callers can route all three buttons to one listener
 * and replace the title, message and labels. Views are looked up in onCreate, so every setter must
 * run after the dialog has been created or shown.
 */
package cn.dortanor.module.videolive.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.module.videolive.R;

public class NetworkAlertDailog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView titleTv, content;
    private Button cancel, done;
    private Button closeBtn;
    private View.OnClickListener mOnClick;


    public NetworkAlertDailog(Context context) {
        super(context);
        mContext = context;
    }

    public NetworkAlertDailog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_live_play);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window takes the full screen width and
        // its height fits the content.
        getWindow().setLayout(-1, -2);
        initViews();
    }

    private void initViews() {
        closeBtn = (Button) this.findViewById(R.id.close_btn);
        cancel = (Button) this.findViewById(R.id.normal_dialog_cancel);// 取消
        done = (Button) this.findViewById(R.id.normal_dialog_done);// 确定
        content = (TextView) this.findViewById(R.id.normal_dialog_text);
        titleTv = (TextView) this.findViewById(R.id.title_tv);
        // Default message; setContentText replaces it.
        content.setText("点击播放将开启2G/3G/4G流量播放功能, 请参考您的流量套餐情况设置");

        closeBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and done also arrive here but are ignored until setOnClickListener replaces this
        // handler.
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }

    /**
     * 为关闭、确定、取消按钮设置同一个点击事件
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Replaces this dialog as the handler on all three buttons, so the close button no longer
        // dismisses unless the given listener does it.
        mOnClick = onClickListener;
        closeBtn.setOnClickListener(mOnClick);
        done.setOnClickListener(this.mOnClick);
        cancel.setOnClickListener(this.mOnClick);
    }

    /**
     * 设置内容文字
     */
    public void setContentText(String content) {
        this.content.setText(content);
    }

    /**
     * 设置确认按钮文字
     */
    public void setDoneButtonText(String doneText) {
        this.done.setText(doneText);
    }

    /**
     * 设置取消按钮文字
     */
    public void setCancelButtonText(String cancelText) {
        this.cancel.setText(cancelText);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

}
