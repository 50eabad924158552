/*
 * View contract for the search screen that StorySearchPresenter drives: category list, paged
 * search results, a suggested search word and recommended stories.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.bean.StorySearch;

import java.util.List;

public interface IStorySearchView extends IStoryView {
    void resultClassifyList(List<StoryHomeClassify> classifyList);

    void resultSearchList(boolean onRefresh, StorySearch storySearch);
    void resultSearchWord(String s);
    void resultSearchRecommend(List<StoryData> storyDatas);
}
