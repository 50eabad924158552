/*
 * A public-field record of a group push that lists members: an id, a type code, the creation date
 * as text, and a Cmd with the command, the acting person's name and account id, a group type code,
 * the group id, the member count as text and a member list. Each member entry holds a nick name
 * and an account id.
 */
package cn.dortanor.ybt.bean;

import java.util.List;
import cn.dortanor.ybt.base.BaseBean;

public class PushgroupDelMemberrBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 1277403601399433020L;
    
    public String pId;
    /** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友) 9群组邀请 5系统通知 c9群组解散 cc0群组修改信息 cc1群组加人 cc2群组删人 */
    public String pushType;

    /** 创建日期(long型时间) */
    public String createdate;
    
    public Cmd cmd;

    public class Cmd{
        /** 消息类型  */
        public String command;  
        public String excutePersonName;  
        /**操作人   */
        public String executeAccountId;
        /**群组类型  0=公开群，1=普通群(邀请确认)，2=私密群*/
        public String type;
        
        public String groupId;
        
        public String memberCount;
        
        public List<Memberdata> memberdata;
    }

    /**
     * This Memberdata is a separate class from the one in PushGroupAddMemberBean, even though
     * their fields match.
     */
    public class Memberdata{
		public String memberNickName;
		public String memberAccountId;
    }
}
