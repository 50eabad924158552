/*
 * Applies the ImmersionBar status bar setup whenever the fragment becomes visible. Three paths
 * lead there: creation while visible and not hidden, the user-visible hint turning true, and being
 * unhidden.
 */
package cn.dortanor.commonlib.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式状态栏Fragment: 可见时调用initImmersionBar, 子类覆盖以设置自己的状态栏.
 */
public abstract class ImmersionBindingFragment<VB extends ViewBinding> extends BaseBingingFragment<VB> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The activity check skips the call while the fragment is not attached; onActivityCreated
        // applies the bar later if it is still visible.
        if (isVisibleToUser && getActivity() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() != null) {
            initImmersionBar();
        }
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }
}
