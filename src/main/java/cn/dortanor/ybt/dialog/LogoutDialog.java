/*
 * An activity styled as a dialog that tells the user their login has expired and offers only an
 * "ok" button. When the activity is destroyed, it blanks the saved login name, password and web id
 * and clears the cached login user and phone book. It then calls YBTAppliction.restart with
 * isJump, which is true only if the user pressed ok or back.
 */
package cn.dortanor.ybt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.evrovik.framework.util.SharePrefUtil;

public class LogoutDialog extends Activity implements View.OnClickListener{
	private TextView title, content;
	private Button doneBtn, cancelBtn;
	LinearLayout titleLayout;
	/**
	 * Set by the done button and by the back key, then read in onDestroy and passed to restart; it
	 * stays false if the activity is destroyed any other way.
	 */
	boolean isJump = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_normal_dialog);	
		title = (TextView) findViewById(R.id.normal_dialog_title);
		content = (TextView) findViewById(R.id.normal_dialog_content);
		doneBtn = (Button) findViewById(R.id.normal_dialog_done);
		cancelBtn = (Button) findViewById(R.id.normal_dialog_cancel);
		titleLayout = (LinearLayout) findViewById(R.id.normal_dialog_title_layout);
		
		title.setText("下线通知");
		content.setText("抱歉，您的登录已失效，请重新登录!");
		doneBtn.setText("ok");
		// The cancel button is hidden, so the cancel case in onClick runs only if something shows
		// the button again.
		cancelBtn.setVisibility(View.GONE);
		
		doneBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.normal_dialog_cancel:
			this.finish();
			break;
		case R.id.normal_dialog_done:
			isJump = true;
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The credentials are overwritten with empty strings rather than removed, and this happens
		// in onDestroy, so it covers every path that destroys the activity, not only the button.
		SharePrefUtil.saveString(YBTAppliction.getInstance(), "login_name", "");
		SharePrefUtil.saveString(YBTAppliction.getInstance(), "login_pwd", "");
		SharePrefUtil.saveString(YBTAppliction.getInstance(), "login_webid", "");
		
		UserMethod.clearLoginUser(YBTAppliction.getInstance());
		UserMethod.clearPhoneBookList();
		// super.onDestroy is called last, so the clearing and the restart request both happen
		// first.
		YBTAppliction.restart(YBTAppliction.getInstance(), isJump);
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// This is set before super.onBackPressed finishes the activity, so back ends up in
		// onDestroy with the same value as pressing ok.
		isJump = true;
		super.onBackPressed();
	};
}
