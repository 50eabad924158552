/*
 * Serializable bean for one approval entry: a numeric id, a name, a date string, a creator id and
 * an avatar string, each with a plain getter and setter. Java serialization covers all five fields
 * because none of them is transient.
 */
package cn.dortanor.common.service.squre.bean;

import java.io.Serializable;

public class ApprovalInfo implements Serializable {
    private int zanId;
    private String zanName;
    private String zanDate;
    private String creatorId;
    private String zanAvatar;

    public ApprovalInfo() {
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public String getZanName() {
        return zanName;
    }

    public void setZanName(String zanName) {
        this.zanName = zanName;
    }

    public String getZanDate() {
        return zanDate;
    }

    public void setZanDate(String zanDate) {
        this.zanDate = zanDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getZanAvatar() {
        return zanAvatar;
    }

    public void setZanAvatar(String zanAvatar) {
        this.zanAvatar = zanAvatar;
    }

}
