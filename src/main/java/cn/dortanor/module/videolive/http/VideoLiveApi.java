/*
 * Entry point for the live-video requests. A shared instance creates the IVideoLiveApi interface
 * through BaseApi.create. Each public method forwards to the matching interface call and returns
 * it wrapped by observableInit, for the presenter to subscribe to.
 */
package cn.dortanor.module.videolive.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.videolive.bean.LiveDevice;
import cn.dortanor.module.videolive.http.interfaces.IVideoLiveApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 视频直播接口, a lazily created single instance like the other module APIs.
 */
public class VideoLiveApi extends BaseApi {

    /**
     * Created on the first getInstance call and reused by later calls.
     */
    static VideoLiveApi instance;
    IVideoLiveApi api;

    private VideoLiveApi() {
        api = create(IVideoLiveApi.class);
    }

    public static VideoLiveApi getInstance() {
        if (instance == null) {
            instance = new VideoLiveApi();
        }
        return instance;
    }

    /**
     * 萤石云权限校验token
     */
    public Observable<Data<String>> getAccessToken() {
        return observableInit(api.getAccessToken());
    }

    /**
     * 视频直播设备列表
     */
    public Observable<Data<List<LiveDevice>>> getLiveDevices() {
        return observableInit(api.getLiveDevices());
    }

    /**
     * 可看时段剩余时间(秒)
     */
    public Observable<Data<Integer>> getLastTime(String orgId) {
        return observableInit(api.getLastTime(orgId));
    }

    /**
     * 观看状态 1:观看中 2:结束观看
     */
    public Observable<Data> cameraViewState(String ipcSerial, int type) {
        // Returns a raw Data with no payload type, since the caller only acts on success or
        // failure.
        return observableInit(api.cameraViewState(ipcSerial, type));
    }
}
