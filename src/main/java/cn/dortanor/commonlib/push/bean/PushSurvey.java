/*
 * Read-only survey push holding the survey title and the push content.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 问卷推送
 */
public class PushSurvey implements Serializable {

    private String surveyTitle;
    private String pushContent;

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
