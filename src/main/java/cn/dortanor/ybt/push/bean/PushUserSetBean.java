/*
 * Data for a user-settings push, carrying only the command and the account id in Cmd, plus pId and
 * pushType as strings.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushUserSetBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;


    public String pId;
    public String pushType;
    
    public class Cmd {
    	public String command;
        public String accountId;

    }
}
