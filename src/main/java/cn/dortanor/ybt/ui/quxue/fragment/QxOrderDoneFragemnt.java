/*
 * Shows the orders of status "4" in a paged pull-to-refresh list, backed by a local cache of the
 * orders loaded so far. After the views are bound, the cached orders fill the list. Each onResume
 * then requests page 1, and a pull-up requests page pageNum. Replies are routed by call id: a
 * page-1 reply rebuilds the list and the cache, and a later page extends both. After every request
 * the empty image or the list is made visible, depending on whether any order is held.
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

/**
 * 已完成订单fragment
 */
public class QxOrderDoneFragemnt extends BaseFragment2 implements
		XListView.IXListViewListener {

	XListView programListView;
	QxOrderWaitPayAdapter adapter;
	private static QxOrderDoneFragemnt fragment;
	ImageView nullIv; // 没有内容显示的布局
	
	/**
	 * Returns a new fragment object on each call.
	 */
	public static QxOrderDoneFragemnt newInstance() {
		return new QxOrderDoneFragemnt();
	}

	public QxOrderDoneFragemnt() {
	}

	/**
	 * This is the adapter's backing list. After initValue it is only changed in place, followed by
	 * notifyDataSetChanged, and never reassigned.
	 */
	private List<QzOrder> list = new ArrayList<QzOrder>();
	private final int callid = 1;
	private final int callidPullDown = 2;
	private final int callidPullUp = 3;
	/**
	 * The page requested by the next load-more. It becomes 2 after a full first page and grows by
	 * one per full later page.
	 */
	private int pageNum = 1;
	private final String pageSize = "10";
	/**
	 * This is the guard that stops overlapping page-1 requests. Both the success and the failure
	 * paths for call ids 1 and 2 reset it.
	 */
	private boolean isRefreshing = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_done, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The views must be found before initValue attaches the adapter to them. super runs after
		// both steps. initFlag comes last, so the first onResume that can refresh finds everything
		// set up.
		assignViews(view);
		initValue();
		super.onViewCreated(view, savedInstanceState);
		initFlag = true;
	}

	private void assignViews(View v) {
		programListView = (XListView) v.findViewById(R.id.qx_order_done_lv);
		nullIv = (ImageView) v.findViewById(R.id.qx_order_done_null_iv);
	}

	private void initValue() {

		// The list starts from cached orders of status "4" and is shown before any reply.
		list = getFromCache();
		adapter = new QxOrderWaitPayAdapter(getActivity(), list, false);

		programListView.setAdapter(adapter);
		// This stays off until a page-1 reply holds a full page.
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}

	@Override
	public void onStartResult(int callbackid, Object obj) {

	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		// Logs the raw reply body for every successful call, whatever its call id.
		Log.i("QxOrderDone", httpResultBase.content);
		if (httpResultBase.getCallid() == callid
				|| httpResultBase.getCallid() == callidPullDown) {
			programListView.stopRefresh();
			isRefreshing = false;
            YBT_QuXueAllOrderListResponse result = (YBT_QuXueAllOrderListResponse) httpResultBase;
            
            // The old rows and this status's cache are cleared first, so only the new page 1
            // remains in view and in storage.
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (result.datas.data != null && result.datas.data.size() > 0) {

                list.addAll(result.datas.data);
                adapter.notifyDataSetChanged();
                insertToCache(result.datas.data);
                // This threshold equals pageSize: 10 rows mean more may follow, so load-more turns
                // on and pageNum becomes 2. Fewer rows, for example 7, end paging.
                if (result.datas.data.size() >= 10) {
                    programListView.setPullLoadEnable(true);
                    pageNum = 2;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            } else {
                programListView.setPullLoadEnable(false);
            }
        } else if (httpResultBase.getCallid() == callidPullUp) {
			programListView.stopLoadMore();
            YBT_QuXueAllOrderListResponse result = (YBT_QuXueAllOrderListResponse) httpResultBase;
            if (result.datas.data != null && result.datas.data.size() > 0) {

				list.addAll(result.datas.data);
                adapter.notifyDataSetChanged();
				insertToCache(result.datas.data);
                if (result.datas.data.size() >= 10) {
                    programListView.setPullLoadEnable(true);
                    // For example, after page 2 returns 10 rows, pageNum becomes 3. A shorter page
                    // leaves it and turns load-more off.
                    pageNum++;
				} else {
					programListView.setPullLoadEnable(false);
				}
			} else {
				programListView.setPullLoadEnable(false);
			}
		}
	}


	private void insertToCache(List<QzOrder> list) {
		for (QzOrder order : list) {
			// The cache stores one JSON row per order, keyed by ordersn, in the group named by the
			// order-list URL string plus "4". This keeps it apart from the cache of the other
			// status fragments.
			new CommonCacheDbUtil().insertCommonCache(getActivity(),
					order.ordersn, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "4", new Gson().toJson(order));
		}
	}

	private List<QzOrder> getFromCache() {
		List<QzOrder> resultList = new ArrayList<QzOrder>();
		List<CommonCacheDbUtil.CommonCacheBean> caches = new CommonCacheDbUtil()
				.selectCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "4");
		Gson gson = new Gson();
		for (CommonCacheDbUtil.CommonCacheBean ccb : caches) {
			// Each cached row is parsed back with Gson in stored order, which makes it the inverse
			// of insertToCache.
			QzOrder order = gson.fromJson(ccb.CONTENT, QzOrder.class);
			resultList.add(order);
		}
		return resultList;
	}

	private void clearCache() {
		new CommonCacheDbUtil().clearCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "4");
	}
	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
        // A failed call with id 1 only clears the guard, since no pull animation is running.
        if (httpResultBase.getCallid() == callid) {
            isRefreshing = false;
        } else if (httpResultBase.getCallid() == callidPullDown) {
			programListView.stopRefresh();
			isRefreshing = false;
		} else if (httpResultBase.getCallid() == callidPullUp) {
			programListView.stopLoadMore();
		}
	}

	@Override
	public void onStopResult(int callbackid, Object obj) {
		// The empty image is shown only when the list holds no order after the request finishes.
		if (list != null && list.size() > 0) {
			nullIv.setVisibility(View.GONE);
			programListView.setVisibility(View.VISIBLE);
		} else {
			nullIv.setVisibility(View.VISIBLE);
			programListView.setVisibility(View.GONE);
		}
	}

	private boolean initFlag = false;
	@Override
	public void onResume() {
		super.onResume();
		if (initFlag) {
            onRefresh();
        }
	}

	@Override
	public void onRefresh() {
		// If a page-1 request is already pending, the pull animation ends without sending another.
		if (isRefreshing) {
			programListView.stopRefresh();
			return;
		}
		isRefreshing = true;
		YBT_MeAllOrderListRequest submit = new YBT_MeAllOrderListRequest(
				callidPullDown);
		submit.setPageSize(pageSize);
		// A refresh always starts from page 1. pageNum is reset only when the reply arrives.
		submit.setPageNum(String.valueOf(1));
		submit.setStatus("4");
		SendRequets(submit, "post", false);
	}

	@Override
	public void onLoadMore() {
		YBT_MeAllOrderListRequest submit = new YBT_MeAllOrderListRequest(
				callidPullUp);
		submit.setPageSize(pageSize);
		submit.setStatus("4");
		submit.setPageNum(String.valueOf(pageNum));
		SendRequets(submit, "post", false);
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent QxOrderDetail = new Intent(getActivity(), QxOrderDetailActivity.class);
			// The position is shifted down by one, so the row at position 1 opens the order at
			// list index 0.
			QxOrderDetail.putExtra("ordersn", list.get(position - 1).ordersn);
			getActivity().startActivity(QxOrderDetail);
		}
	};
}
