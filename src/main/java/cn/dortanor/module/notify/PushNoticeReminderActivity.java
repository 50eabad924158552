/*
 * Shows the single stored new-message record as a reminder with its title and content. Both the
 * back key and onBackPressed are swallowed, so the user closes it by tapping the root view or
 * close button, which call the superclass back handler directly. Tapping the info area opens the
 * matching list screen instead.
 */
package cn.dortanor.module.notify;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.dortanor.common.service.main.bean.NewMsgMark;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.notify.databinding.NoticePushReminderActivityBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 提示
 */
public class PushNoticeReminderActivity extends BaseBindingActivity<NoticePushReminderActivityBinding> {
    private NewMsgMark msg;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initData() {
        // With no stored message the screen finishes at once, before any text is bound.
        msg = NewMsgMarkUtil.selectSingleMsg();
        if (msg == null) {
            finish();
            return;
        }
        mBinding.pushNoticeContent.setText(msg.getMsgContent());
        mBinding.titleTv.setText(msg.getMsgTitle());
    }

    private void initEvent() {
        mBinding.rootView.setOnClickListener(v -> super.onBackPressed());
        mBinding.closeBtn.setOnClickListener(v -> super.onBackPressed());
        mBinding.pushNoticeInfo.setOnClickListener(v -> toList());
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentNavigationBar().init();
    }


    @Override
    public void initConfig() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false for the back key keeps the default back handling from running.
            case KeyEvent.KEYCODE_BACK://禁用返回键
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        //禁用
    }


    private void toList() {
        // A message of type 2 opens HomeworkActivity and any other type opens NoticeActivity; the
        // reminder then finishes so it is not left behind.
        gotoActivity(msg.getMsgType() == 2 ? HomeworkActivity.class : NoticeActivity.class);
        finish();
    }

}
