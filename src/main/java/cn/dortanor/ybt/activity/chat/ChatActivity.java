package cn.dortanor.ybt.activity.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.RequestBaseBean;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.db.ChatMessageTable;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends ChatBaseActivity {

	private IntentFilter filter = new IntentFilter();

	private int selectFromNetPage = 1;
	private int selectFromDbPage = 1;
	private int pageSize = 10;
	private String requestId = "0";
	private int pageCount = 1;
	private int loadNum = 0;

	private String myName = null;

	/**
	 * Preview text of the latest send. It is written to the main page only when a send response
	 * reports code 1.
	 */
	private String chatContent = "";

	ChatRefreshListView.OnRefreshListener orcl = new ChatRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			getChatMessageFromDb();
		}

		private void getChatMessageFromDb() {

			mMessages.size();
			// Asks for loadNum + pageSize rows and rebuilds the list from them.
			List<ChatMessageBean> dbChatList = new ChatUtil()
					.selectChatMessage(phoneBookItemBean.getAccountId(),
							ChatMessageTable.T_NAME, "0", String.valueOf(loadNum
									+ pageSize));
			mMessages.clear();

			for (int j = 0; j < dbChatList.size(); j++) {
				mMessages.add(dbChatList.get(j));
			}

			mClvList.onRefreshComplete();
			mAdapter.notifyDataSetChanged();

			mClvList.setSelection(1);

			// Fewer rows than asked means history is exhausted, so loadNum stays put. Otherwise
			// selecting position pageSize keeps the previously top row in view. For example,
			// loadNum 10 and pageSize 10 ask for 20: getting 20 moves loadNum to 20, while getting
			// 15 leaves it at 10.
			if (mMessages.size() < (loadNum + pageSize)) {
				mClvList.setSelection(1);
			}

			else {
				mClvList.setSelection(pageSize);
				loadNum = loadNum + pageSize;
			}

		}
	};

	String sendpath = null;

	// 广播接收器
	private MyReceiver receiver = null;
	// hander
	@SuppressLint("HandlerLeak")
	private Handler myReceiverHandler = new Handler() {
		// what 0 reloads the list with room for one new row. what 1 reloads it widened by the
		// count stored under "dataj".
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				refreshchatList();
				break;
			case 1:
				mClvList.onRefreshComplete();
				refreshReloadchatList(msg.getData().getInt("dataj"));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initDatas() {
		super.initDatas();
		receiver=new MyReceiver();
		filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
		selectPicReturn = "1";
	}

	@Override
	public void setListener() {
		super.setListener();
		bt_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		bt_logo.setOnClickListener(this);
		tv_title.setOnClickListener(this);
	}

	@Override
	public void setDatas() {
		super.setDatas();
		tv_title.setText(phoneBookItemBean.getName());
		bt_right.setImageResource(R.drawable.chatset_logo);
		
		mMessages.clear();
		
		mMessages = new ChatUtil().selectChatMessage(
				phoneBookItemBean.getAccountId(), ChatMessageTable.T_NAME, "0",
				String.valueOf(pageSize));
		loadNum = pageSize;

		mAdapter = new ChatAdapter(mApplication, this, mMessages);
		mClvList.setAdapter(mAdapter);

		mClvList.setSelection(mMessages.size());

		mClvList.setOnRefreshListener(orcl);

		// 获取上次获取消息的最后id
		String LAST_ID = ChatUtil.selectChatProgressLAST_ID(
				phoneBookItemBean.getAccountId(), "2");
		if (LAST_ID != null) {
			requestId = LAST_ID;
		} else {
			requestId = SharePrefUtil.getString(this, UserMethod
					.getLoginUser().account_id
					+ "chat_message_last_id", "0");
		}
		// Records this contact as the one being chatted with before the unread pull starts.
		ChatUtil.saveChatingMemberId(phoneBookItemBean.getAccountId(), "1");
		getUnreadMessage(selectFromNetPage, phoneBookItemBean.getAccountId());
		
		// 处理转发消息
		if (transmitFlag) {
			// 为需要转发的消息做处理
			transmitMessage();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(mBtnTextDitorSend)) {
			// 发送文本消息
			sendTextChat();
		} else if (v.equals(bt_back) || v.equals(bt_logo) || v.equals(tv_title)) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity and closes the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			hideKeyBoard();
			finish();
		} else if (v.equals(bt_right)) {
			Intent intento = new Intent();
			intento.setClass(this, ChatSettingActivity.class);
			intento.putExtra("dataj", phoneBookItemBean);
			startActivity(intento);
		}
	}


	private void sendTextChat() {
		myName = UserMethod.getLoginUser().mobile;
		String content = mEetTextDitorEditer.getText().toString().trim();
		chatContent = content;
		// Trimmed empty input is ignored. Input over 5000 characters gets an alert, and the text
		// box is cleared only when the text is accepted.
		if (!TextUtils.isEmpty(content)) {
			if (content.length() > 5000) {
				ShowMsg.alertCommonText(this, "最多只能输入5000字符");
			} else {
				mEetTextDitorEditer.setText(null);
				long sendtime = System.currentTimeMillis();
				String idTag = String.valueOf(sendtime);
				mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
						sendtime, "", "0", content,
						ChatMessageBean.CONTENT_TYPE.TEXT,
						ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName,
						UserMethod.getLoginUser().account_id, ""));
				mAdapter.notifyDataSetChanged();
				mClvList.setSelection(mMessages.size());

				// Rows are saved with send state "2". The response handlers later replace it with
				// "1", "0" or "-3".
				new ChatUtil().insertChatMessage(this, idTag, myName,
						phoneBookItemBean.getAccountId(), "",
						System.currentTimeMillis(), "", "", content,
						ChatMessageBean.CONTENT_TYPE.TEXT.toString(),
						ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
						ChatMessageTable.T_NAME, this); // 保存发送记录

				// 发送
				TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE,
						phoneBookItemBean.getAccountId(), content, "1", null,
						null, null, null);
				// The tag is the send time in milliseconds and is also the local row ID.
				// onSuccessResult and onFailResult use it to find the row to update, so it has to
				// stay unique per send.
				request.setTag(idTag);
				SendRequets(request, "post", false);

			}
		}
	}
	
	/**
	 * 转发消息
	 */
	public void transmitMessage(){
		myName = UserMethod.getLoginUser().mobile;
		// parentId carries the forwarded message's server id into the send request. Every direct
		// send clears it afterwards so that later messages are not sent as forwards. On the upload
		// paths it stays set until the upload result sends the message and clears it.
		parentId = transmitChatBean.getSERVER_ID();
		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		String content = "";
		String fileId = "";
		ChatMessageBean.CONTENT_TYPE content_type = null;
		String[] files;
		switch (transmitChatBean.getContentType()) {
		case TEXT:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.TEXT;
			chatContent = content;
			break;
		case VOICE:
			content = transmitChatBean.getContent();
			files = content.split("fileId=");
			if(files.length>1){
				fileId = String.valueOf(files[1]);
			}else{
				fileId = "";
			}
			content_type = ChatMessageBean.CONTENT_TYPE.VOICE;
			chatContent = "语音消息";
			break;
		case IMAGE:
			content = transmitChatBean.getContent();
			files = content.split("fileId=");
			content_type = ChatMessageBean.CONTENT_TYPE.IMAGE;
			if(files.length>1){
				fileId = String.valueOf(files[1]);
			}else{
				fileId = "";
			}
			chatContent = "图片消息";
			break;
		case MAP:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.MAP;
			chatContent = "位置消息";
			break;
		case QINZITEXT:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.TEXT;
			chatContent = content;
			break;
		case VIDEO:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.VIDEO;
			files = content.split("fileId=");
			if(files.length>1){
				fileId = String.valueOf(files[1]);
			}else{
				fileId = "";
			}
			chatContent = "小视频";
			break;
		// QINZILIST is forwarded from its transmit content and stored and sent as
		// TRANSMITFIRSTPARENTS. QINZITEXT is sent as plain text, type "1".
		case QINZILIST:
			content = transmitChatBean.getTransmitContent();
			content_type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS;
			chatContent = "图文消息";
			break;
		case TRANSMITFIRSTPARENTS:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS;
			chatContent = "图文消息";
			break;
		default:
			break;
		}
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
				sendtime, fileId, transmitChatBean.getVoicetime(), content,
				content_type,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName,
				UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), fileId, String.valueOf(transmitChatBean.getVoicetime()), content,
						content_type.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				ChatMessageTable.T_NAME, this); // 保存发送记录

		String[] a;
		switch (transmitChatBean.getContentType()) {
		case TEXT:
			TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "1", null,
					parentId, null, null);
			request1.setTag(idTag);
			SendRequets(request1, "post", false);
			parentId = null;
			break;
		case VOICE:
			// A received voice message already has a server file, so the part after "=" is sent as
			// its file id. A voice message this user sent is uploaded again from the local voice
			// folder.
			if(transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)){
				a = content.split("=");
				TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE,
						phoneBookItemBean.getAccountId(), "语音消息", "2",
						a[1], parentId, null, null);
				request.setTag(idTag);
				SendRequets(request, "post", false);
				parentId = null;
			}else if(transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)||content.contains("/ajax/getFile")){
				uploadVoice(CommonUtil.getSendVoicePath(), content, transmitChatBean.getVoicetime(), idTag);
			}
			break;
		case IMAGE:
			// A received image, or a content that is a server file URL, reuses the existing file
			// id. A local image this user sent is uploaded first.
			if(transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)||content.contains("/ajax/getFile")){
				a = content.split("=");
				TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE,
						phoneBookItemBean.getAccountId(), "图片消息", "3",
						a[1], parentId, null, null);
				request.setTag(idTag);
				SendRequets(request, "post", false);
				parentId = null;
			}else if(transmitChatBean.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)){
				upLoadPic(content,idTag);
			}
			break;
		case MAP:
			TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "5",
					null, parentId, null, null);
			request.setTag(idTag);
			SendRequets(request, "post", false);
			parentId = null;
			break;
		case QINZITEXT:
			TestYBT_SendMessageRequest request2 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "1", null,
					parentId, null, null);
			request2.setTag(idTag);
			SendRequets(request2, "post", false);
			parentId = null;
			break;
		case QINZILIST:// 新的图文消息添加第一个父节点
			PushXmlHandler.ItemStruct item;
			// If the content does not parse, the switch is left and nothing is sent. The row
			// inserted above stays in the list and in the table.
			try {
				Gson gson = new Gson();
				item = gson
						.fromJson(content, PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				break;
			}
			TestYBT_SendMessageRequest request3 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "6", null,
					parentId, item.ArticleId, "1");
			request3.setTag(idTag);
			SendRequets(request3, "post", false);
			parentId = null;
			break;
		case TRANSMITFIRSTPARENTS:// 转发的图文的第一个父节点
			PushXmlHandler.ItemStruct item1;
			try {
				Gson gson = new Gson();
				item1 = gson.fromJson(content,
						PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				break;
			}
			TestYBT_SendMessageRequest request4 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "6", null,
					parentId, item1.ArticleId, "1");
			request4.setTag(idTag);
			SendRequets(request4, "post", false);
			parentId = null;
			break;
		default:
			break;
		}
	}

	/**
	 * 发送语音信息
	 */
	public void uploadVoice(String path, String voiceName, String time,
			String idTag) {
		// Call id 98 routes the result to onUpLoadVoiceResult. The file path is the folder plus
		// the voice file name.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(98,
				path + voiceName, "2", voiceName, "2", String.valueOf(time));
		request.setTag(idTag);
		SendRequets(request, "post", false);
	}

	/**
	 * 发送图片
	 */
	public void upLoadPic(String path, String idTag) {
		// Call id 99 routes the result to onUpLoadPicResult.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(99, path,
				"1", FileUtils.getFileName(path), "2", "");
		request.setTag(idTag);
		SendRequets(request, "post", false);
	}

	/**
	 * 发语音返回
	 * */
	public void onUpLoadVoiceResult(YBT_UpLoadFileResult result) {
		// Only result code 1 sends the chat message, with the uploaded file id. The upload tag is
		// passed on so the response updates the same local row. Any other code sends nothing from
		// here.
		if (1 == result.datas.resultCode) {
			TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), "语音消息", "2",
					result.datas.data.fileId, parentId, null, null);
			request.setTag(result.getTag());
			SendRequets(request, "post", false);
			parentId = null;
		}
	}

	/**
	 * 发图片返回
	 * */
	public void onUpLoadPicResult(YBT_UpLoadFileResult result) {
		if (1 == result.datas.resultCode) {
			TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), "图片消息", "3",
					result.datas.data.fileId, parentId, null, null);
			request.setTag(result.getTag());
			SendRequets(request, "post", false);
			parentId = null;

		}
	}

	// 发语音
	@Override
	protected void sendVoiceMessage(int time, String voiceName) {
		super.sendVoiceMessage(time, voiceName);

		myName = UserMethod.getLoginUser().mobile;

		chatContent = "语音信息";
		
		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		// The row's content is the voice file name. The upload later reads it from the send voice
		// folder.
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
				sendtime, "", String.valueOf(time), voiceName,
				ChatMessageBean.CONTENT_TYPE.VOICE,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName,
				UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", String.valueOf(time), voiceName,
				ChatMessageBean.CONTENT_TYPE.VOICE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				ChatMessageTable.T_NAME, this); // 保存发送记录

		uploadVoice(CommonUtil.getSendVoicePath(), voiceName, String.valueOf(time),idTag);
	}

	// 发送图片
	@Override
	protected void sendImage(String path, boolean isOrginalImage) {
		myName = UserMethod.getLoginUser().mobile;
		super.sendImage(path, isOrginalImage);
		chatContent = "图片消息";

		// The list row and stored content always use finalPath. Only the upload switches to the
		// given path when the original image is chosen.
		if (isOrginalImage) {
			sendpath = path;
		} else {
			sendpath = finalPath;
		}
		
		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
				sendtime, "", "0", finalPath,
				ChatMessageBean.CONTENT_TYPE.IMAGE,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName,
				UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", "", finalPath,
				ChatMessageBean.CONTENT_TYPE.IMAGE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				ChatMessageTable.T_NAME, this); // 保存发送记录

		// 发图片
		upLoadPic(sendpath, idTag);
	}

	@Override
	protected void sendLocation() {
		super.sendLocation();

		chatContent = "位置消息";
		// A latitude of "0" means no stored position, so no location message is created.
		if (SharePrefUtil.getString(this, "Latitude", "0").equals("0")) {
			return;
		}
		MyLocationBean local = new MyLocationBean();

		local.setLatitude(SharePrefUtil.getString(this, "Latitude", "0"));
		local.setLongitude(SharePrefUtil.getString(this, "Longitude", "0"));
		local.setAddress(SharePrefUtil.getString(this, "address", "定位失败"));

		Gson gson = new Gson();
		// The message content is the JSON form of the location bean.
		String localContent = gson.toJson(local);

		myName = UserMethod.getLoginUser().mobile;

		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
				sendtime, "", "0", localContent,
				ChatMessageBean.CONTENT_TYPE.MAP,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName,
				UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", "", localContent,
				ChatMessageBean.CONTENT_TYPE.MAP.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				ChatMessageTable.T_NAME, this); // 保存发送记录

		TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
				REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(),
				localContent, "5", null, parentId, null, null);
		request.setTag(idTag);
		SendRequets(request, "post", false);
		parentId = null;

	}

	/**
	 * 从服务器拉取未读消息
	 */
	private void getUnreadMessage(int pageNum, String fromId) {

		// "0" means no last message id is known for this chat, so nothing is requested and only
		// the refresh spinner is stopped. The page counter advances only when a request goes out.
		if ("0".equals(requestId)) {
			mClvList.onRefreshComplete();
		} else {
			selectFromNetPage++;
			YBT_GetUnReadMessageRequest request = new YBT_GetUnReadMessageRequest(
					REQUEST_CODE_UNREADMESSAGE, "2", requestId,
					String.valueOf(pageSize), String.valueOf(pageNum), fromId,
					null);
			SendRequets(request, "post", false);
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {

		super.onSuccessResult(result);

		// Send and upload responses share one path here. A result code of "0" marks the row
		// identified by the request tag as SENDSTATE "0", shows the server text and returns, so
		// none of the handling below runs for that response.
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| result.getCallid() == 98 || result.getCallid() == 99) {
			Gson gson = new Gson();
			RequestBaseBean item = gson.fromJson(result.content,
					RequestBaseBean.class);
			if (item.getResultCode().equals("0")) {
				ChatMessageTable cTable = new ChatMessageTable(this);
				cTable.updateBy("SENDSTATE", "0",
						"ID", result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				Toast.makeText(this, item.getResultMsg(), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE) {
			// initMainPageComeFromPhoneBook runs on the first send response only, because cometype
			// is emptied right after.
			if (cometype != null) {
				if ("1".equals(cometype)) {// 从通讯录进入
					initMainPageComeFromPhoneBook();
					cometype = "";
				}
			}
			Gson gson = new Gson();
			SendChatMessageSuccessBean bean = gson.fromJson(result.content,
					SendChatMessageSuccessBean.class);

			// Code "1" stores the server id as the newest last id, both account-wide and for this
			// contact. It then copies the server time, server id and first file id onto the local
			// row, and writes chatContent as the main page preview.
			if ("1".equals(bean.getResultCode())) {
				SharePrefUtil.saveString(getApplicationContext(), UserMethod
						.getLoginUser().account_id
						+ "chat_message_last_id", bean.getData().getId());
				ChatUtil.insertChatProgress(bean.getData().getId(),
						phoneBookItemBean.getAccountId(), "2");
				ContentValues contentValues = new ContentValues();
				contentValues.put(ChatMessageTable.SENDSTATE, "1");
				contentValues.put(ChatMessageTable.TIME, bean.getData()
						.getCreatedate());
				contentValues.put(ChatMessageTable.SERVER_ID, bean.getData()
						.getId());
				if (bean.getData().fileInfo != null) {
					contentValues.put(ChatMessageTable.FILEID, bean.getData()
							.fileInfo.get(0).fileId);
				}
				ChatMessageTable cTable = new ChatMessageTable(this);
				cTable.updateBy(contentValues, "ID", result
						.getTag().toString());

				ChatUtil.updateMessageMain(phoneBookItemBean.getAccountId(),
						"4", "", chatContent, "1",
						String.valueOf(System.currentTimeMillis()), "0", "",
						"", "1", "");
				myReceiverHandler.sendEmptyMessage(0);

			} else if ("-1".equals(bean.getResultCode())) {

				ContentValues contentValues = new ContentValues();
				contentValues.put(QunChatMessageTable.SENDSTATE, "0");
				ChatMessageTable cTable = new ChatMessageTable(this);
				cTable.updateBy(contentValues, "ID", result
						.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				alertCommonText("消息未能到达！");

			} else if ("-3".equals(bean.getResultCode())) {

				ContentValues contentValues = new ContentValues();
				contentValues.put(QunChatMessageTable.SENDSTATE, "-3");
				ChatMessageTable cTable = new ChatMessageTable(this);
				cTable.updateBy(contentValues, "ID", result
						.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);

			} else {

				ContentValues contentValues = new ContentValues();
				contentValues.put(QunChatMessageTable.SENDSTATE, "0");
				ChatMessageTable cTable = new ChatMessageTable(this);
				cTable.updateBy(contentValues, "ID", result
						.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);

			}

		} else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			YBT_GetUnReadMessageResult info = (YBT_GetUnReadMessageResult) result;
			if ("1".equals(info.messageresult.resultCode)
					&& info.messageresult.data != null) {
				// Walks the batch from the last entry to the first. requestId and the stored last
				// id only move forward: a row replaces them only when its numeric id is larger.
				// Ids must parse as long values.
				for (int i = info.messageresult.data.size() - 1; i >= 0; i--) {
					GetUnReadMessageBean.UnReadMessageBean bean = info.messageresult.data.get(i);
					requestId = SharePrefUtil.getString(this, UserMethod
							.getLoginUser().account_id
							+ "chat_message_last_id", "0");
					if (Long.parseLong(requestId) < Long.parseLong(bean.getId())) {
						SharePrefUtil.saveString(this, UserMethod
								.getLoginUser().account_id
								+ "chat_message_last_id", bean.getId());
						ChatUtil.insertChatProgress(bean.getId(),
								phoneBookItemBean.getAccountId(), "2");
						requestId = bean.getId();
					}
					// Rows whose server id is already in the chat table are skipped, so a message
					// saved from a push is not stored a second time when it is pulled.
					if (!(ChatUtil.isExitInChatTable(bean.getId(),
							ChatMessageTable.T_NAME))) {

						String fileId = "";
						String content = "";
						String typeContent="";
						String fileParam = "";
						String type = "TEXT";
						String image = "";
						if (UserMethod.getPhoneBookPtr() == null) {
							handle.sendEmptyMessage(1);
						} else {
							PhoneBookItemBean phoneBookItemBean = UserMethod
									.getUserItemBean(bean.getGroup_id(),
											bean.getFromid());
							if (phoneBookItemBean != null) {
								image = phoneBookItemBean.getFace_url();
							}
						}

						// Server type codes map to stored content types: "1" TEXT, "2" VOICE, "7"
						// VIDEO, "3" IMAGE, "5" MAP, "6" TRANSMITFIRSTPARENTS. Any other code is
						// stored as TEXT with empty content.
						if (bean.getType().equals("1")) {
							content = bean.getContent();
							typeContent = content;
							fileParam = "";
							type = "TEXT";
						} else if (bean.getType().equals("2")) {
							content = bean.getFileInfo().get(0).fileUrl;
							// Keeps the part after the "fileId=" marker. For example,
							// "...getFile?fileId=abc" gives "abc". A URL without the marker gives
							// "".
							String[] files2 = content.split("fileId=");
							if (files2.length > 1) {
								fileId = String.valueOf(files2[1]);
							} else {
								fileId = "";
							}
							typeContent = "语音消息";
							fileParam = bean.getFileInfo().get(0).fileParam;
							type = "VOICE";

						} else if (bean.getType().equals("7")) {
							content = bean.getFileInfo().get(0).fileUrl;

							String[] files2 = content.split("fileId=");
							if (files2.length > 1) {
								fileId = String.valueOf(files2[1]);
							} else {
								fileId = "";
							}
							typeContent = "小视频";
							fileParam = "";
							type = "VIDEO";
						} else if (bean.getType().equals("3")) {
							content = bean.getFileInfo().get(0).fileUrl;

							String[] files2 = content.split("fileId=");
							if (files2.length > 1) {
								fileId = String.valueOf(files2[1]);
							} else {
								fileId = "";
							}
							typeContent = "图片消息";
							fileParam = bean.getFileInfo().get(0).fileParam;
							type = "IMAGE";

						} else if (bean.getType().equals("5")) {
							content = bean.getContent();
							typeContent = content;
							fileParam = "";
							type = "MAP";
						} else if (bean.getType().equals("6")) {
							content = bean.getContent();
							typeContent = "图文消息";
							fileParam = "";
							type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS
									.toString();
						}

						String messageType;

						// Messages this account sent from elsewhere are stored as SEND, all others
						// as RECEIVER.
						if (bean.getFromid().equals(
								UserMethod.getLoginUser().account_id)) {
							messageType = "SEND";
						} else {
							messageType = "RECEIVER";
						}

						// The local ID is the current time. The server id is stored separately,
						// and the duplicate check above uses that server id.
						new ChatUtil()
								.insertChatMessage(
										this,
										String.valueOf(System
												.currentTimeMillis()),
										bean.getFromuname(),
										phoneBookItemBean.getAccountId(),
										image, Long.parseLong(bean
												.getCreatedate()), fileId,
										fileParam, content, type, messageType,
										"1", bean.getId(),
										ChatMessageTable.T_NAME, this); // 保存发送记录
						// 新消息，有则更新、没有则插入
					String readable="1";
						ChatUtil.updateMessageMain(phoneBookItemBean
								.getAccountId(), "4", bean.getFromuname(),
								typeContent , "1", bean.getCreatedate(), "", "", "", readable, "");
					}
				}

				// what 1 ends the pull-to-refresh and widens the shown window by the number of
				// rows fetched.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("dataj", info.messageresult.data.size());
				message.what = 1;
				message.setData(bundle);
				myReceiverHandler.sendMessage(message);
				// A full batch (pageSize rows) triggers one more request for the first page after
				// the requestId raised by the loop above.
				if (info.messageresult.data != null
						&& info.messageresult.data.size() == pageSize) {
					getUnreadMessage(1, phoneBookItemBean.getAccountId());
				}
			}

		} else if (result.getCallid() == 99) {
			onUpLoadPicResult((YBT_UpLoadFileResult) result);// 图片
		} else if (result.getCallid() == 98) {
			onUpLoadVoiceResult((YBT_UpLoadFileResult) result);// 语音
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| result.getCallid() == 98 || result.getCallid() == 99) {
			// A failed send or upload marks the tagged row as SENDSTATE "0" and reloads the list.
			alertFailText("发送失败");
			ChatMessageTable cTable = new ChatMessageTable(this);
			cTable.updateBy("SENDSTATE", "0",
					"ID", result.getTag().toString());
			myReceiverHandler.sendEmptyMessage(0);

		} else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			mClvList.onRefreshComplete();
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {

		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {

		super.onStopResult(callid, tag);
	}

	@Override
	protected void refreshList() {
		super.refreshList();
		myReceiverHandler.sendEmptyMessage(0);
	}

	private void refreshReloadchatList(int size) {

		{
			// Widens the window by the rows just fetched. For example, 10 shown plus 5 new reads
			// 15 rows.
			loadNum = mMessages.size() + size;
			List<ChatMessageBean> refreshReloadchatList = new ChatUtil()
					.selectChatMessage(phoneBookItemBean.getAccountId(),
							ChatMessageTable.T_NAME, "0",
							String.valueOf(loadNum));
			mMessages.clear();
			for (int i = 0; i < refreshReloadchatList.size(); i++) {
				mMessages.add(refreshReloadchatList.get(i));
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	private void refreshchatList() {
		// Reads one row more than is shown, enough to take in a single new message.
		List<ChatMessageBean> refreshchatList = new ChatUtil()
				.selectChatMessage(phoneBookItemBean.getAccountId(),
						ChatMessageTable.T_NAME, "0",
						String.valueOf(mMessages.size() + 1));
		mMessages.clear();
		for (int i = 0; i < refreshchatList.size(); i++) {
			mMessages.add(refreshchatList.get(i));
		}
		mAdapter.notifyDataSetChanged();
		// Jumps to the bottom only when the selection is within 5 rows of the end.
		if (mClvList.getSelectedItemPosition() + 5 > mMessages.size()) {
			mClvList.setSelection(mMessages.size());
		}
	}

	// 刷新聊天列表
	@Override
	protected void onRestart() {
		super.onRestart();

		// Reloads only when the main message table reports this contact's chat as readable, then
		// updates that state.
		if (ChatUtil.isReadableInMainMessageTable(
				phoneBookItemBean.getAccountId(), "4")) {
			refreshchatList();
			ChatUtil.updateReadableStateToOne(phoneBookItemBean.getAccountId());
		}

	}

	@Override
	protected void onResume() {
		// From Android 13 the receiver can be registered as not exported. Newer releases require
		// the flag for broadcasts that are not from the system.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// The clear flag is consumed once: it is reset to "0" before the shown list is emptied.
		if ("1".equals(SharePrefUtil.getShareStringData("clearmessage"))) {
			SharePrefUtil.saveString(this, "clearmessage", "0");
			mMessages.clear();
			mAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Before teardown, this contact's main page row is given an unread count of 0 and the
		// current editor text as its draft.
		MessageMainpageTable db = new MessageMainpageTable(this);

		ContentValues contentValues = new ContentValues();
		contentValues.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		db.updateBy(contentValues, "MESSAGE_ID",
				phoneBookItemBean.getAccountId(),
				"MESSAGE_TYPE", "4");

		String content = mEetTextDitorEditer.getText().toString().trim();
		ContentValues contentValues1 = new ContentValues();
		contentValues1.put(MessageMainpageTable.MESSAGE_DRAFT, content);
		db.updateBy(contentValues1, "MESSAGE_ID",
				phoneBookItemBean.getAccountId(),
				"MESSAGE_TYPE", "4");
		super.onDestroy();
	}

	
	private class MyReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// Only push types "2" and "3" are handled. Messages sent by this account are ignored,
			// and any other type returns.
			if (action.equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA")) {
				String data = intent.getStringExtra("ge_xin_data");

				if (!TextUtils.isEmpty(data)) {
					YBTLog.d("GexinSdkDemo", "Got Payload:" + data);

					PushReceiveBean info = null;
					try {
						JSONObject json = new JSONObject(data);
						String pushType = json.getString("pushType");
						if (pushType.equals("2") || pushType.equals("3")) {
							Gson gson = new Gson();
							info = gson
									.fromJson(data, PushReceiveBean.class);
							if(info.getFromUid().equals(UserMethod.getLoginUser().account_id)){
								return;
							}
						}else {
							return;
						}
							
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String image = "";
					// With no phone book loaded, no avatar is looked up and image stays empty.
					if (UserMethod.getPhoneBookPtr() == null) {// 当失联的时候
						handle.sendEmptyMessage(1);
					} else {
						PhoneBookItemBean phoneBookItemBean = UserMethod
								.getUserItemBean(info.getGroupId(),
										info.getFromUid());// 是否在通讯录中
						if (phoneBookItemBean != null) {// 将头像获取出来
							image = phoneBookItemBean.getFace_url();
						}
					}

					if (info.getPushType() != null) {
						if(info.getPushType().equals("1")){//系统消息
						} else if (info.getPushType().equals("2")) {// 个人聊天

							// 给界面发消息

							if (BaseActivity
									.isTopActivity(
											"cn.dortanor.ybt.activity.chat.ChatActivity",
											getApplicationContext())) {

								// The push id becomes the account-wide last id and this sender's
								// progress entry, so the next pull starts after it.
								SharePrefUtil.saveString(
										ChatActivity.this,
										UserMethod.getLoginUser().account_id
												+ "chat_message_last_id",
										info.getId());
								ChatUtil.insertChatProgress(info.getId(),
										info.getFromUid(), "2"); // 插入进度信息
								if (info.getMsgType().equals("1")) {
									// 新消息，有则更新、没有则插入
									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													"",
													"",
													info.getMsgContent(),
													"TEXT",
													"RECEIVER",
													"1",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录

								} else if (info.getMsgType().equals("2")) {
									// A file message without file info is dropped before saving
									// and before the reload.
									if (info.getFileInfo() == null
											|| info.getFileInfo().size() == 0) {
										return;
									}

									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													info.getFileInfo().get(0).fileId,
													info.getFileInfo().get(0).fileParam,
													info.getFileInfo().get(0).fileUrl,
													"VOICE",
													"RECEIVER",
													"0",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录

								} else if (info.getMsgType().equals("3")) {
									if (info.getFileInfo() == null
											|| info.getFileInfo().size() == 0) {
										return;
									}

									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													info.getFileInfo().get(0).fileId,
													info.getFileInfo().get(0).fileParam,
													info.getFileInfo().get(0).fileUrl,
													"IMAGE",
													"RECEIVER",
													"1",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录
								} else if (info.getMsgType().equals("4")) {

								} else if (info.getMsgType().equals("5")) {
									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													"",
													"",
													info.getMsgContent(),
													"MAP",
													"RECEIVER",
													"1",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录
								} else if (info.getMsgType().equals("6")) {// 图文消息
									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													"",
													"",
													info.getMsgContent(),
													ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS
															.toString(),
													"RECEIVER",
													"1",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录
								} else if (info.getMsgType().equals("7")) {
									if (info.getFileInfo() == null
											|| info.getFileInfo().size() == 0) {
										return;
									}

									// 新消息，有则更新、没有则插入
									new ChatUtil()
											.insertChatMessage(
													ChatActivity.this,
													String.valueOf(System
															.currentTimeMillis()),
													info.getFromUname(),
													info.getFromUid(),
													image,
													Long.parseLong(info
															.getCreatedate()),
													info.getFileInfo().get(0).fileId,
													"",
													info.getFileInfo().get(0).fileUrl,
													"VIDEO",
													"RECEIVER",
													"1",
													info.getId(),
													ChatMessageTable.T_NAME,
													ChatActivity.this); // 保存发送记录
								}
							}

							myReceiverHandler.sendEmptyMessageDelayed(0, 400);

						} else if (info.getPushType().equals("3")) {// 群聊

						} else if (info.getPushType().equals("4")) {// 语音视频

						} 
					}
				}
			}
		}
	}
}
