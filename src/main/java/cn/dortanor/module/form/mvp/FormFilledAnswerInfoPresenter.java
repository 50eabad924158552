/*
 * Fetches the answers a student has already filled in for one survey through FormApi and passes
 * the SurveyFilledAnswerInfo payload to the attached view; errors show as a toast.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.form.SurveyFilledAnswerInfo;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.form.http.FormApi;

public class FormFilledAnswerInfoPresenter extends BasePresenter<IFormFilledAnswerInfoView> {

    /**
     * getMView is read when the request is built, so the view must be attached before this is
     * called.
     */
    public void formFilledAnswerInfo(int surveyId, int stuId) {
        FormApi.getInstance().formFilledAnswerInfo(surveyId, stuId)
            .compose(getMView().bindLifecycle())
            .subscribe(new BaseObserver<Data<SurveyFilledAnswerInfo>>(getMView()) {
                @Override
                public void onSuccess(Data<SurveyFilledAnswerInfo> data) {
                    getMView().resultFilledAnswerInfo(data.getData());
                }

                @Override
                public void onError(int code, String msg) {
                    getMView().showToastMsg(msg);
                }
            });
    }

}
