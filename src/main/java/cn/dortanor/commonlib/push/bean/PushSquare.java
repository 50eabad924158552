/*
 * Read-only square push: message id and type, the related person's account id, and a topic title
 * with a subtitle. Unlike the other push beans, msgType here is a String, so compare it as text.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 广场推送
 */
public class PushSquare implements Serializable {

    private String msgId;
    private String msgType;
    private String personAccountId;
    private String topicTitle;
    private String topicSubTitle;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPersonAccountId() {
        return personAccountId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicSubTitle() {
        return topicSubTitle;
    }
}
