/*
 * Drives the address screen. Each method calls the AddressApi singleton, ties the Observable to
 * the view through RxLifecycleUtils.bindToLifecycle and subscribes with a BaseObserver. That
 * observer's onSuccess calls the matching IAddressView callback, and its onError passes the
 * message to showToastMsg. Save and delete report only completion, so fresh list data needs a
 * separate getMyAddressList call.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.bean.Address;
import cn.dortanor.module.main.http.AddressApi;

import java.util.List;

public class AddressPresenter extends BasePresenter<IAddressView> {

    /**
     * The view receives the list inside Data as is, with no null or empty check here.
     */
    public void getMyAddressList() {
        AddressApi.getInstance()
                .getMyAddressList()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<Address>>>() {
                    @Override
                    public void onSuccess(Data<List<Address>> addressData) {
                        getMView().resultMyAddressList(addressData.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * All eight values are forwarded in the same order. The reply's content is ignored, and only
     * resultSaveMyAddress is called.
     */
    public void saveMyAddress(String addressid, String provinceid, String areaid, String subareaid,
                              String address, String name, String telephone, String isdefault) {
        AddressApi.getInstance()
                .saveMyAddress(addressid, provinceid, areaid, subareaid,
                        address, name, telephone, isdefault)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data addressData) {
                        getMView().resultSaveMyAddress();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * On success the view gets resultDeleteMyAddress with no arguments, so it must track which
     * address it asked to remove.
     */
    public void deleteMyAddress(String addressid) {
        AddressApi.getInstance()
                .deleteMyAddress(addressid)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data addressData) {
                        getMView().resultDeleteMyAddress();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

}
