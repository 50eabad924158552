/*
 * Top-level settings screen that routes taps to sub-screens, checks for a newer app version and
 * logs the user out. A version check sends GetVersionRequest under GETVERSION, and onSuccessResult
 * passes the reply to onUpdate, which opens VersionUpdateActivity only when the server's version
 * code is higher than the installed one. Logging out sends an upload-client-id request with "0"
 * ids under logoutCallid. The success and failure callbacks both run logoutLocally, so the local
 * sign-out happens whatever the server replies. onStartResult and onStopResult show and hide the
 * loading dialog around either request.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.VersionUpdateActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.GetVersionRequest;
import cn.dortanor.ybt.activity.network.GetVersionResult;
import cn.dortanor.ybt.activity.network.YBT_UploadClientIdRequest;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SettingsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Call id for the version check; it must differ from logoutCallid (1001) because both result
     * callbacks branch on the call id.
     */
    public final int GETVERSION = 1;

    private RelativeLayout ly_back;
    private ImageView newversion_logo;
    private TextView tv_title;
    private ImageButton btn_back;// 左上角的图标
    private ImageButton btn_logo;
    private RelativeLayout newmessagenotice;
    private RelativeLayout secret;
    private RelativeLayout modifypassword;
    private RelativeLayout changeUser;
    private RelativeLayout checksoft;
    private RelativeLayout help;
    private RelativeLayout contactUs;
    private int logoutCallid = 1001;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set);
    }

    @Override
    public void bindController() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ly_back = (RelativeLayout) findViewById(R.id.back_area);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_logo = (ImageButton) findViewById(R.id.btn_logo);
        newmessagenotice = (RelativeLayout) findViewById(R.id.newmessagenotice);
        secret = (RelativeLayout) findViewById(R.id.secret);
        modifypassword = (RelativeLayout) findViewById(R.id.modifypassword);
        changeUser = (RelativeLayout) findViewById(R.id.changeUser);
        checksoft = (RelativeLayout) findViewById(R.id.checksoft);
        help = (RelativeLayout) findViewById(R.id.help);
        contactUs = (RelativeLayout) findViewById(R.id.contactUs);
        newversion_logo = (ImageView) findViewById(R.id.newversion_logo);

    }

    @Override
    public void setListener() {
        ly_back.setOnClickListener(this);
        newmessagenotice.setOnClickListener(this);
        secret.setOnClickListener(this);
        modifypassword.setOnClickListener(this);
        changeUser.setOnClickListener(this);
        checksoft.setOnClickListener(this);
        help.setOnClickListener(this);
        contactUs.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        tv_title.setText("设置");
    }

    @Override
    public void setDatas() {
        // The "version" preference holds a version code saved elsewhere, and the badge shows only
        // when that code is newer than the installed one. For example, stored 12 against installed
        // 10 shows it, while the default of 0 never does.
        int version = SharePrefUtil.getInt(this, "version", 0);
        int nowVersion = SysUtils.getVersion(this);
        if (nowVersion < version)
            newversion_logo.setVisibility(View.VISIBLE);
        else newversion_logo.setVisibility(View.GONE);
        // Guide 11 is marked as shown before it is launched, so the help screen opens only on the
        // first visit.
        if (!SharePrefUtil.isNewGuideShowed(this, 11)) {
            SharePrefUtil.setNewGuideShowed(this, 11);
            Intent intento = new Intent(this, NewGuideHelpActiviry.class);
            intento.putExtra("guideType", 11);
            startActivity(intento);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the branches that call setClass; the other branches ignore it.
        Intent intento = new Intent();
        if (v.equals(newmessagenotice)){
            intento.setClass(this,NewMessageNoticeSettingsActivity.class);
            startActivity(intento);
        }else if (v.equals(secret)){
            intento.setClass(this,SecretSettingsActivity.class);
            startActivity(intento);
        }
        else if (v.equals(modifypassword)){
            intento.setClass(this,YBTModifyPasswordActivity.class);
            startActivity(intento);
        }
        else if (v.equals(btn_back) ||v.equals(ly_back))
            finish();
        else if (v.equals(changeUser)){
            showLogoutDialog();
        }
        else if (v.equals(checksoft))
            onSoftUpdate();
        else if (v.equals(help))
            Jump(HelpListNewActivity.class);
        else if (v.equals(contactUs))
            Jump(ContactUsActivity.class);
    }

    private void celarCache(File f) {
        if (f.exists())
            deleteFile(f);
    }

    /**
     * Recurses into directories first, because File.delete() fails on a directory that still has
     * entries; the result of each delete is ignored.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
        }
        file.delete();
    }

    public void onSoftUpdate() {
        // The reply comes back through onStartResult, onSuccessResult or onFailResult, and
        // onStopResult, each matched by GETVERSION.
        GetVersionRequest request = new GetVersionRequest(GETVERSION);
        SendRequets(request, "post", false);
    }

    private void restartApplication() {
        YBTAppliction.getInstance().restart();
    }

    public void onUpdate(GetVersionResult result) {
        // Only a resultCode of 1 is acted on; any other code shows nothing. With installed code 10
        // and server code 11 the update screen opens; with 11 against 11 the current version name
        // is shown instead.
        if (result.datas.resultCode == 1) {

            int currentVersion = SysUtils.getVersion(getApplicationContext());
            if (currentVersion < result.datas.data.versionCode)
                showVersionUpdate(result.datas.data.versionCode, result.datas.data.versionName,
                        result.datas.data.forceUpdate, result.datas.data.content, result.datas.data.downUrl);
            else {
                String version = SysUtils.getVersionName(this);
                String msg = "当前版本:" + version;
                alertSucccessText(msg + "。" + "没有更新的版本了。");
            }
        }
    }
    private void showVersionUpdate(int versionCode,String versionName,int forceUpdate,
                                   String content, String downUrl) {
        //直接跳转后台更新
        Intent intent = new Intent(this,VersionUpdateActivity.class);
        intent.putExtra("versionCode",versionCode);
        intent.putExtra("forceUpdate",forceUpdate);
        intent.putExtra("versionName",versionName);
        intent.putExtra("content",content);
        intent.putExtra("downUrl",downUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /*
     * 更改账户使用
     * */

    private void showLogoutDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager,null,null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定要退出登录吗?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Sends "0" for both client ids; the dialog closes at once, and the
                        // loading dialog from onStartResult covers the wait.
                        YBT_UploadClientIdRequest request = new YBT_UploadClientIdRequest(logoutCallid, "0");
                        request.setHwClientId("0");
                        SendRequets(request, "post", false);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        // The subclass handling runs before super here, so logoutLocally, which finishes the
        // activity, runs before the base class sees the result.
        if (result.getCallid() == GETVERSION) {
            GetVersionResult re = (GetVersionResult) result;
            onUpdate(re);
        } else if (result.getCallid() == logoutCallid) {
            logoutLocally();
        }
        super.onSuccessResult(result);
    }

    /**
     * Local logout, whether the server call succeeded or failed: drop cookies, blank the saved
     * password, clear the cached phone book, stop story playback, then restart the app.
     */
    private void logoutLocally() {
        // Dismisses the loading dialog before the restart, without waiting for onStopResult.
        DismissLoadDialog();
        //清除token
        new PersistentCookieStore(this).removeAll();

        // Only the login_pwd entry is blanked here; this method touches no other preference.
        SharePrefUtil.saveString(this, "login_pwd", "");

        UserMethod.clearPhoneBookList();
        //退出登录之后停止播放
        stopGllPlayService();
        restartApplication();
        MobclickAgent.onProfileSignOff();
        finish();
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == GETVERSION) {
            // A failed version check is cast to HttpFailResult so that its error text can be
            // shown.
            HttpFailResult re = (HttpFailResult) result;
            alertFailText(re.getError());
        } else if (result.getCallid() == logoutCallid) {
            logoutLocally();
        }

        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if (callid == GETVERSION) {
            showLoadDialog("检查新版本");
        } else if (callid == logoutCallid) {
            showLoadDialog("处理中");
        }
        super.onStartResult(callid, tag);
    }

    @Override
    public void onStopResult(int callid, Object tag) {

        // Runs for every call id, so the loading dialog closes after both the version check and
        // the logout request.
        DismissLoadDialog();
        super.onStopResult(callid, tag);
    }
    private void stopGllPlayService(){
        // Stops story playback by broadcasting the SERVICE_STOP action; the stopping itself is
        // left to whichever receiver handles that action.
        BroadcastUtils.sendBroadcast(this, "com.app.gululu.SERVICE_STOP", null);
    }
}
