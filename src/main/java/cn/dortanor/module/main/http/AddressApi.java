/*
 * Singleton facade over IAddressApi for listing, saving and deleting addresses. Each method
 * forwards its arguments unchanged to the matching IAddressApi call and returns that Observable
 * after the inherited observableInit.
 */
package cn.dortanor.module.main.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.bean.Address;
import cn.dortanor.module.main.http.interfaces.IAddressApi;

import io.reactivex.Observable;

import java.util.List;

public class AddressApi extends BaseApi {

    static AddressApi instance;
    IAddressApi api;

    private AddressApi() {
        api = create(IAddressApi.class);
    }

    /**
     * Created on the first call; every later call reuses the IAddressApi built in the constructor.
     */
    public static AddressApi getInstance() {
        if (instance == null) {
            instance = new AddressApi();
        }
        return instance;
    }

    public Observable<Data<List<Address>>> getMyAddressList() {
        return observableInit(api.getMyAddressList());
    }

    /**
     * Arguments keep their order and become the same-named query parameters of the save request.
     */
    public Observable<Data> saveMyAddress(String addressid, String provinceid, String areaid, String subareaid,
                                          String address, String name, String telephone, String isdefault) {
        return observableInit(api.saveMyAddress(addressid, provinceid, areaid, subareaid,
                address, name, telephone, isdefault));
    }

    public Observable<Data> deleteMyAddress(String addressid) {
        return observableInit(api.deleteMyAddress(addressid));
    }
}
