package cn.dortanor.module.story.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 故事专题
 */
public class StoryTopic extends BaseBean {
    private String id;
    private String seqId;
    private String name;
    private String imgurl;
    private String logo;
    private String sentence;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLogo() {
        return logo;
    }

    public String getSentence() {
        return sentence;
    }

    public String getContent() {
        return content;
    }
}
