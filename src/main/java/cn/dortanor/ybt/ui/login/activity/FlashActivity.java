package cn.dortanor.ybt.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.login.db.LoginDbUtils;
import cn.dortanor.ybt.ui.login.util.SkipUtil;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.setting.service.HotPatchService;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Launch screen. It routes to help, joining a class, a deep link, an ad, the main screen or login.
 */
public class FlashActivity extends BaseActivity {
    private Intent intent;
    private static String SQUARETOPIC = "squareTopic";
    private static String RECEIVENOTICE = "receiveNotice";
    private static String CLASSZONE = "classZone";
    private static String ARTICLE = "article";
    private static String QZQW = "qzqw";
    private static String MAIN = "main";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_flash);
        intent = getIntent();
        if (intent != null) {
            // With "hiden" true the task is moved to the back, but setup and routing below still
            // run.
            boolean hide = intent.getBooleanExtra("hiden",false);
            if (hide) {
                moveTaskToBack(true);
            }
        }
    }

    @Override
    public void bindController() {}

    @Override
    public void setListener() {}

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    public void initDatas() {
        SharePrefUtil.saveBoolean(this, "reGetGroupList", false);
        YBTAppliction.SaveScreenSize(this, SystemUtils.GetScreenHight(this),
                SystemUtils.GetScreenWidth(this));
        openSDPermissions();
    }

    @SuppressLint("CheckResult")
    private void openSDPermissions() {
        // The hot-patch service starts only when the permission is granted. A denial skips it.
        PermissionsUtil.openSDPermissions(activity, aBoolean -> {
            if (aBoolean) {
                startService(new Intent(getApplicationContext(),HotPatchService.class));
            }
        });
    }

    @Override
    public void setDatas() {
        // The key includes the version name, so help shows once per installed version.
        boolean firstHelp = SharePrefUtil.getBoolean(this, "versoinfirstHelp" + SystemUtils.getVersionName(this), true);
        if (firstHelp) {
            Intent intent = new Intent();
            intent.setClass(FlashActivity.this, ShowHelpActivity.class);
            startActivity(intent);
            SharePrefUtil.saveBoolean(this,"versoinfirstHelp" + SystemUtils.getVersionName(this), false);
            // Clearing the intent stops any routing from this screen after help is shown.
            this.intent = null;
        } else {
            if (intent != null) {
                boolean needSupplyInfo = SharePrefUtil.getBoolean(this, "needSupplyInfo", false);
                // No return follows finish(), so the deep-link and delayed-navigation steps below
                // still run.
                if (isLogin() && needSupplyInfo) {
                    Intent intent = new Intent(this, JoinClassEnterTeacherPhoneActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
                Uri data = getIntent().getData();
                if (isLogin()) {
                    SkipUtil skipUtil = new SkipUtil();
                    // true means SkipUtil handled the link itself. The delayed navigation is then
                    // not scheduled.
                    boolean handleRes = skipUtil.doUri(data, this,"0");
                    if (handleRes) {
                        return;
                    }
                    // The splash stays for 2 s before routing.
                    toHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    YBTAppliction.ClearUpClientId(this);
                    toHandler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        }
    }

    /**
     * Logged in means both login_name and TOKEN are non-empty in the framework preferences.
     */
    private boolean isLogin() {
        String login_name = cn.evrovik.framework.util.SharePrefUtil.getString(this, "login_name", "");
        String token = cn.evrovik.framework.util.SharePrefUtil.getString(this, "TOKEN", "");
        return login_name.length()>0&&token.length()>0;
    }

    private Handler toHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When this screen sits on top of an existing task, it just finishes and
                    // reveals what is already there. Otherwise it opens the ad screen if splash
                    // ads are stored, else the main screen.
                    if (isTaskRoot()) {
                        if (LoginDbUtils.getSplashAdlist(getApplication()).size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(FlashActivity.this, AdActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(FlashActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        finish();
                    }
                    break;
                case 2:
                    Intent intent = new Intent();
                    intent.setClass(FlashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
}
