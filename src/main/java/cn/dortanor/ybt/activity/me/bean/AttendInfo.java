/*
 * Serializable attendance or leave record that is shown in the attendance list.
 */
package cn.dortanor.ybt.activity.me.bean;

import java.io.Serializable;

public class AttendInfo implements Serializable,Comparable<AttendInfo> {

    public String u_headportrait;
    public String stuname;
    public String relation_name;
    public String createdate;

    public String flag;//标志  1 入园  2 离园  3 刷卡  其他为请假
    public String file_id;
    public String leave_time;
    public String leave_whys;
    public String card_picture;//打卡图片path

    /**
     * Negating the string comparison sorts records by createdate in descending string order; a
     * null createdate on either record throws NullPointerException.
     */
    @Override
    public int compareTo(AttendInfo attendInfo) {
        // 按创建时间倒序排序
        return -this.createdate.compareTo(attendInfo.createdate);
    }
}
