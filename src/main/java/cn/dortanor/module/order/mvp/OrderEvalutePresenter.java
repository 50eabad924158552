/*
 * Drives the order evaluation screen: it fetches an existing evaluation, and it submits a new one
 * in two stages. submitEvaluate first starts the EvaluateSubmitTask. Only when the task's listener
 * reports success does orderEvluateCreate send the score, text, anonymity flag and file ids that
 * the task holds. Every server call is tied to the view's lifecycle through bindLifecycle, and
 * each outcome reaches the view through IOrderEvaluteView.
 */
package cn.dortanor.module.order.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.http.EvaluateSubmitTask;
import cn.dortanor.module.order.http.OrderApi;

/**
 * 订单评价：查看评价、上传附件后提交评价
 */
public class OrderEvalutePresenter extends BasePresenter<IOrderEvaluteView> {

    public void orderEvluateInfo(String ordersn) {
        OrderApi.getInstance()
                .orderEvluateInfo(ordersn)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<EvaluateInfo>>(getMView()) {
                    @Override
                    public void onSuccess(Data<EvaluateInfo> result) {
                        getMView().resultEvaluateInfo(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // A failed fetch only shows a toast; resultEvaluateInfo is not called.
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 附件上传成功后再提交评价
     */
    public void submitEvaluate(EvaluateSubmitTask task) {
        task.setListener((state, error) -> {
            // The task can finish after the view has detached. Returning here skips both the
            // create request and the view callback.
            if (!isAttachView()) {
                return;
            }
            if (state) {
                // The task is passed on so that the create request reads the file ids it now
                // holds.
                orderEvluateCreate(task);
            } else {
                getMView().resultEvaluateCreate(false, error);
            }
        }).start();
    }

    private void orderEvluateCreate(EvaluateSubmitTask task) {
        OrderApi.getInstance()
                .orderEvluateCreate(task.getOrdersn(), task.getScore(), task.getContent(),
                        task.getIsAnonymity(), task.getFileIds())
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        // The server's own result message is passed to the view along with true.
                        getMView().resultEvaluateCreate(true, result.getResultMsg());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().resultEvaluateCreate(false, msg);
                    }
                });
    }
}
