/*
 * Carries one chat message: its ids, the sender's name and avatar, a timestamp, the voice length,
 * the content with its content type, the direction, and the send state. It extends Entity. The two
 * constructors fill the same fields, and the longer one also sets messageId. copy() builds a
 * field-by-field duplicate. Some fields are read and written directly as public fields, and others
 * only through the getters and setters, so a maintainer must check both paths when tracing where a
 * value comes from.
 */
package cn.dortanor.ybt.ui.chat.bean;

import cn.dortanor.ybt.bean.Entity;

public class ChatMessageBean extends Entity {
	public enum MESSAGE_TYPE {
		//表示接受，发送，提示类信息
		RECEIVER, SEND, NOTICE
	}

	public enum CONTENT_TYPE {
		//表示文字，语音,视频,地图,即时拍摄的照片
		TEXT, IMAGE, MAP, VOICE, VIDEO,QINZITEXT,QINZILIST,ALLNOTICE,TRANSMITFIRSTPARENTS,
		/**
		 * 即时拍摄的聊天信息,文字，图片，语音，定位
		 */
		JZHTEXT,JZHIMAGE,JZHMAP,JZHVOICE,
		
		DEFAULT
	}
	private static final long serialVersionUID = -1173887508960684055L;

	private String id;//聊天信息ID
	private String avatar;//头像地址
	/**
	 * A plain long with no unit conversion here. Whatever the caller stores is returned unchanged
	 * by getTime.
	 */
	private long time;//时间
	private String voicetime;//语音时长	
	
	private String content;//内容
	private CONTENT_TYPE contentType;//内容类型
	private MESSAGE_TYPE messageType;//信息类型：接收、提示、发出
	private String sendState;//发送状态
	
	public String name;//名字
	private String GROUPMEMBER_ID ;//成员id
	public String SERVER_ID;//聊天内容id
	public String FILEID;/////////fileid用作全局唯一
	public String chatType;///老师与绑定家长的聊天是个性化，与通知等的聊天是关注模式3
	
	/**
	 * 转发的名字
	 */
	public String transmitContent;
	/**
	 * Set only by the longer constructor or by setMessageId. It is separate from id, which setId
	 * writes.
	 */
	public String messageId;
	
	/**
	 * Copies every field except messageId and chatType, which stay null in the new object. Strings
	 * and enum constants are shared by reference; both are immutable, so changing a field on
	 * either object never affects the other.
	 */
	public ChatMessageBean copy() {
		ChatMessageBean m = new ChatMessageBean();
		m.id = this.id;
		m.avatar = this.avatar;
		m.time = this.time;
		m.voicetime = this.voicetime;
		m.content = this.content;
		m.contentType = this.contentType;
		m.messageType = this.messageType;
		m.sendState = this.sendState;
		m.name = this.name;
		m.GROUPMEMBER_ID = this.GROUPMEMBER_ID;
		m.SERVER_ID = this.SERVER_ID;
		m.transmitContent = this.transmitContent;
		m.FILEID=this.FILEID;
		return m;
	}


	public ChatMessageBean() {
	}

	/**
	 * The file id is the fourth argument but is stored last. messageId and chatType are left null.
	 */
	public ChatMessageBean(String id,//
			String avatar,// 
			long time, //   
			String fILEID,//
			String voicetime,// 
			String content,//
			CONTENT_TYPE contentType,//
			MESSAGE_TYPE messageType, //
			String sendState, //
			String name, //
			String GROUPMEMBER_ID ,//
			String SERVER_ID//
			) {
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name=name;
		this.GROUPMEMBER_ID=GROUPMEMBER_ID;
		this.SERVER_ID=SERVER_ID;
		this.FILEID=fILEID;
		
	}

	/**
	 * Same as the constructor above, plus messageId as the last argument.
	 */
	public ChatMessageBean(String id,//
			String avatar,//
			long time, //
			String fILEID,//
			String voicetime,//
			String content,// 
			CONTENT_TYPE contentType,//
			MESSAGE_TYPE messageType, //
			String sendState,//
			String name,//
			String GROUPMEMBER_ID,//
			String SERVER_ID,//
			String messageId) {
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name=name;
		this.GROUPMEMBER_ID=GROUPMEMBER_ID;
		this.SERVER_ID=SERVER_ID;
		this.messageId = messageId;
		this.FILEID=fILEID;
		
	}
	public String getChatType() {
		return chatType;
	}

	public void setChatType(String chatType) {
		this.chatType = chatType;
	}
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getVoicetime() {
		return voicetime;
	}

	public void setVoicetime(String voicetime) {
		this.voicetime = voicetime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public CONTENT_TYPE getContentType() {
		return contentType;
	}

	public void setContentType(CONTENT_TYPE contentType) {
		this.contentType = contentType;
	}

	public MESSAGE_TYPE getMessageType() {
		return messageType;
	}

	public void setMessageType(MESSAGE_TYPE messageType) {
		this.messageType = messageType;
	}

	public String getSendState() {
		return sendState;
	}

	public void setSendState(String sendState) {
		this.sendState = sendState;
	}

	public String getId() {
		return id;
	}

	/**
	 * Despite its parameter name, this writes the id field, not the messageId field.
	 */
	public void setId(String messageId) {
		this.id = messageId;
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

	public String getGROUPMEMBER_ID() {
		return GROUPMEMBER_ID;
	}

	/**
	 * No this. prefix is needed because the parameter name differs from the field only in the case
	 * of its first letter.
	 */
	public void setGROUPMEMBER_ID(String gROUPMEMBER_ID) {
		GROUPMEMBER_ID = gROUPMEMBER_ID;
	}

	public String getSERVER_ID() {
		return SERVER_ID;
	}

	public void setSERVER_ID(String sERVER_ID) {
		SERVER_ID = sERVER_ID;
	}

	public String getTransmitContent() {
		return transmitContent;
	}

	public void setTransmitContent(String transmitContent) {
		this.transmitContent = transmitContent;
	}

	
	public String getFILEID() {
		return FILEID;
	}

	public void setFILEID(String fILEID) {
		FILEID = fILEID;
	}

	
}
