/*
 * Lists consult entries for a dataId page by page and creates new entries, forwarding each result
 * to IWekeConsultView. Both requests are bound to the view's lifecycle, and any error only shows
 * the server message as a toast.
 */
package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;
import cn.dortanor.module.weke.http.WekeApi;

import java.util.List;

public class WekeConsultPresenter extends BasePresenter<IWekeConsultView> {
    /**
     * Requests the consult list for dataId at pageNum; page 1 yields isRefresh true and page 2
     * yields false.
     */
    public void wekeCouponList(String dataId,final int pageNum) {
        WekeApi.getInstance().wekeConsultList(dataId,pageNum)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<WeikeConsultListBean>>>() {
            @Override
            public void onSuccess(Data<List<WeikeConsultListBean>> data) {
                getMView().resultWekeConsulList(pageNum == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * Creates an entry from title and content; the raw Data result goes to resultWekeConsulCreate
     * with no toast on success.
     */
    public void wekeConsultCreate(String title, String content) {
        WekeApi.getInstance().wekeConsultCreate(title,content)
                .compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                getMView().resultWekeConsulCreate(data);
            }

            @Override
            public void onError(int code, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
