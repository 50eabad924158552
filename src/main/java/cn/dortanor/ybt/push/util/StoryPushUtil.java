/*
 * Posts a story notification. Type 1 opens a topic detail screen with a StoryTopic carrying only
 * the source id, type 2 opens a series screen with that id, and any other type opens the main
 * screen. PushDataAnalyze handles type 3 itself, so type 3 never arrives here.
 */
package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.PushStory;
import cn.dortanor.ybt.ui.story.activity.StorySeriesInfoActivity;
import cn.dortanor.ybt.ui.story.activity.StoryTopicDetailActivity;
import cn.dortanor.ybt.ui.story.entity.StoryTopic;
import cn.dortanor.ybt.ui.main.activity.MainActivity;

import java.util.UUID;

public class StoryPushUtil {
	public static void story(Context cxt, PushStory bean) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String head = bean.getStoryTitle();
		String noticeContent = bean.getStorySubTitle();
		if(bean.getStoryType()==1) {
			StoryTopic story = new StoryTopic();
			story.setId(bean.getSourceId());
			intent.setClass(cxt, StoryTopicDetailActivity.class);
			intent.putExtra("bean", story);
		} else if(bean.getStoryType()==2){
			intent.setClass(cxt, StorySeriesInfoActivity.class);
			intent.putExtra("id", bean.getSourceId());
		} else {
			intent.setClass(cxt, MainActivity.class);
		}
        // A random request code lets each notification keep its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(cxt).sendNotification(23, head, noticeContent, pendingIntent);
	}
}
