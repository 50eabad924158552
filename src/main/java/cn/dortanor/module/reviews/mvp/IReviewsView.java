/*
 * View side of the scoring flow; it receives the final outcome of upload plus submission.
 */
package cn.dortanor.module.reviews.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IReviewsView extends BaseMvpView {
    /**
     * 成功时json为评测结果的文件id，失败时为提示信息
     */
    void resultEvaluatorUpload(boolean success, String json);
}
