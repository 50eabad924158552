/*
 * Static shortcut that returns the view's own lifecycle transformer, for use with compose on a
 * request.
 */
package cn.priraren.framework.http;

import cn.priraren.framework.mvp.BaseMvpView;

import io.reactivex.ObservableTransformer;

/**
 * 把请求绑定到界面的生命周期，界面销毁时结束
 */
public class RxLifecycleUtils {

    public static <T> ObservableTransformer<T, T> bindToLifecycle(BaseMvpView view) {
        return view.bindLifecycle();
    }
}
