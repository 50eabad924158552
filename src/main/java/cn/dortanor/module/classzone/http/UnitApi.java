/*
 * Shared object, created on the first getInstance call, that fetches the list of class-zone units
 * through an IUnitApi proxy built by BaseApi's create.
 */
package cn.dortanor.module.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.interfaces.IUnitApi;

import io.reactivex.Observable;

import java.util.List;

public class UnitApi extends BaseApi {
    /**
     * This field is package-visible, like the api field below, unlike the private fields of the
     * sibling API classes.
     */
    static UnitApi instance;

    private UnitApi() {
    }

    IUnitApi api = create(IUnitApi.class);

    public static UnitApi getInstance() {

        if (instance == null) {
            instance = new UnitApi();
        }
        return instance;
    }

    /**
     * 班级空间-[界别]列表
     * @return List<ClasszoneUnit>
     */
    public Observable<Data<List<ClasszoneUnit>>> getUnitList() {
        // The call takes no parameters; the proxy's Observable for the unit list is passed through
        // observableInit and returned.
        return observableInit(api.unitList());
    }

}
