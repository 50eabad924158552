/*
 * Data for a friend added without a request step: envelope strings plus a Cmd carrying the command
 * and the requesting account's id and name.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 
 * 直接加好友返回数据
 *
 */
public class PushDirectAddfriendBean extends BaseBean{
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
