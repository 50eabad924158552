/*
 * Reply response whose package-private data wraps the new reply's id, so code outside this package
 * cannot read it directly.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;

public class YBT_SquareTopicMsgReplyResponse_struct extends BaseEntity implements Serializable {


    YBT_SquareTopicMsgReplyResponse_data data;

    public class YBT_SquareTopicMsgReplyResponse_data{

        public String replyId;
    }
}
