/*
 * Uploads a crash report through HomeApi and tells the user the outcome with a toast.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.http.HomeApi;

public class LogReportPresenter extends BasePresenter<ILogReportView> {

    public void crashErrorReport(String reportTitle, String reportText, String reportAttachmentPath, String name, String extraInfo) {
        // Without an attached view there is nothing to bind the request's lifecycle to and nowhere
        // to show the result, so the upload is skipped entirely.
        if (getMView() == null) {
            return;
        }
        HomeApi.getInstance().reportLogError(reportTitle,reportText,reportAttachmentPath,name,extraInfo)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().showToastMsg("异常上报成功!");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        getMView().showToastMsg("异常上报失败!");
                    }
                });
    }
}
