/*
 * View contract for a story series screen, which StorySeriesPresenter fills with series details,
 * pages of its stories and pages of its comments.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;

import java.util.List;

public interface IStorySeriesView extends IStoryView {
    void resultStorySeriesInfo(SeriesStoryData seriesStoryData);
    void resultStorySeriesList(boolean onRefresh, List<StoryData> seriesList);
    void resultStorySeriesReply(List<StoryComment> storyComment, boolean isOnRefresh);
}
