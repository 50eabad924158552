/*
 * Shows when the user granted privacy consent and lets them revoke it. The confirmation dialog
 * clears the saved consent flag and time, then runs the logout task's exit.
 */
package cn.dortanor.module.main;

import android.os.Bundle;
import android.os.Handler;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.main.databinding.ActivityPrivacyManagerBinding;

public class PrivacyManagerActivity extends BaseBindingActivity<ActivityPrivacyManagerBinding> {

    Handler handler = new Handler();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.button.setOnClickListener(view -> showConfimDialog());
    }

    private void initData() {
        long userAuthTime = SharePrefUtil.getInstance().getUserPrivacyDate();
        // A saved time above 0 is formatted as a date. The 0 stored on refusal or revocation shows
        // as unknown ("未知").
        mBinding.authDate.setText(String.format("授权时间: %s", userAuthTime > 0 ? TimeUtil.getTimeFormt(userAuthTime, TimeUtil.YYYYMMDD_FORMAT1) : "未知"));

    }

    private void showConfimDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("解除授权后, 将无法通过该账号使用示例通, 是否解除?");
        dialog.setLeftText("否");
        dialog.setRightText("是");
        dialog.setOnClickListener(view -> {
            // The flag and time are cleared before executeExit, so the stored state already reads
            // as revoked when the exit runs.
            SharePrefUtil.getInstance().saveUserPrivacy(false);
            SharePrefUtil.getInstance().saveUserPrivacyDate(0);
            LogoutTask.getInstance().executeExit();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_confim_msg");
    }
}
