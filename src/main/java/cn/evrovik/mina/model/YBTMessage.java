/*
 * Wraps one socket message as a type byte plus either a string or a raw byte array; each factory
 * method sets the type and exactly one payload field, leaving the other null.
 */
package cn.evrovik.mina.model;

/**
 * socket消息：类型0为JSON字符串，类型1为文件数据
 */
public class YBTMessage {

	/**
	 * A boxed Byte, so it is null on a message built with the no-argument constructor until
	 * setType is called.
	 */
	private Byte type;

	private String dataStr;

	private byte[] dataBytes;

	public static YBTMessage newMessage(Byte type, String dataStr) {
		YBTMessage msg = new YBTMessage();
		msg.setType(type);
		msg.setDataStr(dataStr);
		return msg;
	}

	public static YBTMessage newMessage(Byte type, byte[] dataBytes) {
		YBTMessage msg = new YBTMessage();
		msg.setType(type);
		msg.setDataBytes(dataBytes);
		return msg;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public String getDataStr() {
		return dataStr;
	}

	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}

	public byte[] getDataBytes() {
		return dataBytes;
	}

	public void setDataBytes(byte[] dataBytes) {
		this.dataBytes = dataBytes;
	}
}
