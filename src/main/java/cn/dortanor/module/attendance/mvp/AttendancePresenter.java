/*
 * Drives the attendance screen. Each public method requests data through the AttendanceApi
 * singleton, composes the view's bindLifecycle transformer and subscribes a BaseObserver built
 * with the view. On success the payload inside Data goes to the matching callback on
 * IAttendanceView; on error the message is shown as a toast. A view must be attached before any
 * method is called, because getMView is used both to build the chain and inside the callbacks.
 */
package cn.dortanor.module.attendance.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.AttendanceApi;

import java.util.List;

public class AttendancePresenter extends BasePresenter<IAttendanceView>{

    public void getStuList(){
        // compose is applied before subscribe, so the lifecycle transformer wraps the whole
        // request.
        AttendanceApi.getInstance().getStuList().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<STU>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<STU>> listData) {
                // The Data wrapper is dropped here, and the view receives only the list.
                getMView().resultStuList(listData.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void getAttendanceDateList(String stuId,String month){
        AttendanceApi.getInstance().getAttendanceDateList(stuId, month).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<AttendanceCalendarData>>(getMView()) {
            @Override
            public void onSuccess(Data<AttendanceCalendarData> attendanceCalendarDataData) {
                getMView().resultAttendanceDateList(attendanceCalendarDataData.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * The date must not be null, because replaceAll is called on it before any request is made.
     */
    public void getAttendanceDetail(String stuId,String date){
        // Removes every hyphen before sending, so "12-34" is sent as "1234". replaceAll treats its
        // pattern as a regex, but a lone "-" matches a literal hyphen.
        date=date.replaceAll("-","");
        AttendanceApi.getInstance().getAttendanceDetail(stuId,date).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<AttendanceDetail>>(getMView()) {
            @Override
            public void onSuccess(Data<AttendanceDetail> attendanceDetailData) {
                getMView().resultAttendanceDetail(attendanceDetailData.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void submitLeave(String stuId, String ybtId, String fromTime, String endTime, String leaveDays, String leaveWhys){
        AttendanceApi.getInstance().submitLeave(stuId, ybtId, fromTime, endTime, leaveDays, leaveWhys).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultSubmitLeave();
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Unlike the other methods, success shows the server's result message and then closes the view
     * through killMyself. For that reason IAttendanceView declares no result callback for this
     * call.
     */
    public void submitError(long attendId,String attendTime, int type, String content){
        AttendanceApi.getInstance().submitError(attendId,attendTime, type, content).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().showToastMsg(data.getResultMsg());
                getMView().killMyself();
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
