/*
 * Models one message that carries mpId, mpName and an articles list of MpInfo beside the usual
 * chat fields, as a mutable bean with plain getters and setters. getItemType folds receiveType,
 * msgType and the article count into the TYPE_ view constants for the multi-item list adapter from
 * com.chad.library. toString renders a debug line with the articles as JSON, and compare orders
 * messages by createdate. receiveType 3 is a mode of its own here, chosen by the article count
 * alone, while 1 and 2 follow the same msgType mapping as the other chat beans.
 */
package cn.dortanor.common.service.im.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Comparator;
import java.util.List;

/**
 * Any instance can be handed to a sort as the Comparator, since compare reads only its two
 * arguments and never this.
 */
public class ChatMpMsg extends BaseBean implements MultiItemEntity, Comparator<ChatMpMsg> {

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
     * receiveType = 3 时的类型
     */
    public static final int TYPE_NEWS = 21;
    /**
     * TYPE_NEWS is returned for exactly one article and TYPE_NEWS_M for two or more; a null or
     * empty articles list gives TYPE_ERROR_MSG instead.
     */
    public static final int TYPE_NEWS_M = 22;

    /**
     * 区分消息的类型
     */
    public static final int MSG_TYPE_TEXT = 1;
    /**
     * As in the other chat beans, each MSG_TYPE_ value equals its _L view type and the _R type
     * adds 10, so image 3 maps to 3 or 13.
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
    private String sessionId;
    private String fromUid;
    private String fromUname;
    private String mpId;
    private String mpName;
    /**
     * The only field compare looks at.
     */
    private long createdate;

    // 消息类型
    private int msgType;
    private List<FileBean> fileInfo;
    /**
     * Decides the layout when receiveType is 3 and is null until set; toString prints null rather
     * than calling GsonUtil when it is missing.
     */
    private List<MpInfo> articles;

    private String msgContent;
    /**
     * 1 selects the _L layouts, 2 the _R layouts and 3 the article layouts; 0, negative values and
     * anything above 3 give TYPE_ERROR_MSG.
     */
    private int receiveType;
    private int voiceState;
    private int readable;
    private int progress;
    // 1:表示临时消息
    private int isTemp;

    /**
     * 本地消息状态
     */
    private int sendState;

    /**
     * 需要补充发送的文字消息
     */
    private String sendText;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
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

    public List<FileBean> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<FileBean> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public List<MpInfo> getArticles() {
        return articles;
    }

    /**
     * Keeps the caller's list reference, so adding a second article to that list afterwards
     * changes getItemType from TYPE_NEWS (21) to TYPE_NEWS_M (22).
     */
    public void setArticles(List<MpInfo> articles) {
        this.articles = articles;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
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

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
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


    /**
     * fromUid, fromUname and fileInfo are not printed, so a field added to this bean appears in
     * logs only if a line is added here.
     */
    @Override
    public String toString() {
        return "ChatMpMsg{" +
                "msgId='" + msgId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", mpId='" + mpId + '\'' +
                ", mpName='" + mpName + '\'' +
                ", createdate=" + createdate +
                ", msgType='" + msgType + '\'' +
                ", articles=" + (articles == null ? null : GsonUtil.getInstance().toJson(articles)) +
                ", msgContent='" + msgContent + '\'' +
                ", receiveType=" + receiveType +
                ", voiceState=" + voiceState +
                ", readable=" + readable +
                ", progress=" + progress +
                ", isTemp=" + isTemp +
                ", sendState=" + sendState +
                ", sendText='" + sendText + '\'' +
                '}';
    }


    /**
     * Worked cases: receiveType 3 with two articles gives TYPE_NEWS_M (22); receiveType 2 with
     * msgType 3 gives TYPE_IMAGE_R (13); receiveType 4 gives TYPE_ERROR_MSG (0) whatever msgType
     * and articles hold.
     */
    @Override
    public int getItemType() {
        // msgType is ignored in this branch, so a news item with any msgType still gets a news
        // layout.
        if(receiveType == 3){
            // The null check has to stay ahead of size(), or a missing articles list would throw
            // NullPointerException.
            if(articles != null && articles.size() > 0){
                return articles.size() == 1 ? TYPE_NEWS : TYPE_NEWS_M;
            }
            return TYPE_ERROR_MSG;
        }else if (receiveType > 0 && receiveType < 3) {
            // receiveType is 1 or 2 here, so the ternaries below map 1 to _L and 2 to _R.
            if (msgType == MSG_TYPE_TEXT) {
                return receiveType == 1 ? TYPE_TEXT_L : TYPE_TEXT_R;
            } else if (msgType == MSG_TYPE_VOICE) {
                return receiveType == 1 ? TYPE_VOICE_L : TYPE_VOICE_R;
            } else if (msgType == MSG_TYPE_IMAGE) {
                return receiveType == 1 ? TYPE_IMAGE_L : TYPE_IMAGE_R;
            } else if (msgType == MSG_TYPE_LOCAITON) {
                return receiveType == 1 ? TYPE_LOCATION_L : TYPE_LOCATION_R;
            } else if (msgType == MSG_TYPE_VIDEO) {
                return receiveType == 1 ? TYPE_VIDEO_L : TYPE_VIDEO_R;
            } else {
                // Any msgType outside the five checked above, such as 4, ends here.
                return TYPE_ERROR_MSG;
            }
        } else {
            // Covers receiveType 0, negative values and anything from 4 up.
            return TYPE_ERROR_MSG;
        }
    }

    /**
     * Sorts ascending by createdate, the same way as the other message beans. Equal timestamps
     * return 0.
     */
    @Override
    public int compare(ChatMpMsg o1, ChatMpMsg o2) {
        // List.sort is stable, so messages sharing a createdate keep their current order.
        return Long.compare(o1.getCreatedate(), o2.getCreatedate());
    }
}
