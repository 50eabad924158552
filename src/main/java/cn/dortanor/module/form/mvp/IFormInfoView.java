/*
 * View callbacks for FormInfoPresenter: one receives the survey details, the other the error
 * message.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.form.SurveyInfo;

public interface IFormInfoView extends BaseMvpView {
    void resultFormInfoGet(SurveyInfo surveyInfo);
    void resultFormInfoError(String errMsg);
}
