/*
 * Wraps one TopicMessage as the data of a BaseEntity result.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;

/**
 * 广场消息查看接口返回（消息详情）
 */
public class YBT_SquareMsgInfoResponse_struct extends BaseEntity implements Serializable {

    public TopicMessage data;
}
