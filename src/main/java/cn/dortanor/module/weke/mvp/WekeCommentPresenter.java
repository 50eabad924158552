/*
 * Drives comment operations for one IWekeCommentView: listing comments page by page, adding,
 * deleting and complaining. Each method builds a WekeApi request, binds it to the view's lifecycle
 * and hands the reply to the matching view callback. Any error only shows the server message as a
 * toast and makes no view callback.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.WekeComment;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeCommentPresenter extends BasePresenter<IWekeCommentView> {
    /**
     * Loads the comments for dataId at pageNum; the refresh flag is pageNum == 1, so the first
     * page is marked as a refresh and later pages are not.
     */
    public void wekeCommentList(String dataId,final int pageNum) {
        WekeApi.getInstance().wekeCommentList(dataId,pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<WekeComment>>>() {
            @Override
            public void onSuccess(Data<List<WekeComment>> data) {
                getMView().resultWekeCommentList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Posts a comment for udid with its content and imgs, and passes the server's Data back to the
     * view unchanged.
     */
    public void wekeCommentAdd(String udid, String content,String imgs) {
        WekeApi.getInstance().wekeCommentAdd(udid, content,imgs)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                getMView().resultWekeCommentAdd(data);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void wekeCommentDel(String udid) {
        WekeApi.getInstance().wekeCommentDel(udid)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                // The server's result message is toasted before the view callback runs, so the
                // view handles the deletion after the message has been requested.
                getMView().showToastMsg(data.getResultMsg());
                getMView().resultWekeCommentDel(data);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Files a complaint against dataId with a numeric reasonType, a free-text reason and bookName,
     * all passed straight to the API.
     */
    public void wekeCommentComplain(String dataId, int reasonType,String reason, String bookName) {
        WekeApi.getInstance().wekeCommentComplain(dataId,reasonType,reason,bookName)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                // On success this shows fixed text rather than the server's message, unlike
                // wekeCommentDel.
                getMView().showToastMsg("投诉成功");
                getMView().resultWekeCommentComplain(data);
            }
            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
