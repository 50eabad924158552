/*
 * One shape serves several kinds of pushed chat message, so many fields apply only to some kinds.
 * It holds the sender, the content with any FileBean attachments, optional group data and a
 * command; the group fields, type and command use the same names as in PushGroupCmd. Setters exist
 * for id, createdate, msgContent, the group fields, pushType, title, type and command, so code can
 * fill in or adjust those. Sender data, msgType, fileInfo and parentId are read-only.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;
import java.util.List;
import cn.dortanor.commonlib.file.bean.FileBean;

/**
 * 推送的聊天消息: 单聊, 群聊, 群命令和公众号消息共用
 */
public class PushChatMsg implements Serializable {

    private String id;
    private String fromUid;
    private String fromUname;
    private String fromtype;
    private long createdate;
    private int msgType;
    private String msgContent;
    /**
     * Each FileBean reports its fileType as its list item type, so attachments of different kinds
     * map to different row types.
     */
    private List<FileBean> fileInfo;
    private String parentId;
    private String groupId;
    private String groupName;
    private int groupType;
    private int pushType;
    private String title;
    private int type;
    private String command;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getFromUname() {
        return fromUname;
    }

    public String getFromtype() {
        return fromtype;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public List<FileBean> getFileInfo() {
        return fileInfo;
    }

    public String getParentId() {
        return parentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
