/*
 * Sign-up screen where the user types the SMS verification code sent to the phone number passed in
 * the launching Intent. A Handler-driven countdown keeps the resend button disabled for 60
 * seconds, starting as soon as the screen is shown. Resend and verify requests go out through
 * SendRequets with different call ids, and onSuccessResult routes each response by that id. A
 * verified code opens RegisterStep2Activity with the code and phone number.
 */
package cn.dortanor.ybt.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.evrovik.framework.net.HttpResultBase;

public class RegisterStep1EnterAuthCodeActivity extends BaseActivity {

	private Button btn_auth, btn_register_step1;
	private EditText register_auth_et;
	private RelativeLayout back_area;
	private TextView noreceiveauth_tv, tv_title;

	/**
	 * Remaining countdown seconds; 60 also serves as the idle value, so the handler sets it back
	 * to 60 when the count runs out.
	 */
	private int delay = 60;
	/**
	 * Call ids tag each request so onSuccessResult can tell a resend response (1) from a verify
	 * response (2).
	 */
	private int getAuthCallid = 1, vrtifyAuthCallid = 2;
	private String authcode;
	private String phonenumContent;
	private Intent intent;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registerstep1_enterauthcode);
	}

	@Override
	public void bindController() {
		btn_auth = (Button) findViewById(R.id.btn_auth);
		btn_register_step1 = (Button) findViewById(R.id.btn_register_step1);
		register_auth_et = (EditText) findViewById(R.id.register_auth_et);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		noreceiveauth_tv = (TextView) findViewById(R.id.noreceiveauth_tv);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		noreceiveauth_tv = (TextView) findViewById(R.id.noreceiveauth_tv);
	}

	@Override
	public void setListener() {
		btn_register_step1.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
		noreceiveauth_tv.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		phonenumContent = intent.getStringExtra("phonenumContent");
	}

	@Override
	public void setDatas() {
		// On first display delay is 60, so the countdown starts at once and the resend button
		// stays disabled for the first minute.
		if (delay == 60) {
			tv_title.setText("输入验证码");
			mHandler.sendEmptyMessage(1);
		}
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_auth)) {
				mHandler.sendEmptyMessageDelayed(1, 1000L);// 一秒后开始倒计时
				btn_auth.setOnClickListener(null);// 防止多次点击时，显示时间错误
				XXT_GetAuthCodeRequest request=new XXT_GetAuthCodeRequest(RegisterStep1EnterAuthCodeActivity.this, getAuthCallid, phonenumContent);
				SendRequets(request, "post", false);
			} else if (v.equals(btn_register_step1)) {
				authcode = register_auth_et.getText().toString().trim();
				// Only the length is checked: any trimmed input of four or more characters is sent
				// for verification.
				if (authcode.length() < 4) {
					alertCommonText("请输入收到的正确格式的验证码");
				} else {
					XXT_VerifyAuthCodeRequest request=new XXT_VerifyAuthCodeRequest(RegisterStep1EnterAuthCodeActivity.this, vrtifyAuthCallid, phonenumContent, authcode);
					SendRequets(request, "post", false);
				}
			} else if (v.equals(back_area)) {
				finish();
			} else if (v.equals(noreceiveauth_tv)) {
				Jump(RegisterStep1NotReceivedAuthCodeActivity.class);
			}
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Each tick shows the remaining seconds, decrements and reposts itself one second
				// later; starting from 60 the button reads 60 down to 1, and the next message
				// finds delay at 0 and restores the enabled state.
				if (delay > 0) {
					btn_auth.setText(delay + "秒后重新获取");
					btn_auth.setBackgroundResource(R.drawable.getauth_unav);
					delay--;
					btn_auth.setOnClickListener(null);
					mHandler.sendEmptyMessageDelayed(1, 1000L);
				} else {
					delay = 60;
					btn_auth.setText("获取验证码");
					btn_auth.setBackgroundResource(R.drawable.getauth_av);
					btn_auth.setOnClickListener(oncl);
				}
				break;
			}
		};
	};

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (getAuthCallid == result.getCallid()) {
			XXT_GetAuthCodeResponse response= (XXT_GetAuthCodeResponse) result;
			// Both branches show the server's resultMsg, so a successful and a failed resend look
			// the same to the user.
			if("success".equals(response.datas._rc)){
				alertCommonText(response.datas.resultMsg);
			}else{
				alertCommonText(response.datas.resultMsg);
			}
		} else if (vrtifyAuthCallid == result.getCallid()) {
			XXT_VerifyAuthCodeResponse reponse= (XXT_VerifyAuthCodeResponse) result;
			if("success".equals(reponse.datas._rc)){
				// Only a verify response whose _rc equals "success" moves on; this activity is not
				// finished, so back returns to it.
				Intent intento = new Intent(this, RegisterStep2Activity.class);
				intento.putExtra("authcode", authcode);
				intento.putExtra("phonenumContent", phonenumContent);
				startActivity(intento);
			}
			else{
				alertCommonText(reponse.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

}
