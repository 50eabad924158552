package cn.dortanor.ybt.receivers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.ui.classzone.service.CZOfflineUploadService;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.square.db.SquareDbUtil;
import cn.dortanor.ybt.ui.square.service.SPOfflineUploadService;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.module.weke.util.WekeUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 * Once a network is validated and a user with both a token and an account id is logged in, this
 * requeues offline posts, sets the story and weke downloads, and sends CHANGE_NETWORK.
 */
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback{
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        AppLogger.e("onAvailable: 网络已连接");
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        AppLogger.e("onLost: 网络已断开");
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Nothing runs until the network has NET_CAPABILITY_VALIDATED. This callback can fire more
        // than once for the same network, so the resend and download steps may repeat.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            //检查网络是否有效
            String token = UserMethod.getLoginUser().token;
            String userId = UserMethod.getLoginUser().account_id;
            // If either the token or the account id is empty, nothing is resent, toggled or
            // broadcast.
            if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId)){
                // 班级圈的重发
                ClasszoneDbUtil.updateClasszoneOfflineMessageStateResend("2");
                Intent offlineSendIntent = new Intent(YBTAppliction.getInstance(), CZOfflineUploadService.class);
                offlineSendIntent.putExtra("type","offline_classzone_send");
                ServiceStartUtil.startService(YBTAppliction.getInstance(),offlineSendIntent);

                // 广场的重发
                SquareDbUtil.updateSquareOfflineMessageStateResend("2");
                Intent offlineSendIntent2 = new Intent(YBTAppliction.getInstance(), SPOfflineUploadService.class);
                offlineSendIntent2.putExtra("type","offline_classzone_send");
                ServiceStartUtil.startService(YBTAppliction.getInstance(),offlineSendIntent2);

                // 故事、微课下载的开关
                boolean isDown = SharePrefUtil.getStoreDownloadSwitch(YBTAppliction.getInstance());
                // Downloads stop only when the transport is not Wi-Fi and the download switch is
                // off. Wi-Fi, or the switch on, starts them.
                if((!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !isDown)){
                    StoryUtil.allStopDownload(YBTAppliction.getInstance());
                    WekeUtil.allStopDownload(YBTAppliction.getInstance());
                }
                else{
                    StoryUtil.allStartDownload(YBTAppliction.getInstance());
                    WekeUtil.allStartDownload(YBTAppliction.getInstance());
                }
                // This broadcast goes out after the download toggles, for any transport.
                BroadcastUtils.sendBroadcast(YBTAppliction.getInstance(),"CHANGE_NETWORK",null);
                //网络类型
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    //wifi网络
                    AppLogger.e("onCapabilitiesChanged: 网络类型为wifi");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    //蜂窝网络
                    AppLogger.e("onCapabilitiesChanged: 蜂窝网络");
                } else {
                    //其他网络
                    AppLogger.e("onCapabilitiesChanged: 其他网络");
                }
            }
        }

    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }
}
