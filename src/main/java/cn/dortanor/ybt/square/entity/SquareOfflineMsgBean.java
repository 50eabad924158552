/*
 * Serializable record of one message's text, attached files, topic id and name, message type and
 * an integer state.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 离线数据保存
 */
public class SquareOfflineMsgBean implements Serializable {

    public String qid;

    public String content;

    public String msgId;

    public int state;

    public List<FileBean> files;

    public String topicId;

    public String topicName;

    public String msgType;

}
