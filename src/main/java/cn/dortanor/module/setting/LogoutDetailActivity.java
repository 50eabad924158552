/*
 * Walks the user through deleting an account in three steps, tracked in the step field and shown
 * by swapping layouts and the step image. The presenter's student list decides the starting point:
 * with no entries it jumps straight to the no-identity state; otherwise the user first confirms
 * leaving school identities with a code entered in a dialog. After resultExitIdentity sets step to
 * 2, the confirm button asks the presenter to delete the account. resultExitAccount then starts a
 * 3-second timer whose start shows step three and whose finish runs LogoutTask.
 */
package cn.dortanor.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.YBTCountDownTimer;
import cn.dortanor.module.setting.adapter.LogoutStuInfoAdapter;
import cn.dortanor.module.setting.databinding.LogoutDetailActivityBinding;
import cn.dortanor.module.setting.mvp.ILogoutView;
import cn.dortanor.module.setting.mvp.LogoutPresenter;
import cn.dortanor.module.setting.view.LogoutDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = LogoutPresenter.class)
public class LogoutDetailActivity extends BaseBindingActivity<LogoutDetailActivityBinding>
        implements ILogoutView {
    @PresenterVariable
    private LogoutPresenter presenter;
    private LogoutStuInfoAdapter adapter;
    /**
     * Backing list given to the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<STU> stuList = new ArrayList<>();

    private YBTCountDownTimer YBTCountDownTimer;

    /**
     * 1 means school identities still need removing, 2 means only account removal remains; the
     * confirm button branches on it.
     */
    private int step = 1;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        adapter = new LogoutStuInfoAdapter(stuList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.rvStuInfo.setLayoutManager(manager);
        mBinding.rvStuInfo.setAdapter(adapter);

        // 3s倒计时 1s为间隔时间
        YBTCountDownTimer = new YBTCountDownTimer(3000, 1000);
        YBTCountDownTimer.setOnTickListener(new YBTCountDownTimer.OnTickListener() {

            @Override
            public void onTickStart() {
                // Runs when the countdown starts, switching to the step-three layout and hiding
                // the button row.
                mBinding.stepIv.setImageResource(R.mipmap.logout_step3_icon);
                mBinding.logoutStep2Ll.setVisibility(View.GONE);
                mBinding.logoutStep3Ll.setVisibility(View.VISIBLE);
                mBinding.logoutBtnRl.setVisibility(View.GONE);
            }

            @Override
            public void onTickFinish() {
                // The shared logout task runs only after the full countdown completes.
                LogoutTask.getInstance().execute();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        });
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.cancelLogoutTv.setOnClickListener(v -> finish());
        mBinding.backTv.setOnClickListener(v -> finish());
        mBinding.nextStepTv.setOnClickListener(v -> logoutData());
        mBinding.sureLogoutTv.setOnClickListener(v -> {
            if (step == 1) {
                showSureLogoutDialog();
            } else {
                presenter.exitAccount();
            }
        });
    }

    private void initData() {
        presenter.getStuList();
    }

    private void showSureLogoutDialog() {
        LogoutDialog logoutDialog = new LogoutDialog();
        logoutDialog.setOutCancel(false);
        logoutDialog.setSureClickListener(() -> {
            // Sends the code typed into the dialog and closes the dialog without waiting for the
            // reply.
            presenter.exitIdentity(logoutDialog.getCode());
            logoutDialog.dismiss();
        });
        logoutDialog.setGetCodeClickListener(() -> {
            // The dialog itself is passed along so resultExitGetCode can later start the dialog's
            // own countdown.
            presenter.exitGetCode(logoutDialog);
        });
        logoutDialog.show(getSupportFragmentManager(), "show_logout_dialog");
    }

    @Override
    public void resultStuList(List<STU> data) {
        // A null or empty list means no school identity is left, so step one is skipped entirely.
        if (data == null || data.size() <= 0) {
            resultExitIdentity();
        } else {
            stuList.clear();
            for (STU stu : data) {
                // Entries without an org name are dropped before display.
                if (!TextUtils.isEmpty(stu.getOrgname())) {
                    stuList.add(stu);
                }
            }
            adapter.notifyDataSetChanged();
            mBinding.logoutLl.setVisibility(View.VISIBLE);
            mBinding.logoutStep1Ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resultExitGetCode(LogoutDialog dialog) {
        dialog.startCountDown();
    }

    @Override
    public void resultExitIdentity() {
        mBinding.logoutLl.setVisibility(View.GONE);
        mBinding.nextStepLl.setVisibility(View.VISIBLE);
        step = 2;
        setNextStepText();
    }

    private void setNextStepText() {
        SpannableString spanText = new SpannableString("您已无学校身份，可点击下一步\n进行数据资源注销");
        // Offsets 11 to 14 cover 下一步 (下 is the twelfth character, index 11), so only the words
        // "next step" are coloured.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#30d5b0")),
                11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.nextTv.setText(spanText);
    }

    @Override
    public void resultExitAccount() {
        YBTCountDownTimer.startTimer();
    }

    /**
     * Reached from the no-identity prompt via the next-step button: it hides that prompt and shows
     * the step-two layout inside logoutLl, without changing step.
     */
    private void logoutData() {
        mBinding.stepIv.setImageResource(R.mipmap.logout_step2_icon);
        mBinding.nextStepLl.setVisibility(View.GONE);
        mBinding.logoutLl.setVisibility(View.VISIBLE);
        mBinding.logoutStep1Ll.setVisibility(View.GONE);
        mBinding.logoutStep2Ll.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its finish callback, which runs the logout task, does not fire
        // after the screen is gone.
        YBTCountDownTimer.cancel();
    }
}
