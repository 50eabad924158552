/*
 * Confirms a finished payment by showing the price passed in the intent. It offers two exits, and
 * each sets RESULT_OK for the caller before routing either to the e-code list or back to the paid
 * activity's detail.
 */
package cn.dortanor.module.quwan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.databinding.QuwanActivityPayDoneBinding;

public class PayDoneActivity extends QuwanBaseActivity<QuwanActivityPayDoneBinding>{
    String activityId;
    boolean resultFlag = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.ecodeBtn.setOnClickListener(v -> {
            // RESULT_OK is set before routing, so the caller receives it whichever button is used.
            setResult(Activity.RESULT_OK);
            gotoRouter("/order/MyEcodeListActivity", true);
        });
        mBinding.buyBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // activityId is filled by initData, which runs after initEvent but before any click
            // can happen.
            bundle.putString("activityId", activityId);
            setResult(Activity.RESULT_OK);
            gotoRouter("/quwan/QuwanActDetailActivity", bundle, true);
        });
    }

    public void initData() {
        Intent intent = getIntent();
        String price = intent.getStringExtra("price");
        activityId = intent.getStringExtra("activityId");
        resultFlag = intent.getBooleanExtra("resultFlag", false);
        mBinding.priceTv.setText(price);
    }
}
