/*
 * Loads one survey's details by id and hands the SurveyInfo payload to the attached view; a
 * failure goes to resultFormInfoError instead of a toast.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.form.http.FormApi;

public class FormInfoPresenter extends BasePresenter<IFormInfoView> {

    /**
     * Only the survey id is sent, with no student id.
     */
    public void formInfo(int surveyId) {
        FormApi.getInstance().formInfo(surveyId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<SurveyInfo>>(getMView()) {
                    @Override
                    public void onSuccess(Data<SurveyInfo> data) {
                        getMView().resultFormInfoGet(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().resultFormInfoError(msg);
                    }
                });
    }

}
