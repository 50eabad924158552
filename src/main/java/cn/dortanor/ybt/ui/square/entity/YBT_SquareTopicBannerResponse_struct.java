/*
 * Serializable response whose data is a list of Banner items, each giving a topic's id, image and
 * name as Strings. TopicMsgHeaereEntity holds such a list.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YBT_SquareTopicBannerResponse_struct extends BaseEntity implements Serializable{


    public List<Banner> data;

    public class Banner implements Serializable{
        public String topicId;
        public String topicImg;
        public String topicName;
    }
}
