/*
 * Base activity for the MVP screens: it answers the presenter's view callbacks with toast and
 * progress-dialog helpers, locks portrait orientation and runs ARouter field injection in
 * initConfig, and offers helpers that open screens by class or by ARouter path. Overloads taking a
 * request code go through startActivityForResult or ARouter's navigation(this, code), so results
 * come back to this activity. The Xlog writer is closed and reopened on every resume, and again
 * when an activity whose TAG contains HomeActivity is destroyed.
 */
package cn.dortanor.commonlib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.base.FMvpActivity;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.GlobalColorUtil;
import cn.dortanor.commonlib.xlog.XlogInit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.ObservableTransformer;

public abstract class BaseActivity<P extends BasePresenter> extends FMvpActivity<P> {

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the inherited bindToLifecycle transformer, so presenters can tie their Rx
        // streams to this screen's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        ProgressUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        // Skips the dialog once the activity is finishing or destroyed, because its window can no
        // longer host a dialog.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ProgressUtils.show(activity);
        }
    }

    @Override
    public void hideLoading() {
        ProgressUtils.dismiss();
    }


    @Override
    public void onErrorView(int code, String msg) {

    }

    @Override
    public void onLoadState() {

    }

    @Override
    public void killMyself() {
        onBackPressed();
    }

    @Override
    public void initConfig() {
        try {
            // An orientation failure is swallowed so that the route injection below still runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {

        }
        //初始化路由
        initARouter();
    }

    public View initContentView(int id) {
        try {
            // Inflates with no parent, so the attach flag has no effect and the view comes back
            // unattached; returns null when inflation throws.
            return getLayoutInflater().inflate(id, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the GlobalColorUtil black-white setting is applied to this
            // activity whether or not inflation succeeded.
            GlobalColorUtil.getInstance().settingGlobalBlackWhite(this);
        }
        return null;
    }

    /**
     * 初始化路由
     */
    private void initARouter() {
        // Fills this activity's ARouter-annotated fields from the extras of the intent that opened
        // it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the current Xlog appender before initialising it again, so each resume starts
        // with a fresh writer.
        XlogInit.appenderClose();
        XlogInit.init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Substring match on TAG: only activities whose TAG contains HomeActivity reset the log
        // writer when destroyed.
        if (TAG.contains("HomeActivity")) {// 关闭并重新初始化日志写入
            XlogInit.appenderClose();
            XlogInit.init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handed to onBackPressed and false is returned, so the press is not reported
            // as consumed; other keys use the default handling.
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void gotoActivity(Class aClass) {
        gotoActivity(aClass, false);
    }

    public void gotoActivity(Class aClass, boolean isOver) {
        Intent it = new Intent(activity, aClass);
        startActivity(it);
        if (isOver) {
            finish();
        }
    }

    public void gotoActivity(Class aClass, int code) {
        Intent it = new Intent(activity, aClass);
        startActivityForResult(it, code);
    }

    /**
     * 跳转首页
     */
    public void gotoRouterMain() {
        // NEW_TASK plus CLEAR_TOP: if the home screen is already in the stack, the activities
        // above it are removed and it is brought forward.
        ARouter.getInstance().build("/main/home")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * 跳转分享窗口
     */
    public void gotoRouterShare(String title, String des, String url, String imgUrl) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setUrl(url);
        shareBean.setImgUrl(imgUrl);
        shareBean.setDescription(des);
        // The bean travels as a Serializable extra under the key shareBean, so the share route
        // must read that key.
        ARouter.getInstance().build("/share/main")
                .withSerializable("shareBean", shareBean)
                .navigation();
    }

    public void gotoRouterWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Both web overloads put title and url (plus adstr in the second) into a bundle for the
        // normalWeb route.
        gotoRouter("/main/normalWeb", bundle);
    }

    public void gotoRouterWeb(String title, String url, String adstr) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("adstr", adstr);
        gotoRouter("/main/normalWeb", bundle);
    }

    public void gotoRouter(String path) {
        gotoRouter(path, false);
    }

    public void gotoRouter(String path, boolean isOver) {
        // onBackPressed runs before navigation, so the current screen's back handling happens
        // before the new route starts.
        if (isOver) {
            onBackPressed();
        }
        ARouter.getInstance().build(path).navigation();
    }

    public void gotoRouter(String path, int code) {
        // navigation(this, code) starts the route for a result, delivered to this activity's
        // onActivityResult with the same code.
        ARouter.getInstance()
                .build(path)
                .navigation(this, code);
    }

    public void gotoRouter(String path, Bundle bundle) {
        gotoRouter(path, bundle, false);
    }

    public void gotoRouter(String path, Bundle bundle, boolean isOver) {
        // As in the path-only overload, the back press comes first and the bundle is attached as
        // extras afterwards.
        if (isOver) {
            onBackPressed();
        }
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    public void gotoRouter(String path, Bundle bundle, int code) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(this, code);
    }

    public Fragment fragmentByRouter(String path) {
        // The route's target is cast to Fragment, so a route whose target is not a Fragment throws
        // ClassCastException.
        return (Fragment) ARouter.getInstance()
                .build(path)
                .navigation();
    }

}
