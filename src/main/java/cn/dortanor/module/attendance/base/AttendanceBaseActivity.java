/*
 * Gives attendance screens empty versions of every IAttendanceView result callback. Subclasses can
 * override only the results they request, and any other result is ignored.
 */
package cn.dortanor.module.attendance.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.attendance.mvp.IAttendanceView;

import java.util.List;

public abstract class AttendanceBaseActivity<VB extends ViewBinding>
        extends BaseBindingActivity<VB> implements IAttendanceView{

    /**
     * A no-op; a subclass that loads calendar data must override it or the data is discarded.
     */
    @Override
    public void resultAttendanceDateList(AttendanceCalendarData attendanceCalendarData) {

    }

    @Override
    public void resultAttendanceDetail(AttendanceDetail attendanceDetail) {

    }

    @Override
    public void resultStuList(List<STU> stuList) {

    }

    @Override
    public void resultSubmitLeave() {

    }
}
