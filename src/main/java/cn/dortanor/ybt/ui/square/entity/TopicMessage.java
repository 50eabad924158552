package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * One post in a topic, passed whole to the detail fragments as a Serializable argument. Every
 * element of its lists must therefore be Serializable too.
 */
public class TopicMessage  implements Serializable {

	public String msgId;
    public String tempId; //新建时的前台临时ID
    public String topicId;//专期ID
    public String topicName;//topic name
    public String msgType;
    public String areaName;
    public String content;
    public String createdate;//创建日期
    public String creatorName;
    public String creatorId;
    public String creatorAvatar;
    public String zaned;//赞过没有
    public String zannum;//赞数量
    public String replynum;//评论数量
    public List<FileBean> files;
    public List<ApprovalInfo> zans;//赞列表
    public List<ReplyBean> replyList;//回复列表
    public int progress;
    public int state;//0.等待发送，1发送中,2.发送失败
}
