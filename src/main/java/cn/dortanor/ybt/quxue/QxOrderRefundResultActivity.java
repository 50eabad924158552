/*
 * Shows the refund outcome using the string passed in the "date" extra. Both the back button and
 * the back-to-order button set RESULT_OK and finish, so a caller started for a result gets the
 * same answer from either.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class QxOrderRefundResultActivity extends BaseActivity
{
	TextView backbtn;
	Button backorderbtn;
	TextView timetv;
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_order_refund_result);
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
				setResult(RESULT_OK);
				finish();
			}
		});
		backorderbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void initDatas()
	{
		Intent intent = getIntent();
		// The date is shown exactly as passed, with no parsing or formatting.
		String dateStr = intent.getStringExtra("date");
		timetv.setText(dateStr);
	}

	@Override
	public void setDatas()
	{
	}
	
	private void initView()
	{
		backbtn = (TextView) findViewById(R.id.qx_order_refund_result_backbtn);
		backorderbtn = (Button) findViewById(R.id.qx_order_refund_back_order_btn);
		timetv = (TextView) findViewById(R.id.qx_order_refund_time_tv);
	}

}
