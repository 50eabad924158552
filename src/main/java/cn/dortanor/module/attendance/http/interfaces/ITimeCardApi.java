/*
 * Declares the time card HTTP calls as Retrofit POST requests with query parameters, using the
 * paths from HttpAttendance.
 */
package cn.dortanor.module.attendance.http.interfaces;

import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.HttpAttendance;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITimeCardApi {

    @POST(HttpAttendance.TIME_CARD_LIST)
    Observable<Data<List<TimeCard>>> timeCardList();

    @POST(HttpAttendance.TIME_CARD_ADD)
    Observable<Data<TimeCard>> timeCardAdd(@Query("card_no")String cardNo);

    /**
     * Sends the card number together with the id of the student it should be attached to.
     */
    @POST(HttpAttendance.TIME_CARD_EDIT)
    Observable<Data> timeCardEdit(@Query("card_no")String cardNo, @Query("stu_id")String stuId);

    /**
     * Unlike the card calls, this one uses the camelCase key userId rather than a snake_case key.
     */
    @POST(HttpAttendance.ATTENDANCE_STU_LIST)
    Observable<Data<List<STU>>> attendanceStuList(@Query("userId")String userId);

    @POST(HttpAttendance.TIME_CARD_DELETE)
    Observable<Data> timeCardDelete(@Query("card_no")String cardNo);
}
