/*
 * Read-only holder for one option text belonging to a submitted survey answer.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 已填表单的选项
 */
public class SurveyAnswerOption extends BaseBean {
    private String option;

    public String getOption() {
        return option;
    }
}
