/*
 * Loads the class list (units) for the class circle, showing the cached copy first and then
 * replacing the cache with the server's list. unitList reads ClasszoneUnitDbUtil and then calls
 * UnitApi. On success it records the update time in SharePrefUtil, rewrites the table and passes
 * the fresh list to IUnitView. On error code 2 it clears the cache and tells the view it has no
 * unit permission.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classzone.http.UnitApi;

import java.util.List;

public class UnitPresenter extends BasePresenter<IUnitView> {

    // 班级列表
    public void unitList(boolean isRefresh) {
        if (getMView() == null) {
            return;
        }

        // Without a forced refresh, cached units are shown at once with isRefresh true, and the
        // network result then arrives with false. With an empty cache, the network result becomes
        // the refresh instead.
        if (isRefresh != true) {//优先加载缓存
            List<ClasszoneUnit> classzoneUnits = ClasszoneUnitDbUtil.getInstance().queryAllUnit();
            if (classzoneUnits.size() > 0) {
                getMView().resultUnitList(true, classzoneUnits);
                isRefresh = false;
            } else {
                isRefresh = true;
            }
        }

        // Copied into a final local because the anonymous observer can only capture effectively
        // final values, and isRefresh is reassigned above.
        final boolean finalIsRefresh = isRefresh;
        UnitApi.getInstance().getUnitList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<ClasszoneUnit>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<ClasszoneUnit>> listData) {
                        SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                            deleteAllUnits();
                            insertAllUnits(listData.getData());
                        getMView().resultUnitList(finalIsRefresh, listData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(2==code)//没有班级权限
                        {
                            deleteAllUnits();
                            getMView().noUnitPower();
                        }
                        getMView().showToastMsg(msg);
                    }
                });
    }

    private void deleteAllUnits(){
        int result = ClasszoneUnitDbUtil.getInstance().deleteAllUnit();
        AppLogger.d(String.format("delete unitList %s", result > 1 ? "删除班级列表成功" : "删除班级列表失败"));
    }

    private void insertAllUnits(List<ClasszoneUnit> classzoneUnits){
        long result = ClasszoneUnitDbUtil.getInstance().insertAll(classzoneUnits);
        AppLogger.d(String.format("insert unitList %s",result > 1 ? "插入班级列表成功" : "插入班级列表失败"));
    }

}
