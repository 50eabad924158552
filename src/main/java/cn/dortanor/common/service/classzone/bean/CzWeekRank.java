/*
 * Serializable weekly rank entry that a message carries in its rank field, holding ids, names, an
 * avatar and a ranking as public fields. Only userAvatar and orgId have getters; the other values
 * are set through setters and read straight from the fields.
 */
package cn.dortanor.common.service.classzone.bean;

import java.io.Serializable;

/**
 * All fields, including ranking and weekno, are Strings, and no numeric parsing happens here.
 */
public class CzWeekRank implements Serializable {
    public String recipeId;
    public String areaName;
    public String weekno;
    public String teaName;
    public String userId;
    public String orgId;
    public String userAvatar;
    public String ranking;

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setWeekno(String weekno) {
        this.weekno = weekno;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * The ranking is kept as text, so ordering entries by this String compares characters, placing
     * "10" before "9".
     */
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getOrgId() {
        return orgId;
    }
}
