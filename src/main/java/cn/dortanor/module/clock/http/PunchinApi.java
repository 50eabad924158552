/*
 * Singleton wrapper over the Retrofit interface IPunchinApi for the punch-in endpoints. Each
 * method forwards its arguments, adds fixed values such as the page size, and passes the resulting
 * Observable through observableInit from BaseApi.
 */
package cn.dortanor.module.clock.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.http.interfaces.IPunchinApi;

import io.reactivex.Observable;

import java.util.List;

public class PunchinApi extends BaseApi {
    private static PunchinApi instance;
    private IPunchinApi api;

    /**
     * The IPunchinApi implementation is obtained once here and reused by every call.
     */
    private PunchinApi() {
        api = create(IPunchinApi.class);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public static PunchinApi getInstance(){
        if(instance == null){
            instance = new PunchinApi();
        }
        return instance;
    }

    public Observable<Data> createPunchinMsg(String msgJson){
        return observableInit(api.createPunchinMsg(msgJson));
    }

    public Observable<Data<List<PunchinTask>>> punchinTaskList(int pageNum){
        // Page size is fixed at 20; callers choose only the page number.
        return observableInit(api.punchinTaskList(pageNum, 20));
    }

    public Observable<Data<PunchinTask>> punchinTaskDetail(String clockId){
        return observableInit(api.punchinTaskDetail(clockId));
    }

    public Observable<Data<List<Punchin>>> punchinMsgList(String stuId, String clockId, String refId, int dataType){
        // Also requests 20 items per page; refId and dataType are passed through unchanged.
        return observableInit(api.punchinMsgList(stuId, clockId, refId, dataType, 20));
    }

    public Observable<Data<Punchin>> punchinMsgDetail(String msgId){
        return observableInit(api.punchinMsgDetail(msgId));
    }

    public Observable<Data> punchinMsgDel(String msgId){
        return observableInit(api.punchinMsgDel(msgId));
    }

    public Observable<Data<PunchinZan>> punchinMsgZan(String ref_id){
        // The ref_id argument is sent as the msgId query parameter.
        return observableInit(api.punchinMsgZan(ref_id));
    }

    public Observable<Data> punchinMsgZanDel(String zanId){
        return observableInit(api.punchinMsgZanDel(zanId));
    }

    public Observable<Data> punchinMsgComplain(String msgId, String type, String content){
        // Type and content are forwarded exactly as given; no checks are made here.
        return observableInit(api.punchinMsgComplain(msgId, type, content));
    }

    /**
     * Argument order matches the interface: clock id first, then student id.
     */
    public Observable<Data<PunchinHome>> punchinUserHome(String clockId, String stuId){
        return observableInit(api.punchinUserHome(clockId, stuId));
    }
    public Observable<Data<List<PunchinRanking>>> punchinUserRanking(String clockId){
        return observableInit(api.punchinUserRanking(clockId));
    }
}
