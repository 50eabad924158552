package cn.dortanor.ybt.push.igetui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.push.db.PushDbUtil;
import cn.dortanor.ybt.push.db.PushTableBean;
import cn.dortanor.ybt.push.util.PushDataAnalyze;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.util.log.YBTLog;

import com.google.gson.Gson;

/**
 * Handles the same payload and client id events as GexinIntentService, selected by the "action"
 * extra.
 */
@Deprecated
public class GexinSdkMsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.e("getui---", "onReceive: "+intent.getAction());
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {

			case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
					String data = new String(payload);
					YBTLog.d("GexinSdkDemo", "Got Payload:" + data);
				PushTableBean pushTableBean = new Gson().fromJson(data, PushTableBean.class);
				// A duplicate pId returns early, so the final noticeReceiver broadcast is not sent
				// for it.
				if (PushDbUtil.isExitInPushTable(pushTableBean.pId, context)) {
					return;
				}
				// 插入push推送信息
				PushDbUtil.insertToPushMessageTable(pushTableBean, context,2);
				PushDataAnalyze.analyze(context,data);
				BroadcastUtils.sendBroadcastValue(context, "com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA","ge_xin_data",data);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Log.e("个推---", "onReceive: "+cid);
			// Returning here also skips the final broadcast.
			if (null==cid||"0".equals(cid)) {
				return;
			}
			// Saved every time, but uploaded only when it differs from gt_clientId.
			SharePrefUtil.saveString(context, "clientid", cid);

			if (!cid.equals(UserMethod.gt_clientId)) {
				UserMethod.gt_clientId = cid;
				YBTAppliction.SendClientId(context);
			}
			break;

		case 10006:
			bundle.getString("appid");
			bundle.getString("taskid");
			bundle.getString("actionid");
			bundle.getString("result");
			bundle.getLong("timestamp");
			break;

		default:
			break;
		}
		// Sent after every action, including unknown ones, unless an earlier return was taken.
		context.sendBroadcast(new Intent("cn.dortanor.ybt.noticeReceiver"));
	}

	
}
