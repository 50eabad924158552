/*
 * Reads the STU from the "stu" extra and, when it is absent, shows a retry toast and closes
 * itself.
 */
package cn.dortanor.module.child;

import android.os.Bundle;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildActivitySmsCodeOpenBinding;

/**
 * 短信验证码开通 页面
 */
public class SmsCodeOpenActivity extends ChildBaseActivity<ChildActivitySmsCodeOpenBinding> {

    private STU stu;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initData() {
        this.stu = (STU) getIntent().getSerializableExtra("stu");
        if(stu == null){
            showToastMsg("信息错误, 请返回重试");
            finish();
            // The return stops the rest of initData from running on a finishing activity whose stu
            // is null.
            return;
        }
    }

    private void initEvent(){

    }
    private void baseInfo() {
    }

}
