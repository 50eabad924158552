/*
 * Runs the chat screen with one public account: it keeps a window of locally stored messages in
 * mMessages, sends text, voice, image, video and location messages, and shows the account's custom
 * menu bar. Each outgoing message is appended to the list and inserted into QinziMessageTable
 * under a millisecond id. That id rides as the request tag, so onSuccessResult and onFailResult
 * can set the row's SENDSTATE and reload the list through myReceiverHandler. Voice, image and
 * video go in two steps: an upload request (call ids 98, 99, 102) whose success sends the message
 * with the returned file id. The menu JSON is cached through ChatUtil, refetched when missing or
 * stale, and rendered into layout_custommenu. Taps become ghHandler messages that report the click
 * and then open a news page or show a progress popup.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.RequestBaseBean;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.igetui.PushXmlHandler.ItemStruct;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QinziMessageTable;
import cn.dortanor.ybt.ui.chat.network.YBT_ClickMpMenuRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_FirstParentsSendMessageRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuResponse;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuResponse.Main_Button;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuResponse.Sub_button;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuResponse.YBT_GetMpMenuResponse_struct;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.db.MpMainpageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView.OnRefreshListener;
import cn.dortanor.ybt.view.menus.ChatGHPopMenus;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人聊天记录
 * 
 */
public class FirstParentHomeActivity extends ChatBaseActivity {
	// 广播过滤器
	private IntentFilter filter = new IntentFilter();
	private int selectFromNetPage = 1;// 从网络请求第几页
	private int selectFromDbPage = 1;// 从本地请求第几页
	private int pageSize = 15;// 每页显示15项
	private String requestId = "1";// 从网络请求信息的起始id
	private int pageCount = 1;// 从网络请求信息的总页数
	/**
	 * Grows by pageSize only when getChatMessageFromDb gets a full window back;
	 * refreshReloadchatList resets it to the shown count plus the fetched count.
	 */
	private int loadNum = 0;// 加载多少条消息
	private String myName = null;// 自己的名字
	private int TOKEN_REQUESTID = 11;// 读取Token的ID
	private int CALLEDID_GETMPMENU = 12;// 自定义菜单
	private int CALLEDID_CLICKMPMENU = 13;// 点击公众号自定义菜单
	private String token = null;
	/**
	 * File id from the latest successful upload; the send-message success branch writes it into
	 * the row's FILEID column and then resets it to empty.
	 */
	private String fileId = "";
	private boolean flag = false;
	private String mpMessageName;
	private String mpType;
	private String mp_img;
	private String accountId;
	/**
	 * Set to "7" in setDatas; it is the MESSAGE_TYPE key for the public account main page row in
	 * saveData and for the readable check in onRestart.
	 */
	private String mainMessageType;

	@Override
	public void initDatas() {
		super.initDatas();
		NotificationUtils.getInstance(activity).cancelNotification(24);
		// The sender name stored on every outgoing row is the logged-in user's mobile number.
		myName = UserMethod.getLoginUser().mobile;

		// 注册广播
		receiver = new MyReceiver2();
		filter.addAction("cn.dortanor.ybt.noticeReceiver");

		selectPicReturn = "3";
	}

	@Override
	public void setListener() {
		super.setListener();
		titleView.setRightIcon(R.drawable.chatset_logo);
		btn_gh_togh.setOnClickListener(this);
		btn_gh_tochat.setOnClickListener(this);

		// Leaving through the title bar matches the hardware back key in onKeyDown: read state and
		// draft are saved before the screen closes, and the keyboard is hidden first.
		titleView.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				saveData();
				hideKeyBoard(arg0);
				finish();
			}
		});

		// Opens the settings screen with the same contact bean under the "dataj" extra.
		titleView.setRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, FirstSettingActivity.class);
				intent.putExtra("dataj", phoneBookItemBean);
				startActivity(intent);
			}
		});
	}

	@Override
	public void setDatas() {
		super.setDatas();
		mpMessageName = phoneBookItemBean.getName();
		titleView.setTitleText(mpMessageName);
		// The bean's type as text; saveData uses it as MESSAGE_ID for the public account main page
		// row, and every stored outgoing row carries it.
		mpType = String.valueOf(phoneBookItemBean.getMpType()).toString();
		accountId = phoneBookItemBean.getAccountId();
		mainMessageType = "7";
		// 获取聊天记录
		mMessages.clear();
		// Loads the first page of stored messages with limit pageSize; loadNum records how many
		// came back, so the first pull-to-refresh asks for loadNum + pageSize.
		mMessages = new ChatUtil().selectQinziMessage(accountId,
				QinziMessageTable.T_NAME, "0", pageSize + "");
		loadNum = mMessages.size();
		// Reversing gives display order, with the latest entries at the end, where
		// setSelection(size) scrolls and where new outgoing messages are appended.
		Collections.reverse(mMessages);
		// The adapter holds this mMessages instance; every later reload clears and refills it in
		// place, so notifyDataSetChanged is enough to show the change.
		mAdapter = new ChatAdapter(mApplication, this, mMessages);
		mClvList.setAdapter(mAdapter);
		mClvList.setSelection(mMessages.size());
		mClvList.setOnRefreshListener(refreshListener);
		// Last fetched server message id for this user; "0" means none has been stored yet, and
		// the unread handler raises it as higher ids arrive.
		requestId = SharePrefUtil.getString(this,
				UserMethod.getLoginUser().account_id + "chat_message_last_id",
				"0");
		initGHMenus();
		// The popup must exist before any menu tap is handled, because ghHandler cases 3 and 4 and
		// the click result handlers read popupWindowChatGHSendProgress.
		initChatGHSendProgress();
	}

	/**
	 * 从本地刷新更多消息
	 * 
	 */
	public void getChatMessageFromDb() {
		// Re-reads the whole window from the start, not just the older page, so mMessages is
		// rebuilt rather than prepended; the query limit is loadNum + pageSize.
		List<ChatMessageBean> items = new ChatUtil().selectQinziMessage(
				accountId, QinziMessageTable.T_NAME, "0", loadNum + pageSize + "");

		mMessages.clear();
		for (int i = 0; i < items.size(); i++) {
			mMessages.add(items.get(i));
		}
		mClvList.onRefreshComplete();
		Collections.reverse(mMessages);
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(1);
		// 本地已无更多消息时停在顶部，否则定位到新加载的一页之后
		if (mMessages.size() < loadNum + pageSize) {
			mClvList.setSelection(1);
		} else {
			// Example: loadNum 15 and pageSize 15 ask for 30 rows; if 30 return, position 15 is
			// the message that was on top before and loadNum becomes 30; if 22 return, position 1
			// is shown and loadNum stays 15, so the next pull asks for 30 again.
			mClvList.setSelection(pageSize);
			loadNum += pageSize;
		}
	}

	/**
	 * Pull-to-refresh loads older messages from the local table only; no network request is made
	 * here.
	 */
	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			getChatMessageFromDb();
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs first; mode switches are posted to ghHandler instead of called
		// directly, so they run as queued messages on the main thread.
		if (v.equals(mBtnTextDitorSend)) {
			sendTextChat();
		} else if (v.equals(btn_gh_togh)) {
			ghHandler.sendEmptyMessage(1);
		} else if (v.equals(btn_gh_tochat)) {
			ghHandler.sendEmptyMessage(2);
		}
	}

	private void initGHMenus() {
		// A null cached menu means none is stored for this account: the menu toggle is hidden and
		// the menu is fetched, and the response reaches setCustomMenu through ghHandler case 0.
		String menusjson = ChatUtil.getMpMenu(accountId);
		if (menusjson == null) {
			btn_gh_togh.setVisibility(View.GONE);
			getMpMenu();
		} else {
			try {
				Gson gson = new Gson();
				final YBT_GetMpMenuResponse_struct menus = gson.fromJson(
						menusjson, YBT_GetMpMenuResponse_struct.class);

				setCustomMenu(menus.menu);
				// When the cached menu has buttons the screen opens in menu mode, with the chat
				// input bar hidden.
				if (menus.menu != null
						&& menus.menu.button != null
						&& menus.menu.button.size() > 0) {
					ll_model_chat.setVisibility(View.GONE);
					ll_model_gh.setVisibility(View.VISIBLE);
				}

				String menuUpdateDate = ChatUtil.getMpMenuUpdateTime(accountId);
				// A cached menu is shown at once and refetched in the background once its stored
				// update time is past the 360 limit checked by TimeUtil.bIsOverTime; an empty
				// update time never triggers a refetch.
				if (!TextUtils.isEmpty(menuUpdateDate)
						&& TimeUtil.bIsOverTime(menuUpdateDate, 360)) {
					getMpMenu();
				}
			} catch (Exception e) {
			}
		}
	}

    private void getMpMenu() {
		// Dashes are stripped from the account id for the menu endpoints, e.g. "-35" becomes "35".
		SendRequets(
				new YBT_GetMpMenuRequest(CALLEDID_GETMPMENU, accountId.replace(
						"-", "")), "post", false);
	}

	/**
	 * Rebuilds layout_custommenu from scratch on each call, so the cached menu followed by the
	 * fetched one does not stack duplicate buttons.
	 */
	private void setCustomMenu(final YBT_GetMpMenuResponse.GHMenu menu) {
		if (menu != null && menu.button != null && menu.button.size() > 0) {
			btn_gh_togh.setVisibility(View.VISIBLE);
			layout_custommenu.removeAllViews();
			for (int i = 0; i < menu.button.size(); i++) {
				final YBT_GetMpMenuResponse.Main_Button button = menu.button
						.get(i);
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout view = (LinearLayout) inflater.inflate(
						R.layout.chat_gh_item_custommenu, null);
				// Wrap width with weight 1 lets every top-level button take an equal share of the
				// row's spare width.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(lp);
				TextView tv_custommenu_name = (TextView) view
						.findViewById(R.id.tv_custommenu_name);
				tv_custommenu_name.setText(button.name);
				View icon_chat_gh_menu_more = view
						.findViewById(R.id.icon_chat_gh_menu_more);
				// sub_button must be non-null here; a non-empty list shows the more icon and makes
				// a tap open a popup instead of reporting a click.
				if (button.sub_button.size() > 0) {
					icon_chat_gh_menu_more.setVisibility(View.VISIBLE);
				} else {
					icon_chat_gh_menu_more.setVisibility(View.GONE);
				}
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (button.sub_button.size() > 0) {
							// ghHandler is passed to the popup; case 3 below handles a sub button
							// delivered under the "sb" key.
							new ChatGHPopMenus(activity, button.sub_button, 0,
									0, ghHandler)
									.showAtLocation(v);
						} else {
							// 点击某个顶级菜单的响应事件
							Bundle data = new Bundle();
							data.putSerializable("mb", button);
							Message msg = new Message();
							msg.setData(data);
							msg.what = 4;
							ghHandler.sendMessage(msg);
						}
					}
				});
				layout_custommenu.addView(view);
			}
		} else {
			btn_gh_togh.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs all menu actions on the main thread: what 0 installs a menu fetched from the server, 1
	 * and 2 switch between menu bar and chat input, 3 and 4 handle taps on a sub button and on a
	 * top-level button.
	 */
	private Handler ghHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				YBT_GetMpMenuResponse.GHMenu menu = (YBT_GetMpMenuResponse.GHMenu) msg
						.getData().getSerializable("menu");
				setCustomMenu(menu);
				break;
			case 1:
				// Entering menu mode hides the keyboard and the plus panel first, so neither stays
				// over the menu bar.
				hideKeyBoard(mInputView);
				if (chatplusgrid.isShown()) {
					chatplusgrid.setVisibility(View.GONE);
				}
				menuToGH();
				break;
			case 2:
				menuToChat();
				break;
			case 3:
				// 点击某个子菜单的响应事件
				YBT_GetMpMenuResponse.Sub_button mb = (Sub_button) msg.getData()
						.getSerializable("sb");
				// A message without the bundle entry is dropped before any request is sent.
				if (mb == null) {
					return;
				}
				// Every tap is reported to the server first; a "view" button then opens a news
				// screen with the button's url, and any other type shows the progress popup until
				// the click result or its failure dismisses it.
				SendRequets(
						new YBT_ClickMpMenuRequest(CALLEDID_CLICKMPMENU,
								accountId.replace("-", ""), mb.key), "post",
						false);
				if ("view".equals(mb.type)) {

					Log.i("chopin", "view");
					ItemStruct item = new ItemStruct();
					item.Url = mb.url;
					item.FromMpId = accountId.replace("-", "");
					item.FromUserName = phoneBookItemBean.getName();

					Intent intent = null;
					intent = new Intent(FirstParentHomeActivity.this,
							FirstParentsNewsInfoActivity.class);
					intent.putExtra("dataj", item);
					startActivity(intent);
				} else {
					// The isShowing check keeps repeated taps from showing the popup twice while a
					// click request is pending.
					if (!popupWindowChatGHSendProgress.isShowing()) {
						ChatGHSendProgress
								.showAtLocation(ll_model_gh, containerView,
										popupWindowChatGHSendProgress);
					}
				}

				break;
			case 4:
				// 点击某个顶级菜单的响应事件
				YBT_GetMpMenuResponse.Main_Button mb1 = (Main_Button) msg
						.getData().getSerializable("mb");
				if (mb1 == null) {
					return;
				}
				SendRequets(
						new YBT_ClickMpMenuRequest(CALLEDID_CLICKMPMENU,
								accountId.replace("-", ""), mb1.key), "post",
						false);
				if ("view".equals(mb1.type)) {

					Log.i("chopin", "view");
					ItemStruct item = new ItemStruct();
					item.Url = mb1.url;
					item.FromMpId = accountId.replace("-", "");
					item.FromUserName = phoneBookItemBean.getName();

					Intent intent = null;
					intent = new Intent(FirstParentHomeActivity.this,
							FirstParentsNewsInfoActivity.class);
					intent.putExtra("dataj", item);
					startActivity(intent);

				} else {
					if (!popupWindowChatGHSendProgress.isShowing()) {
						ChatGHSendProgress.showAtLocation(ll_model_gh,
								containerView, popupWindowChatGHSendProgress);
					}

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Preview of the most recent outgoing message; the send-success branch writes it to the main
	 * page row, so media sends store a fixed label rather than the file path.
	 */
	private String chatContent = "";

	/**
	 * 发送文本消息
	 */
	private void sendTextChat() {
		// The text is trimmed before the checks, so whitespace-only input counts as empty and
		// sends nothing; the 5000 limit applies to the trimmed length.
		String text = mEetTextDitorEditer.getText().toString().trim();
		chatContent = text;
		if (TextUtils.isEmpty(text)) {
			// 内容为空时不发送
		} else if (text.length() > 5000) {
			ShowMsg.alertCommonText(this, "最多只能输入5000字符");
		} else {
			// The message is shown and stored before the network call: it is appended to mMessages
			// and inserted with timeId as its ID, and the same timeId becomes the request tag,
			// which lets the result handlers update that exact row.
			mEetTextDitorEditer.setText(null);
			long time = System.currentTimeMillis();
			String timeId = String.valueOf(time);
			mMessages.add(new ChatMessageBean(timeId, "nearby_people_other",
					time, "", "0", text, CONTENT_TYPE.TEXT,
					MESSAGE_TYPE.SEND, "2", myName, UserMethod
							.getLoginUser().account_id, ""));
			mAdapter.notifyDataSetChanged();
			mClvList.setSelection(mMessages.size());
			ChatUtil chatUtil = new ChatUtil();
			chatUtil.insertFirstParentsMessage(this, timeId, myName, this.mpType,
					accountId, "", System.currentTimeMillis(), "", "", text,
					ChatMessageBean.CONTENT_TYPE.TEXT.toString(),
					ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
					QinziMessageTable.T_NAME, this);
			// accountId must parse as an int; its absolute value is the recipient, e.g. "-35"
			// gives "35". The "1" argument is the code the unread handler reads as text.
			String toId = String.valueOf(Math.abs(Integer.parseInt(accountId)));
			String content = (text);
			log("参数为：" + this.mpType + content);
			YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE, toId, content, "1", null);
			request.setTag(timeId);
			SendRequets(request, "post", false);
		}
	}

	@Override
	protected void sendVoiceMessage(int time, String date) {
		super.sendVoiceMessage(time, date);
		long times = System.currentTimeMillis();
		String timeId = String.valueOf(times);
		mMessages.add(new ChatMessageBean(timeId, "nearby_people_other", times, "",
				String.valueOf(time), date, CONTENT_TYPE.VOICE,
				MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id, ""));

		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
		ChatUtil chatUtil = new ChatUtil();
		chatUtil.insertFirstParentsMessage(this, timeId, myName, mpType, accountId, "",
				System.currentTimeMillis(), "", String.valueOf(time), date,
				CONTENT_TYPE.VOICE.toString(), MESSAGE_TYPE.SEND.toString(),
				"2", "", QinziMessageTable.T_NAME, this);
		uploadVoice(CommonUtil.getSendVoicePath(), date, time, timeId);
	}

    String sendpath = null;
    @Override
    protected void sendImage(String picUrl,boolean sendoriginalimage) {
        super.sendImage(picUrl,sendoriginalimage);
        chatContent = "图片消息";
        this.sendpath = picUrl;

        long times = System.currentTimeMillis();
        String timeId = String.valueOf(times);
        // The displayed and stored content is finalPath from the base class, while the file
        // uploaded is picUrl, kept in sendpath.
        mMessages.add(new ChatMessageBean(timeId, "nearby_people_other", times, "", "0", finalPath,
                CONTENT_TYPE.IMAGE, MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
        mAdapter.notifyDataSetChanged();
        mClvList.setSelection(mMessages.size());
        ChatUtil chatUtil = new ChatUtil();
        chatUtil.insertFirstParentsMessage(this, timeId, myName, mpType, accountId, "",
                System.currentTimeMillis(), "", "", finalPath, CONTENT_TYPE.IMAGE.toString(),
                MESSAGE_TYPE.SEND.toString(), "2", "", QinziMessageTable.T_NAME, this);
        upLoadPic(this.sendpath, timeId);
    }

	/**
	 * 发送小视频
	 */
	@Override
	public void sendVideo(String url) {
		super.sendVideo(url);
		chatContent = "小视频";
		this.sendpath = url;
		long times = System.currentTimeMillis();
		String timeId = String.valueOf(times);

		
		// Unlike images, the stored content and the upload both use the given url.
		mMessages.add(new ChatMessageBean(timeId, "nearby_people_other", times,
				"", "0", this.sendpath, CONTENT_TYPE.VIDEO,
				MESSAGE_TYPE.SEND, "2", myName, UserMethod.getLoginUser().account_id,""));
		mAdapter.notifyDataSetChanged();

		mClvList.setSelection(mMessages.size());
		ChatUtil chatUtil = new ChatUtil();
		chatUtil.insertFirstParentsMessage(this, timeId, myName, mpType, accountId, "",
				System.currentTimeMillis(), "", "", this.sendpath,
				CONTENT_TYPE.VIDEO.toString(),
				MESSAGE_TYPE.SEND.toString(), "2", "", QinziMessageTable.T_NAME, this);
		upLoadVideo(this.sendpath, timeId);
	}

	public void uploadVoice(String voicePath, String voiceName, int voiceTime,
			String timeId) {
		// Call id 98 routes the result to onUpLoadVoiceResult; the file is the directory plus
		// name, the length goes as the last argument, and the tag carries timeId on to the
		// follow-up send.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(98, voicePath + voiceName,
				"2", voiceName, "2", String.valueOf(voiceTime));
		request.setTag(timeId);
		SendRequets(request, "post", false);
	}

	public void upLoadPic(String picUrl, String timeId) {
		// 上传图片
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(99, picUrl,
				"1", FileUtils.getFileName(picUrl), "2", "");
		request.setTag(timeId);
		SendRequets(request, "post", false);
	}

	public void upLoadVideo(String videoUrl, String timeId) {
		// 上传视频
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                102, videoUrl, "4",
				cn.evrovik.framework.util.FileUtils.getFileName(videoUrl), "2", "");
		request.setTag(timeId);
		SendRequets(request, "post", false);
	}

	public void onUpLoadVoiceResult(YBT_UpLoadFileResult upLoadVoiceResult) {
		// Only resultCode 1 sends the message, with type "2" and the returned file id; the
		// upload's tag is copied so the send reply updates the same local row. Any other code
		// sends nothing.
		if (1 == upLoadVoiceResult.datas.resultCode) {
			String toId = String.valueOf(Math.abs(Integer.parseInt(accountId)));
			String content = "语音消息";
			YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE, toId, content, "2",
					upLoadVoiceResult.datas.data.fileId);
			request.setTag(upLoadVoiceResult.getTag());
			SendRequets(request, "post", false);
		}
	}

	public void onUpLoadVideoResult(YBT_UpLoadFileResult upLoadVideoResult) {
		// Same flow as the voice case, with type "7" for video.
		if (1 == upLoadVideoResult.datas.resultCode) {
			String toId = String.valueOf(Math.abs(Integer.parseInt(accountId)));
			String content = "小视频";
			YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE, toId, content, "7",
					upLoadVideoResult.datas.data.fileId);
			request.setTag(upLoadVideoResult.getTag());
			SendRequets(request, "post", false);
		}
	}

	public void onUpLoadPicResult(YBT_UpLoadFileResult upLoadPicResult) {
		// Same flow as the voice case, with type "3" for images.
		if (1 == upLoadPicResult.datas.resultCode) {
			String toId = String.valueOf(Math.abs(Integer.parseInt(accountId)));
			String content = "图片消息";
			YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(
					REQUEST_CODE_CHAT_MESSAGE, toId, content, "3",
					upLoadPicResult.datas.data.fileId);
			request.setTag(upLoadPicResult.getTag());
			SendRequets(request, "post", false);
		}
	}

	@Override
	protected void sendLocation() {
		super.sendLocation();
		chatContent = "位置消息";
		// No stored latitude (the "0" default) means no location is known, so nothing is shown or
		// sent.
		if (SharePrefUtil.getString(this, "Latitude", "0").equals("0")) {
			return;
		}
		MyLocationBean bean = new MyLocationBean();
		bean.setLatitude(SharePrefUtil.getString(this, "Latitude", "0"));
		bean.setLongitude(SharePrefUtil.getString(this, "Longitude", "0"));
		bean.setAddress(SharePrefUtil.getString(this, "address", "定位失败"));
		// Latitude, longitude and address are serialized by Gson into one JSON string that serves
		// as the displayed content, the stored content and the message body sent with type "5".
		Gson gson = new Gson();
		String content = gson.toJson(bean);
		long times = System.currentTimeMillis();
		String timeId = String.valueOf(times);
		mMessages.add(new ChatMessageBean(timeId, "nearby_people_other", times,
				"", "0", content, CONTENT_TYPE.MAP, MESSAGE_TYPE.SEND,
				"2", myName, UserMethod.getLoginUser().account_id, ""));
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());

		ChatUtil chatUtil = new ChatUtil();
		chatUtil.insertChatMessage(this, timeId, myName, accountId, "",
				System.currentTimeMillis(), "", "", content,
				ChatMessageBean.CONTENT_TYPE.MAP.toString(),
				ChatMessageBean.MESSAGE_TYPE.SEND.toString(), "2", "",
				QinziMessageTable.T_NAME, this);

		String toId = String.valueOf(Math.abs(Integer.parseInt(accountId)));
		YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(
				REQUEST_CODE_CHAT_MESSAGE, toId, content, "5", null);
		request.setTag(timeId);
		SendRequets(request, "post", false);
	}

	// 获取未读消息
	private void getUnreadMessage(int selectPronounced, String lastTime) {
		if ("0".equals(requestId)) {
			return;
		}
		selectFromNetPage += 1;
		YBT_GetUnReadMessageRequest one = new YBT_GetUnReadMessageRequest(
				REQUEST_CODE_UNREADMESSAGE, "2", requestId,
				pageSize + "", selectPronounced + "", lastTime, null);
		SendRequets(one, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase response) {
		super.onSuccessResult(response);

		flag = true;
		// For send and upload calls, result code "0" sets the row to state "0", the same state
		// onFailResult sets, and returns early, so none of the branches below run for that
		// response.
		if (response.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| response.getCallid() == 98
				|| response.getCallid() == 99
				|| response.getCallid() == 102) {
			RequestBaseBean msg = new Gson().fromJson(response.content,
					RequestBaseBean.class);
			if (msg.getResultCode().equals("0")) {
				new QinziMessageTable(this).updateBy("SENDSTATE", "0", "ID", response.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
				return;
			}

		}
		if (response.getCallid() == REQUEST_CODE_CHAT_MESSAGE) {
			SendChatMessageSuccessBean bean = new Gson().fromJson(
					response.content, SendChatMessageSuccessBean.class);
			// Result code "1" marks the row sent ("1") and stores the file id kept from the
			// upload, which is normally empty for text and location.
			if ("1".equals(bean.getResultCode())) {
				// 发送成功后，更新本地状态
				ContentValues values = new ContentValues();
				values.put(QinziMessageTable.SENDSTATE, "1");
				values.put(QinziMessageTable.FILEID, fileId);
				new QinziMessageTable(this).updateBy(values, "ID", response.getTag().toString());
				// The main page row for this account, type "7", gets chatContent as its preview
				// and the current time.
				ChatUtil.updateMessageMain(phoneBookItemBean.getAccountId(),
						"7", phoneBookItemBean.getName(),
						chatContent, "1",
						String.valueOf(System.currentTimeMillis()), "0", "", "", "1", "");
				fileId = "";
				myReceiverHandler.sendEmptyMessage(0);
			} else {
				ContentValues values = new ContentValues();
				values.put(QinziMessageTable.SENDSTATE, "0");
				new QinziMessageTable(this).updateBy(values, "ID", response.getTag().toString());
				myReceiverHandler.sendEmptyMessage(0);
			}
		} else if (response.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			YBT_GetUnReadMessageResult messageresult = (YBT_GetUnReadMessageResult) response;
			if ("1".equals(messageresult.messageresult.resultCode)) {
				//有未读消息
				for (int i = messageresult.messageresult.data.size() - 1; i >= 0; i--) {
					GetUnReadMessageBean.UnReadMessageBean bean = messageresult.messageresult.data
							.get(i);
					String content = "";
					String type = "TEXT";
					String fileParam="";
					// Type codes: "1" text, "2" voice (first file's url and fileParam), "3" image,
					// "4" QINZILIST, "5" location, "6" TRANSMITFIRSTPARENTS; any other type keeps
					// the defaults, an empty TEXT row.
					if (bean.getType().equals("1")) {// 文字消息
						content = bean.getContent();
					} else if (bean.getType().equals("2")) {// 语音消息
						content = bean.getFileInfo().get(0).fileUrl;
						fileParam=bean.getFileInfo().get(0).fileParam;
						type = "VOICE";
					} else if (bean.getType().equals("3")) {// 图片消息
						content = bean.getFileInfo().get(0).fileUrl;
						type = "IMAGE";
					}else if (bean.getType().equals("4")) {// 亲子圈消息
						content = bean.getContent();
						type = CONTENT_TYPE.QINZILIST.toString();
					}else if (bean.getType().equals("5")) {// 位置消息
						content = bean.getContent();
						type = CONTENT_TYPE.MAP.toString();
					} else if (bean.getType().equals("6")) {
						content = bean.getContent();
						type = CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
					}
					ChatUtil chatUtil = new ChatUtil();
					chatUtil.insertFirstParentsMessage(
							this,
							String.valueOf(System.currentTimeMillis()),
							myName, mpType, bean.getFromid(), "",
							Long.parseLong(bean.getCreatedate()),
							"", fileParam, content, type, "RECEIVER", "2", "",
							QinziMessageTable.T_NAME,
							this);

					// The stored last id only moves up: with 120 stored and items 125 and 118, it
					// ends at 125 in either order. Both ids must parse as long.
					if (Long.parseLong(SharePrefUtil.getString(this,
							UserMethod.getLoginUser().account_id
									+ "chat_message_last_id", "0")) < Long
							.parseLong(bean.getId())) {
						SharePrefUtil.saveString(this,
								UserMethod.getLoginUser().account_id
										+ "chat_message_last_id",
								bean.getId());
					}
				}
				mClvList.onRefreshComplete();
				// Reloads enough rows to show the existing messages plus the ones just inserted.
				refreshReloadchatList(messageresult.messageresult.data.size());
			}
		} else if (response.getCallid() == CALLEDID_GETMPMENU) {
			YBT_GetMpMenuResponse response2 = (YBT_GetMpMenuResponse) response;
			// The menu object goes to ghHandler case 0, and the raw JSON is cached with the
			// current time, which initGHMenus later checks for staleness.
			if (response2.datas.resultCode == 1) {
				Bundle data = new Bundle();
				data.putSerializable("menu", response2.datas.menu);
				Message msg = new Message();
				msg.setData(data);
				msg.what = 0;
				ghHandler.sendMessage(msg);

				ChatUtil.insertMpMenu(accountId, response.content,
						TimeUtil.dateToString(new Date()));
			}

		} else if (response.getCallid() == CALLEDID_CLICKMPMENU) {

			if (popupWindowChatGHSendProgress.isShowing()) {
				popupWindowChatGHSendProgress.dismiss();
			}
			Log.i("chopin", response.content);
		}else if (response.getCallid() == 99) {
            // fileId is kept after the follow-up send is dispatched; the send-success branch
            // stores it on the row.
            YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) response;
            onUpLoadPicResult(upLoadFileResult);
            fileId = upLoadFileResult.datas.data.fileId;
        } else if (response.getCallid() == 98) {
			YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) response;
			onUpLoadVoiceResult(upLoadFileResult);
			fileId = upLoadFileResult.datas.data.fileId;
		} else if (response.getCallid() == 102) {
			YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) response;
			onUpLoadVideoResult(upLoadFileResult);
			fileId = upLoadFileResult.datas.data.fileId;
		}

	}

	@Override
	public void onFailResult(HttpResultBase response) {
		super.onFailResult(response);
		// A failed send or upload sets the tagged row to state "0" and reloads; a failed unread
		// fetch only stops the refresh indicator; a failed menu click hides the progress popup.
		if (response.getCallid() == REQUEST_CODE_CHAT_MESSAGE
				|| response.getCallid() == 98
				|| response.getCallid() == 99
				|| response.getCallid() == 102) {
			new QinziMessageTable(this).updateBy("SENDSTATE", "0", "ID", response.getTag().toString());
			myReceiverHandler.sendEmptyMessage(0);
		} else if (response.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
			mClvList.onRefreshComplete();
		} else if (response.getCallid() == CALLEDID_CLICKMPMENU) {
			if (popupWindowChatGHSendProgress.isShowing()) {
				popupWindowChatGHSendProgress.dismiss();
			}
		}
	}

	@Override
	public void onStartResult(int callID, Object response) {
		super.onStartResult(callID, response);

	}

	@Override
	public void onStopResult(int callID, Object response) {
		super.onStopResult(callID, response);

	}

	private void menuToChat() {
		// Plays gh_menu_down on the menu bar; when it ends, the menu bar is hidden and gh_menu_up
		// plays on the chat bar, which becomes visible as that animation starts, so the bars swap
		// one after the other.
		final Animation animation_ghtochat = AnimationUtils.loadAnimation(this,
				R.anim.gh_menu_up);
		final Animation animation_ghtochat2 = AnimationUtils.loadAnimation(
				this, R.anim.gh_menu_down);

		animation_ghtochat2.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll_model_gh.setVisibility(View.GONE);
				ll_model_chat.clearAnimation();
				ll_model_chat.startAnimation(animation_ghtochat);
			}
		});
		animation_ghtochat.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ll_model_chat.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		ll_model_gh.clearAnimation();
		ll_model_gh.startAnimation(animation_ghtochat2);

	}

	private void menuToGH() {
		// Mirror of menuToChat: the chat bar slides out first, then the menu bar slides in.
		final Animation animation_ghtochat = AnimationUtils.loadAnimation(this,
				R.anim.gh_menu_up);
		final Animation animation_ghtochat2 = AnimationUtils.loadAnimation(
				this, R.anim.gh_menu_down);

		animation_ghtochat2.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll_model_chat.setVisibility(View.GONE);
				ll_model_gh.clearAnimation();
				ll_model_gh.startAnimation(animation_ghtochat);
			}
		});
		animation_ghtochat.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				ll_model_gh.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		ll_model_chat.clearAnimation();
		ll_model_chat.startAnimation(animation_ghtochat2);

	}

	private View containerView;
	private PopupWindow popupWindowChatGHSendProgress;

	private void initChatGHSendProgress() {
		// Builds the progress popup once per setDatas call; ghHandler shows it anchored at
		// ll_model_gh, and the click result handlers dismiss it.
		containerView = LayoutInflater.from(FirstParentHomeActivity.this)
				.inflate(R.layout.chat_gh_sendprogress, null);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		containerView.setLayoutParams(lp);
		popupWindowChatGHSendProgress = new PopupWindow(containerView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void refreshList() {
		super.refreshList();
		// Base class refresh requests go through myReceiverHandler, so the reload runs as a queued
		// message on the main thread.
		myReceiverHandler.sendEmptyMessage(0);
	}

	private void refreshReloadchatList(int size) {
		// Example: 15 shown and 5 fetched give loadNum 20, so up to 20 rows are read and position
		// 1 is selected; the new loadNum also sets the size of the next pull.
		loadNum = size + mMessages.size();
		List<ChatMessageBean> items = new ChatUtil().selectQinziMessage(
				accountId, QinziMessageTable.T_NAME, "0", loadNum + "");
		mMessages.clear();
		for (int i = 0; i < items.size(); i++) {
			mMessages.add(items.get(i));
		}
		Collections.reverse(mMessages);
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(1);
	}

	private void refreshchatList() {
		// Reads one row more than is shown, so a single message stored since the last load appears
		// at the end, where the list then scrolls.
		List<ChatMessageBean> items = new ChatUtil().selectQinziMessage(
				accountId, QinziMessageTable.T_NAME, "0",
				mMessages.size() + 1 + "");
		mMessages.clear();
		for (int i = 0; i < items.size(); i++) {
			mMessages.add(items.get(i));
		}
		Collections.reverse(mMessages);
		mAdapter.notifyDataSetChanged();
		mClvList.setSelection(mMessages.size());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves read state and draft before finishing and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveData();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from another screen, the list is reloaded only when the main message table marks
		// this conversation readable, and that state is then updated through ChatUtil.
		boolean readable = ChatUtil.isReadableInMainMessageTable(accountId, mainMessageType);
		if (readable) {
			refreshchatList();
			ChatUtil.updateReadableStateToOne(accountId);
		}
	}

	@Override
	protected void onResume() {
		// The receiver is registered on every resume and unregistered in onPause.
		registerReceiver(receiver, filter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (flag) {
			flag = false;
		}
		super.onDestroy();

	}

	private void saveData() {
		// Runs before the screen closes: it zeroes the unread count and sets readable "1" on the
		// main page row keyed by account id and type "7" and on the public account row keyed by
		// mpType and mainMessageType, then stores the trimmed input as the draft, empty when
		// nothing is typed.
		MessageMainpageTable messageMainpageTable = new MessageMainpageTable(
				this);
		ContentValues values = new ContentValues();
		values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		values.put(MessageMainpageTable.MESSAGE_READABLE, "1");
		messageMainpageTable.updateBy(values,
				"MESSAGE_ID",
				phoneBookItemBean.getAccountId(), "MESSAGE_TYPE", "7");

        MpMainpageTable mpMainpageTable = new MpMainpageTable(
                this);
        ContentValues cvForMpMessage = new ContentValues();
        cvForMpMessage.put(MpMainpageTable.MESSAGE_UNREAD_COUNT, 0);
        cvForMpMessage.put(MpMainpageTable.MESSAGE_READABLE, "1");
        mpMainpageTable.updateBy(cvForMpMessage, "MESSAGE_ID",
                mpType, "MESSAGE_TYPE", mainMessageType);

		String inputStr = mEetTextDitorEditer.getText().toString().trim();
		ContentValues values2 = new ContentValues();
		values2.put(MessageMainpageTable.MESSAGE_DRAFT, inputStr);
		messageMainpageTable.updateBy(values2, "MESSAGE_ID",
				phoneBookItemBean.getAccountId(), "MESSAGE_TYPE", "7");
	}

	private MyReceiver2 receiver = null;
	/**
	 * Handles only what 0, posted by the send and upload result handlers and by refreshList, and
	 * reloads the list on the main thread.
	 */
	private Handler myReceiverHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				refreshchatList();
			}
		};
	};

	/**
	 * Registered in onResume for the action added in initDatas; any matching broadcast reloads the
	 * list.
	 */
	private class MyReceiver2 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshchatList();
		}

	}

	@Override
	public void favor(ChatMessageBean item) {
		// Builds a favorite request from a shown message. A negative message id becomes its
		// absolute value as fromId, e.g. -42 gives "42", and any other id gives "2";
		// Integer.valueOf needs a numeric message id.
		String fromId = item.getMessageId();
		String type = "6";
		String fileId = null;
		String content = null;
		String second = "0";
		int u = Integer.valueOf(item.getMessageId());
		fromId = (u < 0 ? String.valueOf(Math.abs(u)) : "2");
		switch (item.getContentType()) {
		case VOICE:
			type = "2";
			// Sent rows use the FILEID column filled on send success; for received rows the file
			// id is the text after the first "=" in the stored content, up to any next "=".
			if (item.getMessageType().equals(MESSAGE_TYPE.SEND)) {
				fileId = item.getFILEID();
			} else if (item.getMessageType().equals(MESSAGE_TYPE.RECEIVER)) {
				fileId = item.getContent().split("=")[1];
			}
			// Only voice sends its length as second; every other type keeps "0".
			second = item.getVoicetime() + "";
			break;
		case TEXT:
			type = "1";
			content = item.getContent();
			break;
		case QINZITEXT:
			type = "1";
			content = item.getContent();
			break;
		case IMAGE:
			type = "3";
			if (item.getMessageType().equals(MESSAGE_TYPE.SEND)) {
				fileId = item.getFILEID();
			} else if (item.getMessageType().equals(MESSAGE_TYPE.RECEIVER)) {
				fileId = item.getContent().split("=")[1];
			}
			break;
		case QINZILIST:
			// Forwarded articles use type "6" with the ArticleId parsed by Gson: from the transmit
			// content for QINZILIST, from the content itself for TRANSMITFIRSTPARENTS.
			type = "6";
			fileId = new Gson().fromJson(item.getTransmitContent(),
					ItemStruct.class).ArticleId;
			break;

		case TRANSMITFIRSTPARENTS:
			type = "6";
			fileId = new Gson()
					.fromJson(item.getContent(), ItemStruct.class).ArticleId;
			break;
		// Any other content type sends a null type, with no file id or content.
		default:
			type = null;
			break;
		}
		Log.i("idid", "===" + fromId);
		SendRequets(new YBT_SendFavorRequest(100, type, fileId,
				content, "0", fromId, "3", null, second), "post", false);

	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			YBTLog.d("GexinSdkDemo",
					"onReceive() action=" + bundle.getInt("action"));
			YBTLog.d("GexinSdkDemo",
					"onReceive() CMD_ACTION=" + bundle.getInt("action"));
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传（payload）数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					String data = new String(payload);

					YBTLog.d("GexinSdkDemo", "Got Payload:" + data);
					String pushType = null;

					try {
						JSONObject jsonObject = new JSONObject(data);
						pushType = jsonObject.getString("pushType");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (pushType.equals("1")
							|| pushType.equals("2")) {
						// 此类推送在本页不处理
					} else if (pushType.equals("3")) {
						// 此类推送在本页不处理
					} else if (pushType.equals("6")
							|| pushType.equals("4")) {
						myReceiverHandler.sendEmptyMessageDelayed(0, 1000L);
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
