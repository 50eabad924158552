/*
 * Runs keyword searches and shows the paged results in a pull-to-refresh XListView. Opening an
 * item shows its detail screen. A refresh request (call id 0) asks for the first pageSize items
 * and replaces the list. A load-more request (call id 1) sends the id of the last loaded item and
 * appends what comes back. The popular words received in the intent fill a grid that is visible
 * only while there are no results. Tapping a word in that grid starts a new search for it.
 * onStopResult runs after either request and decides which of the result list, the empty-state
 * layout and the word grid is shown.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.quxue.adapter.QuXueProgramListAdapter;
import cn.dortanor.ybt.quxue.adapter.QuxueSearchWordsGVAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.quxue.network.QZ_ActivitySearchRequest;
import cn.dortanor.ybt.quxue.network.QZ_GetSearchPopularWprdsResult;
import cn.dortanor.ybt.quxue.network.YBT_QuXueProgramListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuSearchResultActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private LinearLayout quwan_search_result_null_layout;// 搜索无结果展示
	private EditText quwan_search_edit;// 搜索框
	private Button quwan_search_result_back_btn;
	private TextView quwan_search_result_btn;
	private XListView quwan_search_result_lv;
	ImageButton editDel;//清空搜索框的按钮
	/**
	 * Call ids keep the two request kinds apart in the onStartResult, onSuccessResult,
	 * onFailResult and onStopResult callbacks.
	 */
	private int CALLID_SEARCH_REFRESH = 0;//搜索  下拉刷新回调ID
	private int CALLID_SEARCH_LOADMORE = 1;//搜索  上拉加载回调ID
	private GridView recommend_gridview;
	String searchText;
	/**
	 * Page size sent with each request. A response shorter than this is taken as the last page.
	 */
	int pageSize = 10;
	private LinearLayout ll_recommend_words;
	private List<ActivityListBean> list = new ArrayList<ActivityListBean>();
	private QuXueProgramListAdapter adapter;
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			XListView lv = (XListView) adapterView;
			ActivityListBean bean = (ActivityListBean) lv.getItemAtPosition(i);
			// A null item, for example one at a header or footer position, is ignored.
			if (bean != null) {
				Intent intent = new Intent(QuSearchResultActivity.this, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", bean.id);
				startActivity(intent);
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_search_result);
	}

	@Override
	public void bindController() {
		initView();

	}

	@Override
	public void setListener() {
		quwan_search_result_back_btn.setOnClickListener(this);
		quwan_search_result_btn.setOnClickListener(this);
		quwan_search_result_lv.setOnItemClickListener(oicl);
		// Load-more stays off until a successful response returns a full page.
		quwan_search_result_lv.setPullLoadEnable(false);
		quwan_search_result_lv.setXListViewListener(this);
		editDel.setOnClickListener(this);
		recommend_gridview.setOnItemClickListener(oiclGridView);
	}
	/**
	 * Taken as-is from the intent extra "dataList" in initDatas. It is shared with the grid
	 * adapter and indexed by the grid click listener.
	 */
	ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> dataList ;
	@Override
	public void initDatas() {
		Intent intent = getIntent();
		searchText = intent.getStringExtra("keywords");
		quwan_search_edit.setText(searchText);
		// The search starts with the keyword passed in by the previous screen. searchText keeps it
		// for later pull-to-refresh and load-more calls.
		doSearchKeywordsRefresh(searchText);
		dataList= (ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord>) intent.getSerializableExtra("dataList");
		QuxueSearchWordsGVAdapter quxueSearchWordsGVAdapter = new QuxueSearchWordsGVAdapter(this,dataList);
		recommend_gridview.setAdapter(quxueSearchWordsGVAdapter);
	}

	@Override
	public void setDatas() {

	}
	private AdapterView.OnItemClickListener oiclGridView = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// searchText is updated so that later refreshes and load-mores use the tapped word.
			// The word is not saved to keyword history.
			searchText = dataList.get(i).word;
			doSearchKeywordsRefresh(dataList.get(i).word);
			quwan_search_edit.setText(dataList.get(i).word);
		}
	};
	/**
	 * 界面控件初始化
	 */
	private void initView() {
		quwan_search_result_back_btn = (Button) findViewById(R.id.quwan_search_result_back_btn);
		quwan_search_edit = (EditText) findViewById(R.id.quwan_search_result_edit);
		quwan_search_result_btn = (TextView) findViewById(R.id.quwan_search_result_btn);
		quwan_search_result_null_layout = (LinearLayout) findViewById(R.id.quwan_search_result_null_layout);
		quwan_search_result_lv = (XListView) findViewById(R.id.quwan_search_result_lv);
		editDel = (ImageButton) findViewById(R.id.quwan_search_result_edit_del);
		quwan_search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
				String str = s.toString();
				// Shows the clear button only while the box holds text.
				if (str.length() > 0) {
					editDel.setVisibility(View.VISIBLE);
				} else {
					editDel.setVisibility(View.GONE);
				}
			}
		});
		ll_recommend_words=(LinearLayout)findViewById(R.id.ll_recommend_words);
		recommend_gridview=(GridView)findViewById(R.id.recommend_gridview);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quwan_search_result_back_btn:
			finish();
			break;
		case R.id.quwan_search_result_edit_del://清空搜索框
			quwan_search_edit.setText("");
			break;
		case R.id.quwan_search_result_btn://点击搜索按钮
			String input = quwan_search_edit.getText().toString();
			if(TextUtils.isEmpty(input.trim())){
				alertCommonText("请输入搜索关键字");
			}else{
				// Each explicit search is saved to keyword history under category "0", the same
				// category the entry screen lists. The box keeps the text.
				searchText=input;
				SearchKeywordsDbUtils.installKeywords(this, input, "0");
				doSearchKeywordsRefresh(searchText);
			}
		default:
			break;
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == CALLID_SEARCH_REFRESH) {
			YBT_QuXueProgramListResponse programResult = (YBT_QuXueProgramListResponse) result;
			// Both the _rc string "success" and resultCode 1 are required. Otherwise the current
			// list is kept unchanged.
			if ("success".equals(programResult.datas._rc)
					&& 1 == programResult.datas.resultCode) {
				list.clear();
				list.addAll(programResult.datas.resultList);
				// For example, with pageSize 10, a page of 7 disables pull-up loading, while a
				// page of 10 enables it because more may follow.
				if (programResult.datas.resultList.size() < pageSize) {
					quwan_search_result_lv.setPullLoadEnable(false);
				} else {
					quwan_search_result_lv.setPullLoadEnable(true);
				}
				// A fresh adapter is built on every successful refresh, bound to the same list
				// instance.
				adapter = new QuXueProgramListAdapter(list, this,null);
				quwan_search_result_lv.setAdapter(adapter);
			}
		} else if(result.getCallid() == CALLID_SEARCH_LOADMORE) {
			YBT_QuXueProgramListResponse programResult = (YBT_QuXueProgramListResponse) result;
			if ("success".equals(programResult.datas._rc)
					&& 1 == programResult.datas.resultCode) {
				list.addAll(programResult.datas.resultList);
				if (programResult.datas.resultList.size() < pageSize) {
					quwan_search_result_lv.setPullLoadEnable(false);
				} else {
					quwan_search_result_lv.setPullLoadEnable(true);
				}
				// adapter may still be null here if no refresh has succeeded yet, so it is created
				// on demand.
				if (adapter == null) {
					adapter = new QuXueProgramListAdapter(list, this,null);
					quwan_search_result_lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Failures only show an alert. The list keeps its items, and onStopResult still resets the
		// views.
		if (result.getCallid() == CALLID_SEARCH_REFRESH) {
			alertCommonText("搜索失败");
		} else if(result.getCallid() == CALLID_SEARCH_LOADMORE) {
			alertCommonText("搜索失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == CALLID_SEARCH_REFRESH) {
			// Only refreshes show the blocking dialog. Load-more relies on the list footer
			// instead.
			showLoadDialog("搜索中..");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Both stop calls run whatever the call id, ending either pull indicator. An empty list
		// shows the no-result layout together with the popular-word grid.
		DismissLoadDialog();
		quwan_search_result_lv.stopRefresh();
		quwan_search_result_lv.stopLoadMore();
		if (list != null && list.size() > 0) {
			quwan_search_result_null_layout.setVisibility(View.GONE);
			quwan_search_result_lv.setVisibility(View.VISIBLE);
			ll_recommend_words.setVisibility(View.GONE);
		} else {
			quwan_search_result_null_layout.setVisibility(View.VISIBLE);
			quwan_search_result_lv.setVisibility(View.GONE);
			ll_recommend_words.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 搜索下拉刷新网络请求
	 */
	private void doSearchKeywordsRefresh(String searchText) {
		QZ_ActivitySearchRequest tmpRequest = new QZ_ActivitySearchRequest(
				CALLID_SEARCH_REFRESH);
		// Direction "1" with page "1" asks for the first pageSize items matching the text.
		tmpRequest.setDirection("1");
		tmpRequest.setPageSize(String.valueOf(pageSize));
		tmpRequest.setPage("1");
		tmpRequest.setSearchText(searchText);
		SendRequets(tmpRequest, "post", false);
	}

	/**
	 * 搜索上拉加载网络请求
	 */
	private void doSearchKeywordsLoadmore(String searchText) {
		QZ_ActivitySearchRequest tmpRequest = new QZ_ActivitySearchRequest(
				CALLID_SEARCH_LOADMORE);
		// Direction "-1" with the last item's id as reference fetches items after those already
		// shown. Load-more is enabled only after a successful response filled the list with a full
		// page, so the list is non-empty when this reads its last element.
		tmpRequest.setDirection("-1");
		tmpRequest.setPageSize(String.valueOf(pageSize));
		tmpRequest.setPage("1");
		tmpRequest.setSearchText(searchText);
		tmpRequest.setRefActivityId(list.get(list.size() - 1).id);
		SendRequets(tmpRequest, "post", false);

	}

	@Override
	public void onRefresh() {
		doSearchKeywordsRefresh(searchText);
	}

	@Override
	public void onLoadMore() {
		doSearchKeywordsLoadmore(searchText);
	}

}
