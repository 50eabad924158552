/*
 * Shows the inbox or outbox notice list in a batch-delete mode. Rows come first from the local
 * database, then from the server a second later: pulling down replaces the list, and pulling up
 * appends the page that follows the last row's id. Each row's isDelete flag is toggled by the
 * adapter and read or written by allSelect, reckonCount, deleteNoticeIds and successDeleteIds, so
 * the bottom check box and the "删除(n)" label follow the shared list. A confirmed delete sends the
 * comma-joined ids to the server. Only after the server reports success are those rows removed
 * locally, and isDelete is then handed back through the result intent.
 */
package cn.dortanor.ybt.ui.notice.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.IhttpDownFile;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.http.DownFileThread;
import cn.dortanor.ybt.ui.chat.db.ReceiveNotice_Table;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.notice.adapter.ShowReceiveNoticeListAdp2;
import cn.dortanor.ybt.ui.notice.adapter.ShowReceiveNoticeListAdp2.INoticeDelete;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.notice.db.NoticeUtil;
import cn.dortanor.ybt.ui.notice.db.ReceiverNoticeDbUtil;
import cn.dortanor.ybt.ui.notice.network.YBT_GetNoticeListRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeResult;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct;
import cn.dortanor.ybt.ui.notice.network.YBT_NoticeDeleteResult;
import cn.dortanor.ybt.ui.notice.network.YBT_NoticeReceiveDeleteRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_NoticeSendDeleteRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.notify.util.XMLUtils;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.ybt.view.TitleBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Request callbacks arrive through the BaseActivity hooks onStartResult, onSuccessResult,
 * onFailResult and onStopResult, keyed by the call id passed to each request. INoticeDelete lets
 * the adapter report a change to a row's check state.
 */
public class ShowNoticeDeleteActivity extends BaseActivity implements OnClickListener, OnItemClickListener,
		OnRefreshListener2<ListView>, INoticeDelete {

	private TitleBarView titleView;
	PullToRefreshListView mRefreshListView;
	EmptyLayout emptyLayout;
	private ShowReceiveNoticeListAdp2 lv_adp;
	public ListView lv_notice;
	/**
	 * This list is handed to the adapter in initDatas. Every method here changes it in place with
	 * clear, add, addAll or remove and never assigns a new list to it.
	 */
	List<NoticeItemBean> list;

	/**
	 * These are the call ids given to each SendRequets call, and onSuccessResult and onFailResult
	 * branch on them.
	 */
	public final int GET_NOTICE_LIST_REFRESH = 0;
	public final int GET_NOTICE_LIST_LOADMORE = 1;
	public final int NOTICE_RECEIVE_DELETE = 2;
	public final int NOTICE_SEND_DELETE = 3;

	/**
	 * Used both as the page size sent to the server and as the full-page threshold that decides
	 * whether pulling up stays enabled.
	 */
	public int pageSize = 10; // 每页获取的数据数量
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	private NoticeReceiver receiver; // 监听推送消息广播接收器
	private boolean showLoadDialog = false;
	public ImageView currentVoiceView = null;
	public AnimationDrawable ad = null;
	private final int CallId_Favor = 100;
	/**
	 * NoticeMsgId of the voice notice last started, or 0 after a second click on the same row;
	 * that second click stops playback.
	 */
	int playNoifyMsgId = 0;
	public final int DownFileId = 1;

	// 批量删除
	private CheckBox bottom_cb;
	private TextView bottom_del;

	/**
	 * Comma-joined ids captured when delete is tapped. They are kept until the server confirms, so
	 * doGroupListDelete removes the same ids that were sent. deleteSuccess resets the field to
	 * null.
	 */
	private String ids = null;
	/**
	 * Read from the "title" extra: 0 is the inbox, any other value is the outbox. titlePosition +
	 * 1 gives the notice type (1 or 2) used by the adapter, the database cache, beanMapping and
	 * the broadcast filter.
	 */
	private int titlePosition = 0;

	/**
	 * Becomes true after any server delete succeeds and stays true. onBackPressed returns it to
	 * the caller.
	 */
	private boolean isDelete=false;

	/**
	 * Handles the answer posted by showReceiveNoticeDialog. Message 1 clears the stored received
	 * notices and the shown list; message 0 is ignored.
	 */
	private Handler alertdialogHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				NoticeUtil.clearReceiveNotice(ShowNoticeDeleteActivity.this);
				list.clear();
				lv_adp.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getNewListFromNet();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Load-more needs the last row's id as its anchor, so with an empty list a pull up falls
		// back to a full refresh.
		if (list != null && list.size() > 0) {
			getNextListFromNet();
		} else {
			getNewListFromNet();
		}
	}

	@Override
	public void setContentView() {
		// Created here so the list already exists when initDatas builds the adapter and when
		// getListFromDb fills it.
		list = new ArrayList<NoticeItemBean>();
		setContentView(R.layout.activity_notice_delete_layout);
	}

	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.notice_list);
		// The adapter is attached to this inner ListView, not to the pull-to-refresh wrapper.
		lv_notice = mRefreshListView.getRefreshableView();
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(ShowNoticeDeleteActivity.this));
		// Both pull directions start enabled. The refresh and load-more handlers narrow this to
		// PULL_FROM_START when a page comes back short.
		mRefreshListView.setMode(Mode.BOTH);
		mRefreshListView.setOnRefreshListener(this);
		emptyLayout = (EmptyLayout) findViewById(R.id.notice_emptylayout);
		emptyLayout.bindView(mRefreshListView);
		// Tapping the empty or error layout retries the first page.
		emptyLayout.setOnLayoutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getNewListFromNet();
			}
		});

		receiver = new NoticeReceiver();
		IntentFilter filter = new IntentFilter();
		// Registered here and unregistered in onDestroy; not exported, so only the app's own
		// broadcast (NoticeUtil) reaches it.
		filter.addAction("android.intent.action.NOTICE_RECEIVER");
		ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

		bottom_cb = (CheckBox) findViewById(R.id.notice_all_select_tv);
		bottom_del = (TextView) findViewById(R.id.notice_delete_tv);

	}

	public void setListener() {
		bottom_cb.setOnClickListener(this);
		bottom_del.setOnClickListener(this);
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		titleView.setRightClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "取消" title button applies the check box's current state to every row before
				// the screen closes.
				allSelect(bottom_cb.isChecked());
				onBackPressed();
			}
		});
	}

	public void initDatas() {
		clearNotify();
		// A missing extra defaults to 0, which opens the inbox.
		titlePosition = getIntent().getIntExtra("title", 0);
		if (titlePosition == 0) {
			titleView.setTitleText("收件箱");
		} else {
			titleView.setTitleText("发件箱");
		}
		titleView.setRightText("取消");
		lv_adp = new ShowReceiveNoticeListAdp2(this, list, this);
		// The adapter receives notice type 1 for the inbox and 2 for the outbox.
		lv_adp.setNoticeType(titlePosition + 1);
		lv_adp.setSelector(true);
		lv_notice.setAdapter(lv_adp);
	}

	public void setDatas() {
		// Marks the home-page inbox entry as read before the list is shown.
		updateDB();// 更新首页数据
		getListFromDb();
		// Cached rows appear at once, and the server refresh follows 1000 ms later.
		hHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				getNewListFromNet();
			}
		}, 1000);
	}

	/** 从数据库取出列表 */
	public void getListFromDb() {
		list.clear();
		if (titlePosition == 0) { // 收件箱
			list.addAll(ReceiverNoticeDbUtil.getInstance().queryReceiverNoticeListFormDb(activity));
		} else {
			list.addAll(ReceiverNoticeDbUtil.getInstance().querySendNoticeListFormDb(activity));
		}
		lv_adp.notifyDataSetChanged();
	}

	/** 清除通知栏信息 */
	public void clearNotify() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the status-bar notification posted under NoticeUtil.Notify_notice_id.
		manager.cancel(NoticeUtil.Notify_notice_id);
	}

	/** 刷新发送请求 */
	public void getNewListFromNet() {
		if (titlePosition == 0) {
			// A refresh sends anchor "0" with 1 as the last argument, where load-more sends the
			// last row's id with 2.
			SendRequets(new YBT_GetReceiveNoticeRequest(GET_NOTICE_LIST_REFRESH, "0", pageSize, 1), "post", false);
		} else {
			SendRequets(new YBT_GetNoticeListRequest(GET_NOTICE_LIST_REFRESH, "0", pageSize, 1), "post", false);
		}

	}

	/** 加载更多请求 */
	public void getNextListFromNet() {
		if (titlePosition == 0) {
			// The last row's NoticeMsgId is the anchor. For example, a list ending with id 345
			// sends "345" with pageSize 10.
			SendRequets(
					new YBT_GetReceiveNoticeRequest(GET_NOTICE_LIST_LOADMORE, String.valueOf(list.get(list.size() - 1).NoticeMsgId), pageSize, 2),
					"post", false);
		} else {
			SendRequets(
					new YBT_GetNoticeListRequest(GET_NOTICE_LIST_LOADMORE, String.valueOf(list.get(list.size() - 1).NoticeMsgId), pageSize, 2),
					"post", false);
		}

	}

	/** 删除请求 */
	public void delReceiverMsgFromNet(String notifymsgId) {
		// notifymsgId can hold several ids, such as "12,15,20", because the confirm dialog passes
		// the whole ids field.
		if (titlePosition == 0) {
			SendRequets(new YBT_NoticeReceiveDeleteRequest(NOTICE_RECEIVE_DELETE, notifymsgId), "post", false);
		} else {
			SendRequets(new YBT_NoticeSendDeleteRequest(NOTICE_SEND_DELETE, notifymsgId), "post", false);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notice_all_select_tv:
			allSelect(bottom_cb.isChecked());
			break;
		case R.id.notice_delete_tv:
			// deleteNoticeIds returns "" when no row is checked. The result is stored in the field
			// so the dialog's confirm button and the later success handler can use it.
			ids = deleteNoticeIds();
			if (ids == null || ids.equals("")) {
				alertCommonText("没有选择删除的信息");
			} else {
				showDeleteDialog();
			}
			break;
		// Does the same as the title bar's right button.
		case R.id.btn_right:
			allSelect(bottom_cb.isChecked());
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * setResult must run before super.onBackPressed finishes the activity, or the caller does not
	 * receive isDelete.
	 */
	public void onBackPressed() {
		Intent intent=new Intent();
		intent.putExtra("isDelete", isDelete);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
		
	}

	private void showDeleteDialog() {
		// The dialog is shown before its texts are set. Confirming only sends the network request;
		// nothing is removed locally at that point.
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("你正在删除公告通知，删除后不可恢复");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");

		dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:
					delReceiverMsgFromNet(ids);
					dialog.dismiss();
					break;
				}
			}
		});
	}

	/**
	 * Each cast assumes the result type that belongs to its call id. Inbox and outbox list results
	 * are both read as YBT_GetReceiveNoticeResult.
	 */
	public void onSuccessResult(HttpResultBase httpResultBase) {
		if (httpResultBase.getCallid() == GET_NOTICE_LIST_REFRESH) {
			handlerNoticeRefresh((YBT_GetReceiveNoticeResult) httpResultBase);
		} else if (httpResultBase.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			handlerNoticeLoadmore((YBT_GetReceiveNoticeResult) httpResultBase);
		} else if (httpResultBase.getCallid() == CallId_Favor) {
			alertCommonText(((YBT_SendFavorResult) httpResultBase).messageresult.resultMsg);
		} else if (httpResultBase.getCallid() == NOTICE_RECEIVE_DELETE || httpResultBase.getCallid() == NOTICE_SEND_DELETE) {
			YBT_NoticeDeleteResult result = (YBT_NoticeDeleteResult) httpResultBase;
			// Result code 1 means the server deleted the rows. Only then are the ids still held in
			// the field removed from the database and the list.
			if (result.datas.getResultCode() == 1) {
				isDelete=true;
				doGroupListDelete(ids);
			} else {
				alertFailText(result.datas.resultMsg);
			}
		}
		super.onSuccessResult(httpResultBase);
	}

	public void onFailResult(HttpResultBase httpResultBase) {
		// A failed list load shows the network-error layout only when no cached rows exist to
		// show.
		if (httpResultBase.getCallid() == GET_NOTICE_LIST_REFRESH || httpResultBase.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			alertFailText("获取公告失败");
			if (list.size() == 0)
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		} else if (httpResultBase.getCallid() == CallId_Favor) {
			alertFailText("收藏失败");
		}
		super.onFailResult(httpResultBase);
	}

	public void onStartResult(int id, Object LoadingTag) {

		if (id == GET_NOTICE_LIST_REFRESH) {
			if (list.size() == 1)
				showLoadDialog("加载公告...");
		}
		// The title progress bar shows for every request, and onStopResult hides it again.
		titleView.setProgressBarVisiaility(View.VISIBLE);
		super.onStartResult(id, LoadingTag);
	}

	public void onStopResult(int id, Object LoadingTag) {
		DismissLoadDialog();
		titleView.setProgressBarVisiaility(View.GONE);
		// Ends the pull gesture's loading state, whether the request succeeded or failed.
		mRefreshListView.onRefreshComplete();
		super.onStopResult(id, LoadingTag);
	}

	/** 刷新更新响应 */
	public void handlerNoticeRefresh(YBT_GetReceiveNoticeResult result) {
		// When the result code is not 1, the list is left as it was, but nodataView still runs to
		// match the layout to it.
		if (result.datas.resultCode == 1) {
			List<NoticeItemBean> list_new = beanMapping(result.datas.data);
			list.clear();
			list.addAll(list_new);
			lv_adp.notifyDataSetChanged();
			// Only the refresh path writes rows to the local cache, under the current box's notice
			// type. Load-more pages are kept in memory only.
			ReceiverNoticeDbUtil.getInstance().installAllNotice(activity, list_new, titlePosition + 1);
			// A full page means more rows may exist. With pageSize 10, a page of 7 rows leaves
			// only pull-from-start enabled.
			if (list_new.size() >= pageSize) {
				mRefreshListView.setMode(Mode.BOTH);
			} else {
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}
			// The rows were replaced by freshly mapped beans, so the selection counter is
			// recomputed from them.
			reckonCount();
		}
		nodataView();
	}

	/** 加载更多响应 */
	public void handlerNoticeLoadmore(YBT_GetReceiveNoticeResult result) {
		if (result.datas.resultCode == 1) {
			List<NoticeItemBean> list_new = beanMapping(result.datas.data);
			list.addAll(list_new);
			lv_adp.notifyDataSetChanged();
			if (list_new.size() >= pageSize) {
				mRefreshListView.setMode(Mode.BOTH);
			} else {
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}
			reckonCount();
		}
		nodataView();
	}

	/**
	 * A notice whose type does not match this box is ignored. A matching one is placed first by
	 * copying the list, clearing it, adding the new bean and re-adding the copy.
	 */
	private void handleAddNewNotice(NoticeItemBean bean) {
		if (titlePosition + 1 == bean.getNoticeType()) {
			List<NoticeItemBean> list_new = new ArrayList<NoticeItemBean>();
			list_new.addAll(list);
			list.clear();
			list.add(bean);
			list.addAll(list_new);
			lv_adp.notifyDataSetChanged();
			reckonCount();
		}
	}

	/**
	 * Shows the list when it has rows. Otherwise it hides the list and shows the no-data layout.
	 */
	private void nodataView() {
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
		NoticeItemBean bean = lv_adp.getItemData(position - 1);
		// The content is passed through checkXmlChar and then SAX-parsed by NoticeHandler, which
		// fills MsgType and VoiceUrl. A failure to build the parser returns early, but a parse
		// error is only printed and MsgType is read anyway.
		String xml = XMLUtils.checkXmlChar(bean.content);

		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = null;
		try {
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return;
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		}
		StringReader read = new StringReader(xml);
		XMLReader xmlReader = null;
		try {
			xmlReader = parser.getXMLReader();
		} catch (SAXException e1) {
			e1.printStackTrace();
			return;
		}
		NoticeHandler noticeHandlerr = new NoticeHandler();

		xmlReader.setContentHandler(noticeHandlerr);
		try {
			xmlReader.parse(new InputSource(read));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		/**文本显示*/
		if (noticeHandlerr.MsgType.equals("text")) {
			return;// 不必操作
		} 
		else if (noticeHandlerr.MsgType.equals("voice")) {// 语音播放
			if (!Environment.getExternalStorageDirectory().exists()) {
				alertFailText("没有安装SD卡，不能播放声音文件");
			} else {
				String filePath = noticeHandlerr.VoiceUrl;
				// The cache file is named after the MD5 of the voice URL plus ".amr", so the same
				// URL always maps to the same file and is downloaded only once.
				final String fileName = StringUtils.md5(filePath) + ".amr";
				final File file = new File(CommonUtil.getReceiveNoticeVoicePath() + fileName);
				// A second click on the row that is playing stops playback and resets the id to 0.
				// If that row was not playing, the code falls through and starts it again.
				if (playNoifyMsgId == bean.NoticeMsgId) {
					playNoifyMsgId = 0;
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						mMediaPlayer.stop();
						return;
					}
				}
				playNoifyMsgId = bean.NoticeMsgId;
				if (file.exists()) {
					playNoifyMsgId = bean.NoticeMsgId;
					playVoice(CommonUtil.getReceiveNoticeVoicePath() + fileName);
				} else {
					if (!NetworkProber.isNetworkAvailable(this)) {
						alertCommonText("请检查网络连接");
						return;
					}
					// The file is downloaded into the voice folder and played from the same path
					// on success. The failure callback is empty, so onDownFileEnd only closes the
					// progress bar.
					new DownFileThread(this, DownFileId, null, filePath, CommonUtil.getReceiveNoticeVoicePath(), fileName, new IhttpDownFile() {

						@Override
						public void onDownFileSuccess(int downFileId, Object loadingTag, String savePath, int downLength) {
							/*** 下载语音文件成功 */
							dismissNumberProgressBar();
							playVoice(file.getAbsolutePath());
						}

						@Override
						public void onDownFileBegin(int downFileId, Object loadingTag) {
							/*** 开始下载语音文件 */
							showNumberProgress("文件下载中");
						}

						@Override
						public void onDownFileFail(int downFileId, Object loadingTag, int statusCode, Throwable error) {
							/*** 下载语音文件失败 */
						}

						@Override
						public void onDownFileEnd(int downFileId, Object loadingTag) {
							/*** 语音文件下载流程结束 */
							dismissNumberProgressBar();
						}

						@Override
						public void onDownFileProgress(int downFileId, Object loadingTag, long progress, long fileSize) {
							/*** 下载文件进度 */
							setNumberProgress((int) progress);
						}
					}).down();
				}
			}
			return;
		}
	}

	/**
	 * Stops any current sound, resets the player, and then prepares the file synchronously before
	 * starting it. An exception is only printed, after ShowAnim has already been sent.
	 */
	public void playVoice(String fileame) {
		try {
			// Sends ShowAnim when playback starts; the completion listener sends StopAnim.
			showanimHandler.sendEmptyMessage(ShowAnim);
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(fileame);
			mMediaPlayer.prepare();
			mMediaPlayer.start();

			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					showanimHandler.sendEmptyMessage(StopAnim);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unregisters the receiver registered in bindController and releases the single MediaPlayer,
	 * which cannot be used after this.
	 */
	protected void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);
		mMediaPlayer.release();
		super.onDestroy();
	}

	private class NoticeReceiver extends BroadcastReceiver {

		/**
		 * A notice sent by the logged-in account becomes type 2 (outbox); any other sender makes
		 * it type 1. handleAddNewNotice then keeps it only if it matches this box.
		 */
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			NoticeItemBean bean = (NoticeItemBean) intent.getSerializableExtra("notice");
			String accountId = UserMethod.getLoginUser().account_id;
			if (String.valueOf(bean.sendAccountId).equals(accountId)) { // 如果第三方消息的发送人是自己，那么类型为2（发件箱）,别人则为1（收件箱），2种情况
				bean.setNoticeType(2);
			} else {
				bean.setNoticeType(1);
			}
			handleAddNewNotice(bean);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Playback stops whenever the screen leaves the foreground.
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
		}
		super.onPause();
	}

	/**
	 * Posts 0 to the handler for cancel and 1 for confirm, then closes the dialog.
	 */
	private void showReceiveNoticeDialog(final Handler handler) {
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定要清空吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");

		dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:
					handler.sendEmptyMessage(0);
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:
					handler.sendEmptyMessage(1);
					dialog.dismiss();
					break;
				}
			}
		});

	}

	/**
	 * If the home-page row of type "10" exists, it is marked read and pinned, given the current
	 * time, and its unread count is set to 0. The cursor is closed in either case.
	 */
	private void updateDB() {
		long topTime = System.currentTimeMillis() * 4;
		MessageMainpageTable msgpagetable = new MessageMainpageTable(this);
		Cursor cursor = msgpagetable.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "10");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				ContentValues values = new ContentValues();
				values.put("MESSAGE_TYPE", "10");
				values.put("MESSAGE_NAME", "收件箱");
				values.put("MESSAGE_READABLE", "1");
				values.put("MESSAGE_TIME", System.currentTimeMillis());
				values.put("MESSAGE_TOP", "1");
				values.put("MESSAGE_TOP_TIME", String.valueOf(topTime));
				values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
				msgpagetable.updateBy(values, MessageMainpageTable.MESSAGE_TYPE, "10");
			}
			cursor.close();
		}
	}

	/**
	 * playVoice sends these to showanimHandler.
	 */
	public final int ShowAnim = 1;
	public final int StopAnim = 2;

	/**
	 * ShowAnim switches currentVoiceView to voice_open and starts its AnimationDrawable, which is
	 * kept in ad. StopAnim stops ad and restores the idle icon. Each case returns early when the
	 * view or animation it needs is null.
	 */
	public Handler showanimHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowAnim:
				if (currentVoiceView == null) {
					return;
				}
				currentVoiceView.setImageResource(R.drawable.voice_open);
				ad = (AnimationDrawable) currentVoiceView.getDrawable();
				ad.start();
				break;
			case StopAnim:
				if (ad == null)
					return;
				ad.stop();
				if (currentVoiceView == null) {
					return;
				}
				currentVoiceView.setImageResource(R.drawable.icon_notice_voice);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Copies the server fields into new beans and stamps each with the current box's notice type.
	 * An empty data list gives an empty result.
	 */
	private List<NoticeItemBean> beanMapping(List<GetReceiveNotice_body_struct> dataList) {
		List<NoticeItemBean> mlist = new ArrayList<NoticeItemBean>();

		for (GetReceiveNotice_body_struct item : dataList) {
			NoticeItemBean bean = new NoticeItemBean();
			bean.orgId = item.orgId;
			bean.NoticeMsgId = item.notifyMsgId;
			bean.sendAccountId = item.sendAccountId;
			bean.content = item.msgContent;
			bean.showKaiTong = item.showKaiTong;
			bean.noticeType = titlePosition + 1;
			mlist.add(bean);
		}

		return mlist;
	}

	// ***************************批量删除*************************************************************//

	private void allSelect(boolean sel) {
		// Sets every row's flag. When selecting, the label counts all rows: 7 rows gives "删除(7)".
		for (int i = 0; i < list.size(); i++) {
			list.get(i).isDelete = sel;
		}

		if (sel) {
			bottom_cb.setChecked(true);
			bottom_cb.setText("取消全选");
			bottom_del.setEnabled(true);
			bottom_del.setText("删除(" + list.size() + ")");
		} else {
			bottom_cb.setChecked(false);
			bottom_cb.setText("全选");
			bottom_del.setEnabled(false);
			bottom_del.setText("删除(0)");
		}

		lv_adp.notifyDataSetChanged();

	}

	/**
	 * With rows 12 and 15 checked, the loop builds "12,15,", and the trailing comma is cut to give
	 * "12,15". With nothing checked, the result stays "".
	 */
	private String deleteNoticeIds() {
		String ids = "";
		for (int i = 0; i < list.size(); i++) {
			NoticeItemBean bean = list.get(i);
			if (bean.isDelete) {
				ids += bean.NoticeMsgId + ",";
			}
		}

		if (!TextUtils.isEmpty(ids)) {
			ids = ids.substring(0, ids.length() - 1);
		}

		return ids;
	}

	@Override
	public void noticeDeleteLinstener() {
		reckonCount();
	}

	/**
	 * With 3 of 5 rows checked, delete is enabled, the box is unchecked, its text is "全选" and the
	 * label reads "删除(3)". With 5 of 5 checked, the box is checked and reads "取消全选".
	 */
	private void reckonCount() {
		int count = deleteCount();
		if (count > 0) {
			// 长度大于0
			bottom_del.setEnabled(true);
			if (count == list.size()) // 全部选中
			{
				bottom_cb.setChecked(true);
				bottom_cb.setText("取消全选");
			} else {
				bottom_cb.setChecked(false);
				bottom_cb.setText("全选");
			}
		} else {
			// 长度为0，未选择
			bottom_del.setEnabled(false);
			bottom_cb.setChecked(false);
			bottom_cb.setText("全选");
		}

		bottom_del.setText("删除(" + count + ")");
	}

	private int deleteCount() {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			NoticeItemBean bean = list.get(i);
			if (bean.isDelete) {
				count += 1;
			}
		}
		return count;
	}

	/**
	 * Deletes each id from ReceiveNotice_Table in turn, then updates the in-memory list.
	 */
	private void doGroupListDelete(String ids) {
		String[] str = ids.split(",");
		for (int i = 0; i < str.length; i++) {
			deleteNoticeByDB(str[i]);
		}
		deleteSuccess();
	}

	private void deleteNoticeByDB(String NoticeMsgId) {
		new ReceiveNotice_Table(this).deleteBy(ReceiveNotice_Table.NOTIFYMSGID, NoticeMsgId);
	}
	
	/**
	 * Rows are removed by their isDelete flags rather than by the ids string. After that no
	 * checked row remains, so reckonCount shows "删除(0)".
	 */
	private void deleteSuccess() {

		successDeleteIds();

		lv_adp.notifyDataSetChanged();
		clearChat();
		alertCommonText("删除成功!");

		ids = null;
		reckonCount();
	}

	private void successDeleteIds() {
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// list.
		for (Iterator<NoticeItemBean> it = list.iterator(); it.hasNext();) {
			NoticeItemBean bean = it.next();
			if (bean.isDelete) {
				it.remove();
			}
		}

	}

	/**
	 * Blanks the home-page inbox preview's content and sets its unread count to 0 after a delete.
	 */
	private void clearChat() {
		MessageMainpageTable msgpagetable = new MessageMainpageTable(this);
		Cursor cursor = msgpagetable.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "10");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			long topTime = System.currentTimeMillis();
			ContentValues values = new ContentValues();
			values.put("MESSAGE_TYPE", "10");
			values.put("MESSAGE_NAME", "收件箱");
			values.put("MESSAGE_CONTENT", "");
			values.put("MESSAGE_TOP", "1");
			values.put("MESSAGE_READABLE", "1");
			values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
			msgpagetable.updateBy(values, MessageMainpageTable.MESSAGE_TYPE, "10");
		}
		cursor.close();
	}
}
