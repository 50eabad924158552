/*
 * Serializable response that holds one TopicMessage in a public data field, next to the BaseEntity
 * fields.
 */
package cn.dortanor.ybt.ui.square.entity;
import cn.dortanor.common.service.squre.bean.TopicMessage;

import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;

public class YBT_SquareMsgInfoResponse_struct extends BaseEntity implements Serializable {


    public TopicMessage data;

}
