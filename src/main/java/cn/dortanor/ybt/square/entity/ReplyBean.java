/*
 * One reply to a topic message, with its author and content plus the id, author and content of the
 * reply it answers.
 */
package cn.dortanor.ybt.square.entity;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    public String replyId;
    public String replyName;
    public String parentReplyName;
    public String parentCreatorId;
    public String parentReplyContent;
    public String parentReplyId;
    public String replyContent;
    public String creatorId;
    public String replyAvatar;
    public long replyDate;
}
