/*
 * Read-only view of a submitted survey, with its title, subtitle, submit time, submitter id and
 * the answered questions as SurveyQA items. Every field has only a getter, and questions stays
 * null unless something populates it.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 已填写的表单
 */
public class SurveyFilledAnswerInfo extends BaseBean {
    private String title;
    private String subTitle;
    private long submitTime;
    private int submitUserId;
    private List<SurveyQA> questions;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public int getSubmitUserId() {
        return submitUserId;
    }

    public List<SurveyQA> getQuestions() {
        return questions;
    }
}
