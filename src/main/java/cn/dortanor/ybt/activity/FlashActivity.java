/*
 * Splash screen that decides where each launch goes. setContentView goes full screen and keeps the
 * launching intent in a field. initDatas resets a preference flag, caches the screen size and
 * starts HotPatchService. setDatas then routes the user in one of four ways: help on the first run
 * of each version name, the info-supply screen for logged-in users flagged needSupplyInfo,
 * SkipUtil's URI handling, or toHandler's delayed jump to the ad, main or login screen. Clearing
 * the intent field after starting help is what stops any further routing on that launch.
 */
package cn.dortanor.ybt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.login.AdActivity;
import cn.dortanor.ybt.login.bean.SplashAd;
import cn.dortanor.ybt.login.db.LoginDbUtils;
import cn.dortanor.ybt.login.register.JoinClassEnterTeacherPhoneActivity;
import cn.dortanor.ybt.login.util.SkipUtil;
import cn.dortanor.ybt.update.HotPatchService;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import java.util.List;

public class FlashActivity extends BaseActivity {

    private static String ARTICLE = "article";
    private static String RECEIVENOTICE = "receiveNotice";
    private static String QZQW = "qzqw";
    private static String CLASSZONE = "classZone";
    private static String MAIN = "main";
    private static String SQUARETOPIC = "squareTopic";

    /**
     * Set in setContentView and read by setDatas. Null means no routing is done, either because no
     * intent was present or because the help screen was shown.
     */
    private Intent intent;

    @Override
    public void setContentView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_flash);

        intent = getIntent();
        if (intent != null) {
            boolean hide = intent.getBooleanExtra("hiden", false);
            // When the caller passes hiden=true, the whole task is moved behind other apps without
            // finishing this activity.
            if (hide) {
                this.moveTaskToBack(true);
            }
        }
    }

    @Override
    public void bindController() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initDatas() {
        // Resets reGetGroupList to false each time initDatas runs.
        SharePrefUtil.saveBoolean(this, "reGetGroupList", false);
        // 缓存系统屏幕的大小
        int hight = SysUtils.GetScreenHight(this);
        int width = SysUtils.GetScreenWidth(this);
        YBTAppliction.SaveScreenSize(this, hight, width);
        // 打开热修复后台服务
        Intent service = new Intent(getApplicationContext(),
                HotPatchService.class);
        startService(service);
    }

    @Override
    public void setDatas() {

        // The key includes the version name, so help shows once per version, and the default of
        // true makes a fresh install show it. Example: version 2.1 reads versoinfirstHelp2.1.
        boolean b = SharePrefUtil.getBoolean(this, "versoinfirstHelp" + SysUtils.getVersionName(this), true);
        if (b) {
            Intent intent = new Intent();
            intent.setClass(this, ShowHelpActivity.class);
            startActivity(intent);
            SharePrefUtil.saveBoolean(this, "versoinfirstHelp"
                    + SysUtils.getVersionName(this), false);
            this.intent = null;
        }

        if (intent != null) {
            boolean needSupplyInfo = SharePrefUtil.getBoolean(this, "needSupplyInfo", false);
            // Logged-in users still flagged needSupplyInfo go to
            // JoinClassEnterTeacherPhoneActivity with type 1, and this screen closes without the
            // delayed jump.
            if (isLogin() && needSupplyInfo) {
                Intent info = new Intent(this, JoinClassEnterTeacherPhoneActivity.class);
                info.putExtra("type", 1);
                startActivity(info);
                finish();
                return;
            }

            Uri uri = getIntent().getData();
            if (isLogin()) {
                SkipUtil skipUtil = new SkipUtil();
                // When doUri returns true it has taken over navigation. On false, the default
                // route follows after 2000 ms.
                if(!skipUtil.doUri(uri, this, "0")){
                    toHandler.sendEmptyMessageDelayed(1, 2000);
                }
            } else {
                // For a logged-out user, the stored client id is cleared before the login screen
                // opens after 2000 ms.
                YBTAppliction.ClearUpClientId(this);
                toHandler.sendEmptyMessageDelayed(2, 2000);
            }
        }
    }

    /**
     * Logged in only when both login_name and TOKEN are non-empty. For example, a saved name with
     * an empty token counts as logged out.
     */
    private boolean isLogin(){
        String userName = cn.evrovik.framework.util.SharePrefUtil.getString(this, "login_name", "");
        String userPassword = cn.evrovik.framework.util.SharePrefUtil.getString(this, "TOKEN", "");
        if (userName.length() > 0 && userPassword.length() > 0) {
            return true;
        }            
        return false;
    }
    
    private Handler toHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If other activities sit below this one in the task, it just closes instead
                    // of starting the main screen on top of them.
                    if (!isTaskRoot()) {
                        finish();
                        return;
                    }

                    List<SplashAd> splashAdlist = LoginDbUtils.getSplashAdlist(getApplication());

                    // Any cached splash ad sends the user to AdActivity first, otherwise straight
                    // to MainActivity. Both use NEW_TASK|CLEAR_TOP, so activities above an
                    // existing instance are cleared.
                    if (splashAdlist.size() > 0) {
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
                    break;
                case 2:
                    // Login route. After finish, this case falls into default, which only breaks.
                    Intent intent = new Intent();
                    intent.setClass(FlashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                default:
                    break;
            }
        }
    };

}
