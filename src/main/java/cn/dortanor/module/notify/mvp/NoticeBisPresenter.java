/*
 * Looks up and triggers the opening linked to a notice through the NotifyApi singleton, reporting
 * back to INoticeBisView. Requests are bound to the view's lifecycle through RxLifecycleUtils.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.NoticeBisState;
import cn.dortanor.module.notify.http.NotifyApi;

public class NoticeBisPresenter extends BasePresenter<INoticeBisView> {

    public void getNoticeOpenBisState(String noticeId) {
        NotifyApi.getInstance()
                .getNoticeOpenBisState(noticeId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<NoticeBisState>>(getMView()) {
                    @Override
                    public void onSuccess(Data<NoticeBisState> data) {
                        // The NoticeBisState payload is handed over as is, and any failure only
                        // shows a toast.
                        getMView().resultNoticeBisState(data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

    public void noticeOpenBis(String noticeId) {
        NotifyApi.getInstance()
                .noticeOpenBis(noticeId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // Success is always reported as true with the server message. Failures
                        // never reach resultNoticeBisOpen and go to the toast instead.
                        getMView().resultNoticeBisOpen(true, data.getResultMsg());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }
}
