/*
 * Album detail returned in one piece: the album's info and its stories, both read-only.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 专辑详情：专辑信息及其故事
 */
public class SeriesStoryData extends BaseBean {
    private SeriesStory seriesInfo;
    private List<StoryData> storyList;

    public SeriesStory getSeriesInfo() {
        return seriesInfo;
    }

    public List<StoryData> getStoryList() {
        return storyList;
    }
}
