/*
 * Drives the account-deletion screen. Each method starts one LogoutApi request, ties it to the
 * view's lifecycle through bindLifecycle, and subscribes a BaseObserver built with the view. On
 * success, the payload or a plain signal goes to the matching ILogoutView callback; on any
 * failure, the server message is only shown as a toast. The requests do not depend on one another
 * here, so the view decides the order of the steps.
 */
package cn.dortanor.module.setting.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.setting.http.LogoutApi;
import cn.dortanor.module.setting.view.LogoutDialog;

import java.util.List;

public class LogoutPresenter extends BasePresenter<ILogoutView> {

    /**
     * Passes getData() straight to the view, so an empty or null list reaches it unchanged.
     */
    public void getStuList() {
        LogoutApi.getInstance().getStuList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<STU>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<STU>> stuData) {
                        getMView().resultStuList(stuData.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * The observer captures the dialog and hands it back to the view on success, so the view knows
     * which dialog's code request has finished.
     */
    public void exitGetCode(final LogoutDialog logoutDialog) {
        LogoutApi.getInstance().exitGetCode()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultExitGetCode(logoutDialog);
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * The entered code goes to the server as a query parameter, and resultExitIdentity is reached
     * only when the server accepts it.
     */
    public void exitIdentity(String code) {
        LogoutApi.getInstance().exitIdentity(code)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultExitIdentity();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }
    public void exitAccount() {
        LogoutApi.getInstance().exitAccount()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultExitAccount();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

}
