/*
 * Binds the client id on the server through HomeApi.bindingClientId. Only after that succeeds does
 * it store the id through ClientIdPush; a failed request stores nothing and shows the error
 * message on the IHomeView.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.push.ClientIdPush;
import cn.dortanor.module.main.http.HomeApi;

public class ClientIdPresenter extends BasePresenter<IHomeView> {

    public void bindClientId(String clientId) {

        HomeApi.getInstance()
                .bindingClientId(clientId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // Saving only after success means the stored id is always one the server
                        // has accepted.
                        ClientIdPush.getInstance().saveClientId(clientId);

                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

}
