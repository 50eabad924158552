/*
 * Wraps a list of SurveyReceived entries in a BaseBean; the list starts empty, not null, though
 * setSurveys stores whatever it is given, null included.
 */
package cn.dortanor.common.service.form;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyReceivedStruct extends BaseBean {
    private List<SurveyReceived> surveys = new ArrayList<>();

    public List<SurveyReceived> getSurveys() {
        return surveys;
    }

    public void setSurveys(List<SurveyReceived> surveys) {
        this.surveys = surveys;
    }

}
