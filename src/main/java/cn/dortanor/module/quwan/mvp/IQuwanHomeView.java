/*
 * Callbacks that receive home screen data from the home presenter: paged activity lists with a
 * first-page flag, classify and area lists, and load-more failures.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.bean.QzClassify;

import java.util.List;

public interface IQuwanHomeView extends BaseMvpView {
    void loadMoreFail();
    void resultHomeActList(boolean isFirstPage, List<ActivityListBean> activityList);
    void resultActClassifyList(List<QzClassify> classifyList);
    void resultAreaCityList(List<QzArea> areaList);
}
