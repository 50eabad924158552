/*
 * Lets the user turn message reminders on or off: one master switch and four category switches,
 * each stored through MessageRemindUtil as soon as it changes. The master switch also shows or
 * hides systemLayout. initEvent attaches the listeners before initData loads the saved values, so
 * any saved value that differs from a switch's current state passes through its listener and is
 * written back unchanged. A separate row opens the system notification settings page for this app.
 */
package cn.dortanor.module.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.module.setting.databinding.SettingActivityNewMessageBinding;

/**
 * @Describe app消息提醒
 */
public class NewMessageRemindActivity extends BaseBindingActivity<SettingActivityNewMessageBinding> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.systemSettingLayout.setOnClickListener(v -> {
            try {
                // If the uid lookup fails, the exception is only printed and no settings page
                // opens.
                gotoAppSetting();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        });
        mBinding.newMessageCh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MessageRemindUtil.getInstance().setSystemMsgRemind(isChecked);
            mBinding.systemLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mBinding.classzoneCh.setOnCheckedChangeListener((buttonView, isChecked) ->
                MessageRemindUtil.getInstance().setClasszoneMsgRemind(isChecked));
        mBinding.squareCh.setOnCheckedChangeListener((buttonView, isChecked) ->
                MessageRemindUtil.getInstance().setSquareMsgRemind(isChecked));
        mBinding.attendanceCh.setOnCheckedChangeListener((buttonView, isChecked) ->
                MessageRemindUtil.getInstance().setAttendanceMsgRemind(isChecked));
        mBinding.newsCh.setOnCheckedChangeListener((buttonView, isChecked) ->
                MessageRemindUtil.getInstance().setNewsMsgRemind(isChecked));
    }

    private void initData() {
        boolean systemRemind = MessageRemindUtil.getInstance().getSystemMsgRemind();
        mBinding.newMessageCh.setChecked(systemRemind);
        // Visibility is set here as well, since setChecked calls the listener only when the state
        // actually changes.
        mBinding.systemLayout.setVisibility(systemRemind ? View.VISIBLE : View.GONE);
        boolean classZoneRemind = MessageRemindUtil.getInstance().getClasszoneMsgRemind();
        mBinding.classzoneCh.setChecked(classZoneRemind);
        boolean squareRemind = MessageRemindUtil.getInstance().getSquareMsgRemind();
        mBinding.squareCh.setChecked(squareRemind);
        boolean attendanceRemind = MessageRemindUtil.getInstance().getAttendanceMsgRemind();
        mBinding.attendanceCh.setChecked(attendanceRemind);
        boolean newsRemind = MessageRemindUtil.getInstance().getNewsMsgRemind();
        mBinding.newsCh.setChecked(newsRemind);
    }

    /**
     * Picks the extras by API level; all three branches use the same settings action string.
     */
    private void gotoAppSetting() throws PackageManager.NameNotFoundException {
        // 判断版本是否小于8.0，需要在8.0以上版本才能用深度链接到消息通知界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // 8.0深度链接到对应的应用界面
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            // getPackageUid with a flags argument exists only from API 24, which is why it stays
            // in this branch; it can throw NameNotFoundException, which this method declares and
            // the click handler catches.
            intent.putExtra("app_uid", getPackageManager().getPackageUid(getPackageName(), PackageManager.GET_ACTIVITIES));
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } else {
            // Below API 24, only the package name and the uid from ApplicationInfo are sent.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        }
    }

    private void checkMsgNoticeSwitch() {
        NotificationManagerCompat compat = NotificationManagerCompat.from(BaseApplication.getInstance());
        boolean isOpenSystemNew = compat.areNotificationsEnabled();
    }
}
