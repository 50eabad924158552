/*
 * Serializable holder for one entry of a meeting-series list: identity and creator details, a
 * description, a begin-or-end time kept as text, a status code, member, attendance and unread
 * counts, and a type string. It does no checks or conversions; every setter stores its argument as
 * given and every getter returns the stored value.
 */
package cn.dortanor.ybt.activity.jzh.bean;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be put into an Intent or Bundle extra; renaming or retyping
 * a field changes the serialized form that the fixed serialVersionUID below stands for.
 */
public class JzhListBean implements Serializable {

	private static final long serialVersionUID = -5680926953644007572L;
	
	private String meetingId;				//	系列会议ID	
	private String managerAccountId;		//	创建者ID
	private String managerName;				//	创建者昵称
	private String managerImageUrl;			//	创建者头像
	private String meetingDescription;		//	系列会议描述
	private String beginOrEndTime;			//	第一次开始时间/最后一次结束时间
	/**
	 * Unset int fields here read 0, so a fresh bean reports status 0 and zero members, joiners and
	 * unread messages.
	 */
	private int  meetingStatus;				//	系列会议状态
	private int meetingMemberCount;			//	会议总人数
	private int meetingJoinCount;			//	会议参加人数
	private int unReadMessageCount;			//	未读消息数
	/**
	 * Named with a capital letter unlike its neighbours, but getMeetingType and setMeetingType
	 * read and write it like any other field.
	 */
	private String MeetingType;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public String getManagerAccountId() {
		return managerAccountId;
	}
	public void setManagerAccountId(String managerAccountId) {
		this.managerAccountId = managerAccountId;
	}
	public String getManagerName() {
		return managerName;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	public String getManagerImageUrl() {
		return managerImageUrl;
	}
	public void setManagerImageUrl(String managerImageUrl) {
		this.managerImageUrl = managerImageUrl;
	}
	public String getMeetingDescription() {
		return meetingDescription;
	}
	public void setMeetingDescription(String meetingDescription) {
		this.meetingDescription = meetingDescription;
	}
	public String getBeginOrEndTime() {
		return beginOrEndTime;
	}
	public void setBeginOrEndTime(String beginOrEndTime) {
		this.beginOrEndTime = beginOrEndTime;
	}
	public int getMeetingStatus() {
		return meetingStatus;
	}
	public void setMeetingStatus(int meetingStatus) {
		this.meetingStatus = meetingStatus;
	}
	public int getMeetingMemberCount() {
		return meetingMemberCount;
	}
	public void setMeetingMemberCount(int meetingMemberCount) {
		this.meetingMemberCount = meetingMemberCount;
	}
	public int getMeetingJoinCount() {
		return meetingJoinCount;
	}
	public void setMeetingJoinCount(int meetingJoinCount) {
		this.meetingJoinCount = meetingJoinCount;
	}
	public void setUnReadMessageCount(int unReadMessageCount) {
		this.unReadMessageCount = unReadMessageCount;
	}
	public int getUnReadMessageCount() {
		return unReadMessageCount;
	}
	public String getMeetingType() {
		return MeetingType;
	}
	public void setMeetingType(String meetingType) {
		this.MeetingType = meetingType;
	}
	
}
