/*
 * Gives the rest of the module one shared entry point to the activity endpoints. getInstance
 * lazily creates a single QuwanApi, and its construction builds the IQuwanApi proxy through
 * BaseApi.create. Every public method forwards its arguments to that proxy and passes the
 * resulting Observable through observableInit before returning it. Some methods fix pageSize at 10
 * so callers cannot choose it, while the consultation lists leave the page size to the caller.
 */
package cn.dortanor.module.quwan.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.quwan.bean.ActivityBeanData;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.EvaluatesData;
import cn.dortanor.module.quwan.bean.OrganData;
import cn.dortanor.module.quwan.bean.QwConsultData;
import cn.dortanor.module.quwan.bean.QwFavorData;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QzAreaData;
import cn.dortanor.module.quwan.bean.QzClassifyData;
import cn.dortanor.module.quwan.bean.QzSkuCalendarData;
import cn.dortanor.module.quwan.bean.SearchRecommendData;

import io.reactivex.Observable;

public class QuwanApi extends BaseApi {
    /**
     * Private, so instances come only from getInstance.
     */
    private QuwanApi() {
    }

    static QuwanApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static QuwanApi getInstance() {
        if (instance == null) {
            instance = new QuwanApi();
        }
        return instance;
    }

    /**
     * This is a field initializer, so it runs inside the private constructor and the proxy exists
     * before any method can be called.
     */
    IQuwanApi api = create(IQuwanApi.class);

    public Observable<ActivityBeanData> homeActivityList(int page, String categoryId, String areaCode, String areaName, String direction) {
        return observableInit(api.homeActivityList(page, categoryId, areaCode, areaName, direction));
    }

    public Observable<ActivityBeanData> activitySearch(String keyword, String refActivityId, String direction, int page) {
        return observableInit(api.activitySearch(keyword, refActivityId, direction, page));
    }

    public Observable<QxActivityDetailData> homeActivityDetail(String id, String from) {
        return observableInit(api.homeActivityDetail(id, from));
    }

    public Observable<QzSkuCalendarData> skuCalendarList(String skuId) {
        return observableInit(api.skuCalendarList(skuId));
    }

    /**
     * Arguments are positional and go to the interface in the same order, so callers must keep
     * that order.
     */
    public Observable<CreateOrderData> createOrder(String agencyId, String activityId, String skuId, String orderType, String paywayCode, String personName,
                                                   String personTel, String specialInfo, String travelDateStart, String androidAppver) {
        return observableInit(api.createOrder(agencyId, activityId, skuId, orderType, paywayCode, personName, personTel, specialInfo, travelDateStart, androidAppver));
    }

    public Observable<SearchRecommendData> getSearchRecommenend() {
        return observableInit(api.getSearchRecommenend());
    }

    /**
     * favourite is sent as an int query value chosen by the caller.
     */
    public Observable<Data> activityFavourite(String activityId, int favourite) {
        return observableInit(api.activityFavourite(activityId, favourite));
    }

    public Observable<Data> activityRemindCreate(String activityId) {
        return observableInit(api.activityRemindCreate(activityId));
    }

    public Observable<Data> activityRemindCancel(String activityId) {
        return observableInit(api.activityRemindCancel(activityId));
    }

    public Observable<QzClassifyData> homeClassifyList() {
        return observableInit(api.homeClassifyList());
    }

    public Observable<QzAreaData> areaCityList() {
        return observableInit(api.areaCityList());
    }

    /**
     * pageSize is fixed at 10. The evaluation fragment ends load-more when a reply holds fewer
     * than 10 items, for example 6.
     */
    public Observable<EvaluatesData> getEvaluateList(String agencyId, String refEvaluateId, String activityId) {
        return observableInit(api.getEvaluateList(agencyId,refEvaluateId,activityId,10));
    }

    /**
     * Unlike the fixed-size lists, the page size here comes from the caller.
     */
    public Observable<QwConsultData> getConsultList(String refConsultId, String activityId, String direction, int page, int pageSize) {
        return observableInit(api.getConsultList(refConsultId,activityId,direction,page,pageSize));
    }

    public Observable<QwConsultData> getMyConsultAllList(String refConsultId,
                                                         String direction, int page, int pageSize) {
        return observableInit(api.getMyConsultAllList(refConsultId,direction,page,pageSize));
    }

    public Observable<Data> consultCreate(String activityId, String content) {
        return observableInit(api.consultCreate(activityId, content));
    }

    /**
     * Uses page-number paging with 10 favourites per page.
     */
    public Observable<QwFavorData> getFavourlList(int page) {
        return observableInit(api.getFavourlList(page,10));
    }

    public Observable<OrganData> organDetail(String agencyId) {
        return observableInit(api.organDetail(agencyId));
    }

    /**
     * Forwards refActivityId unchanged and fixes the page size at 10.
     */
    public Observable<ActivityBeanData> organActivityList(String agencyId, String refActivityId) {
        return observableInit(api.organActivityList(agencyId,refActivityId,10));
    }
}
