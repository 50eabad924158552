/*
 * Loads the topic list page by page, and single topic details, through StoryApi, passing them to
 * an IStoryTopicView and showing errors as toasts.
 */
package cn.dortanor.module.story.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.bean.StoryTopicDetail;
import cn.dortanor.module.story.http.StoryApi;

import java.util.List;

public class StoryTopicPresenter extends BasePresenter<IStoryTopicView> {
    public void topicListRequest(final String refId) {
        StoryApi.getInstance().topicListRequest(refId, 20).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryTopic>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryTopic>> listData) {
                // refId "0" marks the first page of 20 topics, so only that page gives the view
                // onRefresh true; an empty refId counts as a later page.
                getMView().resultStoryTopicList("0".equals(refId),listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed list page also calls loadMoreFail, while a failed detail request only
                // shows a toast.
                getMView().loadMoreFail();
                getMView().showToastMsg(msg);
            }
        });
    }

    public void topicDetailRequest(String topicId){
        StoryApi.getInstance().topicDetailRequest(topicId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<StoryTopicDetail>>(getMView()) {


            @Override
            public void onSuccess(Data<StoryTopicDetail> data) {
                // The detail payload is passed on as it is, with no result-code check.
                getMView().resultStoryTopicInfo(data.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
