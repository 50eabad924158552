/*
 * Plain data holder for one story within an album, carrying ids, display text, an image, a
 * description and a collected flag. Each accessor stores or returns its field unchanged, with no
 * checks and no defaults beyond Java's own.
 */
package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class SeriesStory extends BaseBean {
    /**
     * Ids and counts are kept as strings, so nothing here checks that storynum is numeric.
     */
    private String dataId;  //故事id
    private String seqId;   //专辑id
    private String name;    //名称
    private String logo;    //英文标识
    private String sentence;//英文名称
    private String storynum;//故事集数
    private String imgurl;  //图片
    private String content; //介绍
    /**
     * There is a getter but no setter in this class, so the field stays at the int default 0
     * unless something other than these accessors fills it.
     */
    private int collected; //是否收藏

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setStorynum(String storynum) {
        this.storynum = storynum;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSentence() {
        return sentence;
    }

    public String getStorynum() {
        return storynum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public int getCollected() {
        return collected;
    }
}
