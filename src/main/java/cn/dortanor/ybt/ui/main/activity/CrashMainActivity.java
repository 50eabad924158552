package cn.dortanor.ybt.ui.main.activity;

import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.crash.CrashConfig;
import cn.priraren.framework.crash.CustomOnCrash;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.main.network.YBT_CrashReportRequest;
import cn.dortanor.ybt.ui.square.db.SquareDbUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Shown after a crash. It clears cached data, reports the error, and offers to restart or exit.
 */
public class CrashMainActivity extends BaseActivity {
    CrashConfig config;
    @BindView(R.id.show_error)
    TextView showError;
    @BindView(R.id.restart_app)
    TextView restartApp;
    @BindView(R.id.exit_app)
    TextView exitApp;
    @BindView(R.id.upload_state_tv)
    TextView uploadStateTv;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_crash_main);
    }

    @Override
    public void bindController() {


    }


    /**
     * Cached data is cleared before the report is sent, so the next start does not reuse the
     * content that was cached before the crash.
     */
    @Override
    public void initDatas() {

        //重启时，清空缓存数据
        clearDataCache();
        //开始异常上报
        doCrashReportRequest();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setDatas() {
        // restartApp and exitApp both pass this config, so it must be read from the launching
        // intent before either button is used.
        config = CustomOnCrash.getConfigFromIntent(getIntent());
        uploadStateTv.setText(CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));
        //可滚动输出控件
        uploadStateTv.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.show_error, R.id.restart_app, R.id.exit_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_error:
                showErrorDetail();
                break;
            case R.id.restart_app:
                restartApp();
                break;
            case R.id.exit_app:
                exitApp();
                break;
        }
    }

    private void showErrorDetail() {
        // State is kept only in the button text, so these literals must match the texts set below
        // exactly.
        if ("展开错误信息".equals(showError.getText().toString().trim())) {
            showError.setText("关闭错误信息");
            uploadStateTv.setVisibility(View.VISIBLE);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow_open);
            showError.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

        } else {
            showError.setText("展开错误信息");
            uploadStateTv.setVisibility(View.GONE);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow_close);
            showError.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

        }

    }

    private void restartApp() {

        CustomOnCrash.restartApplication(activity, config);

    }

    private void exitApp() {

        CustomOnCrash.closeApplication(activity, config);

    }


    /**
     * The crash report is the only request sent here, so any success or failure refers to it.
     */
    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);

        alertCommonText("异常上报成功!");
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);

        alertCommonText("异常上报失败!");

    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);

        alertCommonText("错误异常上报...");
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);

    }

    /**
     * 异常上报
     */
    private void doCrashReportRequest() {
        // Error time is sent as epoch milliseconds in string form.
        YBT_CrashReportRequest crashReportRequest = new YBT_CrashReportRequest(0);
        // 设置APK版本名称
        crashReportRequest.setCodeVersion(SystemUtils.getVersionName(activity));
        crashReportRequest.setErrorTime(String.valueOf(System.currentTimeMillis()));
        crashReportRequest.setErrorName(CustomOnCrash.getErrorTypeFromIntent(getIntent()));
        crashReportRequest.setErrorDetail(CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));
        SendRequets(crashReportRequest, "post", false);
    }

    private void clearDataCache() {
        SharePrefUtil.clearShareData(activity, "qinziHome");
        //清空缓存数据
        SharePreTableUtil.deleteSharePr(activity, "story_home_page");
        ClasszoneDbUtil.deleteAllClasszoneMsg();
        // The "0" id and null argument are passed as they stand to SquareDbUtil.
        SquareDbUtil.delateSquareMsg(activity, String.valueOf(0), null);
    }





}
