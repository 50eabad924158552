/*
 * Wraps the account-deletion requests of ILogoutApi in one shared client. Each public method calls
 * the matching interface method, passes the Observable through observableInit, and returns it for
 * a caller such as LogoutPresenter to subscribe to.
 */
package cn.dortanor.module.setting.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.setting.http.interfaces.ILogoutApi;

import io.reactivex.Observable;

import java.util.List;

public class LogoutApi extends BaseApi {
    private static LogoutApi instance;

    private ILogoutApi api;

    private LogoutApi() {
        api = create(ILogoutApi.class);
    }

    /**
     * Builds the client on the first call and returns that same instance on every later call.
     */
    public static LogoutApi getInstance() {
        if (instance == null) {
            instance = new LogoutApi();
        }
        return instance;
    }

    public Observable<Data<List<STU>>> getStuList() {
        return observableInit(api.getStuList());
    }

    public Observable<Data> exitGetCode() {
        return observableInit(api.exitGetCode());
    }


    public Observable<Data> exitIdentity(String code) {
        return observableInit(api.exitIdentity(code));
    }

    public Observable<Data> exitAccount() {
        return observableInit(api.exitAccount());
    }

}
