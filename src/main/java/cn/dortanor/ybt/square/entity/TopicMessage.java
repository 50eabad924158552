/*
 * One message posted under a topic, with its author, text, attached files, the likes it received
 * and its replies. The whole object travels as a Serializable Intent extra to the detail screen
 * and back, so every nested type it holds has to be Serializable as well.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class TopicMessage implements Serializable {

    //话题ID
    public String topicId;
    //话题名称
    public String topicName;
    //消息ID
    public String msgId;

    public String creatorId;
    //头像
    public String creatorAvatar;
    //话题发布者名称
    public String creatorName;
    //区域名称
    public String areaName;
    //内容
    public String content;
    //消息类型
    public String msgType;

    public List<FileBean> files;

    public List<ApprovalInfo> zans;

    //当前登录用户是否点过赞
    public String zaned;
    //点赞个数
    public String zannum;
    //评论个数
    public String replynum;
    //发布时间
    public String createdate;

    public List<ReplyBean> replyList;

    public class ApprovalInfo implements Serializable {
        public String creatorId;
        public String zanName;
        public String zanAvatar;
        public String zanDate;
        public int zanId;
    }
}
