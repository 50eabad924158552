/*
 * Sends check-in requests to PunchinApi and forwards each result to the attached IPunchinView.
 * Each request follows the same path: the singleton API returns a stream, the stream is passed
 * through the view's bindLifecycle transformer, and a BaseObserver built with the view dispatches
 * to onSuccess or onError, which call the matching view callback or show a toast. Creating a
 * check-in takes two steps: the CreatePunchinTask runs first, and its JSON parameter is posted
 * only if the task succeeds. Creation failures are reported through resultCreatePunchin; every
 * other failure only shows a toast message.
 */
package cn.dortanor.module.clock.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.http.CreatePunchinTask;
import cn.dortanor.module.clock.http.PunchinApi;

import java.util.List;

public class PunchinPresenter extends BasePresenter<IPunchinView> {

    public PunchinPresenter() {
    }

    /**
     * 创建打卡
     */
    public void createPunchinMsg(CreatePunchinTask task) {
        // The task's outcome arrives in this lambda as a success flag and a message, and the
        // chained start() launches the task once the listener is attached.
        task.setListener((isSuccess, msg) -> {
            // The task may finish after the view has been detached, so this returns before any
            // getMView() call on a view that is gone.
            if (!isAttachView()) {
                return;
            }
            if (isSuccess) {
                // On success the private overload posts the task's JSON parameter; on failure the
                // task's own message is reported and no network call is made.
                createPunchinMsg(task.getJsonParam());
            } else {
                getMView().resultCreatePunchin(false, msg);
            }
        }).start();
    }

    /**
     * Second step of creation: it posts the prepared JSON and passes either the server's result
     * message with true or the error message with false to resultCreatePunchin.
     */
    private void createPunchinMsg(String jsonParam) {
        PunchinApi.getInstance()
                .createPunchinMsg(jsonParam)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        getMView().resultCreatePunchin(true, result.getResultMsg());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().resultCreatePunchin(false, msg);
                    }
                });
    }

    /**
     * 打卡任务列表
     *
     * @param pageNum
     */
    public void punchinTaskList(final int pageNum) {
        // Page 1 counts as the first page, so punchinTaskList(1) reports isFirst true and
        // punchinTaskList(2) reports false.
        PunchinApi.getInstance()
                .punchinTaskList(pageNum)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<PunchinTask>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<PunchinTask>> result) {
                        getMView().resultPunchinTaskList(pageNum == 1, result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // A failure only shows a toast; resultPunchinTaskList is not called, so
                        // the view's list is left as it was.
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 打卡任务详情
     *
     * @param taskId
     */
    public void punchinTaskDetail(String taskId) {
        // Fetches one task by id and passes its data to resultPunchinTaskDetail as returned.
        PunchinApi.getInstance()
                .punchinTaskDetail(taskId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinTask>>(getMView()) {
                    @Override
                    public void onSuccess(Data<PunchinTask> result) {
                        getMView().resultPunchinTaskDetail(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 加载打卡信息列表
     *
     * @param type
     * @param name
     * @param pageSize
     * @param refId
     */
    public void punchinMsgList(String type, String name, int pageSize, String refId) {
        // The API takes refId before pageSize, unlike this method's parameter order. refId alone
        // decides the first-load flag: "0" gives isfirst true, and any other value, e.g. "57",
        // gives false.
        PunchinApi.getInstance()
                .punchinMsgList(type, name, refId, pageSize)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Punchin>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Punchin>> result) {
                        getMView().resultPunchinMsgList("0".equals(refId), result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 打卡详情
     *
     * @param msgId
     */
    public void punchinMsgDetail(String msgId) {
        PunchinApi.getInstance()
                .punchinMsgDetail(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Punchin>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Punchin> result) {
                        getMView().resultPunchinMsgDetail(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 删除
     *
     * @param msgId
     */
    public void punchinMsgDel(String msgId) {
        // Only the id is sent and the response body is not read; on success the same msgId is
        // passed to resultPunchinMsgDel.
        PunchinApi.getInstance()
                .punchinMsgDel(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        getMView().resultPunchinMsgDel(msgId);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 赞
     *
     * @param msgId    zan add
     */
    public void punchinMsgZan(String msgId) {
        // On success the new like record is passed on together with the id of the message it was
        // added to.
        PunchinApi.getInstance()
                .punchinMsgZan(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinZan>>(getMView()) {
                    @Override
                    public void onSuccess(Data<PunchinZan> result) {
                        getMView().resultPunchinMsgZanAdd(msgId, result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * The API call needs only zanId. msgId is not sent; it is only handed back with zanId to
     * resultPunchinMsgZanDel.
     */
    public void punchinMsgZanDel(String msgId, String zanId) {
        PunchinApi.getInstance()
                .punchinMsgZanDel(zanId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        getMView().resultPunchinMsgZanDel(msgId, zanId);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 打卡投诉
     *
     * @param msgId
     * @param address
     * @param content
     */
    public void punchinComplain(String msgId, String address, String content) {
        // Submits a complaint about msgId; success carries no data and only calls
        // resultPunchinSubmitComplan.
        PunchinApi.getInstance()
                .punchinMsgComplain(msgId, address, content)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        getMView().resultPunchinSubmitComplan();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 打卡排行
     *
     * @param range
     */
    public void punchinUserRanking(String range) {
        // range is passed to the API unchanged, and the ranking list comes back without a
        // first-page flag.
        PunchinApi.getInstance()
                .punchinUserRanking(range)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<PunchinRanking>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<PunchinRanking>> result) {
                        getMView().resultPunchinRanking(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 个人打卡信息，主页显示
     *
     * @param accountId
     * @param msgId
     */
    public void punchinUserHome(String accountId, String msgId) {
        // Sends both accountId and msgId and passes the returned home data to
        // resultPunchinUserHome.
        PunchinApi.getInstance()
                .punchinUserHome(accountId, msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinHome>>(getMView()) {
                    @Override
                    public void onSuccess(Data<PunchinHome> result) {
                        getMView().resultPunchinUserHome(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
