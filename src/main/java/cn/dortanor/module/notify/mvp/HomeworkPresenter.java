/*
 * Turns homework view actions into HomeWorkApi calls and hands the results back to the attached
 * IHomeworkView. Each request is composed with the view's bindLifecycle and is received by a
 * BaseObserver built with the same view. Most failures become a toast. Submit failures are
 * reported through resultHomeworkSubmit instead. submitHomework first runs a HomeworkSubmitTask
 * and only then calls homeworkSubmit with the values the task holds.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;
import cn.dortanor.module.notify.http.HomeWorkApi;
import cn.dortanor.module.notify.http.HomeworkSubmitTask;

import java.util.List;

public class HomeworkPresenter extends BasePresenter<IHomeworkView> {

    public void homeworkList(final String refMsgId) {
        HomeWorkApi.getInstance()
                .homeworkList(refMsgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Homework>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Homework>> data) {
                        // The first page is the request made with refMsgId "0". Because equals is
                        // called on refMsgId, it must not be null.
                        getMView().resultHomeworkList(refMsgId.equals("0"),data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

    public void homeworkDetail(final String refMsgId, String stuId) {
        HomeWorkApi.getInstance()
                .homeworkDetail(refMsgId, stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Homework>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Homework> data) {
                        // The boolean passed on is true only when refMsgId is "0". For example,
                        // "0" gives true and "12" gives false.
                        getMView().resultHomeworkDetail(refMsgId.equals("0"),data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

    public void homeworkSubmit(String workId, String stuId, String content, String fileIds) {
        HomeWorkApi.getInstance()
                .homeworkSubmit(workId, stuId, content, fileIds)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // A reply counts as success only when the result code is exactly 1. Any
                        // other code reports false along with the server's message.
                        getMView().resultHomeworkSubmit(data.getResultCode() == 1, data.getResultMsg());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        // Network or parse failures use the same callback as a rejected reply, so
                        // the view has one place that handles submit outcomes.
                        getMView().resultHomeworkSubmit(false, errorMsg);
                    }
                });
    }

    public void homeworkGoodList(String workId, final boolean isRefresh) {
        HomeWorkApi.getInstance()
                .homeworkGoodList(workId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Homework>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Homework>> data) {
                        // The caller's isRefresh flag is passed through untouched. It is not
                        // derived from workId.
                        getMView().resultHomeworkGoodList(isRefresh,data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

    public void submitHomework(HomeworkSubmitTask task) {
        // The listener must be set before start so that the task's result is caught. If the view
        // has detached by the time it fires, the result is dropped.
        task.setListener((success, msg) -> {
            if (isAttachView()) {
                if (success) {
                    // The server submit uses the values held by the task, so it only starts after
                    // the task has reported success.
                    homeworkSubmit(task.getWorkId(), task.getStuId(), task.getContent(), task.getFileIds());
                } else {
                    getMView().resultHomeworkSubmit(false, msg);
                }

            }
        }).start();
    }

    public void markHomework(String stuId, String workId) {
        HomeWorkApi.getInstance()
                .markHomework(stuId, workId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<HomeworkMark>>(getMView()) {
                    @Override
                    public void onSuccess(Data<HomeworkMark> data) {
                        // The HomeworkMark payload goes to the view as received, and a failure
                        // only shows a toast.
                        getMView().resultHomeworkMark(data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }
}
