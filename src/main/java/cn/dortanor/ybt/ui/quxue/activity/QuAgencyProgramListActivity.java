/*
 * Lists one agency's programs in a paged XListView. initDatas reads agencyId and agencyName from
 * the launching intent, sets the title and requests the first page with no cursor. A refresh
 * repeats that request, while load-more sends the id of the last listed item as its cursor. Both
 * replies share list: a refresh replaces its contents and builds a new adapter, while load-more
 * appends and notifies. A reply shorter than pageSize turns further loading off, and isLoadingMore
 * keeps at most one load-more request in flight.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.quxue.network.YBT_AgencyProgramListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_AgencyProgramListResponse;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuAgencyProgramListActivity extends BaseActivity implements XListView.IXListViewListener{

	/**
	 * These two call ids tell the callbacks whether a reply belongs to a refresh or to a next
	 * page.
	 */
	private int CALLID_REFRESH = 0;
	private int CALLID_LOADMORE = 1;
	private XListView quwan_search_result_lv;
	private LinearLayout quwan_search_result_null_layout;
	private TitleBarView titleView;
	private QuXueProgramListAdapter adapter;

	/**
	 * Only compared with the size of each reply to decide whether more pages may exist; the
	 * request does not send it.
	 */
	int pageSize = 10;

	private List<ActivityListBean> list = new ArrayList<>();
	
	//记录上次刷新的最后一个id
	private String refActivityId = null;
	private String agencyId;

	private String agencyName;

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
		// Load-more stays off until a reply holding a full page turns it on.
		quwan_search_result_lv.setPullLoadEnable(false);
		quwan_search_result_lv.setXListViewListener(this);

		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void initDatas() {

		Intent intent = getIntent();
		agencyId = intent.getStringExtra("agencyId");
		agencyName = intent.getStringExtra("agencyName");
		titleView.setTitleText(agencyName);
		// Same request as doRefresh; it uses titleView, so bindController must already have run.
		SendRequets(new YBT_AgencyProgramListRequest(CALLID_REFRESH, null, agencyId), "post", false);

	}

	private void initView() {

		quwan_search_result_null_layout = (LinearLayout) findViewById(R.id.quwan_search_result_null_layout);
		quwan_search_result_lv = (XListView) findViewById(R.id.quwan_search_result_lv);
		titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {

		if (result.getCallid() == CALLID_REFRESH) {
			YBT_AgencyProgramListResponse response = (YBT_AgencyProgramListResponse) result;
			// A refresh counts only when _rc is "success" and resultCode is 1; any other reply
			// leaves the list as it was.
			if ("success".equals(response.datas._rc) && 1 == response.datas.resultCode) {

				list.clear();
				list.addAll(response.datas.resultList);
				// A full page may have more behind it: 7 items turn loading off, while exactly 10
				// turn it on, and the next page may then come back empty.
				if (response.datas.resultList.size() < pageSize) {
					quwan_search_result_lv.setPullLoadEnable(false);
				} else {
					quwan_search_result_lv.setPullLoadEnable(true);
				}
					
				if (list.size() > 0) {
					// The last item's id becomes the cursor for the next load-more.
					refActivityId = list.get(list.size() - 1).id;
				}
				// Each refresh installs a new adapter over the shared list.
				adapter = new QuXueProgramListAdapter(list, QuAgencyProgramListActivity.this, null);
				quwan_search_result_lv.setAdapter(adapter);
			}
		} else if (result.getCallid() == CALLID_LOADMORE) {
			YBT_AgencyProgramListResponse response = (YBT_AgencyProgramListResponse) result;
			if ("success".equals(response.datas._rc)) {
				if (1 == response.datas.resultCode) {
					list.addAll(response.datas.resultList);
					if (response.datas.resultList.size() < pageSize) {
						quwan_search_result_lv.setPullLoadEnable(false);
					} else {
						quwan_search_result_lv.setPullLoadEnable(true);
					}
						
					if (list.size() > 0) {
						refActivityId = list.get(list.size() - 1).id;
					}
					// The adapter is still null when a load-more reply arrives before any
					// successful refresh, so one is created here.
					if (adapter == null) {
						adapter = new QuXueProgramListAdapter(list, QuAgencyProgramListActivity.this, null);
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
	public void onStartResult(int callId, Object paras) {
		if (callId == CALLID_REFRESH) {

		} else if (callId == CALLID_LOADMORE) {

		}
	}

	@Override
	public void onStopResult(int callId, Object paras) {
		DismissLoadDialog();
		quwan_search_result_lv.stopRefresh();
		quwan_search_result_lv.stopLoadMore();
		if (callId == CALLID_LOADMORE) {
			// Clears the guard set in onLoadMore, so the next pull can send a new request.
			isLoadingMore = false;
		}
	}
	
	private void doRefresh() {
		SendRequets(new YBT_AgencyProgramListRequest(CALLID_REFRESH, null, agencyId), "post", false);
	}

	private void doLoadmore() {
		SendRequets(new YBT_AgencyProgramListRequest(CALLID_LOADMORE, refActivityId, agencyId), "post", false);
	}


	@Override
	public void onRefresh() {
		doRefresh();
	}

	private boolean isLoadingMore = false;

	@Override
	public void onLoadMore() {
		// Drops repeat pulls while a load-more request is still pending.
		if (isLoadingMore) {
			return;
		}
		isLoadingMore = true;
		doLoadmore();

	}

	private android.widget.AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the bean through the list view, and a null result for a tapped position is
			// simply ignored.
			ActivityListBean item = (ActivityListBean) ((XListView) parent).getItemAtPosition(position);
			if (item != null) {
				Intent intent = new Intent(QuAgencyProgramListActivity.this, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", item.id);
				startActivity(intent);
			}
		}
	};
	
}
