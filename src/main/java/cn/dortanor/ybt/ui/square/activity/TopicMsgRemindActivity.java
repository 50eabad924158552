/*
 * Shows the topic messages that mention the user, paged with pull-to-refresh. A pull from the top
 * reloads the newest page (direction 1). A pull from the bottom asks for older entries after the
 * last loaded feedId (direction -1). Both replies are matched by call id in onSuccessResult and
 * land in one shared list that backs the adapter. A page of fewer than ten items limits pulling to
 * the top only, and onStopResult switches between the list and an empty-state layout.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.square.adapter.TopicMsgRemindAdapter;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.ybt.ui.square.entity.TopicRemindResult;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgRemindRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgRemindResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.ybt.view.TitleBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题@我
 */
public class TopicMsgRemindActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	TitleBarView titleView;
	LinearLayout nullLayout;
	PullToRefreshListView mRefreshListView;
	ListView listView;
	TopicMsgRemindAdapter adapter;
	
	/**
	 * Separate call ids let onSuccessResult tell a refresh reply from a load-more reply.
	 */
	private final int CALLID_TOPIC_MSG_REMIND_REFRESH = 0;
	private final int CALLID_TOPIC_MSG_REMIND_LOADMORE = 1;
	
	/**
	 * Shared backing list: refresh replaces its contents and load-more appends to it. The adapter
	 * holds this same instance, so notifyDataSetChanged shows both kinds of change.
	 */
	List<TopicRemind> list;
	
	TopicMsgRemindActivity activity=this;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_topic_msg_remind);
		// Must exist before any reply is handled, because the refresh and load-more handlers use
		// it without a null check.
		list=new ArrayList<TopicRemind>();
		// Stores 0 as the new-mention mark whenever this screen is opened.
		SharePrefUtil.saveMyTopicMsgNewMark(this, 0);
		// The first page is requested here. Its reply uses mRefreshListView, listView and
		// nullLayout, so initView, run from bindController, must have set them before the reply is
		// handled.
		doTopicMsgRemindRefresh();
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView = (ListView) parent;
				// The item is read through the ListView, so the position is resolved against the
				// adapter the list actually shows.
				TopicRemind remind = (TopicRemind) listView.getItemAtPosition(position);
				Intent intent=new Intent(TopicMsgRemindActivity.this, SquareMsgInfoActivity.class);
				intent.putExtra("msgId", remind.getMsgId());
				Log.i("chopin", remind.getTopicName());
				startActivity(intent);
			}
		});
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		
	}

	/**
	 * 初始化view
	 */
	private void initView(){
		titleView=(TitleBarView) findViewById(R.id.title_view);
		nullLayout=(LinearLayout) findViewById(R.id.null_layout);
		mRefreshListView=(PullToRefreshListView) findViewById(R.id.listview);
		listView=mRefreshListView.getRefreshableView();
		
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(activity));
		mRefreshListView.setOnRefreshListener(this);
		// BOTH enables pull-down refresh and pull-up load-more until a short page narrows it.
		mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	private void doTopicMsgRemindRefresh(){
		YBT_TopicMsgRemindRequest request=new YBT_TopicMsgRemindRequest(CALLID_TOPIC_MSG_REMIND_REFRESH);
		request.setDirection(1);
		
		SendRequets(request, "post", false);
	}
	
	private void doTopicMsgRemindLoadmore(){
		YBT_TopicMsgRemindRequest request=new YBT_TopicMsgRemindRequest(CALLID_TOPIC_MSG_REMIND_LOADMORE);
		request.setDirection(-1);
		// Cursor for the older page: the feedId of the last loaded item, or 0 when nothing is
		// loaded yet.
		int feedId=0;
		if(list!=null&&list.size()>0){
			feedId=list.get(list.size()-1).getFeedId();
		}
		request.setFeedId(feedId);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid()==CALLID_TOPIC_MSG_REMIND_REFRESH){
			// Ends the pull animation whether or not the server reports success.
			mRefreshListView.onRefreshComplete();
			YBT_TopicMsgRemindResponse response=(YBT_TopicMsgRemindResponse) result;
			// Result code 1 means success. Any other code shows the server's message and leaves
			// the list untouched.
			if(1==response.datas.getResultCode()){
				handerTopicMsgRefresh(response.datas);
			}else{
				alertCommonText(response.datas.getResultMsg());
			}
		}else if(result.getCallid()==CALLID_TOPIC_MSG_REMIND_LOADMORE){
			mRefreshListView.onRefreshComplete();
			YBT_TopicMsgRemindResponse response=(YBT_TopicMsgRemindResponse) result;
			if(1==response.datas.getResultCode()){
				handerTopicMsgLoadmore(response.datas);
			}else{
				alertCommonText(response.datas.getResultMsg());
			}
		}
	}
	
	/**
	 * 刷新处理
	 * @param resultItem
	 */
	private void handerTopicMsgRefresh(TopicRemindResult resultItem){
		List<TopicRemind> newlist=resultItem.getData();
		if(newlist!=null&&newlist.size()>0){
			list.clear();
			list.addAll(newlist);
			// A page of ten or more items means more may follow, so pull-up stays on. For example,
			// a page of 7 items sets PULL_FROM_START, which turns load-more off.
			if(newlist.size()>=10){
				mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}else{
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// The adapter is created on the first non-empty page and reused after that.
			if(adapter==null){
				adapter=new TopicMsgRemindAdapter(activity, list);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
		else {
			// An empty refresh keeps the existing entries and only turns off load-more.
			mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	
	/**
	 * 加载更多处理
	 * @param resultItem
	 */
	private void handerTopicMsgLoadmore(TopicRemindResult resultItem){
		List<TopicRemind> newlist=resultItem.getData();
		// New items go after the existing ones, so the last element stays the oldest and becomes
		// the next load-more cursor.
		if(newlist!=null&&newlist.size()>0){
			list.addAll(newlist);
			if(newlist.size()>=10){
				mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}else{
				mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			adapter.notifyDataSetChanged();
		}
		else {
			mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int CallId, Object Tag) {
		super.onStartResult(CallId, Tag);
		// The loading dialog appears only while nothing is loaded yet. When a list is already
		// shown, the pull indicator is the only progress sign.
		if(list==null||list.size()<=0){
			showLoadDialog("加载中");
		}
	}

	@Override
	public void onStopResult(int CallId, Object Tag) {
		super.onStopResult(CallId, Tag);
		mRefreshListView.onRefreshComplete();
		DismissLoadDialog();
		// Runs after every request, successful or not, so the empty-state layout always matches
		// the current list size.
		if(list!=null&&list.size()>0){
			nullLayout.setVisibility(View.GONE);
			mRefreshListView.setVisibility(View.VISIBLE);
		}
		else {
			nullLayout.setVisibility(View.VISIBLE);
			mRefreshListView.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		doTopicMsgRemindRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		doTopicMsgRemindLoadmore();
	}
}
