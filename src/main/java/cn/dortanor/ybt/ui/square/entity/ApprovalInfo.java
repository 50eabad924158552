/*
 * Serializable holder of one zan entry's id, avatar, name, date text and creator id.
 */
package cn.dortanor.ybt.ui.square.entity;

import java.io.Serializable;

public class ApprovalInfo implements Serializable{
	
	public int zanId;
	public String zanAvatar;
	public String zanName;
	public String zanDate;
	public String creatorId;

}
