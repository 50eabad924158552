/*
 * BaseEntity result whose data is a single string.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

public class YBT_SquareTopicMsgAdd_struct extends BaseEntity {

    public String data;

}
