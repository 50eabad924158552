/*
 * Chat message model for the jzh screens: it passes every base ChatMessageBean field through the
 * super constructor and adds the sender's user type, the sender's account id and the chat mode,
 * each a plain string with a getter and setter.
 */
package cn.dortanor.ybt.activity.jzh.bean;

import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;

public class JzhChatMessageBean extends ChatMessageBean {

	private static final long serialVersionUID = 5062022433167730464L;
	
	private String senderUserType;			//消息发送者类型
	private String senderAccountId;			//消息发送者ID
	private String chatMode;				//消息发送模式
	
	/**
	 * No-argument constructor leaves the three added fields null, for callers that fill them
	 * through the setters.
	 */
	public JzhChatMessageBean(){
		
	}

	public JzhChatMessageBean(String id, String handerurl, long time,
			int voicetime, String content, CONTENT_TYPE contenttype,
			MESSAGE_TYPE messagetype, String sendstate, String SENWENAME,
			String GROUPMEMBER_ID, String SERVER_ID, String senderUserType,
			String senderAccountId, String JzhManagerAccountId, String chatMode) {
		super(id, handerurl, time, voicetime, content, contenttype, messagetype, sendstate,
				SENWENAME, GROUPMEMBER_ID, SERVER_ID);
		
		this.senderUserType = senderUserType;
		this.senderAccountId = senderAccountId;
		this.chatMode = chatMode;
	}
	
	public String getSenderUserType() {
		return senderUserType;
	}

	public void setSenderUserType(String senderUserType) {
		this.senderUserType = senderUserType;
	}
	
	public String getSenderAccountId() {
		return senderAccountId;
	}

	public void setSenderAccountId(String senderAccountId) {
		this.senderAccountId = senderAccountId;
	}
	
	public String getChatMode() {
		return chatMode;
	}
	public void setChatMode(String chatMode) {
		this.chatMode = chatMode;
	}

	/**
	 * Static accessor for the serialization id; it reads the constant and never touches instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
