/*
 * Shows a paged, pull-to-refresh list of activities fetched from a server, filtered by a city
 * (area code or area name) and by a category picked from a popup grid. onCreateView registers a
 * location broadcast receiver, and onActivityCreated binds views, wires listeners, shows cached
 * items and stored categories, and refetches city and category data when they are stale. Every
 * request goes out through SendRequets with a call id, and the four result callbacks branch on
 * that id to update the list, paging mode, empty layout and caches. The shared list backs the
 * adapter, while pageNum, isInit and isRefreshing carry paging and request state from one call to
 * the next. Items from first-load and load-more responses are saved as JSON in a cache table keyed
 * by the list endpoint, so the next start can show them before the network answers.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.adapter.QuxueClassifyGVAdapter;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.module.quwan.db.AreaDbUtils;
import cn.dortanor.ybt.db.CommonCacheDbUtil;
import cn.dortanor.ybt.db.CommonCacheDbUtil.CommonCacheBean;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.quxue.QuXueMainActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.activity.QxHistoryProgramActivity;
import cn.dortanor.ybt.ui.quxue.activity.QzCityActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueProgramListAdapter.RefreshLinstener;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityCityResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityClassifyRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ActivityClassifyResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pull-to-refresh callbacks for pull-down and pull-up, and the adapter's refresh
 * listener, so the adapter can request a reload through refreshQzListCallback.
 */
public class QuXueMainProgramListFragment extends BaseFragment implements OnRefreshListener2, RefreshLinstener{

	public static QuXueMainProgramListFragment newInstance(){
		return new QuXueMainProgramListFragment();
	}
	
	private static QuXueMainProgramListFragment fragment;
	
	/**
	 * Request code for the city picker; onActivityResult only acts on results carrying this code.
	 */
	private final static int RESULT_CITY = 0;
	
	PullToRefreshListView mRefreshListView;
	private ListView programListView;
	private QuXueProgramListAdapter adapter;
	EmptyLayout emptyLayout;
	
	
	QuXueMainActivity activity;
	
	/**
	 * Call ids tag each list request so the result callbacks can tell responses apart; they must
	 * stay distinct from PAY_CONFIG (5) and the city (7) and category (8) ids.
	 */
	private final int callId_refresh = 1;
	private final int callId_more = 2;
	private final int callId_first = 3;
	
	private LinearLayout cityLayout;
	private RelativeLayout back_area;
	
	//切换分类
	private TextView classifyChecked;
	private TextView btn_right;
	LinearLayout topTabMainLayout;
	
	View chooseView;
	GridView popupGv;
	LinearLayout popupLayout;
	//popupWindow
	PopupWindow chooseWindowClassify;
	
	//当前城市areaCode
	private String areaCode;
	/**
	 * Sent with areaCode on every list request; set by the city picker when no code comes back, or
	 * by the location broadcast.
	 */
	private String areaName;
	//当前分类categoryId
	private String categoryId;
	
	//所有分类
	List<QzClassify> classifyList = new ArrayList<QzClassify>();
	
	/**
	 * Backing list of the adapter: first-load and load-more change it in place, and refresh hands
	 * it to a new adapter.
	 */
	private List<ActivityListBean> list = new ArrayList<ActivityListBean>();

	/**
	 * Items per page, sent as a string in every list request.
	 */
	private int pageSize = 10;
	
	/**
	 * Smallest and largest item id in list, recomputed by dealMaxIdAndMinId after each successful
	 * load.
	 */
	private int minId = 0;
	private int maxId = 0;
	
	/**
	 * isRefreshing stops doRefresh from overlapping itself; isInit makes pull-down run doInit
	 * until a first-load call has succeeded or failed.
	 */
	private boolean isRefreshing = false;
	private boolean isInit = true;
	/**
	 * Next page for load-more, set to pageCurrent + 1 only when the server reports more pages.
	 */
	private int pageNum = 1;	//页码 默认从1开始

	private LinearLayout nullLayout;
	private ImageView nullIv;
	
	private TextView tabHistory;//参加历史
	//切换分类标签
	private ImageView classifyMark;
	//所在城市
	private TextView cityTv;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a QuXueMainActivity or this cast throws; the reference is used to
		// toggle its progress bar from the request callbacks.
		this.activity = (QuXueMainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Registered on every view creation and unregistered in onDestroyView, keeping the two
		// calls paired.
		regReceiver();
		return inflater.inflate(R.layout.activity_quxue_program_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: setListener uses the views and popup that bindController creates, and
		// initDatas needs programListView to attach the adapter.
		bindController();
		setListener();
		initDatas();
		setDatas();
	}

	public void bindController() {		
		// Views are looked up through the activity, which works here because the fragment's layout
		// is already in the activity hierarchy by onActivityCreated.
		mRefreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.program_list);
		programListView = mRefreshListView.getRefreshableView();
		DouMiaoHeaderLayout headerLayout = new DouMiaoHeaderLayout(getActivity());
		mRefreshListView.setHeaderLayout(headerLayout);
		mRefreshListView.setOnRefreshListener(this);
		// BOTH enables pull-down refresh and pull-up load-more; responses narrow it to
		// PULL_FROM_START once the last page is reached.
		mRefreshListView.setMode(Mode.BOTH);
		
		emptyLayout = (EmptyLayout) getActivity().findViewById(R.id.program_empty_layout);
		// The empty layout is bound to the list so it can replace it; tapping it retries the first
		// load.
		emptyLayout.bindView(mRefreshListView);
		emptyLayout.setNoDataIv(R.drawable.ic_qinzi_main_list_null);
		emptyLayout.setOnLayoutClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doInit();
			}
		});
		
		cityLayout = (LinearLayout) getActivity().findViewById(R.id.quxue_main_program_tab_city);
		classifyChecked = (TextView) getActivity().findViewById(R.id.quxue_main_program_tab_classify);
		tabHistory = (TextView) getActivity().findViewById(R.id.quxue_main_program_tab_history);
		
		topTabMainLayout = (LinearLayout) getActivity().findViewById(R.id.quxue_main_program_tab_layout);
		nullLayout = (LinearLayout) getActivity().findViewById(R.id.program_null_layout);
		nullIv = (ImageView) getActivity().findViewById(R.id.program_null_iv);
		classifyMark = (ImageView) getActivity().findViewById(R.id.quxue_main_program_tab_classify_mark);
		cityTv = (TextView) getActivity().findViewById(R.id.quxue_main_program_tab_city_tv);
		//布局
		chooseView = getActivity().getLayoutInflater().inflate(R.layout.layout_popup_window_quxue_main, null);
		popupGv = (GridView) chooseView.findViewById(R.id.popup_window_quxue_gv);
		popupLayout = (LinearLayout) chooseView.findViewById(R.id.popup_window_quxue_layout);
		
		//宽高均为 -1
		chooseWindowClassify = 	new PopupWindow(chooseView, -1, -1);
		chooseWindowClassify.setFocusable(true);
	}
	
	private void showCityPopWindow(){
		
	}
	
	private void showClassifyPopWindow(){

		// The translucent gray background dims the list behind the popup while it shows.
		chooseWindowClassify.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray_translucent))); 
		chooseWindowClassify.setTouchable(true);
		chooseWindowClassify.setOutsideTouchable(false);
		// Anchored below the tab bar, shifted 75 pixels to the left.
		chooseWindowClassify.showAsDropDown(topTabMainLayout, -75, 0);
		
		// A new adapter is built on each show with the current categoryId, so it reflects the
		// latest category list and selection.
		popupGv.setAdapter(new QuxueClassifyGVAdapter(getActivity(), classifyList,categoryId));
	}
	
	public void setListener(){
		// Every dismiss path (toggle tap, outside-layout tap, item pick, history tab) ends here,
		// so the arrow and text style always return to normal.
		chooseWindowClassify.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				//popupWindow消失时,恢复箭头和文字样式
				classifyMark.setImageResource(R.drawable.ic_check_textview_mark_normal);
				classifyChecked.setTextAppearance(getActivity(),R.style.quxue_main_top_tab_tv_gray);
			}
		});
		
		//地区选择
		cityLayout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), QzCityActivity.class);
			// The chosen city comes back through onActivityResult under RESULT_CITY.
			startActivityForResult(intent, RESULT_CITY);
		}
		});		
		//分类选择
		classifyChecked.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// The classify tab toggles the popup: a tap while it shows closes it, otherwise it
				// highlights the tab and opens it.
				if (chooseWindowClassify != null && chooseWindowClassify.isShowing()) {
					chooseWindowClassify.dismiss();
				} else {
					/**spec 更改箭头方向**/
					classifyMark.setImageResource(R.drawable.ic_check_textview_mark_press);
					classifyChecked.setTextAppearance(getActivity(), R.style.quxue_main_top_tab_tv_green);
					
					showClassifyPopWindow();
				}
			}
		});
		//点击历史活动 进入历史列表页
		tabHistory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intento = new Intent(getActivity(), QxHistoryProgramActivity.class);
				startActivity(intento);
				if (chooseWindowClassify != null && chooseWindowClassify.isShowing()) {
					chooseWindowClassify.dismiss();
				}
			}
		});
		
		// Tapping the popup's outer layout closes it, since outside touches are turned off.
		popupLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				if (chooseWindowClassify != null && chooseWindowClassify.isShowing()) {
					chooseWindowClassify.dismiss();
				} 
			}
		});

		//popup gridview listener
		popupGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridView item = (GridView) parent;
				Object  bean = item.getItemAtPosition(position);
				if (bean instanceof QzClassify) {
					QzClassify b = (QzClassify) bean;
					// Picking the active category does nothing. categoryId starts as null, so the
					// first pick of the empty-id entry still differs ("" vs null) and triggers a
					// page-1 refresh.
					if (!b.getId().equals(categoryId)) {
						categoryId = b.getId();
						classifyChecked.setText(b.getCategory_name());
						if (chooseWindowClassify != null && chooseWindowClassify.isShowing()) {
							chooseWindowClassify.dismiss();
						}
						doRefresh();
					}
				}				
			}
		});
	}

	public void initDatas() {
		// Categories come from the local DB and list items from the cache table, so the screen
		// shows content before any request answers.
		classifyList.addAll(QuDBUtil.queryAllClassify(getActivity()));
		list.addAll(getFromCache());
		adapter = new QuXueProgramListAdapter(list,getActivity(),this);
		programListView.setAdapter(adapter);
		programListView.setOnItemClickListener(oicl);
		long time = SharePrefUtil.getQuwanDbUpdateTime(getActivity());
		// 43200000 ms is 12 hours; city and category lists are refetched when older than that or
		// when at most one category is stored. The time is saved before the requests are sent, so
		// the 12-hour wait restarts even if a fetch fails.
		if (System.currentTimeMillis()-time>43200000L || classifyList.size()<=1) {
			//更新城市分类
			SharePrefUtil.saveQuwanDbUpdateTime(getActivity(), System.currentTimeMillis());
			doGetActivityCity();
			doGetActivityClassify();
		}
	}

	
	
	public void setDatas() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-empty area code wins and clears areaName. Otherwise the
		// name is sent and the code is cleared, so at most one of the two carries a value.
		if (resultCode == Activity.RESULT_OK && requestCode==RESULT_CITY) {
			String code = data.getStringExtra("areaCode");
			String name = data.getStringExtra("areaName");
			if (!TextUtils.isEmpty(code)) {
				areaCode = code;
				areaName = "";
			}else {
				areaCode = "";
				areaName = name;
			}
			// The label always shows the returned name, even when the area code is what gets sent.
			cityTv.setText(name);
			doRefresh();
		}
	}
	
	//支付宝账号配置接口
	private final static int PAY_CONFIG = 5;
	private void doPayConfig(){
		QZ_PayConfigRequest request = new QZ_PayConfigRequest(PAY_CONFIG);
		SendRequets(request, "post",false);
	}
	
	//获取城市
	private final int callId_activity_city = 7;
	private void doGetActivityCity(){
		QZ_ActivityCityRequest request = new QZ_ActivityCityRequest(callId_activity_city);
		SendRequets(request, "post",false);
	}
		
	//获取活动分类
	private final int callId_activity_classify = 8;
	private void doGetActivityClassify(){
		QZ_ActivityClassifyRequest request = new QZ_ActivityClassifyRequest(callId_activity_classify);
		SendRequets(request, "post",false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// First-load success clears the list and the cache before refilling, so the cache holds
		// only this page plus later load-more pages.
		if (result.getCallid() == callId_first) {
			mRefreshListView.onRefreshComplete();
			isRefreshing = false;
			isInit = false;
			YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) result;
			
			list.clear();
			adapter.notifyDataSetChanged();
			clearCache();
			
			if (response.datas.resultList!=null && response.datas.resultList.size()>0) {
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				//加载更多
				if (Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)) {
					mRefreshListView.setMode(Mode.BOTH);
					pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
					adapter.setShowEnd(false);
				}else {
					mRefreshListView.setMode(Mode.PULL_FROM_START);
					adapter.setShowEnd(true);
				}
				
				list.addAll(response.datas.resultList);
				dealMaxIdAndMinId(list);
				adapter.notifyDataSetChanged();
				
				insertToCache(response.datas.resultList);
			}else {
				emptyLayout.setErrorType(EmptyLayout.NODATA);
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}
		}else if (result.getCallid() == callId_refresh) {
			mRefreshListView.onRefreshComplete();
			isRefreshing = false;
			
			YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) result;
			list.clear();
			adapter.notifyDataSetChanged();
			
			if (response.datas.resultList!=null && response.datas.resultList.size()>0) {
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				
				list.addAll(response.datas.resultList);
				dealMaxIdAndMinId(list);
				
				if (getActivity() != null) {
					adapter = new QuXueProgramListAdapter(list, getActivity(),this);
					//加载更多
					if (Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)) {
						mRefreshListView.setMode(Mode.BOTH);
						pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
						adapter.setShowEnd(false);
					}else {
						mRefreshListView.setMode(Mode.PULL_FROM_START);
						adapter.setShowEnd(true);
					}
					programListView.setAdapter(adapter);
				}
			}else {
				mRefreshListView.setMode(Mode.PULL_FROM_START);
				emptyLayout.setErrorType(EmptyLayout.NODATA);
			}
		}else if (result.getCallid() == callId_more) {
			mRefreshListView.onRefreshComplete();
			YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) result;
			// Load-more only acts when resultCode is 1: a non-empty page is appended and cached,
			// while an empty one marks the end of the list.
			if (response.datas.resultCode == 1) {
				if (response.datas.resultList!=null && response.datas.resultList.size()>0) {
					//加载更多
					if (Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)) {
						mRefreshListView.setMode(Mode.BOTH);
						pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
						adapter.setShowEnd(false);
					}else {
						mRefreshListView.setMode(Mode.PULL_FROM_START);
						adapter.setShowEnd(true);
					}
					
					list.addAll(response.datas.resultList);
					dealMaxIdAndMinId(list);
					adapter.notifyDataSetChanged();
					insertToCache(response.datas.resultList);
				}else {
					mRefreshListView.setMode(Mode.PULL_FROM_START);
					adapter.setShowEnd(true);
					adapter.notifyDataSetChanged();
				}
			}
		}else if (result.getCallid() == PAY_CONFIG) {
			QZ_PayConfigResult re = (QZ_PayConfigResult)result;
			// Pay config is saved only when the call succeeded and the host activity is still
			// alive.
			if("success".equals(re.datas._rc) 
					&& 1 == re.datas.resultCode 
					&& getActivity()!=null 
					&& !getActivity().isFinishing()){
				SharePrefUtil.savePayConfigTime(getActivity(), System.currentTimeMillis());
				initPayConfig(re);
			}
		}else if (result.getCallid() == callId_activity_city) {
			QZ_ActivityCityResult re = (QZ_ActivityCityResult) result;
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode) {
				AreaDbUtils.insertAllArea(getActivity(), re.datas.areaList);
			}
		}else if (result.getCallid() == callId_activity_classify) {
			// Rebuilds the in-memory list with a leading empty-id entry labeled as all categories;
			// only the server list is written to the DB.
			QZ_ActivityClassifyResult re = (QZ_ActivityClassifyResult) result;
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode) {
				/**spec qzclassify 默认添加全部分类**/
				classifyList.clear();
				classifyList.add(new QzClassify("","全部分类",0));
				classifyList.addAll(re.datas.dataList);
				QuDBUtil.insertAllClassify(getActivity(), re.datas.dataList);
			}
		}
	}
	
	private void isNoResult(){
		if ("全部地区".equals(cityTv.getText().toString())&&"全部分类".equals(classifyChecked.getText().toString())) {
			if (list!=null && list.size()>0) {
				nullLayout.setVisibility(View.GONE);
				mRefreshListView.setVisibility(View.VISIBLE);
			}else {
				mRefreshListView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
				nullIv.setImageResource(R.drawable.ic_qinzi_main_list_null);
			}
		}else {
			if (list!=null && list.size()>0) {
				nullLayout.setVisibility(View.GONE);
				mRefreshListView.setVisibility(View.VISIBLE);
			}else {
				nullIv.setImageResource(R.drawable.ic_qinzi_main_list_search_null);
				mRefreshListView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
			}		
		}
	}
	
	private void initPayConfig(QZ_PayConfigResult result){
		SharePrefUtil.saveAlipayConfig(getActivity(), result.datas.alipay);
	}
	
	/**
	 * One cache row per item, keyed by item id under the list endpoint's cache code, holding the
	 * item serialized with Gson.
	 */
	private void insertToCache(List<ActivityListBean> templist){
		for(ActivityListBean item:templist){
			new CommonCacheDbUtil().insertCommonCache(getActivity(),item.id,
					new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET),new Gson().toJson(item));
		}
	}
	
	/**
	 * Turns each cached row's JSON back into an ActivityListBean, in the order selectCodeList
	 * returns the rows.
	 */
	private List<ActivityListBean> getFromCache(){
		List<ActivityListBean> templist = new ArrayList<ActivityListBean>();
		List<CommonCacheBean> cacheBeanList = new CommonCacheDbUtil().selectCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET));
		Gson gson = new Gson();
		for(CommonCacheBean item:cacheBeanList){
			templist.add(gson.fromJson(item.CONTENT, ActivityListBean.class));
		}
		return templist;
	}
	
	private void clearCache(){
		new CommonCacheDbUtil().clearCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET));
	}
	
	/**
	 * Seeds both bounds from the first item, then scans: ids "12", "40", "7" give maxId 40 and
	 * minId 7. An empty list leaves the previous values, and every id must parse as an int.
	 */
	private void dealMaxIdAndMinId(List<ActivityListBean> templist){
		if (templist.size()>0) {
			maxId = Integer.parseInt(templist.get(0).id);
			minId = Integer.parseInt(templist.get(0).id);
		}
		for(ActivityListBean bean:templist){
			int id = Integer.parseInt(bean.id);
			if (id > maxId) {
				maxId = id;
			}
			if (id < minId) {
				minId = id;
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == callId_refresh) {
			isRefreshing = false;
			if (list == null || list.size() <=0) {
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}else if (result.getCallid() == callId_first) {
			isInit = false;
			
			if (list == null || list.size() <=0) {
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}
		mRefreshListView.onRefreshComplete();
		activity.progressBarVisibility(View.GONE);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		activity.progressBarVisibility(View.VISIBLE);
		if (callid == callId_first) {
			if (list == null || list.size() <=0) {
				emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			}
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		if (callid == callId_refresh) {
			isRefreshing = false;
		}
		activity.progressBarVisibility(View.GONE);
		mRefreshListView.onRefreshComplete();
	}
	
	//刷新
	private void doRefresh(){		
		// isRefreshing blocks overlapping refreshes. It is cleared by a success of the refresh or
		// first call, or when the refresh fails or stops.
		if (!isRefreshing) {
			isRefreshing = true;
			YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_refresh);
			// Refresh always asks for page 1 with the current filters; pageNum is updated later
			// from the response, not here.
			request.setDirection("1");
			request.setPageSize(String.valueOf(pageSize));
			request.setPage("1");	
			request.setCategoryId(categoryId);
			request.setAreaCode(areaCode);
			request.setAreaName(areaName);
			SendRequets(request, "post",false);
		}
	}

	//加载更多
	private void doLoadMore(){
		// Uses the pageNum set by the last successful list response, with the same filters as
		// refresh.
		YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_more);
		request.setDirection("1");
		request.setPageSize(String.valueOf(pageSize));
		request.setPage(String.valueOf(pageNum));
		request.setCategoryId(categoryId);
		request.setAreaCode(areaCode);
		request.setAreaName(areaName);
		SendRequets(request, "post",false);
		
	}
	//第一次获取
	private void doInit(){
		// Same request as refresh but tagged callId_first, so success also resets the cache and
		// isInit; it does not check or set isRefreshing.
		YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(callId_first);
		request.setDirection("1");
		request.setPageSize(String.valueOf(pageSize));
		request.setPage("1");
		request.setCategoryId(categoryId);
		request.setAreaCode(areaCode);
		request.setAreaName(areaName);
		SendRequets(request, "post",false);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down repeats the first load until one finishes, then switches to a plain refresh.
		if (isInit) {
			doInit();
		}else {
			doRefresh();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		doLoadMore();
	}
	
	//item跳转
	private OnItemClickListener oicl = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ListView xListView = (ListView) parent;
			// While the end marker is shown, positions past list.size() are ignored; any other
			// position opens the detail screen if it holds an item.
			if(list.size() > 0 && adapter.isShowEnd() && position > list.size()){
				return;
			}
			ActivityListBean bean = (ActivityListBean)xListView.getItemAtPosition(position);
			if(bean != null){
				Intent intent = new Intent(getActivity(), QuXueProgramDetailActivity.class);
				// The detail screen receives the item id under the "activityId" extra.
				intent.putExtra("activityId", bean.id);
				startActivity(intent);
			}
		}
	};

	//定位城市广播
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A non-empty city sets areaName (areaCode stays as it is) and runs a first load; an
			// empty city falls back to a refresh with the current filters.
			if ("qz_location_recviver".equals(intent.getAction())) {
				String city = intent.getStringExtra("city");
				if (!TextUtils.isEmpty(city)) {
					areaName = city;
					cityTv.setText(city);
					doInit();
				} else {
					YBTLog.d("http", "当前执行的是BroadcastReceiver网络请求");
					doRefresh();
				}
			}
		}
	};

	private void regReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("qz_location_recviver");
		// Registered on the host activity, so it must be unregistered through the same activity.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroyView() {
		// Unregisters before calling super, while getActivity still returns the host.
		unRegRecviver();
		super.onDestroyView();
	}

	private void unRegRecviver(){
		getActivity().unregisterReceiver(receiver);
	}

	//重新刷新列表项
	@Override
	public void refreshQzListCallback() {
		// A refresh asked for by the adapter, still subject to the isRefreshing guard in
		// doRefresh.
		doRefresh();
	}
}
