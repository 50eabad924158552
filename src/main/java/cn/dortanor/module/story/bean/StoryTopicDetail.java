/*
 * Joins topic info with its stories. The list starts empty, and topicInfo is null unless it is
 * assigned elsewhere.
 */
package cn.dortanor.module.story.bean;

import java.util.ArrayList;
import java.util.List;

public class StoryTopicDetail {
    private List<StoryData> dataList = new ArrayList<>();
    private StoryTopic topicInfo;

    public StoryTopic getTopicInfo() {
        return topicInfo;
    }

    public List<StoryData> getDataList() {
        return dataList;
    }
}
