package cn.dortanor.module.weke.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.weke.activity.WekeComplainActivity;
import cn.dortanor.module.weke.activity.WekeCopyRightActivity;
import cn.dortanor.module.weke.databinding.DialogFragmentWekeMoreBinding;

public class WekeMoreDialog extends BaseDialogFragment {
    private DialogFragmentWekeMoreBinding mBinding;
    private String dataId;
    private String name;
    private String logo;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        mBinding = DialogFragmentWekeMoreBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        // The complaint row is made visible here, whatever its layout default.
        mBinding.layoutComplain.setVisibility(View.VISIBLE);
        initEvent();
    }

    /**
     * Stores the values used by both actions; they are copied into intent extras exactly as given,
     * null included.
     */
    public void setData(String dataId,String name,String logo){
        this.dataId = dataId;
        this.name = name;
        this.logo = logo;
    }

    private void initEvent() {
        mBinding.layoutCopyright.setOnClickListener(view -> {
            gotoCopyRight();
        });
        mBinding.layoutComplain.setOnClickListener(view -> {
            gotoComplain();
        });
        mBinding.fragmentShareCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void gotoCopyRight(){
        Intent intent = new Intent(getContext(), WekeCopyRightActivity.class);
        intent.putExtra("dataId",dataId);
        intent.putExtra("logo",logo);
        intent.putExtra("name",name);
        getContext().startActivity(intent);
        dismiss();
    }

    private void gotoComplain(){
        Intent intent = new Intent(getContext(), WekeComplainActivity.class);
        // The complaint screen gets the id under the key msgId rather than dataId, and it receives
        // no name or logo.
        intent.putExtra("msgId",dataId);
        getContext().startActivity(intent);
        dismiss();
    }
}
