/*
 * Read-only details of an agency: id, name, cover image, description, phone, address and score. It
 * is Serializable and has only getters, so its fields are filled by deserialization rather than by
 * this code.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 机构详情
 */
public class Organ implements Serializable {
    private String agencyId;
    private String agencyName;
    private String coverImg;
    private String description;
    private String mobile;
    private String address;
    /**
     * The score is kept as text, so any numeric use must parse it first.
     */
    private String score;

    public String getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDescription() {
        return description;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getScore() {
        return score;
    }
}
