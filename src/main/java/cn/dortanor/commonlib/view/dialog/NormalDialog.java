/*
 * Confirmation dialog with an optional title, a message, a done button and a cancel button.
 * Setters store texts, visibility flags and listeners, and initView applies them once. The done
 * listener is attached as given and does not dismiss on its own, while cancel runs its optional
 * listener and always dismisses. showAllowingStateLoss adds the dialog through a back-stack
 * transaction that may commit after state is saved.
 */
package cn.dortanor.commonlib.view.dialog;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogNormalBinding;

public class NormalDialog extends BaseDialogFragment {
    DialogNormalBinding mBinding;
    /**
     * Default labels are OK and cancel; setRightText and setLeftText replace them.
     */
    String doneText = "确定";
    String cancelText = "取消";
    /**
     * Held as a CharSequence so that spanned text passed to setContentText keeps its styling.
     */
    CharSequence contentText = "";
    private View.OnClickListener listener;
    private View.OnClickListener cancelListener;
    CharSequence titleText = "";
    /**
     * isShow sets the cancel button's visibility, so setLeftVisible(false) hides it and
     * setLeftVisible(true) shows it.
     */
    boolean isShow = true;
    boolean isTitleShow = false;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogNormalBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        mBinding.doneBtn.setText(doneText);
        mBinding.cancleBtn.setText(cancelText);
        mBinding.contentTv.setText(contentText);
        // Lets clickable spans in the content respond to taps.
        mBinding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A non-empty title forces the title visible, overriding setTitleVisible(false). With an
        // empty title, setTitleVisible(true) shows the layout's own title text.
        if (!TextUtils.isEmpty(titleText)) {
            mBinding.titleTv.setText(titleText);
            isTitleShow = true;
        }
        mBinding.cancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBinding.titleTv.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        mBinding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // With no listener set, the done button does nothing and the dialog stays open. A listener
        // that should close the dialog must call dismiss itself.
        mBinding.doneBtn.setOnClickListener(listener);
        mBinding.cancleBtn.setOnClickListener(view1 -> {
            if (cancelListener != null) {
                cancelListener.onClick(view1);
            }
            dismiss();
        });
    }

    /**
     * Returns the back stack entry id from commitAllowingStateLoss. Unlike show, this commit may
     * happen after the host saved its state, in which case the dialog can be lost when the host is
     * restored. The transaction is on the back stack, so popping it removes the dialog.
     */
    public int showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * The String overload takes plain-string calls; both overloads store into the same field.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public void setLeftText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setRightText(String doneText) {
        this.doneText = doneText;
    }

    public void setLeftVisible(boolean isShow) {
        this.isShow = isShow;
    }
    public void setTitleVisible(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
    }
}
