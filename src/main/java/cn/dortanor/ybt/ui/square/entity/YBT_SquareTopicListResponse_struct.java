/*
 * Serializable topic-list response. Its nested Topic holds counts, flags and dates as Strings, so
 * numbers must be parsed before any arithmetic.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YBT_SquareTopicListResponse_struct extends BaseEntity implements Serializable{


    /**
     * Inside this file, Topic resolves to the nested class, not to the same-package Topic entity.
     */
    public List<Topic> data;

    public class Topic implements Serializable{
        public String enddate;
        public String isact;
        public String msgnum;
        public String pubdate;
        public String topicId;
        public String topicImg;
        public String topicName;
        public String viewnum;
    }
}
