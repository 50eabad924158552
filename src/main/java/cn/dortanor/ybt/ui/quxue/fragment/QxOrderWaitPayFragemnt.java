/*
 * Shows a pull-to-refresh, paged list of orders requested with status "1", and keeps the latest
 * results in a local cache group named by the order-list URL string plus "1". After the view is
 * created, initEvent sets initFlag, so each resume sends a page-1 request. onSuccessResult either
 * replaces the list and cache (page-1 ids) or appends to both (load-more id), and moves pageNum
 * forward after full pages. The list view and an empty-state image are toggled in onStopResult,
 * and a row tap opens the detail screen with that order's ordersn.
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

//待付款
public class QxOrderWaitPayFragemnt extends BaseFragment2 implements XListView.IXListViewListener {
	XListView programListView;
	ImageView nullIv;
	QxOrderWaitPayAdapter adapter;
	private static QxOrderWaitPayFragemnt fragment;
	private List<QzOrder> list=new ArrayList<>();
	/**
	 * Ids returned by getCallid() that route each response: 1 or 2 mean page 1, 3 means load-more.
	 */
	private final int callid=1;
	private final int callidPullDown=2;
	private final int callidPullUp=3;
	/**
	 * Next page for onLoadMore: 2 after a full first page, then one more after each full later
	 * page.
	 */
	private int pageNum=1;
	private final String pageSize=10+"";
	/**
	 * Guards against overlapping page-1 requests; cleared by either callback.
	 */
	private boolean isRefreshing=false;
	/**
	 * False until initEvent runs after the views and adapter are set up, which keeps onResume from
	 * using a null list view.
	 */
	private boolean initFlag=false ;
	public static QxOrderWaitPayFragemnt newInstance() {
		return new QxOrderWaitPayFragemnt();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_wait_pay,null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initValue();
		initEvent();
	}
	private void initValue(){
		// Adapter and fragment share this list object, so later clear and addAll calls reach it
		// through notifyDataSetChanged.
		adapter=new QxOrderWaitPayAdapter(getActivity(), list,false);
		programListView.setAdapter(adapter);
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}
	private void initEvent(){
		initFlag=true;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Since onViewCreated comes before onResume, the first resume already loads page 1, and
		// every later return reloads it.
		if(initFlag){
			onRefresh();
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		Log.i("chopin", httpResultBase.content);
		if(httpResultBase.getCallid()==callid||httpResultBase.getCallid()==callidPullDown){
			programListView.stopRefresh();
			isRefreshing=false;
			YBT_QuXueAllOrderListResponse response=(YBT_QuXueAllOrderListResponse)httpResultBase;
			// A refresh clears the list and the status-1 cache group first; a null or empty data
			// result leaves both empty and load-more off.
			list.clear();
			adapter.notifyDataSetChanged();
			clearCache();
			if(null!=response.datas.data&&response.datas.data.size()>0){
				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				// E.g. 10 rows back: load-more on and pageNum 2; 7 rows: load-more off. This 10 is
				// separate from pageSize and must match it.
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

				// Load-more appends to the list and adds the same rows to the cache group.
				list.addAll(response.datas.data);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.data);
				if(response.datas.data.size()>=10) {
					programListView.setPullLoadEnable(true);
					// E.g. after full pages 1 and 2, pageNum goes from 2 to 3.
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
		// Writes each order as Gson JSON keyed by ordersn, in the group named by the URL string
		// plus 1.
		for (QzOrder item:list) {
			new CommonCacheDbUtil().insertCommonCache(getActivity(),item.ordersn,
					new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+1,new Gson().toJson(item));
		}
	}
	//从缓存获取值
	private List<QzOrder> getFromCache(){
		// Decodes each row's CONTENT JSON in the status-1 group into a QzOrder; an empty group
		// gives an empty list.
		List<QzOrder> list1=new ArrayList<>();
		List<CommonCacheDbUtil.CommonCacheBean> list= new CommonCacheDbUtil().selectCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+1);
		Gson gson=new Gson();
		for (CommonCacheDbUtil.CommonCacheBean item:list) {
			list1.add(gson.fromJson(item.CONTENT,QzOrder.class));
		}
		return list1;
	}
	private void clearCache(){
		new CommonCacheDbUtil().clearCodeList(getActivity(),
				new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+1);
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		// Failure only resets the matching spinner and flag; pageNum stays, so load-more retries
		// the same page.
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
	public void onStartResult(int callId, Object obj) {

	}

	@Override
	public void onStopResult(int callId, Object obj) {
		// Shows the list when it has rows, and the placeholder image otherwise.
		if(null!=list&&list.size()>0){
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		}else{
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh is already pending, so this pull's spinner is stopped and no request is sent.
		if(isRefreshing)
		{
			programListView.stopRefresh();
			return;
		}
		isRefreshing=true;
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullDown);
		request.setPageSize(pageSize);
		request.setPageNum("1");
		request.setStatus("1");
		SendRequets(request, "post", false);
	}


	@Override
	public void onLoadMore() {
		// Requests whatever page pageNum holds, with no check for a load-more still pending.
		YBT_MeAllOrderListRequest request=new YBT_MeAllOrderListRequest(callidPullUp);
		request.setPageSize(pageSize);
		request.setPageNum(pageNum+"");
		request.setStatus("1");
		SendRequets(request, "post", false);
	}
	private void initView(View view){
		programListView=(XListView)view.findViewById(R.id.qx_order_wait_pay_lv);
		nullIv=(ImageView)view.findViewById(R.id.qx_order_pay_null_iv);
	}
	private AdapterView.OnItemClickListener oicl=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The list index lines up with the adapter row because both use the same list.
			Intent intent=new Intent(getActivity(),QxOrderDetailActivity.class);
			// the list view's header takes position 0
			intent.putExtra("ordersn", list.get(position-1).ordersn);
			getActivity().startActivity(intent);
		}
	};
}
