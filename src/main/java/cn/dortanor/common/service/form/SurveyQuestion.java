/*
 * One question of a survey being filled in: id, order, text, type code, required flag, selectable
 * options as SurveyQuestionOption items, and an answer value. answerValue is the only field with a
 * setter, so it is the only part callers can change after the bean is built.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 表单题目
 */
public class SurveyQuestion extends BaseBean {
    private int id;
    private int order;
    private String question;
    private int type;
    private int isRequired;
    private String answerValue;
    private List<SurveyQuestionOption> surveyQuestionOption;

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public List<SurveyQuestionOption> getSurveyQuestionOption() {
        return surveyQuestionOption;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }
}
