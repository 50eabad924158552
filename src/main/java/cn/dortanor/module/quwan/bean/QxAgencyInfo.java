/*
 * Read-only summary of an agency for display: cover image, summary text, sale and activity counts,
 * and score. The counts are ints while the score stays a String.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 机构信息
 */
public class QxAgencyInfo implements Serializable {
    private String coverImg;
    private String summary;
    private int saleCount;
    private int activityCount;
    private String score;

    public String getCoverImg() {
        return coverImg;
    }

    public String getSummary() {
        return summary;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public String getScore() {
        return score;
    }
}
