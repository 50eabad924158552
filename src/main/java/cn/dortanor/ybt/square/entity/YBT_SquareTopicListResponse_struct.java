/*
 * Result holding a list of topics in a nested Topic type whose fields, counts and dates included,
 * are all strings; it is a different type from the entity Topic, which uses ints and longs.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YBT_SquareTopicListResponse_struct extends BaseEntity implements Serializable {
    public List<Topic> data;

    public class Topic implements Serializable {
        public String topicId;
        public String topicName;
        public String topicImg;
        public String isact;
        public String msgnum;
        public String viewnum;
        public String pubdate;
        public String enddate;
    }

}
