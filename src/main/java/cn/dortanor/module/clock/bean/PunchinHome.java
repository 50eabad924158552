/*
 * Holds a student's check-in profile page for one task: task id and title, student id, name and
 * avatar, like count, note, status, and the list of PunchinDay entries.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 打卡个人主页
 */
public class PunchinHome extends BaseBean {
    private String clockId;
    private String title;
    private String stuId;
    private String stuName;
    private String stuAvatar;
    /**
     * The like count arrives as a string, so callers must parse it before doing arithmetic with
     * it.
     */
    private String zanNum;
    private String note;
    private int status;
    private List<PunchinDay> days;

    public String getClockId() {
        return clockId;
    }

    public String getTitle() {
        return title;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuAvatar() {
        return stuAvatar;
    }

    public String getZanNum() {
        return zanNum;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public List<PunchinDay> getDays() {
        return days;
    }
}
