/*
 * Shows the user's topic messages in a swipe-to-refresh list. The list is filled first from the
 * local square database (offline messages ahead of stored rows) and then from the server. Each
 * request carries a call id, and onSuccessResult routes the reply by that id to a handler that
 * rewrites the shared list field and notifies the adapter. onStopResult then clears the busy state
 * and toggles the empty view. Broadcasts from other screens reload from the database, refresh from
 * the server or drop one message; the receiver is registered in initDatas and unregistered in
 * onDestroy.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.square.adapter.TopicMsgAdapter;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicBannerRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicBannerResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelResponse;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MySquareActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, TopicMsgAdapter.ITopicMsgListener{
	/**
	 * Request code for the detail screen; onActivityResult matches on it to put the edited message
	 * back into its row.
	 */
	public static final int RESULT_DETAIL = 0;
	TopicMsgAdapter msgAdapter;
	MySquareActivity activity = this;
	/**
	 * Every request is built with one of these ids, and onSuccessResult and onStopResult switch on
	 * the id to pick the matching handling.
	 */
	private static final int CALLID_BANNER_LIST = 1;
	private static final int CALLID_MESSAGE_LIST_REFRESH = 2;
	private static final int CALLID_MESSAGE_LIST_LOADMORE = 3;
	private static final int CALLID_TOPIC_MSG_DELETE = 4;
	private static final int CALLID_TOPIC_MSG_ZAN_ADD = 5;
	private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 6;
	/**
	 * Filled with clear and addAll rather than reassigned, because this same instance is passed to
	 * the adapter when it is built.
	 */
	ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList = new ArrayList<>();
	RecyclerView mRecyclerView;
	/**
	 * Rows shown by the adapter; allocated in setContentView so it exists before bindController
	 * builds the adapter with it, and afterwards only cleared and refilled, not reassigned.
	 */
	List<TopicMessage> list = null;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Set by onLoadMore and cleared in onStopResult for the two list call ids, so repeated
	 * load-more callbacks are ignored while a list request is pending.
	 */
	private boolean loadMoreIng = false;
	/**
	 * A reply with fewer rows than this is taken as the last page: 7 rows turn load more off,
	 * while 10 keep it on.
	 */
	private int pageCount = 10;
	TitleBarView titleView;
	/**
	 * Category key for local database reads, writes and deletes, and for the empty-view check in
	 * onStopResult.
	 */
	int dataType = 1;
	RelativeLayout rl_no_message;//无留言
	ImageButton btn_no_message;//无留言背景
	@Override
	public void setContentView() {
		list = new ArrayList<>();
		setContentView(R.layout.activity_my_square_main);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mSwipeRefreshLayout =  (SwipeRefreshLayout) findViewById(R.id.spuare_swiperefresh_layout);
		mRecyclerView = (RecyclerView) findViewById(R.id.spuare_recyclerView);
		rl_no_message=(RelativeLayout) findViewById(R.id.rl_no_message);
		btn_no_message=(ImageButton) findViewById(R.id.btn_no_message);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		// 定义显示模式：上下布局
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// Must run after mRecyclerView is found and its layout manager set, since the adapter is
		// attached to it here.
		initListAdapter();
	}

	@Override
	public void setListener() {
		btn_no_message.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no activity beneath this one in the task, MainActivity is started first so
				// that closing this screen does not leave the task empty; otherwise finishing
				// returns to the previous screen.
				if (isTaskRoot()) {
					Intent intent = new Intent();
					intent.setClass(MySquareActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				else
				{
					finish();
				}
			}
		});
		
		titleView.setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, TopicMsgRemindActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void setDatas() {


		
	}
	@Override
	public void initDatas() {
		regReceiver();
		initLocalMsgData();
		initMessageListRefresh();
	}
	
	private void initListAdapter(){
		// This activity is passed as the item listener, so row clicks, load more, delete and like
		// actions come back to the callbacks below.
		msgAdapter = new TopicMsgAdapter(this, list, bannerList, this);
		msgAdapter.setShowOffline(true);
		msgAdapter.setShowHeader(false);
		mRecyclerView.setAdapter(msgAdapter);
	}
	
	/**
	 * Applies a banner reply on the handler's looper: the rows replace bannerList, and the whole
	 * struct is cached as JSON under Square_banner_lists so initTopBanner can show it before the
	 * next reply.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == CALLID_BANNER_LIST){
				YBT_SquareTopicBannerResponse_struct struct = (YBT_SquareTopicBannerResponse_struct)msg.obj;
				// Null or empty data leaves the previous banners and the cache as they were.
				if(struct.data != null && struct.data.size() > 0){
					bannerList.clear();
					bannerList.addAll(struct.data);
					msgAdapter.notifyDataSetChanged();
					SharePreTableUtil.insertSharePre(getApplicationContext(), "Square_banner_lists", new Gson().toJson(struct));
				}
			}
		}
	};
	
	private void initTopBanner(){
		// The cached copy is shown at once, and the request that follows refreshes it through
		// mHandler.
		String str = SharePreTableUtil.selectSharePr(this, "Square_banner_lists");
		if(str!=null){
			YBT_SquareTopicBannerResponse_struct struct = new Gson().fromJson(str, YBT_SquareTopicBannerResponse_struct.class);
			if(struct.data!=null){
				bannerList.addAll(struct.data);
			}
		}
		SendRequets(new YBT_SquareTopicBannerRequest(CALLID_BANNER_LIST), "post",false);
	}
	
	/**
	 * Rebuilds the rows from the database alone, with no server call: offline messages first, then
	 * stored messages of the current dataType. Ten or more rows turn load more on, the same size
	 * as pageCount.
	 */
	private void initLocalMsgData(){
		list.clear();
		list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(this));
		list.addAll(SquareDbUtil.selectSquareMsg(this,String.valueOf(dataType), null));
		if(list.size() >= 10){
			msgAdapter.setLoadMore(true);
		}else{
			msgAdapter.setLoadMore(false);
		}
		msgAdapter.notifyDataSetChanged();
		
	}
	
	private void initMessageListRefresh(){
		// dataType is reset to 1 so the database delete and insert in handlerTopicMsgRefresh use
		// the same key as this request.
		dataType = 1;
		YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
		// Refresh sends direction 1 with no msgId; load more sends -1 with the last row's msgId as
		// its cursor.
		request.setDirection(1);
		request.setDataType(1);
		SendRequets(request, "post",false);
		
	}
	
	private void initMessageListLoadmore(){
		YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_LOADMORE);
		request.setDirection(-1);
		// "0" is sent when there are no rows yet; otherwise the last row's msgId marks where the
		// next page starts.
		String msgId = "0";
		if(list!=null && list.size() > 0)
		{
			msgId = list.get(list.size()-1).msgId;
		}
		request.setMsgId(msgId);
		request.setDataType(1);
		
		SendRequets(request, "post",false);
	}
	
	private void doTopicMsgDelete(String msgId,int position){
		// The position travels with the request, but the reply handler finds the row by msgId,
		// since rows can shift before the reply arrives.
		YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE, msgId, position);
		SendRequets(request, "post",false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The bounds check guards against the list shrinking while the detail screen was open, for
		// example after a refresh returned fewer rows; a missing position extra reads as -1 and is
		// skipped.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_DETAIL:
				TopicMessage msg = (TopicMessage) data.getSerializableExtra("TopicMessage");
				int position = data.getIntExtra("position", -1);
				if(position > -1 && position < list.size()){
					list.set(position, msg);
					msgAdapter.notifyItemChanged(position);
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onSuccessResult(HttpResultBase resultBase) {
		super.onSuccessResult(resultBase);
		switch (resultBase.getCallid()) {
		case CALLID_BANNER_LIST:
				YBT_SquareTopicBannerResponse topicBannerResponse = (YBT_SquareTopicBannerResponse) resultBase;
				// Only resultCode 1 is applied; the struct goes through mHandler, which updates
				// the banners and the cache.
				if(topicBannerResponse.datas.resultCode==1){
					mHandler.obtainMessage(CALLID_BANNER_LIST, topicBannerResponse.datas).sendToTarget();
				}
			break;
		case CALLID_MESSAGE_LIST_REFRESH:
			YBT_SquareTopicMsgListResponse topicMsgListResponse = (YBT_SquareTopicMsgListResponse) resultBase;
			handlerTopicMsgRefresh(topicMsgListResponse.datas);
			break;
		case CALLID_MESSAGE_LIST_LOADMORE:
			topicMsgListResponse = (YBT_SquareTopicMsgListResponse) resultBase;
			handlerTopicMsgLoadmore(topicMsgListResponse.datas);
			break;
		case CALLID_TOPIC_MSG_DELETE:
			YBT_SquareTopicMsgDeleteResponse msgDeleteResponse = (YBT_SquareTopicMsgDeleteResponse)resultBase;
			handlerTopicMsgDelete(msgDeleteResponse.datas);
			break;
		case CALLID_TOPIC_MSG_ZAN_ADD:
			YBT_TopicMsgZanAddResponse topicMsgZanAddResponse = (YBT_TopicMsgZanAddResponse)resultBase;
			
			break;
		case CALLID_TOPIC_MSG_ZAN_CANCEL:
			YBT_TopicMsgZanCancelResponse topicMsgZanCancelResponse = (YBT_TopicMsgZanCancelResponse)resultBase;
			
		break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultBase) {
		super.onFailResult(resultBase);
		// Stops the pull spinner on failure; onStopResult also does this for every call.
		mSwipeRefreshLayout.setRefreshing(false);
		
	}

	@Override
	public void onStartResult(int callId, Object result) {
		super.onStartResult(callId, result);
			titleView.setProgressBarVisiaility(View.VISIBLE);
    
	}

	@Override
	public void onStopResult(int callId, Object result) {
		// Only list calls clear the load-more flag; delete and like calls leave it as it is.
		if(callId == CALLID_MESSAGE_LIST_REFRESH || callId == CALLID_MESSAGE_LIST_LOADMORE){
			loadMoreIng = false;
		}
		titleView.setProgressBarVisiaility(View.GONE);
		DismissLoadDialog();
		mSwipeRefreshLayout.setRefreshing(false);
		
		// The empty view follows the list after every call, whether it refreshed, loaded more or
		// deleted.
		if(list.size()==0&&dataType==1){//无记录
			rl_no_message.setVisibility(View.VISIBLE);
		}else{
			rl_no_message.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps offline messages, re-reading them ahead of the new page. Example: 3 offline rows and
	 * 10 fetched give 13 rows with load more on; 4 fetched give 7 rows with load more off.
	 */
	private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct struct){
		if(1 == struct.resultCode){
			// This local list shadows the field, so the field is reached as this.list below.
			List<TopicMessage> list = struct.data;
			if(list != null){
				boolean loadmore = true;
				if(list.size() < pageCount){
					loadmore = false;
				}
				// 刷新：清空数据库中的数据，保留离线消息，添加新数据到数据库
				SquareDbUtil.delateSquareMsg(activity,String.valueOf(dataType),null);
				this.list.clear();
				this.list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(this));
				this.list.addAll(list);
				SquareDbUtil.insertSquareMsg(activity,list,String.valueOf(dataType));
				msgAdapter.setLoadMore(loadmore);
				msgAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Appends the next page without writing it to the database; only refresh stores rows.
	 */
	private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct struct){
		if(1 == struct.resultCode){
			List<TopicMessage> list = struct.data;
			if(list != null){
				boolean loadmore = true;
				if(list.size() < pageCount){
					loadmore = false;
				}
				this.list.addAll(list);
				msgAdapter.setLoadMore(loadmore);
				msgAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Removes the item whose msgId was sent with the delete request, wherever it now is in the
	 * list.
	 */
	private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct struct){
		// On success the row is removed locally and square_main_onrefresh is broadcast; this
		// activity's own receiver also handles that action with onRefresh.
		if(1 == struct.getResultCode()){
			removeMsgById(struct.msgId);
			msgAdapter.notifyDataSetChanged();
			BroadcastUtils.sendBroadcast(activity, "square_main_onrefresh", null);
		}
	}

	/**
	 * Removes the first row with this msgId, wherever it now is; returns whether one was found.
	 */
	private boolean removeMsgById(String msgId){
		for(int i = 0 ; i < list.size() ; i++){
			if(list.get(i).msgId.equals(msgId)){
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_no_message:
			// The empty-state button opens the square screen.
			startActivity(new Intent(activity, SquareMainActivity.class));
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onBackPressed() {
			// MainActivity is started with CLEAR_TOP before super finishes this screen, unlike the
			// title-bar back, which does so only when this is the task root.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy so the receiver cannot call back into a destroyed
		// activity.
		unRegRecviver();
		super.onDestroy();
	}



	@Override
	public void onRefresh() {
		// Reached by the pull gesture and by two broadcast actions; it always reloads the first
		// page from the server.
		initMessageListRefresh();
	}

	@Override
	public void onClickItemListener(TopicMessage topicMessage, int position) {
		Intent intent = new Intent(activity, SquareMsgInfoActivity.class);
		intent.putExtra("TopicMessage",topicMessage);
		intent.putExtra("position",position);
		// The detail screen returns the message and position, which onActivityResult uses to
		// replace this row.
		startActivityForResult(intent, RESULT_DETAIL);
	}

	@Override
	public void onClickImageListener(TopicMessage msg, int position) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		// Cast to ArrayList so the Serializable putExtra overload accepts the file list.
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList)msg.files);
		intent.putExtra(ImagePreviewActivity.POSITION, position);
		intent.putExtra(ImagePreviewActivity.CREATE_ID, msg.creatorId);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		// Drops the callback while an earlier list request is still pending; onStopResult clears
		// the flag.
		if(loadMoreIng){
			return;
		}
		loadMoreIng = true;
		initMessageListLoadmore();
	}

	@Override
	public void onTopicMsgDelete(String msgId, int position) {
		doTopicMsgDelete(msgId,position);
	}

	@Override
	public void addTopicMsgZan(String msgId, int position) {
		// Only the msgId is sent; the position is not used here.
		YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
		request.setMsgId(msgId);
		SendRequets(request, "post",false);
	}

	@Override
	public void cancelTopicMsgZan(String msgId, int position) {
		YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
		request.setMsgId(msgId);
		SendRequets(request, "post",false);
	}
	
	/**
	 * 注册广播
	 */
	private void regReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("square_offline_send_recviver");
		intentFilter.addAction("square_send_success_recviver");
		intentFilter.addAction("square_main_onrefresh");
		intentFilter.addAction("topic_detail_delete_refresh");
		registerReceiver(receiver, intentFilter);
		
	}
	
	private void unRegRecviver(){
		if(receiver!=null){
			unregisterReceiver(receiver);
		}
	}
	
	/**
	 * Offline send reloads from the database only; send success and square_main_onrefresh refresh
	 * from the server; a delete from the detail screen drops the row by msgId and redraws only if
	 * it was found.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i("chopin", "收到广播"+action);
			if("square_offline_send_recviver".equals(action)){
				initLocalMsgData();
			}else if("square_send_success_recviver".equals(action)){
				onRefresh();
			}else if("square_main_onrefresh".equals(action)){
				onRefresh();
			}else if("topic_detail_delete_refresh".equals(action)){
				if(removeMsgById(intent.getStringExtra("msgId"))){
					msgAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
}
