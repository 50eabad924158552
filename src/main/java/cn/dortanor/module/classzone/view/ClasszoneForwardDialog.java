/*
 * Bottom dialog with two actions: forward calls the registered listener, and cancel dismisses the
 * dialog.
 */
package cn.dortanor.module.classzone.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.classzone.databinding.ClasszoneForwardDialogBinding;

public class ClasszoneForwardDialog extends BaseDialogFragment {

    private IDialogClickListener dialogClickListener;

    ClasszoneForwardDialogBinding mBinding;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = ClasszoneForwardDialogBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        mBinding.tvForward.setOnClickListener(v -> {
            // Forward does not dismiss the dialog, and the listener is called directly, so
            // setClickListener must run before the dialog is shown.
            dialogClickListener.dialogClick();
        });

        mBinding.tvCancle.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setClickListener(IDialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
    }

    public interface IDialogClickListener {
        void dialogClick();
    }
}
