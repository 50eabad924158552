/*
 * Confirms a finished payment by showing the paid price and offers two follow-ups: the e-code
 * list, or the program detail for the same activityId. Each follow-up starts the next screen, sets
 * RESULT_OK and finishes; the back button only finishes and leaves the result unset.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class QxOrderPayDoneActivity extends BaseActivity implements View.OnClickListener
{
	final QxOrderPayDoneActivity activity = this;
	boolean resultFlag = false;
	
	TextView backbtn;
	TextView pricetv;
	Button ecodebtn;
	Button buybtn;
	
	String activityId;
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_qx_order_pay_done);
	}

	@Override
	public void bindController()
	{
		initView();
	}

	@Override
	public void setListener()
	{
		backbtn.setOnClickListener(this);
		ecodebtn.setOnClickListener(this);
		buybtn.setOnClickListener(this);
	}

	@Override
	public void initDatas()
	{
		Intent intent = getIntent();
		// price and activityId come from the pay screen's goToDone; a missing price leaves the
		// price view empty.
		String price = intent.getStringExtra("price");
		activityId = intent.getStringExtra("activityId");
		resultFlag = intent.getBooleanExtra("resultFlag", false);
		pricetv.setText(price);
	}

	@Override
	public void setDatas()
	{
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.qx_order_done_backbtn:
				finish();
				break;
			// RESULT_OK is set before finish so that a caller started for a result can tell a
			// follow-up was chosen.
			case R.id.qx_order_done_ecode_btn:
				Intent intent = new Intent(activity, QxMyEcodeListActivity.class);
				startActivity(intent);
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.qx_order_done_buy_btn:
				Intent intent2 = new Intent(activity, QuXueProgramDetailActivity.class);
				intent2.putExtra("activityId", activityId);
				startActivity(intent2);
				setResult(RESULT_OK);
				finish();
				break;
		}
	}
	
	private void initView()
	{
		backbtn = (TextView) findViewById(R.id.qx_order_done_backbtn);
		pricetv = (TextView) findViewById(R.id.qx_order_done_price_tv);
		ecodebtn = (Button) findViewById(R.id.qx_order_done_ecode_btn);
		buybtn = (Button) findViewById(R.id.qx_order_done_buy_btn);
	}
}
