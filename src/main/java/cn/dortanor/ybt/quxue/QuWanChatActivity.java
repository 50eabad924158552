package cn.dortanor.ybt.quxue;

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
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.RequestBaseBean;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.ChatBaseActivity;
import cn.dortanor.ybt.activity.chat.ChatSettingActivity;
import cn.dortanor.ybt.activity.chat.ChatUtil;
import cn.dortanor.ybt.activity.chat.TestYBT_SendMessageRequest;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.quxue.db.QuChatMessageTable;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuWanChatActivity extends ChatBaseActivity {

	private IntentFilter filter = new IntentFilter();
	private int selectFromNetPage = 1;
	private int selectFromDbPage = 1;
	private int pageSize = 10;
	private String requestId = "1";

	private int pageCount = 1;
	private int loadNum = 0;

	private String myName = null;
	private String chatContent = "";

	ChatRefreshListView.OnRefreshListener orcl = new ChatRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			if (selectFromNetPage <= pageCount) {
				getUnreadMessage(selectFromNetPage,
						phoneBookItemBean.getAccountId());
			} else {
				getChatMessageFromDb();
			}
		}

		private void getChatMessageFromDb() {
			int count = mMessages.size();
			List<ChatMessageBean> dbChatList = new ChatUtil()
					.selectChatMessage(phoneBookItemBean.getAccountId(),
							QuChatMessageTable.T_NAME, "0",
							String.valueOf(loadNum + pageSize));
			mMessages.clear();
			for (int j = 0; j < dbChatList.size(); j++) {
				mMessages.add(dbChatList.get(j));
			}
			mClvList.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(1);
			if (mMessages.size() < loadNum + pageSize) {
				mClvList.setSelection(1);
			} else {
				mClvList.setSelection(pageSize);
				loadNum = loadNum + pageSize;
			}
		}

	};
	String sendpath = null;

	private MyReceiver receiver = null;

	@Override
	public void initDatas() {
		super.initDatas();
		receiver = new MyReceiver();

		filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
		selectPicReturn = "4";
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
		bt_right.setBackgroundResource(R.drawable.chatset_logo);
		mMessages.clear();
		mMessages = new ChatUtil().selectQuWanChatMessage(
				phoneBookItemBean.getAccountId(), QuChatMessageTable.T_NAME,
				"0", String.valueOf(pageSize));
		loadNum = pageSize;
		mAdapter = new ChatAdapter(mApplication, this, mMessages);
		mClvList.setAdapter(mAdapter);
		mClvList.setSelection(mMessages.size());
		mClvList.setOnRefreshListener(orcl);

		requestId = SharePrefUtil.getString(this, UserMethod
				.getLoginUser().account_id
				+ "chat_message_last_id", "0");

		ChatUtil.saveChatingMemberId(phoneBookItemBean.getAccountId(), "1");
		getUnreadMessage(selectFromNetPage, phoneBookItemBean.getAccountId());

		if (transmitFlag) {
			transmitMessage();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(mBtnTextDitorSend)) {// 文字发送
			sendTextChat();
		} else if (v.equals(bt_back) || v.equals(bt_logo) || v.equals(tv_title)) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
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
		if (!TextUtils.isEmpty(content)) {
			mEetTextDitorEditer.setText(null);
			long sendtime = System.currentTimeMillis();
			String idTag = String.valueOf(sendtime);
			mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
					sendtime, "", "0", content,
					ChatMessageBean.CONTENT_TYPE.TEXT,
					ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod
							.getLoginUser().account_id, ""));
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(mMessages.size());
			new ChatUtil().insertChatMessage(this, idTag, myName,
					phoneBookItemBean.getAccountId(), "",
					System.currentTimeMillis(), "", "", content,
					ChatMessageBean.CONTENT_TYPE.TEXT.toString(),
					ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
					QuChatMessageTable.T_NAME, this);
			TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "1", null, null,
					null, null);
			request1.setTag(idTag);
			SendRequets(request1, "post", false);
		}
	}

	public void transmitMessage() {
		myName = UserMethod.getLoginUser().mobile;   
		parentId = transmitChatBean.getSERVER_ID();

		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);

		String content = "";
		String fileId = "";
		ChatMessageBean.CONTENT_TYPE content_type = null;

		switch (transmitChatBean.getContentType()) {
		case TEXT:
			content = transmitChatBean.getContent();
			content_type = ChatMessageBean.CONTENT_TYPE.TEXT;
			chatContent = content;
			break;
		case VOICE:
			content = transmitChatBean.getContent();
			String[] files = content.split("fileId=");
			if (files.length > 1) {
				fileId = String.valueOf(files[1]);
			} else {
				fileId = "";
			}
			content_type = ChatMessageBean.CONTENT_TYPE.VOICE;
			chatContent = "语音消息";
			break;
		case IMAGE:
			content = transmitChatBean.getContent();
			String[] files2 = content.split("fileId=");
			if (files2.length > 1) {
				fileId = String.valueOf(files2[1]);
			} else {
				fileId = "";
			}

			content_type = ChatMessageBean.CONTENT_TYPE.IMAGE;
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
		}

		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other", sendtime,
				fileId, transmitChatBean.getVoicetime(), content, content_type,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod
						.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), fileId,
				String.valueOf(transmitChatBean.getVoicetime()), content,
				content_type.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				QuChatMessageTable.T_NAME, this);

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
			if (transmitChatBean.getMessageType().equals(
					ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
				String[] a = content.split("=");
				TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE,
						phoneBookItemBean.getAccountId(), "语音消息", "2", a[1],
						parentId, null, null);
				request.setTag(idTag);
				SendRequets(request, "post", false);
				parentId = null;
			} else if (transmitChatBean.getMessageType().equals(
					ChatMessageBean.MESSAGE_TYPE.SEND)
					|| content.contains("/ajax/getFile")) {
				uploadVoice(CommonUtil.getSendVoicePath(), content,
						transmitChatBean.getVoicetime(), idTag);
			}

			break;
		case IMAGE:
			if (transmitChatBean.getMessageType().equals(
					ChatMessageBean.MESSAGE_TYPE.RECEIVER)
					|| content.contains("/ajax/getFile")) {
				String[] a = content.split("=");
				TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
						REQUEST_CODE_CHAT_MESSAGE,
						phoneBookItemBean.getAccountId(), "图片消息", "3", a[1],
						parentId, null, null);
				request.setTag(idTag);
				SendRequets(request, "post", false);
				parentId = null;
			} else if (transmitChatBean.getMessageType().equals(
					ChatMessageBean.MESSAGE_TYPE.SEND)) {
				upLoadPic(content, idTag);
			}
			break;

		case MAP:
			TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "5", null,
					parentId, null, null);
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
		case QINZILIST:
			PushXmlHandler.ItemStruct item;
			try {
				Gson gson = new Gson();
				item = gson.fromJson(content, PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				return;
			}
			TestYBT_SendMessageRequest request3 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "6", null,
					parentId, item.ArticleId, "1");
			request3.setTag(idTag);
			SendRequets(request3, "post", false);
			parentId = null;
			break;
		case TRANSMITFIRSTPARENTS:
			PushXmlHandler.ItemStruct item1;
			try {
				Gson gson = new Gson();
				item1 = gson.fromJson(content, PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				return;
			}

			TestYBT_SendMessageRequest request4 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), content, "6", null,
					parentId, item1.ArticleId, "1");
			request4.setTag(idTag);
			SendRequets(request4, "post", false);
			parentId = null;
			break;
		}
	}

	public void uploadVoice(String path, String voiceName, String time,
			String idTag) {
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				98, path + voiceName, "2", voiceName, "2", String.valueOf(time));
		request.setTag(idTag);
		SendRequets(request, "post", false);
	}

	public void upLoadPic(String path, String idTag) {
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(99,
				path, "1", FileUtils.getFileName(path), "2", "");
		request.setTag(idTag);
		SendRequets(request, "post", false);
	}

	public void onUpLoadVoiceResult(YBT_UpLoadFileResult result) {

		if (1 == result.datas.resultCode) {
			TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), "语音消息", "2",
					result.datas.data.fileId, parentId, null, null);
			request1.setTag(result.getTag());
			SendRequets(request1, "post", false);
			parentId = null;
		}

	}

	public void onUpLoadPicResult(YBT_UpLoadFileResult result) {

		if (1 == result.datas.resultCode) {
			TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), "图片消息", "3",
					result.datas.data.fileId, parentId, null, null);
			request1.setTag(result.getTag());
			SendRequets(request1, "post", false);
			parentId = null;
		}
	}

	@Override
	protected void sendVoiceMessage(int time, String voiceName) {
		super.sendVoiceMessage(time, voiceName);
		myName = UserMethod.getLoginUser().mobile;
		chatContent = "语音信息";
		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other", sendtime,
				String.valueOf(time), "", voiceName,
				ChatMessageBean.CONTENT_TYPE.VOICE,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod
						.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", String.valueOf(time),
				voiceName, ChatMessageBean.CONTENT_TYPE.VOICE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				QuChatMessageTable.T_NAME, this);
		uploadVoice(CommonUtil.getSendVoicePath(), voiceName,
				String.valueOf(time), idTag);
	}

	@Override
	protected void sendImage(String path, boolean isOrginalImage) {
		myName = UserMethod.getLoginUser().mobile;
		super.sendImage(path, isOrginalImage);
		chatContent = "图片消息";
		if (isOrginalImage) {
			sendpath = path;
		} else {
			sendpath = finalPath;
		}
		long sendtime = System.currentTimeMillis();
		String idTag = String.valueOf(sendtime);
		mMessages.add(new ChatMessageBean(idTag, "nearby_people_other", sendtime,
				"", "0", finalPath, ChatMessageBean.CONTENT_TYPE.IMAGE,
				ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod
						.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		new ChatUtil().insertChatMessage(this, idTag, myName,
				phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", "", finalPath,
				ChatMessageBean.CONTENT_TYPE.IMAGE.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				QuChatMessageTable.T_NAME, this);
		upLoadPic(sendpath, idTag);
	}

	@Override
	protected void sendLocation() {
		super.sendLocation();
		chatContent = "位置消息";
		if (!SharePrefUtil.getString(this, "Latitude", "0").equals("0")) {
			MyLocationBean local = new MyLocationBean();
			local.setLatitude(SharePrefUtil.getString(this, "Latitude", "0"));
			local.setLongitude(SharePrefUtil.getString(this, "Longitude", "0"));
			local.setAddress(SharePrefUtil.getString(this, "address", "定位失败"));
			Gson gson = new Gson();
			String localContent = gson.toJson(local);
			myName = UserMethod.getLoginUser().mobile;
			long sendtime = System.currentTimeMillis();
			String idTag = String.valueOf(sendtime);
			mMessages.add(new ChatMessageBean(idTag, "nearby_people_other",
					sendtime, "", "0", localContent,
					ChatMessageBean.CONTENT_TYPE.MAP,
					ChatMessageBean.MESSAGE_TYPE.SEND, "2", myName, UserMethod
							.getLoginUser().account_id, ""));
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(mMessages.size());
			new ChatUtil().insertChatMessage(this, idTag, myName,
					phoneBookItemBean.getAccountId(), "",
					System.currentTimeMillis(), "", "", localContent,
					ChatMessageBean.CONTENT_TYPE.MAP.toString(),
					ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
					QuChatMessageTable.T_NAME, this);
			TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE,
					phoneBookItemBean.getAccountId(), localContent, "5", null,
					parentId, null, null);
			request1.setTag(idTag);
			SendRequets(request1, "post", false);
			parentId = null;
		}
	}

	private void getUnreadMessage(int pageNum, String fromId) {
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
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| result.getCallid() == 98 || result.getCallid() == 99) {
			Gson gson = new Gson();
			RequestBaseBean item = gson.fromJson(result.content,
					RequestBaseBean.class);
			if (item.getResultCode().equals("0")) {
				new QuChatMessageTable(this).updateBy("SENDSTATE", "0", "ID",
						result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				Toast.makeText(this, item.getResultMsg(), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE) {

			if (cometype != null && "1".equals(cometype)) {// 如果是从通讯录进入此页面的
				initMainPageComeFromPhoneBook();
				cometype = "";
			}
			Gson gson = new Gson();
			SendChatMessageSuccessBean bean = gson.fromJson(result.content,
					SendChatMessageSuccessBean.class);
			if ("1".equals(bean.getResultCode())) {
				SharePrefUtil.saveString(getApplicationContext(), UserMethod
						.getLoginUser().account_id
						+ "chat_message_last_id", bean.getData()
						.getId());
				ContentValues contentValues = new ContentValues();
				contentValues.put(QuChatMessageTable.SENDSTATE, "1");
				contentValues.put(QuChatMessageTable.TIME, bean.getData()
						.getCreatedate());
				contentValues.put(QuChatMessageTable.SERVER_ID, bean.getData()
						.getId());
				if (bean.getData().fileInfo != null) {
					contentValues.put(QuChatMessageTable.FILEID, bean.getData()
							.fileInfo.get(0).fileId);
				}
				new QuChatMessageTable(this).updateBy(contentValues, "ID",
						result.getTag().toString());
				// 更新聊天头部消息
				ChatUtil.updateMessageMain(phoneBookItemBean.getAccountId(),
						"4", "", chatContent, "1",
						String.valueOf(System.currentTimeMillis()), "0", "", "",
						"1", "");
				myReceiverHandler.sendEmptyMessage(0);

			} else if ("-1".equals(bean.getResultCode())) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(QuChatMessageTable.SENDSTATE, "0");
				new QuChatMessageTable(this).updateBy(contentValues, "ID",
						result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				alertCommonText("消息未能到达！");

			} else if ("-3".equals(bean.getResultCode())) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(QuChatMessageTable.SENDSTATE, "-3");
				new QuChatMessageTable(this).updateBy(contentValues, "ID",
						result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);

			} else {
				ContentValues contentValues = new ContentValues();
				contentValues.put(QuChatMessageTable.SENDSTATE, "0");
				new QuChatMessageTable(this).updateBy(contentValues, "ID",
						result.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);

			}

		} else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			YBT_GetUnReadMessageResult info = (YBT_GetUnReadMessageResult) result;
			if ("1".equals(info.messageresult.resultCode)) {
				pageCount = Integer.parseInt(info.messageresult.totalPage);
				if (pageCount != 0) {

					for (int i = info.messageresult.data.size() - 1; i >= 0; i--) {
						GetUnReadMessageBean.UnReadMessageBean bean = info.messageresult.data.get(i);
						if (ChatUtil.isExitInChatTable(bean.getId(),
								QuChatMessageTable.T_NAME)) {
							break;
						}
						String fileId = "";
						String content = "";
						String typeContent = "";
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

						if (bean.getType().equals("1")) {
							content = bean.getContent();
							typeContent = content;
							fileParam = "";
							type = "TEXT";
						} else if (bean.getType().equals("2")) {
							content = bean.getFileInfo().get(0).fileUrl;
							fileId = bean.getFileInfo().get(0).fileId;
							typeContent = "语音消息";
							fileParam = bean.getFileInfo().get(0).fileParam;
							type = "VOICE";
						} else if (bean.getType().equals("3")) {
							content = bean.getFileInfo().get(0).fileUrl;
							fileId = bean.getFileInfo().get(0).fileId;
							typeContent = "图片消息";
							fileParam = "";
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
							type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
						}

						String messageType;
						if (bean.getFromid().equals(
								UserMethod.getLoginUser().account_id)) {
							messageType = "SEND";
						} else {
							messageType = "RECEIVER";
						}
						new ChatUtil().insertChatMessage(
								this,
								String.valueOf(System.currentTimeMillis()),
								bean.getFromuname(), bean.getFromid(), image,
								Long.parseLong(bean.getCreatedate()), fileId,
								fileParam, content, type, messageType, "1",
								bean.getId(), QuChatMessageTable.T_NAME, this);
						// 更新聊天头部消息
						ChatUtil.updateMessageMain(bean.getFromid(), "4",
								bean.getFromuname(), typeContent, "1",
								bean.getCreatedate(), "", "", "", "1", "");
						String s = SharePrefUtil.getString(this, UserMethod
								.getLoginUser().account_id
								+ "chat_message_last_id", "0");
						if (Long.parseLong(s) < Long.parseLong(bean.getId())) {
							SharePrefUtil.saveString(this, UserMethod
									.getLoginUser().account_id
									+ "chat_message_last_id", bean
									.getId());
						}
					}
					// 刷新界面 listview重新加载数据库所有数据
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("dataj", info.messageresult.data.size());
					message.what = 1;
					message.setData(bundle);
					myReceiverHandler.sendMessage(message);
					return;
				}
			}
			mClvList.onRefreshComplete();
		} else if (result.getCallid() == 99) {
			onUpLoadPicResult((YBT_UpLoadFileResult) result);
		} else if (result.getCallid() == 98) {
			onUpLoadVoiceResult((YBT_UpLoadFileResult) result);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| result.getCallid() == 98 || result.getCallid() == 99) {
			alertFailText("发送失败");
			new QuChatMessageTable(this).updateBy("SENDSTATE", "0", "ID",
					result.getTag().toString());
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
		int count = mMessages.size();
		loadNum = count + size;
		List<ChatMessageBean> refreshReloadchatList = new ChatUtil()
				.selectChatMessage(phoneBookItemBean.getAccountId(),
						QuChatMessageTable.T_NAME, "0",
						String.valueOf(loadNum));
		mMessages.clear();
		for (int i = 0; i < refreshReloadchatList.size(); i++) {
			mMessages.add(refreshReloadchatList.get(i));
		}
		mAdapter.notifyDataSetChanged();

	}

	private Handler myReceiverHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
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

		};
	};

	private void refreshchatList() {
		List<ChatMessageBean> refreshchatList = new ChatUtil()
				.selectChatMessage(
						phoneBookItemBean.getAccountId(),
						QuChatMessageTable.T_NAME,
						"0",
						String.valueOf(mMessages.size() + 1));
		mMessages.clear();
		for (int i = 0; i < refreshchatList.size(); i++) {
			mMessages.add(refreshchatList.get(i));
		}
		mAdapter.notifyDataSetChanged();
		if (mClvList.getSelectedItemPosition() + 5 > mMessages.size()) {
			mClvList.setSelection(mMessages.size());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (ChatUtil.isReadableInMainMessageTable(
				phoneBookItemBean.getAccountId(), "4")) {
			refreshchatList();
			// 消息已阅读
			ChatUtil.updateReadableStateToOne(phoneBookItemBean.getAccountId());
		}
	}

	@Override
	protected void onResume() {
		registerReceiver(receiver, filter);
		if ("1".equals(SharePrefUtil.getShareStringData("clearmessage"))) {
			SharePrefUtil.saveString(this, "clearmessage", "0");
			mMessages.clear();
			mAdapter.notifyDataSetChanged();

		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		MessageMainpageTable db = new MessageMainpageTable(this);
		ContentValues contentValues = new ContentValues();
		contentValues.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		db.updateBy(contentValues, "MESSAGE_ID", phoneBookItemBean
				.getAccountId(), // 需要过滤的条件
				"MESSAGE_TYPE", "4");
		super.onDestroy();
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA")) {
				String data = intent
						.getStringExtra("ge_xin_data");
				if (!TextUtils.isEmpty(data)) {
					YBTLog.d("GexinSdkDemo", "Got Payload:" + data);
					PushReceiveBean info = null;
					try {
						JSONObject json = new JSONObject(data);
						String pushType = json.getString("pushType");
						if (pushType.equals("2") || pushType.equals("3")) {
							Gson gson = new Gson();
							info = gson.fromJson(data, PushReceiveBean.class);
							if (info.getFromUid().equals(
									UserMethod.getLoginUser().account_id)) {
								return;
							}
						} else {
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}

					String image = "";
					if (UserMethod.getPhoneBookPtr() == null) {
						handle.sendEmptyMessage(1);
					} else {
						PhoneBookItemBean phoneBookItemBean = UserMethod
								.getUserItemBean(info.getGroupId(),
										info.getFromUid());
						if (phoneBookItemBean != null) {
							image = phoneBookItemBean.getFace_url();
						}
					}
					if (info.getPushType() != null
							&& !info.getPushType().equals("1")) {
						if (info.getPushType().equals("2")) {
							// 如果是当前界面则更新本地数据库
							if (BaseActivity
									.isTopActivity(
											"cn.dortanor.ybt.activity.chat.ChatActivity",
											getApplicationContext())) {
								// 收到消息 存入本地数据库

								if (info.getMsgType().equals("1")) {// 文本消息

									String MESSAGETYPE = "TEXT";
									String state = "1";

									new ChatUtil().insertChatMessage(
											QuWanChatActivity.this,
											String.valueOf(System
													.currentTimeMillis()), info
													.getFromUname(), info
													.getFromUid(), image, Long
													.parseLong(info
															.getCreatedate()),
											"", "", info.getMsgContent(),
											MESSAGETYPE, "RECEIVER", state,
											info.getId(),
											QuChatMessageTable.T_NAME,
											QuWanChatActivity.this);
								} else if (info.getMsgType().equals("2")) {// 语音消息
									String MESSAGETYPE = "VOICE";
									String state = "0";

									new ChatUtil().insertChatMessage(
											QuWanChatActivity.this,
											String.valueOf(System
													.currentTimeMillis()), info
													.getFromUname(), info
													.getFromUid(), image, Long
													.parseLong(info
															.getCreatedate()),
											info.getFileInfo().get(0).fileId,
											info.getFileInfo().get(0).fileParam,
											info.getFileInfo().get(0).fileUrl,
											MESSAGETYPE, "RECEIVER", state,
											info.getId(),
											QuChatMessageTable.T_NAME,
											QuWanChatActivity.this);
								} else if (info.getMsgType().equals("3")) {// 图片消息
									String MESSAGETYPE = "IMAGE";
									String state = "1";

									new ChatUtil().insertChatMessage(
											QuWanChatActivity.this,
											String.valueOf(System
													.currentTimeMillis()), info
													.getFromUname(), info
													.getFromUid(), image, Long
													.parseLong(info
															.getCreatedate()),
											info.getFileInfo().get(0).fileId,
											"",
											info.getFileInfo().get(0).fileUrl,
											MESSAGETYPE, "RECEIVER", state,
											info.getId(),
											QuChatMessageTable.T_NAME,
											QuWanChatActivity.this);
								} else if (info.getMsgType().equals("4")) {
								} else if (info.getMsgType().equals("5")) {// 地图
									String MESSAGETYPE = "MAP";
									String state = "1";

									new ChatUtil().insertChatMessage(
											QuWanChatActivity.this,
											String.valueOf(System
													.currentTimeMillis()), info
													.getFromUname(), info
													.getFromUid(), image, Long
													.parseLong(info
															.getCreatedate()),
											"", "", info.getMsgContent(),
											MESSAGETYPE, "RECEIVER", state,
											info.getId(),
											QuChatMessageTable.T_NAME,
											QuWanChatActivity.this);
								} else if (info.getMsgType().equals("6")) {// 转发消息
									String MESSAGETYPE = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS
											.toString();
									String state = "1";

									new ChatUtil().insertChatMessage(
											QuWanChatActivity.this,
											String.valueOf(System
													.currentTimeMillis()), info
													.getFromUname(), info
													.getFromUid(), image, Long
													.parseLong(info
															.getCreatedate()),
											"", "", info.getMsgContent(),
											MESSAGETYPE, "RECEIVER", state,
											info.getId(),
											QuChatMessageTable.T_NAME,
											QuWanChatActivity.this);

								}
							}
							myReceiverHandler.sendEmptyMessageDelayed(0, 400);
						} else if (info.getPushType().equals("3")) {
						} else if (info.getPushType().equals("4")) {
						}
					}

				}
			}

		}
	}
}
