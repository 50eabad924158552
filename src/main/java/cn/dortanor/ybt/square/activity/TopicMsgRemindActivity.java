/*
 * Shows the user's topic message reminders as a paged pull-to-refresh list. setContentView stores
 * 0 as the new-reminder mark and starts the first refresh, and bindController finds the views. A
 * pull down resends direction 1 and replaces the list's contents; a pull up sends direction -1
 * with the last item's feedId and appends the result. Both responses are told apart by call id, a
 * page of 10 or more keeps pull-up enabled, and onStopResult switches between the empty layout and
 * the list.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.square.adapter.TopicMsgRemindAdapter;
import cn.dortanor.ybt.square.entity.TopicRemind;
import cn.dortanor.ybt.square.entity.TopicRemindResult;
import cn.dortanor.ybt.square.network.YBT_TopicMsgRemindRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgRemindResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TopicMsgRemindActivity extends BaseActivity implements OnRefreshListener2{
	/**
	 * Call ids that let onSuccessResult tell a refresh response from a load-more response.
	 */
	private final int CALLID_TOPIC_MSG_REMIND_REFRESH = 0;
	private final int CALLID_TOPIC_MSG_REMIND_LOADMORE = 1;
	
	Button backBtn;
	LinearLayout nullLayout;
	PullToRefreshListView mRefreshListView;
	ListView listView;
	TopicMsgRemindAdapter adapter;
	
	/**
	 * The adapter is built on this same list object, so it must be changed in place, never
	 * replaced, for notifyDataSetChanged to show new rows.
	 */
	List<TopicRemind> list;
	
	TopicMsgRemindActivity activity = this;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_topic_msg_remind);
		list = new ArrayList<TopicRemind>();
		// Stores 0 through saveMyTopicMsgNewMark as soon as the screen's layout is set.
		SharePrefUtil.saveMyTopicMsgNewMark(this, 0);
		// The list is created before this call, so onStartResult finds it empty and shows the
		// loading dialog for the first fetch.
		doTopicMsgRemindRefresh();
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			    ListView listview = (ListView) parent;
			    // Reading the item through the ListView instead of list.get(position) keeps any
			    // header views the list holds from shifting the index.
			    TopicRemind item = (TopicRemind) listview.getItemAtPosition(position);
			    Intent intento = new Intent(TopicMsgRemindActivity.this, SquareMsgInfoActivity.class);
			    intento.putExtra("msgId", item.getMsgId());
			    Log.i("chopin", item.getTopicName());
			    startActivity(intento);
			}
		});	
	}

	@Override
	public void initDatas() {

	}

	@Override
	public void setDatas() {

	}
	
	private void initView(){
		backBtn = (Button) findViewById(R.id.back_btn);
		nullLayout = (LinearLayout) findViewById(R.id.null_layout);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		listView = mRefreshListView.getRefreshableView();
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(activity));
		mRefreshListView.setOnRefreshListener(this);
		// Both directions start enabled; the response handlers narrow this to pull-down only when
		// a page comes back short or empty.
		mRefreshListView.setMode(Mode.BOTH);
	}
	
	/**
	 * 刷新
	 */
	private void doTopicMsgRemindRefresh(){
		YBT_TopicMsgRemindRequest request = new YBT_TopicMsgRemindRequest(CALLID_TOPIC_MSG_REMIND_REFRESH);
		// A refresh sends direction 1 with no feedId.
		request.setDirection(1);
		SendRequets(request, "post", false);
	}
	
	/**
	 * 加载
	 */
	private void doTopicMsgRemindLoadmore(){
		YBT_TopicMsgRemindRequest request = new YBT_TopicMsgRemindRequest(CALLID_TOPIC_MSG_REMIND_LOADMORE);
		request.setDirection(-1);
		// Pages from the last shown item: with 12 items whose last feedId is 500, the request
		// carries feedId 500 and direction -1; an empty list sends 0.
		request.setFeedId((list != null && list.size() > 0) ? list.get(list.size() - 1).getFeedId() : 0);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid() == CALLID_TOPIC_MSG_REMIND_REFRESH){
			// Ends the pull animation here as well as in onStopResult, so the indicator closes
			// even before the stop callback runs.
			mRefreshListView.onRefreshComplete();
			YBT_TopicMsgRemindResponse re = (YBT_TopicMsgRemindResponse)result;
			if(1 == re.datas.getResultCode()){
				handerTopicMsgRefresh(re.datas);
			}else{
				alertCommonText(re.datas.getResultMsg());
			}
		}else if(result.getCallid() == CALLID_TOPIC_MSG_REMIND_LOADMORE){
			mRefreshListView.onRefreshComplete();
			YBT_TopicMsgRemindResponse re = (YBT_TopicMsgRemindResponse)result;
			if(1 == re.datas.getResultCode()){
				handerTopicMsgLoadmore(re.datas);
			}else{
				alertCommonText(re.datas.getResultMsg());
			}
		}
	}
	
	/**
	 * 处理刷新结果
	 */
	private void handerTopicMsgRefresh(TopicRemindResult result){
		List<TopicRemind> tempList = result.getData();
		if(tempList != null && tempList.size() > 0){
			// Clears and refills the same list in place; an empty or null page leaves the old rows
			// untouched.
			list.clear();
			list.addAll(tempList);
			
			// A full page suggests more may exist: 10 items keeps pull-up on, while 7 leaves only
			// pull-down.
			if(tempList.size() >= 10){
				mRefreshListView.setMode(Mode.BOTH);
			}else{
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}
			// The adapter is created on the first non-empty refresh and only notified after that.
			if(adapter == null){
				adapter = new TopicMsgRemindAdapter(activity, list);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}else{
			mRefreshListView.setMode(Mode.PULL_FROM_START);
		}
	}
	
	/**
	 * 处理加载结果
	 */
	private void handerTopicMsgLoadmore(TopicRemindResult result){
		List<TopicRemind> tempList = result.getData();
		if(tempList != null && tempList.size() > 0){
			// New rows go after the existing ones, so the last item is always the one the next
			// load-more request pages from.
			list.addAll(tempList);
			
			if(tempList.size() >= 10){
				mRefreshListView.setMode(Mode.BOTH);
			}else{
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}
			
			// The adapter is used here without a null check; it exists only after a refresh has
			// returned at least one row.
			adapter.notifyDataSetChanged();
		}else{
			// An empty page turns off pull-up, so the user cannot keep asking once no more rows
			// come back.
			mRefreshListView.setMode(Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// The dialog appears only while nothing is listed; pulls on a filled list rely on the pull
		// indicator instead.
		if(list == null || list.size() <= 0){
			showLoadDialog("加载中");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		mRefreshListView.onRefreshComplete();
		DismissLoadDialog();
		// Runs after success or failure alike, so the empty layout appears whenever the list still
		// has no rows.
		if(list != null && list.size() > 0){
			nullLayout.setVisibility(View.GONE);
			mRefreshListView.setVisibility(View.VISIBLE);
		}else{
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
