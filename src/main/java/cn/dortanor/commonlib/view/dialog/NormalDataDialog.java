/*
 * Bottom dialog that shows a caller-supplied BaseQuickAdapter in a divided vertical list, with an
 * optional title and a cancel button. The adapter, title and cancel flag are read once in
 * initView, so they must be set before the dialog builds its view. The dismiss listener is told
 * each time the dialog closes, whichever way it closes.
 */
package cn.dortanor.commonlib.view.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogNormalListBinding;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NormalDataDialog extends BaseDialogFragment {
    DialogNormalListBinding mBinding;
    private String titleText;
    /**
     * Used as given: the dialog only attaches it and never touches its data or click handling.
     */
    private BaseQuickAdapter adapter;
    private boolean isHideCancel = false;
    private IDialogDismissListener dismissListener;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogNormalListBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), DividerItemDecoration.VERTICAL));
        mBinding.recyclerView.setAdapter(adapter);
        // The title is set and shown only when non-empty; otherwise the title view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(titleText)) {
            mBinding.titleTv.setText(titleText);
            mBinding.titleTv.setVisibility(View.VISIBLE);
        }

        // Hiding cancel also hides its divider.
        if (isHideCancel) {
            mBinding.divider.setVisibility(View.GONE);
            mBinding.cancelBtn.setVisibility(View.GONE);
        }

        mBinding.cancelBtn.setOnClickListener(view1 -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the dialog is already dismissed when the callback fires. Both the
        // cancel button and any other dismissal reach this point.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dialogDismissCallback();
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setAdapterData(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void setGoneCancel() {
        this.isHideCancel = true;
    }

    public void setDismissListener(IDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface IDialogDismissListener {
        void dialogDismissCallback();
    }
}
