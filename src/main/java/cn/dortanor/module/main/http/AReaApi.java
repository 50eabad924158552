/*
 * Wraps the area-list request in a lazily created singleton: the private constructor obtains an
 * IAreaApi from the inherited create, and getAreaList passes that interface's Observable through
 * the inherited observableInit.
 */
package cn.dortanor.module.main.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.http.interfaces.IAreaApi;

import io.reactivex.Observable;

import java.util.List;

public class AReaApi extends BaseApi {

    static AReaApi instance;
    IAreaApi api;

    private AReaApi() {
        api = create(IAreaApi.class);
    }

    /**
     * Builds the instance on the first call only; later calls return that same object.
     */
    public static AReaApi getInstance() {
        if (instance == null) {
            instance = new AReaApi();
        }
        return instance;
    }

    public Observable<Data<List<Area>>> getAreaList() {
        return observableInit(api.getAreaList());
    }
}
