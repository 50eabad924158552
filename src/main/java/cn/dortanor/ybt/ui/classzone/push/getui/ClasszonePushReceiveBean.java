/*
 * Holds one class-zone push message with its routing ids, sender details, content and a nested
 * Command describing the action. It also defines string constants naming push actions and integer
 * message ids for broadcasts. The constructor creates a Command, so cmd is non-null for a bean
 * built that way, and getCreatedate and the toString methods render the contents as text.
 */
package cn.dortanor.ybt.ui.classzone.push.getui;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class ClasszonePushReceiveBean implements Serializable {
	
	/**
	 * A fixed id keeps earlier serialized beans readable after compatible field changes.
	 */
	private static final long serialVersionUID = 7710130305489911913L;
	public int pushType;
	public int destObjectType;
	public int destObjectId;
	public int pushAccountId;
	public String msgType;

	public int msgId;
	public int qId;
	public int albumId;
	public int isRemind;

	public String pushContent;// 消息内容
	public int replyId;
	public int zanId;
	public String personName;
	public int personAccountId;

	/**
	 * Treated as epoch milliseconds, since getCreatedate passes it to Calendar.setTimeInMillis.
	 */
	public long createdate;
	public int pId;
	
	/**
	 * Command is a non-static inner class, so each Command keeps a reference to its enclosing
	 * bean, and serializing cmd also serializes that bean.
	 */
	public Command cmd;
	
	/**
	 * unitId is not part of the toString output.
	 */
	public int unitId;

	public ClasszonePushReceiveBean() {
		super();
		cmd = new Command();
	}

    /**
     * For the two like constants, the word order of the field name differs from the value
     * (QUAN_MSG_ZAN_ADD is "quanZanMsgAdd"), so compare against the constants and not against
     * strings built from the names.
     */
    public final static String QUAN_MSG_REPLY_ADD="quanMsgReplyAdd";
    public final static String QUAN_MSG_REPLY_DEL="quanMsgReplyDel";
    public final static String QUAN_MSG_ZAN_ADD="quanZanMsgAdd";
    public final static String QUAN_MSG_ZAN_DEL="quanZanMsgDel";
	   
	public final static String QUAN_ALBUM_ADD = "quanAlbumAdd";
	public final static String QUAN_ALBUM_DEL = "quanAlbumDel";
	public final static String QUAN_MSG_ADD="quanMsgAdd";
	public final static String QUAN_MSG_DEL="quanMsgDel";
	public final static String QUAN_ALBUM_NAME_MODI = "quanAlbumNameModi";
	public final static String QUAN_COVER_MODI = "quanCoverModi";
	public final static String QUAN_INFO_MODI= "quanInfoModi";
	public final static String QUAN_PIC_DEL= "quanPicDel";
	public final static String QUAN_PIC_MOV= "quanPicMov";
	
	
	/**广播拉取msgId**/
	public static final int BROADCAST_MSGID_MESSAGE_ADD = 901;// 消息增加
	public static final int BROADCAST_MSGID_MESSAGE_DEL = 902;// 消息删除
	
	public static final int BROADCAST_MSGID_APPROVAL_ADD = 903;
	public static final int PRO_BROADCAST_MSGID_APPROVAL_ADD = 9031;
	public static final int BROADCAST_MSGID_APPROVAL_DEL = 904;
	public static final int PRO_BROADCAST_MSGID_APPROVAL_DEL = 9041;
	
	public static final int BROADCAST_MSGID_COMMENTARY_ADD = 905;// 评语增加
	public static final int BROADCAST_MSGID_COMMENTARY_DEL = 906;// 评语删除
	public static final int BROADCAST_MSGID_INFO_MODI = 907;//信息修改
	public static final int BROADCAST_MSGID_MESSAGE_ADD_SEND_SUCCESS= 9010 ;
	/**修改封面*/
	public static final int BROADCAST_MSGID_COVER_MODI = 908;
	/**
	 * 909 is declared after 910, so this list is not in numeric order.
	 */
	public static final int BROADCAST_MSGID_ALBUM_NAME_MODI = 910;// 相册修改名字
	public static final int BROADCAST_MSGID_ALBUM_ADD = 909;// 相册增加
	public static final int BROADCAST_MSGID_ALBUM_DEL = 911;// 相册删除
	public static final int BROADCAST_MSGID_PICS_MOV = 912;// 移动图片
	public static final int BROADCAST_MSGID_PICS_DEL = 913;// 删除图片
	public static final int CLASSZONE_SHOW_DIALOG_ADAPTER = 914;
	
	/**
	 * Uses the device's default time zone and does not zero-pad, so a time of 9:05:03 is rendered
	 * as "9:5:3".
	 */
	public String getCreatedate() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(createdate);
		// Calendar.MONTH counts from zero, hence the + 1.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
				+ c.get(Calendar.DAY_OF_MONTH) + " " 
				+c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE)+":"+c.get(Calendar.SECOND);
	}

	@Override
	public String toString() {
		// cmd is printed through Command.toString, while unitId is left out.
		return "ClasszonePushReceiveBean [pushType=" + pushType
				+ ", destObjectType=" + destObjectType + ", destObjectId="
				+ destObjectId + ", pushAccountId=" + pushAccountId
				+ ", msgType=" + msgType + ", msgId=" + msgId + ", qId=" + qId
				+ ", albumId=" + albumId + ", isRemind=" + isRemind
				+ ", pushContent=" + pushContent + ", replyId=" + replyId
				+ ", zanId=" + zanId + ", personName=" + personName
				+ ", personAccountId=" + personAccountId + ", createdate="
				+ createdate + ", pId=" + pId + ", cmd=" + cmd + "]";
	}

	/**
	 * Holds the action details of a push. Both arrays may be null, and both are printed through
	 * Arrays.toString.
	 */
	public class Command implements Serializable{
		
		private static final long serialVersionUID = -230353679305521482L;
		public String command;
		public int qId;
		public int zanId;
		public int msgId;
		public int isRemind;
		public int replyId;
		public int []albumIds;
		public int []picIds;
		public int fileId;
		public int albumId;
		public String albumName;
		public String description;
		public String createDate;
		public int destAlbumId;
		
		public Command() {
			super();
		}
		@Override
		public String toString() {
			// Arrays.toString prints the elements, or "null" for a missing array, whereas plain
			// concatenation of an int array would print only its type and hash.
			return "Command [command=" + command + ", qId=" + qId + ", zanId="
					+ zanId + ", msgId=" + msgId + ", isRemind=" + isRemind
					+ ", replyId=" + replyId + ", albumIds=" + Arrays.toString(albumIds) + ", picIds="
					+ Arrays.toString(picIds) + ", fileId=" + fileId
					+ ", albumId=" + albumId + ", albumName=" + albumName
					+ ", description=" + description + ", createDate="
					+ createDate + ", destAlbumId=" + destAlbumId + "]";
		}
		
	}
}
