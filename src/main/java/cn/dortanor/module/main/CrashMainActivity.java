/*
 * Crash screen: reads the crash details and config that the crash handler put in the intent and
 * shows the details in a scrolling text view. Half a second later it runs the cache clear and
 * sends a crash report through the presenter. The user can toggle the details, restart the app or
 * close it, and restart and close both hand the saved config back to the crash handler. The
 * presenter's result callback takes no further action here.
 */
package cn.dortanor.module.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import cn.priraren.framework.crash.CrashConfig;
import cn.priraren.framework.crash.CustomOnCrash;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.databinding.CrashMainActivityBinding;
import cn.dortanor.module.main.mvp.ILogReportView;
import cn.dortanor.module.main.mvp.LogReportPresenter;

import com.gyf.immersionbar.ImmersionBar;

/**
 * @discription 崩溃页面：展示并上报错误信息，提供重启和退出
 */
@CreatePresenter(presenter = LogReportPresenter.class)
public class CrashMainActivity extends BaseBindingActivity<CrashMainActivityBinding> implements ILogReportView {
    /**
     * Read from the intent in initData. Restart and close need it, so they rely on initData having
     * run in onCreate.
     */
    private CrashConfig config;

    private Handler mHandler = new Handler();

    @PresenterVariable
    private LogReportPresenter mPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initData() {
        //获取配置
        config = CustomOnCrash.getConfigFromIntent(getIntent());
        mBinding.uploadStateTv.setText(CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));
        mBinding.uploadStateTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Runs on the Handler created with the activity, 500 ms after setup, and clears the cache
        // before the report is sent.
        mHandler.postDelayed(() -> {
            clearDataCache();
            doCrashReportRequest();
        }, 500);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.white)
                .init();
    }

    private void initEvent() {
        mBinding.exitApp.setOnClickListener(view -> exitApp());
        mBinding.restartApp.setOnClickListener(view -> restartApp());
        mBinding.showError.setOnClickListener(view -> showErrorDetail());
    }

    //显示错误信息详情
    private void showErrorDetail() {
        Drawable drawable;
        // The button's label holds the toggle state. The show label expands the details and
        // switches to the hide label, and any other label collapses them, so both labels must
        // match these strings exactly.
        if ("展开错误信息".equals(mBinding.showError.getText().toString().trim())) {
            mBinding.showError.setText("关闭错误信息");
            mBinding.uploadStateTv.setVisibility(View.VISIBLE);
            drawable = getResources().getDrawable(R.mipmap.arrow_down_icon);
            mBinding.showError.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mBinding.showError.setText("展开错误信息");
            mBinding.uploadStateTv.setVisibility(View.GONE);
            drawable = getResources().getDrawable(R.mipmap.arrow_up_icon);
            mBinding.showError.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    //重启应用
    private void restartApp() {
        CustomOnCrash.restartApplication(activity, config);
    }

    //退出
    private void exitApp() {
        CustomOnCrash.closeApplication(activity, config);
    }

    //进行错误上报
    private void doCrashReportRequest() {
        // Sends the mobile number from UserMethod, a fixed "2", the error type, the current time
        // in milliseconds as a string, and the full details, which are the same text shown on
        // screen.
        mPresenter.crashErrorReport(
                UserMethod.getInstance().getMobile(),
                "2",
                CustomOnCrash.getErrorTypeFromIntent(getIntent()),
                String.valueOf(System.currentTimeMillis()),
                CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));
    }

    @Override
    public void resultCrashError() {
    }

    private void clearDataCache() {
    }
}
