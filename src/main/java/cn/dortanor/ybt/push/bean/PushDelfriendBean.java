/*
 * Data for a friend-removal push: envelope fields as strings, and in Cmd the command text with the
 * id and name of the requesting account.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 
 * 删除好友返回数据
 *
 */
public class PushDelfriendBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String createdate;
    public String pId;
    public String pushType;
    
    public class Cmd {
        public String command;
        public String requestAccountId;
        public String requestAccountName;
    }
}
