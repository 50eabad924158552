/*
 * Lists the user's orders with pull-to-refresh and paged loading, backed by a local cache. On view
 * creation it shows cached orders, and each onResume calls onRefresh, which requests page 1; a
 * successful reply replaces both the shown list and the cache. onLoadMore requests the next page
 * and appends the result to both. The adapter holds the same list instance, which is only changed
 * in place, so notifyDataSetChanged shows every change; isRefreshing and pageNum carry state
 * between requests.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.db.CommonCacheDbUtil;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.quxue.QxOrderDetailActivity;
import cn.dortanor.ybt.quxue.adapter.QxOrderWaitPayAdapter;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.quxue.network.YBT_QuXueAllOrderListRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuXueAllOrderListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QxOrderAllFragment extends BaseFragment2 implements
		XListView.IXListViewListener {
	private static QxOrderAllFragment fragment;
	XListView programListView;
	private List<QzOrder> list = new ArrayList<QzOrder>();
	ImageView nullIv;
	QxOrderWaitPayAdapter adapter;
	// 初始化
	private final int callid = 1;
	// 下拉刷新
	private final int callidPullDown = 2;
	// 上拉刷新
	private final int callidPullUp = 3;
	// 当前页数
	private int pageNum = 1;
	private final String pageSize = "10";
	// 列表头和尾的id
	private int minId = 0;
	private int maxId = 0;
	/**
	 * True while a page-1 request is pending, so a second pull sends nothing; cleared when that
	 * request succeeds or fails.
	 */
	private boolean isRefreshing = false;
	/**
	 * Set at the end of onViewCreated so onResume refreshes only once the list view and adapter
	 * exist.
	 */
	private boolean initFlag = false;

	public static QxOrderAllFragment newInstance() {
		return new QxOrderAllFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_wait_pay, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initValue();
		initEvent();
		initFlag = true;
	}

	private void initView(View view) {
		programListView = (XListView) view
				.findViewById(R.id.qx_order_wait_pay_lv);
		nullIv = (ImageView) view.findViewById(R.id.qx_order_pay_null_iv);
	}

	private void initValue() {
		
		// 从缓存读取
		list = getFromCache();
		adapter = new QxOrderWaitPayAdapter(getActivity(), list, false);
		programListView.setAdapter(adapter);
		// Loading more stays off until a reply reports further pages.
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}

	private void initEvent() {
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == callid || result.getCallid() == callidPullDown) {
			programListView.stopRefresh();
			isRefreshing = false;
			YBT_QuXueAllOrderListResponse response = (YBT_QuXueAllOrderListResponse) result;
			// List and cache are emptied before the reply is checked, so a reply with no orders
			// leaves both empty.
			list.clear();
			adapter.notifyDataSetChanged();
			clearCache();
			if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
				list.addAll(response.datas.resultList);
				// orderId must parse as an int; maxId comes from the first row and minId from the
				// last.
				maxId = Integer.parseInt(list.get(0).orderId);
				minId = Integer.parseInt(list.get(list.size() - 1).orderId);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.resultList);
				
				// For page 1 of 3, load-more is enabled and pageNum becomes 2; for page 1 of 1, it
				// is turned off.
				if ( Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
					programListView.setPullLoadEnable(true);
					pageNum = 2;
				} else {
					programListView.setPullLoadEnable(false);
				}
				
			} else {
				// 提示没有更多的数据
				programListView.setPullLoadEnable(false);
			}

		} else if (result.getCallid() == callidPullUp) {
			programListView.stopLoadMore();
			YBT_QuXueAllOrderListResponse response = (YBT_QuXueAllOrderListResponse) result;

			if (response.datas.resultList != null
					&& response.datas.resultList.size() > 0) {
				list.addAll(response.datas.resultList);
				maxId = Integer.parseInt(list.get(0).orderId);
				minId = Integer.parseInt(list.get(list.size() - 1).orderId);
				adapter.notifyDataSetChanged();
				insertToCache(response.datas.resultList);
				if ( Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
					programListView.setPullLoadEnable(true);
					// pageNum moves one past the page just received, so page 2 of 3 sets it to 3,
					// while page 3 of 3 disables load-more instead.
					pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
				} else {
					programListView.setPullLoadEnable(false);
				}
			} else {
				programListView.setPullLoadEnable(false);
			}
		}
	}

	/**
	 * 插入缓存
	 */
	private void insertToCache(List<QzOrder> templist) {
		// Each order is stored as Gson JSON under its orderSN, grouped by the order-list method
		// key plus 0, the same key getFromCache and clearCache use.
		for (QzOrder item : templist) {
			new CommonCacheDbUtil().insertCommonCache(
					getActivity(),
					item.orderSN,
					new CommonCacheDbUtil()
							.getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)
							+ "0", new Gson().toJson(item));
		}
	}

	/**
	 * 获取缓存
	 */
	private List<QzOrder> getFromCache() {
		List<QzOrder> templist = new ArrayList<QzOrder>();
		List<CommonCacheDbUtil.CommonCacheBean> cacheBeanList = new CommonCacheDbUtil()
				.selectCodeList(
						getActivity(),
						new CommonCacheDbUtil()
								.getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)
								+ "0");
		Gson gson = new Gson();
		// Rows become QzOrder objects in the order selectCodeList returns them, and an empty cache
		// yields an empty list.
		for (CommonCacheDbUtil.CommonCacheBean item : cacheBeanList) {
			templist.add(gson.fromJson(item.CONTENT, QzOrder.class));
		}
		return templist;
	}

	private void clearCache() {
		new CommonCacheDbUtil().clearCodeList(getActivity(),
				new CommonCacheDbUtil()
						.getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)
						+ "0");
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// On failure only the spinner or footer is stopped and the flag reset, so the list and
		// cache keep their previous contents.
		if (result.getCallid() == callid) {
			isRefreshing = false;
		} else if (result.getCallid() == callidPullDown) {
			programListView.stopRefresh();
			isRefreshing = false;
		} else if (result.getCallid() == callidPullUp) {
			programListView.stopLoadMore();
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Swaps between the empty-state image and the list, depending on whether any order is
		// held.
		if (list != null && list.size() > 0) {
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		} else {
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (initFlag) {
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// A pull while a refresh is pending only stops the spinner instead of sending a duplicate
		// request.
		if (isRefreshing) {
			programListView.stopRefresh();
		} else {
			isRefreshing = true;
			YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(
					callidPullDown);
			// A refresh always asks for page 1 with direction 1 and status 0, whatever pageNum
			// holds.
			request.setDirection("1");
			request.setPageSize(pageSize);
			request.setPage("1");
			request.setOrderStatus("0");
			SendRequets(request, "post", false);
		}
	}

	@Override
	public void onLoadMore() {
		YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(
				callidPullUp);
		// Continues after the last shown order, passing its orderId as reference with direction
		// -1. Load-more is enabled only after a reply with orders, so the list is not empty here.
		request.setDirection("-1");
		request.setPageSize(pageSize);
		request.setPage(String.valueOf(pageNum));
		request.setOrderStatus("0");
		request.setRefOrderId(list.get(list.size()-1).orderId);
		SendRequets(request, "post", false);
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			Intent intent = new Intent(getActivity(), QxOrderDetailActivity.class);
			// Positions from the list view are one higher than list indices, so position 1 opens
			// list.get(0).
			intent.putExtra("orderId", list.get(index - 1).orderId);
			intent.putExtra("orderSN", list.get(index - 1).orderSN);
			getActivity().startActivity(intent);
		}
	};
}
