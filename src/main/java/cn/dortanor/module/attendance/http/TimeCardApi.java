/*
 * Lazily created singleton that turns ITimeCardApi calls into Observables. It covers listing,
 * adding, binding and deleting time cards, and listing students by user id. Every method forwards
 * its arguments unchanged and wraps the call with the inherited observableInit.
 */
package cn.dortanor.module.attendance.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.interfaces.ITimeCardApi;

import io.reactivex.Observable;

import java.util.List;

public class TimeCardApi extends BaseApi{

    static TimeCardApi instance;

    /**
     * One proxy per instance, reused by every method below.
     */
    ITimeCardApi api=create(ITimeCardApi.class);

    private TimeCardApi(){}

    public static TimeCardApi getInstance(){
        if(instance==null)
            instance=new TimeCardApi();
        return instance;
    }

    public Observable<Data<List<TimeCard>>> getTimeCardList(){
        return observableInit(api.timeCardList());
    }

    public Observable<Data<TimeCard>> timeCardAdd(String cardNo){
        return observableInit(api.timeCardAdd(cardNo));
    }

    /**
     * The name speaks of binding a card to a student, but the request goes through the card edit
     * call with both the card number and the student id.
     */
    public Observable<Data> timeCardBindChild(String cardNo, String stuId){
        return observableInit(api.timeCardEdit(cardNo,stuId));
    }

    public Observable<Data<List<STU>>> attendanceStuList(String userId){
        return observableInit(api.attendanceStuList(userId));
    }

    public Observable<Data> timeCardDelete(String cardNo){
        return observableInit(api.timeCardDelete(cardNo));
    }
}
