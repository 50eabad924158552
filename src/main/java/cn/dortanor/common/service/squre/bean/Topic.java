/*
 * Topic bean extending BaseBean in which every field, including the dates and the message and view
 * counts, is held as a String with plain getters and setters. TopicDetail carries the same kinds
 * of data as int and long values, plus intro and extension fields, so values moved from one to the
 * other need parsing.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class Topic extends BaseBean {
    /**
     * The id is a string here, while TopicDetail stores it as an int.
     */
    private String topicId;
    private String topicName;
    private String topicImg;
    // 是否有效
    private String isact;
    // 发布时间
    private String pubdate;
    // 结束时间
    private String enddate;
    // 消息数量
    private String msgnum;
    // 浏览次数
    private String viewnum;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getIsact() {
        return isact;
    }

    public void setIsact(String isact) {
        this.isact = isact;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(String msgnum) {
        this.msgnum = msgnum;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

}
