/*
 * Fields of a pushed consultation message; every field is a String, so default Java serialization
 * covers the whole object.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 推送的咨询实体类
 * 网易云信推送 的实体类
 */
public class PushConsultBean implements Serializable {
	public String	 fromUserId;
	public String	 toUserId;
	public String	 pId;
	public String	 parentId;
	public String	 msgId;
	public String	 pushAccountId;
	public String	 msgType;
	public String	 pushType;
	public String	 pContent;
	public String	 createdate;
}
