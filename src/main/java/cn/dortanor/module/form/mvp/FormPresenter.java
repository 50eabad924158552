/*
 * Loads one page of received surveys and hands the view only the surveys list from the
 * SurveyReceivedStruct, together with the caller's isRefresh flag, unchanged.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.form.SurveyReceivedStruct;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.form.http.FormApi;

public class FormPresenter extends BasePresenter<IFormView> {

    public void formReceivedList(final boolean isRefresh, int pageNum, int pageSize) {
        FormApi.getInstance().formReceivedList(pageNum, pageSize)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<SurveyReceivedStruct>>(getMView()) {
                    @Override
                    public void onSuccess(Data<SurveyReceivedStruct> data) {
                        // data.getData() must be non-null on success; isRefresh is final so the
                        // anonymous observer can capture it.
                        getMView().resultFormReceivedListGet(isRefresh,data.getData().getSurveys());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
