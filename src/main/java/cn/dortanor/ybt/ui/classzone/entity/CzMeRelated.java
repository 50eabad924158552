/*
 * Stores one entry as private snake_case fields, each with a getter and setter named after the
 * field, such as getQ_msg_type, plus int constants for type codes; no method validates or derives
 * any value.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

/**
 *@Description: 与我相关的实体类
 */
public class CzMeRelated implements Serializable {

    /**
     * TYPE_1 and TYPE_2 are plain ints; nothing in this class compares type with them, so setType
     * accepts any value.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * The Q_MSG_TYPE constants name image 1, text 2 and video 3; setQ_msg_type stores any int as
     * well, so a reader may meet values outside 1 to 3.
     */
    public static final int Q_MSG_TYPE_IMAGE = 1;
    public static final int Q_MSG_TYPE_TEXT = 2;
    public static final int Q_MSG_TYPE_VIDEO = 3;




    /**
     * All id fields here are ints and read 0 until set.
     */
    private int id;

    private int q_id;

    private int to_ybt_id;

    private int ybt_id;

    private int q_msg_feed_id;

    /**
     * createdate is a long, unlike the String createdate in HistoryClasszone.
     */
    private long createdate;

    private int type;

    /**
     * q_name, pic_url and user_name are Strings and stay null until their setters run.
     */
    private String q_name;

    private String pic_url;

    private int src_id;

    /**
     * The field and its accessors keep the spelling avtar.
     */
    private String avtar;

    private int q_msg_id;

    /**
     * q_msg_content and content are separate fields; neither setter touches the other.
     */
    private String q_msg_content;

    private String user_name;

    private String content;

    private int q_msg_type;

    private int jxlx_user_type;

    /**
     * is_class_teacher is an int, not a boolean, as is jxlx_user_type beside it.
     */
    private int is_class_teacher;

    public int getQ_msg_type() {
        return q_msg_type;
    }

    public void setQ_msg_type(int q_msg_type) {
        this.q_msg_type = q_msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getQ_msg_id() {
        return q_msg_id;
    }

    public void setQ_msg_id(int q_msg_id) {
        this.q_msg_id = q_msg_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public int getTo_ybt_id() {
        return to_ybt_id;
    }

    public void setTo_ybt_id(int to_ybt_id) {
        this.to_ybt_id = to_ybt_id;
    }

    public int getYbt_id() {
        return ybt_id;
    }

    public void setYbt_id(int ybt_id) {
        this.ybt_id = ybt_id;
    }

    public int getQ_msg_feed_id() {
        return q_msg_feed_id;
    }

    public void setQ_msg_feed_id(int q_msg_feed_id) {
        this.q_msg_feed_id = q_msg_feed_id;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQ_name() {
        return q_name;
    }

    public void setQ_name(String q_name) {
        this.q_name = q_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getSrc_id() {
        return src_id;
    }

    public void setSrc_id(int src_id) {
        this.src_id = src_id;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public String getQ_msg_content() {
        return q_msg_content;
    }

    public void setQ_msg_content(String q_msg_content) {
        this.q_msg_content = q_msg_content;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getJxlx_user_type() {
        return jxlx_user_type;
    }

    public void setJxlx_user_type(int jxlx_user_type) {
        this.jxlx_user_type = jxlx_user_type;
    }

    public int getIs_class_teacher() {
        return is_class_teacher;
    }

    public void setIs_class_teacher(int is_class_teacher) {
        this.is_class_teacher = is_class_teacher;
    }
}
