/*
 * Drives the class-circle message screen: paged list loading, message deletion and single-message
 * detail. A refresh caches the returned list as JSON in preferences, keyed by class id. If a later
 * refresh fails, that cache is read back and shown instead. Load-more results are not cached, and
 * a failed load-more only shows a message. The detail request closes the view when it fails.
 */
package cn.dortanor.module.classzone.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classzone.http.ClasszoneApi;

/**
 * 描述：家长圈--展示消息列表
 *
 */
public class ClasszonePresenter extends BasePresenter<IClasszoneView> {


    /**
     * 家长圈列表
     *
     * @param refMsgId 参考信息Id
     * @param qId      班级Id
     * @param direction （1为向将来方向，-1为向过去方向）
     * @param page    页码
     * @param pageSize 每页显示数量
     */
    public void classzoneMsgList(String refMsgId, final String qId, final int direction, int page, int pageSize) {
        // Returns before any request is built, because the chain below dereferences getMView() to
        // get its lifecycle binding.
        if (getMView() == null) {
            return;
        }
        ClasszoneApi.getInstance()
                .classzoneMsgListData(refMsgId, qId, direction, page, pageSize)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsgListGetResponse>>(getMView()) {
                    // The cache is written before the view is notified, so the stored copy always
                    // matches the most recent successful refresh for this qId.
                    @Override
                    public void onSuccess(Data<ClasszoneMsgListGetResponse> data) {
                        //缓存列表数据，请求失败时展示
                        SharePrefUtil.getInstance().saveClasszoneMsg(qId, GsonUtil.getInstance().toJson(data.getData()));

                        getMView().resultMsgListData(true, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Looks up the last successful refresh for the same class id saved in
                        // onSuccess; an empty or missing entry means nothing was cached yet.
                        String classzoneMsgs = SharePrefUtil.getInstance().getClasszoneMsgs(qId);
                        if (!TextUtils.isEmpty(classzoneMsgs)) {
                            ClasszoneMsgListGetResponse tmpMsg= GsonUtil.getInstance().toObject(classzoneMsgs, ClasszoneMsgListGetResponse.class);
                            // Cached data is delivered with isRefresh true, so the view treats it
                            // like a fresh first page.
                            getMView().resultMsgListData(true, tmpMsg);
                        } else {
                            // With no cache for this class, the view gets the dedicated
                            // refresh-error callback instead of a list.
                            getMView().resultRefreshDataError();
                        }
                        // The server message is shown in both branches, so the user still sees the
                        // failure when cached data is displayed.
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 家长圈 加载更多
     *
     * @param refMsgId 参考信息Id
     * @param qId      班级Id
     * @param direction （1为向将来方向，-1为向过去方向）
     * @param page    页码
     * @param pageSize 每页显示数量
     */
    public void classzoneMsgListLoadmore(String refMsgId, String qId, int direction, int page, int pageSize) {
        if (getMView() == null) {
            return;
        }
        ClasszoneApi.getInstance()
                .classzoneMsgListData(refMsgId, qId, direction, page, pageSize)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsgListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneMsgListGetResponse> data) {
                        // Passes isRefresh false to mark an appended page; this response is not
                        // cached.
                        getMView().resultMsgListData(false, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 删除消息
     */
    public void classzoneMsgDelete(String msgId) {
        ClasszoneApi.getInstance()
                .classzoneMsgDelete(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data t) {
                        // Hands back the msgId that was sent, so the view knows which entry to
                        // remove.
                        getMView().resultMsgDelete(msgId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 家长圈消息详情查询接口
     */
    public void classzoneMsgDetail(String msgId) {
        ClasszoneApi.getInstance()
                .classzoneMsgDetail(msgId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMessage>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneMessage> data) {
                        getMView().resultMsgDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                        // After showing the error, the view is closed, because a detail screen has
                        // nothing to show without the message.
                        getMView().killMyself();
                    }
                });
    }

}
