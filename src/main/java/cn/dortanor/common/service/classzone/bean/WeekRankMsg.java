/*
 * Holds one weekly ranking entry for the class zone: the name, message, user and unit IDs, the
 * week number, the ranking position and a list of Encourage entries. It is a plain BaseBean with
 * one getter and setter per field and no logic, so every value is exactly what was last set.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class WeekRankMsg extends BaseBean {

    private String name;
    /**
     * Every int field here defaults to 0 when never set, so a zero weekno, ranking or ID cannot be
     * told apart from a missing value.
     */
    private int msg_id;
    private int encourageflag;
    private int user_id;
    private int id;

    private int qid;
    private String areaname;
    /**
     * Stays null until setEncouragelist is called; the getter returns the stored reference, so
     * changes made through it alter this object's list.
     */
    private List<Encourage> encouragelist;
    private int weekno;
    private String createdate;
    private int unit_id;
    private int ranking;
    /**
     * Kept as an int like encourageflag; the class itself gives no meaning to its values.
     */
    private int canguli;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public List<Encourage> getEncouragelist() {
        return encouragelist;
    }

    public void setEncouragelist(List<Encourage> encouragelist) {
        this.encouragelist = encouragelist;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getCanguli() {
        return canguli;
    }

    public void setCanguli(int canguli) {
        this.canguli = canguli;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWeekno() {
        return weekno;
    }

    public void setWeekno(int weekno) {
        this.weekno = weekno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getEncourageflag() {
        return encourageflag;
    }

    public void setEncourageflag(int encourageflag) {
        this.encourageflag = encourageflag;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
