/*
 * Declares the Retrofit endpoints of the activity module: activity listing, search and detail,
 * per-SKU date prices, order creation, favourites, reminders, categories, areas, agency info,
 * evaluations and consultations. Every method is a POST whose arguments travel as URL query
 * parameters, and each returns an RxJava Observable of its response bean. Each annotation holds a
 * full URL, which Retrofit uses in place of any base URL. Lists page either by page number or by a
 * cursor holding the last item's id (refActivityId, refEvaluateId, refConsultId). QuwanApi wraps
 * every method and fixes pageSize for some of them.
 */
package cn.dortanor.module.quwan.http;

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

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IQuwanApi {
    /**
     * This is a page-numbered listing filtered by category and area; Retrofit leaves out any query
     * parameter whose value is null.
     */
    @POST("https://api.quwan.example/api/activitylist_get.do")
    Observable<ActivityBeanData> homeActivityList(@Query("page") int page, @Query("categoryId") String categoryId, @Query("areaCode") String areaCode, @Query("areaName") String areaName, @Query("direction") String direction);

    /**
     * This is a keyword search that sends a page number, a refActivityId cursor and a direction
     * together.
     */
    @POST("https://api.quwan.example/api/activitylist_search.do")
    Observable<ActivityBeanData> activitySearch(@Query("keyword") String keyword, @Query("refActivityId") String refActivityId, @Query("direction") String direction, @Query("page") int page);

    /**
     * Fetches one activity by id; from is passed through as given.
     */
    @POST("https://api.quwan.example/api/activitydetail_get.do")
    Observable<QxActivityDetailData> homeActivityDetail(@Query("activityId") String id, @Query("from") String from);

    /**
     * Returns the date-by-date prices for one SKU.
     */
    @POST("https://api.quwan.example/api/activitySkuDatePrice.do")
    Observable<QzSkuCalendarData> skuCalendarList(@Query("skuId") String skuId);

    /**
     * 创建趣玩订单
     */
    @POST("https://api.quwan.example/api/order_create.do")
    Observable<CreateOrderData> createOrder(@Query("agencyId") String agencyId, @Query("activityId") String activityId,
                                            @Query("skuId") String skuId, @Query("buyAmount") String orderType, @Query("orderType") String paywayCode,
                                            @Query("personName") String personName, @Query("personTel") String personTel, @Query("specialInfo") String specialInfo,
                                            @Query("joinDate") String travelDateStart, @Query("androidVersion") String androidAppver);

    /**
     * Takes no parameters and returns the popular search terms.
     */
    @POST("https://api.quwan.example/api/popularsearch_get.do")
    Observable<SearchRecommendData> getSearchRecommenend();

    /**
     * 活动收藏取消收藏
     */
    @POST("https://api.quwan.example/api/user_favourite.do")
    Observable<Data> activityFavourite(@Query("activityId") String activityId, @Query("favourite") int favourite);

    /**
     * Paired with activityRemindCancel below; both take only the activity id and return the plain
     * Data result.
     */
    @POST("https://api.quwan.example/api/activityRemind_create.do")
    Observable<Data> activityRemindCreate(@Query("activityId") String activityId);

    @POST("https://api.quwan.example/api/activityRemind_cancel.do")
    Observable<Data> activityRemindCancel(@Query("activityId") String activityId);

    /**
     * Takes no parameters and returns the category list.
     */
    @POST("https://api.quwan.example/activityCategoryList.do")
    Observable<QzClassifyData> homeClassifyList();


    /**
     * Takes no parameters and returns the area list.
     */
    @POST("https://api.quwan.example/api/areaList.do")
    Observable<QzAreaData> areaCityList();

    /**
     * 机构详情
     */
    @POST("https://api.quwan.example/api/agencyinfo_get.do")
    Observable<OrganData> organDetail(@Query("agencyId") String agencyId);

    /**
     * 机构活动列表
     */
    @POST("https://api.quwan.example/api/agencyactivitylist_get.do")
    Observable<ActivityBeanData> organActivityList(@Query("agencyId") String agencyId, @Query("refActivityId") String refActivityId, @Query("pageSize") int pageSize);

    /**
     * 单个活动评价详情列表
     *
     * @param agencyId      默认传“”
     * @param refEvaluateId 分页参数，第二页开始传最后一个 的 id
     * @param activityId    单个活动评价详情列表时传
     */
    @POST("https://api.quwan.example/api/evaluateinfo_getmore.do")
    Observable<EvaluatesData> getEvaluateList(@Query("agencyId") String agencyId, @Query("refEvaluateId") String refEvaluateId, @Query("activityId") String activityId, @Query("pageSize") int pageSize);

    /**
     * 趣玩 收藏列表
     */
    @POST("https://api.quwan.example/api/favourlist_get.do")
    Observable<QwFavorData> getFavourlList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Lists the consultations for one activity; the caller supplies the cursor, direction, page
     * and page size.
     */
    @POST("https://api.quwan.example/api/consultlist_get.do")
    Observable<QwConsultData> getConsultList(@Query("refConsultId") String refConsultId, @Query("activityId") String activityId,
                                             @Query("direction") String direction, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Uses the same paging as getConsultList but has no activityId, so it is not limited to one
     * activity.
     */
    @POST("https://api.quwan.example/api/myconsultlist_get.do")
    Observable<QwConsultData> getMyConsultAllList(@Query("refConsultId") String refConsultId,
                                                  @Query("direction") String direction, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Creates a consultation with the given content for one activity.
     */
    @POST("https://api.quwan.example/api/consult_create.do")
    Observable<Data> consultCreate(@Query("activityId") String activityId, @Query("content") String content);
}
