/*
 * Dialog warning about playback on mobile data, with a title, a message, two choice buttons and a
 * close button. Setters store texts and listeners in fields that initView applies once, so they
 * only take effect when called before the view is built. Every button runs its callback, if one is
 * set, and then dismisses.
 */
package cn.dortanor.commonlib.view.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogNetworkPlayBinding;

public class NetworkDialog extends BaseDialogFragment {
    private DialogNetworkPlayBinding mBinding;
    private IDialogBtnListener listener;
    private IDialogCloseListener closeListener;
    /**
     * The default message comes from a string resource, read when the dialog object is created.
     */
    private String content = UiUtils.getResources().getString(R.string.network_play_text);
    private String contentText = "流量提醒";
    /**
     * By default, done is labelled "allow this time" and cancel "always allow". Unless the texts
     * are changed, onCancelCallback therefore stands for the "always" choice.
     */
    private String doneText = "本次允许";
    private String cancelText = "总是允许";

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogNetworkPlayBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(contentText)) {
            mBinding.titleTv.setText(contentText);
        }
        mBinding.normalDialogDone.setText(doneText);
        mBinding.normalDialogCancel.setText(cancelText);
        mBinding.closeBtn.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onCloseCallback(v);
            }
            dismiss();
        });
        mBinding.normalDialogCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelCallback(v);
            }
            dismiss();
        });
        mBinding.normalDialogDone.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDoneCallback(v);
            }
            dismiss();
        });
        mBinding.normalDialogText.setText(content);
    }

    public void setContentText(String content) {
        // Empty or null content keeps the previous message, unlike the other setters, which store
        // any value.
        if (!TextUtils.isEmpty(content)) this.content = content;
    }
    public void setTitleText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Left text labels the cancel button, which reports through onCancelCallback; right text
     * labels done.
     */
    public void setLeftText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setRightText(String doneText) {
        this.doneText = doneText;
    }

    public void setOnClickListener(IDialogBtnListener listener) {
        this.listener = listener;
    }

    public void setOnClickCloseListener(IDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public interface IDialogBtnListener {
        void onCancelCallback(View v);

        void onDoneCallback(View v);
    }

    public interface IDialogCloseListener {
        void onCloseCallback(View v);
    }
}
