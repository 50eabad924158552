/*
 * Holds one row of a check-in ranking: the position seq, the student's id, name and avatar, and a
 * score kept as a string.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 打卡排行
 */
public class PunchinRanking extends BaseBean {
    private int seq;
    private String stuId;
    private String stuName;
    private String avatar;
    private String score;

    public int getSeq() {
        return seq;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }
}
