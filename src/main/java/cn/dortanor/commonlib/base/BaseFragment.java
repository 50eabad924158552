/*
 * Fragment counterpart of BaseActivity: presenter view callbacks are answered with toasts and
 * progress dialogs on the host activity, and ARouter helpers open routes. Request-code overloads
 * start the route from the host activity. The error, load-state and killMyself callbacks do
 * nothing here, so subclasses override them where they need a reaction.
 */
package cn.dortanor.commonlib.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.base.FMvpFragment;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.ObservableTransformer;

public abstract class BaseFragment<P extends BasePresenter> extends FMvpFragment<P> {

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showToastMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        // The progress dialog is shown on the host activity returned by getActivity.
        ProgressUtils.show(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        ProgressUtils.show(getActivity());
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

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void gotoRouter(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public void gotoRouter(String path, int code) {
        // The result goes to mActivity's onActivityResult rather than this fragment's, because the
        // route is started from the activity.
        ARouter.getInstance()
                .build(path)
                .navigation(mActivity, code);
    }

    public void gotoRouter(String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    public void gotoRouter(String path, Bundle bundle, int code) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(mActivity, code);
    }

    public void gotoRouterWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Uses the same title and url bundle keys as BaseActivity.gotoRouterWeb, for the normalWeb
        // route.
        gotoRouter("/main/normalWeb", bundle);
    }

    public Fragment fragmentByRouter(String path) {
        // Throws ClassCastException when the route's target is not a Fragment.
        return (Fragment) ARouter.getInstance()
                .build(path)
                .navigation();
    }

}
