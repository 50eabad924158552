/*
 * A public-field push record with an id, a type code, the creation date as text, and a Cmd holding
 * the command, an account id, a user type and two further ids.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;
import cn.dortanor.ybt.base.BaseBean;

public class PushNewUserBean extends BaseBean{
	/** serialVersionUID  */
	private static final long serialVersionUID = 1277403601399433020L;

	public String pId;
	public String pushType;

	public Cmd cmd;

	// 创建日期(long型时间)
	public String createdate;

	/**
	 * Unlike the Cmd classes in the sibling beans, this one declares Serializable with its own
	 * serialVersionUID of 1.
	 */
	public class Cmd implements Serializable{

		private static final long serialVersionUID = 1L;
		public String command;
		public String accountId;
		public String userType;
		public String userXxtId;
		public String webId;
	}
}
