/*
 * Loads a story series: its details, pages of its stories and pages of its comments, each passed
 * to an IStorySeriesView. The list and comment requests mark a first page differently, so callers
 * must pass the refId value each one expects.
 */
package cn.dortanor.module.story.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.http.StoryApi;

import java.util.List;

public class StorySeriesPresenter extends BasePresenter<IStorySeriesView> {
    public void storySeriesListRequest(final String refId) {
        StoryApi.getInstance().storySeriesListRequest(refId, 20).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                // Here refId "0" marks the first page of 20; any other value, including the empty
                // string, counts as a later page.
                getMView().resultStorySeriesList("0".equals(refId),listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storySeriesInfoRequest(String topicId){
        StoryApi.getInstance().storySeriesInfoRequest(topicId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<SeriesStoryData>>(getMView()) {
            @Override
            public void onSuccess(Data<SeriesStoryData> data) {
                // Inside onSuccess the result code is checked again: only code 1 delivers the
                // series, and any other code shows the server's result message instead.
                if (data.getResultCode() == 1){
                    getMView().resultStorySeriesInfo(data.getData());
                }else {
                    getMView().showToastMsg(data.getResultMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storySeriesReplyRequest(String seriesId, final String refId, boolean isOnRefresh) {
        StoryApi.getInstance().storySeriesReplyRequest(seriesId,refId, 20).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryComment>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryComment>> listData) {
                // For comments, an empty or null refId marks the first page of 20; for example,
                // refId "" gives true while "0" gives false.
                getMView().resultStorySeriesReply(listData.getData(),TextUtils.isEmpty(refId));
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
