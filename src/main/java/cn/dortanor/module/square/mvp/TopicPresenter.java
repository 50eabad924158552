/*
 * Loads pages of the topic list for ITopicView. There are two entry points: refresh and load-more
 * send the same request and differ only in the flag they report to the view. Both skip the call
 * when no view is attached, and both show the error message as a toast on failure.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.squre.bean.Topic;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.TopicApi;

import java.util.List;

public class TopicPresenter extends BasePresenter<ITopicView> {

    /**
     * 话题列表 刷新
     */
    public void topicListRefresh(int page) {
        if (getMView() == null) return;
        // The int page is turned into the string the API expects, so page 2 is sent as "2".
        TopicApi.getInstance().topicList(String.valueOf(page))
                .compose(getMView().<Data<List<Topic>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Topic>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Topic>> data) {
                        // A refresh reports true, while load-more reports false for the same kind
                        // of response.
                        getMView().resultTopicList(true, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 话题列表 加载更多
     */
    public void topicListLoadMore(int page) {
        if (getMView() == null) return;
        TopicApi.getInstance().topicList(String.valueOf(page))
                .compose(getMView().<Data<List<Topic>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Topic>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Topic>> data) {
                        getMView().resultTopicList(false, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
