/*
 * Sends a complaint about a message or reply and reports the outcome to the complaint view. The
 * request goes through the view's bindLifecycle transformer before it is subscribed.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.SquareApi;

public class SquareComplainPresenter extends BasePresenter<ISquareComplainView> {

    public void squareTopicComplain(String msgId, String type, String content, String replyId) {
        SquareApi.getInstance().squareTopicComplain(msgId, type, content, replyId)
                .compose(getMView().<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // On success the view is closed first and then shown the server's result
                        // message; on error only the message is shown, so the screen stays open
                        // for another try.
                        getMView().killMyself();
                        getMView().showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
