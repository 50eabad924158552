/*
 * Sends collect-list and collect-save requests through the WekeApi singleton and routes each reply
 * to the attached IWekeCollectView. Each request is composed with the view's bindLifecycle
 * transformer before it is subscribed, and each error only shows the server message as a toast.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeCollectPresenter extends BasePresenter<IWekeCollectView> {
    /**
     * Fetches one page of the collect list for type; isRefresh is pageNum == 1, so page 1 gives
     * true and page 2 gives false.
     */
    public void wekeCouponList(final int type, final int pageNum) {
        WekeApi.getInstance().wekeCollectList(type,pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<WeKeSpecial>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<WeKeSpecial>> data) {
                getMView().resultWekeCollectList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Saves a collect entry by id and type; position is not sent to the API and is only echoed
     * back, so the view knows which row changed.
     */
    public void wekeConsultCreate(String id, final int type,final int position) {
        WekeApi.getInstance().wekeCollectSave(id,type)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultWekeCollectSave(position);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
