/*
 * Bottom dialog offering photo, video and cancel buttons. Callers must set the click listener and
 * the gone flags before the dialog builds its view, because initView reads them only once.
 */
package cn.dortanor.commonlib.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogMediaSelectBinding;

public class MediaSelectDialog extends BaseDialogFragment {
    DialogMediaSelectBinding mBinding;
    private View.OnClickListener listener;

    /**
     * 1 keeps the item and 0 hides it; only the setters below change these values.
     */
    private int videoVisible = 1;
    private int cancelVisible = 1;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogMediaSelectBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        if (videoVisible == 0) {
            mBinding.videoBtn.setVisibility(View.GONE);
        }
        // The divider belongs to the cancel row, so it is hidden along with it.
        if (cancelVisible == 0) {
            mBinding.cancelBtn.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.GONE);
        }
        initEvent();
    }

    private void initEvent() {
        // Photo and video share one listener, which must tell them apart by the clicked view.
        // Neither of them dismisses the dialog; only cancel does.
        mBinding.photoBtn.setOnClickListener(listener);
        mBinding.videoBtn.setOnClickListener(listener);
        mBinding.cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItemVideoGone() {
        this.videoVisible = 0;
    }

    public void setItemCancelGone() {
        this.cancelVisible = 0;
    }
}
