/*
 * Represents one class-zone post, either a class feed entry or a punch-in note, with its media
 * body, likes, replies, topic and send state. It serves as an adapter row: getItemType turns the
 * body's msgType string plus the type field into one of the MSG_TYPE_* or MSG_PUNCHIN_TYPE_* view
 * codes. compareTo and equals identify posts by the body's msgId, refined by tempid, rather than
 * by the msgId field.
 */
package cn.dortanor.common.service.classzone.bean;

import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ClasszoneMessage extends BaseBean implements Comparable<ClasszoneMessage>, MultiItemEntity {

    /**
     * 未知类型
     */
    public static final int MSG_TYPE_OTHER = 9;
    /**
     * 文本类型
     */
    public static final int MSG_TYPE_TEXT = 1;
    /**
     * 图文类型
     */
    public static final int MSG_TYPE_NEWS = 2;
    /**
     * 视频类型
     */
    public static final int MSG_TYPE_VIDEO = 3;
    /**
     * 分享类型
     */
    public static final int MSG_TYPE_SHARE = 4;
    /**
     * 食谱类型
     */
    public static final int MSG_TYPE_RECIPE = 5;
    /**
     * 小记类型--文字
     */
    public static final int MSG_PUNCHIN_TYPE_TEXT = 6;
    /**
     * 小记类型--图片
     */
    public static final int MSG_PUNCHIN_TYPE_NEWS = 7;
    /**
     * 小记类型--视频
     */
    public static final int MSG_PUNCHIN_TYPE_VIDEO = 8;
    /**
     * 普通消息
     */
    public static final int STATE_NORMAL = 0;
    /**
     * 发送消息成功
     */
    public static final int STATE_SUCCESS = 1;
    /**
     * 正在发送
     */
    public static final int STATE_UPLIADING = 2;
    /**
     * 发送消息失败（系统
     */
    public static final int STATE_FAILURE_MULTI = 3;
    /**
     * 发送消息失败（用户
     */
    public static final int USTATE_FAILURE = 4;

    private static final long serialVersionUID = 6173435481826108797L;
    /**
     * Not used by compareTo or equals, which take the id from msg instead.
     */
    private String msgId;
    private String tempid;// 识别是相同消息
    private int type;//0:班级动态   非0:小记
    private String u_headportait;//发布者头像
    /**
     * compareTo, equals and getItemType all dereference this field, so it must be set before a
     * post is sorted, compared or shown in a list.
     */
    private ClasszoneMsgMessage msg;//多媒体消息内容
    private List<ClasszoneMsgApproval> zans;//赞列表
    private List<ClasszoneMsgCommentary> replies;//回复列表
    private String note;//备注
    private String title;//动态/小记标题
    private String dataId;//档案Id
    private int userType;//档案用户类型
    private WeekRankMsg rankmsg;//周排名

    private int jxlxUserType;
    private String qid;
    private int isClassTeacher;
    /**
     * Stays STATE_NORMAL (0) until setState is called.
     */
    private int state = STATE_NORMAL;//当前消息的状态: 正在加载 / 加载失败 /加载成功

    /**
     * 当前图集选中的相册id
     */
    private String selectedAlbumId;

    @Override
    public int compareTo(ClasszoneMessage another) {
        // The sort key is msg's msgId, with tempid appended when tempid is non-empty, compared as
        // strings. For example, msgId 105 with tempid a1 gives 105a1. Because the comparison is
        // lexicographic, 105 sorts before 99.
        String compareA = TextUtils.isEmpty(tempid) ? msg.getMsgId() : msg.getMsgId() + tempid;
        String compareB = TextUtils.isEmpty(another.tempid) ? another.getMsg().getMsgId() : another.getMsg().getMsgId() + another.tempid;
        return compareA.compareTo(compareB);
    }

    @Override
    public boolean equals(Object o) {
        // o is cast directly, so the argument must be a non-null ClasszoneMessage. When both
        // tempids are non-null, only the tempids decide and the msg ids are ignored. When both are
        // null, the msg ids decide, and two null ids count as equal. One set and one null tempid
        // never match.
        ClasszoneMessage con = (ClasszoneMessage) o;
        if (con.tempid != null && this.tempid != null) {
            return con.tempid.equals(this.tempid);
        } else if (con.tempid == null && this.tempid == null) {
            return TextUtils.equals(con.msg.getMsgId(), this.msg.getMsgId());
        } else {
            return false;
        }
    }

    private boolean smsCheck;//是否发送短信提醒

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getU_headportait() {
        return u_headportait;
    }

    public void setU_headportait(String u_headportait) {
        this.u_headportait = u_headportait;
    }

    public ClasszoneMsgMessage getMsg() {
        return msg;
    }

    public void setMsg(ClasszoneMsgMessage msg) {
        this.msg = msg;
    }

    public List<ClasszoneMsgApproval> getZans() {
        return zans;
    }

    public void setZans(List<ClasszoneMsgApproval> zans) {
        this.zans = zans;
    }

    public List<ClasszoneMsgCommentary> getReplies() {
        return replies;
    }

    public void setReplies(List<ClasszoneMsgCommentary> replies) {
        this.replies = replies;
    }

    public WeekRankMsg getRankmsg() {
        return rankmsg;
    }

    public void setRankmsg(WeekRankMsg rankmsg) {
        this.rankmsg = rankmsg;
    }


    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSelectedAlbumId() {
        return selectedAlbumId;
    }

    public void setSelectedAlbumId(String selectedAlbumId) {
        this.selectedAlbumId = selectedAlbumId;
    }

    public boolean isSmsCheck() {
        return smsCheck;
    }

    public void setSmsCheck(boolean smsCheck) {
        this.smsCheck = smsCheck;
    }

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getIsClassTeacher() {
        return isClassTeacher;
    }

    public void setIsClassTeacher(int isClassTeacher) {
        this.isClassTeacher = isClassTeacher;
    }

    public int getJxlxUserType() {
        return jxlxUserType;
    }

    public void setJxlxUserType(int jxlxUserType) {
        this.jxlxUserType = jxlxUserType;
    }

    // 发送图片宫格的进度
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    // 话题id
    private String topicId;
    // 话题内容
    private String topicName;
    // 是否是置顶
    private int isTop;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }


    //实现MultiItemEntity方法
    @Override
    public int getItemType() {
        // Requires msg to be set. The result depends on both msg's msgType and this post's type.
        return typeConverter(getMsg().getMsgType());
    }

    private int typeConverter(String type) {
        // Only types of 2 or less are mapped, which includes negative values. text, news and video
        // pick the feed code when type is 0 and the punch-in code otherwise. For example, type 1
        // with news gives MSG_PUNCHIN_TYPE_NEWS (7), and type 0 with news gives MSG_TYPE_NEWS (2).
        if (getType() <= 2) {
            if ("text".equals(type)) {
                return getType() == 0 ? MSG_TYPE_TEXT : MSG_PUNCHIN_TYPE_TEXT;
            } else if ("news".equals(type)) {
                return getType() == 0 ? MSG_TYPE_NEWS : MSG_PUNCHIN_TYPE_NEWS;
            } else if ("video".equals(type)) {
                return getType() == 0 ? MSG_TYPE_VIDEO : MSG_PUNCHIN_TYPE_VIDEO;
            } else if ("shareurl".equals(type)) {
                // shareurl and recipe get the same code for every type of 2 or less.
                return MSG_TYPE_SHARE;
            } else if ("recipe".equals(type)) {
                return MSG_TYPE_RECIPE;
            }
        }
        // Reached when type is above 2, when msgType is null, or for any other string. For
        // instance, type 3 with text gives MSG_TYPE_OTHER (9).
        return MSG_TYPE_OTHER;
    }
}
