/*
 * View callback that receives a student's previously filled answers from
 * FormFilledAnswerInfoPresenter.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.form.SurveyFilledAnswerInfo;

public interface IFormFilledAnswerInfoView extends BaseMvpView {

    void resultFilledAnswerInfo(SurveyFilledAnswerInfo surveyFilledAnswerInfo);

}
