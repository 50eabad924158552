/*
 * Receives NoticePresenter's inbox and outbox pages, create outcomes, and failed list loads.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.notify.bean.Notice;

import java.util.List;

public interface INoticeView extends BaseMvpView {
    void resultNoticeList(boolean loadFirstPage, List<Notice> data);

    void resultNoticeCreate(boolean success, String msg);

    void loadMoreFail();
}
