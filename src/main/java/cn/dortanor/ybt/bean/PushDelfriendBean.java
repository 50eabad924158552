/*
 * A public-field push record with an id, a type code, the creation date as text, and a Cmd holding
 * the command and the requesting account's id and name.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushDelfriendBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 消息类型 */
    public String pushType;

    /** 创建日期(long型时间) */
    public String createdate;
    
    public Cmd cmd;

    public class Cmd{
        /** 消息类型  */
        public String command;  
        public String requestAccountId;  
        
        public String requestAccountName;
    }

}
