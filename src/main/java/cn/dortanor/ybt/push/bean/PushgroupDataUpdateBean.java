/*
 * Data for a group update: Cmd carries the group id, its new name and a version string. There is
 * no createdate field.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushgroupDataUpdateBean extends BaseBean{
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String pId;
    public String pushType;
    
    public class Cmd {


        public String command;

        public String groupId;
        
        public String groupNewName;
        
        public String groupVersion;


    }
}
