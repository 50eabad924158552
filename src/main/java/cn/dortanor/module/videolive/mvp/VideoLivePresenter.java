/*
 * Turns view actions into live-video requests and passes results or error messages back to the
 * attached IVideoLiveView. Requests go through the VideoLiveApi singleton, and BaseObserver
 * subclasses handle each outcome in onSuccess and onError. The device list depends on a prior
 * token request, while the remaining-time and view-state calls stand alone.
 */
package cn.dortanor.module.videolive.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.videolive.bean.LiveDevice;
import cn.dortanor.module.videolive.http.VideoLiveApi;

import java.util.List;

/**
 * 视频直播数据处理类
 */
public class VideoLivePresenter extends BasePresenter<IVideoLiveView> {

    /**
     * Fetches a fresh token first, then the device list; both reach the view together.
     */
    public void getLiveDevices() {
        VideoLiveApi.getInstance().getAccessToken()
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> tokenData) {
                        // The device list is requested only after the token arrives, so a token
                        // failure shows a toast and no list request is made.
                        getLiveDevices(tokenData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * The inner observer captures the token and hands it to the view together with the list, so
     * both arrive in one callback.
     */
    private void getLiveDevices(String accessToken) {
        VideoLiveApi.getInstance().getLiveDevices()
                .subscribe(new BaseObserver<Data<List<LiveDevice>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<LiveDevice>> data) {
                        getMView().resultGetLiveDevices(accessToken, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void getLastTime(LiveDevice liveDevice) {
        VideoLiveApi.getInstance().getLastTime(liveDevice.getOrgId())
                .subscribe(new BaseObserver<Data<Integer>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Integer> data) {
                        // The same LiveDevice given to the request is passed back, so the view
                        // knows which device the remaining seconds belong to.
                        getMView().resultGetLastTime(data.getData(), liveDevice);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 上报观看状态; only a delivered report moves the view's last log time.
     */
    public void cameraViewState(String ipcSerial, int type, long time) {
        VideoLiveApi.getInstance().cameraViewState(ipcSerial, type)
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        if (getMView() != null) {
                            getMView().resultPlayLog(time);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
