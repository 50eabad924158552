/*
 * Holds one entry of the message home list as public fields, each with a getter and setter. Every
 * value is a string, including times and top flags, except the unread count, which is an int.
 * Because the fields are public, callers can also set them directly and skip the setters.
 */
package cn.dortanor.ybt.ui.main.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 消息首页的一条(单聊、群、公众号、趣学通知), 字段与消息首页缓存表的列对应
 */
public class MessageMainBean extends BaseBean {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after changes that leave the
	 * field set compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String id;
	public String message_id;
	public String message_type;
	public String message_image;
	public String message_name;
	public String message_content;
	public String meassge_readable;
	public String message_time;
	public String message_top;
	public String message_top_time;
	public String memberCount;
	/**
	 * The only numeric field; it is 0 until set.
	 */
	public int message_unread_count;
	public String draft;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getMessage_image() {
		return message_image;
	}

	public void setMessage_image(String message_image) {
		this.message_image = message_image;
	}

	public String getMessage_name() {
		return message_name;
	}

	public void setMessage_name(String message_name) {
		this.message_name = message_name;
	}

	public String getMessage_content() {
		return message_content;
	}

	public void setMessage_content(String message_content) {
		this.message_content = message_content;
	}

	public String getMeassge_readable() {
		return meassge_readable;
	}

	public void setMeassge_readable(String meassge_readable) {
		this.meassge_readable = meassge_readable;
	}

	public String getMessage_time() {
		return message_time;
	}

	public void setMessage_time(String message_time) {
		this.message_time = message_time;
	}

	public String getMessage_top() {
		return message_top;
	}

	public void setMessage_top(String message_top) {
		this.message_top = message_top;
	}

	public String getMessage_top_time() {
		return message_top_time;
	}

	public void setMessage_top_time(String message_top_time) {
		this.message_top_time = message_top_time;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}

	public int getMessage_unread_count() {
		return message_unread_count;
	}

	public void setMessage_unread_count(int message_unread_count) {
		this.message_unread_count = message_unread_count;
	}

	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}
}
