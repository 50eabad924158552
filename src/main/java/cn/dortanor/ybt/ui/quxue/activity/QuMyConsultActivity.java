/*
 * Shows the user's consult entries as a server-paged list that can be pulled down and pulled up.
 * initDatas sends the request for the first page. A pull-down asks for entries after maxId with
 * direction "1" and puts them at the front of list. A pull-up asks for entries before minId with
 * direction "-1" and adds them at the end. Each response is routed by its callid, every non-empty
 * result recomputes maxId and minId from the two ends of list, and onStopResult then shows either
 * the list or the empty layout.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.ui.quxue.adapter.QuMyConsultListAdapter;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.quxue.network.QZ_MyConsultListRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_MyConsultListResult;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuMyConsultActivity extends BaseActivity implements XListView.IXListViewListener{
	
	TitleBarView titleView;
	
	
	/**
	 * Call id of the first-page request sent from initDatas; responses carrying it are treated as
	 * the initial load.
	 */
	private int callid = 1;
	private final int callidPullDown = 2;// 下拉刷新
	private final int callidPullUp = 3;// 上拉加载

	// 显示list列表
	private XListView programListView;
	/**
	 * Page number sent by the next pull-up; after a response reporting pageCurrent "1" of
	 * totalPage "3" it becomes 2, and pull-down never changes it.
	 */
	private int pageNum = 1;
	/**
	 * Rows for the adapter; they are only changed in place with clear and addAll, so the instance
	 * handed to the adapter in initDatas is the one updated.
	 */
	private List<QZ_MyConsultListResult.ConsultListBean> list = new ArrayList<QZ_MyConsultListResult.ConsultListBean>();
	LinearLayout nullIv;
   QuMyConsultListAdapter adapter;
	boolean isRefresh = true;
	boolean isLoadMore = true;

	private TextView backbtn;

	String pageSize = "10";

	/**
	 * consultId of the last and first rows, used as reference ids for pull-up and pull-down; both
	 * stay 0 until a non-empty result arrives.
	 */
	private	int minId = 0;
	private int maxId = 0;

	/**
	 * Set while a pull-down request is in flight so onRefresh ignores repeated pulls; cleared when
	 * that request succeeds or fails.
	 */
	private boolean isRefreshing = false;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_qx_myconsult_list);
	}

	@Override
	public void bindController() {
		titleView=(TitleBarView)findViewById(R.id.title_view);
		programListView = (XListView) findViewById(R.id.qx_histoty_program_lv);
		nullIv = (LinearLayout) findViewById(R.id.qx_histoty_program_null_iv);

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		NotificationUtils.getInstance(activity).cancelNotification(20);
		adapter  = new QuMyConsultListAdapter(list, QuMyConsultActivity.this);
		//程序列表
		programListView.setAdapter(adapter);
		programListView.setOnItemClickListener(oicl);
		programListView.setPullLoadEnable(false); // 上拉加载更多
		programListView.setXListViewListener(this); // 下拉刷新

		QZ_MyConsultListRequest req = new QZ_MyConsultListRequest(callid);
		req.setPageSize(pageSize);
		req.setPage(String.valueOf(pageNum));
		this.SendRequets(req, "post", false);
		QuDBUtil.clearQuMessageUnreadCount(QuMyConsultActivity.this,"1","2");




	}

	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
		Log.i("chopin",httpResult.content);
		if (httpResult.getCallid() == callid) {
			QZ_MyConsultListResult result = (QZ_MyConsultListResult) httpResult;

			// A null or empty resultList leaves list, the ids and the pull-up state untouched.
			if(result.datas.resultList!=null&&result.datas.resultList.size()>0){
				list.addAll(result.datas.resultList);
				// Takes the first row as newest: for consultIds [42, 37, 30] maxId is 42 and minId
				// is 30; each consultId must parse as an int or parseInt throws.
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size() - 1).consultId);
				adapter.notifyDataSetChanged();

				// More pages remain while pageCurrent is below totalPage; on page 3 of 3 pull-up
				// is switched off.
				if (Integer.parseInt(result.datas.pageCurrent) < Integer
						.parseInt(result.datas.totalPage)) {
					programListView.setPullLoadEnable(true);
					pageNum = Integer.parseInt(result.datas.pageCurrent)+1;
					
				}else{
					programListView.setPullLoadEnable(false);
				} 
			}
		}else if (httpResult.getCallid() == callidPullDown) { // 下拉刷新处理
			programListView.stopRefresh();
			isRefreshing = false;
			QZ_MyConsultListResult result = (QZ_MyConsultListResult) httpResult;
			if(result.datas.resultList!=null&&result.datas.resultList.size()>0){
				//有需要刷新的数据
				List<QZ_MyConsultListResult.ConsultListBean> tempList = new ArrayList<QZ_MyConsultListResult.ConsultListBean>();
				tempList.addAll(result.datas.resultList);

				tempList.addAll(list);

				list.clear();
				list.addAll(tempList);
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size() - 1).consultId);
				adapter.notifyDataSetChanged();
			}
		} else if (httpResult.getCallid() == callidPullUp) { // 上拉加载更多
			programListView.stopLoadMore();
			QZ_MyConsultListResult result = (QZ_MyConsultListResult) httpResult;

			if(result.datas.resultList!=null&&result.datas.resultList.size()>0){
				list.addAll(result.datas.resultList);
				maxId = Integer.parseInt(list.get(0).consultId);
				minId = Integer.parseInt(list.get(list.size() - 1).consultId);
				adapter.notifyDataSetChanged();

				if (Integer.parseInt(result.datas.pageCurrent) < Integer
						.parseInt(result.datas.totalPage)) {
					programListView.setPullLoadEnable(true);
					pageNum = Integer.parseInt(result.datas.pageCurrent)+1;
				}else{
					programListView.setPullLoadEnable(false);
				}
			}
		}
	}

	@Override
	public void onStopResult(int callid, Object code) {
		// Ignores callid, so the empty layout follows list after the initial load and after either
		// pull.
		if((list!=null) && (list.size()>0)){
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResult) {
		if(httpResult.getCallid() == callid){
			alertCommonText("列表加载失败");
		}
		if (httpResult.getCallid() == callidPullDown) { // 下拉刷新处理
			programListView.stopRefresh();
			isRefreshing = false;
		} else if (httpResult.getCallid() == callidPullUp) { // 上拉加载更多
			programListView.stopLoadMore();
		}
	}
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v,
								int position, long arg3) {
		}

	};


	@Override
	public void onRefresh() {
		if (isRefreshing) {
			return;
		}
		isRefreshing = true;
		QZ_MyConsultListRequest my = new QZ_MyConsultListRequest(callidPullDown);
		// Asks for up to 100 entries newer than maxId on page 1, independent of pageNum; the
		// reference id is "0" if nothing has loaded yet.
		my.setDirection("1");
		my.setPageSize("100");
		my.setPage("1");
		my.setRefConsultId(String.valueOf(maxId));
		SendRequets(my, "post", false);

	}

	@Override
	public void onLoadMore() {
		QZ_MyConsultListRequest mo = new QZ_MyConsultListRequest(callidPullUp);
		// Asks for page pageNum of entries older than minId, with the same page size as the first
		// load.
		mo.setDirection("-1");
		mo.setPageSize(pageSize);
		mo.setPage(String.valueOf(pageNum));
		mo.setRefConsultId(String.valueOf(minId));
		SendRequets(mo, "post", false);
	}

}
