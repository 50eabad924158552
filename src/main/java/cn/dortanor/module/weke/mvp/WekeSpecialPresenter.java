/*
 * Fetches Special items for an IWekeSpecialView: a category list page by page, a recommendation
 * list, and one item's detail. The two list requests share resultWekeSpecialList, so the view
 * receives both through the same callback; errors only show a toast.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeSpecialPresenter extends BasePresenter<IWekeSpecialView> {
    /**
     * Lists the Specials in categoryId at pageNum; page 1 gives isRefresh true and page 2 gives
     * false.
     */
    public void weikeSpecialList(String categoryId, final int pageNum) {
        WekeApi.getInstance().weikeSpecialList(categoryId,pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<Special>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<Special>> data) {
                getMView().resultWekeSpecialList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Takes no page number, so its result is always passed with isRefresh true, the same flag as a
     * first category page.
     */
    public void wekeSpecialRecommend() {
        WekeApi.getInstance().wekeSpecialRecommend()
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<Special>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<Special>> data) {
                getMView().resultWekeSpecialList(true, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Loads one Special by specialId and hands it to resultWekeSpecialDetail.
     */
    public void wekeSpecialDetail(String specialId) {
        WekeApi.getInstance().wekeSpecialDetail(specialId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Special>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Special> data) {
                        getMView().resultWekeSpecialDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
