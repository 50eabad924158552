/*
 * Maps integer meeting status codes to constants that carry a display label. Lookups scan values()
 * in declaration order and return the first match. The code lookup falls back to a default, while
 * the label lookup returns null.
 */
package cn.dortanor.ybt.activity.jzh.enums;

/**
 * 会议状态枚举
 */
public enum JzhMeetingStatusEnum {
	/**
	 * The codes 0 to 3 are the real states, and -1 is the fallback that the one-argument lookup
	 * returns.
	 */
	JzhMeetingStatusNotStart(0, "即将开始"), JzhMeetingStatusInProgressing(1, "进行中"), JzhMeetingStatusEnded(2, "已结束"), JzhMeetingStatusCancelled(3, "已撤销"), JzhMeetingStatusUnkown(-1, "未知状态");
	private JzhMeetingStatusEnum(int meetingStatus, String meetingStatusName) {
		this.meetingStatus = meetingStatus;
		this.meetingStatusName = meetingStatusName;
	}
	/**
	 * An unmatched code, for example 7, returns JzhMeetingStatusUnkown, whose code is -1.
	 */
	public static JzhMeetingStatusEnum getMeetingStatus(int meetingStatus){
		return getMeetingStatus(meetingStatus, JzhMeetingStatusUnkown);
	}
	public static JzhMeetingStatusEnum getMeetingStatus(int meetingStatus, JzhMeetingStatusEnum defaultMeetingStatus){
		for (JzhMeetingStatusEnum s : JzhMeetingStatusEnum.values()) {
			if (s.meetingStatus==meetingStatus) {
				return s;
			}
		}
		return defaultMeetingStatus;
	}
	
	/**
	 * Matches the exact display label and returns null when nothing matches. A null argument
	 * throws NullPointerException because equals is called on it.
	 */
	public static JzhMeetingStatusEnum getExamDissertationPaperTypeIdByname(String meetingStatusName){
		for (JzhMeetingStatusEnum jte : JzhMeetingStatusEnum.values()) {
			if (meetingStatusName.equals(jte.meetingStatusName)) {
				return jte;
			}
		}
		return null;
	}
	
	private int meetingStatus;
	private String meetingStatusName;
	public int getMeetingStatus() {
		return meetingStatus;
	}
	/**
	 * These setters change the shared enum constant itself, so a new code or label is seen
	 * everywhere and changes what later lookups match.
	 */
	public void setMeetingStatus(int meetingStatus) {
		this.meetingStatus = meetingStatus;
	}
	public String getMeetingStatusName() {
		return meetingStatusName;
	}
	public void setMeetingStatusName(String meetingStatusName) {
		this.meetingStatusName = meetingStatusName;
	}
	
}
