/*
 * Carries one weekly ranking entry as a plain data bean. Every field has a getter that returns it
 * and a setter that overwrites it, with no checks, conversions or derived values, and instances
 * are Serializable so they can be written out whole.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 班级圈排行
 */

public class WeekRankMsg implements Serializable{
    private String areaname;
    /**
     * The getter hands out the same list reference that the setter stored, so edits made through
     * either side show on both. Java serialization of an instance succeeds only if this list and
     * every Encourage in it are serializable.
     */
    private List<Encourage> encouragelist;

    /**
     * Unset ints read as 0, so a record filled from partial data cannot tell a missing value from
     * a real zero.
     */
    private int qid, unit_id, canguli, id, encourageflag, user_id, ranking;
    private int weekno, msg_id;
    /**
     * createdate is kept as raw text and never parsed here; both strings stay null until set.
     */
    private String createdate, name;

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
