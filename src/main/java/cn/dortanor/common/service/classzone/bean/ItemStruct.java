/*
 * Shared item record, an article or a forwarded message, with capitalized field names that its
 * accessors mirror.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 分享条目：图文或转发的圈子消息
 */
public class ItemStruct extends BaseBean {
    /**
     * Field names start with capitals, so any mapping by field name sees ArticleId, not articleId.
     */
    private String ArticleId;
    private String Title;
    private String Description;
    private String PicUrl;
    /**
     * Has a getter but no setter, so unlike the other fields it cannot be set through the
     * accessors.
     */
    private String sourceType;
    private String Url;
    private String FromMpId;
    private String FromUserName;

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getFromMpId() {
        return FromMpId;
    }

    public void setFromMpId(String FromMpId) {
        this.FromMpId = FromMpId;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String FromUserName) {
        this.FromUserName = FromUserName;
    }
}
