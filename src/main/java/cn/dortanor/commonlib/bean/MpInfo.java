/*
 * Mutable record for an article message: id, title, description, picture URL, article URL, the
 * sending account's id and user name, a message description and an integer source type. Every
 * field has a plain getter and setter with no checks, so null or empty strings pass through
 * unchanged.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 公众号图文消息: 一篇文章的标题, 摘要, 缩略图和链接
 */
public class MpInfo extends BaseBean {

    private String articleId;
    private String title;
    private String description;
    private String picUrl;
    private String url;
    private String fromMpId;
    private String fromUserName;
    /**
     * Kept apart from description; each setter writes only its own field, so setting one never
     * fills the other.
     */
    private String msgDesc;
    /**
     * A plain int; nothing in this class gives meaning to particular values.
     */
    private int sourceType;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFromMpId() {
        return fromMpId;
    }

    public void setFromMpId(String fromMpId) {
        this.fromMpId = fromMpId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
