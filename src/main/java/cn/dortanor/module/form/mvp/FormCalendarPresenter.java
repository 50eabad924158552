/*
 * Requests a student's survey calendar for a survey group through FormApi and hands the
 * SurveyUserCalendar payload to the attached IFormCalendarView, or shows the error message as a
 * toast.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.form.SurveyUserCalendar;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.form.http.FormApi;

public class FormCalendarPresenter extends BasePresenter<IFormCalendarView> {

    /**
     * getMView is read while the request is built, for the bindLifecycle transformer and the
     * observer, so a view must be attached when this is called.
     */
    public void formUserCalendar(int surveyGroupId, int stuId) {
        FormApi.getInstance().formUserCalendar(surveyGroupId, stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<SurveyUserCalendar>>(getMView()) {
                    @Override
                    public void onSuccess(Data<SurveyUserCalendar> data) {
                        getMView().resultFormUserCalendar(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
