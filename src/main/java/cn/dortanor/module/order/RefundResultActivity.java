/*
 * Confirms a submitted refund by showing the date extra, and sets RESULT_OK before leaving by
 * either the title back arrow or the back-to-order button, so a caller that started it for a
 * result sees success.
 */
package cn.dortanor.module.order;

import android.app.Activity;
import android.os.Bundle;

import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.databinding.OrderActivityRefundResultBinding;

/**
 * @description: 退款结果
 */
public class RefundResultActivity extends OrderBaseActivity<OrderActivityRefundResultBinding> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick((v) -> {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        });
        mBinding.backOrderBtn.setOnClickListener((v) -> {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        });
    }

    public void initData() {
        // The date is shown as passed; a missing extra leaves the text empty.
        String currentTime = getIntent().getStringExtra("date");
        mBinding.timeTv.setText(currentTime);
    }
}
