/*
 * Holds one push notice: a push type, an activity id, a message type, a title, a sender account
 * id, a push id, a creation date as a long and a remind string. It implements Parcelable so the
 * notice can be passed between Android components. writeToParcel writes the eight fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR
 * links that constructor into Android's unparceling. The public no-arg constructor and the setters
 * build an instance by hand.
 */
package cn.dortanor.ybt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QinziPushNewMsg implements Parcelable {

    /**
     * Android finds this static field by name when rebuilding the object from a Parcel. newArray
     * only allocates an empty typed array of the requested size.
     */
    public static final Creator<QinziPushNewMsg> CREATOR = new Creator<QinziPushNewMsg>() {
        @Override
        public QinziPushNewMsg createFromParcel(Parcel source) {
            return new QinziPushNewMsg(source);
        }

        @Override
        public QinziPushNewMsg[] newArray(int size) {
            return new QinziPushNewMsg[size];
        }
    };

    private int pushType;
    private String activityId;
    private int msgType;
    private String title;
    private int pushAccountId;
    private int pId;
    private long createdate;
    private String remind;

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
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must equal the read order in the Parcel constructor. Adding,
        // removing or swapping a field in only one of the two places shifts every later read onto
        // the wrong value.
        dest.writeInt(this.pushType);
        dest.writeString(this.activityId);
        dest.writeInt(this.msgType);
        dest.writeString(this.title);
        dest.writeInt(this.pushAccountId);
        dest.writeInt(this.pId);
        dest.writeLong(this.createdate);
        dest.writeString(this.remind);
    }

    public QinziPushNewMsg(){}
    /**
     * Reads an int, string, int, string, int, int, long and string, which mirrors writeToParcel
     * exactly.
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
}
