/*
 * Lists orders as WeKeSpecial items page by page and creates orders, reporting to IWekeOrderView.
 * Order creation calls its view callback on both outcomes, while an error in the list request ends
 * in a toast alone.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeOrderPresenter extends BasePresenter<IWekeOrderView> {

    /**
     * isRefresh is pageNum == 1, so page 1 gives true and page 2 gives false.
     */
    public void wekeOrderList(final int pageNum) {
    WekeApi.getInstance().wekeOrderList(pageNum)
            .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<WeKeSpecial>>>(getMView()) {
        @Override
        public void onSuccess(Data<List<WeKeSpecial>> data) {
            getMView().resultWekeOrderList(pageNum == 1, data.getData());
        }

        @Override
        public void onError(int code, String msg) {
            getMView().showToastMsg(msg);
        }
    });
}

    /**
     * goodsId, type and couponId are passed unchanged to the API; type is a String here, whereas
     * the collect requests take an int type.
     */
    public void wekeOrderCreate(String goodsId, String type, String couponId) {
        WekeApi.getInstance().wekeOrderCreate(goodsId,type,couponId)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<OrderCreateResult>>(getMView()) {
            @Override
            public void onSuccess(Data<OrderCreateResult> data) {
                // Only the payload is handed on; a failure raises a toast and hands on null.
                getMView().resultWekeOrderCreate(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // The toast comes first, so the message is requested before the view handles the
                // null result.
                getMView().showToastMsg(msg);
                getMView().resultWekeOrderCreate(null);
            }
        });
    }
}
