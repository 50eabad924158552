/*
 * Holds one class-zone activity record built from a post or from a comment on it: who acted, who
 * received it, which class and message it concerns, the text and a thumbnail URL. It implements
 * Serializable and only stores values. The two groups of int constants give the codes for its type
 * and message-kind fields.
 */
package cn.dortanor.common.service.classzone.bean;

import java.io.Serializable;

/**
 * @Description: 圈子动态消息 实体封装
 **/

public class CzMeRelated implements Serializable {

    /**
     * 班级动态 1
     */
    public static final int TYPE_1 = 1;
    /**
     * 图集动态 2
     */
    public static final int TYPE_2 = 2;

    /**
     * 图片类型 1
     */
    public static final int Q_MSG_TYPE_IMAGE = 1;

    /**
     * 文本类型 2
     */
    public static final int Q_MSG_TYPE_TEXT = 2;

    /**
     * 视频类型 3
     */
    public static final int Q_MSG_TYPE_VIDEO = 3;

    private int is_class_teacher;//是否班主任
    private int jxlx_user_type;//角色
    private String user_name;//用户姓名
    private String q_msg_content;//消息内容
    /**
     * The Q_MSG_TYPE_* codes are image 1, text 2 and video 3. ClasszoneMessage instead uses text
     * 1, news 2 and video 3, so a code from one class cannot be used in the other without
     * converting it.
     */
    private int q_msg_type;
    private String avtar;//用户头像
    private int src_id;//源qmsgid
    private String pic_url;//缩略图
    private String q_name;//名称
    private int type;//类型
    /**
     * A long here, while ClasszoneMsgCommentary keeps createdate as a String.
     */
    private long createdate;//创建时间
    private int q_msg_feed_id;//qmsgid（如果是comment该id就没用）
    private int ybt_id;//发表评论用户id
    private int to_ybt_id;//接受评论用户id
    /**
     * An int, whereas ClasszoneMessage and ClasszoneUnit store the class id as a String.
     */
    private int q_id;//班级id
    private int id;//id
    private String content;//如果是comment存的是评论的内容，否则为空
    /**
     * Kept separate from q_msg_feed_id and src_id; nothing in this class relates the three ids to
     * each other.
     */
    private int q_msg_id;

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
