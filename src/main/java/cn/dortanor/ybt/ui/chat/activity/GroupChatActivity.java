/*
 * Runs a group chat screen on top of ChatBaseActivity. It shows messages from a local group-chat
 * table, sends text, voice, image, video, location and forwarded items, and pulls missed messages
 * from the server. Each outgoing message is added to mMessages and inserted locally under an ID
 * equal to its send time in milliseconds. The same string is set as the request tag, so
 * onSuccessResult and onFailResult can find the row and update its SENDSTATE. Media first goes
 * through an upload request (98, 99 or 102), whose success sends the real message request with the
 * returned fileId. Push broadcasts and server results write to the database, and myReceiverHandler
 * then reloads mMessages from it.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.RequestBaseBean;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.chat.network.TestYBT_SendQunMessageRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MessageMainUtil;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GroupChatActivity
 * @Description: 群聊界面
 */
public class GroupChatActivity extends ChatBaseActivity {
	/**
	 * Login user's mobile number, used as the sender name on every outgoing row; assigned in
	 * initDatas before the base initialisation runs.
	 */
	private String myName;
	/**
	 * Filter for the push receiver; that receiver is registered in onResume and unregistered in
	 * onPause, so pushes are only handled while the screen is in the foreground.
	 */
	private IntentFilter filter=new IntentFilter();
	/**
	 * Filter for the command receiver, which is registered once in initDatas and unregistered in
	 * onDestroy.
	 */
	private IntentFilter filter2=new IntentFilter();
	/**
	 * Page number passed on the first unread fetch; getUnreadMessage increments it on every
	 * network call, but follow-up fetches pass 1 explicitly.
	 */
	private int selectFromNetPage=1;
	private int selectFromDbPage=1;
	/**
	 * Rows per local history page and per unread request; a server reply with exactly this many
	 * items (10) triggers another unread fetch.
	 */
	private int pageSize=10;
	/**
	 * Last server message id known for this account and group; "0" means none is known, and
	 * getUnreadMessage then skips the network call and only stops the refresh indicator.
	 */
	private String requestId = "0";
	private int pageCount=1;
	/**
	 * Number of local rows the list currently asks the database for. setDatas starts it at
	 * pageSize, pull-to-refresh grows it by pageSize, and refreshReloadchatList recomputes it
	 * after unread messages arrive.
	 */
	private int loadNum=0;

	/**
	 * Request code of getQunDatas; it is the only request for which onStartResult shows a loading
	 * dialog.
	 */
	public static final int GETQUNMEMBERID = 5;
	/**
	 * Message codes understood by uihandle: show the loading dialog, dismiss it, and show an alert
	 * whose text is in msg.obj.
	 */
	public static final int what_showLoad = 1;
	public static final int what_dismissLoad = 2;
	public static final int what_showalert = 3;
	@Override
	public void initDatas() {
		myName = UserMethod.getLoginUser().mobile;
		super.initDatas();
		// Created here but only registered in onResume, matching the unregister call in onPause.
		receiver = new MyReceiver();
		filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
		// Group type from the launching intent; it keys the main message list entry, and the value
		// "2" suppresses the member count in the title.
		quntype=getIntent().getStringExtra("quntype");
		selectPicReturn = "2";
		receiver2 = new MyReceiver2();
		filter2.addAction("cn.dortanor.ybt.commandReceiver");
		// Registered for the whole life of the activity; onDestroy is the matching unregister.
		registerReceiver(receiver2, filter2);
	}
	
	@Override
	public void setListener() {
		super.setListener();
		// Back button: MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP so the activities
		// above it are removed, the keyboard is hidden, and this screen finishes.
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//通知首页面，清除当前Activity以上的所有Activity
				startActivity(intent);
				hideKeyBoard(v);
                GroupChatActivity.this.finish();
			}
		});
		
		titleView.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Settings are opened with request code 0; onActivityResult treats a result code
                // of 1 from there as a signal to leave this group screen.
                Intent intent = new Intent(GroupChatActivity.this, QunChatSettingActivity.class);
                intent.putExtra("qunid", phoneBookItemBean.getAccountId());
                intent.putExtra("qunname", phoneBookItemBean.getName());
				intent.putExtra("quntype", quntype);
                startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	public void setDatas() {
		super.setDatas();
		// The title shows "name(count)" when the main list entry has a member count and the group
		// type is not "2"; onRestart and MyReceiver2 repeat the same rule.
		MessageMainBean bm = MessageMainUtil.selectMessageMainBean(this, phoneBookItemBean.getAccountId(), quntype);
		if (bm != null && bm.getMemberCount() != null && !quntype.equals("2"))
		{
			titleView.setTitleText(phoneBookItemBean.getName()+"("+bm.memberCount+")");
		}
		else
		{
			titleView.setTitleText(phoneBookItemBean.getName());
		}
		titleView.setRightIcon(R.drawable.qun_chatset_logo);
		mMessages.clear();
		// mMessages is replaced by the newest pageSize rows, and the adapter is built around that
		// list instance. Every later refresh therefore clears and refills the same list instead of
		// reassigning it, so the adapter keeps seeing the data.
		mMessages = new ChatUtil().selectQunChatMessage(phoneBookItemBean.getAccountId(), QunChatMessageTable.T_NAME, "0", String.valueOf(pageSize));
		loadNum = pageSize;
		mAdapter = new ChatAdapter(mApplication, this, mMessages);
		mClvList.setAdapter(mAdapter);
		// Scrolls to the bottom so the newest message is visible.
		mClvList.setSelection(mMessages.size());
		mClvList.setOnRefreshListener(orcl);
		// The starting id for unread fetches comes from the per-group progress stored under type
		// "3"; if there is none, it falls back to the account-wide preference, which defaults to
		// "0".
		String NLastid = ChatUtil.selectChatProgressLAST_ID(phoneBookItemBean.getAccountId(), "3");
		if(NLastid!=null){
			requestId=NLastid;
		}else{
		requestId=SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id+"qun_chat_message_last_id", "0");
		}
		ChatUtil.saveChatingMemberId(phoneBookItemBean.getAccountId(), "2");
		// Fetches messages missed while the screen was closed; this does nothing on the network
		// while requestId is still "0".
		getUnreadMessage(selectFromNetPage, phoneBookItemBean.getAccountId());
		// When the screen was opened to forward an item, it is sent right after the history has
		// loaded.
		if (transmitFlag) {
			transmitMessage();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(mBtnTextDitorSend)) {// 发送文本
			sendTextChat();
		}
	}
	/**
	 * Summary of the most recent outgoing message, written into the main message list entry when a
	 * send succeeds. Because it is a single shared field, a response updates the summary with
	 * whatever was sent last, not necessarily the message that the response belongs to.
	 */
	private String chatContent="";
	/**
	 * Pull-to-refresh listener that loads older history from the local database only; it does not
	 * call the server.
	 */
	ChatRefreshListView.OnRefreshListener orcl=new ChatRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
				getMessageFromDb();
		}
		// Re-reads loadNum + pageSize newest rows and refills mMessages in place. A short result
		// means all history is loaded, so the list jumps to position 1 and loadNum stays put.
		// Otherwise the view keeps the previous top row in place by selecting pageSize, and
		// loadNum grows. Example: with loadNum 10, 20 rows are asked for; if 20 come back,
		// position 10 is selected and loadNum becomes 20; if 14 come back, position 1 is selected
		// and loadNum stays 10.
		private void getMessageFromDb(){
			int toGetNum = mMessages.size();
			List<ChatMessageBean> twoList = new ChatUtil().selectQunChatMessage(
					phoneBookItemBean.getAccountId(),
					QunChatMessageTable.T_NAME, "0",
					String.valueOf(loadNum + pageSize));
			mMessages.clear();
			for (int i = 0; i < twoList.size(); i++) {
				mMessages.add(twoList.get(i));
			}
			mClvList.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
			if (mMessages.size() < loadNum + pageSize) {
				mClvList.setSelection(1);
			} else {
				mClvList.setSelection(pageSize);
				loadNum = loadNum + pageSize;
			}
		}
	};

	private void sendTextChat() {
		String content = mEetTextDitorEditer.getText().toString().trim();
		chatContent = content;
		// chatContent has already been overwritten at this point, even when the method returns
		// here without sending.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// Over 5000 characters, an alert is shown and the method returns before the editor is
		// cleared, so the user keeps the text to shorten it.
		if (content.length() > 5000) {
			ShowMsg.alertCommonText(this, "最多只能输入5000字符");
			return;
		}
		mEetTextDitorEditer.setText(null);
		long time = System.currentTimeMillis();
		// The send time doubles as the local row ID and the request tag, which is how the server
		// reply later finds and updates this row.
		String tag = String.valueOf(time);
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, "", "0", content,
				ChatMessageBean.CONTENT_TYPE.TEXT, ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time),UserMethod.getLoginUser().account_id,myName, phoneBookItemBean
				.getAccountId(), "", System.currentTimeMillis(), "",
				"", content, ChatMessageBean.CONTENT_TYPE.TEXT.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",QunChatMessageTable.T_NAME);
		// Message type "1" is plain text; there is no parent id or article id for a fresh message.
		TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
				REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"1",null,null, null, null);
		request.setTag(tag);
		SendRequets(request, "post", false);
	}
	/**
	 * Sends transmitChatBean as a new group message. The first switch picks the content, the
	 * display content type and the summary. The second switch builds the request, using server
	 * type codes "1" text, "2" voice, "3" image, "5" location and "6" article. parentId is the
	 * forwarded message's server id and is cleared after each request is sent.
	 */
	public void transmitMessage(){
			parentId=transmitChatBean.getSERVER_ID();
		String content="";
		long time = System.currentTimeMillis();
		String tag = String.valueOf(time);
		ChatMessageBean.CONTENT_TYPE contentType=null;
		// Both text kinds forward the raw text; the two article kinds are stored as
		// TRANSMITFIRSTPARENTS with a fixed summary.
		switch (transmitChatBean.getContentType()) {
			case QINZITEXT://亲子圈文本信息
				content = transmitChatBean.getContent();
				contentType=ChatMessageBean.CONTENT_TYPE.TEXT;
				chatContent = content;
				break;
			case TEXT://文本信息
				content = transmitChatBean.getContent();
				contentType=ChatMessageBean.CONTENT_TYPE.TEXT;
				chatContent = content;
				break;
			case QINZILIST:
				content = transmitChatBean.getTransmitContent();
				contentType=ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS;
				chatContent = "图文消息";
				break;
			case IMAGE://图片信息
				content = transmitChatBean.getContent();
				String fileId;
				String [] imgfile = content.split("fileId=");
				contentType=ChatMessageBean.CONTENT_TYPE.IMAGE;
				if(imgfile.length > 1){
					fileId = String.valueOf(imgfile[1]);
				}
				chatContent = "图片消息";
				break;
				
			case VOICE://语音信息
				content = transmitChatBean.getContent();
				String [] voicefile = content.split("fileId=");
				String fileId_Voice;
				contentType=ChatMessageBean.CONTENT_TYPE.VOICE;
				if(voicefile.length > 1){
					fileId_Voice = String.valueOf(voicefile[1]);
				}
				chatContent = "语音消息";
				break;

			case MAP://位置消息
				content = transmitChatBean.getContent();
				contentType=ChatMessageBean.CONTENT_TYPE.MAP;
				chatContent = "位置消息";
				break;
			case TRANSMITFIRSTPARENTS:
				content = transmitChatBean.getContent();
				contentType=ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS;
				chatContent = "图文消息";
				break;
		}
		// The forwarded item is shown and stored locally before any network work, exactly like a
		// freshly typed message.
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, "", transmitChatBean.getVoicetime(), content,
				contentType, ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time),UserMethod.getLoginUser().account_id, myName, phoneBookItemBean
				.getAccountId(), "", System.currentTimeMillis(), "",
				String.valueOf(transmitChatBean.getVoicetime()), content, contentType.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",QunChatMessageTable.T_NAME);

		switch (transmitChatBean.getContentType()) {
			case QINZITEXT://亲子圈
				TestYBT_SendQunMessageRequest qinzitextRequestup = new TestYBT_SendQunMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"1",null,parentId, null, null);
				qinzitextRequestup.setTag(tag);
				SendRequets(qinzitextRequestup, "post", false);
				parentId = null;
				break;
			case TEXT:
				TestYBT_SendQunMessageRequest textRequestup = new TestYBT_SendQunMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"1",null,parentId, null, null);
				textRequestup.setTag(tag);
				SendRequets(textRequestup, "post", false);
				parentId = null;
				break;
			case VOICE:
				// A voice item that was received, or whose content is already a server
				// "/ajax/getFile" URL, is not uploaded again. Its file id is the text between the
				// first and second "=" of the content, so a content ending in "?fileId=abc" sends
				// "abc".
				if (transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER) ||
						content.contains("/ajax/getFile")) {
					String[] split=content.split("=");
					TestYBT_SendQunMessageRequest voiceRequetup = new TestYBT_SendQunMessageRequest(
							REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息","2",split[1],parentId, null, null);
					voiceRequetup.setTag(tag);
					SendRequets(voiceRequetup, "post", false);
					parentId = null;
				} else
				{
					// A locally recorded voice message is uploaded first; onUpLoadVoiceResult then
					// sends the message request with the new fileId under the same tag.
					if (transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
						uploadVoice(CommonUtil.getSendVoicePath(), content, transmitChatBean.getVoicetime(), tag);
					}
				}
				break;

			case IMAGE:
				// Images follow the same rule as voice: a server URL reuses its file id, and a
				// local file path is uploaded first through upLoadPic.
				if (transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER) ||
						content.contains("/ajax/getFile")) {
					String[] split=content.split("=");
					TestYBT_SendQunMessageRequest imageRequetup = new TestYBT_SendQunMessageRequest(
							REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息","3",split[1],parentId, null, null);
					imageRequetup.setTag(tag);
					SendRequets(imageRequetup, "post", false);
					parentId = null;
				} else {
					if (transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
						upLoadPic(content, tag);
					}
				}
				break;

			case MAP:
				TestYBT_SendQunMessageRequest mapRequetup = new TestYBT_SendQunMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"5",null,parentId, null, null);
				mapRequetup.setTag(tag);
				SendRequets(mapRequetup, "post", false);
				parentId = null;
				break;
			case QINZILIST:
				// Article content is JSON; it is parsed as ItemStruct only to read ArticleId,
				// while the full JSON is still sent as the message body with type "6".
				Gson gson=new Gson();
				PushXmlHandler.ItemStruct qinzilist=gson.fromJson(content,PushXmlHandler.ItemStruct.class);
				TestYBT_SendQunMessageRequest qinzilistRequest = new TestYBT_SendQunMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"6",null,parentId,qinzilist.ArticleId,"1");
				qinzilistRequest.setTag(tag);
				SendRequets(qinzilistRequest, "post", false);
				parentId = null;
				break;
			case TRANSMITFIRSTPARENTS:
				Gson gsonfirst=new Gson();
				PushXmlHandler.ItemStruct qinzilistfirst=gsonfirst.fromJson(content,PushXmlHandler.ItemStruct.class);
				TestYBT_SendQunMessageRequest parentsRequest = new TestYBT_SendQunMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"6",null,parentId,qinzilistfirst.ArticleId,"1");
				parentsRequest.setTag(tag);
				SendRequets(parentsRequest, "post", false);
				parentId = null;
				break;
		}
	}
	/**上传语音文件，请求号98*/
	public void uploadVoice(String sendPath,String fileName,String voiceTime,String tag){
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				98,sendPath + fileName,"2",fileName,"2",String.valueOf(voiceTime));
		request.setTag(tag);
		SendRequets(request, "post", false);
	}
	
	/**上传图片文件，请求号99*/
	public void upLoadPic(String picPath,String tag){
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				99, picPath, "1", FileUtils.getFileName(picPath),"2","");
		request.setTag(tag);
		SendRequets(request, "post", false);
	}
	
	/**上传小视频文件，请求号102*/
	public void upLoadVideo(String picPath,String tag){
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				102, picPath, "4", FileUtils.getFileName(picPath),"2","");
		request.setTag(tag);
		SendRequets(request, "post", false);
	}

	/**
	 * Only resultCode 1 continues to the message request (type "2"). The upload's tag is copied
	 * onto it, so the eventual reply updates the row created when recording finished; any other
	 * code sends nothing further from here.
	 */
	public void onUpLoadVoiceResult(YBT_UpLoadFileResult result){
		if(1==result.datas.resultCode){
			TestYBT_SendQunMessageRequest voice = new TestYBT_SendQunMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息","2",result.datas.data.fileId,null, null, null);
			voice.setTag(result.getTag());
			SendRequets(voice, "post", false);
		}
	}

	/**
	 * A successful video upload is followed by message type "7" carrying the uploaded fileId,
	 * under the same tag as the upload.
	 */
	public void onUpLoadVideoResult(YBT_UpLoadFileResult result){
		if(1==result.datas.resultCode){
			TestYBT_SendQunMessageRequest video = new TestYBT_SendQunMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "小视频","7",result.datas.data.fileId,null, null, null);
			video.setTag(result.getTag());
			SendRequets(video, "post", false);
		}

	}
	
	/**上传图片回调*/
	public void onUpLoadPicResult(YBT_UpLoadFileResult result) {
		if(1==result.datas.resultCode){
			TestYBT_SendQunMessageRequest pic = new TestYBT_SendQunMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息","3",result.datas.data.fileId,null, null, null);
			pic.setTag(result.getTag());
			SendRequets(pic, "post", false);
		}
	}
	
	@Override
	protected void sendVoiceMessage(int length, String filePath) {
		super.sendVoiceMessage(length, filePath);
		chatContent = "语音信息";
		long time=System.currentTimeMillis();
		String tag=String.valueOf(time);
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, String.valueOf(length), "",
				filePath, ChatMessageBean.CONTENT_TYPE.VOICE, ChatMessageBean.MESSAGE_TYPE.SEND,"2",myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time), UserMethod.getLoginUser().account_id, myName,
				phoneBookItemBean.getAccountId(),
				"", System.currentTimeMillis(), "", String.valueOf(length), filePath, ChatMessageBean.CONTENT_TYPE.VOICE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "", QunChatMessageTable.T_NAME);
		uploadVoice(CommonUtil.getSendVoicePath(), filePath, String.valueOf(length),tag);
	}

	@Override
	protected void sendLocation() {
		super.sendLocation();
		chatContent = "位置消息";
		// A stored latitude of "0" is treated as having no location, so nothing is sent;
		// chatContent has already been changed by then.
		if(SharePrefUtil.getString(this, "Latitude", "0").equals("0")){
			return;
		}
		long time = System.currentTimeMillis();
		String tag = String.valueOf(time);
		MyLocationBean bean = new MyLocationBean();
		bean.setLatitude(SharePrefUtil.getString(this, "Latitude", "0"));
		bean.setLongitude(SharePrefUtil.getString(this, "Longitude", "0"));
		bean.setAddress(SharePrefUtil.getString(this, "address", "定位失败"));
		// The message body is the location bean serialised to JSON, and that same JSON is shown,
		// stored and sent with type "5".
		String content = new Gson().toJson(bean);
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, "", "0", content,
				ChatMessageBean.CONTENT_TYPE.MAP, ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time), UserMethod.getLoginUser().account_id, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", "", content,
				ChatMessageBean.CONTENT_TYPE.MAP.toString(), ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "", QunChatMessageTable.T_NAME);
		TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
				REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content,"5",null,null, null, null);
		request.setTag(tag);
		SendRequets(request, "post", false);
	}

	/**
	 * Path of the most recent image or video handed to an upload.
	 */
	String sendpath=null;
	@Override
	protected void sendImage(String imagePaths, boolean is) {
		super.sendImage(imagePaths, is);
		chatContent = "图片消息";
		// When is is true, the given imagePaths is uploaded; otherwise the base class's finalPath
		// is used. The row shown and stored always uses finalPath, and a null finalPath stops the
		// send before anything is added.
		if(is){
			sendpath=imagePaths;
		}else{
			sendpath=finalPath;
		}
		if(finalPath==null){
			return;
		}
		long time = System.currentTimeMillis();
		String tag = String.valueOf(time);
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, "", "0", finalPath,ChatMessageBean.CONTENT_TYPE.IMAGE,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time), UserMethod.getLoginUser().account_id, myName,
				phoneBookItemBean.getAccountId(),
				"", System.currentTimeMillis(), "", "",
				finalPath, ChatMessageBean.CONTENT_TYPE.IMAGE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "", QunChatMessageTable.T_NAME);
		upLoadPic(sendpath, tag);
	}
	@Override
	public void sendVideo(String path) {
		super.sendVideo(path);
		chatContent = "小视频";
		this.sendpath=path;
		long time = System.currentTimeMillis();
		String tag = String.valueOf(time);
		mMessages.add(new ChatMessageBean(String.valueOf(time),
				"nearby_people_other", time, "", "0", this.sendpath,ChatMessageBean.CONTENT_TYPE.VIDEO,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertGroupChatMessage(this, String.valueOf(time), UserMethod.getLoginUser().account_id, myName,
				phoneBookItemBean.getAccountId(),
				"", System.currentTimeMillis(), "", "",
				this.sendpath, ChatMessageBean.CONTENT_TYPE.VIDEO.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "", QunChatMessageTable.T_NAME);
		upLoadVideo(this.sendpath, tag);
	}

	/**
	 * 获取群资料
	 */
	@Deprecated
	public void getQunDatas() {
		YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(GETQUNMEMBERID,
				phoneBookItemBean.getAccountId());
		SendRequets(request, "post", false);
	}
	
	/**
	 * Asks the server for group messages (kind "3") newer than requestId, one page of pageSize at
	 * a time. With requestId "0" there is nothing to anchor on, so the method only ends the
	 * refresh indicator.
	 */
	private void getUnreadMessage(int page2,String groupId){
        if ("0".equals(requestId)) {
            mClvList.onRefreshComplete();
        } else {
            selectFromNetPage++;
            String beginTime = null;
            YBT_GetUnReadMessageRequest request = new YBT_GetUnReadMessageRequest(REQUEST_CODE_UNREADMESSAGE,
                    "3", requestId, String.valueOf(pageSize), String.valueOf(page2), beginTime, groupId);
            SendRequets(request, "post", false);
        }
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		Gson gson = new Gson();
		// 98/99/102：语音、图片、小视频上传
		if(result.getCallid()==ChatBaseActivity.REQUEST_CODE_CHAT_MESSAGE||
				result.getCallid()== 98||
				result.getCallid()== 99||
				result.getCallid()== 102){
			// For sends and uploads, a resultCode of "0" is handled here as a failure. The row's
			// SENDSTATE is set to "0", the list is refreshed, and the method returns, so an upload
			// with code "0" never reaches its onUpLoad...Result handler.
			RequestBaseBean baseBean = gson.fromJson(result.content, RequestBaseBean.class);
			if (baseBean.getResultCode().equals("0"))
			{
				new QunChatMessageTable(this).updateBy("SENDSTATE", "0", "ID", result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				return;
			}
		}
		UserBean userBean = UserMethod.getLoginUser();
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE){
			SendChatMessageSuccessBean bean = gson.fromJson(result.content, SendChatMessageSuccessBean.class);
			// On success, the server id becomes the new last-known id, both account-wide and per
			// group. The row gets SENDSTATE "1" plus the server time, server id and first file id,
			// and the main list entry shows chatContent.
			if ("1".equals(bean.getResultCode())) {
				SharePrefUtil.saveString(this, userBean.account_id+"qun_chat_message_last_id",bean.getData().getId());
				ChatUtil.insertChatProgress(bean.getData().getId(), phoneBookItemBean.getAccountId(),"3");
				ContentValues values = new ContentValues();
				values.put(QunChatMessageTable.SENDSTATE, "1");
				values.put(QunChatMessageTable.TIME, bean.getData().getCreatedate());
				values.put(QunChatMessageTable.SERVER_ID, bean.getData().getId());
				if (bean.getData().fileInfo != null)
				{
					values.put(QunChatMessageTable.FILEID,  bean.getData().fileInfo.get(0).fileId);
				}
				new QunChatMessageTable(this).updateBy(values, "ID", result.getTag().toString());

				ChatUtil.updateMessageMain(phoneBookItemBean.getAccountId(), quntype, "", chatContent, "1", String.valueOf(System.currentTimeMillis()), "0", "", "", "1", "");
				myReceiverHandler.sendEmptyMessage(0);
			}
			else if ("-3".equals(bean.getResultCode()))
			{
				ContentValues values = new ContentValues();
				values.put(QunChatMessageTable.SENDSTATE, "4");
				new QunChatMessageTable(this).updateBy(values, "ID", result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
			}
			else if("-1".equals(bean.getResultCode()))
			{
				ContentValues values = new ContentValues();
				values.put(QunChatMessageTable.SENDSTATE, "0");
				new QunChatMessageTable(this).updateBy(values, "ID", result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
			}
			else
			{
				ContentValues values = new ContentValues();
				values.put(QunChatMessageTable.SENDSTATE, "0");
				new QunChatMessageTable(this).updateBy(values, "ID", result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
			}
		}else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			YBT_GetUnReadMessageResult messageResult = (YBT_GetUnReadMessageResult) result;
			if ("1".equals(messageResult.messageresult.resultCode)) {
				// Walks the returned page from its last element to its first, inserting each
				// message that is not yet stored locally.
				for (int i = messageResult.messageresult.data.size() -1; i >= 0; i--)
				{
					GetUnReadMessageBean.UnReadMessageBean message = messageResult.messageresult.data.get(i);
					// requestId is re-read from the preference on every item and advanced only
					// when the message id is numerically larger. Example: stored "120" and message
					// "125" saves "125", while message "118" leaves "120".
					requestId=SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id+"qun_chat_message_last_id","0");
					if(Long.parseLong(requestId)<Long.parseLong(message.getId())){
						SharePrefUtil.saveString(this,UserMethod.getLoginUser().account_id+ "qun_chat_message_last_id",message.getId());
						ChatUtil.insertChatProgress(message.getId(), phoneBookItemBean.getAccountId(),"3");
						requestId = message.getId();
					}
					// The first message already in the table ends the loop; the rest of this page
					// is skipped, but the reload message below is still sent.
					if (ChatUtil.isExitInChatTable(message.id, QunChatMessageTable.T_NAME))
					{
						break;
					}
					String face_url = "";
					// Without a loaded phone book, the base handler gets message 1 and the row is
					// stored without an avatar URL.
					if (UserMethod.getPhoneBookPtr() == null)
					{
						handle.sendEmptyMessage(1);
					} else
					{
						PhoneBookItemBean faceBean = UserMethod.getUserItemBean(message.group_id, message.fromid);
						if (null != faceBean)
						{
							face_url = faceBean.getFace_url();
						} else
						{
							face_url = "";
						}
					}

					String content = "";
					String fileId = "";
					String fileParam = "";
					String contentType = "TEXT";
					String chatc = "";
					// Server types map to local content types: "1" text, "2" voice, "3" image, "5"
					// map, "6" article and "7" video; the summary text goes to the main list
					// entry.
					if (message.type.equals("1"))
					{
						content = message.getContent();
						contentType = "TEXT";
						chatc = content;
					} else if (message.getType().equals("2"))
					{
						if(message.getFileInfo() != null && message.getFileInfo().size() != 0){
							content = message.getFileInfo().get(0).fileUrl;
							fileParam = message.getFileInfo().get(0).fileParam;
							fileId = message.getFileInfo().get(0).fileId;
							contentType = "VOICE";
							chatc = "语音消息";
						}else{
							// A voice or image item without file info returns from onSuccessResult
							// entirely, so neither the list reload nor the next-page fetch
							// happens.
							return;
						}
					} else if (message.getType().equals("3"))
					{
						if(message.getFileInfo() != null && message.getFileInfo().size() != 0){
							content = message.getFileInfo().get(0).fileUrl;
							fileId = message.getFileInfo().get(0).fileId;
							fileParam = message.getFileInfo().get(0).fileParam;
							contentType = "IMAGE";
							chatc = "图片消息";
						}else{
							return;
						}
					} else if (message.getType().equals("4"))
					{
						//文件暂不处理
					} else if (message.getType().equals("5"))
					{
						content = message.getContent();
						contentType = "MAP";
						chatc = content;
					} else if(message.getType().equals("6")){
						content=message.getContent();
						contentType = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
						chatc = "公号消息";
					} else if(message.getType().equals("7")){
						fileId = message.getFileInfo().get(0).fileId;//video_fileId
						content = message.getFileInfo().get(0).fileUrl;//video_fileUrl
						contentType = "VIDEO";
						chatc = "小视频";
					}
					
					String messageSendType = "";
					// Messages from the logged-in account, for example ones sent from another
					// device, are stored as SEND so they render on the user's side.
					if (message.getFromid().equals(userBean.account_id))
					{
						messageSendType = "SEND";
					} else
					{
						messageSendType = "RECEIVER";
					}
					new ChatUtil().insertGroupChatMessage(this, String.valueOf(System.currentTimeMillis()),
							message.getFromid(), message.getFromuname(), message.getGroup_id(), face_url, Long.parseLong(message.getCreatedate()), fileId, fileParam, content, contentType,
							messageSendType, "1", message.getId(), QunChatMessageTable.T_NAME);
					ChatUtil.updateQunMessageMain(message.getGroup_id(), quntype, "", chatc, "1", message.getCreatedate(), "", "", "", "1", "");
				}
				
				// Message 1 carries the number of items received, which refreshReloadchatList adds
				// to the current list size when deciding how many rows to reload.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("dataj", messageResult.messageresult.data.size());
				msg.what = 1;
				msg.setData(bundle);
				myReceiverHandler.sendMessage(msg);
				// A full page suggests more messages remain, so another fetch starts from the
				// requestId that was just advanced.
				if (null != messageResult.messageresult.data && messageResult.messageresult.data.size() == pageSize)
					getUnreadMessage(1, phoneBookItemBean.getAccountId());
			}
		} 
		else if(result.getCallid()==GETQUNMEMBERID){
			YBT_GetQunMemberResult qunmemberresult = (YBT_GetQunMemberResult)result;
			if(qunmemberresult.datas.resultCode==1){

	            Intent intent = new Intent(this, QunChatSettingActivity.class);
	    		intent.putExtra("qunid", phoneBookItemBean.getAccountId());
	            intent.putExtra("qunname", phoneBookItemBean.getName());
	            intent.putExtra("qunManagerId", qunmemberresult.getManagerId());
				 intent.putExtra("datas", qunmemberresult.datas);
				intent.putExtra("quntype", quntype);
	            startActivityForResult(intent, 0);
			}else{
				Message msg = uihandle.obtainMessage(what_showalert);
				String text = "获取群资料失败"+qunmemberresult.datas.resultMsg;
				msg.obj = text;
				uihandle.sendMessage(msg);
			}
		}else if (result.getCallid() == 99) {
			
			YBT_UpLoadFileResult result_upLoadFile = (YBT_UpLoadFileResult)result;
			onUpLoadPicResult(result_upLoadFile);
		
		} else if (result.getCallid() == 98) {
			YBT_UpLoadFileResult result_upLoadFile = (YBT_UpLoadFileResult) result;
			onUpLoadVoiceResult(result_upLoadFile);
		}
		else if (result.getCallid() == 102) {
			YBT_UpLoadFileResult result_upLoadFile = (YBT_UpLoadFileResult) result;
			onUpLoadVideoResult(result_upLoadFile);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if(result.getCallid()==ChatBaseActivity.REQUEST_CODE_CHAT_MESSAGE||
				result.getCallid()== 98||result.getCallid()== 99||result.getCallid()== 102){
			new QunChatMessageTable(this).updateBy("SENDSTATE", "0", "ID", result.getTag().toString());
			myReceiverHandler.sendEmptyMessage(0);
		}else if(result.getCallid()==REQUEST_CODE_UNREADMESSAGE){
			mClvList.onRefreshComplete();
		}else{
			Message msg = uihandle.obtainMessage(what_showalert);
			msg.obj = result.content;
			uihandle.sendMessage(msg);
		}
	}

	/**
	 * Runs UI actions posted from network callbacks: the loading dialog text and the alert text
	 * both arrive in msg.obj.
	 */
	public Handler uihandle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case what_showLoad:
					showLoadDialog(msg.obj.toString());
					break;
				case what_dismissLoad:
					DismissLoadDialog();
					break;
				case what_showalert:
					alertCommonText(msg.obj.toString());
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onStartResult(int requestCode, Object paramObject) {
		if (requestCode == GETQUNMEMBERID) {
			Message msg = uihandle.obtainMessage(what_showLoad);
			msg.obj = "资料获取中";
			uihandle.sendMessage(msg);
		}
		super.onStartResult(requestCode, paramObject);
	}

	@Override
	public void onStopResult(int requestCode, Object paramObject) {
		uihandle.sendEmptyMessage(what_dismissLoad);
		super.onStopResult(requestCode, paramObject);
	}

    @Override
    protected void refreshList() {
        super.refreshList();
        myReceiverHandler.sendEmptyMessage(0);
    }

    /**
     * Reloads the current size plus the newly fetched count, so older history already on screen
     * stays loaded. Example: 20 rows shown and 5 unread arrived gives loadNum 25 and a 25-row
     * query.
     */
    private void refreshReloadchatList(int data) {
        loadNum = mMessages.size() + data;
        List<ChatMessageBean> localTempMessage = new ChatUtil().selectQunChatMessage(phoneBookItemBean.getAccountId(), QunChatMessageTable.T_NAME, "0", String.valueOf(loadNum));
        mMessages.clear();
        for (int i = 0; i < localTempMessage.size(); i++) {
            mMessages.add(localTempMessage.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads one row more than is shown, leaving room for a single new message. The list scrolls
     * to the bottom only if the user was already near it. Example: after reload to 21 rows, a last
     * visible position of 17 gives 22 > 21 and scrolls, while 15 gives 20 and does not.
     */
    private void refreshchatList() {
        List<ChatMessageBean> localTempMessage = new ChatUtil().selectQunChatMessage(phoneBookItemBean.getAccountId(), QunChatMessageTable.T_NAME, "0", String.valueOf(mMessages.size() + 1));
        mMessages.clear();
        for (int i = 0; i < localTempMessage.size(); i++) {
            mMessages.add(localTempMessage.get(i));
        }
        mAdapter.notifyDataSetChanged();
        if (mClvList.getLastVisiblePosition() + 5 > mMessages.size()) {
            mClvList.setSelection(mMessages.size());
        }
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		if (ChatUtil.isReadableInMainMessageTable(phoneBookItemBean.getAccountId(), quntype)) {
			refreshchatList();
			ChatUtil.updateReadableStateToOne(phoneBookItemBean.getAccountId());
		}
		MessageMainBean bm = MessageMainUtil.selectMessageMainBean(this, phoneBookItemBean.getAccountId(), quntype);
		if (bm != null && bm.getMemberCount() != null && !quntype.equals("2"))
		{
			titleView.setTitleText(phoneBookItemBean.getName()+"("+bm.memberCount+")");
		}
		else
		{
			titleView.setTitleText(phoneBookItemBean.getName());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receiver, filter);
		if ("1".equals(SharePrefUtil.getString(this, "clearmessage", "0"))) {
			SharePrefUtil.saveString(this, "clearmessage", "0");
			mMessages.clear();
			mAdapter.notifyDataSetChanged();
		}
		if("1".equals(SharePrefUtil.getShareStringData("updatequnname"))){
            phoneBookItemBean.setName(SharePrefUtil.getShareStringData("updatequnnamevalue"));
			titleView.setTitleText(SharePrefUtil.getShareStringData("updatequnnamevalue"));
			SharePrefUtil.saveString(this, "updatequnname", "0");
			SharePrefUtil.saveString(this, "updatequnnamevalue", "");
		}
		//设置【信息提醒模式】的小图标
		if (AloneReminderUtil.reminderAloneSetInDB(this, phoneBookItemBean.getAccountId()))
		{
			titleView.setTitleTextMarkVisiaility(View.GONE);
		}
		else
		{
			titleView.setTitleMarkRes(R.drawable.miandarao_laba_white_icon);
		}
	}

	private MyReceiver2 receiver2 = null;
	private MyReceiver receiver=null;
	/**
	 * Handles push payloads. Only pushType "2" and "3" pass the filter, and messages from the
	 * logged-in account are ignored because they were stored locally when sent.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent.getAction().equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA"))
			{
				String data=intent.getStringExtra("ge_xin_data");
				if (!TextUtils.isEmpty(data)) {
					YBTLog.d("GexinSdkDemo", "Got Payload:" + data);
				} else {
					return;
				}
				PushReceiveBean bean = null;
				String type_phone = "";
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(data);
					type_phone = jsonObject.getString("pushType");
					if(!type_phone.equals("2") && !type_phone.equals("3")){
						return;
					}
					bean = (new Gson()).fromJson(data, PushReceiveBean.class);
					if (bean.getFromUid().equals(UserMethod.getLoginUser().account_id)){
						return;
					}
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}

				String face_url = "";
				if (UserMethod.getPhoneBookPtr() == null)
				{
					handle.sendEmptyMessage(1);
				} else
				{
					PhoneBookItemBean faceBean = UserMethod.getUserItemBean(bean.getGroupId(), bean.getFromUid());
					if (null != faceBean)
					{
						face_url = faceBean.getFace_url();
					} else
					{
						face_url = "";
					}
				}
				
				if (bean.getPushType().equals("1"))
				{
				} else if(bean.getPushType().equals("2"))
				{
					//群系统消息提醒，暂不处理
				} else if (bean.getPushType().equals("3"))
				{
					// Push messages are written to the table only while this activity is on top;
					// the delayed refresh below runs either way.
					if (BaseActivity.isTopActivity("cn.dortanor.ybt.ui.chat.activity.GroupChatActivity", GroupChatActivity.this))
					{
						String fileParam = "";
						String fileId = "";
						String fileUrl = "";
						String contentType = "";
						String messageType = "";
						if (bean.getMsgType().equals("1")){
							fileUrl = bean.getMsgContent();
							contentType = "TEXT";
							messageType = "RECEIVER";
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, "RECEIVER", "1", bean.getId(), QunChatMessageTable.T_NAME);
						} else if (bean.getMsgType().equals("2"))
						{
							if(bean.getFileInfo() != null && bean.getFileInfo().size() != 0){
								fileUrl = bean.getFileInfo().get(0).fileUrl;
								fileId = bean.getFileInfo().get(0).fileId;
								fileParam = bean.getFileInfo().get(0).fileParam;
								contentType = "VOICE";
								messageType = "RECEIVER";
							}else{
								return;
							}
							// Voice rows are inserted with "0" in the argument position where the
							// other message kinds pass "1".
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, messageType, "0", bean.getId(), QunChatMessageTable.T_NAME);
						} else if (bean.getMsgType().equals("3"))
						{
							if(bean.getFileInfo() != null && bean.getFileInfo().size() != 0){
								fileUrl = bean.getFileInfo().get(0).fileUrl;
								fileId = bean.getFileInfo().get(0).fileId;
								fileParam = bean.getFileInfo().get(0).fileParam;
								contentType = "IMAGE";
								messageType = "RECEIVER";
							}else{
								return;
							}
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, messageType, "1", bean.getId(), QunChatMessageTable.T_NAME);
						} else if (bean.getMsgType().equals("4"))
						{
							//文件消息
						} else if (bean.getMsgType().equals("5"))
						{
							fileUrl = bean.getMsgContent();
							contentType = "MAP";
							messageType = "RECEIVER";
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, "RECEIVER", "1", bean.getId(), QunChatMessageTable.T_NAME);
						} else if(bean.getMsgType().equals("6"))
						{
							fileUrl=bean.getMsgContent();
							contentType=ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
							messageType = "RECEIVER";
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, "RECEIVER", "1", bean.getId(), QunChatMessageTable.T_NAME);
						} else if(bean.getMsgType().equals("7"))//小视频
						{
							fileId = bean.getFileInfo().get(0).fileId;
							fileParam = bean.getFileInfo().get(0).fileParam;
							fileUrl = bean.getFileInfo().get(0).fileUrl;
							contentType = "VIDEO";
							messageType = "RECEIVER";
							new ChatUtil().insertGroupChatMessage(GroupChatActivity.this, String.valueOf(System.currentTimeMillis()),
									bean.getFromUid(), bean.getFromUname(), bean.getGroupId(), face_url, Long.parseLong(bean.getCreatedate()), fileId, fileParam, fileUrl,
									contentType, "RECEIVER", "1", bean.getId(), QunChatMessageTable.T_NAME);
						}
					} 
					// The list reloads 400 ms after a type "3" push.
					myReceiverHandler.sendEmptyMessageDelayed(0, 400);
				} else if (bean.getPushType().equals("4"))
				{
					//消息状态改变
					myReceiverHandler.sendEmptyMessageDelayed(0, 500);
				}
			}
		}
	}
	
	/**
	 * On the command broadcast, recomputes the title with the member count and reloads the list.
	 */
	private class MyReceiver2 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			MessageMainBean bm = MessageMainUtil.selectMessageMainBean(GroupChatActivity.this, phoneBookItemBean.getAccountId(), quntype);
			if (bm != null && bm.getMemberCount() != null && !quntype.equals("2"))
			{
				titleView.setTitleText(phoneBookItemBean.getName()+"("+bm.memberCount+")");
			}
			else
			{
				titleView.setTitleText(phoneBookItemBean.getName());
			}
			myReceiverHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Message 0 reloads the list with room for one new row; message 1 ends pull-to-refresh and
	 * reloads with the unread count from "dataj".
	 */
	private Handler myReceiverHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				refreshchatList();
				break;
			case 1:
				mClvList.onRefreshComplete();
				int data=msg.getData().getInt("dataj");
				refreshReloadchatList(data);
				break;
			}
		}
	};
	
	@Override
	protected void onPause() {
		// Pairs with the registration in onResume.
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
        unregisterReceiver(receiver2);
		MessageMainpageTable MMTable = new MessageMainpageTable(this);
		ContentValues values =  new ContentValues();
		values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		MMTable.updateBy(values, "MESSAGE_ID",phoneBookItemBean.getAccountId() ,"MESSAGE_TYPE",quntype);

		//草稿
		String contentstr = mEetTextDitorEditer.getText().toString().trim();
		ContentValues values1 =  new ContentValues();
		values1.put(MessageMainpageTable.MESSAGE_DRAFT, contentstr);
		MMTable.updateBy(values1, "MESSAGE_ID",phoneBookItemBean.getAccountId() ,"MESSAGE_TYPE",quntype);

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the settings screen; its result 1 is passed up with setResult(1), the
		// cached phone book list is cleared, and this screen finishes.
		if(requestCode == 0)
		{
			if (resultCode == 1)
			{
				setResult(1);
				UserMethod.clearPhoneBookList();
				GroupChatActivity.this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
