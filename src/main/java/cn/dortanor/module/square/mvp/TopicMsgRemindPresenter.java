/*
 * Loads one page of the topic message reminder list and passes it to ITopicMsgRemindView. Only
 * direction and feedId are sent to the server; isRefresh stays on the client.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.SquareApi;

import java.util.List;

public class TopicMsgRemindPresenter extends BasePresenter<ITopicMsgRemindView> {

    /**
     * @param direction 加载方向
     * @param feedId    消息编号
     */
    public void topicMsgRemindListGet(final boolean isRefresh, int direction, int feedId) {
        SquareApi.getInstance().topicMsgRemindListGet(direction, feedId)
                .compose(getMView().<Data<List<TopicRemind>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TopicRemind>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<TopicRemind>> data) {
                        // isRefresh is echoed back unchanged from the call, so the view learns
                        // which request this page answers.
                        getMView().resultTopicMsgRemindListGet(isRefresh, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
