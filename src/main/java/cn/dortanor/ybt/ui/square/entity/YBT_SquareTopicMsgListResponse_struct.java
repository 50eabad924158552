/*
 * Response whose data is a public list of TopicMessage, left null until assigned.
 */
package cn.dortanor.ybt.ui.square.entity;
import cn.dortanor.common.service.squre.bean.TopicMessage;

import cn.dortanor.ybt.base.BaseEntity;

import java.util.List;

public class YBT_SquareTopicMsgListResponse_struct extends BaseEntity {

    public List<TopicMessage> data;
}
