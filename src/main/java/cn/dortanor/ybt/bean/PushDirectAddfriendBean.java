/*
 * A public-field push record with an id, a type code, the creation date as text, and a Cmd giving
 * the command and the requesting account's id and name.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushDirectAddfriendBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友)  0：公众号，1：群组，5：系统消息 */
    public String pushType;

    /** 创建日期(long型时间) */
    public String createdate;
    
    public Cmd cmd;

    /**
     * A non-static inner class, so each Cmd is bound to its enclosing bean.
     */
    public class Cmd{
        /** 消息类型  */
        public String command;  
        public String requestAccountId;  
        
        public String requestAccountName;
    }

}
