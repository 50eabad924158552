/*
 * Add-message response with two public String fields, data and msgId.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

public class YBT_SquareTopicMsgAdd_struct extends BaseEntity {

    public String data;
    public String msgId;//新建气泡成功的时候返回的Id
}
