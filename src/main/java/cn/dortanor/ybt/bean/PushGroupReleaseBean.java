package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * Unlike the other group pushes, this one has no createdate field.
 */
public class PushGroupReleaseBean extends BaseBean{
	/** serialVersionUID  */
	private static final long serialVersionUID = 1277403601399433020L;

	public String pId;
	/** 推送消息的类型(1 聊天，2认证班级数据改变，3分享组 4 删除好友) 9群组邀请 5系统通知 c9群组解散 cc0群组修改信息 cc1群组加人 cc2群组删人 */
	public String pushType;

	public Cmd cmd;

	public class Cmd{
			public String command;
			public String groupId;
			public String createUserName;
			public String createUserId;
	}

}
