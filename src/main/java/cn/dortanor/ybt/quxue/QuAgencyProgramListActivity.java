/*
 * Shows the programs of one agency, named by the agencyId and agencyName intent extras, in a
 * pull-to-refresh XListView, and opens a program's detail screen when a row is tapped. initDatas
 * and onRefresh send a request with CALLID_REFRESH and no reference id; a successful reply
 * replaces the list. onLoadMore sends CALLID_LOADMORE with refActivityId, the id of the last
 * loaded item, and a successful reply is appended. initDatas writes the title view, so the views
 * found in bindController must already be set when it runs.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuXueProgramListAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.quxue.network.YBT_AgencyProgramListRequest;
import cn.dortanor.ybt.quxue.network.YBT_AgencyProgramListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuAgencyProgramListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private LinearLayout quwan_search_result_null_layout;
	private XListView quwan_search_result_lv;
	/**
	 * These call ids tag each request, so the result callbacks can tell a refresh reply from a
	 * load-more reply.
	 */
	private int CALLID_REFRESH = 0;
	private int CALLID_LOADMORE = 1;
	int pageSize = 10;
	private QuXueProgramListAdapter adapter;
	private List<ActivityListBean> list = new ArrayList<ActivityListBean>();
	/**
	 * Stays null until a page with items arrives; doLoadmore sends it as the cursor for the next
	 * page.
	 */
	private String refActivityId = null;// 上次拉取数据的refActivityId
	private RelativeLayout back_area;
	private TextView tv_title;
	private String agencyId;
	private String agencyName;
	/**
	 * Set when a load-more request is sent and cleared in onStopResult, so repeated scroll events
	 * send only one load-more at a time.
	 */
	private boolean isLoadingMore =false;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_agency_program_list);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		quwan_search_result_lv.setOnItemClickListener(oicl);
		// Load-more starts off and is switched on only after a reply brings a full page.
		quwan_search_result_lv.setPullLoadEnable(false);
		quwan_search_result_lv.setXListViewListener(this);
		back_area.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		agencyId = intent.getStringExtra("agencyId");
		agencyName = intent.getStringExtra("agencyName");
		tv_title.setText(agencyName);
		
		// A null reference id asks for the list from its start.
		YBT_AgencyProgramListRequest request = new YBT_AgencyProgramListRequest(CALLID_REFRESH, null,agencyId);
		SendRequets(request, "post", false);
	}

	@Override
	public void setDatas() {
	}

	private void initView() {
		quwan_search_result_null_layout = (LinearLayout) findViewById(R.id.quwan_search_result_null_layout);
		quwan_search_result_lv = (XListView) findViewById(R.id.quwan_search_result_lv);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_area:
			finish();
			break;

		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			XListView listView = (XListView) parent;
			// The bean comes from the list view itself, and rows that yield no bean are ignored.
			ActivityListBean data = (ActivityListBean) listView.getItemAtPosition(position);
			if (data != null) {
				Intent intent= new Intent(QuAgencyProgramListActivity.this,QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", data.id);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == CALLID_REFRESH) {
			YBT_AgencyProgramListResponse respond = (YBT_AgencyProgramListResponse) result;
			// _rc must be "success" and resultCode must be 1; any other reply leaves the list and
			// the adapter as they were.
			if ("success".equals(respond.datas._rc)) {
				if (1 == respond.datas.resultCode) {// 获取所有数据成功
					list.clear();
					list.addAll(respond.datas.resultList);
					// Fewer than 10 items means there is nothing more to load: 7 items turns
					// load-more off, 10 turns it on.
					if (respond.datas.resultList.size() < 10) {
						quwan_search_result_lv.setPullLoadEnable(false);
					} else {
						quwan_search_result_lv.setPullLoadEnable(true);
					}
					if (list.size() > 0) {
						// The last item's id becomes the cursor for the next load-more.
						refActivityId = list.get(list.size() - 1).id;
					}
					// A new adapter is built over the same list on every successful refresh.
					adapter = new QuXueProgramListAdapter(list, this, null);
					quwan_search_result_lv.setAdapter(adapter);
				}
			}
		} else if (result.getCallid() == CALLID_LOADMORE) {
			YBT_AgencyProgramListResponse respond = (YBT_AgencyProgramListResponse) result;
			if ("success".equals(respond.datas._rc)) {
				if (1 == respond.datas.resultCode) { // 获取所有数据成功
					list.addAll(respond.datas.resultList);
					if (respond.datas.resultList.size() < 10) {
						quwan_search_result_lv.setPullLoadEnable(false);
					} else {
						quwan_search_result_lv.setPullLoadEnable(true);
					}
					if (list.size() > 0) {
						refActivityId = list.get(list.size() - 1).id;
					}
					// The adapter is still null if no refresh has succeeded yet, so in that case
					// it is created here.
					if (adapter == null) {
						adapter = new QuXueProgramListAdapter(list, this, null);
						quwan_search_result_lv.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == CALLID_REFRESH) {
		} else if (result.getCallid() == CALLID_LOADMORE) {
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == CALLID_REFRESH) {
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Both the refresh and the load-more indicators are stopped, whichever call finished.
		DismissLoadDialog();
		quwan_search_result_lv.stopRefresh();
		quwan_search_result_lv.stopLoadMore();
		if(callid == CALLID_LOADMORE){
			// The flag is cleared only for load-more, so the next onLoadMore can send again.
			isLoadingMore = false;
		}
	}

	private void doRefresh() {
			YBT_AgencyProgramListRequest request = new YBT_AgencyProgramListRequest(CALLID_REFRESH, null,agencyId);
			SendRequets(request, "post", false);
	}

	private void doLoadmore() {
			YBT_AgencyProgramListRequest request = new YBT_AgencyProgramListRequest(CALLID_LOADMORE, refActivityId,agencyId);
			SendRequets(request, "post", false);
	}

	@Override
	public void onRefresh() {
		doRefresh();
	}

	@Override
	public void onLoadMore() {
		if(!isLoadingMore){
			isLoadingMore = true;
			doLoadmore();
		}
	}

}
