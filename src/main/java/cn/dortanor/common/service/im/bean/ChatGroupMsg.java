/*
 * Models one group chat message as a mutable bean whose server and local fields sit behind plain
 * getters and setters, with three behaviours on top. getItemType turns receiveType and msgType
 * into the TYPE_ view constants so the multi-item list adapter from com.chad.library can choose a
 * row layout for each message. toString builds a one-line debug string with the attachment list
 * rendered as JSON through GsonUtil, and compare orders messages by createdate. None of these
 * three methods changes state, so once the fields are filled they can be called in any order.
 */
package cn.dortanor.common.service.im.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Comparator;
import java.util.List;

/**
 * Implementing Comparator on the bean itself means any instance, even a freshly constructed empty
 * one, can be passed to a sort as the ordering, because compare reads only its two arguments.
 */
public class ChatGroupMsg extends BaseBean implements MultiItemEntity, Comparator<ChatGroupMsg> {

    /**
     * receiveType = 0 时的类型
     */
    public static final int TYPE_NOTICE_MSG = 100;
    /**
     * 错误所属类型
     */
    public static final int TYPE_ERROR_MSG = 0;

    /**
     * receiveType = 1 时的类型
     */
    // 文字
    public static final int TYPE_TEXT_L = 1;
    // 语音
    public static final int TYPE_VOICE_L = 2;
    // 图片
    public static final int TYPE_IMAGE_L = 3;
    // 视频
    public static final int TYPE_VIDEO_L = 7;
    // 地址
    public static final int TYPE_LOCATION_L = 5;
    // 服务号
    public static final int TYPE_MP_L = 6;

    /**
     * receiveType = 2 时的类型
     */
    // 文字
    public static final int TYPE_TEXT_R = 11;
    // 语音
    public static final int TYPE_VOICE_R = 12;
    // 图片
    public static final int TYPE_IMAGE_R = 13;
    // 视频
    public static final int TYPE_VIDEO_R = 17;
    // 地址
    public static final int TYPE_LOCATION_R = 15;
    // 服务号
    public static final int TYPE_MP_R = 16;

    /**
     * 区分消息的类型
     */
    public static final int MSG_TYPE_TEXT = 1;
    /**
     * Each MSG_TYPE_ value equals the TYPE_..._L view type it maps to, and the matching _R type is
     * that value plus 10; for example voice, 2, becomes 2 when receiveType is 1 and 12 otherwise.
     */
    public static final int MSG_TYPE_VOICE = 2;
    public static final int MSG_TYPE_IMAGE = 3;
    public static final int MSG_TYPE_VIDEO = 7;
    public static final int MSG_TYPE_LOCAITON = 5;
    public static final int MSG_TYPE_MP = 6;

    /**
     * 多媒体附件的发送状态
     */
    public static final int STATE_NORMAL = 0;  // 默认状态，主要用文字
    public static final int STATE_SUCCESS = 1;  // 发送成功
    public static final int STATE_UPLIADING = 2;  // 正在发送
    public static final int STATE_FAILURE_MULTI = 3;  // 发送失败，可重发逻辑
    public static final int STATE_FAILURE = 4;  // 发送失败，不可重发

    private String msgId;
    private String groupId;
    private String groupName;
    private int groupType;
    /**
     * Steers getItemType: 1 selects the _L layouts, any other positive value the _R layouts, and 0
     * or any negative value TYPE_NOTICE_MSG regardless of msgType.
     */
    private int receiveType;
    private String fromUid;
    private String fromUname;
    /**
     * The only value compare looks at; toString prints it as the raw long.
     */
    private long createdate;
    private String fromType;

    // 消息类型
    private int msgType;
    private String msgContent;
    /**
     * Null until setFileInfo is called; toString serialises it through GsonUtil on every call, so
     * logging a message with many files repeats that work each time.
     */
    private List<FileBean> fileInfo;
    private String parentId;
    private int voiceState;
    private int readable;
    private int progress;
    // 1:表示临时消息
    private int isTemp;

    private String sessionId;
    /**
     * 本地消息状态
     */
    private int sendState;
    /**
     * 关联资源id
     */
    private String sourceId;
    /**
     * 关联资源类型
     */
    private String sourceType;
    /**
     * 需要补充发送的文字消息
     */
    private String sendText;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromUname() {
        return fromUname;
    }

    public void setFromUname(String fromUname) {
        this.fromUname = fromUname;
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

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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

    public void setFileInfo(List<FileBean> fileInfo) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up in getFileInfo and toString.
        this.fileInfo = fileInfo;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getVoiceState() {
        return voiceState;
    }

    public void setVoiceState(int voiceState) {
        this.voiceState = voiceState;
    }

    public int getReadable() {
        return readable;
    }

    public void setReadable(int readable) {
        this.readable = readable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(int isTemp) {
        this.isTemp = isTemp;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    /**
     * The label reads GroupChatMsg, and fromType, sessionId, sourceId, sourceType and sendText are
     * not printed, so a field added to this bean appears in logs only if a line is added here.
     */
    @Override
    public String toString() {
        return "GroupChatMsg{" +
                "msgId='" + msgId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                ", receiveType=" + receiveType +
                ", fromUid='" + fromUid + '\'' +
                ", fromUname='" + fromUname + '\'' +
                ", createdate=" + createdate +
                ", msgType=" + msgType +
                ", msgContent='" + msgContent + '\'' +
                ", fileInfo=" + GsonUtil.getInstance().toJson(fileInfo) +
                ", parentId='" + parentId + '\'' +
                ", voiceState=" + voiceState +
                ", readable=" + readable +
                ", progress=" + progress +
                ", isTemp=" + isTemp +
                ", sendState=" + sendState +
                '}';
    }

    /**
     * Worked cases: receiveType 2 with msgType 5 gives TYPE_LOCATION_R (15); receiveType 1 with
     * msgType 6 gives TYPE_MP_L (6); receiveType 0 with msgType 1 gives TYPE_NOTICE_MSG (100);
     * receiveType 1 with msgType 4 gives TYPE_ERROR_MSG (0).
     */
    @Override
    public int getItemType() {
        // Only positive receiveType values reach the msgType checks, so the notice layout wins
        // even when msgType holds a known value.
        if (receiveType > 0) {
            if (msgType == MSG_TYPE_TEXT) {
                // The ternary tests for 1 alone, so 2, 3 or any larger receiveType all fall on the
                // _R side.
                return receiveType == 1 ? TYPE_TEXT_L : TYPE_TEXT_R;
            } else if (msgType == MSG_TYPE_VOICE) {
                return receiveType == 1 ? TYPE_VOICE_L : TYPE_VOICE_R;
            } else if (msgType == MSG_TYPE_IMAGE) {
                return receiveType == 1 ? TYPE_IMAGE_L : TYPE_IMAGE_R;
            } else if (msgType == MSG_TYPE_LOCAITON) {
                return receiveType == 1 ? TYPE_LOCATION_L : TYPE_LOCATION_R;
            }else if(msgType == MSG_TYPE_MP){
                return receiveType == 1 ? TYPE_MP_L : TYPE_MP_R;
            }else if (msgType == MSG_TYPE_VIDEO) {
                return receiveType == 1 ? TYPE_VIDEO_L : TYPE_VIDEO_R;
            } else {
                // Reached for a positive receiveType whose msgType is none of the six listed, such
                // as 4 or 8.
                return TYPE_ERROR_MSG;
            }
        } else {
            return TYPE_NOTICE_MSG;
        }
    }

    /**
     * Sorts ascending by createdate. It returns a positive value when o1 is strictly later, a
     * negative value when it is earlier, and 0 when the timestamps are equal.
     */
    @Override
    public int compare(ChatGroupMsg o1, ChatGroupMsg o2) {
        // Long.compare needs no subtraction, so timestamps far apart cannot overflow into the
        // wrong sign, and because List.sort is stable, messages sharing a createdate keep the
        // order they had in the list.
        return Long.compare(o1.getCreatedate(), o2.getCreatedate());
    }
}
