/*
 * Shows a parent's inbox of received notices as a pull-to-refresh list. The list is first filled
 * from the local notice database, then replaced by the server's first page, and pages are appended
 * on pull-up. Notices pushed by broadcast are inserted at the top. Taps and long presses on voice,
 * text, picture, file, avatar and article parts arrive through the INoticeClick callbacks. They
 * lead to playback, downloads, preview screens, forwarding to chat, favouriting, or a reply via
 * SendNoticeActivity. Network results return through the onStart/onSuccess/onFail/onStopResult
 * hooks and are routed by call id: 0 for refresh, 1 for load more, 100 for favour.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.IhttpDownFile;
import cn.evrovik.framework.util.FileUtils;
import cn.evrovik.widget.dialog.NewListDialog;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.ui.notice.adapter.INoticeClick;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.ybt.activity.notice.NoticeUtil;
import cn.dortanor.ybt.activity.notice.receive.util.ReceiverNoticeDbUtil;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.fragment.phonebook.MemberInfoActivityVersion2;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookViewerActivity2;
import cn.dortanor.ybt.http.DownFileThread;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.notify.util.XMLUtils;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ShowReceiveNotice_JiaZhangActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2,INoticeClick {

	public Button bt_back;
	public ImageButton bt_logo;
	public ImageButton bt_right;
	private ImageButton btn_right_right;

	public LinearLayout ly_background;
	/** 通知列表 **/
	public ListView lv_notice;
	/** 通知列表适配器 **/
	private ShowReceiveNoticeListAdp2 lv_adp;
	
	/**
	 * Backing data of lv_adp. The adapter is built over this same instance, so the class changes
	 * it in place with clear/add/addAll and then calls notifyDataSetChanged.
	 */
	List<NoticeItemBean> list;
	
	 /**
	  * Its mode switches between BOTH and PULL_FROM_START, which turns the pull-up "load more"
	  * gesture on or off depending on whether the last page was full.
	  */
	 PullToRefreshListView mRefreshListView;
	 EmptyLayout emptyLayout;
	 ProgressBar mProgressBar;
	 
	 private UserBean loginuser;
	 
	 private NoticeReceiver receiver;
	 
	 /**获取新列表的callid**/
	public final int GET_NOTICE_LIST_REFRESH = 0;
	/**获取下一页的callid**/
	public final int GET_NOTICE_LIST_LOADMORE = 1;
	
	/**
	 * A page shorter than this is treated as the last one, so pull-up is disabled after it.
	 */
	public int pageSize = 10;

	/**用于播放声音**/
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	private boolean showLoadDialog=false;
	/**
	 * The voice icon being animated and its AnimationDrawable. onClickVoice sets the icon and
	 * showanimHandler reads both when it starts or stops the animation.
	 */
	public ImageView currentVoiceView = null;
	public AnimationDrawable ad = null;
	
	/**
	 * Set by dealResponse to the organisation of the notice being replied to.
	 */
	private String orgId;
	
	@Override
	public void onPullDownToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// Pull-down always reloads the first page and replaces the whole list.
		getNewListFromNet();
	}

	@Override
	public void onPullUpToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// Pull-up appends the next page after the last loaded notice.
		getNextListFromNet();
	}

	@Override
	public void setContentView() {
		// The list is created here so that initDatas can build the adapter over it.
		list = new ArrayList<NoticeItemBean>();
		setContentView(R.layout.activity_showreceivenotice);
	}

	@Override
	public void bindController() {

		bt_back = (Button) findViewById(R.id.btn_back);
		bt_right = (ImageButton) findViewById(R.id.btn_right);
		btn_right_right = (ImageButton)findViewById(R.id.btn_right_right);
		
		bt_right.setVisibility(View.VISIBLE);
		
		// The refreshable view is a plain ListView inside the pull-to-refresh wrapper. The adapter
		// is set on that inner view.
		mRefreshListView =(PullToRefreshListView) findViewById(R.id.notice_list);
		lv_notice = mRefreshListView.getRefreshableView();
        
        mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(this));
        mRefreshListView.setMode( com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH ) ;
        mRefreshListView.setOnRefreshListener(this);
        
		ly_background = (LinearLayout) findViewById(R.id.ly_background);
		emptyLayout = (EmptyLayout) findViewById(R.id.notice_emptylayout);
		// Tapping the empty or error layout retries the first page, which is the only way to
		// reload once the list itself has been hidden by nodataView.
		emptyLayout.bindView(mRefreshListView);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getNewListFromNet();
			}			
		});
      
		mProgressBar =(ProgressBar) findViewById(R.id.receiver_notice_progressbar);
		
		receiver = new NoticeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.NOTICE_RECEIVER");
		// Registered here and unregistered in onDestroy. The two calls must stay paired. Not
		// exported, so only the app's own broadcast (NoticeUtil) reaches it.
		ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void setListener() {
		bt_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		btn_right_right.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		
		// Cancels the status-bar notice notification, since the user is now viewing the inbox.
		this.clearNotify();
		
		bt_back.setText("收件箱");
		
		this.lv_adp = new ShowReceiveNoticeListAdp2(this,list);
		// Registering this activity as the adapter's click listener is what makes the INoticeClick
		// callbacks below fire.
		this.lv_adp.setClickListner(this);
		this.lv_notice.setAdapter(lv_adp);
		
		// loginuser.account_id is compared with each notice's sendAccountId to leave "回复" out of
		// the menus for the user's own notices.
		loginuser = UserMethod.getLoginUser();
	}
	
	@Override
	public void setDatas() {
		// Cached notices are shown at once from the database. The network refresh is posted one
		// second later on hHandler and then replaces them.
		updateDB();
		getListFromDb();
		
		hHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				getNewListFromNet();
			}
		}, 1000);

	}
	
	public void getListFromDb() {
		// Replaces the list contents with the stored notices rather than merging, so any items
		// already shown are dropped.
		List<NoticeItemBean> dbLIst = ReceiverNoticeDbUtil.getInstance().queryReceiverNoticeListFormDb(activity);
		list.clear();
		list.addAll(dbLIst);
		lv_adp.notifyDataSetChanged();
	}

	/**
	 * 清除通知栏消息提醒
	 */
	public void clearNotify() {
		NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manger.cancel(NoticeUtil.Notify_notice_id);
	}

	public void getNewListFromNet() {
		// Call id GET_NOTICE_LIST_REFRESH routes the reply to handlerNoticeRefresh. The cursor is
		// "0" here, where load-more uses the last NoticeMsgId.
		YBT_GetReceiveNoticeSendAndReceiveRequest request = new YBT_GetReceiveNoticeSendAndReceiveRequest(GET_NOTICE_LIST_REFRESH, ("0"), pageSize,1);
		
		SendRequets(request, "post", false);
	}

	public void getNextListFromNet() {
		// Example: if the last loaded notice has NoticeMsgId 532, the request cursor is "532".
		// With no items there is no last id, so the first page is requested instead.
		if (list.isEmpty()) {
			getNewListFromNet();
			return;
		}
		// The paging cursor is the NoticeMsgId of the last loaded item; an empty list loads the
		// first page instead.
		YBT_GetReceiveNoticeSendAndReceiveRequest request = new YBT_GetReceiveNoticeSendAndReceiveRequest(GET_NOTICE_LIST_LOADMORE, String.valueOf(list.get(list.size()-1).NoticeMsgId), pageSize,2);
		SendRequets(request, "post", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.back_area:
		case R.id.btn_logo:
		{
			// When this is the only activity in its task, MainActivity is started with
			// NEW_TASK|CLEAR_TOP instead of simply finishing this screen.
			if (this.isTaskRoot()) 
			{
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			else 
			{
				finish();
			}
			break;
		}
		case R.id.btn_right :
			{
				// Opens the phone book viewer and closes this inbox.
				Intent intent = new Intent(ShowReceiveNotice_JiaZhangActivity.this, PhoneBookViewerActivity2.class);
				startActivity(intent);
				finish();
				break;
			}
		case R.id.btn_right_right:{
			rightDialog();
			break;
		}
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GET_NOTICE_LIST_REFRESH) {
			handlerNoticeRefresh((YBT_GetReceiveNoticeResult) result);
			
		} else if (result.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			handlerNoticeLoadmore((YBT_GetReceiveNoticeResult) result);
		}
		else if(result.getCallid() == CallId_Favor) {
			YBT_SendFavorResult item =  (YBT_SendFavorResult)result;
			alertCommonText(item.messageresult.resultMsg);
		}
		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == GET_NOTICE_LIST_REFRESH || result.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			alertFailText("获取公告失败");
			if(list.size() == 0) {
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}
		else if(result.getCallid() == CallId_Favor) {
			alertFailText("收藏失败");
		}
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if(callid == GET_NOTICE_LIST_REFRESH && list.size() == 1) {
			showLoadDialog("加载公告...");
		}
		mProgressBar.setVisibility(View.VISIBLE);
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		mProgressBar.setVisibility(View.GONE);
		mRefreshListView.onRefreshComplete();
		super.onStopResult(callid, tag);
	}

	public void handlerNoticeRefresh(YBT_GetReceiveNoticeResult result) {
		// resultCode 1 marks success. The page replaces the list and is stored through
		// ReceiverNoticeDbUtil, the same helper getListFromDb reads from. Example with pageSize
		// 10: 10 items keeps mode BOTH, while 7 items switches to PULL_FROM_START. nodataView runs
		// even when the code is not 1.
		if (result.datas.resultCode == 1) {
			List<NoticeItemBean> l = beanMapping(result.datas.data);
			list.clear();
			list.addAll(l);
			lv_adp.notifyDataSetChanged();
			
			ReceiverNoticeDbUtil.getInstance().installAllReceiverNotice(activity, l);
			if(l.size() >= pageSize) {
				mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			else {
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
		nodataView();
	}

	public void handlerNoticeLoadmore(YBT_GetReceiveNoticeResult result) {
		// Appends the page without writing it to the database, so only the first page is stored.
		// The same full-page test decides whether pull-up stays enabled.
		if (result.datas.resultCode == 1) 
		{
			List<NoticeItemBean> l = beanMapping(result.datas.data);
			list.addAll(l);
			lv_adp.notifyDataSetChanged();
			if(l.size() >= pageSize) 
			{
					mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			else 
			{
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
		nodataView();
	}

	// 处理推送的消息
	private void handleAddNewNotice(NoticeItemBean bean) {
		// Inserts the pushed notice at index 0 while keeping the same list instance that the
		// adapter holds.
		List<NoticeItemBean> tempList = new ArrayList<NoticeItemBean>();
		tempList.addAll(list);
		list.clear();
		list.add(bean);
		list.addAll(tempList);
		lv_adp.notifyDataSetChanged();
	}

	private void nodataView() {
		// Shows the list when it has items. Otherwise it hides the list and shows the no-data
		// layout, whose tap retries the first page.
		if (list.size() > 0) {
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			mRefreshListView.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setErrorType(EmptyLayout.NODATA);
			mRefreshListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The offset of one skips the refresh header row the list adds, so row position 1 maps to
		// data index 0.
		NoticeItemBean item = (NoticeItemBean) lv_adp.getItemData(position-1);
		
		// A notice's content is an XML body. NoticeHandler fills MsgType, VoiceUrl and the other
		// fields from it through SAX callbacks.
		String xmlBody=XMLUtils.checkXmlChar(item.content);
		//解析xml
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Any failure to create the parser or reader aborts the click silently, after printing the
		// stack trace.
		SAXParser parser =null;
		try {
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
			return;
		} catch (SAXException e1) {
			e1.printStackTrace();
			return;
		}
		StringReader reader = new StringReader(xmlBody);
		XMLReader xmlreader = null;
		try {
			xmlreader = parser.getXMLReader();
		} catch (SAXException e1) {
			e1.printStackTrace();
			return;
		}
		NoticeHandler handler = new NoticeHandler();
		xmlreader.setContentHandler(handler);
		// 不加载外部实体
		xmlreader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		try 
		   { 
		         // Parse errors are only printed. The code below still reads whatever fields the
		         // handler filled before the error.
		         try 
		         { 
		               xmlreader.parse(new InputSource(reader)); 
		         } catch (SAXException e) 
		         { 
		                 e.printStackTrace();
		         } 
		   } catch (IOException e) 
		   { 
		           e.printStackTrace(); 
		   } 
		
		// Text notices do nothing on tap. Only voice notices start playback here.
		if (handler.MsgType.equals("text")) {
		}
		else if (handler.MsgType.equals("voice")) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				alertFailText("没有安装SD卡，不能播放声音文件");
			} else {
				String url = handler.VoiceUrl;
				// The cache file name is md5(url) plus ".amr", so the same URL always maps to the
				// same file under the receive-notice voice folder and is downloaded only once.
				String fileName = StringUtils.md5(url);
				fileName = fileName + ".amr";
				final File file = new File(CommonUtil.getReceiveNoticeVoicePath() + fileName);
				// Tapping the notice that is already playing acts as a toggle: it clears
				// playNoifyMsgId, stops playback and returns. If the player has already finished,
				// the clip simply plays again.
				if(playNoifyMsgId == item.NoticeMsgId) {
					playNoifyMsgId = 0;
					
					if(mMediaPlayer != null) {
						if(mMediaPlayer.isPlaying()) {
							 mMediaPlayer.stop();
							 return;
						}
					}
				}
				
				playNoifyMsgId = item.NoticeMsgId;
				if (file.exists()) {
					playNoifyMsgId = item.NoticeMsgId;
					playVoice(CommonUtil.getReceiveNoticeVoicePath() + fileName);
				} else {
					// Downloads only when a network is available. Playback starts from
					// onDownFileSuccess, so a failed download shows nothing more than the progress
					// dialog closing.
					if (NetworkProber.isNetworkAvailable(this)) {
						DownFileThread downthread = new DownFileThread(this, 1, null, url, 
								CommonUtil.getReceiveNoticeVoicePath(), fileName,
								new IhttpDownFile() {
							@Override
							public void onDownFileBegin(int callid, Object tag) {
								showNumberProgress("文件下载中");
							}

							@Override
							public void onDownFileEnd(int callid, Object tag) {
								dismissNumberProgressBar();
							}

							@Override
							public void onDownFileSuccess(int callid, Object tag, String destPath, int statusCoce) {
								dismissNumberProgressBar();
								playVoice(file.getAbsolutePath());
							}

							@Override
							public void onDownFileFail(int callid, Object tag, int statusCode, Throwable error) {
							}

							@Override
							public void onDownFileProgress(int callid, Object tag, int progerss, long totalSize) {
								setNumberProgress(progerss);
							}
						});
						downthread.down();
					} else {
						alertCommonText("请检查网络连接");
					}
				}
			}
		}

	}

	public void playVoice(String path) {
		try {
			// Asks for the icon animation to start before preparing the player, so it starts even
			// if prepare then throws.
			showanimHandler.sendEmptyMessage(ShowAnim);
			if(mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			// reset puts the MediaPlayer back to its idle state, which setDataSource requires
			// after any earlier playback. prepare is synchronous and blocks until the file is
			// ready.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			// 准备播放
			mMediaPlayer.prepare();
			// 开始播放
			mMediaPlayer.start();
		
			// When the clip ends, the animation is stopped and the voice icon is restored through
			// showanimHandler.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					showanimHandler.sendEmptyMessage(StopAnim);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Undoes the registration made in bindController.
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
		if(rev_service_intent != null)
			stopService(rev_service_intent);
		// After release the player cannot be used again. This is the last use of mMediaPlayer in
		// this activity.
		mMediaPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onClickVoice(NoticeItemBean item, View playView) {
		// Stops any running voice animation before the tapped icon becomes currentVoiceView. It
		// uses the same md5-named cache file as onItemClick, so a clip downloaded there plays here
		// without downloading again.
		if (!Environment.getExternalStorageDirectory().exists()) {
			alertFailText("没有安装SD卡，不能播放声音文件");
		} 
		else 
		{
			if (currentVoiceView != null) {
				showanimHandler.sendEmptyMessage(StopAnim);
			}
			
			currentVoiceView =(ImageView) playView;
			
			String url = item.handler.VoiceUrl;
			String fileName = StringUtils.md5(url);
			fileName = fileName + ".amr";
			final File file = new File(CommonUtil.getReceiveNoticeVoicePath() + fileName);
			
			if (file.exists()) {
				playNoifyMsgId = item.NoticeMsgId;
				playVoice(CommonUtil.getReceiveNoticeVoicePath() + fileName);
			} 
			else 
			{
				// Unlike onItemClick, this path starts the download without a network check.
				DownFileThread downthread = new DownFileThread(this, 1, null, url, 
						CommonUtil.getReceiveNoticeVoicePath(), fileName,
						new IhttpDownFile() {
					@Override
					public void onDownFileBegin(int callid, Object tag) {
						showNumberProgress("文件下载中");
					}

					@Override
					public void onDownFileEnd(int callid, Object tag) {
						dismissNumberProgressBar();
					}

					@Override
					public void onDownFileSuccess(int callid, Object tag, String destPath, int statusCoce) {
						dismissNumberProgressBar();
						playVoice(file.getAbsolutePath());
					}

					@Override
					public void onDownFileFail(int callid, Object tag, int statusCode, Throwable error) {
					}

					@Override
					public void onDownFileProgress(int callid, Object tag, int progerss, long totalSize) {
						setNumberProgress(progerss);
					}
				});
				downthread.down();
			}
		}
		
	}

	@Override
	public void onLongClickVoice(final NoticeItemBean item, View playView) {
		String[] array1 = null;
		// The user's own notices get no "回复" entry, since replying to oneself makes no sense. The
		// account id is compared as a string.
		if(String.valueOf(item.sendAccountId).equals(loginuser.account_id))
			array1 = new String[] {"转发到聊天","收藏"};
		else
			array1 = new String[] {"转发到聊天","收藏","回复"};
			
		final NewListDialog dialog = new NewListDialog(this, R.style.popup_dialog_style);		
		Window win = dialog.getWindow();	
		win.setGravity(Gravity.CENTER);	
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);	
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array1);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listview = (ListView)parent;
				String bean = (String) listview.getItemAtPosition(position);
				if("转发到聊天".equals(bean)){
					ChatMessageBean msg = new ChatMessageBean();
					msg.messageId = null;
					msg.setSERVER_ID(null);
					msg.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
					msg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
					// Forwarding keeps the URL from "/ajax" onward, e.g. "prefix/ajax/v?id=9"
					// becomes "/ajax/v?id=9". This needs "/ajax" to occur in VoiceUrl.
					String[] url = item.handler.VoiceUrl.split("/ajax");
					msg.setContent("/ajax"+url[1]);
					msg.setVoicetime(item.handler.VoiceLength);
					Intent intent = new Intent();
					intent.setClass(ShowReceiveNotice_JiaZhangActivity.this, TransmitOrginalChatListActivity.class);
					intent.putExtra("dataj", msg);
					startActivity(intent);
				}else if("收藏".equals(bean)){
					String accountId = null;
					String flag = null;
					// The favour request sends the text after the first "=", e.g. "…?id=9" gives
					// "9". This requires at least one "=" in the URL.
					String[] url = item.handler.VoiceUrl.split("=");
					// A sendAccountId of 0 sends flag "2" with a null account id. Any other id
					// sends flag "1" with that id.
					if(item.sendAccountId==0){
						flag = "2";
					}else{
						accountId = String.valueOf(item.sendAccountId);
						flag = "1";
					}
					// The second argument differs by content kind: "2" here, "1" for text, "3" for
					// pictures and "6" for articles.
					YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, "2", url[1],"", accountId,null,flag,item.handler.FromUserName,item.handler.VoiceLength);
					SendRequets(request, "post", false);
				}else if("回复".equals(bean)) {
					//点击回复
					dealResponse(String.valueOf(item.sendAccountId),item.handler.SendPersonId,item.handler.SendPersonType,item.orgId);
				}
				dialog.dismiss();
			}
			
		});
	}

	@Override
	public void onClickText(NoticeItemBean item, View textview) {

	}

	@Override
	public void onLongClickText(final NoticeItemBean item, View textview) {
		String[] array1 = null;
		if(String.valueOf(item.sendAccountId).equals(loginuser.account_id))
			array1 = new String[] {"复制","转发到聊天","收藏"};
		else
			array1 = new String[] {"复制","转发到聊天","收藏","回复"};
			
		final NewListDialog dialog = new NewListDialog(this, R.style.popup_dialog_style);		
		Window win = dialog.getWindow();	
		win.setGravity(Gravity.CENTER);	
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);	
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array1);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listview = (ListView)parent;
				String bean = (String) listview.getItemAtPosition(position);
				if("复制".equals(bean)) {
					// Chooses the platform clipboard class by SDK level. Either way the notice's
					// parsed text content is what gets copied.
					if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.HONEYCOMB){
						ClipboardManager cmb = (ClipboardManager) ShowReceiveNotice_JiaZhangActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(item.handler.content);
					}else{
						android.text.ClipboardManager cmb = (android.text.ClipboardManager) ShowReceiveNotice_JiaZhangActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(item.handler.content);
					}
				}else if("转发到聊天".equals(bean)){
					ChatMessageBean msg = new ChatMessageBean();
					msg.messageId = null;
					msg.setSERVER_ID(null);
					msg.setContent(item.handler.content);
					msg.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
					Intent intent = new Intent();
					intent.setClass(ShowReceiveNotice_JiaZhangActivity.this, TransmitOrginalChatListActivity.class);
					intent.putExtra("dataj", msg);
					startActivity(intent);
				}else if("收藏".equals(bean)){
					String accountId = null;
					String flag = null;
					if(item.sendAccountId==0){
						flag = "2";
					}else{
						accountId = String.valueOf(item.sendAccountId);
						flag = "1";
					}
					// A text favour carries the content itself and no file id or voice length.
					YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, "1", null,item.handler.content, accountId,null,flag,item.handler.FromUserName,null);
					SendRequets(request, "post", false);
				}else if("回复".equals(bean)) {
					//点击回复
					dealResponse(String.valueOf(item.sendAccountId),item.handler.SendPersonId,item.handler.SendPersonType,item.orgId);
				}
				dialog.dismiss();
			}
			
		});
	}

	@Override
	public void onClickPic(NoticeItemBean item, GridViewPlus view, final int position) {
		// Each image is tagged with the sender's account id as creator before the list goes to the
		// preview screen. position selects the image shown first.
		ArrayList<FileBean> fileList = item.handler.imageFiles;
		for (FileBean f : fileList) {	
			f.setCreateId(String.valueOf(item.sendAccountId));
		}

		Intent intent = new Intent(this, ImagePreviewActivity.class);
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST,item.handler.imageFiles);
		intent.putExtra(ImagePreviewActivity.POSITION,position);
		startActivity(intent);
	}

	@Override
	public void onLongClickPic(final NoticeItemBean item, GridViewPlus view, final int position) {
		String[] array1 = null;
		if(String.valueOf(item.sendAccountId).equals(loginuser.account_id))
			array1 = new String[] {"转发到聊天","收藏"};
		else
			array1 = new String[] {"转发到聊天","收藏","回复"};
		
		// The image is captured from the outer position. The menu listener's own position
		// parameter shadows it and refers to the tapped menu row.
		final FileBean bean = item.handler.imageFiles.get(position);
		final NewListDialog dialog = new NewListDialog(this, R.style.popup_dialog_style);		
		Window win = dialog.getWindow();	
		win.setGravity(Gravity.CENTER);	
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);	
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array1);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listview = (ListView)parent;
				String text = (String) listview.getItemAtPosition(position);
				if("转发到聊天".equals(text)){
					ChatMessageBean msg = new ChatMessageBean();
					msg.messageId = null;
					msg.setSERVER_ID(null);
					msg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
					msg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
					// Forwarding and favouriting use the same "/ajax" and "=" splitting as voice,
					// applied to this image's FileUrl.
					String[] url = bean.FileUrl.split("/ajax");
					msg.setContent("/ajax"+url[1]);
					Intent intent = new Intent();
					intent.setClass(ShowReceiveNotice_JiaZhangActivity.this, TransmitOrginalChatListActivity.class);
					intent.putExtra("dataj", msg);
					startActivity(intent);
				}else if("收藏".equals(text)){
					String accountId = null;
					String flag = null;
					String[] url = bean.FileUrl.split("=");
					if(item.sendAccountId==0){
						flag = "2";
					}else{
						accountId = String.valueOf(item.sendAccountId);
						flag = "1";
					}
					YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, "3", url[1],"", accountId,null,flag,item.handler.FromUserName,null);
					SendRequets(request, "post", false);
				}else if("回复".equals(text)) {
					//点击回复
					dealResponse(String.valueOf(item.sendAccountId),item.handler.SendPersonId,item.handler.SendPersonType,item.orgId);
				}
				dialog.dismiss();
			}
			
		});
	}

	@Override
	public void onClickFile(NoticeItemBean item, ListViewPlus view, final int position) {
		// Downloads the file on every tap into the receive-notice folder, under a name cleaned by
		// localFileName, and opens it with FileUtils when the download succeeds.
		FileBean fs = item.handler.files.get(position);
		DownFileThread downthread = new DownFileThread(this, 1, null, 
				ImageUtil.fileIdImageToPath(fs.getFileId()),
				CommonUtil.getReceiveNoticeVoicePath(),
				localFileName(fs.FileName), new IhttpDownFile() {

					@Override
					public void onDownFileBegin(int callid, Object tag) {
						showNumberProgress("文件下载中");
					}

					@Override
					public void onDownFileEnd(int callid, Object tag) {
						dismissNumberProgressBar();

					}

					@Override
					public void onDownFileSuccess(int callid, Object tag,
							String destPath, int statusCoce) {

						FileUtils.openFile(ShowReceiveNotice_JiaZhangActivity.this, destPath);
						dismissNumberProgressBar();
					}

					@Override
					public void onDownFileFail(int callid, Object tag,
							int statusCode, Throwable error) {
					}

					@Override
					public void onDownFileProgress(int callid, Object tag,
							int progerss, long totalSize) {
						setNumberProgress(progerss);
					}
				});
		downthread.down();
	}

	private static String localFileName(String name) {
		// Keeps only the last path segment, so a server-supplied name cannot place the file
		// outside the target folder. Example: "a\b\..\c.txt" becomes "a/b/../c.txt" and then
		// "c.txt". The names "." and ".." become "_" and "__". A null name is returned as null.
		if (name == null) {
			return null;
		}
		String base = new File(name.replace('\\', '/')).getName();
		if (".".equals(base) || "..".equals(base)) {
			return base.replace('.', '_');
		}
		return base;
	}

	@Override
	public void onLongClickFile(NoticeItemBean item, ListViewPlus view, final int position) {
		final FileBean bean = item.handler.files.get(position);
	}

	@Override
	public void onClickUserFace(NoticeItemBean item, View faceView, PhoneBookItemBean pb) {
        // A null phone-book entry is ignored. The user's own avatar opens the personal info
        // screen, and any other avatar opens that member's info with the entry as "dataj".
        if (pb != null) {
            if (UserMethod.getLoginUser().account_id.equals(pb.getAccountId())) {
                Intent intent = new Intent();
                intent.setClass(this, PersonalInfoActivity.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("dataj", pb);
                intent.setClass(this, MemberInfoActivityVersion2.class);
                startActivity(intent);
            }
        }
	}

	@Override
	public void onLongClickUserFace(NoticeItemBean item, View faceView, PhoneBookItemBean pb) {

	}

	@Override
	public void onClickBody(NoticeItemBean item, View view) 
	{
		// Only "ZF_DYFM" bodies react to a tap. They open the first article, so articals must hold
		// at least one item.
		if("ZF_DYFM".equals(item.handler.getMsgType())) 
		{
			Intent intent = new Intent();
			PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
			itemStruct.ArticleId = item.handler.articals.get(0).ArticleId;
			itemStruct.Description = item.handler.articals.get(0).Description;
			itemStruct.PicUrl = item.handler.articals.get(0).PicUrl;
			itemStruct.Title = item.handler.articals.get(0).Title;
			itemStruct.Url = item.handler.articals.get(0).Url;
			ChatMessageBean msg = new ChatMessageBean();
			msg.messageId = String.valueOf(item.sendAccountId);
			msg.setSERVER_ID(null);
			msg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
			msg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
			// transmitContent is serialised before setSourceType is called, so only the "dataj"
			// extra carries source type "1".
			msg.transmitContent = new Gson().toJson(itemStruct);
			intent.setClass(this, FirstParentsNewsInfoActivity.class);
			itemStruct.setSourceType("1");
			intent.putExtra("dataj", itemStruct);
			intent.putExtra("transmitdata", msg);
			startActivity(intent);
		}
		
	}

	@Override
	public void onLongClickBody(final NoticeItemBean item, View view) {
		// Long press acts only on "ZF_DYFM" bodies. It forwards or favours the first article, with
		// the article id as the favoured item.
		if("ZF_DYFM".equals(item.handler.getMsgType())) {
			String[] array1 = null;
			if(String.valueOf(item.sendAccountId).equals(loginuser.account_id))
				array1 = new String[] {"转发到聊天","收藏"};
			else
				array1 = new String[] {"转发到聊天","收藏","回复"};
				
			final NewListDialog dialog = new NewListDialog(this, R.style.popup_dialog_style);		
			Window win = dialog.getWindow();	
			win.setGravity(Gravity.CENTER);	
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			win.setWindowManager(mWindowManager, null, null);	
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			dialog.setListArray(array1);
			dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListView listview = (ListView)parent;
					String bean = (String) listview.getItemAtPosition(position);
					if("转发到聊天".equals(bean)){
						ChatMessageBean msg = new ChatMessageBean();
						PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
						itemStruct.ArticleId = item.handler.articals.get(0).ArticleId;
						itemStruct.Description = item.handler.articals.get(0).Description;
						itemStruct.PicUrl = item.handler.articals.get(0).PicUrl;
						itemStruct.Title = item.handler.articals.get(0).Title;
						itemStruct.Url = item.handler.articals.get(0).Url;
						msg.messageId = null;
						msg.setSERVER_ID(null);
						msg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
						msg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
						msg.transmitContent = new Gson().toJson(itemStruct);
						Intent intent = new Intent();
						intent.setClass(ShowReceiveNotice_JiaZhangActivity.this, TransmitOrginalChatListActivity.class);
						intent.putExtra("dataj", msg);
						startActivity(intent);
					}else if("收藏".equals(bean)){
						String accountId = null;
						String flag = null;
						if(item.sendAccountId==0){
							flag = "2";
						}else{
							accountId = String.valueOf(item.sendAccountId);
							flag = "1";
						}
						YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, "6", item.handler.articals.get(0).ArticleId,"", accountId,null,flag,item.handler.FromUserName,null);
						SendRequets(request, "post", false);
					}else if("回复".equals(bean)) {
						//点击回复
						dealResponse(String.valueOf(item.sendAccountId),item.handler.SendPersonId,item.handler.SendPersonType,item.orgId);
					}
					dialog.dismiss();
				}
				
			});
		}
	}
	
	/**
	 * Reply target saved by dealResponse. filterTeacherPhoneBook reads relayaccountId to decide
	 * which contacts to keep.
	 */
	private String relayaccountId;
	private String relaypersonId;
	private String relaypersonType;
	/**
	 * 回复
	 * @param accountId
	 * @param personId
	 * @param personType
	 * @param orgId
	 */
	private void dealResponse(String accountId,String personId,String personType,String orgId) {
		// The target is stored before the check, but a reply screen opens only when orgId is
		// non-empty.
		relayaccountId=accountId;
		relaypersonId=personId;
		relaypersonType=personType;
		this.orgId = orgId;
		if(TextUtils.isEmpty(orgId)) {
			alertCommonText("缺少必要参数, 无法回复消息");
		}
		else {
			sendNotice(orgId);
		}
	}
	
	private List<PhoneBookGroupBean> tmpPhoneBook;

	private void filterTeacherPhoneBook() {
		// Drops groups whose unit id is "-1" or whose group type is not 0. If there is no reply
		// account id (empty or "0"), every remaining member is selected. Otherwise only the member
		// with that account id is kept and selected. Groups left empty are removed. Example: group
		// A of type 0 with members 1 and 2, group B of type 1, and account id "2": B is removed
		// and A keeps only member 2, selected.
		Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator();
		while (g_iter.hasNext()) {
			PhoneBookGroupBean group = g_iter.next();
			if (group.getunitId().equals("-1")) {
				g_iter.remove();
				continue;
			}

			if (group.getGroup_type() != 0) {
				g_iter.remove();
				continue;
			}
			if (TextUtils.isEmpty(relayaccountId)||"0".equals(relayaccountId)) {
				Iterator<PhoneBookItemBean> i_iter = group.member_list_js
						.iterator();
				while (i_iter.hasNext()) {
					PhoneBookItemBean item = i_iter.next();
					item.selectFlag = 1;
				}
			} else {
				Iterator<PhoneBookItemBean> i_iter = group.member_list_js
						.iterator();
				while (i_iter.hasNext()) {
					PhoneBookItemBean item = i_iter.next();
					if (relayaccountId.equals(item.getAccountId())) {
						item.selectFlag = 1;
					} else {
						i_iter.remove();
					}
				}
			}
			if (group.member_list_js.size() <= 0) {
				g_iter.remove();
			}
		}
	}
	
	private void sendNotice(String orgId) {
		// A null phone book stops the reply with an error message.
		tmpPhoneBook = UserMethod.getPhoneBookClone();
		if (tmpPhoneBook == null) {
			alertFailText("通讯录读取失败");
			return;
		}
		filterTeacherPhoneBook();
		here:
		{
			ArrayList<PhoneBookGroupBean> items = new ArrayList<PhoneBookGroupBean>();
			// After filtering, only class and teacher groups are passed on. If none remain, the
			// user is told there is no reply permission and stays on this screen.
			for (PhoneBookGroupBean group : tmpPhoneBook) {
				if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS
						|| group.getGroup_type() == PhoneBookGroup_table.GROUP_TEACHER) {
					items.add(group);
				}
			}
			if (items.size() == 0) {
				alertCommonText("没有回复权限");
			} else {
				Intent it = new Intent(this, SendNoticeActivity.class);
				it.putExtra("Status", "5");// 回复
				// 通讯录，用户联系人信息
				it.putExtra("data", items);
				// The filtered groups and orgId go to SendNoticeActivity, and this inbox finishes
				// once it starts.
				it.putExtra("sendtype", "2");
				it.putExtra("orgId", orgId);
				startActivity(it);
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Stops playback when leaving the screen so that voice clips do not keep playing in the
		// background. The icon animation is not reset here.
		if(mMediaPlayer != null){
        	if(mMediaPlayer.isPlaying()) {
        		mMediaPlayer.stop();
        	}
        }
		super.onPause();
	}

	private void showReceiveNoticeDialog(final Handler handler) {
		// Confirmation dialog. Confirm sends message 1 and cancel sends message 0 to the given
		// handler, and either one dismisses the dialog.
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);		
		Window win = dialog.getWindow();	
		win.setGravity(Gravity.CENTER);	
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);	
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定要清空吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_confirm_layout:
					//确定
					handler.sendEmptyMessage(1);
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_cancel_layout:
					//取消
					handler.sendEmptyMessage(0);
					dialog.dismiss();
					break;
				}
			}
		});
	}
	
	private void rightDialog() {
		// Bottom sheet with refresh, delete and cancel actions, shown at full display width.
		final Dialog photoDialog = new Dialog(ShowReceiveNotice_JiaZhangActivity.this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置  
		window.setWindowAnimations(R.style.mystyle3); // 添加动画 
		View view = getLayoutInflater().inflate(R.layout.receiver_notice_select_dialog, null);
		Button btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
		Button btn_delete = (Button) view.findViewById(R.id.btn_delete);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		
	
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ShowReceiveNotice_JiaZhangActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
				
				// Clears the stored notices and their ids through NoticeUtil, reloads the list
				// from the database, then requests the first page again.
				NoticeUtil.clearReceiveNotice(ShowReceiveNotice_JiaZhangActivity.this);
				NoticeUtil.clearReceiveNoticeId(ShowReceiveNotice_JiaZhangActivity.this);
				getListFromDb();
				getNewListFromNet();
				photoDialog.dismiss();
			}
		});

		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ShowReceiveNotice_JiaZhangActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
				
				// Delete only asks for confirmation here. The clearing happens in
				// alertdialogHandler when message 1 arrives.
				showReceiveNoticeDialog(alertdialogHandler);
				
				photoDialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ShowReceiveNotice_JiaZhangActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});
		photoDialog.setContentView(view); 
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		
		// The width is applied after show() so that it overrides the width the dialog style gives
		// the window.
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		photoDialog.getWindow().setAttributes(lp);
	}
	
	private void updateDB() {
		// MESSAGE_TOP_TIME stores four times the current milliseconds, the same value
		// NoticeReceiver writes.
		long date = System.currentTimeMillis(); 
		date *= 4;
		MessageMainpageTable messageTable = new MessageMainpageTable(this);
		// The row with MESSAGE_TYPE "10" is updated only if it exists, marked read with an unread
		// count of 0. Nothing is inserted when it is missing.
		if (messageTable != null) {
			Cursor c = messageTable.QueryBy(
					MessageMainpageTable.MESSAGE_TYPE,
					"10");
			if (c != null) {
				if (c.getCount() > 0) 
				{
							ContentValues values = new ContentValues();
							values.put("MESSAGE_TYPE", "10");
							values.put("MESSAGE_NAME", "收件箱");
							values.put("MESSAGE_READABLE", "1");
							values.put("MESSAGE_TIME",System.currentTimeMillis());
							values.put("MESSAGE_TOP", "1");
							values.put("MESSAGE_TOP_TIME", String.valueOf(date));
							values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
							messageTable.updateBy(values, MessageMainpageTable.MESSAGE_TYPE, "10");
				}
				c.close();
			}
		}
	}
	
	private List<NoticeItemBean> beanMapping(List<YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct> datas) {
		// Copies only org id, notice id, sender id and raw XML content from each server entry. An
		// empty input gives an empty list.
		List<NoticeItemBean> listret = new ArrayList<NoticeItemBean>();
		for (YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct data : datas) {
			NoticeItemBean item = new NoticeItemBean();
			item.orgId = data.orgId;
			item.NoticeMsgId = data.notifyMsgId;
			item.sendAccountId = data.sendAccountId;
			item.content = data.msgContent;
			listret.add(item);
		}
		return listret;
	}
	
	/**
	 * Id of the notice last started from onItemClick, or 0 after a toggle stop. It lets a second
	 * tap on the same notice stop playback.
	 */
	int playNoifyMsgId = 0;
	
	private class NoticeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Prepends the pushed "notice" extra, then updates the inbox row with MESSAGE_TYPE
			// "10". An unread push raises the count by one, e.g. 3 becomes 4, and marks the row
			// unread. A push flagged "read" resets the count to 0. An empty or missing "title"
			// falls back to "一条公告".
			if(intent != null) {
				
				NoticeItemBean item = (NoticeItemBean) intent.getSerializableExtra("notice");
				
				handleAddNewNotice(item);
				
				boolean bIsRead = intent.getBooleanExtra("read", false);
				
				MessageMainpageTable messageTable = new MessageMainpageTable(ShowReceiveNotice_JiaZhangActivity.this);
				Cursor c = messageTable.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "10");
				if (c.getCount() > 0) 
				{
					String dbcontent = intent.getStringExtra("title");
					c.moveToFirst();
					int unread = c.getInt(c.getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT));

					if(dbcontent == null || dbcontent.length() <= 0)
						dbcontent = "一条公告";

					long date = System.currentTimeMillis();
					date *= 4;
					
					ContentValues values = new ContentValues();
					values.put("MESSAGE_TYPE", "10");
					values.put("MESSAGE_NAME", "收件箱");
					values.put("MESSAGE_CONTENT", dbcontent);
					values.put("MESSAGE_TOP", "1");
					values.put("MESSAGE_TOP_TIME", String.valueOf(date));
					
					if(!bIsRead)
					{
						values.put("MESSAGE_READABLE", "0");
						values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, unread + 1);
					}
					else
					{
						values.put("MESSAGE_READABLE", "1");
						values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
					}
					messageTable.updateBy(values, MessageMainpageTable.MESSAGE_TYPE, "10");
				}

				// The cursor is closed whether or not a row was found. When none exists the push
				// still appears in the list, but no row is updated.
				c.close();
			}
		}
		
	}
	
	///////////////////////////////////语音//////////////////////////////////////////
	
	/**显示语音动画**/
	public final int ShowAnim = 1;
	/**关闭语音动画**/
	public final int StopAnim = 2;
	
	
	/**
	 * 语音动画
	 */
	public Handler showanimHandler = new Handler() {
		// Created during construction without a looper argument, so it runs on the main thread.
		// ShowAnim swaps in voice_open and starts it, so that drawable must be an
		// AnimationDrawable or the cast fails. StopAnim stops the last started animation and
		// restores the static icon.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowAnim:
				if (currentVoiceView != null) {
					currentVoiceView
							.setImageResource(R.drawable.voice_open);

					ad = (AnimationDrawable) currentVoiceView.getDrawable();
					ad.start();
				}
				break;

			case StopAnim:
				if (ad != null) {
					ad.stop();
					if (currentVoiceView != null)
						currentVoiceView
								.setImageResource(R.drawable.icon_notice_voice);
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	public final int DownFileId = 1 ;
	/**
	 * Stopped as a service in onDestroy only when it is non-null.
	 */
	public Intent rev_service_intent = null;
	
	/**
	 * Kept distinct from call ids 0 and 1 so that result callbacks can tell favour replies from
	 * page loads.
	 */
	private final int CallId_Favor = 100;
	private Handler alertdialogHandler = new Handler () {

		// Message 1 from the clear-confirmation dialog clears the stored notices. Message 0
		// (cancel) falls through and does nothing.
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 1:
				NoticeUtil.clearReceiveNotice(ShowReceiveNotice_JiaZhangActivity.this);
				break;
			}
		}
	};
	
}
