/*
 * Shared client for the version-check and logout requests declared in ISettingApi. Each method
 * passes the interface's Observable through observableInit and returns it for SettingPresenter to
 * subscribe to.
 */
package cn.dortanor.module.setting.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.setting.http.interfaces.ISettingApi;

import io.reactivex.Observable;

public class SettingApi extends BaseApi {
    private static SettingApi instance;

    private ISettingApi api;

    private SettingApi() {
        api = create(ISettingApi.class);
    }

    /**
     * Builds the instance on first use and reuses it afterwards.
     */
    public static SettingApi getInstance() {
        if (instance == null) {
            instance = new SettingApi();
        }
        return instance;
    }

    public Observable<Data<Version>> versionUpdate() {
        return observableInit(api.versionUpdate());
    }

    public Observable<Data> logout() {
        return observableInit(api.logout());
    }

}
