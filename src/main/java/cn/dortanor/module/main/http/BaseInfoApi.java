/*
 * Lazily created singleton that forwards the BasicData fetch to IBaseInfoApi.getMyBaseInfo and
 * returns the result after the inherited observableInit.
 */
package cn.dortanor.module.main.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.main.http.interfaces.IBaseInfoApi;

import io.reactivex.Observable;

public class BaseInfoApi extends BaseApi {

    static BaseInfoApi instance;
    IBaseInfoApi api;

    private BaseInfoApi() {
        api = create(IBaseInfoApi.class);
    }

    /**
     * The first call constructs the instance; later calls return it.
     */
    public static BaseInfoApi getInstance() {
        if (instance == null) {
            instance = new BaseInfoApi();
        }
        return instance;
    }

    public Observable<Data<BasicData>> getMyBaseInfo(){
        return observableInit(api.getMyBaseInfo());
    }

}
