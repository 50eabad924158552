/*
 * Callbacks through which the evaluate presenter hands a page of evaluations, flagged first or
 * later, to its view.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.quwan.bean.Evaluates;

import java.util.List;

public interface IQuwanEvaluateView extends BaseMvpView {
    void loadMoreFail();

    void resultEvaluateList(boolean isFirstPage, List<Evaluates> evaluateList);
}
