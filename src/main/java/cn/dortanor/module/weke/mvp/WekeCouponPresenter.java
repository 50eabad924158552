/*
 * Handles three coupon requests for an IWekeCouponView: the paged coupon listing, claiming a
 * coupon for a data item, and the list of coupons usable for one item. Every request is bound
 * through the view's lifecycle, and every error shows the server message as a toast without any
 * further callback.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeCouponPresenter extends BasePresenter<IWekeCouponView> {
    /**
     * Each page arrives as a WekeCouponData wrapper rather than a bare list; isRefresh is pageNum
     * == 1, so page 1 gives true and page 4 gives false.
     */
    public void wekeCouponList(final int pageNum) {
        WekeApi.getInstance().wekeCouponList(pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<WekeCouponData>>(getMView()) {
            @Override
            public void onSuccess(Data<WekeCouponData> data) {
                getMView().resultWekeCouponList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Claims couponId for dataId; position is not sent and is echoed to resultWekeCouponSave so
     * the view can update that row.
     */
    public void weikeCouponSave(final int position, String dataId, String couponId) {
        WekeApi.getInstance().weikeCouponSave(dataId,couponId)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                // The fixed success toast is shown before the view is told which row changed.
                getMView().showToastMsg("领取成功");
                getMView().resultWekeCouponSave(position);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Fetches the whole usable-coupon list for dataId in one call; with no page number, no refresh
     * flag is passed.
     */
    public void wekeCouponUseList(String dataId) {
        WekeApi.getInstance().wekeCouponUseList(dataId)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<Coupon>>>(getMView()) {
            @Override
            public void onSuccess(Data<List<Coupon>> data) {
                getMView().resultWekeCouponUseList(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
