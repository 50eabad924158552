/*
 * Fetches one page of evaluations for an activity through QuwanApi and passes the result list to
 * IQuwanEvaluateView, or toasts the error message.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.module.quwan.bean.EvaluatesData;
import cn.dortanor.module.quwan.http.QuwanApi;

/**
 * 评价
 */
public class QuwanEvaluatePresenter extends BasePresenter<IQuwanEvaluateView> {

    public void getEvaluateList(String activityId, String evaluateId, String quyouUserId) {
        QuwanApi.getInstance().getEvaluateList(activityId, evaluateId, quyouUserId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<EvaluatesData>(getMView()) {
                    @Override
                    public void onSuccess(EvaluatesData s) {
                        // evaluateId "0" marks the first page; any other id, such as "15", is
                        // reported as a later page.
                        getMView().resultEvaluateList("0".equals(evaluateId), s.getResultList());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        // Errors only toast; loadMoreFail is not called here.
                        getMView().showToastMsg(Message);
                    }
                });
    }
}
