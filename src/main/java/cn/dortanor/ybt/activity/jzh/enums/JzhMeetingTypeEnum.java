/*
 * Maps integer meeting type ids to two constants, each with a display label. An id lookup falls
 * back to a default type, while a label lookup returns null when nothing matches.
 */
package cn.dortanor.ybt.activity.jzh.enums;

/**
 * 会议类型
 */
public enum JzhMeetingTypeEnum {
	AskQuestionModel(1, "提问模式"), FreeDiscussModel(2, "自由讨论模式");

	private JzhMeetingTypeEnum(int meetingTypeId, String meetingTypeName) {
		this.meetingTypeId = meetingTypeId;
		this.meetingTypeName = meetingTypeName;
	}

	/**
	 * Any unmatched id, such as 0 or 5, is treated as FreeDiscussModel (id 2), so an invalid type
	 * is never reported to the caller.
	 */
	public static JzhMeetingTypeEnum getMeetingType(int meetingTypeId) {
		return getMeetingType(meetingTypeId, FreeDiscussModel);
	}

	public static JzhMeetingTypeEnum getMeetingType(int meetingTypeId,
			JzhMeetingTypeEnum defaultPaper) {
		for (JzhMeetingTypeEnum s : JzhMeetingTypeEnum.values()) {
			if (s.meetingTypeId == meetingTypeId) {
				return s;
			}
		}
		return defaultPaper;
	}

	/**
	 * Compares labels exactly and returns null on no match. A null name throws
	 * NullPointerException because equals is called on it.
	 */
	public static JzhMeetingTypeEnum getJzhMeetingTypeIdByname(
			String meetingTypeName) {
		for (JzhMeetingTypeEnum jte : JzhMeetingTypeEnum.values()) {
			if (meetingTypeName.equals(jte.meetingTypeName)) {
				return jte;
			}
		}
		return null;
	}

	private int meetingTypeId;
	private String meetingTypeName;

	public int getMeetingTypeId() {
		return meetingTypeId;
	}

	/**
	 * Setting this changes the shared constant for every user and changes which id later lookups
	 * match to it.
	 */
	public void setMeetingTypeId(int meetingTypeId) {
		this.meetingTypeId = meetingTypeId;
	}

	public String getMeetingTypeName() {
		return meetingTypeName;
	}

	public void setMeetingTypeName(String meetingTypeName) {
		this.meetingTypeName = meetingTypeName;
	}

}
