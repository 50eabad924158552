/*
 * Marker view for HomePresenter that adds no callbacks beyond BaseMvpView.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IHomeView extends BaseMvpView {
}
