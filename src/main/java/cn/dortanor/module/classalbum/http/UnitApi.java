/*
 * Lazily created singleton that obtains the IUnitApi implementation once through BaseApi.create.
 * It exposes the unit-list request, passed through observableInit, for UnitPresenter to subscribe
 * to.
 */
package cn.dortanor.module.classalbum.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classalbum.http.interfaces.IUnitApi;

import io.reactivex.Observable;

import java.util.List;

public class UnitApi extends BaseApi {
    static UnitApi instance;
    IUnitApi api;

    private UnitApi() {
        api = create(IUnitApi.class);
    }

    public static UnitApi getInstance() {
        if (instance == null) {
            instance = new UnitApi();
        }
        return instance;
    }

    public Observable<Data<List<ClasszoneUnit>>> getUnitList() {
        return observableInit(api.unitList());
    }
}
