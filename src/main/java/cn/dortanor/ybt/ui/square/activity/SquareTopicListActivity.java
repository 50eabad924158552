/*
 * Shows a pull-to-refresh list of square topics loaded page by page, and on a tap either opens
 * that topic's detail screen or hands the chosen topic back to the caller, depending on the
 * "actionType" extra. Both the first load and a pull-down request page 1 under CALLID_TOPICLIST,
 * while a pull-up requests the next page under CALLID_TOPICLIST_LOADMORE. onSuccessResult passes
 * each parsed payload to mHandler, which either replaces or appends to topicList and then
 * refreshes the adapter. A page of 10 or more items turns on pull-up; a shorter or empty page
 * leaves only pull-down.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.square.adapter.SquareTopicListAdapter;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicListResponse_struct;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicListResponse_struct.Topic;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicListRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicListResponse;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.ybt.view.TitleBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SquareTopicListActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, OnItemClickListener {

	/**
	 * The call ids tag each request so the success and failure callbacks and mHandler can tell a
	 * replacing load from an appending one.
	 */
	private static final int CALLID_TOPICLIST = 1;
	private static final int CALLID_TOPICLIST_LOADMORE = 2;
	
	private TitleBarView titleView;
	private PullToRefreshListView mRefreshListView;
	private ListView programListView;
	
	SquareTopicListAdapter adapter;
	/**
	 * The adapter reads this same list instance, so every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	List<Topic> topicList = new ArrayList<Topic>();
	
	/**
	 * Kept because actionType 2 writes the result extras into this launching intent.
	 */
	private Intent intent;
	/**
	 * 1 opens the detail screen and 2 returns the selection; any other value makes taps do
	 * nothing.
	 */
	private int actionType = 1;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_topic_list);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_topic);
		programListView = mRefreshListView.getRefreshableView();
	}

	@Override
	public void setListener() {
		programListView.setOnItemClickListener(this);
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SquareTopicListActivity.this.finish();
			}
		});
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		actionType = intent.getIntExtra("actionType", 1);
		
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(this));
		mRefreshListView.setOnRefreshListener(this);
		// Only pull-down is offered until a page of at least 10 topics has arrived.
		mRefreshListView.setMode(Mode.PULL_FROM_START);
		
		adapter = new SquareTopicListAdapter(topicList, this);
		programListView.setAdapter(adapter);
		
		YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST);
		request.setPage(1);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void setDatas() {
		
	}
	
	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}
	
	@Override
	public void onStopResult(int callId, Object obj) {
		super.onStopResult(callId, obj);
		titleView.setProgressBarVisiaility(View.GONE);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		int callid = result.getCallid();
		switch (callid) {
		case CALLID_TOPICLIST:	  //话题列表
			// The refresh spinner is stopped here, before the data reaches the handler.
			mRefreshListView.onRefreshComplete();
			YBT_SquareTopicListResponse topicListResponse = (YBT_SquareTopicListResponse) result;
			// A Handler built with the no-argument constructor posts to the looper of the thread
			// that created it, so the list updates happen on that thread.
			mHandler.obtainMessage(CALLID_TOPICLIST, topicListResponse.datas).sendToTarget();
			break;
		case CALLID_TOPICLIST_LOADMORE: 		
			mRefreshListView.onRefreshComplete();
			YBT_SquareTopicListResponse loadMoreResponse = (YBT_SquareTopicListResponse) result;
			mHandler.obtainMessage(CALLID_TOPICLIST_LOADMORE, loadMoreResponse.datas).sendToTarget();
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CALLID_TOPICLIST:
				YBT_SquareTopicListResponse_struct topicListStruct = (YBT_SquareTopicListResponse_struct) msg.obj;
				// A resultCode other than 1 leaves both the list and the refresh mode unchanged.
				if (topicListStruct.resultCode == 1) {
					if(topicListStruct.data != null && topicListStruct.data.size() > 0){
						// The list is cleared only once new items exist, so an empty refresh keeps
						// the old topics on screen.
						topicList.clear();
						// Ten appears to be the page size: a full page means more may follow, so
						// pull-up is enabled.
						if (topicListStruct.data.size() >= 10) {
							mRefreshListView.setMode(Mode.BOTH);
						}else {
							mRefreshListView.setMode(Mode.PULL_FROM_START);
						}
						topicList.addAll(topicListStruct.data);
						adapter.notifyDataSetChanged();
					}else {
						mRefreshListView.setMode(Mode.PULL_FROM_START);
					}
				}
				break;
			case CALLID_TOPICLIST_LOADMORE:
				YBT_SquareTopicListResponse_struct loadMoreStruct = (YBT_SquareTopicListResponse_struct) msg.obj;
				if (loadMoreStruct.resultCode == 1) {
					if(loadMoreStruct.data != null && loadMoreStruct.data.size() > 0){
						if (loadMoreStruct.data.size() >= 10) {
							mRefreshListView.setMode(Mode.BOTH);
						}else {
							mRefreshListView.setMode(Mode.PULL_FROM_START);
						}
						// Items are appended as received, and nothing filters out topics already
						// in the list.
						topicList.addAll(loadMoreStruct.data);
						adapter.notifyDataSetChanged();
					}else {
						mRefreshListView.setMode(Mode.PULL_FROM_START);
					}
				}
				break;
			}
		};
	};

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		int callid = result.getCallid();
		switch (callid) {
		case CALLID_TOPICLIST:				
		case CALLID_TOPICLIST_LOADMORE:
			// On failure only the spinner stops; the list and the mode keep their current state.
			mRefreshListView.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST);
		request.setPage(1);
		SendRequets(request, "post", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		YBT_SquareTopicListRequest request = new YBT_SquareTopicListRequest(CALLID_TOPICLIST_LOADMORE);
		// Next page from the count, e.g. 20 items gives 20 / 10 + 1 = 3; a partial last page has
		// already disabled pull-up.
		request.setPage(topicList.size() / 10 + 1);
		SendRequets(request, "post", false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// list positions are shifted by one for the pull-to-refresh header
		if (actionType == 1) {
			Intent intent = new Intent(this, TopicDetailActivity.class);
			intent.putExtra("topicId", topicList.get(position - 1).topicId);
			intent.putExtra("topicName", topicList.get(position - 1).topicName);
			startActivity(intent);
		}else if (actionType == 2) {
			// The caller receives topicId and topicName as extras of its own launching intent in
			// the result.
			intent.putExtra("topicId", topicList.get(position - 1).topicId);
			intent.putExtra("topicName", topicList.get(position - 1).topicName);
			setResult(RESULT_OK,intent);
			finish();
		}
	}

}
