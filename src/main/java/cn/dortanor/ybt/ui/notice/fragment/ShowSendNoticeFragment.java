/*
 * Shows the user's sent notices in a pull-to-refresh list. When the view is created, it clears the
 * unread count on the main-page row of type "10", shows cached notices from the local database,
 * then asks the server for the first page. Server replies either replace the list (and the cache)
 * or are appended to it, depending on their call id. Each reply also decides whether pulling up
 * can load more. Voice notices play from a cached file through one shared MediaPlayer, while a
 * Handler switches the speaker icon between its animated and idle images. Most adapter clicks are
 * passed on to the host activity, which must implement INoticeClick.
 */
package cn.dortanor.ybt.ui.notice.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.module.notify.NoticeActivity;
import cn.dortanor.ybt.ui.notice.adapter.INoticeClick;
import cn.dortanor.ybt.ui.notice.adapter.ShowReceiveNoticeListAdp2;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.notice.db.ReceiverNoticeDbUtil;
import cn.dortanor.ybt.ui.notice.network.YBT_GetNoticeListRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.notify.util.XMLUtils;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Acts as the refresh listener for its own list and as the adapter's INoticeClick. Events it does
 * not handle itself are passed on to the activity's INoticeClick.
 */
public class ShowSendNoticeFragment extends BaseFragment2 implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2, INoticeClick {
	private NoticeActivity activity;
	PullToRefreshListView mRefreshListView;
	public ListView lv_notice;
    private ShowReceiveNoticeListAdp2 lv_adp;
	/**
	 * The adapter wraps this same list instance, so it is only ever cleared or added to, never
	 * replaced. Its last element's NoticeMsgId is the paging cursor.
	 */
	List<NoticeItemBean> list;
	EmptyLayout emptyLayout;
	/**
	 * Call ids that route responses in onSuccessResult and onFailResult. onStartResult compares
	 * against the literal 0, which matches GET_NOTICE_LIST_REFRESH.
	 */
	public final int GET_NOTICE_LIST_REFRESH = 0;
	public final int GET_NOTICE_LIST_LOADMORE = 1;
	/**
	 * Set when a request starts and cleared when it stops. While it is true, further start
	 * callbacks return early, so the loading dialog is not shown twice.
	 */
	private boolean loading = false;
	/**
	 * Both the page size sent to the server and the threshold for deciding whether another page
	 * may exist.
	 */
	public int pageSize = 10;
	String topicId;

	/**
	 * One player is reused for every clip and released in onDestroy, after which it can no longer
	 * be used.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	/**
	 * The host activity, assigned in onAttach.
	 */
	private INoticeClick listener;
	//当前正在播放的语音的图片框
	public ImageView currentVoiceView = null;
	/**
	 * The animation started on the current voice icon, kept so StopAnim can stop it later.
	 */
	public AnimationDrawable ad = null;
	//当前正在播放的语音id
	int playNoifyMsgId = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_show_notice,null);
	}

	public void setTopicId(String topicId){
		this.topicId = topicId;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list must exist before bindController and initDatas, because the adapter captures
		// this instance. setDatas needs the adapter to be ready.
		regReceiver();
		list = new ArrayList<>();
		bindController(view);
		initDatas();
		setDatas();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		getNewListFromNet();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// With an empty list there is no last id to page from, so the first page is requested
		// instead. This also avoids list.get(-1) in getNextListFromNet.
		if (list!=null&&list.size()>0) {
			getNextListFromNet();
		}else{
			getNewListFromNet();
		}
	}

	public void bindController(View view) {
		mRefreshListView = view
				.findViewById(R.id.notice_list);
		lv_notice = mRefreshListView.getRefreshableView();
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(getActivity()));
		// Starts with both directions enabled; the response handlers narrow this to start-only
		// when the server runs out of items.
		mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mRefreshListView.setOnRefreshListener(ShowSendNoticeFragment.this);
		emptyLayout = view
				.findViewById(R.id.notice_emptylayout);
		// The empty layout replaces the list when it is shown; tapping it retries the first page.
		emptyLayout.bindView(mRefreshListView);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				getNewListFromNet();
			}
		});

	}

	public void initDatas() {
		lv_adp = new ShowReceiveNoticeListAdp2(getActivity(), list);
		lv_adp.setClickListner(this);
		// Type 2 marks sent notices, the same value handleAddNewNotice checks and installAllNotice
		// is given.
		lv_adp.setNoticeType(2);
		lv_notice.setAdapter(lv_adp);
	}

	public void setDatas() {
		// The main-page row is updated before the list is read, so the unread badge is cleared as
		// soon as the screen opens.
		updateDB();
		getListFromDb();
	}

	/**
	 * Cached rows are shown right away; the network refresh started at the end then replaces them.
	 */
	public void getListFromDb() {
		List<NoticeItemBean> listbean = ReceiverNoticeDbUtil.getInstance()
				.querySendNoticeListFormDb(getActivity());
		list.clear();
		list.addAll(listbean);
		lv_adp.notifyDataSetChanged();
		getNewListFromNet();

	}

	public void getNewListFromNet() {
		// The cursor "0" asks for the newest page.
		SendRequets(new YBT_GetNoticeListRequest(GET_NOTICE_LIST_REFRESH,
				"0", pageSize, 1), "post", false);
	}

	public void getNextListFromNet() {
		// Pages from the last shown item. For example, with 10 items the cursor is
		// list.get(9).NoticeMsgId. Only called when the list is non-empty.
		SendRequets(new YBT_GetNoticeListRequest(GET_NOTICE_LIST_LOADMORE, String.valueOf(list.get(list.size()-1).NoticeMsgId),pageSize, 2), "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GET_NOTICE_LIST_REFRESH) {
			handlerNoticeRefresh((YBT_GetReceiveNoticeResult) result);
		} else if (result.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			handlerNoticeLoadmore((YBT_GetReceiveNoticeResult) result);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == GET_NOTICE_LIST_REFRESH
				|| result.getCallid() == GET_NOTICE_LIST_LOADMORE) {
			// An error view appears only when there is nothing to show; existing items stay
			// visible after a failed request.
			if(list.size()==0){
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}

	}

    @Override
    public void onStartResult(int callid, Object parms) {
        if (loading) {
            return;
        }
        loading = true;
        if(getUserVisibleHint()){
            // Only the first-page request on an empty, visible list shows a dialog; load-more and
            // background refreshes do not.
            if (callid == 0&&list.size()<=0) {
                showLoadDialog("加载公告...");
            }
        }

    }

    @Override
    public void onStopResult(int callid, Object parms) {
        loading = false;
        if(getUserVisibleHint()){
            DismissLoadDialog();
        }
        // Runs for every request so the pull spinner always ends, even after a failure.
        mRefreshListView.onRefreshComplete();
    }

	public void handlerNoticeRefresh(YBT_GetReceiveNoticeResult caller) {
		// Only resultCode 1 changes the list. Any other code leaves it as it was, but the empty
		// view is still updated below.
		if (caller.datas.resultCode == 1) {
			List<NoticeItemBean> listbean = beanMapping(caller.datas.data);
			list.clear();
			list.addAll(listbean);
			lv_adp.notifyDataSetChanged();
			// Only refresh pages are written to the cache; load-more pages stay in memory.
			ReceiverNoticeDbUtil.getInstance().installAllNotice(getActivity(),
					listbean, 2);
			// With pageSize 10, a full page of 10 keeps BOTH so the user can pull up for more. A
			// page of 7 switches to PULL_FROM_START, which turns load-more off.
			if (listbean.size() >= pageSize) {
				mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
        nodataView();
	}

	public void handlerNoticeLoadmore(YBT_GetReceiveNoticeResult caller) {
		if (caller.datas.resultCode == 1) {
			List<NoticeItemBean> listbean = beanMapping(caller.datas.data);
			// Appended as received, with no check for items already in the list.
			list.addAll(listbean);
			lv_adp.notifyDataSetChanged();
			if (listbean.size() >= pageSize) {
				mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
        nodataView();
	}

	private void handleAddNewNotice(NoticeItemBean book) {
		if (2 == book.getNoticeType()) {
			list.add(0, book);
			lv_adp.notifyDataSetChanged();
		}
	}

    /**
     * Shows the list when it has items; otherwise hides it and shows the no-data layout.
     */
    private void nodataView(){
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
		NoticeItemBean book = lv_adp.getItemData(position-1);
		// The notice body is XML. NoticeHandler collects MsgType and VoiceUrl from it while
		// parsing.
		String xmlDiscription= XMLUtils.checkXmlChar(book.content);
		SAXParserFactory factory=SAXParserFactory.newInstance();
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
		StringReader xmlStr=new StringReader(xmlDiscription);
		XMLReader xmlReader = null;
		try {
			xmlReader=parser.getXMLReader();
		}catch(SAXException e){
			e.printStackTrace();
			return;
		}
		// 不解析外部实体
		xmlReader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		NoticeHandler handler=new NoticeHandler();
		xmlReader.setContentHandler(handler);
		try {
			// Parse errors are only printed; the checks below then use whatever the handler
			// collected before the error.
			xmlReader.parse(new InputSource(xmlStr));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (handler.MsgType.equals("text")) {
			//文字消息，不需要处理
			return;
		} else if (handler.MsgType.equals("voice")) {
			//语音消息
			if(!Environment.getExternalStorageDirectory().exists()){
				alertFailText("没有安装SD卡，不能播放声音文件");
				return;
			}
			// The cache file name is the MD5 of the voice URL plus ".amr", so the same URL always
			// maps to the same file.
			String md5name = StringUtils.md5(handler.VoiceUrl)+".amr";
			File vocieFile = new File(CommonUtil.getReceiveNoticeVoicePath()+md5name);
			// Tapping the item that is playing stops it. If the player has already finished,
			// execution falls through and the clip plays again.
			if(playNoifyMsgId==book.NoticeMsgId){//停止播放
				//同时也是清除变量
				playNoifyMsgId = 0;
				if(mMediaPlayer!=null){
					if(mMediaPlayer.isPlaying()){
						mMediaPlayer.stop();
						return;
					}
				}
			}
			playNoifyMsgId = book.NoticeMsgId;
			if(vocieFile.exists()){//已有语音文件
				playNoifyMsgId = book.NoticeMsgId;
				playVoice(CommonUtil.getReceiveNoticeVoicePath()+md5name);
			}else{//下载新的语音文件
				// When no cached file exists, the activity handles the click.
				listener.onClickVoice(book, view);
			}
		}

	}

	public void playVoice(String path) {
		try {
			//播放动画
			showanimHandler.sendEmptyMessage(ShowAnim);
			// The animation message is queued before playback starts; any exception is printed and
			// playback is skipped.
			if(mMediaPlayer.isPlaying()){
				mMediaPlayer.stop();
			}
			// Reset returns the player to its idle state, which setDataSource requires after
			// earlier playback; prepare then loads the file synchronously.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					//停止动画
					showanimHandler.sendEmptyMessage(StopAnim);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int ShowAnim = 1;
	public final int StopAnim = 2;
	/**
	 * Posts icon changes through the thread that created the fragment. ShowAnim and StopAnim are
	 * handled in the order they were sent.
	 */
	public Handler showanimHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ShowAnim:
					if(currentVoiceView==null){
						return;
					}
					currentVoiceView.setImageResource(R.drawable.voice_open);
					// The voice_open drawable is cast to AnimationDrawable so it can be started
					// and later stopped through ad.
					ad = (AnimationDrawable) currentVoiceView.getDrawable();
					ad.start();
					break;
				case StopAnim:
					// A StopAnim that arrives before any animation has started does nothing.
					if(ad==null){
						return;
					}
					ad.stop();
					if(currentVoiceView==null){
						return;
					}
					currentVoiceView.setImageResource(R.drawable.icon_notice_voice);// 关闭播放动画
					break;
			}
			super.handleMessage(msg);
		}

	};



	@Override
	public void onClickText(NoticeItemBean book, View view) {

	}

	@Override
	public void onLongClickText(NoticeItemBean book, View view) {
		listener.onLongClickText(book, view);
	}

	@Override
	public void onClickVoice(NoticeItemBean book, View view) {

		if(!Environment.getExternalStorageDirectory().exists()){
			alertFailText("没有安装SD卡，不能播放声音文件");
			return;
		}
		if(currentVoiceView!=null){
			// The message is handled after currentVoiceView is replaced below. It stops the
			// previous ad and resets the icon of the newly tapped view; the ShowAnim queued by
			// playVoice runs after it.
			showanimHandler.sendEmptyMessage(StopAnim);
		}
		currentVoiceView = (ImageView) view;

		// Uses the same MD5-named cache file as onItemClick, built from the handler already stored
		// on the bean.
		String md5name = StringUtils.md5(book.handler.VoiceUrl)+".amr";
		File vocieFile = new File(CommonUtil.getReceiveNoticeVoicePath()+md5name);
		if(vocieFile.exists()){//已有语音文件
			playNoifyMsgId = book.NoticeMsgId;
			playVoice(CommonUtil.getReceiveNoticeVoicePath()+md5name);
		}else{//下载新的语音文件
			listener.onClickVoice(book, view);
		}
	}

	@Override
	public void onLongClickVoice(NoticeItemBean book, View view) {
		listener.onLongClickVoice(book, view);
	}

	@Override
	public void onClickPic(NoticeItemBean book, GridViewPlus gridView,
			int position) {
		listener.onClickPic(book, gridView, position);
	}

	@Override
	public void onLongClickPic(NoticeItemBean book, GridViewPlus gridView,
			int position) {
		listener.onLongClickPic(book, gridView, position);
	}

	@Override
	public void onClickFile(NoticeItemBean book, ListViewPlus listView,
			int position) {
		listener.onClickFile(book, listView, position);
	}

	@Override
	public void onLongClickFile(NoticeItemBean book, ListViewPlus listView,
			int position) {

	}

	@Override
	public void onClickUserFace(NoticeItemBean book, View view,
			PhoneBookItemBean bookItemBean) {
		listener.onClickUserFace(book, view, bookItemBean);
	}

	@Override
	public void onLongClickUserFace(NoticeItemBean book, View view,
			PhoneBookItemBean bookItemBean) {

	}

	@Override
	public void onClickBody(NoticeItemBean book, View view) {
		listener.onClickBody(book, view);
	}

	@Override
	public void onLongClickBody(NoticeItemBean book, View view) {
		listener.onLongClickBody(book, view);
	}

	private void updateDB() {

		long time = System.currentTimeMillis() * 4;
		MessageMainpageTable mainpageDao = new MessageMainpageTable(
				getActivity());
		// Only an existing row of type "10" is updated; if none exists, nothing is inserted.
		Cursor mainpageCursor = mainpageDao.QueryBy(
				MessageMainpageTable.MESSAGE_TYPE, "10");
		if (mainpageCursor != null) {
			if (mainpageCursor.getCount() > 0) {
				ContentValues values = new ContentValues();
				values.put("MESSAGE_TYPE", "10");
				values.put("MESSAGE_NAME", "收件箱");
				values.put("MESSAGE_READABLE", "1");
				values.put("MESSAGE_TIME",
						System.currentTimeMillis());
				values.put("MESSAGE_TOP", "1");
				values.put("MESSAGE_TOP_TIME",
						String.valueOf(time));
				values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
				mainpageDao.updateBy(values,
						MessageMainpageTable.MESSAGE_TYPE, "10");

			}
			// The cursor is closed whether or not a row was found.
			mainpageCursor.close();
		}
	}

	/**
	 * Copies only the five fields below; other NoticeItemBean fields keep their defaults.
	 */
	private List<NoticeItemBean> beanMapping(
			List<YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct> list) {
		List<NoticeItemBean> listbean = new ArrayList<NoticeItemBean>();
		for (YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct in : list) {
			NoticeItemBean book = new NoticeItemBean();
			// 数据库所需字段赋值
			book.orgId = in.orgId;
			book.NoticeMsgId = in.notifyMsgId;
			book.sendAccountId = in.sendAccountId;
			book.content = in.msgContent;
			book.showKaiTong = in.showKaiTong;
			listbean.add(book);
		}
		return listbean;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast when the host activity cannot receive forwarded clicks, since most
			// handlers call listener without a null check.
			listener = (INoticeClick) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegRecviver();
		mMediaPlayer.release();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the two actions in regReceiver's filter reach this receiver. NOTICE_PLAY_VOICE
			// plays the file at the given path; NOTICE_REFRESH reloads the first page.
			if (action.equals("NOTICE_PLAY_VOICE")) {
				String abspath = intent.getStringExtra("AbsolutePath");
				playVoice(abspath);
			} else if (action.equals("NOTICE_REFRESH")) {
				getNewListFromNet();
			}
		}
	};

	private void regReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("NOTICE_PLAY_VOICE");
		filter.addAction("NOTICE_REFRESH");
		// RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
		// receiver.
		ContextCompat.registerReceiver(getContext(), receiver, filter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	private void unRegRecviver() {
		if (receiver != null) {
			// Registered in onViewCreated and unregistered in onDestroy through the fragment's
			// context.
			getContext().unregisterReceiver(receiver);
		}
	}

}
