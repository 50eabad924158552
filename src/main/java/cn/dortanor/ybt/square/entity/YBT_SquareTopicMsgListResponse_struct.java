/*
 * Wraps a list of TopicMessage entries as result data.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.util.List;

/**
 * 查询话题下的消息列表
 */
public class YBT_SquareTopicMsgListResponse_struct extends BaseEntity {
    public List<TopicMessage> data;
}
