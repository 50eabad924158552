/*
 * Declares the attendance HTTP calls as Retrofit POST requests. All of their parameters travel as
 * URL query parameters, and each response is wrapped in Data and delivered as an RxJava
 * Observable.
 */
package cn.dortanor.module.attendance.http.interfaces;

import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.HttpAttendance;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAttendanceApi {

    /**
     * This uses an absolute URL, so it bypasses the base URL that the other paths are resolved
     * against.
     */
    @POST("https://stu.example/ajax/mystulist.do")
    Observable<Data<List<STU>>> getStuList();

    @POST(HttpAttendance.ATTENDANCE_CALENDAR)
    Observable<Data<AttendanceCalendarData>> getAttendanceDateList(@Query("stu_id")String stuId, @Query("month")String month);

    @POST(HttpAttendance.ATTENDANCE_DETAIL)
    Observable<Data<AttendanceDetail>> getAttendanceDetail(@Query("stu_id")String stuId, @Query("date")String date);

    /**
     * All six values are sent as strings under the snake_case keys given in the Query annotations.
     */
    @POST(HttpAttendance.ATTENDANCE_LEAVE_SUBMIT)
    Observable<Data> submitLeave(@Query("stu_id")String stuId,@Query("ybt_id")String ybtId, @Query("from_time")String fromTime, @Query("end_time")String endTime, @Query("leave_days")String leaveDays, @Query("leave_whys")String leaveWhys);

    /**
     * The raw Data type leaves the response payload untyped. The only caller reads just its result
     * message.
     */
    @POST(HttpAttendance.ATTENDANCE_ERROR_SUBMIT)
    Observable<Data> submitError(@Query("attendId")long attendId,@Query("attendTime")String attendTime, @Query("type")int type,@Query("content")String content);
}
