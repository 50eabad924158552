/*
 * Turns a basic-edition push into a notification and posts it. The address type picks the tap
 * target. Type 0 opens a web page whose URL has the login user's account id and token appended.
 * Type 1 opens the activity article screen with a built article link, and any other type opens the
 * main screen. Only the subtitle is passed as notification text.
 */
package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.FirstBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.activity.NormalWebActivity;

import java.util.UUID;

/**
 * 初级版推送
 */
public class FirstPushUtil {
	public static void first(Context cxt, FirstBean bean) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String head = bean.getUrlAddressTitle();
		String noticeContent = bean.getUrlAddressSubTitle();
		if(0 == bean.getUrlAddressType()) { /* web链接 */
			intent.setClass(cxt, NormalWebActivity.class);
			String urlTail = "?";
			if(bean.getUrlAddress().contains("?")) {
				urlTail = "&";
			}
			intent.putExtra("url", bean.getUrlAddress() + urlTail + "app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token );
			intent.putExtra("title", bean.getUrlAddressTitle());
			
		} else if(1 == bean.getUrlAddressType()) { /* 亲子活动 */
			intent.setClass(cxt, FirstParentsNewsInfoActivity.class);
            PushXmlHandler.ItemStruct data = new PushXmlHandler.ItemStruct();
            data.setFromUserName(bean.getUrlAddressTitle());
            data.Url = "https://dyfm.youbeitong.cn/appajax/viewArticle.do?articleId=" + bean.getDataId();
            data.ArticleId = bean.getDataId();
            intent.putExtra("dataj", data);
		} else {
			intent.setClass(cxt, MainActivity.class);
		}
        // A random request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier unopened notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(cxt).sendNotification(18, noticeContent, pendingIntent);
	}
}
