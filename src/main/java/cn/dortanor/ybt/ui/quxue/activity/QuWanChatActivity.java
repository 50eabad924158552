/*
 * Runs a one-to-one chat screen whose messages live in the QuChatMessageTable and are kept in step
 * with a server. Outgoing text and location messages are added to the list, stored with send state
 * "2", then posted with their local id as the request tag. Voice and image messages are uploaded
 * first, under call ids 98 and 99, and the upload result triggers the message post. Response
 * handlers use the tag to update that row's send state, then post what 0 to myReceiverHandler,
 * which reloads the list from the database. Incoming messages arrive through the push broadcast
 * receiver or through paged unread-message requests keyed by the last server id kept in shared
 * preferences.
 */
package cn.dortanor.ybt.ui.quxue.activity;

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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.ChatBaseActivity;
import cn.dortanor.ybt.ui.chat.activity.ChatSettingActivity;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.network.TestYBT_SendMessageRequest;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.quxue.db.QuChatMessageTable;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuWanChatActivity extends ChatBaseActivity {
	/**
	 * Gets its action in initDatas; onResume registers the receiver with it.
	 */
	private IntentFilter filter = new IntentFilter();
	/**
	 * Next server page to ask for. getUnreadMessage raises it before the request goes out, and
	 * onRefresh compares it with pageCount to choose between the server and the database.
	 */
	private int selectFromNetPage = 1;
	private int selectFromDbPage = 1;
	/**
	 * One page size serves both the server request and the database window.
	 */
	private int pageSize = 10;
	/**
	 * Last known server message id, read per account in setDatas. The value "0" makes
	 * getUnreadMessage send no request.
	 */
	private String requestId = "1";
	/**
	 * Total pages reported by the last unread response. It starts at 1, so the first
	 * pull-to-refresh can still reach the server.
	 */
	private int pageCount = 1;
	/**
	 * Number of rows the database window currently asks for. The DB refresh asks for loadNum +
	 * pageSize.
	 */
	private int loadNum = 0; //上次加载数量
	private String myName = null;
	/**
	 * Summary text of the latest message sent from this screen. onSuccessResult reads it back when
	 * it updates the main-page row.
	 */
	private String chatContent = "";

	@Override
	public void initDatas() {
		super.initDatas();
		// The receiver is created here and used by onResume and onDestroy, so initDatas must run
		// before onResume.
		receiver = new MyReceiver();
		filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
		selectPicReturn = "4";
	}

	@Override
	public void setListener() {
		super.setListener();
		// CLEAR_TOP brings back an existing HomeActivity and drops the activities above it; this
		// screen is then finished.
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		titleView.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, ChatSettingActivity.class);
				// The settings screen receives the contact under the "dataj" key.
				intent.putExtra("dataj", phoneBookItemBean);
				startActivity(intent);
			}
		});
	}

	@Override
	public void setDatas() {
		super.setDatas();
		titleView.setTitleText(phoneBookItemBean.getName());
		titleView.setRightIcon(R.drawable.chatset_logo);

		// The old list is cleared before it is replaced, and the adapter is then rebuilt around
		// the new list object.
		mMessages.clear();
		ChatUtil chatUtil = new ChatUtil();
		mMessages = chatUtil.selectQuWanChatMessage(
				phoneBookItemBean.getAccountId(), QuChatMessageTable.T_NAME,
				"0", String.valueOf(pageSize));
		// Records the 10 rows just requested, so the first DB refresh asks for 20.
		loadNum = pageSize;
		mAdapter = new ChatAdapter(mApplication, this, mMessages);
		mClvList.setAdapter(mAdapter);

		// Scrolls to the end of the list, where the newest message sits.
		mClvList.setSelection(mMessages.size());
		mClvList.setOnRefreshListener(orcl);

		// The key is the account id followed by "chat_message_last_id", so each logged-in account
		// keeps its own last server id.
		requestId = SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id+ "chat_message_last_id", "0");
		ChatUtil.saveChatingMemberId(phoneBookItemBean.getAccountId(), "1");

		// Fetches the first server page. Unless requestId is "0", this moves selectFromNetPage to
		// 2.
		getUnreadMessage(selectFromNetPage, phoneBookItemBean.getAccountId());
		
		// Runs after the adapter exists, because transmitMessage appends to mMessages and notifies
		// mAdapter.
		if (transmitFlag) {
			transmitMessage();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the send button is handled here; every other click is left to the base class.
		if (v.equals(mBtnTextDitorSend)) {
			sendTextChat();
		}
	}
	
	private void sendTextChat() {
		myName = UserMethod.getLoginUser().mobile;
		chatContent = mEetTextDitorEditer.getText().toString().trim();
		// Empty or whitespace-only input does nothing and leaves the editor unchanged.
		if (!TextUtils.isEmpty(chatContent)) {
			mEetTextDitorEditer.setText(null);
			long messageTime = System.currentTimeMillis();
			// The send time in milliseconds becomes the row ID and the request tag. Response
			// handlers find the row to update through this tag.
			String messageId = String.valueOf(messageTime);
			// State "2" marks a message still in flight. Success later sets "1", and failures set
			// "0" or "-3".
			mMessages.add(new ChatMessageBean(messageId,
					"nearby_people_other", messageTime, "", "0", chatContent,
					CONTENT_TYPE.TEXT, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
			// 通知Adapter数据更新
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(mMessages.size());

			new ChatUtil().insertChatMessage(this, messageId, myName,
					phoneBookItemBean.getAccountId(), "", System
							.currentTimeMillis(), "", "", chatContent,
					CONTENT_TYPE.TEXT.toString(),
					MESSAGE_TYPE.SEND.toString(), "2", "", 
					QuChatMessageTable.T_NAME, this);

			// Message type "1" is text, matching the mapping used for unread messages ("2" voice,
			// "3" image, "5" map, "6" article).
			TestYBT_SendMessageRequest quest= new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), chatContent, "1", null,null,null,null);
			quest.setTag(messageId);
			SendRequets(quest,"post",false);
		}
	}

	/**
	 * File actually uploaded by sendImage: the given path for local images, otherwise the base
	 * class's finalPath.
	 */
	String sendpath = null;

	/**
	 * Handles push broadcasts. Only pushType "2" or "3" payloads are parsed, echoes of the user's
	 * own messages are dropped, and for pushType "2" the message may be stored before a delayed
	 * list reload.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA")) {
				String action = intent.getStringExtra("ge_xin_data");
				PushReceiveBean pushReceiveBean = null;
				if (!TextUtils.isEmpty(action)) {
					YBTLog.d("GexinSdkDemo", "Got Payload:" + action);
					try {
						// 消息数据转换成Json对象
						JSONObject jsonDatas = new JSONObject(action);
						String pushType = jsonDatas.getString("pushType");
						// Both push types go through parsing and the avatar lookup, but only
						// pushType "2" stores anything or schedules a reload.
						if (pushType.equals("2")||pushType.equals("3")) {
							pushReceiveBean = new Gson().fromJson(action, PushReceiveBean.class);
							
							// A message from the logged-in account already has a local row, so it
							// is ignored.
							if (pushReceiveBean.getFromUid().equals(UserMethod.getLoginUser().account_id)) {
								return;
							}
							
							String uface_url = "";
							// Without a loaded phone book, the base class's handle gets what 1 and
							// the avatar URL stays empty.
							if (UserMethod.getPhoneBookPtr() == null) {
								handle.sendEmptyMessage(1);
							} else {
								PhoneBookItemBean bean = UserMethod
										.getUserItemBean(pushReceiveBean.getGroupId(), pushReceiveBean.getFromUid());
								if ((bean) != null) {
									uface_url = bean.getFace_url();
								}
							}
							
							if (pushReceiveBean.getPushType() == null) {
								return;
							}
							
							if (pushReceiveBean.getPushType().equals("2")) {
								// The row is stored only when the top activity's class name is
								// ChatActivity. The reload below is scheduled either way.
								if (BaseActivity.isTopActivity("cn.dortanor.ybt.ui.chat.activity.ChatActivity", activity)) {
									
									String msgContent = pushReceiveBean.getMsgContent();
									// Every insert uses the current milliseconds as local id and
									// the push id as server id. msgType "1" maps to TEXT, "2" to
									// VOICE, "3" to IMAGE, "5" to MAP and "6" to
									// TRANSMITFIRSTPARENTS. Voice passes "0" where the others pass
									// "1".
									if (pushReceiveBean.getMsgType().equals("1")){
										new ChatUtil().insertChatMessage(QuWanChatActivity.this,
												String.valueOf(System.currentTimeMillis()), pushReceiveBean.getFromUname(),
												pushReceiveBean.getFromUid(), uface_url,
												Long.parseLong(pushReceiveBean.getCreatedate()), "","",
												msgContent, "TEXT",
												"RECEIVER", "1",
												pushReceiveBean.getId(), QuChatMessageTable.T_NAME
												, QuWanChatActivity.this);
									}else if (pushReceiveBean.getMsgType().equals("2")){
										// Voice and image take their id, parameter and URL from
										// the first fileInfo entry.
										new ChatUtil().insertChatMessage(QuWanChatActivity.this,
												String.valueOf(System.currentTimeMillis()), pushReceiveBean.getFromUname(),
												pushReceiveBean.getFromUid(), uface_url,
												Long.parseLong(pushReceiveBean.getCreatedate()), pushReceiveBean.getFileInfo().get(0).fileId,
												pushReceiveBean.getFileInfo().get(0).fileParam, pushReceiveBean.getFileInfo().get(0).fileUrl, "VOICE",
												"RECEIVER", "0",
												pushReceiveBean.getId(),QuChatMessageTable.T_NAME
												, QuWanChatActivity.this);
									}else if (pushReceiveBean.getMsgType().equals("3")){
										new ChatUtil().insertChatMessage(QuWanChatActivity.this,
												String.valueOf(System.currentTimeMillis()), pushReceiveBean.getFromUname(),
												pushReceiveBean.getFromUid(), uface_url,
												Long.parseLong(pushReceiveBean.getCreatedate()), pushReceiveBean.getFileInfo().get(0).fileId, "",pushReceiveBean.getFileInfo().get(0).fileUrl,
												"IMAGE", "RECEIVER", "1", pushReceiveBean.getId()
												, QuChatMessageTable.T_NAME, QuWanChatActivity.this);
									}else if (pushReceiveBean.getMsgType().equals("5")){
										new ChatUtil().insertChatMessage(QuWanChatActivity.this,
												String.valueOf(System.currentTimeMillis()), pushReceiveBean.getFromUname(),
												pushReceiveBean.getFromUid(), uface_url,
												Long.parseLong(pushReceiveBean.getCreatedate()), "", "",
												msgContent, "MAP", "RECEIVER", "1"
												, pushReceiveBean.getId(), QuChatMessageTable.T_NAME, QuWanChatActivity.this);
									}else if (pushReceiveBean.getMsgType().equals("6")){
										CONTENT_TYPE contentType = CONTENT_TYPE.TRANSMITFIRSTPARENTS;
										new ChatUtil().insertChatMessage(QuWanChatActivity.this,
												String.valueOf(System.currentTimeMillis()), pushReceiveBean.getFromUname(),
												pushReceiveBean.getFromUid(), uface_url,
												Long.parseLong(pushReceiveBean.getCreatedate()), "", "",
												msgContent, contentType.toString(), "RECEIVER", "1"
												, pushReceiveBean.getId(), QuChatMessageTable.T_NAME, QuWanChatActivity.this);
									}
									
								}

								// After 400 ms, what 0 reloads the list from the database.
								myReceiverHandler.sendEmptyMessageDelayed(0,400);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	private MyReceiver receiver = null;

	/**
	 * Handler created with the no-argument constructor, so it uses the looper of the thread that
	 * builds the activity. What 0 reloads while keeping the window size plus one. What 1 ends the
	 * refresh and grows the window by the count stored under "dataj".
	 */
	private Handler myReceiverHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					refreshchatList();
					break;
				case 1:
					mClvList.onRefreshComplete();
					refreshReloadchatList(msg.getData().getInt("dataj"));
			}
		}

	};

	/**
	 * Pull-to-refresh. Server pages are used while selectFromNetPage <= pageCount, and the
	 * database after that. Example: setDatas sends page 1, so selectFromNetPage becomes 2. If the
	 * response reports 3 pages, pulls fetch pages 2 and 3, then 4 > 3 switches to the database.
	 */
	ChatRefreshListView.OnRefreshListener orcl = new ChatRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			if (selectFromNetPage <= pageCount) {// 从服务器中取数据
				getUnreadMessage(selectFromNetPage,
						phoneBookItemBean.getAccountId());
			} else {
				// 从数据库中取数据
				getChatMessageFromDb();
			}
		}

		/**
		 * 从数据库中多加载一页数据
		 */
		private void getChatMessageFromDb() {
			int total = mMessages.size();// 原有记录条数
			ChatUtil chatUtil = new ChatUtil();
			// Asks for one page more than the last window. For example, loadNum 10 gives a request
			// for 20 rows.
			List<ChatMessageBean> mMessagesTemp = chatUtil.selectChatMessage(
					phoneBookItemBean.getAccountId(), QuChatMessageTable.T_NAME,
					"0", String.valueOf(loadNum+pageSize));
			// Copies into the same list object the adapter was built with instead of reassigning
			// mMessages.
			mMessages.clear();
			for (int i = 0; i < mMessagesTemp.size(); i++) {
				mMessages.add(mMessagesTemp.get(i));
			}
			mClvList.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(1);
			// Fewer rows than requested means the table has no more, so loadNum stays put.
			// Example: 30 asked and 25 returned keeps loadNum at 20, while 20 asked and 20
			// returned moves it to 20 and keeps the earlier top row near position pageSize.
			boolean isReloadRecord = (mMessages.size() < (loadNum+pageSize)) ? true : false;
			if (isReloadRecord) {
				mClvList.setSelection(1);
			} else {
				mClvList.setSelection(pageSize);
				loadNum += pageSize;
			}
		}
	};

	private void getUnreadMessage(int page, String toId) {
		// No stored server id: the spinner is stopped and no request is made.
		if ("0".equals(requestId)) {
			mClvList.onRefreshComplete();
			return;
		}
		// The page counter moves forward before any response, so a failed page is not asked for
		// again by the next pull.
		selectFromNetPage++;
		YBT_GetUnReadMessageRequest quest = null;
		quest = new YBT_GetUnReadMessageRequest(REQUEST_CODE_UNREADMESSAGE, "2", requestId,
				String.valueOf(pageSize), String.valueOf(page), toId,null);

		SendRequets(quest,"post",false);
	}

	@Override
	public void onSuccessResult(HttpResultBase resultO) {

		super.onSuccessResult(resultO);
		// Chat-message, voice-upload (98) and image-upload (99) responses are all checked first as
		// a RequestBaseBean. ResultCode "0" sets the row's SENDSTATE to "0", reloads, shows the
		// server message and returns before any specific handling.
		if (resultO.getCallid() == REQUEST_CODE_CHAT_MESSAGE||resultO.getCallid() == 98
				||resultO.getCallid() == 99) {
			Gson gson = new Gson();
			RequestBaseBean requestBaseBean = gson.
					fromJson(resultO.content, RequestBaseBean.class);
			if (requestBaseBean.getResultCode().equals("0")) {
				QuChatMessageTable mTable = new QuChatMessageTable(this);
				mTable.updateBy("SENDSTATE", "0", "ID", resultO.getTag().toString());

				myReceiverHandler.sendEmptyMessage(0);
				Toast.makeText(this, requestBaseBean.getResultMsg(), Toast.LENGTH_SHORT).show();
				return ;
			}
		}

		if (resultO.getCallid() == REQUEST_CODE_CHAT_MESSAGE) {
			// The cometype "1" path runs initMainPageComeFromPhoneBook, then clears cometype so it
			// runs on one successful send only.
			if (cometype!=null&&"1".equals(cometype)) {
				initMainPageComeFromPhoneBook();
				cometype = "";
			}
			SendChatMessageSuccessBean sendChatMessageSuccessBean = new Gson().
					fromJson(resultO.content, SendChatMessageSuccessBean.class);
			// On "1", the returned id becomes the starting id for later unread requests, and the
			// row gets state "1" plus the server time, server id and, if present, the first file
			// id.
			if ("1".equals(sendChatMessageSuccessBean.getResultCode())) {
				SharePrefUtil.saveString(activity, UserMethod.getLoginUser().account_id+ "chat_message_last_id", sendChatMessageSuccessBean.getData().getId());
				QuChatMessageTable mTable = new QuChatMessageTable(this);

				ContentValues v = new ContentValues();
				v.put(QuChatMessageTable.SENDSTATE, "1");
				v.put(QuChatMessageTable.TIME, sendChatMessageSuccessBean.getData().getCreatedate());
				v.put(QuChatMessageTable.SERVER_ID, sendChatMessageSuccessBean.getData().getId());
				if (sendChatMessageSuccessBean.getData().fileInfo != null) {
					v.put(QuChatMessageTable.FILEID,sendChatMessageSuccessBean.getData().fileInfo.get(0).fileId);
				}

				mTable.updateBy(v, "ID", resultO.getTag().toString());

				// The main-page summary uses the chatContent field as set by the latest send
				// method.
				ChatUtil.updateMessageMain(phoneBookItemBean.getAccountId(),
						"4", "",
						chatContent, "1",
						String.valueOf(System.currentTimeMillis()), "0", "", "","1","");

				myReceiverHandler.sendEmptyMessage(0);

			}else if ("-1".equals(sendChatMessageSuccessBean.getResultCode())) {
				ContentValues v3 = new ContentValues();
				v3.put(QuChatMessageTable.SENDSTATE, "0");
				QuChatMessageTable mTable = new QuChatMessageTable(this);
				mTable.updateBy(v3, "ID", resultO.getTag().toString());

				myReceiverHandler.sendEmptyMessage(0);
				alertCommonText("消息未能到达！");
			}else if ("-3".equals(sendChatMessageSuccessBean.getResultCode())) {
				ContentValues v2 = new ContentValues();
				v2.put(QuChatMessageTable.SENDSTATE, "-3");
				QuChatMessageTable mTable = new QuChatMessageTable(this);
				mTable.updateBy(v2, "ID", resultO.getTag().toString());

				myReceiverHandler.sendEmptyMessage(0);
			}else {
				ContentValues v4 = new ContentValues();
				v4.put(QuChatMessageTable.SENDSTATE, "0");
				QuChatMessageTable mTable = new QuChatMessageTable(this);
				mTable.updateBy(v4, "ID", resultO.getTag().toString());
				
				myReceiverHandler.sendEmptyMessage(0);
			}
		} else if (resultO.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			// Responses with this call id arrive as YBT_GetUnReadMessageResult.
			YBT_GetUnReadMessageResult resuest = 
					(YBT_GetUnReadMessageResult) resultO;

			if ("1".equals(resuest.messageresult.resultCode)) {
				// totalPage must be numeric. Zero pages stops the spinner and returns without
				// posting to the handler, so the list stays unchanged.
				pageCount = Integer.parseInt(resuest.messageresult.totalPage);
				if (pageCount == 0) {
					mClvList.onRefreshComplete();
					return;// 将不会通知数据更新
				}

				// Walks the page from its last element to its first and stops at the first server
				// id already in the table. Example: with 10 items, if index 9 is new and index 8
				// exists, only index 9 is stored.
				for (int i = resuest.messageresult.data.size()-1; i >= 0; i--) {
					String suface_url = "";
					GetUnReadMessageBean.UnReadMessageBean messageBean = 
							resuest.messageresult.data.get(i);

					if (ChatUtil.isExitInChatTable(messageBean.getId(), QuChatMessageTable.T_NAME)) {
						break;
					}

					if (UserMethod.getPhoneBookPtr()==null) {
						handle.sendEmptyMessage(1);
					}else {
						PhoneBookItemBean sbean = 
								UserMethod.getUserItemBean(messageBean.getGroup_id(), messageBean.getFromid());
						if ((sbean) != null) {
							suface_url = sbean.getFace_url();
						}
					}

					// Defaults to TEXT. Unknown types keep the empty content and summary strings;
					// this local chatContent hides the field.
					String type = "TEXT";
					String chatContent = "";
					String content = "";
					String fileId = "";
					String file_param = "";
					if (messageBean.getType().equals("1")) {//文本
						chatContent = messageBean.getContent();
						content = messageBean.getContent();
					}else if (messageBean.getType().equals("2")) {//语音
						type = "VOICE";
						chatContent = "语音消息";
						content = (messageBean.getFileInfo().get(0)).fileUrl;
						fileId = (messageBean.getFileInfo().get(0)).fileId;
						file_param = (messageBean.getFileInfo().get(0)).fileParam;
					}else if (messageBean.getType().equals("3")) {
						type = "IMAGE";
						chatContent = "图片消息";
						content = (messageBean.getFileInfo().get(0)).fileUrl;
						fileId = (messageBean.getFileInfo().get(0)).fileId;
					}else if (messageBean.getType().equals("5")){
						type = "MAP";
						chatContent = messageBean.getContent();
						content = messageBean.getContent();
					}else if (messageBean.getType().equals("6")){
						type = CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
						chatContent = "图文消息";
						content = messageBean.getContent();
					}

					// Messages whose sender is the logged-in account are stored as SEND.
					String messageType = "RECEIVER";
					if (messageBean.getFromid().equals(UserMethod.getLoginUser().account_id)) {
						messageType = "SEND";
					}

					new ChatUtil().insertChatMessage(QuWanChatActivity.this,
							String.valueOf(System.currentTimeMillis()), messageBean.getFromuname(),
							messageBean.getFromid(), suface_url,
							Long.parseLong(messageBean.getCreatedate()), fileId, file_param,
							content, type,
							messageType,"1",
							messageBean.getId(), QuChatMessageTable.T_NAME,
							QuWanChatActivity.this);

					// The main-page row is keyed by the sender id with type "4", the same type
					// onRestart and onDestroy use.
					ChatUtil.updateMessageMain(
							messageBean.getFromid(),
							"4", messageBean.getFromuname(),
							chatContent, "1",
							messageBean.getCreatedate(), "", "", "", "1", "");
					// Keeps the stored id at the largest one seen, compared as longs. Example:
					// stored "120" stays for "118" and becomes "125" for "125".
					if (Long.parseLong(SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id+ "chat_message_last_id", "0")) < 
							Long.parseLong(messageBean.getId())) {
						SharePrefUtil.saveString(this, UserMethod.getLoginUser().account_id+ "chat_message_last_id",
								messageBean.getId());
					}
				}
				// The count is the full page size, including items skipped after the break, and
				// refreshReloadchatList grows the window by it.
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("dataj", resuest.messageresult.data.size());
				msg.what = 1;
				msg.setData(b);

				myReceiverHandler.sendMessage(msg);
			} else {
				mClvList.onRefreshComplete();
			}
		} else if (resultO.getCallid() == 99) {
			onUpLoadPicResult((YBT_UpLoadFileResult)resultO);
		} else if (resultO.getCallid() == 98) {
			onUpLoadVoiceResult((YBT_UpLoadFileResult)resultO);
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultO) {

		super.onFailResult(resultO);
		// Failed sends and uploads set the tagged row to "0" and reload. A failed unread request
		// only stops the spinner, because selectFromNetPage has already moved on.
		if (resultO.getCallid() == REQUEST_CODE_CHAT_MESSAGE||resultO.getCallid() == 98
				||resultO.getCallid() == 99) {
			alertFailText("发送失败");
			QuChatMessageTable mTable = new QuChatMessageTable(this);
			mTable.updateBy("SENDSTATE", "0", "ID", resultO.getTag().toString());

			myReceiverHandler.sendEmptyMessage(0);
		} else if (resultO.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			mClvList.onRefreshComplete();
		}
	}

	@Override
	public void onStartResult(int resultCode, Object obj) {

		super.onStartResult(resultCode, obj);
	}

	@Override
	public void onStopResult(int resultCode, Object obj) {

		super.onStopResult(resultCode, obj);
	}

	@Override
	protected void sendVoiceMessage(int size, String path) {
		super.sendVoiceMessage(size, path);
		myName = UserMethod.getLoginUser().mobile;
		chatContent = "语音信息";
		long messageTime = System.currentTimeMillis();
		String messageId = String.valueOf(messageTime);
		mMessages.add(new ChatMessageBean(messageId,
				"nearby_people_other", messageTime, String.valueOf(size), "", path,
				CONTENT_TYPE.VOICE, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
		// 通知Adapter数据更新
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(this, messageId, myName,
				phoneBookItemBean.getAccountId(), "", System.currentTimeMillis(),
				"", String.valueOf(size), path, CONTENT_TYPE.VOICE.toString(),
				MESSAGE_TYPE.SEND.toString(), "2", "", 
				QuChatMessageTable.T_NAME, this);

		// The file uploaded is getSendVoicePath() followed by path, and path is also sent as the
		// file name.
		uploadVoice(CommonUtil.getSendVoicePath(), path, String.valueOf(size), messageId);
	}

	@Override
	protected void sendImage(String path, boolean local) {
		// myName is set before super.sendImage; the list item and row then use finalPath.
		myName = UserMethod.getLoginUser().mobile;
		super.sendImage(path, local);
		chatContent = "图片消息";
		if (local) {
			sendpath = path;
		}else {
			sendpath = finalPath;
		}
		long messageTime = System.currentTimeMillis();
		String messageId = String.valueOf(messageTime);
		mMessages.add(new ChatMessageBean(messageId,
				"nearby_people_other", messageTime, "", "0", finalPath,
				CONTENT_TYPE.IMAGE, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
		// 通知Adapter数据更新
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(QuWanChatActivity.this, messageId,
				myName, phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), "", "", finalPath,
				CONTENT_TYPE.IMAGE.toString(),
				MESSAGE_TYPE.SEND.toString(), "2", "", 
				QuChatMessageTable.T_NAME, this);

		upLoadPic(sendpath, messageId);
	}

	@Override
	protected void sendLocation() {
		super.sendLocation();
		chatContent = "位置消息";
		// A missing or "0" latitude ends the send silently, with chatContent already set.
		if (SharePrefUtil.getString(this, "Latitude", "0").equals("0")) {
			return;
		}

		MyLocationBean myLocationBean = new MyLocationBean();
		myLocationBean.setLatitude(SharePrefUtil.getString(this, "Latitude", "0"));
		myLocationBean.setLongitude(SharePrefUtil.getString(this, "Longitude", "0"));
		myLocationBean.setAddress(SharePrefUtil.getString(this, "address", "定位失败"));
		// The location goes out as JSON holding latitude, longitude and address, with "定位失败" as
		// the default address.
		String latlng = new Gson().toJson(myLocationBean);
		myName = UserMethod.getLoginUser().mobile;
		long messageTime = System.currentTimeMillis();
		String messageId = String.valueOf(messageTime);
		mMessages.add(new ChatMessageBean(messageId,
				"nearby_people_other", messageTime, "", "0", latlng,
				CONTENT_TYPE.MAP, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
		// 通知Adapter数据更新
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(QuWanChatActivity.this, messageId,
				myName, phoneBookItemBean.getAccountId(), "",System.currentTimeMillis(), 
				"", "", latlng, CONTENT_TYPE.MAP.toString(),MESSAGE_TYPE.SEND.toString(), 
				"2", "", QuChatMessageTable.T_NAME, this);

		TestYBT_SendMessageRequest quest= new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), latlng, "5", null,parentId,null,null);
		quest.setTag(messageId);
		SendRequets(quest,"post",false);
		// parentId is cleared after each post, so only one message carries the forwarded-from id
		// set by transmitMessage.
		parentId = null;
	}
	
	/**
	 * 上传语音
	 */
	public void uploadVoice(String localPath, String sendPath, String voiceTime, String tag) {
		// Call id 98 routes the result to onUpLoadVoiceResult; "2" is passed with the voice
		// length.
		YBT_UpLoadFileRequest quest = new YBT_UpLoadFileRequest(98,
				localPath+sendPath, "2", sendPath,"2",String.valueOf(voiceTime));
		quest.setTag(tag);
		SendRequets(quest,"post",false);
	}
	
	/**
	 * 上传图片
	 */
	public void upLoadPic(String path, String tag) {
		// Call id 99 routes the result to onUpLoadPicResult, and the name comes from
		// FileUtils.getFileName(path).
		YBT_UpLoadFileRequest quest = new YBT_UpLoadFileRequest(99,
				path , "1", FileUtils.getFileName(path),"2","");
		quest.setTag(tag);
		SendRequets(quest,"post",false);
	}

	/**
	 * 上传语音结果
	 */
	public void onUpLoadVoiceResult(YBT_UpLoadFileResult result) {
		// Only resultCode 1 posts the voice message (type "2") with the returned fileId. The
		// upload's tag is reused so the chat response updates the same row.
		if (1 == result.datas.resultCode) {
			TestYBT_SendMessageRequest quest= new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息",
					"2", result.datas.data.fileId,parentId,null,null);
			quest.setTag(result.getTag());
			SendRequets(quest,"post",false);
			parentId = null;
		}
	}

	/**
	 * 上传图片结果
	 */
	public void onUpLoadPicResult(YBT_UpLoadFileResult result) {
		// Same as the voice case, but with message type "3".
		if (1 == result.datas.resultCode) {

			TestYBT_SendMessageRequest quest= new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息",
					"3", result.datas.data.fileId,parentId,null,null);
			quest.setTag(result.getTag());
			SendRequets(quest,"post",false);
			parentId = null;
		}
	}


	@Override
	protected void refreshList() {
		super.refreshList();
		// After the base refresh, what 0 reloads this screen's list from the database.
		myReceiverHandler.sendEmptyMessage(0);
	}
	
	/**
	 * 加载聊天纪录
	 */
	private void refreshReloadchatList(int readedRecord){
		// The window becomes the current size plus the rows in the server page. Example: 10 shown
		// and 10 fetched asks for 20 rows.
		loadNum = mMessages.size()+readedRecord;
		List<ChatMessageBean> mMessagesTemp = new ChatUtil().selectChatMessage(phoneBookItemBean.getAccountId(), QuChatMessageTable.T_NAME,"0",String.valueOf(loadNum));
		mMessages.clear();
		for (int i = 0; i < mMessagesTemp.size(); i++) {
			mMessages.add(mMessagesTemp.get(i));
		}
		mAdapter.notifyDataSetChanged();
	}
	
	private void refreshchatList(){
		// Asks for one row more than is shown (for example 11 for 10), so one new message can
		// appear. It scrolls to the end only when the selected position plus 5 exceeds the list
		// size.
		List<ChatMessageBean> mMessagesTemp = new ChatUtil().selectChatMessage(phoneBookItemBean.getAccountId(), QuChatMessageTable.T_NAME,"0",String.valueOf(mMessages.size()+ 1));
		mMessages.clear();
		for (int i = 0; i < mMessagesTemp.size(); i++) {
			mMessages.add(mMessagesTemp.get(i));
		}
		mAdapter.notifyDataSetChanged();
		if (mClvList.getSelectedItemPosition()+ 5 > mMessages.size()) {
			mClvList.setSelection(mMessages.size());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When ChatUtil reports the contact's type "4" main-page row as readable, the list is
		// reloaded and updateReadableStateToOne is called.
		if (ChatUtil.isReadableInMainMessageTable(phoneBookItemBean.getAccountId(), "4")) {
			refreshchatList();
			ChatUtil.updateReadableStateToOne(phoneBookItemBean.getAccountId());
		}
	}
	
	@Override
	protected void onResume() {
		// The receiver is registered on each resume and unregistered only in onDestroy.
		registerReceiver(receiver,filter);
		// A "clearmessage" flag of "1" empties the shown list and resets the flag to "0"; no table
		// rows are touched here.
		if ("1".equals(SharePrefUtil.getShareStringData("clearmessage"))) {
            SharePrefUtil.saveString(this,"clearmessage", "0");
            mMessages.clear();
            mAdapter.notifyDataSetChanged();
        }	
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Resets the unread count of this contact's type "4" main-page row to 0.
		unregisterReceiver(receiver);
		MessageMainpageTable mMainPageTable = new MessageMainpageTable(this);
		ContentValues v = new ContentValues();
		v.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		mMainPageTable.updateBy(v,"MESSAGE_ID",phoneBookItemBean.getAccountId(),"MESSAGE_TYPE","4");
		super.onDestroy();
	}


	public void transmitMessage(){//转发消息
		myName = UserMethod.getLoginUser().mobile;
		// The original message's server id goes out as parentId with this forward and is cleared
		// after the post.
		parentId = transmitChatBean.getSERVER_ID();
		long messageTime = System.currentTimeMillis();
		String messageId = String.valueOf(messageTime);
		String content = "";
		String fileId = "";
		CONTENT_TYPE type = null;

		// First switch: fixes the stored content, file id, content type and summary for each
		// source type. QINZITEXT becomes plain TEXT, and QINZILIST reads getTransmitContent and
		// becomes TRANSMITFIRSTPARENTS.
		switch (transmitChatBean.getContentType()) {
		case VOICE:
			content = transmitChatBean.getContent();
			// The file id is the text after the first "fileId=". For example, "x?fileId=42" gives
			// "42", and content without it leaves fileId empty.
			String[] strings = content.split("fileId=");
			if (strings.length>1) {
				fileId = String.valueOf(strings[1]);
			}
			type = CONTENT_TYPE.VOICE;
			chatContent = "语音消息";
			break;
		case IMAGE:
			content = transmitChatBean.getContent();
			String[] strings2 = content.split("fileId=");
			if (strings2.length>1) {
				fileId = String.valueOf(strings2[1]);
			}
			type = CONTENT_TYPE.IMAGE;
			chatContent = "图片消息";
			break;
		case MAP:
			content = transmitChatBean.getContent();
			type = CONTENT_TYPE.MAP;
			chatContent = "位置消息";
			break;
		case QINZITEXT:
			content = transmitChatBean.getContent();
			type = CONTENT_TYPE.TEXT;
			chatContent = content;
			break;
		case QINZILIST:
			content = transmitChatBean.getTransmitContent();
			type = CONTENT_TYPE.TRANSMITFIRSTPARENTS;
			chatContent = "图文消息";
			break;
		case TRANSMITFIRSTPARENTS:
			content = transmitChatBean.getContent();
			type = CONTENT_TYPE.TRANSMITFIRSTPARENTS;
			chatContent = "图文消息";

			break;
		case TEXT:
			content = transmitChatBean.getContent();
			type = CONTENT_TYPE.TEXT;
			chatContent = content;
			break;
		}
	
		mMessages.add(new ChatMessageBean(messageId,
				"nearby_people_other", messageTime, fileId, transmitChatBean.getVoicetime(), content,
				type, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
		// 通知Adapter数据更新
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		new ChatUtil().insertChatMessage(QuWanChatActivity.this,
				messageId, myName, phoneBookItemBean.getAccountId(), "",
				System.currentTimeMillis(), fileId, String.valueOf(transmitChatBean.getVoicetime()), content,
				type.toString(), MESSAGE_TYPE.SEND.toString(), "2",
				"", QuChatMessageTable.T_NAME, this);

		// Second switch: decides whether the forward is posted directly with an existing file id
		// or uploaded first under the same tag.
		switch (transmitChatBean.getContentType()) {
		case TEXT:{
			TestYBT_SendMessageRequest messageRequest = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
					phoneBookItemBean.getAccountId(), content,
					"1", null,parentId,null,null);
			messageRequest.setTag(messageId);
			SendRequets(messageRequest, "post", false);
			parentId = null;
			break;
		}
		case VOICE:
			// A received voice is posted directly with the text after the first "=". A sent one,
			// or content holding "/ajax/getFile", is uploaded again with its voice time.
			if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.RECEIVER)) {
				String[] strings = content.split("=");
				TestYBT_SendMessageRequest messageRequest = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
						phoneBookItemBean.getAccountId(), "语音消息",
						"2", strings[1], parentId,null,null);
				messageRequest.setTag(messageId);
				SendRequets(messageRequest, "post", false);
				parentId = null;
				
			}else if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.SEND)||content.contains("/ajax/getFile")){
				uploadVoice(CommonUtil.getSendVoicePath(), content, transmitChatBean.getVoicetime(), messageId);
			}
			break;
		case IMAGE:
			// A received image or a "/ajax/getFile" URL is posted directly with the id after the
			// first "="; a sent local image is uploaded again.
			if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.RECEIVER)||content.contains("/ajax/getFile")) {
				String[] strings = content.split("=");
				TestYBT_SendMessageRequest messageRequest = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
						phoneBookItemBean.getAccountId(), "图片消息",
						"3", strings[1], parentId,null,null);
				messageRequest.setTag(messageId);
				SendRequets(messageRequest, "post", false);
				parentId = null;
			}else if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.SEND)){
				upLoadPic(content, messageId);
			}
			break;
		case MAP:
			TestYBT_SendMessageRequest messageRequest = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
					phoneBookItemBean.getAccountId(), content,
					"5", null,parentId,null,null);
			messageRequest.setTag(messageId);
			SendRequets(messageRequest, "post", false);
			parentId = null;
			break;
		case QINZITEXT:
			TestYBT_SendMessageRequest messageRequest1 = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
					phoneBookItemBean.getAccountId(), content,
					"1", null,parentId,null,null);
			messageRequest1.setTag(messageId);
			SendRequets(messageRequest1, "post", false);
			parentId = null;
			break;
		case QINZILIST:{
			// Article forwards need ArticleId from the content parsed as JSON. A parse failure
			// breaks out without posting, leaving the row in state "2" and parentId still set.
			PushXmlHandler.ItemStruct itemStruct = null;
			try {
				itemStruct = new Gson().fromJson(content, PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				break;
			}
			TestYBT_SendMessageRequest messageRequest2 = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
					phoneBookItemBean.getAccountId(), content,
					"6", null,parentId,itemStruct.ArticleId,"1");
			messageRequest2.setTag(messageId);
			SendRequets(messageRequest2, "post", false);
			parentId = null;
			break;
		}
		case TRANSMITFIRSTPARENTS:{
			PushXmlHandler.ItemStruct itemStruct = null;
			try {
				itemStruct = new Gson().fromJson(content, PushXmlHandler.ItemStruct.class);
			} catch (Exception e) {
				break;
			}
			TestYBT_SendMessageRequest messageRequest2 = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, 
					phoneBookItemBean.getAccountId(), content,
					"6", null,parentId,itemStruct.ArticleId,"1");
			messageRequest2.setTag(messageId);
			SendRequets(messageRequest2, "post", false);
			parentId = null;
			break;
		}
		}
	}
}
