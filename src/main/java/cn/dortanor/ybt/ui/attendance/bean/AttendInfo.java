/*
 * Holds one attendance or leave record as strings. Sorting orders records by createdate in reverse
 * string order, newest first when all dates share one fixed-width format.
 */
package cn.dortanor.ybt.ui.attendance.bean;

import java.io.Serializable;

public class AttendInfo implements Serializable, Comparable<AttendInfo> {
    public String card_picture;
    public String createdate;
    public String file_id;
    public String flag;
    public String leave_whys;
    public String leave_time;
    public String relation_name;
    public String reply;
    public String stuname;
    public String tea_name;
    public String u_headportrait;

    @Override
    public int compareTo(AttendInfo another) {
        // Negating the string comparison reverses the order. createdate must not be null on either
        // record.
        return -this.createdate.compareTo(another.createdate);
    }
}
