/*
 * Checks for a newer app version and sends a logout request whose result is ignored. Automatic
 * checks run at most once a day, using a date string kept in SharePrefUtil that is written only
 * after a reply that carries version data.
 */
package cn.dortanor.module.setting.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.setting.http.SettingApi;

public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * isShow marks a manual check: it skips the daily limit, gives the observer the view, and
     * shows errors as toasts; automatic checks fail silently.
     */
    public void versionUpdate(final boolean isShow) {
        String versionUpdateTime = SharePrefUtil.getInstance().get("appVersionUpdateTime_", "");
        String date = TimeUtil.getYYYY_MM_DD();
        // 非手动检查时每天只请求一次
        if (!isShow) {
            // If the last successful check stored today's date string, an automatic call stops
            // here; after a failed or empty reply no new date is stored, so the next automatic
            // call tries again.
            if (date.equals(versionUpdateTime)) return;
        }
        SettingApi.getInstance().versionUpdate()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Version>>(isShow ? getMView() : null) {
                    @Override
                    public void onSuccess(Data<Version> versionData) {
                        getMView().resultVersionUpdate(versionData.getData());
                        if (versionData.getData() != null) {
                            SharePrefUtil.getInstance().put("appVersionCode_", versionData.getData().getVersionCode());
                            SharePrefUtil.getInstance().put("appVersionUpdateTime_", TimeUtil.getYYYY_MM_DD());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isShow) {
                            getMView().showToastMsg(message);
                        }
                    }
                });
    }

    /**
     * This request is not bound to the view's lifecycle and has no view attached, so nothing here
     * cancels it when the screen closes; both outcomes are ignored.
     */
    public void logout() {
        SettingApi.getInstance().logout()
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }

}
