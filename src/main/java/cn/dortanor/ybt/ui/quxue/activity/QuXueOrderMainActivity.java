/*
 * Hosts one order-list fragment, chosen by the "OrderStatus" intent extra, and sets the title bar
 * to match; the title bar's back button acts as the system back action. The fragment is placed
 * once in onCreate, and pause and resume are reported to Umeng analytics.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueOrderFragmentAdapter;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderAllFragment;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderDoneFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderRefundFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderWaitEmployFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderWaitPayFragemnt;
import cn.dortanor.ybt.view.TitleBarView;

import com.umeng.analytics.MobclickAgent;

public class QuXueOrderMainActivity extends  FragmentActivity {

    QuXueOrderFragmentAdapter adapter;
    TitleBarView titleView;
    QuXueOrderMainActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String status = getIntent().getStringExtra("OrderStatus");

        setContentView(R.layout.activity_quxue_order_main);
        // initView must run before initEvent and orderFragment, since both use the titleView it
        // looks up.
        initView();
        initEvent();

        orderFragment(status);

    }

    private void initView(){
        titleView = (TitleBarView) findViewById(R.id.title_view);

    }
    private void initEvent(){
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Maps each known status string to a title and a fragment; a null or unknown status falls back
     * to the all-orders view, the same as "OrderStatusAll". replace removes any fragment already
     * in the container before adding the new one.
     */
    private void orderFragment(String status) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if("OrderStatusAll".equals(status)){
            titleView.setTitleText("全部订单");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderAllFragment());
        } else if ("OrderStatusPay".equals(status)) {
            titleView.setTitleText("待支付");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderWaitPayFragemnt());
        } else if ("OrderStatusEmploy".equals(status)) {
            titleView.setTitleText("待消费");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderWaitEmployFragemnt());
        } else if ("OrderStatusDone".equals(status)) {
            titleView.setTitleText("待评价");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderDoneFragemnt());
        } else if ("OrderStatusRefund".equals(status)) {
            titleView.setTitleText("退款单");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderRefundFragemnt());
        } else {
            titleView.setTitleText("全部订单");
            fragmentTransaction.replace(R.id.quxue_order_main_layout, new QxOrderAllFragment());
        }

        // No fragment is shown until this commit runs.
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so Umeng can measure time spent on this screen; each
        // call needs its matching counterpart.
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
    }
}
