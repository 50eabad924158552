/*
 * Read-only record of a check-in push: message id, sender uid, numeric message type, title and
 * notice text. It has getters only and is Serializable, so it can be put in an Intent or Bundle.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 打卡推送
 */
public class PunchinPush implements Serializable {

    private String id;
    private String fromUid;
    private int msgType;
    private String title;
    private String noticeContent;

    public String getId() {
        return id;
    }

    public String getFromUid() {
        return fromUid;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
