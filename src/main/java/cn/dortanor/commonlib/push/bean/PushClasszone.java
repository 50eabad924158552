/*
 * Serializable carrier for a push event about a group. It holds a set of string event codes, a
 * flat list of ids, texts, flags and a timestamp, and a nested Command with its own ids plus
 * arrays of album and picture ids. Every member is a plain getter/setter pair with no checks. The
 * only logic is in the two toString methods, which build one-line debug text. Both classes declare
 * fixed serialVersionUID values, so serialized instances stay readable as long as those values and
 * the field types stay compatible.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;
import java.util.Arrays;

public class PushClasszone implements Serializable {

    /**
     * If this number changes, streams written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7710130305489911913L;
    /**
     * @Fields QUAN_MSG_REPLY_ADD : 圈里回复添加
     */
    public static final String QUAN_MSG_REPLY_ADD = "quanMsgReplyAdd";
    /**
     * @Fields QUAN_MSG_REPLY_DEL : 圈里回复删除
     */
    public static final String QUAN_MSG_REPLY_DEL = "quanMsgReplyDel";
    /**
     * @Fields QUAN_MSG_ADD : 圈里发送添加
     */
    public static final String QUAN_MSG_ADD = "quanMsgAdd";
    /**
     * @Fields QUAN_ALBUM_ADD : 圈里相册添加
     */
    public static final String QUAN_ALBUM_ADD = "quanAlbumAdd";
    /**
     * @Fields QUAN_INFO_MODI : 修改圈信息
     */
    public static final String QUAN_INFO_MODI = "quanInfoModi";
    /**
     * @Fields QUAN_COVER_MODI : 修改圈封面
     */
    public static final String QUAN_COVER_MODI = "quanCoverModi";
    /**
     * @Fields QUAN_ALBUM_NAME_MODI : 圈相册名称修改
     */
    public static final String QUAN_ALBUM_NAME_MODI = "quanAlbumNameModi";
    /**
     * @Fields QUAN_MSG_DEL : 圈里面留言删除
     */
    public static final String QUAN_MSG_DEL = "quanMsgDel";
    /**
     * @Fields QUAN_MSG_ZAN_ADD : 圈里赞添加
     */
    public static final String QUAN_MSG_ZAN_ADD = "quanZanMsgAdd";
    /**
     * @Fields QUAN_MSG_ZAN_DEL : 圈里赞删除
     */
    public static final String QUAN_MSG_ZAN_DEL = "quanZanMsgDel";
    /**
     * @Fields QUAN_PIC_DEL : 删除图片
     */
    public static final String QUAN_PIC_DEL = "quanPicDel";
    /**
     * @Fields QUAN_PIC_MOV : 移动图片
     */
    public static final String QUAN_PIC_MOV = "quanPicMov";
    /**
     * @Fields QUAN_ALBUM_DEL : 圈相册删除
     */
    public static final String QUAN_ALBUM_DEL = "quanAlbumDel";
    /**
     * Plain int code that stays 0 until set; no constant in this class names its values.
     */
    private int pushType;           //推送类型
    /**
     * Stored as given: values other than the three listed are not rejected, and an unset field
     * reads 0.
     */
    private int destObjectType;                 //用户所属身份，1: 班级，2: 同事 ，3: 亲子
    private String destObjectId;                //对象ID
    private String accountId;
    private String pushAccountId;
    /**
     * A free string: nothing in this class compares it with the QUAN_* codes above. Note that
     * QUAN_MSG_ZAN_ADD and QUAN_MSG_ZAN_DEL have values whose word order differs from their names,
     * so any match must use the value.
     */
    private String msgType;
    private String msgId;
    /**
     * Separate from Command.qId, so setting one leaves the other unchanged; the same holds for
     * msgId, zanId, replyId, albumId and isRemind.
     */
    private String qId;
    private String unitId;      // 家校通对象
    private String albumId;
    /**
     * An int flag kept as given; the class does not limit it to 0 or 1.
     */
    private int isRemind;               //是否@我
    private String pushContent;         //推送内容
    private String replyId;                 //操作Id(可选)--回复id
    private String zanId;                 //操作Id(可选)
    private String personName;          //操作人员昵称
    private String personAccountId;     //操作人员accountId
    /**
     * A long here, while Command.createDate is a String, so moving a value between the two needs
     * an explicit conversion.
     */
    private long createdate;            //推送时间
    /**
     * An int, while the other ids here are Strings. Because the accessors are named getpId/setpId,
     * JavaBeans introspection sees the property as pId.
     */
    private int pId;                //动态id
    /**
     * This field and replyName are not printed by toString, and neither are accountId and unitId.
     */
    private String replyContent;
    private String replyName;

    public String getAccountId() {
        return accountId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * Created eagerly with this object as its enclosing instance, so getCmd is non-null unless
     * setCmd(null) is called. Any other Command needs an outer PushClasszone to create it, as
     * outer.new Command().
     */
    private Command cmd = new Command();

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getDestObjectType() {
        return destObjectType;
    }

    public void setDestObjectType(int destObjectType) {
        this.destObjectType = destObjectType;
    }

    public String getDestObjectId() {
        return destObjectId;
    }

    public void setDestObjectId(String destObjectId) {
        this.destObjectId = destObjectId;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }

    public void setPushAccountId(String pushAccountId) {
        this.pushAccountId = pushAccountId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonAccountId() {
        return personAccountId;
    }

    public void setPersonAccountId(String personAccountId) {
        this.personAccountId = personAccountId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public Command getCmd() {
        return cmd;
    }

    /**
     * Only the reference is replaced. A Command built from another PushClasszone still points to
     * that other object as its enclosing instance.
     */
    public void setCmd(Command cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null and includes cmd through
        // Command.toString. The output is labelled ClasszonePushReceiveBean rather than with the
        // class name, which matters when searching logs.
        return "ClasszonePushReceiveBean [pushType=" + pushType
                + ", destObjectType=" + destObjectType + ", destObjectId="
                + destObjectId + ", pushAccountId=" + pushAccountId
                + ", msgType=" + msgType + ", msgId=" + msgId + ", qId="
                + qId + ", albumId=" + albumId + ", isRemind=" + isRemind
                + ", pushContent=" + pushContent + ", replyId=" + replyId
                + ", zanId=" + zanId + ", personName=" + personName
                + ", personAccountId=" + personAccountId + ", createdate="
                + createdate + ", pId=" + pId + ", cmd=" + cmd + "]";
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its PushClasszone.
     * Serializing a Command on its own therefore also writes out that outer object.
     */
    public class Command implements Serializable {
        /**
         * A fixed value, separate from the outer class's, so each class's serialized form can be
         * kept compatible on its own.
         */
        private static final long serialVersionUID = -230353679305521482L;
        private String command;
        private String qId;
        private String zanId;
        private String msgId;
        private int isRemind;
        private String replyId;
        /**
         * The array is stored and returned by reference, so changes a caller makes to its elements
         * show up here, and the reverse. The same applies to picIds.
         */
        private String[] albumIds;
        private String[] picIds;
        private String fileId;
        private String albumId;
        private String albumName;
        private String description;
        /**
         * Kept as text, unlike the outer long createdate; nothing here parses it.
         */
        private String createDate;
        private String destAlbumId;

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getqId() {
            return qId;
        }

        public void setqId(String qId) {
            this.qId = qId;
        }

        public String getZanId() {
            return zanId;
        }

        public void setZanId(String zanId) {
            this.zanId = zanId;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String[] getAlbumIds() {
            return albumIds;
        }

        public void setAlbumIds(String[] albumIds) {
            this.albumIds = albumIds;
        }

        public String[] getPicIds() {
            return picIds;
        }

        public void setPicIds(String[] picIds) {
            this.picIds = picIds;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDestAlbumId() {
            return destAlbumId;
        }

        public void setDestAlbumId(String destAlbumId) {
            this.destAlbumId = destAlbumId;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the elements, so picIds {"a","b"} appears as [a, b]. A null
            // array prints as null rather than throwing.
            return "Command [command=" + command + ", qId=" + qId
                    + ", zanId=" + zanId + ", msgId=" + msgId + ", isRemind="
                    + isRemind + ", replyId=" + replyId + ", albumIds="
                    + Arrays.toString(albumIds) + ", picIds="
                    + Arrays.toString(picIds) + ", fileId=" + fileId
                    + ", albumId=" + albumId + ", albumName=" + albumName
                    + ", description=" + description + ", createDate="
                    + createDate + ", destAlbumId=" + destAlbumId + "]";
        }


    }

}
