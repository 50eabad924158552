/*
 * Posts replies to a message and deletes them, then notifies an ISquareReplyView through a bare
 * callback. Neither success callback passes data: the returned ReplyBean is not forwarded. Both
 * requests are bound to the view's lifecycle, and failures show the error message as a toast.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.SquareApi;

public class SquareReplyPresenter extends BasePresenter<ISquareReplyView> {

    /**
     * 回复
     * @param parentId 		被回复的评论编号
     */
    public void squareTopicMsgReply(String parentId, String msgId, String content) {
        // parentId, msgId and content are passed straight through as query parameters, so the
        // reply is attached to whatever parentId the caller supplies.
        SquareApi.getInstance().squareTopicMsgReply(parentId, msgId, content)
                .compose(getMView().<Data<ReplyBean>>bindLifecycle())
                .subscribe(new BaseObserver<Data<ReplyBean>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ReplyBean> data) {
                        // Only signals completion. A view that needs the new reply must reload it
                        // from elsewhere.
                        getMView().resultMsgReplyAdd();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 删除回复
     * @param replyId   回复编号
     */
    public void squareTopicMsgReplyDel(String replyId) {
        SquareApi.getInstance().squareTopicMsgReplyDel(replyId)
                .compose(getMView().<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultMsgReplyDel();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
