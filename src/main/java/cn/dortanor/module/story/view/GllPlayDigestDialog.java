/*
 * Shows a story's summary text in a dialog with a close button, and copies that text to the system
 * clipboard on a long press of the text view. The caller must call setText before the view is
 * built, because initView reads the field only once. A later setText does not refresh the shown
 * text.
 */
package cn.dortanor.module.story.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.story.databinding.DialogGllPlayDigestBinding;

/**
 * 功能：歌曲简介弹窗
 */

public class GllPlayDigestDialog extends BaseDialogFragment {

    private DialogGllPlayDigestBinding mBinding;
    private String text = null;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = DialogGllPlayDigestBinding.inflate(layoutInflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View v) {
        // Null or empty text shows a placeholder instead of a blank view.
        mBinding.contentTv.setText(TextUtils.isEmpty(text)?"无简介内容":text);
        mBinding.close.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.contentTv.setOnLongClickListener(v1 -> {
            // The long-press check uses the stored text, not the placeholder, so the placeholder
            // is never copied.
            if (TextUtils.isEmpty(text)){
                ToastUtils.show("无内容可复制");
            }else {
                copyText(text);
            }
            // Returning true marks the long press as consumed.
            return true;
        });
    }

    public void setText(String text) {
        this.text = text;
    }

    private void copyText(String text) {
        // Above HONEYCOMB the android.content clipboard is used; older systems get the
        // android.text one, and both store plain text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
        showToastMsg("已复制到黏贴板");
    }
}
