/*
 * Lazily created singleton that routes app-level requests to IHomeApi: client id binding, version
 * check, error reporting, launch ads, business modules, the video access token, mainAuthEoc and
 * system config. Each method returns that interface's Observable after the inherited
 * observableInit.
 */
package cn.dortanor.module.main.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.bean.BizModule;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.bean.LaunchAd;
import cn.dortanor.module.main.bean.SystemConfig;
import cn.dortanor.module.main.http.interfaces.IHomeApi;

import io.reactivex.Observable;

import java.util.List;

public class HomeApi extends BaseApi {

    static HomeApi instance;
    IHomeApi api;

    private HomeApi() {
        api = create(IHomeApi.class);
    }

    /**
     * Constructs the instance on the first call only, so all callers share one IHomeApi.
     */
    public static HomeApi getInstance() {
        if (instance == null) {
            instance = new HomeApi();
        }
        return instance;
    }

    /**
     * ClientIdPresenter calls this and stores the id locally only after this request succeeds.
     */
    public Observable<Data> bindingClientId(String clientid) {
        return observableInit(api.bindingClientId(clientid));
    }
    public Observable<Data<Version>> versionUpdate(){
        return observableInit(api.versionUpdate());
    }

    /**
     * Passes its five strings, in the same order, to IHomeApi.reportLogError, which sends them as
     * query parameters.
     */
    public Observable<Data> reportLogError(String jxlid, String deviceInfo, String logInfo, String clientTime, String phoneModel) {
        return observableInit(api.reportLogError(jxlid, deviceInfo, logInfo, clientTime, phoneModel));
    }

    public Observable<Data<List<LaunchAd>>> launchAdList(){
        return observableInit(api.launchAdList());
    }

    public Observable<Data<List<BizModule>>> bizModule(){
        return observableInit(api.bizModule());
    }

    public Observable<Data<String>> getVideoLiveAccessToken(){
        return observableInit(api.getVideoLiveAccessToken());
    }

    public Observable<Data<String>> mainAuthEoc(String stuId){
        return observableInit(api.mainAuthEoc(stuId));
    }

    public Observable<Data<SystemConfig>> systemConfig(){
        return observableInit(api.systemConfig());
    }

}
