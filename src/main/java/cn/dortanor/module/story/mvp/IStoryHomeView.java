/*
 * View contract that StoryHomePresenter drives: it delivers the home sections, hot and liked
 * lists, hobby words and their save result, and pages of latest stories.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;

import java.util.List;

public interface IStoryHomeView extends IStoryView {
    void resultStoryLatestMoreList(boolean onRefresh, List<StoryData> latestList);

    void resultStoryHome(List<StoryHomeData> homeData);

    void resultStoryHot(List<StoryData> hotList);

    void resultStoryLikeHome(List<StoryData> likeList);

    void resultStoryHobbiesInfo(List<StoryLikeWord> likeWords);

    /**
     * Receives false when the save request failed, and a toast with the error message follows.
     */
    void resultStoryHobbiesSave(boolean success);
}
