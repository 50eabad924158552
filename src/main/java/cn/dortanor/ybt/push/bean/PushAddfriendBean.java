/*
 * Data for an incoming friend request: public String envelope fields, with the requester's id,
 * name, message and request id nested in the inner Cmd object.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 
 * 加好友申请返回数据
 *
 */
public class PushAddfriendBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String createdate;
    public String pId;
    public String pushType;
    
    public class Cmd {
    	public String command;
        public String requestAccountId;
        public String requestAccountName;
        public String requestContent;
        public String requestId;
    }
}
