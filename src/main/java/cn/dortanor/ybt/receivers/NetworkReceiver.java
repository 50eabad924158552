/*
 * When a connectivity broadcast arrives, it checks that the network is reachable and that the
 * logged-in user has both a token and an account id. If so, it sets the offline messages in the
 * square store and the class-zone store to state "2". It then starts the matching sending service
 * for each store that still holds offline messages. The class-zone service gets a "type" extra of
 * "offline_classzone_send", and the square service gets no extras.
 */
package cn.dortanor.ybt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.service.ClasszoneOfficeService;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.ybt.square.service.SquareOfflineService;
import cn.evrovik.framework.util.NetworkProber;

import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
		boolean b = NetworkProber.isNetworkAvailable(context);
		if(b){
			String token = UserMethod.getLoginUser().token;
			String userId = UserMethod.getLoginUser().account_id;
			// Both the token and the account id must be non-empty; otherwise nothing is changed or
			// started.
			if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)){
				// The state update runs before the select, so the select sees rows after the
				// change.
				SquareDbUtil.updateOfflineSquareMsgState(YBTAppliction.getInstance(),"2",null);
				List<SquareOfflineMsgBean> offlineMessages = SquareDbUtil.selectOfflineSquareMsg(context,null);
				// The service is started only when at least one offline message remains to send.
				if(offlineMessages.size() > 0){
					Intent intent_service = new Intent(context,SquareOfflineService.class);
					context.startService(intent_service);
				}
				
				ClasszoneDbUtil.updateClasszoneOfflineMessageState("2",null);
				List<ClasszoneMessage> classzoneOff = ClasszoneDbUtil.getOfflineClasszoneMessages();
				if(classzoneOff.size() > 0){
					Intent intent_service = new Intent(context, ClasszoneOfficeService.class);
					intent_service.putExtra("type","offline_classzone_send");
					context.startService(intent_service);
				}
			}
		}
    }
}
