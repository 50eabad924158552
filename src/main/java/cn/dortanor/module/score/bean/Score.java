/*
 * Holds one score sheet for both the list rows and the detail screen: template, type, publisher
 * and student ids and names, two long timestamps, a student flag and the subject rows. It has only
 * getters and setters with no checks, so a field missing from the source data stays null, or 0 for
 * numbers.
 */
package cn.dortanor.module.score.bean;

import java.io.Serializable;
import java.util.List;

public class Score implements Serializable {
    /**
     * This id is sent as the "scoreId" extra when the detail screen opens.
     */
    private String templateId;
    private String templateName;
    private String typeId;
    private String typeName;
    /**
     * Formatted on the detail screen with TimeUtil; the list formats createdate instead.
     */
    private long pubDate;
    private String pubUserName;
    private String pubUserId;
    private long createdate;
    private String stuId;
    private String stuName;
    /**
     * A value of 1 hides the detail screen's open button, and any other value shows it.
     */
    private int stuFlag;
    /**
     * Holds rows of head name and content, which the detail screen iterates without a null check.
     */
    private List<ScoreSubject> subjectList;

    public String getPubUserId() {
        return pubUserId;
    }

    public void setPubUserId(String pubUserId) {
        this.pubUserId = pubUserId;
    }

    public long getPubDate() {
        return pubDate;
    }

    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public List<ScoreSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<ScoreSubject> subjectList) {
        this.subjectList = subjectList;
    }

    public int getStuFlag() {
        return stuFlag;
    }

    public void setStuFlag(int stuFlag) {
        this.stuFlag = stuFlag;
    }

    public String getPubUserName() {
        return pubUserName;
    }

    public void setPubUserName(String pubUserName) {
        this.pubUserName = pubUserName;
    }
}
