/*
 * Callbacks that AttendancePresenter uses to hand results to the attendance screen. Error messages
 * and the complaint flow go through the inherited BaseMvpView methods instead.
 */
package cn.dortanor.module.attendance.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.classzone.bean.STU;

import java.util.List;

public interface IAttendanceView extends BaseMvpView {

    void resultStuList(List<STU> stuList);

    void resultAttendanceDateList(AttendanceCalendarData attendanceCalendarData);

    void resultAttendanceDetail(AttendanceDetail attendanceDetail);

    /**
     * Carries no payload, since the body of the leave response is never read.
     */
    void resultSubmitLeave();

}
