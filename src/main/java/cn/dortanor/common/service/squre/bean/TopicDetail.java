/*
 * Detailed topic bean extending BaseBean. It holds the id, flag and counts as int, the publish and
 * end dates as long, and text fields for the name, image, intro and an attached extension with its
 * name, title, file ids and address. Each field has a plain getter and setter with no checks, so
 * unset numbers read as 0 and unset strings as null.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class TopicDetail extends BaseBean {

    /**
     * Unlike Topic, the id here is an int, so an unset id reads as 0.
     */
    private int topicId;
    private String topicName;
    private String topicImg;
    private String topicIntro;
    // 是否有效
    private int isact;
    // 发布时间
    private long pubdate;
    // 结束时间
    private long enddate;
    // 消息数量
    private int msgnum;
    // 浏览次数
    private int viewnum;
    private String extName;
    private String extTitle;
    /**
     * The file ids are kept as a single String rather than a list.
     */
    private String fileIds;
    // ext文件地址
    private String extUrl;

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
