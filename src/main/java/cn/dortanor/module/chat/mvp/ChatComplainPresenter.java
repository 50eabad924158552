/*
 * Submits a report against a chat message and tells the view how it went. Success calls
 * resultSubmitComplain; failure shows the error message as a toast. Each call starts one request
 * and keeps no state between calls.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.chat.http.ChatApi;

public class ChatComplainPresenter extends BasePresenter<IChatComplainView> {

    public void chatMsgComplain(String msgId, int fromtype, String type, String content) {
        // Arguments go to the request unchanged. The reply body is never read; only success or
        // failure matters.
        ChatApi.getInstance().chatMsgComplain(msgId, fromtype, type, content)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultSubmitComplain();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
