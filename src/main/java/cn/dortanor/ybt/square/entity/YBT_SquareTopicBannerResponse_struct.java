/*
 * Result holding a list of banners, each giving a topic id, name and image as strings.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YBT_SquareTopicBannerResponse_struct extends BaseEntity implements Serializable {

    public List<Banner> data;

    public class Banner implements Serializable {
        public String topicId;
        public String topicImg;
        public String topicName;
    }

}
