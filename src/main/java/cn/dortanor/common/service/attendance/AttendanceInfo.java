/*
 * Holds one student attendance or leave record as string and number fields, with plain getters and
 * setters. Records order newest first by their createdate text through compareTo, so sorting a
 * list of them puts the greatest createdate string at the front.
 */
package cn.dortanor.common.service.attendance;

import cn.dortanor.commonlib.base.BaseBean;

public class AttendanceInfo extends BaseBean  implements Comparable<AttendanceInfo> {


    /**
     * Text timestamp that is the only sort key in compareTo; it must be non-null for any record
     * that is sorted.
     */
    private String createdate;
    private String flag;
    private String stuname;
    private String u_headportrait;
    private String relation_name;
    private String card_picture;
    private String file_id;
    private String leave_whys;
    private String leave_time;
    private String tea_name;
    private String reply;

    /**
     * Both primitive fields read as 0 until a setter is called.
     */
    private long attend_id;
    private int attend_type;

    /**
     * Negates String.compareTo on createdate, giving descending lexical order: "b" sorts before
     * "a". This matches time order only when every createdate uses the same fixed-width format. A
     * null createdate on either side throws NullPointerException.
     */
    @Override
    public int compareTo(AttendanceInfo o) {
        return -(this.createdate.compareTo(o.createdate));
    }

    public String getStuname() {
        return stuname;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getU_headportrait() {
        return u_headportrait;
    }

    public void setU_headportrait(String u_headportrait) {
        this.u_headportrait = u_headportrait;
    }

    public String getCard_picture() {
        return card_picture;
    }

    public void setCard_picture(String card_picture) {
        this.card_picture = card_picture;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getLeave_whys() {
        return leave_whys;
    }

    public void setLeave_whys(String leave_whys) {
        this.leave_whys = leave_whys;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getTea_name() {
        return tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getAttend_id() {
        return attend_id;
    }

    public void setAttend_id(long attend_id) {
        this.attend_id = attend_id;
    }

    public int getAttend_type() {
        return attend_type;
    }

    public void setAttend_type(int attend_type) {
        this.attend_type = attend_type;
    }
}
