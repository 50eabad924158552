/*
 * View callback that receives the survey calendar FormCalendarPresenter loaded.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.form.SurveyUserCalendar;

public interface IFormCalendarView extends BaseMvpView {
    void resultFormUserCalendar(SurveyUserCalendar surveyUserCalendar);
}
