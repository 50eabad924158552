/*
 * Handles reply actions on a class-circle message: adding a reply, fetching the latest content of
 * one reply by id, and deleting a reply. Each success callback passes back the msgId the caller
 * supplied, so the view can find the message the reply belongs to even though the get and delete
 * calls send only the reply id. The add and get results are checked for resultCode 1 before the
 * view is updated.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.ClasszoneApi;

/**
 * 描述：评论&赞模块
 *
 */
public class ClasszoneReplyPresenter extends BasePresenter<IClasszoneReplyView> {

    /**
     * 家长圈
     * @param msgId 消息Id
     * @param parentId 父级评论id
     * @param content 评论的内容
     */
    public void classzoneReplyAdd(final String msgId, String parentId, String content) {
        ClasszoneApi.getInstance()
                .classzoneReplyAdd(msgId, parentId, content)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsgCommentary>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneMsgCommentary> data) {
                        // Only resultCode 1 counts as success here; for example, a response with
                        // resultCode 0 shows its resultMsg as a toast and the view receives no
                        // reply.
                        if (1 == data.getResultCode()) {
                            getMView().resultMsgReplyAdd(msgId, data.getData());
                        } else {
                            getMView().showToastMsg(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 家长圈 根据replyId获取家长圈消息评论的最新内容
     * @param msgId 消息id
     * @param replyId 评论id
     */
    public void classzoneGetReplyById(final String msgId, int replyId) {
        // Only replyId goes to the server; msgId is kept solely to pass back to the view.
        ClasszoneApi.getInstance()
                .classzoneGetReplyById(replyId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsgCommentary>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneMsgCommentary> data) {
                        // Same rule as adding: a result code other than 1 shows resultMsg instead
                        // of updating the view.
                        if (1 == data.getResultCode()) {
                            getMView().classzoneGetReplyById(msgId, data.getData());
                        } else {
                            getMView().showToastMsg(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 家长圈 删除评论
     *
     * @param msgId   消息Id
     * @param replyId 评论id
     */
    public void classzoneReplyDel(final String msgId, final int replyId) {
        ClasszoneApi.getInstance()
                .classzoneReplyDel(replyId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // Deletion has no result-code check; reaching onSuccess is enough to
                        // report both ids back to the view.
                        getMView().resultMsgReplyDel(msgId, replyId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
