package cn.dortanor.ybt.push.igetui;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务(PushManager.initialize 时传入), 消息由 GexinIntentService 接收
 */
public class GexinPushService extends PushService {
}
