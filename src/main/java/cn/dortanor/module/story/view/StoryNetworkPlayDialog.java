/*
 * Activity shown as a dialog with close, cancel and confirm buttons about network playback. Cancel
 * saves the store play switch as true, and confirm sets the static BaseApplication.isNetworkPlay
 * flag. Both then send GLL_NETWORK_PLAY_ACTION without extras and finish, so the two choices
 * differ only in the state written before the broadcast. Close goes back and writes nothing.
 */
package cn.dortanor.module.story.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.DialogNetworkPlayBinding;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;

public class StoryNetworkPlayDialog extends BaseBindingActivity<DialogNetworkPlayBinding> {
  Button closeBtn;
  TextView titleTv;
  TextView normalDialogText;
  Button cancel;
  Button done;

  @Override
  public void onCreateActivity(Bundle savedInstanceState) {
    // Leaves orientation to the system for this screen.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    initView();
    initEvent();
  }

  private void initView() {
    closeBtn = mBinding.closeBtn;
    titleTv = mBinding.titleTv;
    normalDialogText = mBinding.normalDialogText;
    cancel = mBinding.normalDialogCancel;
    done = mBinding.normalDialogDone;
    // New params carry no RelativeLayout rules, so the body keeps only its wrapped size and zero
    // margins, dropping any placement set in the layout.
    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    relParams.setMargins(0, 0, 0, 0);
    mBinding.normalDialogBody.setLayoutParams(relParams);
  }

  private void initEvent() {
    closeBtn.setOnClickListener(view -> {
      onBackPressed();
    });

    cancel.setOnClickListener(view -> {
      SharePrefUtil.getInstance().saveStorePlaySwitch(true);
      BroadcastUtils.sendBroadcast(activity, ReceiverCommon.GLL_NETWORK_PLAY_ACTION, null);
      this.finish();
    });
    done.setOnClickListener(view -> {
      BaseApplication.isNetworkPlay = true;
      BroadcastUtils.sendBroadcast(activity, ReceiverCommon.GLL_NETWORK_PLAY_ACTION, null);
      this.finish();
    });
  }
}
