/*
 * Backs the story home screen. Each public method fires one StoryApi request bound to the view's
 * lifecycle, routes the payload to the matching IStoryHomeView callback and shows failures as
 * toasts. The methods share no state beyond the attached view, so the screen can call them in any
 * order. Most of them return early when no view is attached, because the request chain needs the
 * view for bindLifecycle.
 */
package cn.dortanor.module.story.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.module.story.http.StoryApi;

import java.util.List;

public class StoryHomePresenter extends BasePresenter<IStoryHomeView> {
    public void storyHomePage() {
        if (getMView() == null){
            return;
        }
        // The unit id stored in shared preferences is sent as the location id. It is read on every
        // call, so a change takes effect on the next home request.
        String locationInfoId = SharePrefUtil.getInstance().getUnitId();
        StoryApi.getInstance().storyHome(locationInfoId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryHomeData>>>() {
            @Override
            public void onSuccess(Data<List<StoryHomeData>> listData) {
                // stopRefresh runs on both success and error, so the view's refresh state ends
                // whichever way the home request finishes.
                getMView().stopRefresh();
                getMView().resultStoryHome(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().stopRefresh();
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * The hot list follows the same pattern as the home request but leaves the refresh state
     * alone.
     */
    public void storyHomePageHot() {
        if (getMView() == null){
            return;
        }
        StoryApi.getInstance().storyHomeHot().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>() {
            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                getMView().resultStoryHot(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storyLikeHomeRequest() {
        if (getMView() == null){
            return;
        }
        StoryApi.getInstance().learnLikeHomeRequest().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>() {
            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                getMView().resultStoryLikeHome(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storyLikeHomeSetRequest() {
        if (getMView() == null){
            return;
        }
        StoryApi.getInstance().learnLikeHomeSetRequest().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryLikeWord>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<StoryLikeWord>> listData) {
                getMView().resultStoryHobbiesInfo(listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * tags is passed through as given. The view gets true on success and false on failure, and a
     * failure also shows the error as a toast, so a second toast from the view would repeat it.
     */
    public void storyLikeHomeSaveRequest(String tags) {
        if (getMView() == null){
            return;
        }
        StoryApi.getInstance().learnLikeHomeSaveRequest(tags).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultStoryHobbiesSave(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().resultStoryHobbiesSave(false);
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Requests 10 latest stories after refId. Only the exact empty string counts as a first page,
     * so refId "" yields onRefresh true while null yields false. getMView is dereferenced right
     * away here, so a view must be attached when this is called.
     */
    public void storyLatestMoreRequest(final String refId) {
        StoryApi.getInstance().learnLatestListRequest(refId, 10).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryData>>>(getMView()) {


            @Override
            public void onSuccess(Data<List<StoryData>> listData) {
                getMView().resultStoryLatestMoreList("".equals(refId),listData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

}
