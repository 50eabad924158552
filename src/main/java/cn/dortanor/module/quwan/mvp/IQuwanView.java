/*
 * Callbacks QuwanPresenter uses to hand activity detail, order creation, sku calendars, search and
 * favourite lists, remind and favourite state, and organ data to the view.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.OrganData;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.bean.SearchRecommend;

import java.util.List;

public interface IQuwanView extends BaseMvpView {
    void resultHomeActDetail(QxActivityDetailData data);
    void resultCreateOrder(CreateOrderData data);
    void resultSkuCalendar(List<QzSkuCalendar> calendarList);
    void resultActSearchList(boolean isFirstPage, List<ActivityListBean> activityList);
    /**
     * Receives the favourite flag the presenter sent in its request, not a value read from the
     * response.
     */
    void resultActFavourite(int favourite);
    void resultActFavourList(boolean isFirstPage, List<QuXueMyCare> favourList);
    /**
     * Receives 1 after a remind is created and 0 after one is cancelled.
     */
    void resultActRemind(int remind);
    void resultSearchRecommendList(List<SearchRecommend> recommendList);
    void loadMoreFail();
    void resultOrganDetail(OrganData data);
    void resultOrganActList(boolean isFirstPage, List<ActivityListBean> activityList);
}
