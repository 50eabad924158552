/*
 * Contract that presenters call back into: lifecycle binding for requests, toast and loading
 * feedback, error and load-state display, and closing the screen.
 */
package cn.priraren.framework.mvp;

import io.reactivex.ObservableTransformer;

/**
 * MVP 视图层接口，由 Activity / Fragment 实现，Presenter 通过它回调界面
 */
public interface BaseMvpView {

    /**
     * 绑定生命周期，界面销毁时结束请求
     */
    <T> ObservableTransformer<T, T> bindLifecycle();

    void showToastMsg(String msg);

    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void onErrorView(int code, String msg);

    void onLoadState();

    void killMyself();
}
