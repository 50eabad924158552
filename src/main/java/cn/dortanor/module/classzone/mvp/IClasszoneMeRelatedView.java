package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;

import java.util.List;

/**
 * 描述：我的消息
 *
 */
public interface IClasszoneMeRelatedView extends BaseMvpView {
    /**
     * 刷新
     */
    void onResultRefresh(List<CzMeRelated> czMeRelated);
    /**
     * 加载更多
     */
    void onResultLoadMore(List<CzMeRelated> czMeRelated);
}
