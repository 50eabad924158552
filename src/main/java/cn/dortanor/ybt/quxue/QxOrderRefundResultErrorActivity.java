/*
 * Shows a refund failure screen whose two buttons both just finish. Neither calls setResult, so a
 * caller started for a result receives the default RESULT_CANCELED.
 */
package cn.dortanor.ybt.quxue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class QxOrderRefundResultErrorActivity extends BaseActivity
{
	TextView backbtn;
	Button btn;
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_order_refund_result_error);
	}

	@Override
	public void bindController()
	{
		initView();
	}

	@Override
	public void setListener()
	{
		backbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	public void initDatas()
	{
	}

	@Override
	public void setDatas()
	{
	}
	
	/**
	 * Binds the two views that setListener uses, so it has to run before setListener attaches the
	 * click handlers.
	 */
	private void initView()
	{
		backbtn = (TextView) findViewById(R.id.qx_order_refund_result_error_backbtn);
		btn = (Button) findViewById(R.id.qx_order_refund_error_back_btn);
	}
	
}
