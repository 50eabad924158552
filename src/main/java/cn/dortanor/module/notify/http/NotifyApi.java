/*
 * Wraps the notice endpoints of INotifyApi, with each call returning the Observable produced by
 * BaseApi.observableInit.
 */
package cn.dortanor.module.notify.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.Notice;
import cn.dortanor.module.notify.bean.NoticeBisState;
import cn.dortanor.module.notify.http.interfaces.INotifyApi;

import io.reactivex.Observable;

import java.util.List;

public class NotifyApi extends BaseApi {

    INotifyApi api;
    static NotifyApi instance;

    private NotifyApi() {
        api = create(INotifyApi.class);
    }

    /**
     * Lazily creates one shared instance on the first call, the same way HomeWorkApi does.
     */
    public static NotifyApi getInstance() {
        if (instance == null) {
            instance = new NotifyApi();
        }
        return instance;
    }

    /**
     * jsonParams is a ready-made body string, such as the one CreateNoticeTask.getJsonParam builds
     * with its encrypted fields.
     */
    public Observable<Data> noticeCreateMsg(String jsonParams) {
        // The first argument is always "4".
        return observableInit(api.noticeCreateMsg("4", jsonParams));
    }

    /**
     * The inbox and outbox lists take the same classId argument and differ only in the endpoint
     * they call.
     */
    public Observable<Data<List<Notice>>> getNoticeInboxList(String classId) {
        return observableInit(api.getNoticeInboxList(classId));
    }

    public Observable<Data<List<Notice>>> getNoticeOutboxList(String classId) {
        return observableInit(api.getNoticeOutboxList(classId));
    }

    /**
     * 获取家校讯号开通登陆状态
     */
    public Observable<Data<NoticeBisState>> getNoticeOpenBisState(String bisId) {
        return observableInit(api.getNoticeOpenBisState(bisId));
    }

    /**
     * 学校开通家校讯号
     */
    public Observable<Data> noticeOpenBis(String lcoId) {
        return observableInit(api.noticeOpenBis(lcoId));
    }
}
