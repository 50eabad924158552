package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.http.WekeApi;
import cn.dortanor.module.weke.http.WekeCopyRightTask;

public class WekeInfoPresenter extends BasePresenter<IWekeInfoView> {
    /**
     * Sends the complaint fields unchanged and hands the raw Data to resultWekeReplyComplain.
     */
    public void wekeReplyComplainRequest(int reasonType, String dataId, String bookName, String imgs) {
        WekeApi.getInstance().wekeReplyComplainRequest(reasonType, dataId,bookName, imgs)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultWekeReplyComplain(data);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Binds through RxLifecycleUtils.bindToLifecycle rather than the view's bindLifecycle; on
     * failure the view gets a toast but no resultWekeCopyRight(false) call.
     */
    public void wekeCopyRightRequest(String workName, String workAuthor,String useWeb,String attachment) {
        WekeApi.getInstance().wekeCopyRightRequest(workName, workAuthor,useWeb,attachment)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView())).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                getMView().resultWekeCopyRight(true,data.getResultMsg());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * setListener is chained into start, so the listener is registered before the task begins.
     */
    public void submitCopyRight(WekeCopyRightTask task) {
        // Once the attachments are uploaded, submit the copyright request
        task.setListener((flag, msg) -> {
            // Drops the result when no view is attached, so getMView is not dereferenced without a
            // view.
            if (!isAttachView()){
                return;
            }
            // The network request is made only when the task reports success.
            if (flag) {
                wekeCopyRightRequest(task.getDataId(), task.getWorkName(),task.getBookName(),task.getFileIds());
            } else {
                getMView().resultWekeCopyRight(false, msg);
            }
        }).start();
    }
}
