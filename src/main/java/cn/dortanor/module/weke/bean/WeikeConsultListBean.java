/*
 * Holds one consultation entry's nickname, long createdate, content and replyContent; the class
 * has only getters and no base class.
 */
package cn.dortanor.module.weke.bean;

public class WeikeConsultListBean {

    private String nickname;
    private long createdate;
    private String replyContent;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getContent() {
        return content;
    }
}
