/*
 * Fetches the video live access token through MainApi and hands it to the view. The request is
 * bound to the view's lifecycle through bindLifecycle, so a view must be attached when it is made.
 * Success forwards the token to resultGetVideoAccessToken, while any error only shows its message
 * as a toast.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.MainApi;

public class MainPresenter extends BasePresenter<IMainView> {

    public void getVideoLiveAccessToken(){
        MainApi.getInstance().getVideoLiveAccessToken()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> stringData) {
                        getMView().resultGetVideoAccessToken(stringData.getData());
                    }
                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
