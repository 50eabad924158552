/*
 * Survey entry for a received list, with ids, type, status and submit status codes, student and
 * user names, title, subtitle, and publish and end times. It has the same header fields as
 * SurveyInfo but no question list. Every field has a getter and a setter, so callers can build or
 * adjust an entry field by field.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 收到的表单
 */
public class SurveyReceived extends BaseBean {
    private int surveyId;
    private int surveyGroupId;
    private int type;
    private int status;
    /**
     * submitStatus is kept apart from status, and both are plain ints with no range checks here.
     */
    private int submitStatus;
    private int stuId;
    private String stuName;
    private String userName;
    private String title;
    private String subTitle;
    /**
     * The two times are stored as given, and nothing here checks that endTime comes after pubTime.
     */
    private long pubTime;
    private long endTime;

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public int getSurveyGroupId() {
        return surveyGroupId;
    }

    public void setSurveyGroupId(int surveyGroupId) {
        this.surveyGroupId = surveyGroupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(int submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
