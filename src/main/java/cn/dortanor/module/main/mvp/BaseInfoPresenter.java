/*
 * Fetches BasicData for an IBaseInoView through the BaseInfoApi singleton. The request is bound to
 * the view with RxLifecycleUtils, and either the payload goes to resultBaseInfo or the error
 * message goes to showToastMsg.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.main.http.BaseInfoApi;

public class BaseInfoPresenter extends BasePresenter<IBaseInoView> {

    /**
     * The error code is dropped; only the message reaches the view.
     */
    public void getMyBaseInfo(){
        BaseInfoApi.getInstance()
                .getMyBaseInfo()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<BasicData>>() {
                    @Override
                    public void onSuccess(Data<BasicData> infoBeanData) {
                        getMView().resultBaseInfo(infoBeanData.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }
}
