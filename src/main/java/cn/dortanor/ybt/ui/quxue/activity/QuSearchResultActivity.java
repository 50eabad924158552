/*
 * Shows paged search results for a keyword received from the search entry screen, and allows
 * re-searching from the same screen. A refresh request (call id 0) replaces list. A load-more
 * request (call id 1) appends to list, anchored on the last item's id. onStopResult runs after
 * either request and switches between the result list and an empty-state layout with recommended
 * words. The recommended words come only from the "dataList" intent extra. Searching with the
 * button saves the keyword to history category "0"; tapping a recommended word does not.
 */
package cn.dortanor.ybt.ui.quxue.activity;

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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter;
import cn.dortanor.ybt.ui.quxue.adapter.QuxueSearchWordsGVAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivitySearchRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_GetSearchPopularWprdsResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣学-搜索结果
 */
public class QuSearchResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

	private Button quwan_search_result_back_btn;
	private EditText quwan_search_edit;
	private TextView quwan_search_result_btn;
	private LinearLayout quwan_search_result_null_layout;
	private XListView quwan_search_result_lv;
	//推荐搜索推荐部分
	private LinearLayout ll_recommend_words;
	private GridView recommend_gridview; //推荐词GridView
	ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> dataList;
	ImageButton editDel;
	/**
	 * Call ids that route responses, start events and failures to the refresh or load-more
	 * handling.
	 */
	private int CALLID_SEARCH_REFRESH = 0;
	private int CALLID_SEARCH_LOADMORE = 1;
	String searchText ;
	/**
	 * Page size sent with both request kinds. The responses are compared against a literal 10, not
	 * this field.
	 */
	int pageSize = 10 ;
	private List<ActivityListBean> list = new ArrayList<ActivityListBean>();
	private QuXueProgramListAdapter adapter;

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
		// Load more stays off until a successful response returns a full page.
		quwan_search_result_lv.setPullLoadEnable(false);//上拉加载更多
		quwan_search_result_lv.setXListViewListener(this);
		editDel.setOnClickListener(this);
		recommend_gridview.setOnItemClickListener(oiclGridView);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		// The keyword from the previous screen fills the box and starts the first refresh straight
		// away.
		searchText = intent.getStringExtra("keywords");
		quwan_search_edit.setText(searchText);
		doSearchKeywordsRefresh(searchText);
		//传递过来的推荐搜索词
		dataList = (ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord>) intent.getSerializableExtra("dataList");
		QuxueSearchWordsGVAdapter quxueSearchWordsGVAdapter = new QuxueSearchWordsGVAdapter(this,dataList);
		recommend_gridview.setAdapter(quxueSearchWordsGVAdapter);
		
	}
	/**
	 * view绑定
	 */
	private void initView() {
		quwan_search_result_back_btn = (Button) findViewById(R.id.quwan_search_result_back_btn);
		quwan_search_edit = (EditText) findViewById(R.id.quwan_search_result_edit);
		quwan_search_result_btn = (TextView) findViewById(R.id.quwan_search_result_btn);
		quwan_search_result_null_layout = (LinearLayout) findViewById(R.id.quwan_search_result_null_layout);
		quwan_search_result_lv = (XListView) findViewById(R.id.quwan_search_result_lv);
		editDel = (ImageButton) findViewById(R.id.quwan_search_result_edit_del);
		ll_recommend_words = (LinearLayout)findViewById(R.id.ll_recommend_words);
		recommend_gridview = (GridView)findViewById(R.id.recommend_gridview);
		//输入框改变监听
		quwan_search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().length() > 0){
					editDel.setVisibility(View.VISIBLE);
					quwan_search_result_back_btn.setVisibility(View.GONE);
					quwan_search_result_btn.setVisibility(View.VISIBLE);
				}else {
					editDel.setVisibility(View.GONE);
					quwan_search_result_back_btn.setVisibility(View.VISIBLE);
					quwan_search_result_btn.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quwan_search_result_back_btn:
			//返回
			finish();
			break;
		case R.id.quwan_search_result_btn:
			// 再次搜索
			String keywords = quwan_search_edit.getText().toString();
			if(TextUtils.isEmpty(keywords.trim())){
				alertCommonText("请输入搜索关键字");
				return ;
			}
			
			//进行搜索
			searchText = keywords;
			//保存
			SearchKeywordsDbUtils.installKeywords(this, searchText, "0");
			doSearchKeywordsRefresh(searchText);

			break;
		case R.id.quwan_search_result_edit_del:
			quwan_search_edit.setText("");
			break;
		default:
			break;
		}

	}
	@Override
	public void onSuccessResult(HttpResultBase requestBase) {
		if(requestBase.getCallid()==CALLID_SEARCH_REFRESH){
			//搜索结果刷新
			YBT_QuXueProgramListResponse result = (YBT_QuXueProgramListResponse) requestBase;
			// A page is accepted only when _rc is "success" and resultCode is 1. A failed refresh
			// leaves the previous results shown.
			if(("success").equals(result.datas._rc) && 1 ==result.datas.resultCode){
				list.clear();
				list.addAll(result.datas.resultList);
				// A page shorter than 10 is taken as the last one. For example, 7 results disable
				// load more, while exactly 10 enable it.
				if(result.datas.resultList.size()<10){
					quwan_search_result_lv.setPullLoadEnable(false);
				}else{
					quwan_search_result_lv.setPullLoadEnable(true);
				}
				// Each refresh builds a new adapter over the same list instance.
				adapter = new QuXueProgramListAdapter(list, this, null);
				quwan_search_result_lv.setAdapter(adapter);
			}
		}else if(requestBase.getCallid()==CALLID_SEARCH_LOADMORE){
			//搜索结果load more
			YBT_QuXueProgramListResponse result = (YBT_QuXueProgramListResponse) requestBase;
			if(("success").equals(result.datas._rc) && 1 ==result.datas.resultCode){
				// Load more appends to the existing rows rather than replacing them.
				list.addAll(result.datas.resultList);
				if(result.datas.resultList.size()<10){
					quwan_search_result_lv.setPullLoadEnable(false);//设置不能往上拉加载
				}else{
					quwan_search_result_lv.setPullLoadEnable(true);
				}
				// If no adapter exists yet, one is created here; otherwise the existing adapter is
				// notified of the appended rows.
				if(adapter==null){
					adapter = new QuXueProgramListAdapter(list, this, null);
					quwan_search_result_lv.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				
			}
		}
		
	}
	@Override
	public void onFailResult(HttpResultBase requestBase) {
		//刷新搜索结果fail
		if(requestBase.getCallid()==CALLID_SEARCH_REFRESH){
			alertCommonText("搜索失败");
		}else if(requestBase.getCallid()==CALLID_SEARCH_LOADMORE){
			//刷新搜索结果fail
			alertCommonText("搜索失败");
		}
		
	
	}
	
	@Override
	public void onStartResult(int callid,Object obj) {
		//刷新搜索结果
		if(callid==CALLID_SEARCH_REFRESH){
			//搜索loading
			showLoadDialog("搜索中..");
		}
		
	}
	
	@Override
	public void onStopResult(int callid,Object obj) {
		// This runs after either request. It clears the dialog and both pull indicators before the
		// visibility is decided.
		DismissLoadDialog();
		quwan_search_result_lv.stopRefresh();
		quwan_search_result_lv.stopLoadMore();
		// With at least one result, the list is shown and the empty layout and recommended words
		// are hidden. With no results, the reverse applies.
		if(list !=null &&list.size()>0){
			quwan_search_result_null_layout.setVisibility(View.GONE);
			quwan_search_result_lv.setVisibility(View.VISIBLE);
			ll_recommend_words.setVisibility(View.GONE);
		}else{
			quwan_search_result_null_layout.setVisibility(View.VISIBLE);
			quwan_search_result_lv.setVisibility(View.GONE);
			ll_recommend_words.setVisibility(View.VISIBLE);
		}
	}

	/**
	 *  刷新搜索
	 * @param key
	 */
	private void doSearchKeywordsRefresh(String key){
		//1课程列表刷新
		QZ_ActivitySearchRequest courseList = new QZ_ActivitySearchRequest(CALLID_SEARCH_REFRESH);
		// Direction "1" with page "1" asks for the first page of results for key.
		courseList.setDirection("1");
		courseList.setPageSize(String.valueOf(pageSize));
		courseList.setPage("1");
		courseList.setSearchText(key);
		SendRequets(courseList,"post",false);
	}

	/**
	 *  搜索load more
	 * @param keywords
	 */
	private void doSearchKeywordsLoadmore(String keywords) {
		//2课程列表load More
		QZ_ActivitySearchRequest request = new QZ_ActivitySearchRequest(CALLID_SEARCH_LOADMORE);
		// Direction "-1" with refActivityId set to the last loaded item's id requests the items
		// after it. Load more is only enabled after a page of at least 10 items, so list has a
		// last element then.
		request.setDirection("-1");
		request.setPageSize(String.valueOf(pageSize));
		request.setPage("1");
		request.setSearchText(keywords);
		request.setRefActivityId(list.get(list.size()-1).id);
		SendRequets(request, "post", false);
	}
	
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			XListView listView = (XListView) parent;
			ActivityListBean temp = (ActivityListBean) listView.getItemAtPosition(position);
			// A null item is ignored. Otherwise the tapped result's id is passed to the detail
			// screen.
			if(temp != null){
				Intent intent = new Intent(QuSearchResultActivity.this , QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", temp.id);
				startActivity(intent);
			}
			
		}
	};
	private AdapterView.OnItemClickListener oiclGridView = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 搜索结果页点击推荐关键词
			searchText = dataList.get(position).word;
			doSearchKeywordsRefresh(searchText);
			quwan_search_edit.setText(dataList.get(position).word);
		}
	};

	/**
	 * Pull-to-refresh re-runs the current searchText from the first page.
	 */
	@Override
	public void onRefresh() {
		//下拉刷新
		doSearchKeywordsRefresh(searchText);
		
	}

	@Override
	public void onLoadMore() {
		doSearchKeywordsLoadmore(searchText);
		
	}

	@Override
	public void setDatas() {
		
	}

}
