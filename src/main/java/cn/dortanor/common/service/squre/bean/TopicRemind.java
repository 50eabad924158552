/*
 * Read-only record of a reminder about topic activity. It combines who acted (name and avatar),
 * what they wrote, the referenced message and picture, the topic name and a creation date string.
 * The type field separates likes from comments. feedId is an integer while msgId stays a string.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 话题消息提醒（点赞、评论）
 */
public class TopicRemind extends BaseBean {
    private int feedId;
    private int type;//1点赞 其他为评论
    private String ybtName;
    private String ybtAvatar;
    private String content;
    private String msgId;
    private String msgType;
    private String msgContent;
    private String picUrl;
    private String topicName;
    private String createdate;

    public int getFeedId() {
        return feedId;
    }

    public int getType() {
        return type;
    }

    public String getYbtName() {
        return ybtName;
    }

    public String getYbtAvatar() {
        return ybtAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getCreatedate() {
        return createdate;
    }
}
