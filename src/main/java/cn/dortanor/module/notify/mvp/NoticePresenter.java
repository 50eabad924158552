/*
 * Loads notice inbox and outbox pages and creates notices through the NotifyApi singleton,
 * reporting to INoticeView. Creation has two steps: a CreateNoticeTask runs first, and when it
 * succeeds its JSON parameter is sent through noticeCreateMsg. List requests treat message id "0"
 * as the first page.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.Notice;
import cn.dortanor.module.notify.http.CreateNoticeTask;
import cn.dortanor.module.notify.http.NotifyApi;

import java.util.List;

public class NoticePresenter extends BasePresenter<INoticeView> {

    public void createNoticeMsg(CreateNoticeTask task) {
        // The listener is registered before start. Its result is ignored once the view has
        // detached, so a late task result cannot touch a released view.
        task.setListener((success, msg) -> {
            if (isAttachView()) {
                if (success) {
                    noticeCreateMsg(task.getJsonParam());
                } else {
                    // A task failure is reported with the task's own message, and no network
                    // request is made.
                    getMView().resultNoticeCreate(false, msg);
                }

            }
        }).start();
    }

    public void noticeCreateMsg(String jsonParam) {
        NotifyApi.getInstance()
                .noticeCreateMsg(jsonParam)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultNoticeCreate(true, data.getResultMsg());
                    }

                    @Override
                    public void onError(int errorType, String errorMsg) {
                        // Creation success and failure both go through resultNoticeCreate, so the
                        // view never gets a toast for creation.
                        getMView().resultNoticeCreate(false, errorMsg);
                    }
                });
    }

    public void getNoticeInboxList(String notifyMsgId) {
        NotifyApi.getInstance()
                .getNoticeInboxList(notifyMsgId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<Notice>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Notice>> data) {
                        // Writing it as "0".equals keeps a null id safe here; null simply counts
                        // as a later page.
                        getMView().resultNoticeList("0".equals(notifyMsgId), data.getData());

                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        // loadMoreFail is called on every failure, including a first-page load,
                        // before the toast.
                        getMView().loadMoreFail();
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

    public void getNoticeOutboxList(String notifyMsgId) {
        NotifyApi.getInstance()
                .getNoticeOutboxList(notifyMsgId)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<Notice>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Notice>> data) {
                        // This uses the same first-page rule as the inbox, so both lists share
                        // resultNoticeList.
                        getMView().resultNoticeList("0".equals(notifyMsgId), data.getData());
                    }

                    @Override public void onError(int errorType, String errorMsg) {
                        getMView().loadMoreFail();
                        getMView().showToastMsg(errorMsg);
                    }
                });
    }

}
