/*
 * Holds the bound view and its context between attachView and detachView. PresenterProviders calls
 * these when the screen's view is created and destroyed.
 */
package cn.priraren.framework.mvp;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Presenter 基类，由 {@link CreatePresenter} 创建并绑定到界面
 */
public class BasePresenter<V extends BaseMvpView> {

    private V mView;

    private Context mContext;

    public void attachView(V view) {
        this.mView = view;
        // An activity view is its own context, and a fragment view uses its host activity. Any
        // other view leaves mContext as it was.
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
    }

    public void detachView() {
        this.mView = null;
        this.mContext = null;
    }

    public V getMView() {
        return mView;
    }

    /**
     * 绑定界面所在的 Context，界面销毁后为 null
     */
    public Context getMContext() {
        return mContext;
    }

    public boolean isAttachView() {
        // Returns false after detachView, so asynchronous results should check it before using
        // getMView.
        return mView != null;
    }
}
