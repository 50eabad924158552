/*
 * Holds one day on a student's check-in profile: its date as a long and an int confirm_flag, both
 * read-only.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 个人主页的打卡日
 */
public class PunchinDay extends BaseBean {
    private long date;
    private int confirm_flag;

    public long getDate() {
        return date;
    }

    public int getConfirm_flag() {
        return confirm_flag;
    }
}
