/*
 * Screen that re-runs the identity login as soon as it loads and shows progress while the login
 * runs. The SwitchIdentity thread reports through a listener, which posts messages to uihandle to
 * show or close the loading dialog, show the error and finish; success jumps to the home screen.
 * switchIdentity asks for confirmation first, and leaving that dialog closes the screen.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.R;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.auth.SwitchIdentity;
import cn.dortanor.ybt.ui.phonebook.utils.SwitchListener;

/**
 * 切换状态
 *
 */
public class ChangeStatusActivity extends BaseActivity implements ResultInterface {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_changestatus);
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		switchIdentityNoDialog();
	}

	@Override
	public void setDatas() {
		
	}
	
	/*
	 * 自动切换状态
	 */
	public void switchIdentityNoDialog(){
		// what 0 shows the loading dialog with the text in obj.
		Message msg = uihandle.obtainMessage(0);
		msg.obj = "切换中...";
		uihandle.sendMessage(msg);
		SwitchIdentity si = new SwitchIdentity(this, new SwitchListener() {

			@Override
			public void onSwitchChange(String webId, boolean status,
					String error) {
				// The listener can be called from the SwitchIdentity thread, so dialog work goes
				// through uihandle rather than being done here.
				Message msg = uihandle.obtainMessage(1);
				uihandle.sendMessage(msg);
				if (!status) {
					Message msg2 = uihandle.obtainMessage(2);
					msg2.obj = error;
					uihandle.sendMessage(msg2);
					Message msgfinish = uihandle.obtainMessage(4);
					// Finishing is delayed 2000 ms so the error alert stays visible before the
					// screen closes.
					uihandle.sendMessageDelayed(msgfinish, 2000);
				} else {
					Jump(HomeActivity.class);
				}
			}
		});
		si.start();
		
	}
	
	/**
	 * Same flow as switchIdentityNoDialog, but it starts only after the user confirms; the cancel
	 * button or a cancel dismissal closes the screen.
	 */
	public void switchIdentity() {
		new AlertDialog.Builder(ChangeStatusActivity.this).setTitle("切换身份")
				.setIcon(android.R.drawable.ic_dialog_info).setMessage("确定切换身份?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Message msg = uihandle.obtainMessage(0);
						msg.obj = "切换中...";
						uihandle.sendMessage(msg);
						SwitchIdentity si = new SwitchIdentity(ChangeStatusActivity.this,
								new SwitchListener() {

									@Override
									public void onSwitchChange(String webId,
											boolean status, String error) {
										Message msg = uihandle.obtainMessage(1);
										uihandle.sendMessage(msg);
										if (!status) {
											Message msg2 = uihandle.obtainMessage(2);
											msg2.obj = error;
											uihandle.sendMessage(msg2);
											Message msgfinish = uihandle.obtainMessage(4);
											uihandle.sendMessageDelayed(msgfinish, 2000);
										} else {
											Jump(HomeActivity.class);
										}
									}
								});
						si.start();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				}).show();
	}
	@Override
	protected void onDestroy() {
		// Closes any loading dialog still open before teardown.
		DismissLoadDialog();
		super.onDestroy();
	}
	
	/**
	 * Built during construction with the no-argument Handler constructor, so it handles messages
	 * on the thread that created the activity. Codes: 0 shows loading with the obj text, 1 closes
	 * loading, 2 alerts the obj text, 3 opens the confirmation dialog, 4 finishes.
	 */
	public Handler uihandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoadDialog(msg.obj.toString());
				break;
			case 1:
				DismissLoadDialog();
				break;
			case 2:
				alertCommonText(msg.obj.toString());
				break;
			case 3:
				switchIdentity();
				break;
			case 4:
				finish();
				break;
			default:
				break;

			}
			super.handleMessage(msg);
		}
	};
}
