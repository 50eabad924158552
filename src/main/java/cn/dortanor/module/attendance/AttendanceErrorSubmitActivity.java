/*
 * Lets the user report a wrong attendance record. It shows the record passed in the detail extra
 * with the child's name and time, and offers three reasons as radio buttons of which only one is
 * checked. Tapping a reason sets errorType and copies that button's label into the description
 * field, which the user can then edit. submit needs a chosen reason and non-blank text before it
 * passes the record id, creation date, reason code and text to the presenter.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.attendance.AttendanceInfo;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.attendance.base.AttendanceBaseActivity;
import cn.dortanor.module.attendance.databinding.AttendanceErrorSubmitActivityBinding;
import cn.dortanor.module.attendance.mvp.AttendancePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 考勤纠错提交
 */
@CreatePresenter(presenter = AttendancePresenter.class)
public class AttendanceErrorSubmitActivity extends AttendanceBaseActivity<AttendanceErrorSubmitActivityBinding> {

    @PresenterVariable
    private AttendancePresenter presenter;
    /**
     * The record from the caller; if the extra is missing, initData only shows a toast.
     */
    private AttendanceInfo detail;

    /**
     * The three reason buttons; checkBox walks this list so that only one stays checked.
     */
    private List<RadioButton> rtList = new ArrayList<>();

    /**
     * -1 means no reason has been chosen, and submit refuses to send while it stays -1.
     */
    private int errorType = -1;
    private String stuName;

    @Override
    public void onCreateActivity(Bundle savedInstatnceState){
        initView();
        initEvent();
        initData();
    }

    private void initView(){
        rtList.add(mBinding.errorCb1);
        rtList.add(mBinding.errorCb2);
        rtList.add(mBinding.errorCb3);
    }

    private void initEvent(){
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.errorCb1.setOnClickListener(v -> error1());
        mBinding.errorCb2.setOnClickListener(v -> error2());
        mBinding.errorCb3.setOnClickListener(v -> error3());
        mBinding.submitBtn.setOnClickListener(v -> submit());
    }

    private void initData(){
        Intent intent = getIntent();
        detail = (AttendanceInfo) intent.getSerializableExtra("detail");
        stuName = intent.getStringExtra("stuName");
        if (detail == null){
            showToastMsg("参数错误");
            return;
        }
        mBinding.imageIv.setImageUrl(detail.getCard_picture(), 16F);
        mBinding.stuNameTv.setText(String.format("学生姓名: %s", stuName));
        // The creation date is parsed with YYYYMMDDHHMM_FORMAT1 and formatted back with the same
        // pattern for display.
        long time = TimeUtil.dateStringToLong(detail.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1);
        mBinding.attendTimeTv.setText(String.format("考勤时间: %s", TimeUtil.getTimeFormt(time, TimeUtil.YYYYMMDDHHMM_FORMAT1)));
    }

    /**
     * Button-to-code mapping: the first button sends 1, the second 0 and the third 2.
     */
    private void error1(){
        errorType = 1;
        checkBox(mBinding.errorCb1);
    }

    private void error2(){
        errorType = 0;
        checkBox(mBinding.errorCb2);
    }

    private void error3(){
        errorType = 2;
        checkBox(mBinding.errorCb3);
    }

    private void submit(){
        String info = mBinding.contentEd.getText().toString();
        // The reason is checked before the text, so an empty form reports the missing reason
        // first.
        if (errorType == -1){
            showToastMsg("请选择纠错原因");
            return;
        }
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(info.trim())){
            showToastMsg("请输入问题描述");
            return;
        }

        // Sends the untrimmed text with the record's id, its creation date and the reason code.
        presenter.submitError(detail.getAttend_id(), detail.getCreatedate(), errorType, info);
    }

    /**
     * Checks only the given button and unchecks the others, then replaces the description with
     * that button's label, discarding anything typed before.
     */
    private void checkBox(RadioButton view){
        if (this.rtList != null && this.rtList.size() > 0) {
            for (int i=0;i<this.rtList.size();i++){
                RadioButton radioButton = this.rtList.get(i);
                if (view == radioButton){
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            String text = view.getText().toString();
            mBinding.contentEd.setText(text);
        }
    }
}
