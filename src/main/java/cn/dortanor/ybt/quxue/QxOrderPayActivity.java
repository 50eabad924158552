/*
 * Lets the user pay an existing order through Alipay or WeChat Pay and then shows the outcome.
 * Order data arrives in intent extras. Tapping the done button sends a confirm-buy request, and
 * its response carries the SDK parameters for the chosen channel. The Alipay result comes back
 * through payResult and the WeChat result through a broadcast; either one reports the status via
 * doOrderPayConfirm and, on success, opens the done screen. Every network response is routed by
 * its call id, so the ids must stay distinct.
 */
package cn.dortanor.ybt.quxue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.Pay.alipay.AliapyUtil;
import cn.dortanor.ybt.Pay.alipay.AlipayConfig;
import cn.dortanor.ybt.Pay.alipay.PayResult;
import cn.dortanor.ybt.Pay.wechatpay.WxPayUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.quxue.network.QZ_OrderPayConfirmRequest;
import cn.dortanor.ybt.quxue.network.QZ_OrderPayConfirmResult;
import cn.dortanor.ybt.quxue.network.QZ_PayConfigRequest;
import cn.dortanor.ybt.quxue.network.QZ_PayConfigResult;
import cn.dortanor.ybt.quxue.network.YBT_QxConfirmBuyRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxConfirmBuyResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.Calendar;

public class QxOrderPayActivity extends BaseActivity implements View.OnClickListener, AliapyUtil.IAlipay
{
	final QxOrderPayActivity activity = this;
	public static final int PAY_ALI = 1;
	public static final int PAY_WECHAT = 2;
	/**
	 * Call id of the pay-config request. Its response stores the Alipay config and retries the buy
	 * request, so it must differ from PAY_CONFIRM (0) and ORDER_CONFIRM_BUY_REQUEST (1).
	 */
	private static final int PAY_CONFIG = 5;
	
	/**
	 * Comes from the caller and is forwarded to the done screen. When it is true, leaving this
	 * screen only finishes instead of opening the order detail page.
	 */
	boolean resultFlag = false;
	
	TextView backbtn;
	TextView pricetv;
	Button donebtn;
	TextView noticeTime;
	TextView noticeTv;
	RadioButton alipaycheckbox;
	RadioButton wechatcheckbox;
	
	QxActivityDetail activityBean;
	QxSkus qxSkus;
	
	String activityId;
	String orderId;
	String orderSN;
	String sumPrice;
	String paySubject;
	String payBody;
	String notifyUrl;
	String orderDate;
	String isTop;
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_qx_order_pay);
		regReceiver();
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
		donebtn.setOnClickListener(this);
	}

	@Override
	public void initDatas()
	{
		// Reads the order from intent extras. It writes to noticeTime and noticeTv, so initView
		// must already have bound them through bindController.
		Intent intent = getIntent();
		resultFlag = intent.getBooleanExtra("resultFlag", false);
		activityId = intent.getStringExtra("activityId");
		orderId = intent.getStringExtra("orderId");
		orderSN = intent.getStringExtra("orderSN");
		sumPrice = intent.getStringExtra("sumPrice");
		paySubject = intent.getStringExtra("paySubject");
		payBody = intent.getStringExtra("payBody");
		notifyUrl = intent.getStringExtra("notifyUrl");
		orderDate = intent.getStringExtra("orderDate");
		isTop = intent.getStringExtra("isTop");
		
		// Only isTop "2" gets the five-minute deadline with a live countdown. Any other value,
		// including a missing extra, hides the timer and shows the thirty-minute notice.
		if ("2".equals(isTop))
		{
			long orderD = TimeUtil.dateStringToLong(orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
			long nowD = System.currentTimeMillis();
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(orderD);
			calendar.add(Calendar.MINUTE, 5);
			
			// The deadline is the order time plus five minutes; for example, an order placed 3
			// minutes 10 seconds ago gives an interval of 110000 ms.
			long interval = calendar.getTime().getTime() - nowD;
			
			// At one second or less there is nothing to count down, so the zero text is shown
			// directly and no timer starts.
			if (interval > 1000)
			{
				new MyCountDownTimer(interval, 1000).start();
			}
			else
			{
				noticeTime.setText("支付剩余时间: " + "0分" + "0秒");
			}
			noticeTime.setVisibility(View.VISIBLE);
			noticeTv.setText("请在5分钟内完成支付，超时订单将自动取消哦");
		}
		else
		{
			noticeTime.setVisibility(View.GONE);
			noticeTv.setText("请在30分钟内完成支付，超时订单将自动取消哦");
		}
	}
	
	/**
	 * Ticks once a second until the deadline and rewrites noticeTime on each tick; onFinish leaves
	 * the text at zero.
	 */
	private class MyCountDownTimer extends CountDownTimer
	{
		public MyCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			computeDate(millisUntilFinished);
		}

		@Override
		public void onFinish()
		{
			noticeTime.setText("支付剩余时间: " + "0分" + "0秒");
		}
	}
	
	/**
	 * Splits the remaining milliseconds into whole minutes and seconds and drops the sub-second
	 * part; for example, 125900 ms gives temp 125, minutes 2 and seconds 5, shown as 02分05秒.
	 */
	private void computeDate(long date)
	{
		long temp = date / 1000;// 秒

		long minutes = 0;
		long seconds = 0;

		minutes = temp / 60;// 分
		seconds = temp - minutes * 60;// 秒
		noticeTime.setText("支付剩余时间: " + StringFormat(minutes) + "分" + StringFormat(seconds)+"秒");
	}

	/**
	 * Pads to at least two digits, so 5 becomes 05 while 125 stays 125.
	 */
	private static String StringFormat(long num)
	{
		return String.format("%02d", num);
	}
	
	private void doPayConfig()
	{
		QZ_PayConfigRequest request = new QZ_PayConfigRequest(PAY_CONFIG);
		SendRequets(request, "post", false);
	}

	@Override
	public void setDatas()
	{
		pricetv.setText(sumPrice);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.qx_order_pay_backbtn:
				showBackDialog();
				break;
			case R.id.qx_order_pay_done_btn:
				
				// The checked radio button fixes the payType sent to the server. Alipay is tested
				// first; with neither checked the user is only prompted.
				if(alipaycheckbox.isChecked())
				{
					doOrderBuyRequest(orderSN, PAY_ALI);
				}
				else if(wechatcheckbox.isChecked())
				{
					doOrderBuyRequest(orderSN, PAY_WECHAT);
				}
				else
				{
					alertCommonText("请选择支付方式");
				}
				
				break;
		}
	}
	
	private void initView()
	{
		backbtn = (TextView) findViewById(R.id.qx_order_pay_backbtn);
		pricetv = (TextView) findViewById(R.id.qx_order_pay_price_tv);
		donebtn = (Button) findViewById(R.id.qx_order_pay_done_btn);
		noticeTime = (TextView) findViewById(R.id.qx_order_pay_notice_time);
		noticeTv = (TextView) findViewById(R.id.qx_order_pay_notice_tv);
		alipaycheckbox = (RadioButton) findViewById(R.id.qx_order_pay_alipay_checkbox1);
		wechatcheckbox = (RadioButton) findViewById(R.id.qx_order_pay_wepay_checkbox1);
	}

	public static final int PAY_CONFIRM = 0;
	
	public void doOrderPayConfirm(String payStatus, String successFlag, int payType)
	{
		QZ_OrderPayConfirmRequest request = new QZ_OrderPayConfirmRequest(PAY_CONFIRM, orderSN, payStatus, successFlag, payType);
		SendRequets(request, "post", false);
	}
	
	public static final int ORDER_CONFIRM_BUY_REQUEST = 1;
	private void doOrderBuyRequest(String orderSN, int payType)
	{
		YBT_QxConfirmBuyRequest request = new YBT_QxConfirmBuyRequest(ORDER_CONFIRM_BUY_REQUEST, orderSN, payType);
		SendRequets(request, "post", false);
	}
	
	/**
	 * Dispatches on the call id set when each request was built. The casts rely on each id
	 * belonging to exactly one request type.
	 */
	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		if (result.getCallid() == PAY_CONFIRM)
		{
			QZ_OrderPayConfirmResult re = (QZ_OrderPayConfirmResult) result;
			initVaule(re.datas);
		}
		else if (result.getCallid() == ORDER_CONFIRM_BUY_REQUEST)
		{
			YBT_QxConfirmBuyResult re = (YBT_QxConfirmBuyResult) result;
			// Payment proceeds only when _rc is "success" and resultCode is 1; otherwise the
			// server's resultMsg is shown.
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode)
			{
				// The channel comes from the response's payType, not the radio button. Its
				// parameter object must be present, or the parameter-error text appears.
				if (re.datas.payType == PAY_WECHAT && re.datas.wxPay != null)
				{
					WxPayUtil.WXPay(activity, re.datas.wxPay);
				}
				else if (re.datas.payType == PAY_ALI && re.datas.aliPay != null)
				{
					AlipayConfig config = re.datas.aliPay;
					// Passing this as the callback routes the Alipay outcome to payResult.
					// Subject, body, order number and price come from the intent extras; the other
					// arguments come from the server config.
					AliapyUtil aliapyUtil = new AliapyUtil(activity, this);
					aliapyUtil.pay(config.getPartner(), config.getSeller_id(), config.getSign(), config.getNotify_url(),
							paySubject, payBody, orderSN, sumPrice, config.getIt_b_pay());
				}
				else
				{
					alertCommonText("支付参数异常, 请稍后尝试!");
				}
			}
			else
			{
				alertCommonText(re.datas.resultMsg);
			}
		}
		else if (result.getCallid() == PAY_CONFIG)
		{
			QZ_PayConfigResult re = (QZ_PayConfigResult) result;
			
			// Saves the fetch time with the Alipay config in shared preferences, then continues
			// the purchase only if Alipay is still selected.
			SharePrefUtil.savePayConfigTime(this, System.currentTimeMillis());
			SharePrefUtil.saveAlipayConfig(this, re.datas.alipay);
			
			if (alipaycheckbox.isChecked())
			{
				doOrderBuyRequest(orderSN, PAY_ALI);
			}
			else
			{
				alertCommonText("请选择支付方式");
			}
		}
	}

	/**
	 * Only a failed buy request shows an alert; a failed pay-confirm is silent.
	 */
	@Override
	public void onFailResult(HttpResultBase result)
	{
		if (result.getCallid() == PAY_CONFIRM)
		{
			
		}
		else if (result.getCallid() == ORDER_CONFIRM_BUY_REQUEST)
		{
			alertCommonText("加载失败");
		}
	}
	
	@Override
	public void onStartResult(int callid, Object tag)
	{
		if (callid == PAY_CONFIRM)
		{
			
		}
		else if (callid == ORDER_CONFIRM_BUY_REQUEST)
		{
			showLoadDialog("支付中...");
		}
	}

	/**
	 * Dismisses the loading dialog for every call id, although only the buy request shows one in
	 * onStartResult.
	 */
	@Override
	public void onStopResult(int callid, Object tag)
	{
		DismissLoadDialog();
	}

	private void initVaule(QZ_OrderPayConfirmResult.QZ_OrderPayConfirmDatas datas)
	{
		
	}

	/**
	 * Unless resultFlag is set, opens the order detail page for this order before finishing,
	 * whether the user left by the back key or through the leave dialog.
	 */
	@Override
	public void onBackPressed()
	{
		if(!resultFlag)
		{
			Intent intent = new Intent(this, QxOrderDetailActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("orderSN", orderSN);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void checkDeviceResult(boolean isCheckResult)
	{
		
	}

	/**
	 * A status of "9000" is reported with flag true and moves on to the done screen. Any other
	 * status shows a dialog and is reported with flag false.
	 */
	@Override
	public void payResult(String result)
	{
		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus();
		if (TextUtils.equals(resultStatus, "9000"))
		{
			doOrderPayConfirm(resultStatus, "true", PAY_ALI);
			alertCommonText("支付成功");
			goToDone();
		}
		else
		{
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000”代表支付结果还在等待确认
			createNormalDialog(payResultCodeToString(resultStatus));
			doOrderPayConfirm(resultStatus, "false", PAY_ALI);
		}
	}
	
	/**
	 * Hands resultFlag, activityId and price to the done screen, then finishes this screen so back
	 * does not return to the paid order.
	 */
	private void goToDone()
	{
		Intent intent = new Intent(activity, QxOrderPayDoneActivity.class);
		intent.putExtra("resultFlag", resultFlag);
		intent.putExtra("activityId", activityId);
		intent.putExtra("price", sumPrice);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Consumes the back key and routes it to onBackPressed; returning true stops the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * One-button message dialog: the cancel button is hidden and the confirm area only dismisses
	 * it.
	 */
	private void createNormalDialog(String text)
	{
		final NewNormalDialog normalDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window win = normalDialog.getWindow();
		win.setGravity(Gravity.CENTER_HORIZONTAL);
		WindowManager mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		normalDialog.setCanceledOnTouchOutside(true);
		normalDialog.show();
		normalDialog.setTitleLayoutGoneOrText();
		normalDialog.setCancelBtnVisible(View.GONE);
		normalDialog.setContentText(text);

		normalDialog.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					case R.id.widget_normal_dialog_new_confirm_layout:
						normalDialog.dismiss();
						break;
				}
			}
		});
	}
	
	/**
	 * Asks before leaving an unpaid order. Confirm dismisses the dialog and runs onBackPressed;
	 * cancel only dismisses it.
	 */
	private void showBackDialog()
	{
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("订单还未支付, 确定要离开吗?");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("再想想");

		dialog.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					case R.id.widget_normal_dialog_new_confirm_layout:
						dialog.dismiss();
						onBackPressed();
						break;
					case R.id.widget_normal_dialog_new_cancel_layout:
						dialog.dismiss();
						break;
				}
			}
		});
	}
	
	
	/**
	 * Only "8000" maps to the pending text that warns against paying again. Every other value,
	 * including null, maps to the failure text.
	 */
	private String payResultCodeToString(String status)
	{
		String str = "";
		if (TextUtils.equals(status, "8000"))
		{
			str = "支付结果确认中, 请勿重复支付";
		} 
		else
		{
			str = "订单支付失败";
		}
		return str;
	}
	
	
	/**
	 * Registered during setContentView and removed in onDestroy, so WeChat results are received
	 * only while this screen exists.
	 */
	private void regReceiver()
    {
    	IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("qz_wechat_pay_callback");
		this.registerReceiver(receiver, mFilter);
    }
    
    private void unRegRecviver()
    {
    	if(receiver != null)
    	{
    		this.unregisterReceiver(receiver);
    	}
    }
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		unRegRecviver();
	}
	
	/**
	 * Type "0" confirms success and opens the done screen. Any other type shows a dialog and
	 * reports failure with the type as status.
	 */
	BroadcastReceiver receiver =new BroadcastReceiver() {
    	
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals("qz_wechat_pay_callback"))
			{
				String type = intent.getStringExtra("type");
				String msg = intent.getStringExtra("msg");

				if("0".equals(type))
				{
					doOrderPayConfirm(type, "true", PAY_WECHAT);
					alertCommonText("支付成功");
					goToDone();
				}
				else if ("-2".equals(type))
				{
					// The msg extra is what goes through payResultCodeToString, so the pending
					// text appears only when msg equals "8000".
					createNormalDialog(payResultCodeToString(msg));
					doOrderPayConfirm(type, "false", PAY_WECHAT);
				}
				else
				{
					createNormalDialog(payResultCodeToString(msg));
					doOrderPayConfirm(type, "false", PAY_WECHAT);
				}
			}
		}
	};
}
