/*
 * Callbacks a story home screen raises when an item is chosen: a story together with its
 * surrounding list, a topic, a classification, a custom entry, or a jump described by type.
 */
package cn.dortanor.module.story.interfaces;

import cn.dortanor.module.story.bean.StoryData;

import java.util.List;

public interface IStoryHomeListener {
    void itemStoryCallback(StoryData storyData, List<StoryData> storyDatas);

    void itemTopicCallback(StoryData storyData);
    void itemClassifyCallback(String classifyId,int locationType);
    void itemCostomCallback(StoryData storyData);
    void itemStoryJumpByType(int jumpType,String metadataType,String serialId,String imgIcon,String callType);
}
