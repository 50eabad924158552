package cn.dortanor.ybt.push.igetui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.push.db.PushDbUtil;
import cn.dortanor.ybt.push.db.PushTableBean;
import cn.dortanor.ybt.push.util.PushDataAnalyze;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.util.log.YBTLog;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Getui SDK callbacks. Transmit payloads and notification contents both go through sendMessage,
 * which processes each pId once.
 */
public class GexinIntentService extends GTIntentService {
    private static final String TAG = "GexinIntentService";
    ThreadPoolExecutor poolExecutor;

    public GexinIntentService() {
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid +
                "\npkg = " + pkg + "\ncid = " + cid);
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String message = new String(payload);
            YBTLog.i("GexinIntentService", "Got Payload:" + message);
            sendMessage(message, 0);
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Null and "0" are ignored. The id is saved on every callback, but it is only uploaded
        // when it differs from the in-memory gt_clientId, so repeated callbacks with the same id
        // are not re-sent.
        if (null != clientid && !"0".equals(clientid)) {
            SharePrefUtil.saveString(context, "clientid", clientid);
            if (!clientid.equals(UserMethod.gt_clientId)) {
                UserMethod.gt_clientId = clientid;
                YBTAppliction.SendClientId(context);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            // The cast relies on the action code matching the message subclass.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageArrived -> " + msg.getContent());
        // Arrival and click both pass the content to sendMessage. The pId check means the second
        // call does nothing once the first has stored the record.
        notificationMessage(context, msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked -> " + msg.getContent());
        notificationMessage(context, msg);
    }

    private void notificationMessage(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String content = msg.getContent();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid +
                "\npkg = " + pkg + "\ncid = " + cid);
        if (TextUtils.isEmpty(content)) {
            Log.e(TAG, "receiver payload = null");
        } else {
            YBTLog.i("GexinIntentService", "Got Payload:" + content);
            sendMessage(content, 0);
        }
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int uploadStatusCode = Integer.valueOf(code);
        String text = "设置标签失败, 未知异常";
        // Codes not listed keep the default "unknown" text.
        switch (uploadStatusCode) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * 发送推送处理消息
     */
    private void sendMessage(String message, int what) {
        // The message must be JSON for PushTableBean; Gson ignores fields the bean does not
        // declare.
        PushTableBean pushTableBean = new Gson().fromJson(message, PushTableBean.class);
        //数据库不存在才进行后续操作
        if (!PushDbUtil.isExitInPushTable(pushTableBean.pId, this)) {
            // The row is inserted before analysis, so a repeat delivery of the same pId is skipped
            // even if a later step throws. Channel 2 is stored for every message from this
            // service.
            PushDbUtil.insertToPushMessageTable(pushTableBean, this, 2);
            PushDataAnalyze.analyze(this, message);
            // Two broadcasts: a plain notice refresh with no data, then one carrying the raw JSON
            // under "ge_xin_data".
            sendBroadcast(new Intent("cn.dortanor.ybt.noticeReceiver"));
            BroadcastUtils.sendBroadcastValue(this, "com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA", "ge_xin_data", message);
        }
    }
}
