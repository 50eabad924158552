/*
 * A public-field record of a push carrying a reply: a push id, a type code, a creation date held
 * as text, and a Cmd with the command, reply type, answering account's id and name, answer content
 * and request id.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushAddfriendBackBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友)  0：公众号，1：群组，5：系统消息 */
    public String pushType;

    /** 创建日期(long型时间) */
    public String createdate;
    
    public Cmd cmd;

    /**
     * Cmd is a non-static inner class, so each instance is tied to an enclosing bean and must be
     * created through one.
     */
    public class Cmd{
        /** 消息类型  */
        public String command;  
        /**  (1 请求，2接收 3拒绝)  */
        public String type; 
        public String answerAccountId;  
        
        public String answerAccountName;
        
        public String answerContent;
        
        public String requestId;
    }

}
