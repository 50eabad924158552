/*
 * Runs three startup requests whose results are stored in shared preferences rather than shown to
 * the user. The launch-ad list is filtered to entries whose date range covers today, the business
 * module list is keyed by the current user id, and only the obituary flag is kept from the system
 * config. Each request is bound to the view's lifecycle and ignores errors, so values saved by an
 * earlier success stay in place when a request fails.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.bean.BizModule;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.bean.LaunchAd;
import cn.dortanor.module.main.bean.SystemConfig;
import cn.dortanor.module.main.http.HomeApi;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    public void launchAdList(){
        HomeApi.getInstance().launchAdList()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<LaunchAd>>>() {
                    @Override
                    public void onSuccess(Data<List<LaunchAd>> longData) {
                        List<LaunchAd> launchAds = longData.getData();
                        //刷新sp数据
                        List<LaunchAd> launchAdRemove = new ArrayList<LaunchAd>();
                        if(launchAds != null && launchAds.size() > 0){
                            // Expired or not-yet-started ads are collected first and removed after
                            // the loop, because removing inside an index-based loop would skip the
                            // element that shifts into the removed slot.
                            for (int i = 0; i < launchAds.size(); i++) {
                                LaunchAd lauchAd = launchAds.get(i);
                                //有效期不对就删除
                                if(!isBetween(lauchAd.getStartdate(),lauchAd.getEnddate())){
                                    launchAdRemove.add(lauchAd);
                                }
                            }
                        }
                        // A null list skips removal. In that case, and when every ad is filtered
                        // out, the key below is set to an empty string, which replaces any JSON
                        // saved earlier.
                        if (launchAds != null) {
                            launchAds.removeAll(launchAdRemove);
                        }
                        //如果为空将sp内数据删除
                        SharePrefUtil.getInstance().put("appLaunchAdJson_",launchAds != null && launchAds.size() > 0 ? GsonUtil.getInstance().toJson(launchAds) :"");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 判断时间段与开始/结束时间判断
     */
    private boolean isBetween(long startTime,long endTime) {
        // Both bounds are reduced to midnight of their own calendar day; the start is compared with
        // the current instant and the end with today's date, so the last day stays valid.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null,endData = null,today = null;
        try {
            startDate = dateFormat.parse(TimeUtil.getYYYY_MM_DD(startTime));
            endData = dateFormat.parse(TimeUtil.getYYYY_MM_DD(endTime));
            today = dateFormat.parse(dateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        // Example: an ad that ends today is kept for the whole of today, because today's midnight
        // equals the end midnight. An ad that starts tomorrow fails, because now is before
        // tomorrow's midnight.
        return today.getTime() <= endData.getTime() && now.getTime() >= startDate.getTime();
    }

    /**
     * 获取业务列表
     */
    public void getBizModule(){
        HomeApi.getInstance().bizModule()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<List<BizModule>>>() {
                    @Override
                    public void onSuccess(Data<List<BizModule>> listData) {
                        // The list is serialised as it arrives, with no filtering, and saved under
                        // a key ending in the current user id, so different users on one device
                        // keep separate entries.
                        String allBiz = new Gson().toJson(listData.getData());
                        String userId = UserMethod.getInstance().getUserId();
                        SharePrefUtil.getInstance().put(getMContext(),"biz_module_data_" + userId,allBiz);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 获取系统配置
     */
    public void systemConfig(){
        HomeApi.getInstance().systemConfig()
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data<SystemConfig>>() {
                    @Override
                    public void onSuccess(Data<SystemConfig> systemConfig) {
                        // Only the isObituary flag of the config is persisted, under the key
                        // SYSTEM_CONFIG_GLOBAL_COLOR, and no other config field is stored here.
                        SharePrefUtil.getInstance().put(getMContext(),"SYSTEM_CONFIG_GLOBAL_COLOR",systemConfig.getData().isObituary());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }
}
