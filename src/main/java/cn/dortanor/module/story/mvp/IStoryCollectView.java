/*
 * View contract for favorites: StoryCollectPresenter reports each finished collect operation and
 * each page of the collected-story list.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.StoryData;

import java.util.List;

public interface IStoryCollectView extends IStoryView {

    void resultStoryCollect(int operType, String dataId);

    void resultStoryCollectList(boolean onRefresh, List<StoryData> collectDatas);

}
