/*
 * Carries one pushed consult message: sender and receiver ids, parent and p fields, message type,
 * creation date, push type and account.
 */
package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;

public class PushConsultBean implements Serializable{

	public String msgId;
	public String fromUserId;
	public String toUserId;
	public String parentId;
	public String pId;
	public String pContent;
	public String msgType;
	public String createdate;
	
	public String pushType;
	public String pushAccountId;
}
