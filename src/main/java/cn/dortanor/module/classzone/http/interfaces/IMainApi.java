package cn.dortanor.module.classzone.http.interfaces;

import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 描述：主页api接口
 *
 */

public interface IMainApi {

    /**
     * 获取视频直播AccessToken
     */
    @POST("https://api.example/video/getAccessToken.do")
    Observable<Data<String>> getVideoLiveAccessToken();

}
