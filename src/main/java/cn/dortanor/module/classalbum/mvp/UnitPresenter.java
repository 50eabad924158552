/*
 * Refreshes the locally stored class units. It clears the ClasszoneUnitDbUtil table and requests
 * the list through UnitApi. On success it records the update time in SharePrefUtil, stores the new
 * rows and passes them to the view. Error code 2 is reported to the view as a missing permission
 * before the message is shown as a toast.
 */
package cn.dortanor.module.classalbum.mvp;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classalbum.http.UnitApi;

import java.util.List;

public class UnitPresenter extends BasePresenter<IUnitView> {
    public void unitList() {
        // With no view there is nothing to bind the lifecycle to or report to, so nothing is
        // cleared or sent.
        if (getMView() == null) {
            return;
        }
        // Rows are cleared before the request, so after a failed request the table stays empty
        // until a later call succeeds.
        deleteAllUnits();
        UnitApi.getInstance().getUnitList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<ClasszoneUnit>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<ClasszoneUnit>> unitListData) {
                        // The time is saved before inserting, so it records the fetch even when
                        // the insert count is logged as a failure.
                        SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                        insertAllUnits(unitListData.getData());
                        getMView().resultUnitList(unitListData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // code 2: no permission for the unit list
                        if (2 == code) {
                            getMView().noUnitPower();
                        }
                        getMView().showToastMsg(msg);
                    }
                });
    }

    private void deleteAllUnits() {
        long count = ClasszoneUnitDbUtil.getInstance().deleteAllUnit();
        // Only a count above 1 is logged as success; 0 or 1 takes the failure message.
        if (count > 1) {
            AppLogger.d("删除班级列表成功");
        } else {
            AppLogger.d("删除班级列表失败");
        }
    }

    private void insertAllUnits(List<ClasszoneUnit> unitList) {
        long count = ClasszoneUnitDbUtil.getInstance().insertAll(unitList);
        String msg = count > 1 ? "插入班级列表成功" : "插入班级列表失败";
        AppLogger.d(String.format("insert unitList %s", msg));
    }


}
