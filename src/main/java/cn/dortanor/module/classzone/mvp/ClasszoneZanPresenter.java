/*
 * Adds and removes a like on a class-circle message. Adding returns the server-assigned zanId to
 * the view, and removal needs that zanId because the cancel endpoint identifies the like by zanId
 * rather than by message.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.ClasszoneApi;

/**
 * 描述：评论&赞模块
 *
 */
public class ClasszoneZanPresenter extends BasePresenter<IClasszoneZanView> {

    /**
     * 点赞
     */
    public void classzoneMsgZanAdd(final String msgId) {
        ClasszoneApi.getInstance()
                .classzoneZanAdd(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsgApproval>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneMsgApproval> t) {
                        // The view must keep this zanId to cancel the like later with
                        // classzoneMsgZanDel.
                        getMView().resultMsgZanAdd(msgId, t.getData().getZanId());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 取消赞
     */
    public void classzoneMsgZanDel(final String msgId, final String zanId) {
        ClasszoneApi.getInstance()
                .classzoneZanDel(zanId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data t) {
                        // Both ids are echoed back so the view can find the message and clear the
                        // matching like.
                        getMView().resultMsgZanDel(msgId, zanId);
                    }

                    // A failed cancel does nothing at all: no message is shown and the view keeps
                    // its current like state.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

}
