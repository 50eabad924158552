/*
 * Holds one check-in task set for a class unit: title, body text with its msgType and attachments,
 * schedule fields, status and the student ranking. Every field is read-only through getters.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.List;

/**
 * 打卡任务
 */
public class PunchinTask extends BaseBean {
    private String clockId;
    private String unitId;
    private String unitName;
    private String title;
    private String content;
    private String msgType;
    private String userName;
    private String note;
    /**
     * remainTime is kept as a string while createdate, startdate and enddate are longs, so it
     * cannot be compared with them directly.
     */
    private String remainTime;
    private int frequency;
    private int status;
    private long createdate;
    private long startdate;
    private long enddate;
    private List<FileBean> fileList;
    /**
     * Each PunchinRanking row carries its own seq position and score string.
     */
    private List<PunchinRanking> rank;

    public String getClockId() {
        return clockId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getUserName() {
        return userName;
    }

    public String getNote() {
        return note;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatedate() {
        return createdate;
    }

    public long getStartdate() {
        return startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public List<PunchinRanking> getRank() {
        return rank;
    }
}
