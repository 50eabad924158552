/*
 * Wraps the attendance Retrofit interface in a lazily created singleton, so presenters get
 * ready-made Observables for student lists, the attendance calendar, daily detail, leave requests
 * and complaints. Each method forwards its arguments unchanged to the matching IAttendanceApi call
 * and passes the result through observableInit, which is inherited from BaseApi.
 */
package cn.dortanor.module.attendance.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.attendance.AttendanceCalendarData;
import cn.dortanor.common.service.attendance.AttendanceDetail;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.interfaces.IAttendanceApi;

import io.reactivex.Observable;

import java.util.List;

public class AttendanceApi extends BaseApi{

    /**
     * Holds the one shared instance. It stays null until getInstance is first called.
     */
    static AttendanceApi instance;

    /**
     * Built once per instance through the inherited create, so every method on this object reuses
     * the same proxy.
     */
    IAttendanceApi api= create(IAttendanceApi.class);

    private AttendanceApi(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AttendanceApi getInstance(){
        if(instance==null)
            instance=new AttendanceApi();
        return instance;
    }

    public Observable<Data<List<STU>>> getStuList(){
        return observableInit(api.getStuList());
    }

    public Observable<Data<AttendanceCalendarData>> getAttendanceDateList(String stuId, String month){
        return observableInit(api.getAttendanceDateList(stuId,month));
    }

    public Observable<Data<AttendanceDetail>> getAttendanceDetail(String stuId, String date){
        return observableInit(api.getAttendanceDetail(stuId,date));
    }

    public Observable<Data> submitLeave(String stuId, String ybtId, String fromTime, String endTime, String leaveDays, String leaveWhys){
        return observableInit(api.submitLeave(stuId,ybtId,fromTime,endTime,leaveDays,leaveWhys));
    }

    public Observable<Data> submitError(long attendId, String attendTime, int type, String content){
        return observableInit(api.submitError(attendId,attendTime,type,content));
    }
}
