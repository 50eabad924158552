/*
 * Plain string holder for one search hit; SearchChatListAdapter shows name, time, content and
 * headlogo, while messageId and type are carried but not displayed by it.
 */
package cn.dortanor.ybt.search;

/**
 * 聊天记录搜索结果的一条: 发送人的名字和头像、时间、内容
 */
public class SearchChatBean {
	private String content;
	private String headlogo;
	private String messageId;
	private String name;
	/**
	 * Shown as given; no date parsing or formatting happens here or in the adapter.
	 */
	private String time;
	private String type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHeadlogo() {
		return headlogo;
	}

	public void setHeadlogo(String headlogo) {
		this.headlogo = headlogo;
	}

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
