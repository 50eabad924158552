/*
 * Runs the settings screen. Each row opens a sub-screen, asks to confirm logout, or asks the
 * server for the latest version. Network calls go out through SendRequets with a call id, and the
 * start, success, fail and stop callbacks route on that id. GETVERSION leads to onUpdate, which
 * can open VersionUpdateActivity. logoutCallid leads to onLogoutDone on both success and failure.
 * The new-version badge and the one-time guide screen are set in setDatas from values in shared
 * preferences.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.login.activity.YBTModifyPasswordActivity;
import cn.dortanor.ybt.ui.login.network.YBT_UploadClientIdRequest;
import cn.dortanor.ybt.ui.setting.network.GetVersionRequest;
import cn.dortanor.ybt.ui.setting.network.GetVersionResult;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout newmessagenotice, secret, modifypassword,
			changeUser, checksoft, help, contactUs;
	private TitleBarView titleView;

	/**
	 * Call id for the version request. The result callbacks dispatch on it, so it must differ from
	 * logoutCallid.
	 */
	public final int GETVERSION = 1;

	private TextView nowVersion;
	// new version
	private ImageView newversion_logo;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		newmessagenotice = (RelativeLayout) findViewById(R.id.newmessagenotice);
		secret = (RelativeLayout) findViewById(R.id.secret);
		modifypassword = (RelativeLayout) findViewById(R.id.modifypassword);
		changeUser = (RelativeLayout) findViewById(R.id.changeUser);
		checksoft = (RelativeLayout) findViewById(R.id.checksoft);
		help = (RelativeLayout) findViewById(R.id.help);
		contactUs = (RelativeLayout) findViewById(R.id.contactUs);
		newversion_logo = (ImageView) findViewById(R.id.newversion_logo);
		nowVersion = (TextView) findViewById(R.id.now_version);
	}

	@Override
	public void initDatas() {

	}

	@Override
	public void setListener() {
		newmessagenotice.setOnClickListener(this);
		secret.setOnClickListener(this);
		modifypassword.setOnClickListener(this);
		changeUser.setOnClickListener(this);
		checksoft.setOnClickListener(this);
		help.setOnClickListener(this);
		contactUs.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {
		// 已保存的最新版本号与本地版本比较
		int version = SharePrefUtil.getInt(SettingsActivity.this,
				"version", 0);
		int local_Version = SystemUtils.getVersion(SettingsActivity.this);
		// With a saved version of 12 and an installed version of 10, the badge shows. When nothing
		// is saved, the default 0 never exceeds the installed code, so the badge stays hidden.
		if (local_Version < version) {
			newversion_logo.setVisibility(View.VISIBLE);
		} else {
			newversion_logo.setVisibility(View.GONE);
		}
		String new_version = SystemUtils.getVersionName(SettingsActivity.this);
		nowVersion.setText(new_version);
		// Guide type 11 is marked as shown before the guide starts, so a later call to setDatas
		// does not launch it again.
		if(!SharePrefUtil.isNewGuideShowed(this, 11)){
			SharePrefUtil.setNewGuideShowed(this, 11);
			Intent intent = new Intent(this,NewGuideHelpActiviry.class);
			intent.putExtra("guideType", 11);
			startActivity(intent);
		}
		

	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front, but only the first three branches use it.
		Intent intent = new Intent();
		if (v.equals(newmessagenotice)) {
			intent.setClass(this, NewMessageNoticeSettingsActivity.class);
			startActivity(intent);
		} else if (v.equals(secret)) {
			intent.setClass(this, SecretSettingsActivity.class);
			startActivity(intent);
		} else if (v.equals(modifypassword)) {
			intent.setClass(this, YBTModifyPasswordActivity.class);
			startActivity(intent);
		} else if (v.equals(changeUser)) {
			showLogoutDialog();
		} else if (v.equals(checksoft)) {
			// The reply comes back through onSuccessResult or onFailResult with call id
			// GETVERSION.
			onSoftUpdate();
		} else if (v.equals(help)) {
			// 帮助中心
			Jump(HelpListNewActivity.class);
		} else if (v.equals(contactUs)) {
			Jump(ContactUsActivity.class);
		}

	}

	private void celarCache(File file) {
		if (file.exists()) {
			deleteFile(file);

		}
	}

	private void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
		file.delete();// 如要保留文件夹，只删除文件，请注释这行
	}

	public void onSoftUpdate() {
		// 检查软件升级
		SendRequets(new GetVersionRequest(GETVERSION), "post", false);
	}

	private void restartApplication() {
		YBTAppliction.getInstance().restart();
	}

	/**
	 * Acts only when resultCode is 1 and data is present; otherwise nothing is shown. With a
	 * server versionCode of 15 and an installed 14, the update screen opens. With a server code of
	 * 14 or lower, a message shows the current version name instead.
	 */
	public void onUpdate(GetVersionResult result) {
		if (result.datas.resultCode == 1) {
			if (result.datas.data != null) {
				if (SystemUtils.getVersion(this) < result.datas.data.versionCode) {
					showVersionUpdate(result.datas.data.versionCode,
							result.datas.data.versionName,
							result.datas.data.forceUpdate,
							result.datas.data.content, result.datas.data.downUrl, result.datas.data.md5code);
				} else {
					String current_version_tip = "当前版本:"
							+ SystemUtils.getVersionName(SettingsActivity.this)
							+ "。没有更新的版本了。";
					alertSucccessText(current_version_tip);

				}
			}
		}
	}

	private void showVersionUpdate(int versionCode, String versionName,
			int forceUpdate, String content, String downUrl, String md5Code) {
		// These extra keys must match the ones VersionUpdateActivity.initDatas reads.
		Intent intent = new Intent(SettingsActivity.this,
				VersionUpdateActivity.class);
		intent.putExtra("versionCode", versionCode);
		intent.putExtra("forceUpdate", forceUpdate);
		intent.putExtra("versionName", versionName);
		intent.putExtra("content", content);
		intent.putExtra("downUrl", downUrl);
		intent.putExtra("md5Code", md5Code);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

    private void showLogoutDialog(){
        final NewNormalDialog normalDialog = new NewNormalDialog(this,R.style.popup_dialog_style);
        Window dialogWindow = normalDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager((WindowManager)getSystemService(Context.WINDOW_SERVICE),null,null);
        normalDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first, and its title, text and button labels are set afterwards on
        // the visible dialog.
        normalDialog.show();
        normalDialog.setTitleText("提示");
        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setContentText("确定要退出登录吗?");
        normalDialog.setConfirmButtonText("确定");
        normalDialog.setCancelButtonText("取消");
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single listener handles both dialog buttons by telling apart the cancel and
                // confirm layout ids.
                switch (v.getId()){
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        normalDialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:

                        // Sends "0" as the client id, both through the constructor and
                        // setHwClientId. logoutCallid routes the reply to onLogoutDone.
                        YBT_UploadClientIdRequest request = new YBT_UploadClientIdRequest(logoutCallid,"0");
                        request.setHwClientId("0");
                        SendRequets(request,"post",false);

                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * Call id for the logout request. The start, success and fail callbacks compare against it.
     */
    private int logoutCallid = 1001;
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETVERSION) {
			onUpdate((GetVersionResult) result);
		}else if (result.getCallid() == logoutCallid){
			onLogoutDone();
        }
		// The base class handler still runs after the screen's own routing, for every call id.
		super.onSuccessResult(result);
	}

	/** Clears the session locally and restarts; the same whether the logout call succeeded or failed. */
	private void onLogoutDone() {
		DismissLoadDialog();
		// Cookies are cleared and the saved password is emptied before the restart, so the session
		// is not carried over.
		new PersistentCookieStore(SettingsActivity.this).removeAll();
		SharePrefUtil.saveString(SettingsActivity.this,
				"login_pwd", "");
		UserMethod.clearPhoneBookList();
		// Broadcasts a stop to the play service before the application restarts.
		stopGllPlayService();
		restartApplication();
		MobclickAgent.onProfileSignOff();
		finish();
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == GETVERSION) {
			// Assumes the failure object for the version call is an HttpFailResult and shows its
			// error text.
			HttpFailResult fail = (HttpFailResult) result;
			alertFailText(fail.getError());
		}else if (result.getCallid() == logoutCallid){
			onLogoutDone();
        }
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object result) {
		if (callid == GETVERSION) {
			// Each call id gets its own loading text. onStopResult dismisses the loading dialog
			// for every id.
			showLoadDialog("检查新版本");
		}else if (callid == logoutCallid){
            showLoadDialog("处理中");
        }
		super.onStartResult(callid, result);
	}

	@Override
	public void onStopResult(int callid, Object result) {
		DismissLoadDialog();
		super.onStopResult(callid, result);
	}
	
	// 广播通知停止播放服务
	private void stopGllPlayService(){
		BroadcastUtils.sendBroadcast(SettingsActivity.this,
				"com.app.gululu.SERVICE_STOP", null);
	}
}
