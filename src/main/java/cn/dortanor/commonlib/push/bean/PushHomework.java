/*
 * Read-only homework push: the sender uid, a title and the notice text. It exposes getters only
 * and is Serializable for passing in an Intent.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 作业推送
 */
public class PushHomework implements Serializable {

    private String fromUid;
    private String title;
    private String noticeContent;

    public String getFromUid() {
        return fromUid;
    }

    public String getTitle() {
        return title;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
