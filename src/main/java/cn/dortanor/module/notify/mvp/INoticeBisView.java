/*
 * Receives the open-state lookup and open-action results from NoticeBisPresenter.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.notify.bean.NoticeBisState;

public interface INoticeBisView extends BaseMvpView {
    void resultNoticeBisState(NoticeBisState noticeBisState);

    void resultNoticeBisOpen(boolean success, String msg);
}
