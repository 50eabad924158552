/*
 * Shows a pull-to-refresh, paged list of orders requested with status "5", and mirrors the latest
 * results into a local cache group named by the order-list URL string plus "5". When the view is
 * created, the list is first filled from that cache, and every resume then sends a page-1 request.
 * onSuccessResult replaces the list and cache on a refresh and appends to both on a load-more.
 * pageNum, isRefreshing and list are shared between the request methods and the callbacks.
 * onStopResult swaps between the list and an empty-state image, and tapping a row opens the detail
 * screen with that order's ordersn.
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
import cn.dortanor.ybt.ui.quxue.adapter.QxOrderRefundAdapter;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.ui.quxue.network.YBT_MeAllOrderListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueAllOrderListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QxOrderRefundFragemnt extends BaseFragment2 implements XListView.IXListViewListener{
	XListView programListView;
	ImageView nullIv;
	QxOrderRefundAdapter adapter;
	private static QxOrderRefundFragemnt fragment;
	private List<QzOrder> list=new ArrayList<>();
	/**
	 * Request ids come back through getCallid(), so the shared callbacks can tell a page-1 request
	 * (1 or 2) from a load-more (3).
	 */
	private final int callid=1;
	private final int callidPullDown=2;
	private final int callidPullUp=3;
	/**
	 * Page number onLoadMore asks for next; set to 2 after a full first page and raised after each
	 * full later page.
	 */
	private int pageNum=1;
	private final String pageSize=10+"";
	/**
	 * Set while a page-1 request is pending so another pull or resume sends nothing; cleared on
	 * success or failure.
	 */
	private boolean isRefreshing=false;
	/**
	 * Stays false until the views and adapter exist, so onResume cannot start a request before
	 * programListView is assigned.
	 */
	private boolean initFlag=false ;
	public static QxOrderRefundFragemnt newInstance() {
		return new QxOrderRefundFragemnt();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_refund,null);
		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views and adapter are set up before super runs, and initFlag is set last.
		assignViews(view);
		initValue();
		super.onViewCreated(view, savedInstanceState);
		initFlag=true;
	}
	private void initValue(){
		// Cached rows are shown at once, and the adapter is built on this same list object, so
		// later clear and addAll calls reach it through notifyDataSetChanged.
		list=getFromCache();
		adapter=new QxOrderRefundAdapter(getActivity(), list,false);
		programListView.setAdapter(adapter);
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}
	private void assignViews(View view){
		programListView=(XListView)view.findViewById(R.id.qx_order_refund_lv);
		nullIv=(ImageView)view.findViewById(R.id.qx_order_refund_null_iv);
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
			// A refresh replaces everything: the list and the cache group are emptied first, so an
			// empty or null data result leaves both empty and load-more off.
			list.clear();
			adapter.notifyDataSetChanged();
			clearCache();
			if(null!=response.datas.data&&response.datas.data.size()>0){
				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				// A full page suggests more data; e.g. a first page of 10 sets pageNum to 2 and a
				// later page of 4 turns load-more off. This 10 is written apart from pageSize, so
				// both must change together.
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
			if(null!=response.datas.data&&response.datas.data.size()>0){

				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				if(response.datas.data.size()>=10) {
					programListView.setPullLoadEnable(true);
					// E.g. pages 1 and 2 each returned 10, so pageNum goes from 2 to 3 and the
					// next pull asks for page 3.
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
		for (QzOrder item:list) {
			new CommonCacheDbUtil().insertCommonCache(getActivity(),item.ordersn,
					new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+5,new Gson().toJson(item));
		}
	}
	//从缓存获取值
	private List<QzOrder> getFromCache(){
		List<QzOrder> list1=new ArrayList<>();
		List<CommonCacheDbUtil.CommonCacheBean> list= new CommonCacheDbUtil().selectCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+5);
		Gson gson=new Gson();
		for (CommonCacheDbUtil.CommonCacheBean item:list) {
			list1.add(gson.fromJson(item.CONTENT,QzOrder.class));
		}
		return list1;
	}
	private void clearCache(){
		new CommonCacheDbUtil().clearCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+5);
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		// Only the matching spinner and flag are reset; pageNum is kept, so a retried load-more
		// asks for the same page.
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
		// onViewCreated runs before onResume, so this also makes the first load, and each return
		// to the screen reloads page 1.
		if(initFlag){
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// A refresh is already in flight, so this pull's spinner is stopped and no request is
		// sent.
		if(isRefreshing)
		{
		programListView.stopRefresh();
		return;
		}
		isRefreshing=true;
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullDown);
		request.setPageSize(pageSize);
		request.setPageNum("1");
		request.setStatus("5");
		SendRequets(request, "post", false);
	}


	@Override
	public void onLoadMore() {
		// No in-flight guard here; the page sent is whatever pageNum holds.
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullUp);
		request.setPageSize(pageSize);
		request.setPageNum(pageNum+"");
		request.setStatus("5");
		SendRequets(request, "post", false);
	}
	
	private AdapterView.OnItemClickListener oicl=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The list index matches the adapter row because the adapter wraps this same list.
			Intent intent=new Intent(getActivity(),QxOrderDetailActivity.class);
			// the list view's header takes position 0
			intent.putExtra("ordersn", list.get(position - 1).ordersn);
			getActivity().startActivity(intent);
		}
	};
}
