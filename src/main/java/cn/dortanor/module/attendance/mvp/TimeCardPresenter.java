/*
 * Drives the time card screen in the same pattern as AttendancePresenter. Each method calls the
 * TimeCardApi singleton, composes the view's bindLifecycle transformer and subscribes a
 * BaseObserver built with the view. On success the payload inside Data goes to the matching
 * ITimeCardView callback, and four of the five error paths become a toast. Adding a card is the
 * exception: its failures go to a dedicated callback, so the screen can handle them itself. A view
 * must be attached before any call, because getMView is used to build the chain.
 */
package cn.dortanor.module.attendance.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.attendance.http.TimeCardApi;

import java.util.List;

public class TimeCardPresenter extends BasePresenter<ITimeCardView>{

    public void getTimeCardList(){
        TimeCardApi.getInstance().getTimeCardList().compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<TimeCard>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<TimeCard>> listData) {
                getMView().resultTimeCardList(listData.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void timeCardAdd(String cardNo){
        TimeCardApi.getInstance().timeCardAdd(cardNo).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<TimeCard>>(getMView()) {
            @Override
            public void onSuccess(Data<TimeCard> timeCardData) {
                getMView().resultTimeCardAddSuccess(timeCardData.getData());
            }

            // The numeric code is dropped, and only msg is forwarded to resultTimeCardAddFail.
            @Override
            public void onError(int code, String msg) {
                getMView().resultTimeCardAddFail(msg);
            }
        });
    }

    /**
     * Success carries no payload, so the view is only told that the bind finished.
     */
    public void timeCardBindChild(String cardNo,String stuId){
        TimeCardApi.getInstance().timeCardBindChild(cardNo, stuId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultTimeCardBindChild();
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * The user id is passed through unchanged, with no null or empty check here.
     */
    public void attendanceStuList(String userId){
        TimeCardApi.getInstance().attendanceStuList(userId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<STU>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<STU>> listData) {
                getMView().resultAttendanceStuList(listData.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void timeCardDelete(String cardNo){
        // The response body is ignored, so the view is only told that the delete went through.
        TimeCardApi.getInstance().timeCardDelete(cardNo).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultTimeCardDelete();
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

}
