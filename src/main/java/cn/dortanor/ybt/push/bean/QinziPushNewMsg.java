/*
 * Family-chat push message that can be passed between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The setters and getters only store and
 * return values.
 */
package cn.dortanor.ybt.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QinziPushNewMsg implements Parcelable{
	private int pushType;//推送类型
	private String activityId;//消息id
	private int msgType;//消息类型:1文本,2图片,3语音,4文件
	private String title;//article类型的会带标题
	private int pushAccountId;//发消息人id
	private int	pId;//终端类型：1：app，2：微网站
	private long createdate;//创建时间
	private String remind;//提示部分
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPushAccountId(int pushAccountId) {
		this.pushAccountId = pushAccountId;
	}
	public void setPId(int pId) {
		this.pId = pId;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}
	public void setRemind(String remind) {
		this.remind = remind;
	}
	public int getPushType() {
		return pushType;
	}
	public String getActivityId() {
		return activityId;
	}
	public int getMsgType() {
		return msgType;
	}
	public String getTitle() {
		return title;
	}
	public int getPushAccountId() {
		return pushAccountId;
	}
	public int getPId() {
		return pId;
	}
	public long getCreatedate() {
		return createdate;
	}
	public String getRemind() {
		return remind;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write must line up with a read at the same position in the Parcel constructor.
		// Adding, removing or reordering a field on one side only misaligns every value read after
		// it.
		dest.writeInt(this.pushType);
		dest.writeString(this.activityId);
		dest.writeInt(this.msgType);
		dest.writeString(this.title);
		dest.writeInt(this.pushAccountId);
		dest.writeInt(this.pId);
		dest.writeLong(this.createdate);
		dest.writeString(this.remind);
	}
	public QinziPushNewMsg() {
	}

	/**
	 * Strings come back through readString, so a null activityId, title or remind that was written
	 * is read back as null.
	 */
	protected QinziPushNewMsg(Parcel in) {
		this.pushType = in.readInt();
		this.activityId = in.readString();
		this.msgType = in.readInt();
		this.title = in.readString();
		this.pushAccountId = in.readInt();
		this.pId = in.readInt();
		this.createdate = in.readLong();
		this.remind = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances. newArray returns
	 * an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<QinziPushNewMsg> CREATOR = new Parcelable.Creator<QinziPushNewMsg>() {
		@Override
		public QinziPushNewMsg createFromParcel(Parcel source) {
			return new QinziPushNewMsg(source);
		}

		@Override
		public QinziPushNewMsg[] newArray(int size) {
			return new QinziPushNewMsg[size];
		}
	};
}
