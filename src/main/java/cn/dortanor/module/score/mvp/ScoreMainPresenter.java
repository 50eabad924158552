/*
 * Loads one page of the score report list and reports it to the view, along with whether it was
 * the first page.
 */
package cn.dortanor.module.score.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.score.bean.Score;
import cn.dortanor.module.score.http.ScoreApi;

import java.util.List;

public class ScoreMainPresenter extends BasePresenter<IScoreMainView> {

    /**
     * 成绩单:成绩单列表
     *
     * @param pageNum int 页码
     */
    public void scoreList(int pageNum) {
        ScoreApi.getInstance().scoreList(pageNum)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<Score>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Score>> data) {
                        // The first-page flag comes from the page number: scoreList(1) sends true
                        // and scoreList(2) sends false, so the view can tell a fresh load from a
                        // further page.
                        getMView().resultScoreList(1 == pageNum, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code is dropped; the user sees only the message.
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
