/*
 * Serializable record of one reply. Public fields hold the reply's own id, author, content and
 * time, plus the id, name and content of the reply it answers. Getters expose six of those fields.
 */
package cn.dortanor.common.service.squre.bean;

import java.io.Serializable;

public class ReplyBean  implements Serializable {

    public String replyId;//回复ID
    public String replyAvatar;
    public String replyName;//回复人姓名
    public String replyContent;//回复内容
    public long replyDate;//回复时间
    public String creatorId;
    public String parentCreatorId;
    public String parentReplyId;//被回复人id
    public String parentReplyName;//被回复人
    public String parentReplyContent;//被回复人内容

    /**
     * The fields are public, so these getters add no checks, and callers may read or assign the
     * fields directly.
     */
    public String getCreatorId() {
        return creatorId;
    }

    public String getParentReplyName() {
        return parentReplyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }
}
