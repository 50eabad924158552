/*
 * Runs a scoring submission in two steps. The public evaluatorUpload starts the given upload task;
 * when the task reports success, the private overload sends the returned file id with the other
 * fields to ReviewsApi. An upload failure, a request error or the final answer each reach the view
 * through resultEvaluatorUpload.
 */
package cn.dortanor.module.reviews.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.reviews.http.ReviewsApi;
import cn.dortanor.module.reviews.http.ReviewsUploadTask;

public class ReviewsPresenter extends BasePresenter<IReviewsView> {

    /**
     * 先上传录音，再提交评测结果
     */
    public void evaluatorUpload(ReviewsUploadTask task, String stuId, String articleId, String paragraph,
                                int type, int platformType, String content) {
        task.setListener((isSuccess, msg) -> {
            // The upload finishes asynchronously, so the view may be detached by then; this check
            // keeps getMView from being used after that.
            if (!isAttachView()) {
                return;
            }
            if (isSuccess) {
                // On success msg is the uploaded recording's id, so it becomes the fileId of the
                // submission.
                evaluatorUpload(msg, stuId, articleId, paragraph, type, platformType, content);
            } else {
                getMView().resultEvaluatorUpload(false, msg);
            }
        }).start();
    }

    private void evaluatorUpload(String fileId, String stuId, String articleId, String paragraph,
                                 int type, int platformType, String content) {
        ReviewsApi.getInstance()
                .evaluatorUpload(fileId, stuId, articleId, paragraph, type, platformType, content)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> result) {
                        // result.getData() is the id of the result page's file, passed on as json.
                        getMView().resultEvaluatorUpload(true, result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().resultEvaluatorUpload(false, msg);
                    }
                });
    }
}
