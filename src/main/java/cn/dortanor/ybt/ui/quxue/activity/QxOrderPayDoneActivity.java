/*
 * Shows the success screen after a quxue payment, displaying the price passed in the intent. Its
 * two buttons open either the e-code list or the program detail page for the received activity id,
 * and each then sets RESULT_OK and finishes. The title's back arrow only finishes and sets no
 * result. Because the payment screen finishes itself when it starts this one, leaving here does
 * not return to payment.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;

public class QxOrderPayDoneActivity extends BaseActivity implements View.OnClickListener {

    QxOrderPayDoneActivity activity = this;

    TitleBarView titleView;

    TextView pricetv;

    Button ecodebtn;
    Button buybtn;

    boolean resultFlag = false;

    String activityId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_order_pay_done);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        ecodebtn.setOnClickListener(this);
        buybtn.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        String price = intent.getStringExtra("price");
        activityId = intent.getStringExtra("activityId");
        resultFlag = intent.getBooleanExtra("resultFlag", false);
        pricetv.setText(price);
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A caller that started this screen for a result sees RESULT_OK after either button,
            // but the default canceled result after the back arrow.
            case R.id.qx_order_done_ecode_btn:
                startActivity(new Intent(activity, QxMyEcodeListActivity.class));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.qx_order_done_buy_btn:
                // Reopens the program detail for the same activity id the payment screen passed
                // along.
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", activityId);
                startActivity(intent);

                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        pricetv = (TextView) findViewById(R.id.qx_order_done_price_tv);
        ecodebtn = (Button) findViewById(R.id.qx_order_done_ecode_btn);
        buybtn = (Button) findViewById(R.id.qx_order_done_buy_btn);
    }

}
