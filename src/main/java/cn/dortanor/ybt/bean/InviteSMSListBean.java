/*
 * A serializable pair of public string fields, id and msg, with a fixed serialVersionUID.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

public class InviteSMSListBean implements Serializable{
	
	private static final long serialVersionUID = 4054115685714669140L;

	public String id;
	
	public String msg;

}
