/*
 * Shows the card number and school passed in by the add screen, lets the user pick a child through
 * the choose-child screen started for a result, and submits the card and chosen child id to the
 * presenter. The picked child's id, name and school come back in a nested "bundle" extra and
 * replace the defaults. After a successful bind it returns to the card list route with clear-top
 * and new-task flags.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.TimeCardBindChildActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class TimeCardBindChildActivity extends TimeCardBaseActivity<TimeCardBindChildActivityBinding> {

    /**
     * Request code shared by the navigation call and onActivityResult; both must use the same
     * value for the returned child to be recognised.
     */
    private static final int RESULT_CHILD_CHOOSE = 1;

    @PresenterVariable
    private TimeCardPresenter mPresenter;

    private String cardNo;
    private String orgId;
    private String orgName;
    /**
     * Starts as "0", so tapping commit before any child is chosen sends the card with student id
     * "0".
     */
    private String stuId = "0";
    private String stuName;
    private String stuSchool;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.llBindChild.setOnClickListener(v -> gotoChooseChild());
        mBinding.btnCommitCard.setOnClickListener(v -> mPresenter.timeCardBindChild(cardNo,stuId));
    }

    private void initData() {
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        orgId = intent.getStringExtra("orgId");
        orgName = intent.getStringExtra("orgName");
        mBinding.timeCardNumber.setText(String.format("考勤卡号：%s",cardNo));
        mBinding.timeCardSchool.setText(String.format("所属学校：%s",orgName));
    }

    /**
     * 去选择孩子
     */
    private void gotoChooseChild(){
        ARouter.getInstance()
                .build("/attendance/timeCardChooseChild")
                .withString("orgId",orgId)
                .navigation(activity,RESULT_CHILD_CHOOSE);
    }

    @Override
    public void showLoading() {
        super.showLoading("绑定中...");
    }

    @Override
    public void resultTimeCardBindChild() {
        showToastMsg("绑定成功");
        ARouter.getInstance()
                .build("/attendance/timeCard")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick or a result for another request code leaves the
        // previously chosen child unchanged.
        if ( resultCode == RESULT_OK && requestCode == RESULT_CHILD_CHOOSE){
            Bundle bundle = data.getBundleExtra("bundle");
            stuId = bundle.getString("stuId");
            stuName = bundle.getString("stuName");
            stuSchool = bundle.getString("stuSchool");
            mBinding.timeCardEditChildrenName.setText(String.format("学生姓名：%s",stuName));
            mBinding.timeCardEditChildrenSchool.setText(String.format("学校信息：%s",stuSchool));
        }
    }


}
