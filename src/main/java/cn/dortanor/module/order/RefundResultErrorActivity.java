/*
 * Shows a refund-failure screen whose title back arrow and back button both only call
 * onBackPressed, setting no result.
 */
package cn.dortanor.module.order;

import android.os.Bundle;

import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.databinding.OrderActivityRefundResultErrorBinding;

public class RefundResultErrorActivity extends OrderBaseActivity<OrderActivityRefundResultErrorBinding> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        mBinding.titleView.setLeftClick((view) -> {
            onBackPressed();
        });
        mBinding.backBtn.setOnClickListener((v) -> {
            onBackPressed();
        });
    }
}
