/*
 * Requests one score report's detail by report id and student id, then hands either the result or
 * the error message to the attached view.
 */
package cn.dortanor.module.score.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.score.bean.Score;
import cn.dortanor.module.score.http.ScoreApi;

public class ScoreDetailPresenter extends BasePresenter<IScoreDetailView> {

    public void scoreDetail(String templateId, String stuId) {
        ScoreApi.getInstance().scoreDetail(templateId, stuId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<Score>>() {

                    @Override
                    public void onSuccess(Data<Score> data) {
                        // Passes on only the payload inside the Data envelope, not the envelope
                        // itself.
                        getMView().resultScoreDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the message reaches the user, as a toast; the error code is not
                        // used here.
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
