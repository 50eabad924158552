/*
 * Receives a page of topics; the presenter passes true on refresh and false on load-more.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.squre.bean.Topic;

import java.util.List;

public interface ITopicView extends BaseMvpView {

    void resultTopicList(boolean isRefresh, List<Topic> data);
}
