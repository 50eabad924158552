/*
 * Carries a survey group id, a user id, two day counts, a list of SurveyDate entries and an int
 * status as plain get/set properties of a BaseBean; nothing is computed here, so the counts hold
 * only what a caller sets.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class SurveyUserCalendar extends BaseBean {

    private int surveyGroupId;
    private int filledUserId;
    private int filledDays;
    private int unFillDays;

    public int getSurveyGroupId() {
        return surveyGroupId;
    }

    public void setSurveyGroupId(int surveyGroupId) {
        this.surveyGroupId = surveyGroupId;
    }

    public int getFilledUserId() {
        return filledUserId;
    }

    public void setFilledUserId(int filledUserId) {
        this.filledUserId = filledUserId;
    }

    public int getFilledDays() {
        return filledDays;
    }

    public void setFilledDays(int filledDays) {
        this.filledDays = filledDays;
    }

    public int getUnFillDays() {
        return unFillDays;
    }

    public void setUnFillDays(int unFillDays) {
        this.unFillDays = unFillDays;
    }

    public List<SurveyDate> getDateList() {
        return dateList;
    }

    public void setDateList(List<SurveyDate> dateList) {
        this.dateList = dateList;
    }

    /**
     * Null until setDateList is called, unlike the list in SurveyReceivedStruct, and declared
     * below its accessors; the ints all start at 0.
     */
    private List<SurveyDate> dateList;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
}
