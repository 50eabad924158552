/*
 * A minimal public-field push record: a push id, a type code, and a Cmd holding only a command and
 * an account id.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushUserSetBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友) */
    public String pushType;
    
    public Cmd cmd;

    public class Cmd{
        /** 消息类型  */
        public String command; 
        public String accountId; 
        
    }

}
