/*
 * Loads one topic's detail and hands it to ITopicDetailView, or shows the error message as a
 * toast. It skips the request when no view is attached.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.squre.bean.TopicDetail;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.TopicApi;

public class TopicDetailPresenter extends BasePresenter<ITopicDetailView> {

    /**
     * 专题详情
     */
    public void topicDetailGet(String topicId, String topicTitle) {
        if (getMView() == null) return;
        // The second argument, topicTitle, is sent to the server as the flash query parameter.
        TopicApi.getInstance().topicDetail(topicId, topicTitle)
                .compose(getMView().<Data<TopicDetail>>bindLifecycle())
                .subscribe(new BaseObserver<Data<TopicDetail>>(getMView()) {
                    @Override
                    public void onSuccess(Data<TopicDetail> data) {
                        getMView().resultTopicDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
