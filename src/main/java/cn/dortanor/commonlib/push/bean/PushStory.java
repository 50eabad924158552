/*
 * Serializable holder for story push data: two int codes, a title, a subtitle, a cover picture, a
 * source id and a long timestamp. Each field has a getter/setter pair with no validation.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and forms serialized earlier then fail to
 * deserialize.
 */
public class PushStory implements Serializable {

    private int pushType;           //推送类型
    /**
     * Values other than 1 and 2 are stored as given; an unset field reads 0.
     */
    private int storyType;     //故事类型---1：我的友盟推送 2：云学生友盟推送

    private String storyTitle; //标题
    private String storySubTitle; //副标题

    /**
     * Stored as given, with no format check; it stays null until set.
     */
    private String storyCoverPic;//图片
    private String sourceId; //故事id
    private long createdate;//推送时间

    public String getStoryCoverPic() {
        return storyCoverPic;
    }

    public void setStoryCoverPic(String storyCoverPic) {
        this.storyCoverPic = storyCoverPic;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getStorySubTitle() {
        return storySubTitle;
    }

    public void setStorySubTitle(String storySubTitle) {
        this.storySubTitle = storySubTitle;
    }

    public int getStoryType() {
        return storyType;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
