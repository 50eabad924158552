/*
 * Receives a page of reminders, along with the refresh flag that the caller passed to its
 * presenter.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.squre.bean.TopicRemind;

import java.util.List;

public interface ITopicMsgRemindView extends BaseMvpView {
    void resultTopicMsgRemindListGet(boolean isRefresh, List<TopicRemind> data);
}
