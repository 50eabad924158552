/*
 * Option text and order position for one survey question; both can be set, but only the text has a
 * getter here.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 表单题目的选项
 */
public class SurveyQuestionOption extends BaseBean {
    private String option;
    private int order;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
