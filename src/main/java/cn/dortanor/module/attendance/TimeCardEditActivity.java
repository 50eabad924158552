/*
 * Shows an existing card's number, school and bound child, and lets the user rebind it to another
 * child or delete it. Card number, school, org id and child name arrive as extras, but the child
 * id does not, so stuId stays null until a child is picked through the choose-child screen. Until
 * that pick happens, bindCard returns without sending anything. Deleting goes through a
 * confirmation dialog, and a successful delete returns to the card list route with clear-top and
 * new-task flags.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.TimeCardEditActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class TimeCardEditActivity extends TimeCardBaseActivity<TimeCardEditActivityBinding> {

    /**
     * Request code matched in onActivityResult; if the two values differed, the chosen child would
     * be ignored.
     */
    private static final int RESULT_CHILD_CHOOSE = 1;

    @PresenterVariable
    private TimeCardPresenter mPresenter;

    private String cardNo;
    private String stuId;
    private String stuName;
    private String orgName;
    private String orgId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.btnCommitCard.setClickable(false);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.llBindChild.setOnClickListener(v -> gotoChooseChild());
        mBinding.btnCommitCard.setOnClickListener(v -> bindCard());
        mBinding.titleView.setRightClick(v -> showDeleteCardDialog());
    }

    private void initData() {
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        orgName = intent.getStringExtra("orgName");
        orgId = intent.getStringExtra("orgId");
        stuName = intent.getStringExtra("stuName");
        mBinding.timeCardEditNumber.setText(cardNo);
        mBinding.timeCardEditSchool.setText(orgName);
        // An empty child name means no child is bound, so the info block is hidden and the
        // no-child label is shown; otherwise the card's school is displayed as the child's school.
        if ( stuName.equals("") ){
            mBinding.layoutChildInfo.setVisibility(View.GONE);
            mBinding.tvNoChild.setVisibility(View.VISIBLE);
            mBinding.timeCardEditChildrenName.setText("");
            mBinding.timeCardEditChildrenSchool.setText("");
        } else {
            mBinding.layoutChildInfo.setVisibility(View.VISIBLE);
            mBinding.tvNoChild.setVisibility(View.GONE);
            mBinding.timeCardEditChildrenName.setText(stuName);
            mBinding.timeCardEditChildrenSchool.setText(orgName);
        }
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

    private void bindCard(){
        // stuId is only assigned in onActivityResult, so this stops a bind request without a child
        // id before any child has been picked.
        if ( TextUtils.isEmpty(stuId) ){
            return;
        }
        mPresenter.timeCardBindChild(cardNo,stuId);
    }

    private void showDeleteCardDialog( ){
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleVisible(false);
        dialog.setContentText("删除后，此卡片将不能刷卡。确定吗？");
        dialog.setOnClickListener(v -> {
            // The delete request is sent before the dialog closes; a successful delete continues
            // in resultTimeCardDelete.
            mPresenter.timeCardDelete(cardNo);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(),"time_card_delete");
    }


    @Override
    public void resultTimeCardDelete() {
        showToastMsg("操作成功");
        ARouter.getInstance()
                .build("/attendance/timeCard")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( resultCode == RESULT_OK && requestCode == RESULT_CHILD_CHOOSE){
            Bundle bundle = data.getBundleExtra("bundle");
            stuId = bundle.getString("stuId");
            stuName = bundle.getString("stuName");
            // The chosen child's school overwrites orgName, so the child block now shows the
            // picked child's school rather than the card's original one.
            orgName = bundle.getString("stuSchool");
            mBinding.tvNoChild.setVisibility(View.GONE);
            mBinding.layoutChildInfo.setVisibility(View.VISIBLE);
            mBinding.timeCardEditChildrenName.setText(stuName);
            mBinding.timeCardEditChildrenSchool.setText(orgName);
            // The button state follows the returned id: an empty id greys it out and makes it
            // non-clickable, while a non-empty id restores the normal background.
            if ( TextUtils.isEmpty(stuId) ){
                mBinding.btnCommitCard.setClickable(false);
                mBinding.btnCommitCard.setBackgroundResource(R.drawable.xml_title_right_gray_bg);
            } else {
                mBinding.btnCommitCard.setClickable(true);
                mBinding.btnCommitCard.setBackgroundResource(R.drawable.title_right_btn_bg);
            }
        }
    }
}
