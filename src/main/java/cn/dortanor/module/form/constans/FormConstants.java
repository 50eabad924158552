/*
 * Integer codes shared by the form screens, grouped by question kind, submit status, form type and
 * form status; FormReceivedAdapter compares SurveyReceived fields against the last three groups.
 */
package cn.dortanor.module.form.constans;

/**
 * 问卷常量类
 */
public class FormConstants {

    /**
     * Question kinds run from 1 to 6; the other groups reuse small numbers, so a value is only
     * meaningful within its own group.
     */
    public static final int FORM_QUESTION_TYPE_QA = 1;
    public static final int FORM_QUESTION_TYPE_SINGLE = 2;
    public static final int FORM_QUESTION_TYPE_MULTIPLE = 3;
    public static final int FORM_QUESTION_TYPE_IMAGE = 4;
    public static final int FORM_QUESTION_TYPE_SCORE = 5;
    public static final int FORM_QUESTION_TYPE_POSITION = 6;
    /**
     * 未填
     */
    public static final int FORM_SUBMIT_STATUS_UN_FILL = 0;
    /**
     * 已填
     */
    public static final int FORM_SUBMIT_STATUS_FILLED = 1;
    /**
     * 单次表
     */
    public static final int FORM_TYPE_SINGLE = 0;
    /**
     * 每天表
     */
    public static final int FORM_TYPE_EVERY_DAY = 1;
    /**
     * 收集中
     */
    public static final int FORM_STATUS_COLLECTING = 2;
    /**
     * 已结束
     */
    public static final int FORM_STATUS_ENDED = 3;


}
