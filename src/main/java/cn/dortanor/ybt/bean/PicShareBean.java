/*
 * Carries one chat message: session and message ids, sender name and avatar, a server time, a
 * voice length, a content string, content and message types taken from ChatMessageBean enums, a
 * send state, a group member id, a server id, extension content and a file id. It can be built
 * empty and filled through setters, or built in one call by the twelve-argument constructor.
 * messageId, name, SERVER_ID and transmitContent are also public fields, so the getters and direct
 * field access read the same values.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;

public class PicShareBean extends BaseBean {

	private static final long serialVersionUID = -1173887508960684055L;
	private String id;  //会话BEAN ID
	public String messageId; //消息BEAN ID
	public String name;
	private String avatar;  //消息发送人连接器ID
	private long time; //服务器时间
	/**
	 * As the field note says, the value counts tenths of a second, so 25 means 2.5 seconds.
	 */
	private int voicetime; //语音发送时间0.1s为单位的时间
	private String content;  //文本或者语音音频的本地存储位置或者网络存储位置
	private ChatMessageBean.CONTENT_TYPE contentType; //发送类型
	private ChatMessageBean.MESSAGE_TYPE messageType; //消息类型 聊天 回复等
	private String sendState ; // 发送成功与否 或服务器ID

	//重新发送消息时候的扩张字段--多人消息连接器ID
	private String GROUPMEMBER_ID ;
	public String SERVER_ID;
	//属性扩展内容数据
	public String transmitContent;
	//文件ID
	private String fileId;

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public int getVoicetime() {
		return voicetime;
	}
	public void setVoicetime(int voicetime) {
		this.voicetime = voicetime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public ChatMessageBean.CONTENT_TYPE getContentType() {
		return contentType;
	}
	public void setContentType(ChatMessageBean.CONTENT_TYPE contentType) {
		this.contentType = contentType;
	}
	public ChatMessageBean.MESSAGE_TYPE getMessageType() {
		return messageType;
	}
	public void setMessageType(ChatMessageBean.MESSAGE_TYPE messageType) {
		this.messageType = messageType;
	}
	public String getSendState() {
		return sendState;
	}
	public void setSendState(String sendState) {
		this.sendState = sendState;
	}
	public String getGROUPMEMBER_ID() {
		return GROUPMEMBER_ID;
	}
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
	
	
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	/**
	 * A static accessor for the serialization id that does not depend on any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Leaves every field null or zero so the bean can be filled through the setters.
	 */
	public PicShareBean() {}

	/**
	 * Takes its arguments in a different order from the field list, with name ninth and
	 * groupmemberId, serverId and fileId last. messageId and transmitContent are not parameters,
	 * so they stay null until set.
	 */
	public PicShareBean(String id, String avatar, long time, int voicetime, String content, ChatMessageBean.CONTENT_TYPE contentType,
			ChatMessageBean.MESSAGE_TYPE messageType, String sendState, String name,String groupmemberId,String serverId,String fileId) {
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name = name;
		this.GROUPMEMBER_ID = groupmemberId;  //连接器ID
		this.SERVER_ID = serverId;
		this.fileId=fileId;
	} 

}
