/*
 * Fetches a video live access token and runs the mainAuthEoc check for a student id through
 * HomeApi, then passes each result to the IHomeMenuView. Both calls bind to the view's lifecycle
 * before they subscribe, and both hand the view to BaseObserver.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.http.HomeApi;

public class HomeMenuPresenter extends BasePresenter<IHomeMenuView> {


    /**
     * The token string in the response goes to the view unchanged, and any error only shows its
     * message as a toast.
     */
    public void getVideoLiveAccessToken(){
        HomeApi.getInstance().getVideoLiveAccessToken()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> data) {
                        getMView().resultGetVideoAccessToken(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void mainAuthEoc(String stuId) {
        HomeApi.getInstance().mainAuthEoc(stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> data) {
                        getMView().resultMainAutnEOC(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Error code 3 opens the purchase dialog with the same stuId that was
                        // requested, and any other code falls back to a toast.
                        if(errorCode == 3){
                            getMView().showBuyBisDialog(msg,stuId);
                        }else{
                            getMView().showToastMsg(msg);
                        }
                    }
                });
    }
}
