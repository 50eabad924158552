/*
 * Fetches the current user's related-message feed for the class circle, with a refresh that starts
 * from the top and a load-more that pages backward from a caller-given feed id. Results go to
 * separate view callbacks so the view can replace or append the list.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classzone.http.ClasszoneApi;

import java.util.List;

/**
 * 描述：我的消息
 *
 */
public class ClasszoneMeRelatedPresenter extends BasePresenter<IClasszoneMeRelatedView> {

    /**
     * 家长圈我的消息列表
     */
    public void classzoneMyRelatedListRefresh() {

        // Refresh sends an empty class id, feed id "0" and direction "1" (a positive value loads
        // toward the future), unlike load-more, which uses the stored class id.
        String quanId = "";
        String feedId = "0";
        String direction = "1";
        ClasszoneApi.getInstance()
                .classzoneMeRelatedList(quanId, feedId, direction)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<CzMeRelated>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<CzMeRelated>> data) {
                        getMView().onResultRefresh(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param feedId 参考内容Id
     */
    public void classzoneMyRelatedListLoadmore(String feedId) {
        // Load-more scopes the request to the class id stored in preferences.
        String quanId = SharePrefUtil.getInstance().getClaszoneQid();
        // A negative direction asks for items older than feedId, so feedId should be the id of the
        // last item already shown.
        String direction = "-1";
        ClasszoneApi.getInstance()
                .classzoneMeRelatedList(quanId, feedId, direction)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<CzMeRelated>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<CzMeRelated>> data) {
                        // The returned page goes to onResultLoadMore, not onResultRefresh, so it
                        // is kept apart from the first page.
                        getMView().onResultLoadMore(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }


}
