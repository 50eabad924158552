/*
 * Shows the refund-failed screen and reads nothing from its intent. The title back arrow and the
 * single button both just finish without setting a result, so a caller that started it for a
 * result receives the default RESULT_CANCELED, unlike the refund success screen, which returns
 * RESULT_OK.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.view.View;
import android.widget.Button;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;

/**
 * @Description: 退款结果
 */
public class QxOrderRefundResultErrorActivity extends BaseActivity {

    TitleBarView titleView;

    Button btn;

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_order_refund_result_error);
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
                finish();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setDatas() {

    }

    private void initView() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        btn = (Button) findViewById(R.id.qx_order_refund_error_back_btn);
    }

}
