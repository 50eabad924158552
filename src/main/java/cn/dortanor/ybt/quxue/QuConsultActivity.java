/*
 * Lists the consultations for the activity given by the activityId intent extra, and lets the
 * right-hand title button open QxCreateConsultActivity for that activity. initDatas sends the
 * first page under callid. onRefresh sends callidPullDown with direction "1" and refConsultId
 * maxId. onLoadMore sends callidPullUp with direction "-1", refConsultId minId and page pageNum.
 * onSuccessResult merges each reply into list and recomputes maxId and minId, and onStopResult
 * then switches between the list and the empty view.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuConsultListAdapter;
import cn.dortanor.ybt.ui.quxue.network.QZ_ConsultListRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ConsultListResult;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询列表
 */
public class QuConsultActivity extends BaseActivity implements XListView.IXListViewListener {
	private TextView backbtn;
	
	private XListView programListView;
	
	/**
	 * Id of the first-page request; the pull-down and pull-up requests use 2 and 3.
	 */
	private int callid = 1;
	private final int callidPullDown = 2;
	private final int callidPullUp = 3 ;
	private String activityId;
	/**
	 * Page number for the next pull-up; it is set to pageCurrent + 1 whenever a reply reports more
	 * pages.
	 */
	private int pageNum = 1;
	private List<QZ_ConsultListResult.ConsultListBean> list = new ArrayList<QZ_ConsultListResult.ConsultListBean>();
	QuConsultListAdapter adapter;
	
	
	boolean isRefresh = true;
	boolean isLoadMore = true;
	
	String pageSize="10";
	
	RelativeLayout back_area;
	TextView tv_title;
	TextView btn_right;
	LinearLayout nullIv;
	
	

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qx_myconsult_list);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_right = (TextView) findViewById(R.id.btn_right);
		
		programListView = (XListView) findViewById(R.id.qx_histoty_program_lv);
		nullIv = (LinearLayout) findViewById(R.id.qx_histoty_program_null_iv);
	
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_right.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("咨询");
		btn_right.setText("");
		btn_right.setBackgroundResource(R.drawable.qu_consult_logo);
		btn_right.setVisibility(View.VISIBLE);
		
		activityId = getIntent().getStringExtra("activityId");
		
		// Without an activityId, no adapter is set and no request is sent.
		if(activityId!=null){
			adapter = new QuConsultListAdapter(list, this, null);
			programListView.setAdapter(adapter);
			programListView.setOnItemClickListener(oicl);
			// Both pulls start off; load-more is switched on only by a reply that reports further
			// pages.
			programListView.setPullRefreshEnable(false);
			programListView.setPullLoadEnable(false);
			programListView.setXListViewListener(this);		
			
			QZ_ConsultListRequest request= new QZ_ConsultListRequest(callid);
			request.setPageSize(pageSize);
			request.setPage(String.valueOf(pageNum));
			request.setActivityId(activityId);
			SendRequets(request, "post", false);
		}
	}

	@Override
	public void setDatas() {

	}

	/**
	 * maxId is parsed from the first list entry's consultId and minId from the last entry's; both
	 * start at 0.
	 */
	private int minId = 0;
	private int maxId = 0;
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		Log.i("consult",result.content);
		if(result.getCallid() == callid){
			QZ_ConsultListResult respond = (QZ_ConsultListResult) result;
			// A null or empty resultList leaves the list, the ids and the paging unchanged.
			if(respond.datas.resultList!=null && respond.datas.resultList.size()>0){
				list.addAll(respond.datas.resultList);
				// Integer.parseInt throws on a consultId that is not a whole number.
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size()-1).consultId);
				adapter.notifyDataSetChanged();
				// Example: pageCurrent "1" of totalPage "3" enables load-more and sets pageNum to
				// 2; pageCurrent "3" of "3" disables it.
				if(Integer.parseInt(respond.datas.pageCurrent) < Integer.parseInt(respond.datas.totalPage)){
					programListView.setPullLoadEnable(true);
					pageNum = Integer.parseInt(respond.datas.pageCurrent) + 1;
				}else{
					programListView.setPullLoadEnable(false);
				}
			}
		}else if(result.getCallid() == callidPullDown){
			programListView.stopRefresh();
			// Cleared as soon as the reply arrives, so the next pull-down can be sent.
			isRefreshing = false;
			QZ_ConsultListResult respond = (QZ_ConsultListResult) result;
			if(respond.datas.resultList!=null && respond.datas.resultList.size()>0){
				// New entries go in front of the old ones: old [5, 4] plus new [7, 6] gives [7, 6,
				// 5, 4], so maxId becomes 7 and minId 4.
				List<QZ_ConsultListResult.ConsultListBean> templist = new ArrayList<QZ_ConsultListResult.ConsultListBean>();
				templist.addAll(respond.datas.resultList);
				templist.addAll(list);
				list.clear();
				list.addAll(templist);
				
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size()-1).consultId);
				
				adapter.notifyDataSetChanged();
				
			}
		}else if(result.getCallid() == callidPullUp){
			programListView.stopLoadMore();	
			QZ_ConsultListResult respond = (QZ_ConsultListResult) result;
			if(respond.datas.resultList!=null && respond.datas.resultList.size()>0){
				// Pull-up entries are appended at the end, and minId then moves to the new last
				// entry.
				list.addAll(respond.datas.resultList);
				
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size()-1).consultId);
				
				adapter.notifyDataSetChanged();
				if(Integer.parseInt(respond.datas.pageCurrent) < Integer.parseInt(respond.datas.totalPage)){
					programListView.setPullLoadEnable(true);
					pageNum = Integer.parseInt(respond.datas.pageCurrent) + 1;
				}else{
					programListView.setPullLoadEnable(false);
				}
			}
		}
	}
	

	@Override
	public void onFailResult(HttpResultBase result) {
		// Only a failed first load shows an alert; pull failures just stop their indicator.
		if(result.getCallid() == callid){
			alertCommonText("列表加载失败");
		}
		if(result.getCallid() == callidPullDown){
			programListView.stopRefresh();
			// Clearing the flag here too keeps a failed pull-down from blocking later ones.
			isRefreshing = false;
		}
		else if(result.getCallid() == callidPullUp){
			programListView.stopLoadMore();
		}
	}


	@Override
	public void onStopResult(int callid, Object tag) {
		 // The empty view shows while the list has no entries, and the list view shows otherwise.
		 if(list!=null&&list.size()>0){
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}	
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		}
	};

	/**
	 * Guards onRefresh so a second pull-down is not sent while one is pending; it is cleared when
	 * a callidPullDown request succeeds or fails.
	 */
	private boolean isRefreshing = false;
	
	

	@Override
	public void onRefresh() {
		if(!isRefreshing){
			isRefreshing = true;
			QZ_ConsultListRequest request= new QZ_ConsultListRequest(callidPullDown);
			// Asks for up to 100 entries on page 1, relative to the first entry shown.
			request.setDirection("1");
			request.setPageSize("100");
			request.setPage("1");
			request.setRefConsultId(String.valueOf(maxId));
			request.setActivityId(activityId);
			SendRequets(request, "post", false);
		}
		
	}

	@Override
	public void onLoadMore() {
		// Unlike onRefresh, there is no pending-request guard here, so each call sends a request.
		QZ_ConsultListRequest request= new QZ_ConsultListRequest(callidPullUp);
		request.setDirection("-1");
		request.setPageSize(pageSize);
		request.setPage(String.valueOf(pageNum));
		request.setRefConsultId(String.valueOf(minId));
		request.setActivityId(activityId);
		SendRequets(request, "post", false);
	}
	
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The back area closes the screen; the right button opens the create screen for the
			// same activityId.
			if(v.equals(back_area)){
				finish();
			}else if(v.equals(btn_right)){
				Intent intent = new Intent(QuConsultActivity.this,QxCreateConsultActivity.class);
				intent.putExtra("activityId", activityId);
				startActivity(intent);
			}
		}
	};

}
