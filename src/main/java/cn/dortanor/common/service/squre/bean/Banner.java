/*
 * Banner entry for a square topic, carrying the topic's id, image and name. All three can be read,
 * but only the name can be replaced.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 广场话题横幅
 */
public class Banner extends BaseBean {
    private String topicId;
    private String topicImg;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
