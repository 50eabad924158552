/*
 * Shared object, created on the first getInstance call, that requests the video live access token
 * through an IMainApi proxy made by BaseApi.
 */
package cn.dortanor.module.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.interfaces.IMainApi;

import io.reactivex.Observable;

public class MainApi extends BaseApi {
    private static MainApi instance;

    private MainApi() {
    }

    private IMainApi api = create(IMainApi.class);

    public static MainApi getInstance() {
        if (null == instance) {
            instance = new MainApi();
        }
        return instance;
    }

    public Observable<Data<String>> getVideoLiveAccessToken() {
        // Takes no parameters and wraps the proxy call with BaseApi's observableInit.
        return observableInit(api.getVideoLiveAccessToken());
    }

}
