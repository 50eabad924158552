package cn.dortanor.ybt.ui.main.bean;

import java.io.Serializable;

/**
 * 消息首页的一行 (MESSAGE_MAIN_PAGE 表的一条记录)
 */
public class MessageMainBean implements Serializable {

    public String id;    // 序号
    public String message_id;    // 消息ID(用户ID/班级内部群ID/班级外部群ID)
    public String message_type;    // 消息类别
    public String message_image;    // 头像地址
    public String message_name;    // 名字
    public String message_content;    // 消息内容
    public String meassge_readable;    // 是否可读(1:是/0:否)
    public String message_time;    // 消息时间(毫秒)
    public String message_top;    // 是否置顶(1:是/0:否)
    public String message_top_time;    // 置顶时间
    public String memberCount;    // 群成员的数量
    public String draft;    // 草稿
    public int message_unread_count;    // 未读消息的数量
    public int mpType;    // 公众号类别

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_image() {
        return message_image;
    }

    public void setMessage_image(String message_image) {
        this.message_image = message_image;
    }

    public String getMessage_name() {
        return message_name;
    }

    public void setMessage_name(String message_name) {
        this.message_name = message_name;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMeassge_readable() {
        return meassge_readable;
    }

    public void setMeassge_readable(String meassge_readable) {
        this.meassge_readable = meassge_readable;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public String getMessage_top() {
        return message_top;
    }

    public void setMessage_top(String message_top) {
        this.message_top = message_top;
    }

    public String getMessage_top_time() {
        return message_top_time;
    }

    public void setMessage_top_time(String message_top_time) {
        this.message_top_time = message_top_time;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getMessage_unread_count() {
        return message_unread_count;
    }

    public void setMessage_unread_count(int message_unread_count) {
        this.message_unread_count = message_unread_count;
    }

    public int getMpType() {
        return mpType;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
    }
}
