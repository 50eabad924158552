/*
 * View callback that receives the topic detail its presenter loaded.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.squre.bean.TopicDetail;

public interface ITopicDetailView extends BaseMvpView {

    void resultTopicDetail(TopicDetail detail);
}
