/*
 * Retrofit interface for the live-video endpoints: each method sends a POST to a path constant
 * from HttpCommon.VideoLive and yields the response as an RxJava Observable of Data.
 */
package cn.dortanor.module.videolive.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.constans.HttpCommon;
import cn.dortanor.module.videolive.bean.LiveDevice;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IVideoLiveApi {

    @POST(HttpCommon.VideoLive.VIDEO_LIVE_ACCESS_TOKEN)
    Observable<Data<String>> getAccessToken();

    @POST(HttpCommon.VideoLive.VIDEO_LIVE_DEVICE_LIST)
    Observable<Data<List<LiveDevice>>> getLiveDevices();

    @POST(HttpCommon.VideoLive.VIDEO_LIVE_LAST_TIME)
    Observable<Data<Integer>> getLastTime(@Query("orgId") String orgId);

    @POST(HttpCommon.VideoLive.VIDEO_LIVE_CAMERA_VIEW_STATE)
    Observable<Data> cameraViewState(@Query("ipcSerial") String ipcSerial, @Query("type") int type);
}
