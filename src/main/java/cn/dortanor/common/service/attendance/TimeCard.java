/*
 * Read-only card record that ties a card number to one student and one organization; only getters
 * are exposed.
 */
package cn.dortanor.common.service.attendance;

import java.io.Serializable;

/**
 * 考勤卡
 */
public class TimeCard implements Serializable {
    private String card_no;
    private String org_id;
    private String org_name;
    /**
     * Student id is an int here, unlike the text ids in AttendanceNum and LeaveNum.
     */
    private int stu_id;
    private String stu_name;

    public String getCard_no() {
        return card_no;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public int getStu_id() {
        return stu_id;
    }

    public String getStu_name() {
        return stu_name;
    }
}
