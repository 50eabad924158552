/*
 * Declares two Retrofit POST requests: one returns the latest version information wrapped in Data,
 * and one logs out and returns an untyped Data reply.
 */
package cn.dortanor.module.setting.http.interfaces;

import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ISettingApi {

    /**
     * 获取最新版本信息
     */
    @POST("https://api.campus-app.example/ajax/getNewVersionInfo.do")
    Observable<Data<Version>> versionUpdate();



    /**
     * 退出登录
     */
    @POST("https://api.campus-app.example/ajax/logout.do")
    Observable<Data> logout();

}
