/*
 * Feeds the search screen with a category list, a suggested search word, recommended stories and
 * paged search results, each fetched from StoryApi and handed to the IStorySearchView.
 */
package cn.dortanor.module.story.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.http.StoryApi;

import java.util.List;

public class StorySearchPresenter extends BasePresenter<IStorySearchView> {


    public void storyHomeClassifyRequest() {
        StoryApi.getInstance().storyHomeClassifyRequest().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryHomeClassify>>>(getMView()) {


            @Override
            public void onSuccess(Data<List<StoryHomeClassify>> listData) {
                getMView().resultClassifyList(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed category request also calls loadMoreFail, just as a failed paged search
                // does.
                getMView().loadMoreFail();
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storySearchWordRequest() {
        if (getMView() == null){
            return;
        }
        StoryApi.getInstance().storySearchWordRequest().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<String>>(getMView()) {
            @Override
            public void onSuccess(Data<String> data) {
                getMView().resultSearchWord(data.getData());
            }

            // Failures are dropped here: there is no toast and no view callback, so the view is
            // never told that this request ended.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    public void storySearchRecommendRequest() {
        // There is no null-view check here, so a view must be attached when this is called.
        StoryApi.getInstance().storySearchRecommendRequest().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                getMView().resultSearchRecommend(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }


    /**
     * page counts from 1. Page 1 tells the view to start a fresh list (onRefresh true), and any
     * other page adds to it; for example, page 3 gives false. keyword and type go straight to the
     * API.
     */
    public void storySearchListRequest(String keyword, int type, final int page) {
        StoryApi.getInstance().storySearchListRequest(keyword, type, page).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<StorySearch>>(getMView()) {
            @Override
            public void onSuccess(Data<StorySearch> storySearchData) {
                getMView().resultSearchList((page == 1),storySearchData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                // loadMoreFail comes before the toast, so the view can end its load-more state for
                // the failed page.
                getMView().loadMoreFail();
                getMView().showToastMsg(msg);
            }
        });
    }
}
