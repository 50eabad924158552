/*
 * Posts chat message notifications through a single shared instance built on BaseNotification.
 * sendChatNotification fills the custom layout with the title, content and logo, builds the chat
 * channel on API 26+, and posts under the caller's id. Reusing an id replaces the earlier chat
 * notification.
 */
package cn.dortanor.commonlib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import cn.dortanor.commonlib.R;

/**
 * 聊天消息Notification
 *
 */

public class ChatNotificationUtil extends BaseNotification {

    private final String NOTIF_GROUP_NAME = "notif_chat_group";
    private static ChatNotificationUtil instance;

    /**
     * The context passed on the first call is kept for the singleton's whole life; contexts passed
     * later are ignored.
     */
    public static ChatNotificationUtil getInstance(Context mContext) {
        if (instance == null) instance = new ChatNotificationUtil(mContext);
        return instance;
    }

    private ChatNotificationUtil(Context mContext) {
        super(mContext);
    }

    public void sendChatNotification(int id, String title, String content, int logoId, PendingIntent intent) {
        // UI
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout_default);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.content, content);
        remoteViews.setImageViewResource(R.id.logo, logoId);

        NotificationChannel channel = null;
        // Below API 26 the channel stays null, which createNotification accepts because it only
        // registers a channel on O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = createNotificationChannel(NotificationCommon.CHAT_CHANNEL_ID, NotificationCommon.CHAT_CHANNEL_NAME, NotificationCommon.CHAT_CHANNEL_DESC, NotificationCommon.IMPORTANCE);
        }
        Notification notification = createNotification(NotificationCommon.CHAT_CHANNEL_ID, channel, remoteViews, intent);
        mManager.notify(id, notification);
    }
}
