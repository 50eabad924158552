package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;

import java.util.List;

public interface ISquareView extends BaseMvpView {

    void resultSquareTopicMsgListGet(boolean isRefresh, List<TopicMessage> list);

    /**
     * position is echoed from the caller's squareTopicDelete argument. It is not returned by the
     * server.
     */
    void resultSquareTopicDelete(int position);

    void resultSquareTopicMsg(TopicMessage message);

    void resultSquareTopicBannerGet(List<Banner> list);

}
