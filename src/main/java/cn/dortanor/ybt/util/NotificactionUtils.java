/*
 * Posts and removes app notifications through a lazily created singleton.
 * addQinziNewMsgNotification builds an Intent to QuXueProgramDetailActivity and passes it to
 * noticeReminder. noticeReminder creates the "ybt_msg" channel on Android O and later, wraps the
 * Intent in a PendingIntent and posts a tappable notification under the given id.
 */
package cn.dortanor.ybt.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;

public class NotificactionUtils {
	//消息提醒
	public static final int QINZI_NEW_MSG = 0x01;
	
    private static NotificactionUtils notificaction;
	
	private NotificactionUtils(){};
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static NotificactionUtils getInstance(){
		if(notificaction == null){
			notificaction = new NotificactionUtils();
		}
		return  notificaction;
	}
	
	/**
	 * 接收到自己孩子的通知
	 * @param context
	 * @param content
	 * @param activityId
	 */
	public void addQinziNewMsgNotification(Context context,String content,String activityId){
		Intent intent = new Intent(context, QuXueProgramDetailActivity.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("activityMark", "1");
		// Every call uses the same id, so only the newest message stays visible.
		noticeReminder(context, "[亲子趣玩] " + content, QINZI_NEW_MSG, intent);
	}
	
	/**
	 * removenotificaction
	 * @param context
	 * @param id
	 */
	public void removeNotificaction(Context context,int id){
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(id);
	}
	
	public void removeAllNotificaction(Context context){
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}
	
	/**
	 * Sizes the bitmap from the drawable's intrinsic size, using ARGB_8888 unless the drawable
	 * reports itself opaque, in which case RGB_565 is used.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
						: Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	
	private void noticeReminder(Context context, String content, int id, Intent intent) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String channelId = "ybt_msg";
		// Channels are required from O on; re-creating an existing channel leaves it unchanged, so
		// this runs on every post.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(channelId,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		Builder builder = new NotificationCompat.Builder(context, channelId);
		// 提示信息定制
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code is fixed, so FLAG_UPDATE_CURRENT replaces the extras of the earlier
		// PendingIntent, such as activityId, with this intent's extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				context,
				R.string.app_name, 
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		builder.setContentIntent(resultPendingIntent)
				.setSmallIcon(R.drawable.icon_logo)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle("优蓓通")
				.setContentText(content);
		
		Notification notification = builder.build();
		nm.notify(id, notification);
	}
}
