/*
 * View callbacks for replies; each gets back the message id supplied when the request was made.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;

/**
 * 描述：评论&赞
 *
 */
public interface IClasszoneReplyView extends BaseMvpView {
    void resultMsgReplyAdd(String msgId, ClasszoneMsgCommentary task);//评论

    /**
     * Called after deletion succeeds, with the deleted reply's id.
     */
    void resultMsgReplyDel(String msgId, int replyId);//删除评论


    void classzoneGetReplyById(String msgId, ClasszoneMsgCommentary obj);// 根据replyId获取家长圈消息评论的最新内容

}
