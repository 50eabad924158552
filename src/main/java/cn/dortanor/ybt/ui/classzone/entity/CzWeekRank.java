package cn.dortanor.ybt.ui.classzone.entity;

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
}
