/*
 * Base contract that every story view in this package extends, adding hooks for a failed page load
 * and for ending a refresh.
 */
package cn.dortanor.module.story.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IStoryView extends BaseMvpView {
    void loadMoreFail();
    void stopRefresh();
}
