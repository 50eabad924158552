/*
 * Holds one chat search hit as plain strings. SearchChatListAdapter reads name, headlogo, time and
 * content for its rows; messageId and type are not read there. The fixed serialVersionUID keeps
 * serialized instances compatible while the field set is unchanged.
 */
package cn.dortanor.ybt.ui.chat.bean;

import java.io.Serializable;

/**
 * 聊天记录搜索的一条结果
 */
public class SearchChatBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId;
	private String name;
	/**
	 * Null means no avatar, and the adapter then shows the default face.
	 */
	private String headlogo;
	private String content;
	private String time;
	private String type;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadlogo() {
		return headlogo;
	}

	public void setHeadlogo(String headlogo) {
		this.headlogo = headlogo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
