/*
 * Attendance push record held in private fields, with plain getters and setters that store
 * whatever they are given.
 */
package cn.dortanor.ybt.push.bean;

public class PushAttendance {
	private long createdate;//创建时间
	private int kaoqinType;//推送类型0、考勤推送
	private String kaoqinTitle;//考勤标题
	/**
	 * Identifies the student the attendance notice refers to; no accessor checks it for null or
	 * format.
	 */
	private String studentId;
	private String kaoqinSubTitle;//考勤信息
	/**
	 * Kept apart from kaoqinType, so setting one never changes the other; both read 0 until set.
	 */
	private int pushType;
	
	public int getKaoqinType() {
		return kaoqinType;
	}
	public void setKaoqinType(int kaoqinType) {
		this.kaoqinType = kaoqinType;
	}
	public String getKaoqinTitle() {
		return kaoqinTitle;
	}
	public void setKaoqinTitle(String kaoqinTitle) {
		this.kaoqinTitle = kaoqinTitle;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public long getCreatedate() {
		return createdate;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public String getKaoqinSubTitle() {
		return kaoqinSubTitle;
	}
	public void setKaoqinSubTitle(String kaoqinSubTitle) {
		this.kaoqinSubTitle = kaoqinSubTitle;
	}
	
	

}
