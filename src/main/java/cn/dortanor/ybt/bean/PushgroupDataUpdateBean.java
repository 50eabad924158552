package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushgroupDataUpdateBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友) 9群组邀请 5系统通知 c9群组解散 cc0群组修改信息 cc1群组加人 cc2群组删人 */
    public String pushType;
    
    public Cmd cmd;

    /**
     * groupVersion is a String, so comparing it as text puts "10" before "9".
     */
    public class Cmd{
        /** 消息类型  */
        public String command;  
        /**  群组ID*/
        public String groupId;  
        /** 认证班级数据版本号 */
        public String groupVersion;
        /** 信息修改群组新名称 */
        public String groupNewName;
    }

}
