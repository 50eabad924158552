/*
 * Lets the user set a new password by typing it twice, checking both entries on the device before
 * posting the new one to the server and showing the outcome. The setContentView, bindController
 * and setListener overrides inflate the layout, look up the views and wire the listeners. The
 * commit button runs doCommit, which validates the input and sends a request tagged with call id
 * 2. The network callbacks act only on that call id and pass success and failure through mHandler,
 * which shows a message and closes the screen when the result code is 1. Each password field has a
 * checkbox that appears only while the field holds text and switches whether the text is shown.
 */
package cn.dortanor.ybt.ui.login.activity;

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

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.network.YBT_ModifyPasswordRequest;
import cn.dortanor.ybt.ui.login.network.YBT_ModifyPasswordResponse;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YBTModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Call id that links the request to its callbacks. It is also reused as the Handler message
	 * code.
	 */
	private static final int CALLEDID_MODIFYPWDE = 2;
	private TitleBarView titleView;
	private EditText password;
	private EditText repassword;
	private Button btn_commit;
	private CheckBox show_password;
	private CheckBox reshow_password;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_ybtmodify_password);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		password = (EditText) findViewById(R.id.password);
		repassword = (EditText) findViewById(R.id.repassword);
		show_password = (CheckBox) findViewById(R.id.show_password);
		reshow_password = (CheckBox) findViewById(R.id.reshow_password);
		btn_commit = (Button) findViewById(R.id.btn_commit);
	}

	@Override
	public void initDatas() {

	}

	@Override
	public void setListener() {
		btn_commit.setOnClickListener(this);
		password.addTextChangedListener(del_mobile_tw);
		show_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The cursor position is read before setInputType and put back afterwards,
						// so toggling visibility leaves the caret where the user left it.
						int selection = password.getSelectionStart();
						if (isChecked) {
							password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							password.setInputType(InputType.TYPE_CLASS_TEXT // 文本
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
						password.setSelection(selection);
					}
				});
		repassword.addTextChangedListener(redel_mobile_tw);
		reshow_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int selection = repassword.getSelectionStart();
						if (isChecked) {
							repassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							repassword.setInputType(InputType.TYPE_CLASS_TEXT // 文本
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
						repassword.setSelection(selection);
					}
				});
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onClick(View v) {
		// Only the commit button is routed here; other views passed to this listener are ignored.
		if (v.equals(btn_commit)) {
			doCommit();
		}
	}

	private void doCommit() {
		String pwd = password.getText().toString();
		// A value passes only if it is non-empty, holds nothing but ASCII letters and digits, and
		// is 6 to 20 characters long. For example "abc123" passes, while "abc12" (5 characters)
		// and "abc 123" (contains a space) fail.
		if (TextUtils.isEmpty(pwd) || !CheckPWD(pwd) || pwd.length() < 6
				|| pwd.length() > 20) {
			alertFailText("请输入6-20位英文和数字组合密码");
			return;
		}

		// The confirmation field gets the same format check first, so the mismatch message below
		// is shown only when both entries are well-formed.
		String repwd = repassword.getText().toString();
		if (TextUtils.isEmpty(repwd) || !CheckPWD(repwd) || repwd.length() < 6
				|| repwd.length() > 20) {
			alertFailText("请输入6-20位英文和数字组合密码");
			return;
		}
		if (!pwd.equals(repwd)) {
			alertFailText("两次输入的密码不一致");
			return;
		}
		// Only the first entry is sent; the second exists only for the local equality check.
		YBT_ModifyPasswordRequest request = new YBT_ModifyPasswordRequest(
				CALLEDID_MODIFYPWDE, pwd);
		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase resultBase) {
		super.onSuccessResult(resultBase);
		DismissLoadDialog();
		// Results for other call ids are left to the base class.
		if (resultBase.getCallid() == CALLEDID_MODIFYPWDE) {
			YBT_ModifyPasswordResponse result = (YBT_ModifyPasswordResponse) resultBase;
			Message msg = Message.obtain();
			msg.what = CALLEDID_MODIFYPWDE;
			msg.obj = result.datas;
			// The response data is handed to the Handler. Its case casts msg.obj to the response
			// struct, so the object type and msg.what must stay in step.
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultBase) {
		super.onFailResult(resultBase);
		DismissLoadDialog();
		if (resultBase.getCallid() == CALLEDID_MODIFYPWDE) {
			// Code 5 with a fixed failure text is picked up by the matching case in mHandler.
			mHandler.obtainMessage(5, "修改密码失败").sendToTarget();
		}
	}

	@Override
	public void onStartResult(int callid, Object arg2) {
		super.onStartResult(callid, arg2);
		// The loading dialog opened here is dismissed on success, failure or stop.
		showLoadDialog("加载中...");
	}

	@Override
	public void onStopResult(int callid, Object arg2) {
		super.onStopResult(callid, arg2);
		DismissLoadDialog();
	}

	/**
	 * Message codes 1 and 5 carry a String that is shown as is, while code 2 carries the response
	 * struct from onSuccessResult.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				alertCommonText(result);
				break;
			case CALLEDID_MODIFYPWDE:
				YBT_ModifyPasswordResponse.YBT_ModifyPasswordResponse_struct pwd = (YBT_ModifyPasswordResponse.YBT_ModifyPasswordResponse_struct) msg.obj;
				// A resultCode of 1 means success: the message is shown and the screen closes. Any
				// other code shows the server's resultMsg and keeps the screen open for another
				// try.
				if (pwd.resultCode == 1) {
					alertCommonText("修改成功");
					finish();
				} else {
					alertCommonText(pwd.resultMsg);
				}
				break;
			case 5:// 失败回调
				String errMsg = (String) msg.obj;
				alertCommonText(errMsg);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 密码输入框变化监听
	 */
	private TextWatcher del_mobile_tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The show-password checkbox is hidden while the field is empty and appears once any
			// character is typed.
			if (s.toString().length() > 0) {
				show_password.setVisibility(View.VISIBLE);
			} else {
				show_password.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 二次确认密码输入框变化监听
	 */
	private TextWatcher redel_mobile_tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Does the same as the first watcher, but for the confirmation field and its own
			// checkbox.
			if (s.toString().length() > 0) {
				reshow_password.setVisibility(View.VISIBLE);
			} else {
				reshow_password.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * matches() must cover the whole string, and the `*` lets an empty string pass, which is why
	 * doCommit tests for empty and for length separately. The pattern is compiled again on every
	 * call.
	 */
	private boolean CheckPWD(String pwd) {
		Pattern pt;
		Matcher mc;
		boolean stringflag;
		try {
			pt = Pattern.compile("[0-9a-zA-Z]*");
			mc = pt.matcher(pwd);
			stringflag = mc.matches();
		} catch (Exception e) {
			stringflag = false;
			e.printStackTrace();
		}
		return stringflag;
	}

}
