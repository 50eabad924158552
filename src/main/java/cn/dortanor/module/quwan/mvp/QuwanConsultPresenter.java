/*
 * Loads consult lists and creates consults through QuwanApi, then pushes the results to an
 * IQuwanConsultView. Each call wraps its request with the view's bindLifecycle transformer and
 * subscribes a BaseObserver built on the same view. Success data goes to a view callback, and an
 * error's message is shown as a toast.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.quwan.bean.QwConsultData;
import cn.dortanor.module.quwan.http.QuwanApi;

public class QuwanConsultPresenter extends BasePresenter<IQuwanConsultView> {

    /**
     * Requests a fixed page size of 10. The first-page flag is true only when consultId is "0",
     * whatever pageNum is, so "0" gives true and "42" gives false.
     */
    public void getConsultList(String consultId, String activityId, String quYouUserId, int pageNum) {
        QuwanApi.getInstance().getConsultList(consultId,activityId,quYouUserId,pageNum, 10)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QwConsultData>(getMView()) {
                    @Override
                    public void onSuccess(QwConsultData s) {
                        getMView().resultConsultList("0".equals(consultId), s.getResultList());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    /**
     * Same flow as getConsultList, but with a caller-supplied page size and no activity filter,
     * reporting through the same resultConsultList callback and the same "0" first-page rule.
     */
    public void getMyConsultAllList(String consultId, String quYouUserId, int pageNum,int pageSize) {
        QuwanApi.getInstance().getMyConsultAllList(consultId,quYouUserId,pageNum,pageSize)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QwConsultData>(getMView()) {
                    @Override
                    public void onSuccess(QwConsultData s) {
                        getMView().resultConsultList("0".equals(consultId), s.getResultList());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void consultCreate(String consultContent, String activityId) {
        QuwanApi.getInstance().consultCreate(consultContent,activityId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data s) {
                        getMView().resultConsultCreate(s);
                    }

                    @Override
                    public void onError(int code, String Message) {
                        // A failure only toasts; resultConsultCreate is not called, so the view
                        // gets no failure callback.
                        getMView().showToastMsg(Message);
                    }
                });
    }
}
