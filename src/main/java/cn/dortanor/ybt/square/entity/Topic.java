/*
 * Mutable bean for one topic as a result payload: its name, intro, image, message and view counts,
 * isact value, publish and end times, and an external link with its title and name. TopicResult
 * returns one of these as its data. YBT_SquareTopicListResponse_struct declares its own nested
 * Topic with most of the same fields held as strings, so the two types are not interchangeable.
 */
package cn.dortanor.ybt.square.entity;

import java.io.Serializable;

public class Topic implements Serializable {
    private String extName;
    private int msgnum;
    private String fileIds;
    private int isact;
    private int viewnum;
    private String topicImg;
    private String extTitle;
    private String topicIntro;
    /**
     * pubdate and enddate are longs here, while the list response's nested Topic keeps both as
     * strings.
     */
    private long pubdate;
    private String extUrl;
    /**
     * topicId is an int here but a String in TopicMessage, TopicPush and the banner and list
     * payloads, so matching across them needs a conversion.
     */
    private int topicId;
    private long enddate;
    private String topicName;

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    public int getIsact() {
        return isact;
    }

    public void setIsact(int isact) {
        this.isact = isact;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getExtTitle() {
        return extTitle;
    }

    public void setExtTitle(String extTitle) {
        this.extTitle = extTitle;
    }

    public String getTopicIntro() {
        return topicIntro;
    }

    public void setTopicIntro(String topicIntro) {
        this.topicIntro = topicIntro;
    }

    public long getPubdate() {
        return pubdate;
    }

    public void setPubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    public String getExtUrl() {
        return extUrl;
    }

    public void setExtUrl(String extUrl) {
        this.extUrl = extUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
