/*
 * Holds one comment with its author, content, avatar and time, plus the author and text of a
 * parent entry and a canDel flag; every field has both a getter and a setter, so an instance can
 * be filled in piece by piece.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class WekeComment extends BaseBean {
    /**
     * parentUserId, parentNickname and parentConent mirror userId, nickname and content for the
     * parent entry; parentConent keeps that spelling in its getter and setter, so renaming the
     * field also changes the accessor names callers use.
     */
    private String parentUserId;
    private String nickname;
    private String commentId;
    private long createdate;
    private String parentNickname;
    private String parentConent;
    private String avatar;
    private String userId;
    private String content;



    /**
     * canDel is an int rather than a boolean, so callers compare it against a value instead of
     * testing it directly; it is 0 until setCanDel is called.
     */
    private int canDel;

    public String getParentUserId() {
        return parentUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommentId() {
        return commentId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public String getParentConent() {
        return parentConent;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public void setParentNickname(String parentNickname) {
        this.parentNickname = parentNickname;
    }

    public void setParentConent(String parentConent) {
        this.parentConent = parentConent;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCanDel() {
        return canDel;
    }

    public void setCanDel(int canDel) {
        this.canDel = canDel;
    }
}
