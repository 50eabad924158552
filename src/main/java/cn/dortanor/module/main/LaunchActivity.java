/*
 * Acts as the splash screen that decides where the app starts. It first makes sure the privacy
 * agreement is accepted, opening the agreement screen for a result when it is not. After
 * acceptance, or after a two-second delay when it was already accepted, it initialises Fresco and
 * routes to one of these: the new-user guide, the login route, a deep-link hand-off to
 * HomeActivity, the ad screen or the main route. Declining the agreement ends the process.
 */
package cn.dortanor.module.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.base.BaseActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.bean.LaunchAd;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.List;

public class LaunchActivity extends BaseActivity {

    // 用户隐私协议
    private int RESULT_PRIVACY = 0;
    private Handler handler;

    public LaunchActivity() {
        // Created in the constructor, so it is bound to the looper of the thread that builds the
        // activity; it runs the delayed initData.
        handler = new Handler();
    }

    @Override
    public View getLayoutView() {
        return initContentView(R.layout.launch_activity);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // A launch that only brings an existing task to the front closes this splash instead of
        // running the start sequence again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        LogoutTask.getInstance().init();
        initPrivacyAgreement();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).transparentNavigationBar().init();
    }

    private void initPrivacyAgreement() {
        // When the stored mark differs from this constant, acceptance is reset to false and the
        // constant is stored, so changing the constant makes every user accept again.
        if (!"6.0.01".equals(SharePrefUtil.getInstance().getUserPrivacyMark())) {
            SharePrefUtil.getInstance().saveUserPrivacy(false);
            SharePrefUtil.getInstance().saveUserPrivacyMark("6.0.01");
        }
        if (!SharePrefUtil.getInstance().getUserPrivacy()) {
            launchPrivacy();
        } else {
            // An agreement that is already accepted waits 2000 ms on the splash before continuing.
            handler.postDelayed(this::initData, 2000L);
        }
    }

    private void initData() {
        // Fresco is set up only on this path, after the privacy step has passed and before any
        // later screen opens.
        initFresco();
        String first = SharePrefUtil.getInstance().get("appFirstLaunch_", "");
        // Equal only when the value stored under "appFirstLaunch_" matches the current version
        // name; an empty store or a different version shows the guide instead.
        if (AppUtils.getAppVersionName().equals(first)) {
            launchMain();
        } else {
            launchHelp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_PRIVACY) {
            // A missing "state" extra counts as 1, meaning accepted, and continues without the
            // two-second delay; any other value exits.
            if (data.getIntExtra("state", 1) == 1) {
                initData();
            } else {
                this.finish();
                // finish, killProcess and exit together end the app without it reaching any other
                // screen.
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }
    }

    /**
     * 启动主页（登录/AD页面）
     */
    private void launchMain() {
        String userId = UserMethod.getInstance().getUserId();
        String token = UserMethod.getInstance().getToken();
        // Counts as logged in only when both user id and token are non-empty; otherwise the login
        // route opens.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            if (htmlToApp()) {
                this.finish();
                return;
            }
            String launchAdJsons = SharePrefUtil.getInstance().get("appLaunchAdJson_", "");
            List<LaunchAd> launchAds = GsonUtil.getInstance().toListObject(launchAdJsons, LaunchAd.class);
            // A null or empty parsed ad list skips the ad screen and goes to the main route.
            if (launchAds == null || launchAds.size() == 0) {
                gotoRouterMain();
            } else {
                gotoActivity(AdActivity.class);
                this.finish();
            }
        } else {
            gotoRouter("/login/main");
            this.finish();
        }
    }

    /**
     * 启动新手引导
     */
    private void launchHelp() {
        gotoActivity(NewGuideActivity.class);
        this.finish();
    }

    /**
     * 隐私协议
     */
    private void launchPrivacy() {
        gotoRouter("/main/privacyAgreement", RESULT_PRIVACY);
    }

    private boolean htmlToApp() {
        // A launch from a link carries its Uri as intent data, which is handed to HomeActivity as
        // "htmlUri"; CLEAR_TOP reuses an existing HomeActivity by clearing the activities above
        // it.
        Uri uri = getIntent().getData();
        if (uri != null) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("htmlUri", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return false;
    }

    private void initFresco() {
        // Image loading uses the file OkHttp client, network resize and rotate, downsampling, and
        // a 10 MB disk cache in a fresco/ folder under the app temp path.
        ImagePipelineConfig imagePipelineConfig = OkHttpImagePipelineConfigFactory.newBuilder(this, OkhttpUtil.getFileOkhttpClient())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this)
                        .setBaseDirectoryPath(new File(FileUtil.getAppTempPath()))
                        .setBaseDirectoryName("fresco/")
                        .setMaxCacheSize(10 * ByteConstants.MB)
                        .build()).build();
        Fresco.initialize(this, imagePipelineConfig);
    }

}
