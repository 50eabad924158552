/*
 * Sends collect operations and fetches the collected-story list through StoryApi, then reports the
 * results to an IStoryCollectView; errors become toasts.
 */
package cn.dortanor.module.story.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.http.StoryApi;

import java.util.List;

public class StoryCollectPresenter extends BasePresenter<IStoryCollectView> {


    /**
     * operType and dataId are echoed back to the view on success, so it can update the matching
     * item without reading the response; the Data payload itself is ignored.
     */
    public void storyCollectRequest(final int operType,int dataType,final String dataId){
        StoryApi.getInstance().storyCollectRequest(operType,dataType,dataId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultStoryCollect(operType,dataId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Asks for pages of 20 after refId. An empty or null refId means the first page, so the view
     * then gets onRefresh true; for example, refId "" gives true and any other id gives false.
     */
    public void storyCollectListRequest(int dataType, final String refId){
        StoryApi.getInstance().storyCollectListRequest(dataType,refId, 20).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                getMView().resultStoryCollectList(TextUtils.isEmpty(refId),listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
