/*
 * Carries one user's class-zone statistics: name, avatar, the totalPv and todayPv values, an ID
 * string and an integer flag, each with a plain getter and setter and no checks.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 班级圈数据统计
 */
public class QuanStatInfo extends BaseBean {

    private String userName;
    private String avatar;
    /**
     * Both values are kept as strings, so callers must parse them before any arithmetic and handle
     * null or non-numeric input themselves.
     */
    private String totalPv;
    private String todayPv;
    private String ybtId;
    /**
     * Defaults to 0 when never set.
     */
    private int xxtFlag;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotalPv() {
        return totalPv;
    }

    public void setTotalPv(String totalPv) {
        this.totalPv = totalPv;
    }

    public String getTodayPv() {
        return todayPv;
    }

    public void setTodayPv(String todayPv) {
        this.todayPv = todayPv;
    }

    public String getYbtId() {
        return ybtId;
    }

    public void setYbtId(String ybtId) {
        this.ybtId = ybtId;
    }

    public int getXxtFlag() {
        return xxtFlag;
    }

    public void setXxtFlag(int xxtFlag) {
        this.xxtFlag = xxtFlag;
    }
}
