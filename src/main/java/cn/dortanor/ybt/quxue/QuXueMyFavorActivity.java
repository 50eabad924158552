package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuXueMyFavorListAdapter;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListRequest;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class QuXueMyFavorActivity extends BaseActivity implements XListView.IXListViewListener
{
	private TextView tv_title, btn_right;
	private RelativeLayout back_area;
	private XListView programListView;
	private QuXueMyFavorListAdapter adapter;
	private List<YBT_Qu_MyFavorListResult.QuXueMyCare> list = new ArrayList<YBT_Qu_MyFavorListResult.QuXueMyCare>();
	private final int callId_refresh = 1;
	private final int callId_more = 2;
	private final int callId_first = 3;
	private int pageSize = 10;
	private int minId = 0;
	private int maxId = 0;
	private boolean isRefreshing = false;
	private int pageNum = 1;
	private ImageView nullIv;
	
	public void setContentView() {
		setContentView(R.layout.activity_quxue_myfavor);		
	}

	public void bindController() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		programListView = (XListView) findViewById(R.id.program_list);
		nullIv = (ImageView) findViewById(R.id.qx_my_fav_null_iv);
	}

	public void setListener() {
		back_area.setOnClickListener(oncl);
	}

	public void initDatas() {
		tv_title.setText("我的关注");
		adapter = new QuXueMyFavorListAdapter(list, this);
		programListView.setAdapter(adapter);
		programListView.setOnItemClickListener(oicl);
		// Load-more stays off until a response reports more pages than the current one.
		programListView.setPullLoadEnable(false);
		programListView.setXListViewListener(this);
		
		YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_first);
		request.setDirection("1");
		request.setPageSize(String.valueOf(pageSize));
		request.setPage("1");
		SendRequets(request, "post", false);
	}

	public void setDatas() {

	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		// The blocking dialog appears only while nothing is listed, so refreshes and load-more
		// over existing rows run without it.
		if (list == null || list.size() <= 0) {
			showLoadDialog("加载中...");
		}
	}
	
	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if (result.getCallid() == callId_refresh) {
			programListView.stopRefresh();
			isRefreshing = false;
		} else if (result.getCallid() == callId_more) {
			programListView.stopLoadMore();
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// The first load and a pull-to-refresh both replace the whole list. Only callId_refresh
		// clears isRefreshing, because the first load never sets it.
		if (result.getCallid() == callId_refresh || result.getCallid() == callId_first) {
			programListView.stopRefresh();
			if (result.getCallid() == callId_refresh) {
				isRefreshing = false;
			}
			YBT_Qu_MyFavorListResult response = (YBT_Qu_MyFavorListResult)result;
			// The list is emptied before resultCode is checked, so a result code other than 1
			// leaves the empty-state image showing.
			list.clear();
			adapter.notifyDataSetChanged();
			if (response.datas.resultCode == 1) {
				if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
					list.clear();
					list.addAll(response.datas.resultList);
					adapter.notifyDataSetChanged();
					if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
						programListView.setPullLoadEnable(true);
						pageNum = 2;
					} else {
						programListView.setPullLoadEnable(false);
					}
				} else {
					programListView.setPullLoadEnable(false);
				}
			}
		} else if (result.getCallid() == callId_more) {
			programListView.stopLoadMore();
			YBT_Qu_MyFavorListResult response = (YBT_Qu_MyFavorListResult)result;
			if (response.datas.resultCode == 1) {
				if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
					list.addAll(response.datas.resultList);
					adapter.notifyDataSetChanged();
					if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
						programListView.setPullLoadEnable(true);
						// The next page follows the server's current page: pageCurrent "2" of
						// totalPage "3" makes pageNum 3 and keeps load-more on. Non-numeric values
						// make parseInt throw.
						pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
					} else {
						programListView.setPullLoadEnable(false);
					}
				} else {
					programListView.setPullLoadEnable(false);
				}
			}
		}
		// This runs after every success, so the empty-state image and the list swap according to
		// the current row count.
		if (list != null && list.size() > 0) {
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		} else {
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}
	
	private View.OnClickListener oncl = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.equals(back_area))
			{
				finish();
			}
		}
	};
	
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			XListView lv = (XListView) parent;
			YBT_Qu_MyFavorListResult.QuXueMyCare bean = (YBT_Qu_MyFavorListResult.QuXueMyCare)lv.getItemAtPosition(position);
			if (bean != null) {
				Intent intent = new Intent(QuXueMyFavorActivity.this, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", bean.id);
				// Status "3" opens the detail as history; any other status passes an empty
				// isHistory.
				if ("3".equals(bean.status)) {
					intent.putExtra("isHistory", "1");
				} else {
					intent.putExtra("isHistory", "");
				}
				startActivity(intent);
			}
		}
	};
	
	@Override
	public void onRefresh()
	{
		// Repeated pulls are ignored until the previous refresh succeeds or fails.
		if (!isRefreshing) {
			isRefreshing = true;
			YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_refresh);
			request.setDirection("1");
			request.setPageSize(String.valueOf(pageSize));
			request.setPage("1");
			SendRequets(request, "post", false);
		}
	}

	@Override
	public void onLoadMore()
	{
		// There is no guard here. pageNum only advances when a page arrives, so a failed request
		// asks for the same page next time.
		YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_more);
		request.setDirection("1");
		request.setPageSize(String.valueOf(pageSize));
		request.setPage(String.valueOf(pageNum));
		SendRequets(request, "post", false);
	}
}
