package cn.dortanor.module.videolive.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.videolive.bean.LiveDevice;

import java.util.List;

/**
 * 视频直播 数据交互接口
 */
public interface IVideoLiveView extends BaseMvpView {

    /**
     * 设备列表, 连同刷新的萤石 token
     */
    void resultGetLiveDevices(String accessToken, List<LiveDevice> liveDevices);

    /**
     * 设备可看时段的剩余秒数
     */
    void resultGetLastTime(Integer lastTime, LiveDevice liveDevice);

    /**
     * 观看状态日志已上报, time 为上报时间
     */
    void resultPlayLog(long time);
}
