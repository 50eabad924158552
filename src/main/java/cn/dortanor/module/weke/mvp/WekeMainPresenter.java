/*
 * Loads the main screen's content: the free course list and notice messages page by page, and the
 * home data in a single request. Each reply goes to the matching IWekeMainView callback, and each
 * error only shows a toast.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeMainPresenter extends BasePresenter<IWekeMainView> {
    /**
     * Returns early when no view is attached, since getMView().bindLifecycle() would otherwise
     * throw a NullPointerException; page 1 marks the result as a refresh.
     */
    public void wekeCourseFreeList(final int pageNum) {
        if (this.getMView() == null){
            return;
        }
        WekeApi.getInstance().wekeCourseFreeList(pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<Course>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<Course>> data) {
                getMView().resultWekeFreeList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Uses the same null-view guard as wekeCourseFreeList; the home data arrives as one WekeMain
     * object with no paging.
     */
    public void wekeHomeRequest() {
        if (this.getMView() == null){
            return;
        }
        WekeApi.getInstance().wekeHomeRequest()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<WekeMain>>(getMView()) {
                    @Override
                    public void onSuccess(Data<WekeMain> data) {
                        getMView().resultWekeMainData(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * Has no null-view guard, so a view must be attached when this is called; isRefresh is true
     * only for page 1.
     */
    public void wekeMsgNotice(final int pageNum) {
        WekeApi.getInstance().wekeMsgNoticeList(pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<WekeMsg>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<WekeMsg>> data) {
                getMView().resultMsgNoticeList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
