/*
 * Checks the server for an app version update, at most once per day for silent checks, while
 * manual checks always go through. The last check date and the version code are kept in shared
 * preferences, and the result goes to IVersionView.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.main.http.HomeApi;

public class VersionPresenter extends BasePresenter<IVersionView> {

    public void versionUpdate(boolean showDialog) {
        final String appVersionUpdateTime = SharePrefUtil.getInstance().get("appVersionUpdateTime_", "");
        String nowDate = TimeUtil.getYYYY_MM_DD();
        //不显示dialog时需要判断今天是否检测过更新
        if (!showDialog && nowDate.equals(appVersionUpdateTime)) {
            return;
        }
        HomeApi.getInstance().versionUpdate()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<Version>>(showDialog ? getMView() : null) {
                    @Override
                    public void onSuccess(Data<Version> versionData) {
                        Version data = versionData.getData();
                        // A null version saves nothing, so the next silent check on the same day
                        // requests again.
                        if (data != null) {
                            //保存数据
                            SharePrefUtil.getInstance().put("appVersionCode_", data.getVersionCode());
                            //保存当前日期
                            SharePrefUtil.getInstance().put("appVersionUpdateTime_", TimeUtil.getYYYY_MM_DD());
                            getMView().resultVersionUpdate(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (showDialog) {
                            getMView().showToastMsg(msg);
                        }
                    }
                });
    }
}
