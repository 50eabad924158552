/*
 * Base of the paged views; adds loadMoreFail to BaseMvpView.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IWekeView extends BaseMvpView {
    void loadMoreFail();
}
