/*
 * Loads the user's past classes and, for one of them, pages through its historical messages. The
 * message list API takes every argument as a string, so numeric ids and paging values are
 * converted before sending. The caller's isRefresh flag is carried through to the view unchanged
 * so it can replace or append.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.ClasszoneApi;

import java.util.List;

public class HistClasszonePresenter extends BasePresenter<IHistClasszoneView> {

    /**
     * 家长圈历史班级列表
     */
    public void historyClasszoneList() {
        ClasszoneApi.getInstance()
                .histClasszoneList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<HistoryUnit>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<HistoryUnit>> t) {
                        getMView().resultHistoryMsgList(t.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 家长圈历史班级消息列表
     */
    public void historyClasszoneMsgList(final boolean isRefresh, int hisId, String refMsgId, String direction, int page, int pageSize) {
        // hisId, page and pageSize are turned into decimal strings; for example, page 2 is sent as
        // "2".
        ClasszoneApi.getInstance()
                .historyClasszoneMsgList(String.valueOf(hisId), refMsgId, direction, String.valueOf(page), String.valueOf(pageSize))
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<HistoryClasszone>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<HistoryClasszone>> t) {
                        // isRefresh is captured from the call, not derived from the response, so
                        // the caller decides whether this page replaces or extends the list.
                        getMView().resultGetHistoryClasszone(isRefresh, t.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
