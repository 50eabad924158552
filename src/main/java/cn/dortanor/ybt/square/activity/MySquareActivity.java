/*
 * Shows the user's square topic messages in a pull-to-refresh list. Offline and stored messages
 * fill the list first, then a network refresh replaces the stored page. Each request goes out
 * through SendRequets tagged with a call id, and onSuccessResult routes the response by that id to
 * a handler that edits the shared list and notifies the adapter. Paging asks for rows after the
 * last loaded msgId and is guarded by loadMoreIng, which onStopResult clears. A broadcast
 * receiver, registered in initDatas and unregistered in onDestroy, either reloads local data or
 * triggers a network refresh.
 */
package cn.dortanor.ybt.square.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.square.adapter.TopicMsgAdapter;
import cn.dortanor.ybt.square.db.SquareDbUtil;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgListResponse_struct;
import cn.dortanor.ybt.square.network.YBT_SquareTopicBannerRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicBannerResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgListResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelResponse;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MySquareActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, TopicMsgAdapter.ITopicMsgListener{
	
	/**
	 * Call ids tag each request. onSuccessResult and onStopResult switch on them, so each value
	 * must stay unique within this activity.
	 */
	private static final int CALLID_BANNER_LIST=1;
	private static final int CALLID_MESSAGE_LIST_REFRESH=2;
	private static final int CALLID_MESSAGE_LIST_LOADMORE=3;
	private static final int CALLID_TOPIC_MSG_DELETE = 4;
	private static final int CALLID_TOPIC_MSG_ZAN_ADD = 5;//增加赞
	private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 6;//取消赞

	/**
	 * Request code for the detail screen, matched in onActivityResult.
	 */
	public static final int RESULT_DETAIL = 0;//详情请求

	MySquareActivity activity=this;
	
	SwipeRefreshLayout mSwipeRefreshLayout;
	RecyclerView mRecyclerView;
	TopicMsgAdapter msgAdapter;
	private int pageCount=10;
	
	RelativeLayout titleLayout,rightMsgBtn;
	ProgressBar progressBar;
	TextView rightMsgMark;
	RelativeLayout rl_no_message;
	ImageButton btn_no_message;

	/**
	 * Shared by the adapter and every handler below. It is changed in place with clear, addAll,
	 * set and remove, followed by an adapter notification.
	 */
	List<TopicMessage> list;
	/**
	 * Key for stored messages and the refresh request. onStopResult shows the empty view only
	 * while it is 1.
	 */
	int dataType=1;
	
	/**
	 * Handed to the adapter in initListAdapter and refilled in place by mHandler.
	 */
	ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList=new ArrayList<YBT_SquareTopicBannerResponse_struct.Banner>();
	
	/**
	 * Set in onLoadMore and cleared in onStopResult for list calls, so at most one page request is
	 * in flight at a time.
	 */
	private boolean loadMoreIng = false;

	@Override
	public void setContentView() {
		list=new ArrayList<TopicMessage>();
		setContentView(R.layout.activity_square_main);
	}
	
	@Override
	public void bindController() {
		rightMsgBtn = (RelativeLayout) findViewById(R.id.btn_right_msg);
		rightMsgMark = (TextView) findViewById(R.id.btn_right_msg_mark);
		mSwipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.spuare_swiperefresh_layout);
		mRecyclerView = (RecyclerView) findViewById(R.id.spuare_recyclerView);
		rl_no_message = (RelativeLayout)findViewById(R.id.rl_no_message);
		btn_no_message = (ImageButton) findViewById(R.id.btn_no_message);
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,R.color.rl_30d5b0, R.color.rl_5babe7);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
		
		titleLayout = (RelativeLayout) findViewById(R.id.main_classzone_title_bar);
		progressBar = (ProgressBar) findViewById(R.id.topic_main_progressbar);
		
		// Needs mRecyclerView and the list to exist already, so it stays after the lookups above.
		initListAdapter();
	}
	
	@Override
	public void setListener() {
		titleLayout.setOnClickListener(this);
		rightMsgBtn.setOnClickListener(this);
		btn_no_message.setOnClickListener(this);
	}
	
	@Override
	public void initDatas() {

		// The receiver is registered first, then stored rows are shown at once, then the network
		// refresh replaces them when its response arrives.
		regReceiver();
		
		initLocalMsgData();
		
		initMessageListRefresh();
		
	}

	private void initListAdapter() {
		msgAdapter = new TopicMsgAdapter(this, list,bannerList,this);
		msgAdapter.setShowOffline(true);
		msgAdapter.setShowHeader(false);
		mRecyclerView.setAdapter(msgAdapter);
	}
	
	private void initTopBanner(){
		
		String contentBanner = SharePreTableUtil.selectSharePr(this, "Square_banner_lists");
		if(contentBanner!=null){
			YBT_SquareTopicBannerResponse_struct cachedBanner = new Gson().fromJson(contentBanner, YBT_SquareTopicBannerResponse_struct.class);
			if(cachedBanner.data!=null){
				bannerList.addAll(cachedBanner.data);
			}
		}
		
		YBT_SquareTopicBannerRequest request = new YBT_SquareTopicBannerRequest(CALLID_BANNER_LIST);
		SendRequets(request, "post", false);
	}
	
	private void initLocalMsgData(){
		// Offline messages go to the top, followed by stored messages for dataType. The count
		// includes offline rows: 3 offline plus 7 stored gives 10, which turns load-more on, while
		// 9 in total turns it off.
		list.clear();
		list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(this));
		list.addAll(SquareDbUtil.selectSquareMsg(this, String.valueOf(dataType),null));
		if(list.size()>=10){
			msgAdapter.setLoadMore(true);
		}else{
			msgAdapter.setLoadMore(false);
		}
		msgAdapter.notifyDataSetChanged();
		
	}
	
	private void initMessageListRefresh() {
		// A refresh always resets dataType to 1 and sends direction 1 without a msgId.
		dataType = 1;
		YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_REFRESH);
		request.setDirection(1);
		request.setDataType(dataType);
		SendRequets(request, "post", false);
	}
	
	private void initMessageListLoadmore() {
		YBT_SquareTopicMsgListRequest request = new YBT_SquareTopicMsgListRequest(CALLID_MESSAGE_LIST_LOADMORE);
		request.setDirection(-1);
		// Pages from the last row's msgId, or "0" when the list is empty. For example, if the last
		// row has msgId "512", the request carries "512" with direction -1.
		request.setMsgId(list!=null && list.size()>0 ? list.get(list.size()-1).msgId:"0");
		int dataType = 1;
		request.setDataType(dataType);
		SendRequets(request, "post", false);
	}

	/**
	 * 删除
	 * @param msgId
	 */
	private void doTopicMsgDelete(String msgId, int position){
		// The msgId goes with the request and comes back in the response, which says which row to
		// remove.
		YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_TOPIC_MSG_DELETE, msgId, position);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void setDatas() {
		

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply is handled. The detail screen returns the edited message and the
		// position it was opened with.
		if(resultCode == RESULT_OK){
			switch (requestCode){
			case RESULT_DETAIL:
				TopicMessage topicMessage = (TopicMessage) data.getSerializableExtra("TopicMessage");
				int position = data.getIntExtra("position",-1);
				// The position defaults to -1 when missing and is bounds-checked, because the list
				// may have shrunk or been reloaded while the detail screen was open.
				if(position >-1 && position < list.size()) {
					list.set(position, topicMessage);
					msgAdapter.notifyItemChanged(position);
				}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Dispatches on the call id given when the request was built.
		switch (result.getCallid()) {
		case CALLID_BANNER_LIST:
			YBT_SquareTopicBannerResponse response = (YBT_SquareTopicBannerResponse) result;
			// Only a resultCode of 1 is forwarded, and it goes through mHandler as what=1.
			if(response.datas.resultCode == 1){
				mHandler.obtainMessage(1, response.datas).sendToTarget();
			}
			break;
		case CALLID_MESSAGE_LIST_REFRESH:
			YBT_SquareTopicMsgListResponse re = (YBT_SquareTopicMsgListResponse) result;
			handlerTopicMsgRefresh(re.datas);
			break;
		case CALLID_MESSAGE_LIST_LOADMORE:
			YBT_SquareTopicMsgListResponse re1 = (YBT_SquareTopicMsgListResponse) result;
			handlerTopicMsgLoadmore(re1.datas);
			break;
		case CALLID_TOPIC_MSG_DELETE:
			YBT_SquareTopicMsgDeleteResponse re2 = (YBT_SquareTopicMsgDeleteResponse) result;
			handlerTopicMsgDelete(re2.datas);
			break;
		case CALLID_TOPIC_MSG_ZAN_ADD:
			YBT_TopicMsgZanAddResponse responseAdd = (YBT_TopicMsgZanAddResponse) result;

			break;
		case CALLID_TOPIC_MSG_ZAN_CANCEL:
			YBT_TopicMsgZanCancelResponse responseCancel = (YBT_TopicMsgZanCancelResponse) result;

			break;

		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Stops the pull spinner on failure. onStopResult stops it as well.
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onStopResult(int callid, Object tag) {
		// Only list calls clear the flag, so a delete or like request finishing does not allow a
		// second page request while one is pending.
		if(callid == CALLID_MESSAGE_LIST_REFRESH || callid == CALLID_MESSAGE_LIST_LOADMORE)
			loadMoreIng = false;
		progressBar.setVisibility(View.GONE);
		DismissLoadDialog();
		mSwipeRefreshLayout.setRefreshing(false);
		
		// The empty view shows only when nothing is loaded and dataType is 1.
		if(list.size()==0&&dataType==1){
			rl_no_message.setVisibility(View.VISIBLE);
		}else{
			rl_no_message.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Bound to the looper of the thread that constructs the activity. Banner updates therefore
	 * touch the adapter on that thread.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch(msg.what){
			case 1:
				YBT_SquareTopicBannerResponse_struct datas = (YBT_SquareTopicBannerResponse_struct) msg.obj;
				// Banners are replaced only when the response has at least one. An empty response
				// keeps the current list and the cached JSON under "Square_banner_lists".
				if(datas.data!=null&&datas.data.size()>0){
					bannerList.clear();
					bannerList.addAll(datas.data);
					msgAdapter.notifyDataSetChanged();
					SharePreTableUtil.insertSharePre(getApplicationContext(), "Square_banner_lists", new Gson().toJson(datas));
				}
				break;
			}
		}
	};
	
	private void handlerTopicMsgRefresh(YBT_SquareTopicMsgListResponse_struct re){
		if(1 == re.resultCode){
			List<TopicMessage> tempList = re.data;
			if(tempList != null){
				boolean isLoadMore;
				// A full page of 10 or more means more may exist. For example, 10 rows keeps
				// load-more on and 7 rows turns it off.
				if(tempList.size() >= 10) {
					isLoadMore = true;
				} else {
					isLoadMore = false;
				}
				// Stored rows for dataType are deleted and then replaced by this page, so the
				// database keeps only the latest page. Offline messages are re-read so they stay
				// at the top.
				SquareDbUtil.delateSquareMsg(activity, String.valueOf(dataType),null);
				list.clear();
				list.addAll(SquareDbUtil.selectSquareMsgByOfflineMsg(this));
				list.addAll(tempList);
				SquareDbUtil.insertSquareMsg(activity, tempList, String.valueOf(dataType));
				msgAdapter.setLoadMore(isLoadMore);
				msgAdapter.notifyDataSetChanged();
			}
		}
	}

	private void handlerTopicMsgLoadmore(YBT_SquareTopicMsgListResponse_struct re){
		if(1 == re.resultCode){
			List<TopicMessage> tempList = re.data;
			if(tempList != null){
				boolean isLoadMore;
				if(tempList.size() >= 10) {
					isLoadMore = true;
				} else {
					isLoadMore = false;
				}
				// Older pages are appended to the end and are not written to the database, so
				// initLocalMsgData shows only the first page after a restart.
				list.addAll(tempList);
				msgAdapter.setLoadMore(isLoadMore);
				msgAdapter.notifyDataSetChanged();
			}
		}
	}

	private void handlerTopicMsgDelete(YBT_SquareTopicMsgDeleteResponse.YBT_SquareTopicMsgDelete_struct result){
		if(1 == result.getResultCode()){
			// Removes the row with the message id echoed from the request, since the list may have
			// changed since the request was sent.
			String deletedId = result.msgId;
			if(deletedId != null){
				for(int i = 0; i < list.size(); i++){
					if(deletedId.equals(list.get(i).msgId)){
						list.remove(i);
						break;
					}
				}
			}
			msgAdapter.notifyDataSetChanged();
			// This action is also in this activity's own filter, so the deletion triggers a
			// network refresh here as well as in any other listener.
			BroadcastUtils.sendBroadcast(activity, "square_main_onrefresh", null);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.main_classzone_title_bar:
			finish();
			break;
		case R.id.btn_back:
			// As the task's root, this screen starts MainActivity with NEW_TASK|CLEAR_TOP before
			// finishing, so leaving does not exit the app.
			if(isTaskRoot()){
				Intent intento = new Intent();
				intento.setClass(this, MainActivity.class);
				intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intento);
				finish();
			}else{
				finish();
			}
			break;
		case R.id.btn_right:
			Intent intento = new Intent(this, SquareMsgNewActivity.class);
			startActivity(intento);
			break;
		case R.id.btn_no_message:
			finish();
			break;
		case R.id.btn_right_msg:
			Intent intento1 = new Intent(this, TopicMsgRemindActivity.class);
			startActivity(intento1);
			break;
		case R.id.topic_more:
			Intent intento2 = new Intent(this, SquareTopicListActivity.class);
			startActivity(intento2);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back always brings MainActivity forward, clearing the activities above it, and then
		// finishes this screen through super.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}
	
	@Override
	public void onRefresh() {
		initMessageListRefresh();
	}
	
	@Override
	public void onClickItemListener(TopicMessage msg, int position) {
		// Opened for a result. The position travels along so onActivityResult can replace that
		// exact row.
		Intent intento = new Intent(activity, SquareMsgInfoActivity.class);
		intento.putExtra("TopicMessage", msg);
		intento.putExtra("position",position);
		startActivityForResult(intento,RESULT_DETAIL);
	}

	@Override
	public void onClickImageListener(TopicMessage msg, int position) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		// The cast throws ClassCastException unless msg.files is an ArrayList at runtime.
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST,(ArrayList)msg.files);
		intent.putExtra(ImagePreviewActivity.POSITION,position);
		intent.putExtra(ImagePreviewActivity.CREATE_ID,msg.creatorId);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		
		// Ignored while a page request is pending, which prevents duplicate pages when the adapter
		// calls this repeatedly.
		if(!loadMoreIng){
			loadMoreIng = true;
			initMessageListLoadmore();
		}
	}
	
	@Override
	public void onTopicMsgDelete(String msgId, int position) {
		doTopicMsgDelete(msgId, position);
	}
	
	@Override
	public void addTopicMsgZan(String msgId, int position) {
		YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}

	@Override
	public void cancelTopicMsgZan(String msgId, int position) {
		YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
	
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i("chopin", "收到广播"+action);
			// An offline send only reloads from the database. A send success or a refresh request
			// goes to the network through onRefresh.
			if("square_offline_send_recviver".equals(action)){
				//离线消息收到广播   刷新列表
				initLocalMsgData();
			}else if("square_send_success_recviver".equals(action)){
				//消息发送成功   刷新列表
				onRefresh();
			}else if("square_main_onrefresh".equals(action)){
				onRefresh();
			}
		}
	};
	private void regReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("square_offline_send_recviver");
		filter.addAction("square_send_success_recviver");
		filter.addAction("square_main_onrefresh");
		registerReceiver(receiver, filter);
	}
	private void unRegRecviver(){
		if(receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a count changed while another screen was in front shows on
		// return. Any value of 0 or less hides the badge.
		int mark = SharePrefUtil.getMyTopicMsgNewMark(this);
		if(mark > 0){
			rightMsgMark.setText(""+mark);
			rightMsgMark.setVisibility(View.VISIBLE);
		} else {
			rightMsgMark.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		// Unregistered before super so no broadcast reaches a destroyed activity.
		unRegRecviver();
		super.onDestroy();
	}
}
