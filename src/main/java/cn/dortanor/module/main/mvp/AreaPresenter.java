/*
 * Loads the area list for an IAreaView. The request from the AReaApi singleton is composed with
 * the view's lifecycle transformer; its list goes to resultMyAreaList, and an error message goes
 * to showToastMsg.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.http.AReaApi;

import java.util.List;

public class AreaPresenter extends BasePresenter<IAreaView> {

    /**
     * The payload of Data is passed on without a null check, and the error code is dropped.
     */
    public void getMyAreaList() {
        AReaApi.getInstance()
                .getAreaList()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<Area>>>() {
                    @Override
                    public void onSuccess(Data<List<Area>> addressData) {
                        getMView().resultMyAreaList(addressData.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

}
