/*
 * Gives time-card screens empty versions of all six ITimeCardView result callbacks. A subclass
 * overrides only the callbacks it needs, and unhandled results, including a failed add, are
 * silently ignored.
 */
package cn.dortanor.module.attendance.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.attendance.mvp.ITimeCardView;

import java.util.List;

public abstract class TimeCardBaseActivity<VB extends ViewBinding>
        extends BaseBindingActivity<VB> implements ITimeCardView{
    @Override
    public void resultTimeCardList(List<TimeCard> list) {

    }

    @Override
    public void resultTimeCardBindChild() {

    }

    @Override
    public void resultAttendanceStuList(List<STU> list) {

    }

    @Override
    public void resultTimeCardDelete() {

    }

    @Override
    public void resultTimeCardAddSuccess(TimeCard timeCard) {

    }

    /**
     * Also a no-op, so a subclass that adds cards must override it to show the failure message.
     */
    @Override
    public void resultTimeCardAddFail(String msg) {

    }
}
