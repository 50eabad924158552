/*
 * Likes a message or cancels a like, then calls the matching ISquareZanView callback without a
 * payload. The two methods differ only in the endpoint and the callback they use. Each request is
 * bound to the view's lifecycle, and errors show the message as a toast.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.SquareApi;

public class SquareZanPresenter extends BasePresenter<ISquareZanView> {

    /**
     * 主题消息-点赞
     */
    public void squareTopicZan(String msgId) {
        SquareApi.getInstance().squareTopicZan(msgId)
                .compose(getMView().<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // Signals success only; the view is left to update its own like count or
                        // state.
                        getMView().resultZan();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 主题消息-取消点赞
     */
    public void squareTopicZanCancel(String msgId) {
        SquareApi.getInstance().squareTopicZanCancel(msgId)
                .compose(getMView().<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultZanCancel();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
