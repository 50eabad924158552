/*
 * Mutable answer to one form question, made of a numeric question id and type plus the answer as
 * text.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 表单题目的答案
 */
public class SurveyAnswer extends BaseBean {
    private int questionId;
    private int questionType;
    /**
     * Always a single string, whatever the questionType; this class does no validation.
     */
    private String answerValue;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }
}
