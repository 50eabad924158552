/*
 * Shows a pull-to-refresh, paged list of orders requested with status "3", and keeps the latest
 * results in a local cache group named by the order-list URL string plus "3". The list starts
 * empty when the view is created, and every resume sends a page-1 request. onSuccessResult
 * replaces the list and cache on a refresh and appends to both on a load-more, using the shared
 * pageNum and isRefreshing fields. onStopResult swaps between the list and an empty-state image,
 * and tapping a row opens the detail screen with that order's ordersn.
 */
package cn.dortanor.ybt.ui.quxue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.db.CommonCacheDbUtil;
import cn.dortanor.ybt.ui.quxue.activity.QxOrderDetailActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QxOrderWaitPayAdapter;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.ui.quxue.network.YBT_MeAllOrderListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueAllOrderListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QxOrderWaitEmployFragemnt extends BaseFragment2 implements XListView.IXListViewListener{
	XListView programListView;
	ImageView nullIv;
	QxOrderWaitPayAdapter adapter;
	private static QxOrderWaitEmployFragemnt fragment;
	private List<QzOrder> list=new ArrayList<>();
	/**
	 * Request ids come back through getCallid(); 1 or 2 mark a page-1 request and 3 a load-more.
	 */
	private final int callid=1;
	private final int callidPullDown=2;
	private final int callidPullUp=3;
	/**
	 * Page that onLoadMore asks for next; set to 2 after a full first page and raised after each
	 * full later page.
	 */
	private int pageNum=1;
	private final String pageSize=10+"";
	/**
	 * True while a page-1 request is pending; blocks a second refresh until success or failure
	 * clears it.
	 */
	private boolean isRefreshing=false;
	/**
	 * Set only at the end of onViewCreated, so onResume never requests data before the list view
	 * and adapter exist.
	 */
	private boolean initFlag=false ;
	public static QxOrderWaitEmployFragemnt newInstance() {
		return new QxOrderWaitEmployFragemnt();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_wait_employ,null);

	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initValue();
		initFlag=true;
	}
	private void initView(View view){
		programListView=(XListView)view.findViewById(R.id.qx_order_wait_employ_lv);
		nullIv=(ImageView)view.findViewById(R.id.qx_order_employ_null_iv);
	}
	private void initValue(){
		// The adapter wraps this same list object, so clear and addAll calls in onSuccessResult
		// reach it through notifyDataSetChanged.
		adapter=new QxOrderWaitPayAdapter(getActivity(), list,true);
		programListView.setAdapter(adapter);
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}
	@Override
	public void onStartResult(int callId, Object obj) {

	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		Log.i("chopin", httpResultBase.content);
		if(httpResultBase.getCallid()==callid||httpResultBase.getCallid()==callidPullDown){
			programListView.stopRefresh();
			isRefreshing=false;
			YBT_QuXueAllOrderListResponse response=(YBT_QuXueAllOrderListResponse)httpResultBase;
			// A refresh empties the list and the status-3 cache group before adding the new page,
			// so a null or empty data result leaves both empty.
			list.clear();
			adapter.notifyDataSetChanged();
			clearCache();
			if(null!=response.datas.data&&response.datas.data.size()>0){
				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				// A page of 10 turns load-more on and points pageNum at page 2; fewer rows turn it
				// off. This 10 is separate from pageSize, so keep them equal.
				if(response.datas.data.size()>=10)
				{
					programListView.setPullLoadEnable(true);
					pageNum=2;
				}else
					programListView.setPullLoadEnable(false);
			}else
				programListView.setPullLoadEnable(false);
		}else if(httpResultBase.getCallid()==callidPullUp){
			programListView.stopLoadMore();
			YBT_QuXueAllOrderListResponse response=(YBT_QuXueAllOrderListResponse)httpResultBase;
			// Load-more appends; a null or empty result only turns load-more off and keeps what is
			// shown.
			if(null!=response.datas.data&&response.datas.data.size()>0){

				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				if(response.datas.data.size()>=10) {
					programListView.setPullLoadEnable(true);
					// E.g. after full pages 1 and 2, pageNum moves from 2 to 3.
					pageNum++;
				}else{
					programListView.setPullLoadEnable(false);
				}
			}else{
				programListView.setPullLoadEnable(false);
			}
		}
	}
	//保存至数据库缓存，插入
	private void insertToCache(List<QzOrder> list){
		// Each order is written as Gson JSON under its ordersn in the group named by the URL
		// string plus 3.
		for (QzOrder item:list) {
			new CommonCacheDbUtil().insertCommonCache(getActivity(),item.ordersn,
					new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+3,new Gson().toJson(item));
		}
	}
	//从缓存获取值
	private List<QzOrder> getFromCache(){
		// Rebuilds QzOrder objects from the CONTENT JSON of each row in the status-3 group; no
		// rows give an empty list.
		List<QzOrder> list1=new ArrayList<>();
		List<CommonCacheDbUtil.CommonCacheBean> list= new CommonCacheDbUtil().selectCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+3);
		Gson gson=new Gson();
		for (CommonCacheDbUtil.CommonCacheBean item:list) {
			list1.add(gson.fromJson(item.CONTENT,QzOrder.class));
		}
		return list1;
	}
	private void clearCache(){
		new CommonCacheDbUtil().clearCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+3);
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		// pageNum is not touched on failure, so retrying load-more requests the same page again.
		if(httpResultBase.getCallid()==callid){
			isRefreshing=false;
		}else if(httpResultBase.getCallid()==callidPullDown){
			programListView.stopRefresh();
			isRefreshing=false;
		}else if(httpResultBase.getCallid()==callidPullUp){
			programListView.stopLoadMore();
		}
	}

	@Override
	public void onStopResult(int callId, Object obj) {
		// Shows the list when it has rows and the placeholder image when it is empty.
		if(null!=list&&list.size()>0){
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onViewCreated precedes onResume, so the first resume already loads page 1, as does every
		// later return.
		if(initFlag){
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// A request is already pending; stop this pull's spinner and send nothing.
		if(isRefreshing)
		{
			programListView.stopRefresh();
			return;
		}
		isRefreshing=true;
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullDown);
		request.setPageSize(pageSize);
		request.setPageNum("1");
		request.setStatus("3");
		SendRequets(request, "post", false);
	}


	@Override
	public void onLoadMore() {
		// Sends the page held in pageNum, with no check for a load-more already in flight.
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullUp);
		request.setPageSize(pageSize);
		request.setPageNum(pageNum+"");
		request.setStatus("3");
		SendRequets(request, "post", false);
	}

	private AdapterView.OnItemClickListener oicl=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Intent intent=new Intent(getActivity(),QxOrderDetailActivity.class);
			// the list view's header takes position 0
			intent.putExtra("ordersn", list.get(position-1).ordersn);
			getActivity().startActivity(intent);
		}
	};
}
