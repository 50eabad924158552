/*
 * Gives the form module one shared entry point for its server calls. The first getInstance builds
 * a service from the IFormApi interface through BaseApi.create, and every later call reuses it.
 * Each method forwards its arguments unchanged to the matching interface call and passes the
 * resulting Observable through observableInit before returning it.
 */
package cn.dortanor.module.form.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.form.SurveyFilledAnswerInfo;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.common.service.form.SurveyReceivedStruct;
import cn.dortanor.common.service.form.SurveyUserCalendar;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.form.http.interfaces.IFormApi;

import io.reactivex.Observable;

public class FormApi extends BaseApi {
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static FormApi instance = null;
    private IFormApi api;

    private FormApi() {
        api = create(IFormApi.class);
    }

    public static FormApi getInstance() {
        if (instance == null) {
            instance = new FormApi();
        }
        return instance;
    }

    public Observable<Data<SurveyReceivedStruct>> formReceivedList(int page, int size) {
        return observableInit(api.formReceivedList(page, size));
    }

    public Observable<Data<SurveyInfo>> formInfo(int formId) {
        return observableInit(api.formInfo(formId));
    }

    public Observable<Data<SurveyUserCalendar>> formUserCalendar(int formId, int userId) {
        return observableInit(api.formUserCalendar(formId, userId));
    }

    /**
     * Unlike the other calls, the result is a raw Data with no payload type.
     */
    public Observable<Data> formCommit(int formId, int schoolId, String answerContent) {
        return observableInit(api.formCommit(formId, schoolId, answerContent));
    }

    public Observable<Data<SurveyFilledAnswerInfo>> formFilledAnswerInfo(int formId, int userId) {
        return observableInit(api.formFilledAnswerInfo(formId, userId));
    }
}
