/*
 * Shows the recording popup and switches its icon and hint among recording, release-to-cancel and
 * too-short states, plus a volume icon and a countdown label. showRecordingDialog creates the
 * Dialog and looks up the three views. Every state method except showLeftTime does nothing unless
 * that dialog is showing, and dimissDialog drops it so later updates are skipped until the next
 * show.
 */
package cn.dortanor.commonlib.util.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.commonlib.R;

/**
 * 录音弹窗
 */

public class RecordDialog {

    private Dialog mDialog;

    private ImageView mIcon;
    private TextView mLable;
    private TextView timeTv;
    private Context mContext;

    public RecordDialog(Context context) {
        mContext = context;
    }

    /**
     * 初始化录音弹窗UI
     */
    public void showRecordingDialog() {

        // A new Dialog is built on each call; clearing FLAG_DIM_BEHIND leaves the screen behind it
        // undimmed.
        mDialog = new Dialog(mContext, R.style.window_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.record_dialog, null);
        mDialog.setContentView(view);
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mIcon = mDialog.findViewById(R.id.volume_iv);
        mLable = mDialog.findViewById(R.id.volume_tv);
        timeTv = mDialog.findViewById(R.id.time_tv);
        mDialog.show();

    }

    /**
     * 录音中画面
     */
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);

            mIcon.setImageResource(R.mipmap.chat_voice_amp1);
            mLable.setText("手指上滑,取消发送");

        }
    }

    /**
     * 取消录音画面
     */
    public void wantToCancle() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);

            // Only the text changes; the icon keeps whatever the last volume update or recording()
            // set.
            mLable.setText("松开手指,取消发送");

        }
    }

    /**
     * 录制时间短
     */
    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);

            mIcon.setImageResource(R.mipmap.voice_to_short);
            mLable.setText("录音时间过短");
        }
    }

    /**
     * 隐藏窗口
     */
    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Nulled so the isShowing guards fail until showRecordingDialog builds a new dialog.
            mDialog = null;
        }
    }

    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {

            // 通过资源id获取资源
            int resId = mContext.getResources().getIdentifier("chat_voice_amp" + level, "mipmap", mContext.getPackageName());
            mIcon.setImageResource(resId);

        }
    }

    public void showLeftTime(int time) {
        // Not guarded by the dialog check; timeTv is assigned in showRecordingDialog, which must
        // have run first. A time of 5 shows "剩余: 5s".
        timeTv.setText(String.format("剩余: %ss", time));
    }
}
