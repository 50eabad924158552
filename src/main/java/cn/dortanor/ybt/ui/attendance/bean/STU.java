/*
 * Serializable bag of public string fields describing a child. Only flage has accessors, and the
 * field is public as well, so both routes change the same value.
 */
package cn.dortanor.ybt.ui.attendance.bean;

import java.io.Serializable;

/**
 * 孩子（学生）信息
 */
public class STU implements Serializable {

    /**
     * Fixed so serialized instances keep one id instead of one computed from the class.
     */
    private static final long serialVersionUID = 1L;

    public String stuid;
    public String stuname;
    public String avatar;
    public String gender;
    public String org_id;
    public String orgname;
    public String unitname;
    public String gradeid;
    public String gradename;
    public String relationname;
    public String relationship;
    public String hid;
    public String uid;
    public String ut;
    public String key;
    /**
     * 考勤卡号
     */
    public String card_num;
    /**
     * 列表中是否选中
     */
    public boolean flage;

    public boolean isFlage() {
        return flage;
    }

    public void setFlage(boolean flage) {
        this.flage = flage;
    }
}
