/*
 * Result whose data holds a replyId string; the data field is package-private, so only code in
 * this package reads it directly.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;

public class YBT_SquareTopicMsgReplyResponse_struct extends BaseEntity implements Serializable {

    YBT_SquareTopicMsgReplyResponse_data data;

    public class YBT_SquareTopicMsgReplyResponse_data {
        public String replyId;
    }
}
