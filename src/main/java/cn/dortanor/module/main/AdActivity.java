/*
 * Splash-ad screen: reads a cached JSON list of launch ads, picks the next one in rotation, shows
 * its image and runs a one-second countdown on a Handler that leads to the main screen after three
 * ticks. Skipping, pressing back and the countdown all go through lanuchMain, which moves on only
 * while jumpFlag is still true. Tapping the detail link clears jumpFlag and opens the ad's target
 * instead, so a later exit does not also open the main screen. With no cached ads it goes straight
 * on without showing anything.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.main.bean.LaunchAd;
import cn.dortanor.module.main.databinding.MainActivityAdBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class AdActivity extends BaseBindingActivity<MainActivityAdBinding> {

    /**
     * Seconds left. Each tick lowers it by one before it is shown, so the label reads 2, 1, 0, and
     * the move to the main screen happens on the third tick.
     */
    private int theDownTime = 3;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentNavigationBar().init();
    }

    /**
     * Cleared once an ad link is opened, so lanuchMain then stops short of the main screen.
     */
    private boolean jumpFlag = true;
    private LaunchAd launch;

    private void initData() {
        //读取缓存的闪屏广告，轮流显示下一条
        String launchAdStr = SharePrefUtil.getInstance().get("appLaunchAdJson_", "");
        List<LaunchAd> datas = GsonUtil.getInstance().toListObject(launchAdStr, LaunchAd.class);
        if (datas == null || datas.size() <= 0) {
            lanuchMain();
            return;
        }

        // Index of the ad shown last time. It is advanced before use, so with three ads a stored 2
        // wraps to 0, and the default 0 makes the first launch show the second ad, or the only one
        // when there is just one.
        int adImageindex = SharePrefUtil.getInstance().get("appLaunchAdId_", 0);

        adImageindex++;
        if (adImageindex >= datas.size()) {
            adImageindex = 0;
        }

        launch = datas.get(adImageindex);

        SharePrefUtil.getInstance().put("appLaunchAdId_", adImageindex);

        setDate();
    }

    private Handler mHandler = new Handler();
    private static final int POLL_INTERVAL = 1 * 1000;
    /**
     * Reschedules itself every second until the activity is finishing.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            if (!isFinishing()) {
                updateTime();
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            }
        }
    };

    private void initEvent() {
        mBinding.text.setOnClickListener(v -> lanuchMain());

        mBinding.seeDetailTv.setOnClickListener(view -> {
            if (launch != null) {
                // Link type 3 opens HomeActivity with the parsed link as the htmlUri extra. Any
                // other type goes through the router's web page with the ad flag and backHome set.
                if (3 == launch.getLinktype()) {
                    if (!TextUtils.isEmpty(launch.getLinkurl())) {
                        jumpFlag = false;
                        Uri uri = Uri.parse(launch.getLinkurl());
                        if (uri != null) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("htmlUri", uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Calls the base class's back handling directly, skipping the override
                            // below, so the screen just closes without going through lanuchMain.
                            super.onBackPressed();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(launch.getLinkurl())) {
                        jumpFlag = false;
                        Bundle bd = new Bundle();
                        bd.putString("url", launch.getLinkurl());
                        bd.putString("adstr", "&flash=1");
                        bd.putBoolean("backHome", true);
                        gotoRouter("/main/normalWeb", bd);
                        super.onBackPressed();
                    }
                }


            }
        });
    }

    private void setDate() {
        mBinding.imageview.setImageUrl(launch.getImgurl());
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    private void updateTime() {
        theDownTime--;
        mBinding.text.setText(theDownTime + " 跳过");
        if (theDownTime == 0) {
            lanuchMain();
        }
    }

    private void lanuchMain() {
        // Cancel the countdown so it cannot trigger a second navigation after skip or back.
        mHandler.removeCallbacks(mPollTask);
        if (jumpFlag) {
            gotoRouterMain();
        }
    }

    @Override
    public void onBackPressed() {
        lanuchMain();
    }
}
