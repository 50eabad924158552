/*
 * Shows the messages of one historical class zone, whose unit arrives as the "bean" extra, in a
 * pull-to-refresh list that pages in batches of 20. setDatas first fills the list from the local
 * database and then asks the server for page 1. Server results either replace the list (refresh)
 * or are appended (load more), are stamped with the history id and written back to the database.
 * When the network is unavailable, load-more reads the next rows from the database instead. The
 * isRefresh and isLoadMore flags, together with the shared list backing the adapter, tie these
 * paths together.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.view.View;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.HistoryClasszoneAdapter;
import cn.dortanor.ybt.ui.classzone.entity.HistoryClasszone;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryClasszoneListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryClasszoneResult;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryUnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.HistoryClasszoneDbUtil;
import cn.dortanor.ybt.ui.classzone.util.XmlUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryClasszoneActivity extends BaseActivity implements
		XListView.IXListViewListener{
	
	/**
	 * Backing list for the adapter; every path changes it in place and then calls
	 * notifyDataSetChanged, so it must stay the same instance.
	 */
	List<HistoryClasszone> list ;
	
	/**
	 * Historical unit taken from the intent; its id keys both the database query and every server
	 * request.
	 */
	YBT_HistoryUnitListResponse.HistoryUnitList_Unit bean;
	
	private static final int HISTORYCLASSZONE = 0;
	
	HistoryClasszoneAdapter adapter;
	
	private XListView historylistview;
	
	HistoryClasszoneActivity activity = this;
	
	/**
	 * A batch shorter than this is taken as the last page and turns off pull-up loading.
	 */
	private int pageSize = 20 ;
	
	/**
	 * Set to false after a short batch, so doLoadMoreHistoryClasszone only stops the footer
	 * instead of sending a request.
	 */
	boolean isLoadMore = true;
	
	/**
	 * Decides whether a successful server response clears the list first; onRefresh sets it to
	 * true and onLoadMore sets it to false.
	 */
	private boolean isRefresh = true;
	
	private ImageView nullIv;
	
	private TitleBarView titleView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_history_classzone);
		list = new ArrayList<HistoryClasszone>();
		
		// Read in setContentView so it is available when initDatas builds the adapter.
		bean = (YBT_HistoryUnitListResponse.HistoryUnitList_Unit) getIntent().getSerializableExtra("bean");
		
	}

	@Override
	public void bindController() {
		
		historylistview = (XListView) findViewById(R.id.history_listview);
		
		titleView = (TitleBarView) findViewById(R.id.title_view);
		
		nullIv = (ImageView) findViewById(R.id.history_null_iv);
		
		historylistview.setPullRefreshEnable(true);
		historylistview.setPullLoadEnable(true);
	}

	@Override
	public void setListener() {
		historylistview.setXListViewListener(this);
		
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	

	@Override
	public void initDatas() {
		adapter = new HistoryClasszoneAdapter(this,list,bean);
		historylistview.setAdapter(adapter);
	}
	/* 查本地数据库，取出以前的历史班级圈 */
	private void quetyOfflineByDB() {
		// The current row count is passed as the paging argument, so later calls are given the
		// number of rows already shown.
		List<HistoryClasszone> mList = HistoryClasszoneDbUtil.getInstance()
				.queryAllByHisIdOrPageNo(activity, bean.id, list.size());

		if (mList != null) {
			// As on the server path, fewer than 20 cached rows disables pull-up loading.
			if (mList.size() < pageSize) {
				
				isLoadMore = false;
				historylistview.setPullLoadEnable(false);
			}else{
				historylistview.setPullLoadEnable(true);
			}
			
			for (HistoryClasszone m : mList){
				XmlUtil.parseHistoryClasszoneMessage(m);
				list.add(m);
			}

			if (adapter == null) {
				adapter = new HistoryClasszoneAdapter(this,list,bean);
				historylistview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		// Runs even when the query returns null, so the pull indicators always stop and the empty
		// image is updated.
		onLoad();
	}

	

	@Override
	public void setDatas() {
		
		// Cached rows appear first, and because isRefresh starts true, a successful page-1
		// response replaces them.
		quetyOfflineByDB();

		/* 连接网络 */
		doRefreshHistoryClasszone();

		
	}

	/* 加载更多 */
	private void doLoadMoreHistoryClasszone() {
		
		if(!isLoadMore){
			onLoad();
			return;
		}
		
		// The msgId of the last row is sent as the anchor, which assumes the list is not empty.
		HistoryClasszone m = list.get(list.size() - 1);
		long msgId = m.getMsgId();
		String rankIds = msgId + "";

		YBT_HistoryClasszoneListRequest request = new YBT_HistoryClasszoneListRequest(
				HISTORYCLASSZONE, bean.id, "-1",
				rankIds, list.size()/pageSize + 1);

		SendRequets(request, "post", false);
	}
	/* 刷新 */
	private void doRefreshHistoryClasszone() {
		YBT_HistoryClasszoneListRequest request = new YBT_HistoryClasszoneListRequest(
				HISTORYCLASSZONE,bean.id,"","",1);

		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == HISTORYCLASSZONE) {
			YBT_HistoryClasszoneResult response = (YBT_HistoryClasszoneResult) result;
			initHistoreClasszone(response);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == HISTORYCLASSZONE) {
			alertCommonText("历史班级圈加载失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object info) {
		if(callid == HISTORYCLASSZONE){
			// The blocking dialog appears only while the list is empty; the title progress bar is
			// shown for every request.
			if(list==null||list.size()<=0){
				showLoadDialog("历史班级圈加载中");
			}
		}
		
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callid, Object info) {
		DismissLoadDialog();
		// Stops the refresh and load-more indicators and updates the empty image after every
		// request, whether it succeeded or failed.
		onLoad();
		
		titleView.setProgressBarVisiaility(View.GONE);
	}
	
	/*服务器得到数据并刷新*/
	private void initHistoreClasszone(YBT_HistoryClasszoneResult result){
		// Collects only this batch, so only the new rows are written to the database.
		List<HistoryClasszone> newList = new ArrayList<HistoryClasszone>();
		newList.clear();
		
		if(1 == result.datas.resultCode){
			
			// The size of the server batch resets isLoadMore in both directions; a full batch of
			// 20 turns loading back on.
			if(result.datas.data.size() < pageSize){
				//取数据小于20条，就不能上拉加载更多
				isLoadMore = false;
				historylistview.setPullLoadEnable(false);
				
			}else{
				isLoadMore = true;
				historylistview.setPullLoadEnable(true);
			}
			//下拉刷新，清空原始list
			if(isRefresh){
				list.clear();
			}
			
			for(HistoryClasszone m : result.datas.data){
				XmlUtil.parseHistoryClasszoneMessage(m);
				// Each row gets the response's hisId before it is stored.
				m.setHisId(result.datas.hisId);
				newList.add(m);
			}
			list.addAll(newList);
			if(adapter == null){
				adapter = new HistoryClasszoneAdapter(this,list,bean);
				historylistview.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			
			/*插入数据库*/
			HistoryClasszoneDbUtil.getInstance().installAllHistoryClasszone(activity, newList);
			
			
		}else{
			alertFailText(result.datas.resultMsg);
		}
	}

	@Override
	public void onRefresh() {
		// Re-enables paging, which a short batch may have turned off, before page 1 is fetched
		// again.
		isLoadMore=true;
		isRefresh = true;
		doRefreshHistoryClasszone();
	}
	

	@Override
	public void onLoadMore() {
		// When offline, the next page comes from the database; when online, it comes from the
		// server.
		if (!NetworkProber.isNetworkAvailable(activity)) {
			isRefresh = false;
			quetyOfflineByDB();
		} else {
			isRefresh = false;
			doLoadMoreHistoryClasszone();
		}
	}
	private void onLoad() {
		historylistview.stopRefresh();
		historylistview.stopLoadMore();
		// Sets the refresh label to "刚刚" and shows either the list or the empty image, depending
		// on whether the list has rows.
		historylistview.setRefreshTime("刚刚");
		if(list!=null&&list.size()>0){
			nullIv.setVisibility(View.GONE);
			historylistview.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			historylistview.setVisibility(View.GONE);
		}
	}

}
