/*
 * Data for a new-user push, with the user's type and several ids in Cmd.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

import java.io.Serializable;

public class PushNewUserBean extends BaseBean {
	private static final long serialVersionUID = 1277403601399433020L;

	public Cmd cmd;
    public String createdate;
    public String pId;
    public String pushType;
    
    /**
     * This Cmd declares Serializable with its own serialVersionUID, unlike the Cmd classes of the
     * sibling beans. Being an inner class, each instance is tied to an enclosing bean instance.
     */
    public class Cmd implements Serializable {
		private static final long serialVersionUID = 1L;
		public String command;
        public String userType;
        public String userXxtId;
        public String webId;
        public String accountId;
    }
}
