/*
 * Shows the outcome of a refund request, displaying the time string passed as the "date" extra.
 * Both the title back arrow and the back-to-order button set RESULT_OK before finishing, so a
 * caller that started this screen for a result sees the same outcome from either exit. The system
 * back key is not overridden and leaves the default canceled result.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;

/**
 * @Description: 退款结果
 */
public class QxOrderRefundResultActivity extends BaseActivity {

    TitleBarView titleView;

    Button backorderbtn;

    TextView timetv;

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_order_refund_result);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        backorderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        String date = intent.getStringExtra("date");

        // A missing extra yields null, which the TextView shows as empty text.
        timetv.setText(date);
    }

    @Override
    public void setDatas() {

    }

    private void initView() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        backorderbtn = (Button) findViewById(R.id.qx_order_refund_back_order_btn);
        timetv = (TextView) findViewById(R.id.qx_order_refund_time_tv);
    }

}
