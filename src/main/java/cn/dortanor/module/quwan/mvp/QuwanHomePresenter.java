/*
 * Feeds the home screen with a paged, filtered activity list plus the classify and area lists,
 * each requested from QuwanApi and delivered to IQuwanHomeView. Every request is bound to the
 * view's lifecycle and observed by a BaseObserver on the same view. Failures show the message as a
 * toast.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.module.quwan.bean.ActivityBeanData;
import cn.dortanor.module.quwan.bean.QzAreaData;
import cn.dortanor.module.quwan.bean.QzClassifyData;
import cn.dortanor.module.quwan.http.QuwanApi;

/**
 * 首页
 */
public class QuwanHomePresenter extends BasePresenter<IQuwanHomeView> {

    public void homeActivityList(int pageNum, String keyword, String classifyId, String area, String areaLv) {
        // Returns without making a request when no view is attached, since the chain below
        // dereferences getMView() for bindLifecycle.
        if (getMView() == null) {
            return;
        }

        // The label "全部地区" is mapped to null so that no area value is sent; any other area text
        // passes through unchanged.
        if ("全部地区".equals(area)) {
            area = null;
        }
        QuwanApi.getInstance().homeActivityList(pageNum, keyword, classifyId, area, areaLv)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<ActivityBeanData>(getMView()) {
                    @Override
                    public void onSuccess(ActivityBeanData s) {
                        // pageNum 1 marks the first page; pageNum 2 or higher is reported as a
                        // later page.
                        getMView().resultHomeActList(1 == pageNum, s.getResultList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Calls loadMoreFail before the toast; the other two requests in this file
                        // only toast.
                        getMView().loadMoreFail();
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void homeClassifyList() {
        QuwanApi.getInstance().homeClassifyList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QzClassifyData>(getMView()) {
                    @Override
                    public void onSuccess(QzClassifyData s) {
                        getMView().resultActClassifyList(s.getDataList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    public void areaCityList() {
        QuwanApi.getInstance().areaCityList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QzAreaData>(getMView()) {
                    @Override
                    public void onSuccess(QzAreaData s) {
                        getMView().resultAreaCityList(s.getAreaList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }
}
