/*
 * Declares the Retrofit endpoints that HomeApi uses. Each one is a POST to an absolute URL, which
 * Retrofit uses in place of any base URL, and every parameter is sent as a query string value.
 */
package cn.dortanor.module.main.http.interfaces;

import cn.dortanor.common.service.bean.BizModule;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.bean.LaunchAd;
import cn.dortanor.module.main.bean.SystemConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IHomeApi {

    /**
     * Returns raw Data, so callers get no typed payload; ClientIdPresenter acts only on whether
     * the call succeeds.
     */
    @POST("https://api.school-portal.example/im/clientbinding.do")
    Observable<Data> bindingClientId(@Query("clientId") String clientId);

    @POST("https://api.school-portal.example/ajax/getNewVersionInfo.do")
    Observable<Data<Version>> versionUpdate();

    /**
     * The five values go out under the query names name, appType, errorName, errorTime and
     * errorDetail, in that order.
     */
    @POST("https://api.school-portal.example/error/apperror.do")
    Observable<Data> reportLogError(@Query("name") String name, @Query("appType") String appType, @Query("errorName") String errorName, @Query("errorTime") String errorTime, @Query("errorDetail") String errorDetail);

    @POST("https://api.school-portal.example/ajax/splashlist.do")
    Observable<Data<List<LaunchAd>>> launchAdList();

    @POST("https://api.school-portal.example/ajax/bizModule.do")
    Observable<Data<List<BizModule>>> bizModule();

    @POST("https://api.school-portal.example/video/getAccessToken.do")
    Observable<Data<String>> getVideoLiveAccessToken();

    /**
     * The stuId argument is the only query value; the payload comes back as a String.
     */
    @POST("https://api.school-portal.example/ajax/ybtToEoc.do")
    Observable<Data<String>> mainAuthEoc(@Query("stuId") String stuId);

    @POST("https://api.school-portal.example/ajax/sysConfig.do")
    Observable<Data<SystemConfig>> systemConfig();
}
