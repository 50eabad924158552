/*
 * Callbacks that TimeCardPresenter uses to deliver time card results to the screen.
 */
package cn.dortanor.module.attendance.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.common.service.classzone.bean.STU;

import java.util.List;

public interface ITimeCardView extends BaseMvpView {

    void resultTimeCardList(List<TimeCard> timeCards);

    void resultTimeCardAddSuccess(TimeCard timeCard);

    /**
     * Despite the parameter name, this receives the error message text from the add request, not
     * the numeric code.
     */
    void resultTimeCardAddFail(String code);

    void resultTimeCardBindChild();

    void resultAttendanceStuList(List<STU> stuList);

    void resultTimeCardDelete();
}
