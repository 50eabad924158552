/*
 * Receives evaluation results from OrderEvalutePresenter: the fetched evaluation details, and
 * whether creating one succeeded, with its message.
 */
package cn.dortanor.module.order.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.order.bean.EvaluateInfo;

public interface IOrderEvaluteView extends BaseMvpView {
    void resultEvaluateInfo(EvaluateInfo result);

    void resultEvaluateCreate(boolean result, String message);
}
