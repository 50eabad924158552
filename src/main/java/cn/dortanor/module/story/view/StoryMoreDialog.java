package cn.dortanor.module.story.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.story.StoryComplainActivity;
import cn.dortanor.module.story.StoryCopyRightActivity;
import cn.dortanor.module.story.databinding.DialogFragmentStoryMoreBinding;

public class StoryMoreDialog extends BaseDialogFragment {
  private DialogFragmentStoryMoreBinding mBinding;
  private String dataId;
  private String name;
  private String logo;
  private int type;

  @Override
  public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
    mBinding = DialogFragmentStoryMoreBinding.inflate(inflater);
    return mBinding.getRoot();
  }

  @Override
  public void initView(View v) {
    setShowBottomEnable(true);
    // The complaint row is shown only for type 6; INVISIBLE, unlike GONE, keeps its space in the
    // layout.
    if (type!=6){
      mBinding.layoutComplain.setVisibility(View.INVISIBLE);
    }
    initEvent();
  }

  public void setData(String dataId, String name, String logo, int type) {
    this.dataId = dataId;
    this.name = name;
    this.logo = logo;
    this.type = type;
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

  private void gotoCopyRight() {
    Intent intent = new Intent(getContext(), StoryCopyRightActivity.class);
    intent.putExtra("dataId", dataId);
    intent.putExtra("logo", logo);
    intent.putExtra("name", name);
    intent.putExtra("type", type);
    getContext().startActivity(intent);
    dismiss();
  }

  private void gotoComplain() {
    Intent intent = new Intent(getContext(), StoryComplainActivity.class);
    // The complaint page receives only the story id, under the key msgId.
    intent.putExtra("msgId", dataId);
    getContext().startActivity(intent);
    dismiss();
  }
}
