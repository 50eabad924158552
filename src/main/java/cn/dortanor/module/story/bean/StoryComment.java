/*
 * Read-only story comment with the ids of the reply, story and author, the author's nickname, the
 * text and creation time, and the name and text of the reply it answers.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 故事评论
 */
public class StoryComment extends BaseBean {
    private String replyId;
    private String storyId;
    private String storyName;
    private String creatorId;
    private String nickname;
    private String content;
    /**
     * The time stays a string in this pattern, so sorting or date math must parse it with that
     * pattern.
     */
    private String createdate;//yyyy-MM-dd HH:mm:ss
    private String parentReplyName;
    private String parentReplyContent;

    public String getReplyId() {
        return replyId;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryName() {
        return storyName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getParentReplyName() {
        return parentReplyName;
    }

    public String getParentReplyContent() {
        return parentReplyContent;
    }
}
