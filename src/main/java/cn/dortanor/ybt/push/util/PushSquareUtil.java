package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.commonlib.push.bean.PushSquare;
import cn.dortanor.ybt.ui.square.activity.SquareMsgInfoActivity;
import cn.dortanor.ybt.ui.square.activity.TopicDetailActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;

import java.util.UUID;

public class PushSquareUtil {
	public static void square(Context cxt, PushSquare bean) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String head = bean.getTopicTitle();
		String noticeContent = bean.getTopicSubTitle();
		if("topic".equals(bean.getMsgType())) {
			intent.setClass(cxt, TopicDetailActivity.class);
			intent.putExtra("topicId", bean.getMsgId());
			head=bean.getTopicTitle();
		} else if("topicMsgZanAdd".equals(bean.getMsgType())){
			intent.setClass(cxt, SquareMsgInfoActivity.class);
			intent.putExtra("msgId", bean.getMsgId());
			head=TextUtils.isEmpty(bean.getTopicTitle())?"话题广场":bean.getTopicTitle();
			noticeContent=TextUtils.isEmpty(bean.getTopicTitle())?"您收到一个点赞消息":bean.getTopicSubTitle();;
		} else if("topicMsgReplyAdd".equals(bean.getMsgType())){
			intent.setClass(cxt, SquareMsgInfoActivity.class);
			intent.putExtra("msgId", bean.getMsgId());
			head=TextUtils.isEmpty(bean.getTopicTitle())?"话题广场":bean.getTopicTitle();
			noticeContent=TextUtils.isEmpty(bean.getTopicTitle())?"您收到一个评论消息":bean.getTopicSubTitle();;
		} else {
			intent.setClass(cxt, MainActivity.class);
		}
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(cxt).sendNotification(22, head, noticeContent, pendingIntent);
	}
}
