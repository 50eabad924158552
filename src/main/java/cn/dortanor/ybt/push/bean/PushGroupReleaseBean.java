/*
 * Data for a group being dissolved, naming the group and its creator in Cmd; unlike most of these
 * beans it has no createdate field.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushGroupReleaseBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String pId;
    public String pushType;
    
    public class Cmd {

        public String command;

        public String createUserId;

        public String createUserName;

        
        public String groupId;
        


    }
}
