/*
 * One question of a filled-in survey together with its answer: id, order, text, type code,
 * required flag, answer value and the chosen options as SurveyAnswerOption items. It mirrors
 * SurveyQuestion but is getter-only and holds answer options instead of question options.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 已填表单的题目和答案
 */
public class SurveyQA extends BaseBean {
    private int id;
    private int order;
    private String question;
    private int type;
    private int isRequired;
    private String answerValue;
    private List<SurveyAnswerOption> options;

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

    public List<SurveyAnswerOption> getOptions() {
        return options;
    }
}
