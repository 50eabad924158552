/*
 * First step of parent registration: the user enters a phone number and requests an authorization
 * code. Clicks on the protocol, login, password-recovery and back views all go through one shared
 * listener that compares the clicked view. For the next-step button, the trimmed number must be at
 * least 11 characters, and then an XXT_GetAuthCodeRequest is posted with callid 1. On success, an
 * _rc of "success" opens the code-entry screen with the number as the phonenumContent extra; any
 * other _rc only shows resultMsg.
 */
package cn.dortanor.ybt.register;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.GetPasswordActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.evrovik.framework.net.HttpResultBase;

public class RegisterStep1Activity extends BaseActivity {
	private TextView tv_title;
	private TextView xieyi_right;
	private TextView login_right;
	private TextView findpassowrd_right;
	private RelativeLayout back_area;
	private Button btn_register_step1;
	private EditText register_phonenum;
	String phonenumContent;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registerstep1);
	}

	@Override
	public void bindController() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		xieyi_right = (TextView) findViewById(R.id.xieyi_right);
		login_right = (TextView) findViewById(R.id.login_right);
		findpassowrd_right = (TextView) findViewById(R.id.findpassowrd_right);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		register_phonenum = (EditText) findViewById(R.id.register_phonenum);
		btn_register_step1 = (Button) findViewById(R.id.btn_register_step1);
	}

	@Override
	public void setListener() {
		// All five views share oncl, which its field initializer has already set before this runs.
		// It tells the views apart by comparing v with the stored fields.
		xieyi_right.setOnClickListener(oncl);
		login_right.setOnClickListener(oncl);
		findpassowrd_right.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
		btn_register_step1.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("家长注册");
	}

	@Override
	public void setDatas() {

	}

	/**
	 * 监听按钮的点击事件
	 */
	private OnClickListener oncl = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// 协议
			if (v.equals(xieyi_right)) {
				Jump(XieYiActivity.class);
			}
			// 返回登录页面
			else if (v.equals(login_right)) {
				RegisterStep1Activity.this.finish();
			}
			// 找回密码页面
			else if (v.equals(findpassowrd_right)) {
				Jump(GetPasswordActivity.class);
				// This screen finishes right after Jump, so it is removed from the back stack.
				RegisterStep1Activity.this.finish();

			}
			// 返回
			else if (v.equals(back_area)) {
				RegisterStep1Activity.this.finish();
			}
			// 下一步
			else if (v.equals(btn_register_step1)) {
				phonenumContent = register_phonenum.getText().toString().trim();
				// Only length is checked. For example, an 11-character input such as "13800000000"
				// passes, while a 7-character one such as "1380000" shows the error.
				if (phonenumContent.length() < 11) {
					alertCommonText("请输入正确格式的手机号码");
					return;
				} else {
					XXT_GetAuthCodeRequest request = new XXT_GetAuthCodeRequest(
							RegisterStep1Activity.this, callid, phonenumContent);
					// The reply arrives in onSuccessResult. phonenumContent is kept in a field so
					// it is still available there to pass on.
					SendRequets(request, "post", false);

				}
			}
		}
	};
	int callid = 1;

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		Log.i("chopin", result.content);
		// The cast relies on this screen sending only the auth-code request, so every success
		// result here is that response type.
		XXT_GetAuthCodeResponse response = (XXT_GetAuthCodeResponse) result;
		// Success is decided by _rc being "success", not by resultCode. resultMsg is shown in both
		// branches.
		if ("success".equals(response.datas._rc)) {
			alertCommonText(response.datas.resultMsg);
			Intent intento = new Intent(RegisterStep1Activity.this,
					RegisterStep1EnterAuthCodeActivity.class);
			intento.putExtra("phonenumContent", phonenumContent);
			startActivity(intento);
		} else {
			alertCommonText(response.datas.resultMsg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);

	}

}
