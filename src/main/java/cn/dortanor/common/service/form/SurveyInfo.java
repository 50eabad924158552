/*
 * Survey detail with ids, type and status codes, the student and user it concerns, titles, publish
 * and end times, and its questions as SurveyQuestion items. It has the same header fields as
 * SurveyReceived plus the question list, but it exposes getters only.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 表单详情
 */
public class SurveyInfo extends BaseBean {
    private int surveyId;
    private int surveyGroupId;
    /**
     * type, status and submitStatus are raw int codes; this class gives them no meaning and does
     * not check their range.
     */
    private int type;
    private int status;
    private int submitStatus;
    private int stuId;
    private String stuName;
    private String userName;
    private String title;
    private String subTitle;
    private long pubTime;
    private long endTime;
    /**
     * Each SurveyQuestion carries its own order value and answer slot, so list position and
     * question order can differ.
     */
    private List<SurveyQuestion> surveyQuestion;

    public int getSurveyId() {
        return surveyId;
    }

    public int getSurveyGroupId() {
        return surveyGroupId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public int getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getPubTime() {
        return pubTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<SurveyQuestion> getSurveyQuestion() {
        return surveyQuestion;
    }
}
