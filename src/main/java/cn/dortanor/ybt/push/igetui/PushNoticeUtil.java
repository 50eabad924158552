/*
 * Turns an incoming push into a local alert. It picks preview text from the message type and
 * builds an Intent for the screen that matches the push category. It then wraps that Intent in a
 * PendingIntent, optionally vibrates, and posts a notification. Parent-child pushes carry an XML
 * body, which PushFirstFormat parses through PushXmlHandler to choose a home screen, a news detail
 * screen or the attendance screen. Group pushes read the group's name and type from the message
 * main table. Both noticeReminder overloads and PushQuWanUtil share the "lastVoiceTime"
 * preference, so they all share one vibration throttle.
 */
package cn.dortanor.ybt.push.igetui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.PushFirstParentsBean;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler.ItemStruct;
import cn.dortanor.module.attendance.AttendanceActivity;
import cn.dortanor.ybt.ui.chat.activity.ChatActivity;
import cn.dortanor.ybt.ui.chat.activity.FirstParentHomeActivity;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.activity.GroupChatActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PushNoticeUtil {
	/**
	 * 推送消息提醒
	 * @param context
	 * @param pushType
	 */
	public static void noticeReminder(Context context,String pushType,PushReceiveBean pushBean, String fromUid, String mpType, String fromUname,String json){
		// The global reminder switch is checked first, then the per-sender setting keyed by
		// fromUid; if either is off, the push is dropped before any Intent is built.
		if(!SettingUtil.isNewMessageReminder(context)){
			return;
		}
		
		 if (!AloneReminderUtil.reminderAloneSetInDB(context, fromUid)){
			 return;
		 }
		
		Intent intent =null;
		String sendText ="";
		String showText ="";
		// showText becomes the preview after "name:". Message type "4" and unknown types leave it
		// empty, so the notification then reads just "name:".
		if(pushBean != null){
			if("1".equals(pushBean.getMsgType())){
				showText = pushBean.getMsgContent();
			}else if("2".equals(pushBean.getMsgType())){
				showText = "语音消息";
			}else if("3".equals(pushBean.getMsgType())){
				showText = "图片消息";
			}else if("4".equals(pushBean.getMsgType())){
			}else if("5".equals(pushBean.getMsgType())){
				showText = "位置消息";
			}else if("6".equals(pushBean.getMsgType())){
				showText = "图文消息";
			}
		}
		// pushType "2" and "3" read fields from pushBean, so these push types need a non-null
		// pushBean.
		if("2".equals(pushType)){//单聊消息
			intent = new Intent();
			sendText = pushBean.getFromUname()+":"+showText;
			intent.setClass(context, ChatActivity.class);
			PhoneBookItemBean item=new PhoneBookItemBean();
			item.setAccountId(pushBean.getFromUid());
			item.setName(pushBean.getFromUname());
			intent.putExtra("dataj",item);
		}else if("3".equals(pushType)) {//群聊消息
			intent = new Intent();
			sendText = pushBean.getFromUname()+":"+showText;
			intent.setClass(context, GroupChatActivity.class);
			PhoneBookItemBean item=new PhoneBookItemBean();
			item.setAccountId(pushBean.getGroupId());
			// The group name and type come from the local table, not from the push; an unknown
			// group yields name "" and type "3".
			MessageMainBean msgBean = selectMessageTypeFromMessageMain(context, pushBean.getGroupId());
			item.setName(msgBean.getMessage_name());
			intent.putExtra("dataj",item);
			intent.putExtra("quntype", msgBean.getMessage_type());
		}else if("4".equals(pushType)) {//亲子
			
			// json must hold a PushFirstParentsBean; its pContent is the XML body that is parsed
			// next.
			PushFirstParentsBean first=new Gson().fromJson(json, PushFirstParentsBean.class);
			
			ItemStruct struct=PushFirstFormat(first);
			
			// When the XML has no parsable item, the sender's home screen opens. mpType must be
			// decimal text here, or Integer.parseInt throws NumberFormatException.
			if(struct == null){
				intent = new Intent(context, FirstParentHomeActivity.class);
				PhoneBookItemBean item=new PhoneBookItemBean();
				sendText = fromUname+":"+first.title;
				item.setAccountId(fromUid);
				item.setName(fromUname);
				item.setMpType(Integer.parseInt(mpType));
				intent.putExtra("dataj",item);
			}else {
				
				if(TextUtils.isEmpty(struct.Url)){
					
					intent = new Intent(context, FirstParentsNewsInfoActivity.class);
					sendText = fromUname+":"+first.title;
					
					ChatMessageBean message=new ChatMessageBean();
					message.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
					// The message id is the item's FromMpId with a leading "-", e.g. FromMpId "88"
					// gives "-88".
					message.setMessageId("-"+struct.FromMpId);
					message.setContent(first.pContent);
					message.setName(struct.FromUserName);
					struct.setSourceType("1");
					intent.putExtra("dataj",struct);
					intent.putExtra("transmitdata",message);
					
				}else {
					
					if(struct.Url.contains("ybt://jumpToSchedule")){
						intent = new Intent(context,AttendanceActivity.class);
						if(struct.Url.contains("?stu_id=")){
							String[] url=struct.Url.split("stu_id=");
							if(url.length>1){
								if(!TextUtils.isEmpty(url[1])){
									intent.putExtra("stuId",url[1]);
								}
							}
						}
						sendText="您收到一条考勤消息";
					}else {
						// Any other link gets the same news detail extras as the empty-Url case.
						intent = new Intent(context, FirstParentsNewsInfoActivity.class);
						sendText = fromUname+":"+first.title;
						
						ChatMessageBean message=new ChatMessageBean();
						message.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
						message.setMessageId("-"+struct.FromMpId);
						message.setContent(first.pContent);
						message.setName(struct.FromUserName);
						struct.setSourceType("1");
						intent.putExtra("dataj",struct);
						intent.putExtra("transmitdata",message);
					}
					
				}
				
			}	
		}else if("6".equals(pushType)) {
			intent = new Intent(context, FirstParentHomeActivity.class);
			PhoneBookItemBean item=new PhoneBookItemBean();
			sendText = fromUname+"消息";
			item.setAccountId(fromUid);
			item.setName(fromUname);
			item.setMpType(Integer.parseInt(mpType));
			intent.putExtra("dataj",item);
		}else {
			sendText = "收到一条新的消息";
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
		// overwrite the extras of an earlier notification that is still shown.
		PendingIntent contentIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
		//铃声设置
		if (SettingUtil.isNewMessageVoiceReminder(context)) {
			long lastVoteTime = SharePrefUtil.getLong(context, "lastVoiceTime",
					0);
			long nowtime = System.currentTimeMillis();
			// Vibration happens at most once per 5000 ms. For example, alerts at 10000 and 13000
			// ms vibrate once, and a third at 15001 ms vibrates again. The time is saved before
			// the group check, so a muted group still uses up the window.
			if (nowtime - lastVoteTime > 5000) {
				SharePrefUtil.saveLong(context, "lastVoiceTime",
						nowtime);
				if("3".equals(pushType)) {
					// Group mute is checked here by group id, while the gate at the top checked
					// the sender id.
					if(AloneReminderUtil.reminderAloneSetInDB(context, pushBean.getGroupId())){
						PushUtil.Vibrate(context, 300);
					}
				}else {
					PushUtil.Vibrate(context, 300);
				}
			}
		}
		// The notification is posted only when ChatUtil.isApplicationBroughtToBackground returns
		// true; otherwise the push may still vibrate but shows nothing.
		if(ChatUtil.isApplicationBroughtToBackground(context)){
			NotificationUtils.getInstance(context).sendNotification(24, sendText, contentIntent);
		}
	}
	
	/**
	 * 查询群消息类型
	 * @return
	 */
	private static MessageMainBean selectMessageTypeFromMessageMain(Context context,String messageId) {
		MessageMainpageTable mmt = new MessageMainpageTable(context);
		// sqlEscapeString wraps the id in single quotes and doubles any inner single quotes, e.g.
		// ab'c becomes 'ab''c'. A null id yields "= null", which matches no row in SQL, so the
		// default below applies.
		String idValue = messageId == null ? "null" : DatabaseUtils.sqlEscapeString(messageId);
		Cursor cc = mmt.QueryBySQL("select * from " + MessageMainpageTable.T_NAME
				+ " where " + MessageMainpageTable.MESSAGE_ID + " = " + idValue+" and MESSAGE_QUN_FLAG = 1");
		MessageMainBean messageBean = null;

		// Only group rows are queried; when several match, the last one read wins.
		while (cc.moveToNext()) {
			messageBean = new MessageMainBean();
			messageBean
					.setMessage_type(cc.getString(cc
							.getColumnIndex(MessageMainpageTable.MESSAGE_TYPE)));
			messageBean
					.setMessage_name(cc.getString(cc
							.getColumnIndex(MessageMainpageTable.MESSAGE_NAME)));
		}
		if (cc != null) {
			cc.close();
		}
		// This default is used when no group row exists.
		if (messageBean == null) {
			messageBean = new MessageMainBean();
			messageBean.setMessage_name("");
			messageBean.setMessage_type("3");
		}
		return messageBean;

	}
	
	/**
	 * Unlike the push overload, this one has no reminder-setting or background checks and always
	 * posts. Its request code is fixed, so a later call whose Intent matches an earlier one
	 * replaces that notification's extras through FLAG_UPDATE_CURRENT.
	 */
	public static void noticeReminder(Context context, String showText,String userId, Intent intent){
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.tapp_name, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		//铃声设置
		if (SettingUtil.isNewMessageVoiceReminder(context)) {
			long lastVoteTime = SharePrefUtil.getLong(context, "lastVoiceTime",
					0);
			long nowtime = System.currentTimeMillis();
			if (nowtime - lastVoteTime > 5000) {
				SharePrefUtil.saveLong(context, "lastVoiceTime",
						nowtime);
				PushUtil.Vibrate(context, 300);
			}
		}
		NotificationUtils.getInstance(context).sendNotification(24, showText, contentIntent);
	}
	
	/**
	 * Parses first.pContent as XML and returns the first item element, or null when there is no
	 * item or parsing fails.
	 */
	private static ItemStruct PushFirstFormat(PushFirstParentsBean first){
		String xml=first.pContent;
		SAXParserFactory spf=SAXParserFactory.newInstance(); 
		SAXParser parse=null;
		try {
			parse=spf.newSAXParser();
			StringReader sr=new StringReader(xml);
			XMLReader xr=parse.getXMLReader();
			try {
				// External entities are turned off when the parser allows it; if the parser
				// rejects the feature, parsing goes ahead as normal.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// 解析器不支持这些特性时照常解析
			}
			PushXmlHandler handler=new PushXmlHandler();
			xr.setContentHandler(handler);
		    //开始解析   
		    xr.parse(new InputSource(sr));
		    
		    // items stays null until an item tag closes, so both null and empty mean there was no
		    // item.
		    if(handler.items!=null){
		    	if(handler.items.size()>0){
		    		return handler.items.get(0);
		    	}else {
		    		return null;
				}
		    }else {
		    	return null;
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		return null;
	}
	
	
}
