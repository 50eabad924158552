/*
 * Holds one day of a periodic survey: its survey id, date text, weekday text and an int filled
 * flag. Only the survey id and the filled flag have setters; date and week can only be read here.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 周期表单中的一天
 */
public class SurveyDate extends BaseBean {
    private int surveyId;
    private String date;
    private String week;
    private int isFilled;

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public int getIsFilled() {
        return isFilled;
    }

    public void setIsFilled(int isFilled) {
        this.isFilled = isFilled;
    }
}
