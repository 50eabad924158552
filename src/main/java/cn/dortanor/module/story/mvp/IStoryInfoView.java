package cn.dortanor.module.story.mvp;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;

import java.util.List;

public interface IStoryInfoView extends IStoryView {
    void resultStoryCopyRight(boolean success, String msg);
    void resultStorySignInfo(StoryData storyData);
    void resultStorySignComment(List<StoryComment> storyComment, boolean isOnRefresh);
    /**
     * Receives the string returned by the server after a reply is sent.
     */
    void resultSignReplyStory(String id);
    void resultSignStoryReplyDelete(Data data);

    void resultStoryReplyComplain(Data data);
}
