package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;

import java.util.List;

public interface ISquareView extends BaseMvpView {

    void resultSquareTopicMsgListGet(boolean isRefresh, List<TopicMessage> list);

    /**
     * position and msgId are echoed from the caller's squareTopicDelete arguments. They are not
     * returned by the server.
     */
    void resultSquareTopicDelete(int position, String msgId);

    void resultSquareTopicMsg(TopicMessage message);

    void resultSquareTopicBannerGet(List<Banner> list);

}
