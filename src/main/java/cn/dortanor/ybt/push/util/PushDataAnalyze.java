/*
 * Routes one JSON push payload to the handler for its pushType, then applies the night new-message
 * reminder, and only while a user with an account id is logged in. A first pass reads pushType and
 * fills shared locals. Types 2, 3 and 6 become a PushReceiveBean with a groupId, and type 4 has
 * its XML content parsed for an account id and title. A second pass dispatches on pushType, and
 * the final reminder block reuses those locals.
 */
package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.FirstBean;
import cn.dortanor.ybt.push.bean.PushAttendance;
import cn.dortanor.ybt.push.bean.PushFirstParentsBean;
import cn.dortanor.ybt.push.bean.PushQuwan;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.commonlib.push.bean.PushSquare;
import cn.dortanor.ybt.push.bean.PushStory;
import cn.dortanor.ybt.push.bean.QinziPushNewMsg;
import cn.dortanor.ybt.push.bean.WekePush;
import cn.dortanor.ybt.push.igetui.ClasszonePushUtil;
import cn.dortanor.ybt.push.igetui.PushNoticeUtil;
import cn.dortanor.ybt.push.igetui.PushQuWanUtil;
import cn.dortanor.ybt.push.igetui.PushUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.notice.db.NoticeUtil;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PushDataAnalyze {

	public static void analyze(Context cxt, String data) {
		UserBean user = UserMethod.getLoginUser();
		if (user == null || TextUtils.isEmpty(user.account_id)) {
			return;
		}
		JSONObject obj = null;
		String pushType = null;
		// groupId keeps "1" unless the type is 2, 3, 4 or 6, the only types that pass it to the
		// reminder.
		String groupId = "1", mpId = null, mptitle = null;
		mptitle = null; // 公众号发消息的标题
		PushReceiveBean bean = null;
		try {
			obj = new JSONObject(data);
			// getString throws JSONException when the key is absent, which lands in the catch
			// below with pushType still null.
			pushType = obj.getString("pushType");
			/* 如果推送类型不存在，不进行任何操作 */
			if (null == pushType) {
				return;
			}
			if (pushType.equals("2")||pushType.equals("3")||pushType.equals("6")) {
				/* 普通对话消息和普通群组消息 */
				bean = new Gson().fromJson(data, PushReceiveBean.class);
				// Messages sent by the logged-in user are dropped here, before any dispatch or
				// reminder.
				if(bean.getFromUid().equals(user.account_id)){
					return;
				}
				// For a sender "123", a private chat (2) groups under "123", a type 6 message
				// under "-123", and a group chat (3) under the payload's group id.
				if (pushType.equals("2")) {
					groupId = bean.getFromUid();
				} else if (pushType.equals("6")) {
					groupId = "-" + bean.getFromUid();
				} else {
					groupId = bean.getGroupId();
				}
				
			} else if (pushType.equals("4")) {
				/* 芝麻街通知消息 */
				PushFirstParentsBean noticeBean = new Gson().fromJson(data, PushFirstParentsBean.class);
				String pContent = noticeBean.pContent;
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				try {
					sp = spf.newSAXParser();
					StringReader sr = new StringReader(pContent);
					XMLReader xr = sp.getXMLReader();
					/* 不解析外部实体 */
					try {
						// Disables external entity expansion; a parser that rejects these features
						// throws SAXException, which is ignored so parsing still goes ahead.
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException ignored) {
					}
					PushXmlHandler myExampleHandler = new PushXmlHandler();
					xr.setContentHandler(myExampleHandler);
					// After parsing, the handler's FromMpId and FromUserName become the id and
					// title handed to the reminder; if parsing throws, both locals stay null.
					xr.parse(new InputSource(sr));
					mpId = myExampleHandler.FromMpId;
					mptitle = myExampleHandler.FromUserName;
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The "-" prefix matches type 6, so id "88" groups under "-88"; when parsing
				// failed, concatenation gives "-null".
				groupId = "-" + mpId;/* 公众号id用作分组 */
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Covers the case where JSON parsing failed before pushType was assigned.
		if (null == pushType) {
			return;
		}

		/* 公告提醒 */
		if (pushType.equals("1")) {
			onNotice(cxt, data);
		}
		/* 个人聊天通知 */
		else if (pushType.equals("2")) {
			PushUtil.chatPush(bean, cxt);
		}
		/* 群组聊天通知 */
		else if (pushType.equals("3")) {
			PushUtil.qunChatPush(bean, cxt);
		}
		/* 初级版家园互动，芝麻街通知 */
		else if (pushType.equals("4")) {
			PushUtil.pushWithXML(data, cxt);
		}
		/* 批量式推送命令 */
		else if (pushType.equals("5")) {
			PushUtil.pushCommand(cxt, data, obj);
		} 
		/* 公众号推送 */
		else if (pushType.equals("6")) {
			PushUtil.pushWithXMLChat(bean, cxt);
		}
		/* 班级圈通知 */
		else if (pushType.equals("11")) {
			ClasszonePushUtil.handleMessage(data, cxt);
		}
		
		/*-----------------亲子趣学相关推送------------------*/
		/* 亲子趣学，初级版报名咨询推送 */
		else if (pushType.equals("21")) {
			PushQuWanUtil.quConsultDeal(cxt, data);
		} 
		/* 亲子趣学，初级版新关注活动*/
		else if (pushType.equals("23")) {
			// The new-activity mark is saved for every type 23 push, while a notification is built
			// only when remind is "2".
			SharePrefUtil.saveQunwanNewActMark(cxt, true);
			if(!TextUtils.isEmpty(data)){
				QinziPushNewMsg qinziPushNewMsg=new Gson().fromJson(data, QinziPushNewMsg.class);
				if("2".equals(qinziPushNewMsg.getRemind())){
					Intent intent = new Intent(cxt, QuXueProgramDetailActivity.class);
					intent.putExtra("activityId", qinziPushNewMsg.getActivityId());
					intent.putExtra("activityMark", "1");
					// The request code is a fixed resource id, so with FLAG_UPDATE_CURRENT each
					// new type 23 notification updates the earlier PendingIntent's extras instead
					// of making a separate one.
					PendingIntent pendingIntent = PendingIntent.getActivity(cxt, R.string.tapp_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					String head = qinziPushNewMsg.getTitle();
					String noticeContent =  "[亲子趣玩] "+qinziPushNewMsg.getTitle();
					NotificationUtils.getInstance(cxt).sendNotification(20, head, noticeContent, pendingIntent);
				}
			}
		} 
		/*-----------------亲子趣学相关推送------------------*/
		
		/*---------------------广场消息------------------*/
		else if (pushType.equals("13")) {
			Log.e("pushType", "analyze: 13 = "+data);
			PushSquare bean1 = new Gson().fromJson(data, PushSquare.class);
			if(bean1==null){
				// These returns leave analyze entirely, skipping the reminder block as well.
				return;
			}
			if(UserMethod.getLoginUser().account_id.equals(bean1.getPersonAccountId())){
				/* 自己发布的话题不自己提醒 */
				return;
			}
			if(SharePrefUtil.getSquareNewMsgMark()){
				PushSquareUtil.square(cxt, bean1);
			}
			// The reply or like mark is saved whether or not the square setting allowed a
			// notification.
			if("topicMsgReplyAdd".equals(bean1.getMsgType())||
					"topicMsgZanAdd".equals(bean1.getMsgType())){
				/* 如果是评论或点赞消息，则设置标记 */
				SharePrefUtil.saveMyTopicMsgNewMark(cxt,1);
			}
		}
		
		/* 新闻精灵 */
		else if (pushType.equals("14")) {
			PushStory bean1 = new Gson().fromJson(data, PushStory.class);
			// Story type 3 only raises a stored flag; other types notify only when the news
			// setting is on.
			if(bean1.getStoryType()==3){
				SharePrefUtil.saveLatestStoreNotice(true);
			}else{
				if(SharePrefUtil.getNewsNewMsgMark()){
					StoryPushUtil.story(cxt, bean1);
				}
			}
		}
		
		/* 趣玩活动 */
		else if (pushType.equals("15")) {
			PushQuwan bean1 = new Gson().fromJson(data, PushQuwan.class);
			PushQuWanUtil.quwanAct(cxt, bean1);
		}
		
		/* 考勤消息 */
		else if (pushType.equals("16")) {
			Log.e("pushType", "analyze: 16 = "+data);
			PushAttendance bean1 = new Gson().fromJson(data,PushAttendance.class);
			if(SharePrefUtil.getAttendNewMsgMark()){
				PushAttendanceUtil.attendance(cxt, bean1);
			}
			// The attendance count is saved on every type 16 push, even when its notification is
			// turned off.
			SharePrefUtil.saveAttendNewMsgNum(1);
		}
		/* 初级版推送 */
		else if (pushType.equals("17")) {
			FirstPushUtil.first(cxt, new Gson().fromJson(data,FirstBean.class));
		}
		
		/* 微课消息 */
		else if (pushType.equals("24")) {
			WekePush bean1 = new Gson().fromJson(data, WekePush.class);
			// Weike type 0 only stores a flag; other types are gated by the same news setting that
			// story pushes use.
			if(bean1.getWeikeType()==0){
				SharePrefUtil.saveWekeNewMsgNotice(true);
			}else{
				if(SharePrefUtil.getNewsNewMsgMark()){
					WekePushUtil.weke(cxt, bean1);
				}
			}
		}
		
		/* ------------新消息推送------------------ */
		/* 家园互动，消息免打扰处理 */
		if (SettingUtil.isNewMessageReminderInNight(cxt)) {
			if ("2".equals(pushType)||"3".equals(pushType) || "4".equals(pushType) || "6".equals(pushType)) {
				PushNoticeUtil.noticeReminder(cxt, pushType, bean, groupId, mpId, mptitle, data);
			} 
			/* 家园互助趣学消息免打扰 */
			else if ("21".equals(pushType)) {
				PushQuWanUtil.quConsultReminder(cxt, data);
			}
		}
		/* ------------新消息推送------------------ */
	}

	/**
	 * Plays the sound and calls Vibrate with 300 at most once per 5000 ms, tracked through the
	 * stored lastVoiceTime; with last 10000 and now 14000 it skips, while now 15001 plays and
	 * stores 15001.
	 */
	private void playVoiceAndVibrate(Context cxt) {
		long last = SharePrefUtil.getLong(cxt, "lastVoiceTime", 0);
		long now = System.currentTimeMillis();
		if (now - last > 5000) {
			SharePrefUtil.saveLong(cxt, "lastVoiceTime", now);
			PushUtil.playVoice(cxt);
			PushUtil.Vibrate(cxt, 300);
		}
	}
	
	/**
	 * Notice pushes (type 1) go straight to NoticeUtil with the raw JSON.
	 */
	public static void onNotice(Context cxt, String data) {
		NoticeUtil.onReceiveNotice(cxt, data);
	}

}
