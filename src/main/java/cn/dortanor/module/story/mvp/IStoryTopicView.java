/*
 * View contract for topics: StoryTopicPresenter delivers pages of the topic list, each flagged as
 * first page or not, and single topic details.
 */
package cn.dortanor.module.story.mvp;

import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.bean.StoryTopicDetail;

import java.util.List;

public  interface IStoryTopicView extends IStoryView {

    void resultStoryTopicList(boolean onRefresh, List<StoryTopic> zdkjStoryTopicList);

    void resultStoryTopicInfo(StoryTopicDetail zdkjStoryTopicDetail);
}
