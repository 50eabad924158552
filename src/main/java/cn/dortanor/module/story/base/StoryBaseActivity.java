/*
 * Gives story screens one base activity that implements seven story view interfaces with empty
 * callbacks. A subclass built on a view binding overrides only the results its presenter delivers
 * and inherits do-nothing versions of the rest. Any callback that is not overridden silently drops
 * its result, including failures reported through a success flag or loadMoreFail.
 */
package cn.dortanor.module.story.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.bean.StoryTopicDetail;
import cn.dortanor.module.story.mvp.IStoryCollectView;
import cn.dortanor.module.story.mvp.IStoryInfoView;
import cn.dortanor.module.story.mvp.IStorySearchView;
import cn.dortanor.module.story.mvp.IStorySeriesView;
import cn.dortanor.module.story.mvp.IStorySleepView;
import cn.dortanor.module.story.mvp.IStoryTopicView;
import cn.dortanor.module.story.mvp.IStoryView;

import java.util.List;

public abstract class StoryBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements IStoryView, IStorySeriesView, IStoryCollectView, IStoryInfoView, IStorySleepView,
        IStorySearchView, IStoryTopicView {

    /**
     * Topic callbacks: the list result carries a success flag, while the detail result carries
     * only the object.
     */
    @Override
    public void resultStoryTopicList(boolean isSuccess, List<StoryTopic> list) {

    }

    @Override
    public void resultStoryTopicInfo(StoryTopicDetail storyTopicDetail) {

    }

    /**
     * Search callbacks for result pages, a single word and recommended stories.
     */
    @Override
    public void resultSearchList(boolean isRefresh, StorySearch storySearch) {

    }

    @Override
    public void resultSearchWord(String word) {

    }

    @Override
    public void resultSearchRecommend(List<StoryData> dataList) {

    }

    @Override
    public void resultCallSleep(StorySleepData data) {

    }

    /**
     * Callbacks for a single story's info, comments, replies, complaints and deletions; all of
     * them are no-ops here.
     */
    @Override
    public void resultSignReplyStory(String replyStr) {

    }

    @Override
    public void resultStorySignInfo(StoryData storyData) {

    }

    @Override
    public void resultStorySignComment(List<StoryComment> commentList, boolean isRefresh) {

    }

    @Override
    public void resultStoryReplyComplain(Data data) {

    }

    @Override
    public void resultSignStoryReplyDelete(Data data) {

    }

    @Override
    public void resultClassifyList(List<StoryHomeClassify> classifyList) {

    }

    /**
     * Collection callbacks. resultStoryCollect receives a raw code and message, so any success
     * check is left to the subclass.
     */
    @Override
    public void resultStoryCollectList(boolean isRefresh, List<StoryData> storyList) {

    }

    @Override
    public void resultStoryCollect(int code, String msg) {

    }

    @Override
    public void resultStorySeriesInfo(SeriesStoryData seriesData) {

    }

    @Override
    public void resultStorySeriesList(boolean isRefresh, List<StoryData> mData) {

    }

    @Override
    public void resultStorySeriesReply(List<StoryComment> reply, boolean isRefresh) {

    }

    @Override
    public void resultStoryCopyRight(boolean isSu, String flag) {

    }

    /**
     * List-control hooks; a subclass with refreshable or paged lists must override them for these
     * signals to have any effect.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void loadMoreFail() {

    }
}
