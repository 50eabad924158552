/*
 * Submits a complaint about a class-circle message for the class id stored in preferences, then
 * tells the view on success or shows the error message on failure.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classzone.http.ClasszoneApi;

/**
 * 描述：投诉
 *
 */
public class ClasszoneComplainPresenter extends BasePresenter<IClasszoneComplainView> {

    /**
     * 投诉
     */
    public void classzoneComplain(String quanMsgId, String type, String content) {
        // The class id is not a parameter; it comes from the class id stored in preferences.
        String quanId = String.valueOf(SharePrefUtil.getInstance().getClaszoneQid());
        ClasszoneApi.getInstance()
                .classzoneComplain(quanId, quanMsgId, type, content)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data t) {
                        // The response body is ignored; only success or failure matters here.
                        getMView().resultSubmitComplain();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

}
