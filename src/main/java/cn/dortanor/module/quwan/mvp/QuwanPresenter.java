/*
 * Drives activity detail, booking, search, favourites, reminders and organ pages for an IQuwanView
 * by calling QuwanApi. Every method follows one pattern: build the request, bind it to the view's
 * lifecycle, and subscribe a BaseObserver on the same view. On success it passes the decoded
 * response, or a value derived from the call's own arguments, to one view callback. Errors show
 * the message as a toast, and only organActivityList also calls loadMoreFail. No state is kept
 * between calls, so the methods can be called in any order.
 */
package cn.dortanor.module.quwan.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.quwan.bean.ActivityBeanData;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.OrganData;
import cn.dortanor.module.quwan.bean.QwFavorData;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QzSkuCalendarData;
import cn.dortanor.module.quwan.bean.SearchRecommendData;
import cn.dortanor.module.quwan.http.QuwanApi;

public class QuwanPresenter extends BasePresenter<IQuwanView> {

    public void homeActivityDetail(String activityId, String quyouUserId) {
        // quyouUserId is forwarded along with the activity id, and the detail response reaches the
        // view unchanged.
        QuwanApi.getInstance().homeActivityDetail(activityId, quyouUserId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QxActivityDetailData>(getMView()) {
                    @Override
                    public void onSuccess(QxActivityDetailData s) {
                        getMView().resultHomeActDetail(s);
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void skuCalendarList(String activityId) {
        QuwanApi.getInstance().skuCalendarList(activityId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QzSkuCalendarData>(getMView()) {
                    @Override
                    public void onSuccess(QzSkuCalendarData s) {
                        // Only the dataList of the calendar response reaches the view; the other
                        // fields of QzSkuCalendarData are not passed on.
                        getMView().resultSkuCalendar(s.getDataList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void createOrder(String skuId, String activityId, String skuName, int productNum, String orderName, String orderTel, String realName, String idCard, String bonusCard) {
        // realName and idCard are run through AesEncryptUtils.encryptMsg before the call, while
        // the other text fields go as given. productNum and the version code from AppUtils are
        // converted to strings, so productNum 3 is sent as "3".
        String realNameEncode = AesEncryptUtils.encryptMsg(realName);
        String idCardEncode = AesEncryptUtils.encryptMsg(idCard);
        // The arguments are positional, so their order must match the parameters of
        // QuwanApi.createOrder.
        QuwanApi.getInstance().createOrder(skuId, activityId, skuName, String.valueOf(productNum), orderName, orderTel, realNameEncode, idCardEncode, bonusCard, String.valueOf(AppUtils.getAppVersioCode()))
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<CreateOrderData>(getMView()) {
                    @Override
                    public void onSuccess(CreateOrderData s) {
                        getMView().resultCreateOrder(s);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed order only toasts; resultCreateOrder is not called, so the view
                        // receives no CreateOrderData.
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void activitySearch(String keyword, String sortType, String direction, int pageNum) {
        QuwanApi.getInstance().activitySearch(keyword, sortType, direction, pageNum)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<ActivityBeanData>(getMView()) {
                    @Override
                    public void onSuccess(ActivityBeanData s) {
                        // The first-page flag comes from direction, not pageNum. Direction "1"
                        // reports a first page, so pageNum 3 with direction "1" still reports
                        // true, and any other direction reports false.
                        getMView().resultActSearchList("1".equals(direction), s.getResultList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void activityFavourite(String activityId, int isFavourite) {
        QuwanApi.getInstance().activityFavourite(activityId, isFavourite)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data s) {
                        // The view gets back the isFavourite value that was sent, such as 1 or 0,
                        // followed by a toast of the response's resultMsg.
                        getMView().resultActFavourite(isFavourite);
                        getMView().showToastMsg(s.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void activityFavouriteList(int pageNum) {
        QuwanApi.getInstance().getFavourlList(pageNum)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QwFavorData>(getMView()) {
                    @Override
                    public void onSuccess(QwFavorData s) {
                        // A pageNum of 0 or 1 counts as the first page; 2 and above are reported
                        // as later pages.
                        getMView().resultActFavourList(pageNum <= 1, s.getResultList());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void activityRemindCreate(String activityId) {
        QuwanApi.getInstance().activityRemindCreate(activityId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data s) {
                        // Success reports remind state 1 and toasts the response's resultMsg.
                        getMView().resultActRemind(1);
                        getMView().showToastMsg(s.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void activityRemindCancel(String activityId) {
        QuwanApi.getInstance().activityRemindCancel(activityId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data s) {
                        // Success reports remind state 0 without a toast, unlike
                        // activityRemindCreate. On failure resultActRemind is not called, so the
                        // view keeps whatever state it showed.
                        getMView().resultActRemind(0);
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void getSearchRecommenend() {
        QuwanApi.getInstance().getSearchRecommenend()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<SearchRecommendData>(getMView()) {
                    @Override
                    public void onSuccess(SearchRecommendData s) {
                        // Delivers only the dataList of the recommendation response; errors only
                        // toast.
                        getMView().resultSearchRecommendList(s.getDataList());
                    }

                    @Override
                    public void onError(int code, String Message) {
                        getMView().showToastMsg(Message);
                    }
                });
    }

    public void organDetail(String organId) {
        QuwanApi.getInstance().organDetail(organId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<OrganData>(getMView()) {
                    @Override
                    public void onSuccess(OrganData s) {
                        // Passes the organ detail object to the view unchanged.
                        getMView().resultOrganDetail(s);
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void organActivityList(String organId, String activityId) {
        QuwanApi.getInstance().organActivityList(organId, activityId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<ActivityBeanData>(getMView()) {
                    @Override
                    public void onSuccess(ActivityBeanData s) {
                        // The first-page flag is true when activityId is null, empty or "0",
                        // checked with TextUtils.isEmpty; an id such as "88" reports a later page.
                        getMView().resultOrganActList(TextUtils.isEmpty(activityId) ||
                                "0".equals(activityId), s.getResultList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failure calls loadMoreFail before the toast, unlike the other list
                        // methods in this presenter.
                        getMView().loadMoreFail();
                        getMView().showToastMsg(message);
                    }
                });
    }
}
