/*
 * Mutable share payload: title, target URL, image URL and description, each with a getter and
 * setter. Nothing is validated, so a null or empty value is returned unchanged by its getter.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 分享内容: 标题, 链接, 图片, 描述
 */
public class ShareBean extends BaseBean {

    private String title;
    private String url;
    private String imgUrl;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
