/*
 * Phone-number registration screen that requests an SMS code and then registers with mobile,
 * password and code. Both requests go through SendRequets, and their results are told apart by
 * CALLID_GETCODE and CALLID_REGISTER in onStartResult, onSuccessResult and onFailResult. Network
 * callbacks do not change views directly: they post messages to mHandler. Message 1 starts a
 * resend countdown, message 2 ticks it, message 3 stores the login data and routes onward, and
 * message 4 shows a text prompt. After a successful registration, the user goes either to the
 * child list or, with type 1, to the teacher phone lookup.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.login.network.YBT_RegisterGetCodeByMobileRequest;
import cn.dortanor.ybt.login.network.YBT_RegisterGetCodeByMobileResponse;
import cn.dortanor.ybt.login.network.YBT_RegisterRequest;
import cn.dortanor.ybt.login.network.YBT_RegisterResponse;
import cn.dortanor.ybt.login.util.LoginUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
	/**控件*/
    private RelativeLayout back_area;
    Button  btn_getcode;
	Button btn_commit;
    EditText account;
    EditText password;
    EditText code;
    CheckBox show_password;
    ImageButton del_mobile;
    private TextView tv_title;

    /**数据*/
    private int CALLID_GETCODE = 1;//获取验证码
    private int CALLID_REGISTER = 2;//注册
    /**
     * Set by doRegister and read later by saveUserInfo, so it must hold the number that was
     * actually registered.
     */
    String mobile;
    private String textafter = "秒后重新获取";
    private String textbefore = "重新获取";
    /**
     * Seconds left before the code button unlocks; message 1 resets it to 60.
     */
    private int delay = 60;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		account = (EditText) findViewById(R.id.account);
		password = (EditText) findViewById(R.id.password);
		code = (EditText) findViewById(R.id.code);
		show_password = (CheckBox) findViewById(R.id.show_password);
		del_mobile = (ImageButton) findViewById(R.id.del_mobile);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_commit.setOnClickListener(oncl);
		btn_getcode.setOnClickListener(oncl);
		del_mobile.setOnClickListener(oncl);
		account.addTextChangedListener(account_tw);
		// The password watcher, despite its name, only shows or hides the show_password toggle.
		password.addTextChangedListener(del_mobile_tw);
		show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Changing the input type moves the cursor, so the old position is saved and
				// restored afterwards.
				int index = password.getSelectionStart();
				if(isChecked){
					password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}else{
					password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				password.setSelection(index);
			}
		});
	}
	
	@Override
	public void initDatas() {
		tv_title.setText("手机号注册");
	}
	
	@Override
	public void setDatas() {
		
	}
	
	/** 事件监听  */
	private View.OnClickListener oncl = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.equals(back_area)){
				finish();
			}else if(v.equals(btn_getcode)){
				doGetCode();
			}else if(v.equals(btn_commit)){
				doRegister();
			}else if(v.equals(del_mobile)){
				account.setText("");
			}
		}   	
    };
	/** 主线程处理	 */
	private Handler mHandler = new Handler(){
	    	@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1://获取验证码
					// Locks the button and starts the countdown loop by posting message 2 at once.
					delay = 60;
					btn_getcode.setClickable(false);
					btn_getcode.setBackgroundResource(R.drawable.btn_bg_gray);
					mHandler.sendEmptyMessage(2);
					break;
				case 2:
					// Trace: the first tick shows 59 and each later tick comes 1000 ms after the
					// previous one. Once 0 is shown, the next tick finds delay 0 and restores the
					// button, about 60 s after the first tick.
					if (delay > 0) {
						delay--;
						btn_getcode.setText("重发（" + delay + "）");
						mHandler.sendEmptyMessageDelayed(2, 1000);
					}else{
						btn_getcode.setClickable(true);
						btn_getcode.setBackgroundResource(R.drawable.login_button_selector);
						btn_getcode.setText(textbefore);
					}
					break;
				case 3://注册成功
					// Arrives as the Serializable that onSuccessResult put into the Bundle under
					// "datas".
					LoginResponse_struct datas = (LoginResponse_struct) msg.getData().getSerializable("datas");
					saveUserInfo(datas);
					// The token is written to two stores under the same "TOKEN" key.
					SharePreTableUtil.insertSharePre(RegisterActivity.this, "TOKEN", datas.data.userToken.token);
					SharePrefUtil.saveString(RegisterActivity.this, "TOKEN", datas.data.userToken.token);
					// If the server returned students, they are shown. Otherwise needSupplyInfo is
					// flagged and the teacher lookup opens with type 1, where skipping leads to
					// RegisterSupplyInfoActivity.
					if (datas.data.stulist!=null&&datas.data.stulist.size()>0) {
						Intent intent = new Intent(RegisterActivity.this, RegisterShowChildInfoActivity.class);
						intent.putExtra("datas", (Serializable)datas.data.stulist);
						RegisterActivity.this.startActivity(intent);
					}else{
						cn.evrovik.framework.util.SharePrefUtil.setShareBooleanData("needSupplyInfo", true);
						Intent intent = new Intent(RegisterActivity.this, JoinClassEnterTeacherPhoneActivity.class);
						intent.putExtra("type", 1);
						RegisterActivity.this.startActivity(intent);
					}
					break;
				case 4://展示提示语
		    		String content = (String) msg.obj ;
		    		alertCommonText(content) ;
		    		break ;
				default:
					break;
				}
			}
	    	
	 };

	/** 密码输入框，有内容时显示明文切换按钮 */
	private TextWatcher del_mobile_tw = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if(str.length()>0){
				show_password.setVisibility(View.VISIBLE);
			}else{
				show_password.setVisibility(View.GONE);
			}
		}
	};
	
	/** 手机号码输入框 */
	private TextWatcher account_tw = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if(str.length()>0){
				del_mobile.setVisibility(View.VISIBLE);
			}else{
				del_mobile.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * 获取验证码
	 */
	private void doGetCode() {
		// Unlike the class lookup screen, the number is not trimmed; only emptiness and a length
		// of 11 are checked.
		String mobile = account.getText().toString();
		if(TextUtils.isEmpty(mobile)){
			alertFailText("请输入11位手机号码");
			return;
		}else if(mobile.length()!=11){
			alertFailText("请输入11位手机号码");
			return;
		}
		// onStartResult shows this same dialog again once the request starts.
		showLoadDialog("验证码获取中");
		YBT_RegisterGetCodeByMobileRequest request = new YBT_RegisterGetCodeByMobileRequest(CALLID_GETCODE, mobile);
		SendRequets(request, "post", false);
	}

	/*** 注册 */
	private void doRegister() {
		// 判断手机号
		mobile = account.getText().toString();
		if(TextUtils.isEmpty(mobile)){
			alertFailText("请输入11位手机号码");
			return;
		}else if (mobile.length() != 11) {
			alertFailText("请输入11位手机号码");
			return;
		}
		
		// 判断是否是密码
		String pwd = password.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
			alertFailText("请输入6-20位英文和数字组合密码");
			return;
		} else if (!CheckPWD(pwd)) {
			alertFailText("请输入6-20位英文和数字组合密码");
			return;
		} else if (pwd.length()<6||pwd.length()>20) {
			alertFailText("请输入6-20位英文和数字组合密码");
			return;
		}
		
		// 判断验证码
		String smscode = code.getText().toString();
		if (TextUtils.isEmpty(smscode)) {
			alertFailText("请输入收到的手机验证码");
			return;
		}
		
		// Clears stored cookies and re-initialises the shared OkHttpFinal client before the
		// register request is built and sent.
		PersistentCookieStore pcs = new PersistentCookieStore(this);
		pcs.removeAll();
		OkHttpFinal.getOkHttpFinal().init();
		YBT_RegisterRequest request = new YBT_RegisterRequest(CALLID_REGISTER, mobile, pwd, smscode);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		if(callid==CALLID_GETCODE){
			showLoadDialog("验证码获取中");
		}else if(callid==CALLID_REGISTER){
			showLoadDialog("注册中");
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Every successful result closes the loading dialog first, whichever request it belongs
		// to.
		DismissLoadDialog();
		if(result.getCallid() == CALLID_GETCODE){
			DismissLoadDialog();
			YBT_RegisterGetCodeByMobileResponse response = (YBT_RegisterGetCodeByMobileResponse) result;
			// resultCode 1 starts the countdown; any other code shows the server's resultMsg
			// through message 4.
			if (response.datas.resultCode == 1) {
				mHandler.sendEmptyMessage(1);
			} else {
		 		Message msg = Message.obtain();
		 		msg.what = 4 ;
		 		msg.obj = response.datas.resultMsg;
		 		mHandler.sendMessage(msg);
			}
		}else if(result.getCallid() == CALLID_REGISTER){
			YBT_RegisterResponse response = (YBT_RegisterResponse) result;
			if(response.datas.resultCode==1){
				Bundle mBundle = new Bundle();
				// The response crosses to the handler inside a Bundle and is read back in case 3.
				mBundle.putSerializable("datas", (Serializable)response.datas);
				
				Message msg = Message.obtain();
				msg.setData(mBundle);
				msg.what = 3;
				mHandler.sendMessage(msg);
			}else{
				Message msg = Message.obtain();
		 		msg.what = 4 ;
		 		msg.obj = response.datas.resultMsg;
		 		mHandler.sendMessage(msg);
			}
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		if(result.getCallid() == CALLID_GETCODE){
			DismissLoadDialog();
			// Uses message 4 to show a fixed failure text for the code request.
			mHandler.obtainMessage(4, "验证码获取失败").sendToTarget();
		}else if(result.getCallid() == CALLID_REGISTER){
			
		}
	}
	
	/**
	 * 判断密码是否只含英文和数字
	 */
	private boolean CheckPWD(String input_str) {
		boolean flage = false;
		try {
			// The "*" would also match an empty string, but empty passwords are already rejected
			// before this is called.
			String check_str = "[0-9a-zA-Z]*";
			Pattern pzm = Pattern.compile(check_str);
			Matcher mat = pzm.matcher(input_str);
			flage = mat.matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flage;
	}
	
	/** 保存基础信息	 */
	private void saveUserInfo(LoginResponse_struct datas) {
		// Passes the mobile field that doRegister set, together with the server response.
		LoginUtils.saveLoginInfo(datas, mobile, RegisterActivity.this);
	}

}
