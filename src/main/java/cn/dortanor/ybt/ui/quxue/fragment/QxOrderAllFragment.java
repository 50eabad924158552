/*
 * Shows every order of status "0" in a paged pull-to-refresh list and mirrors the loaded orders
 * into a local cache, so the list can be filled before the network answers. On view creation the
 * cache is read into the list. Every onResume after that sends a page-1 request, and a pull-up
 * asks for the next page. onSuccessResult tells the replies apart by call id: a refresh replaces
 * the list and cache, and a load-more appends to both. onStopResult then switches between the list
 * and the empty image.
 */
package cn.dortanor.ybt.ui.quxue.fragment;

import android.content.Intent;
import android.os.Bundle;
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
 * 全部订单fragment
 */
public class QxOrderAllFragment extends BaseFragment2 implements
		XListView.IXListViewListener {

	XListView programListView;
	QxOrderWaitPayAdapter adapter;
	private static QxOrderAllFragment fragment;
	ImageView nullIv; // 没有内容显示的布局
	
	public static QxOrderAllFragment newInstance() {
		return new QxOrderAllFragment();
	}

	public QxOrderAllFragment() {
	}

	/**
	 * The adapter is built on this list object. Later updates change it in place with clear and
	 * addAll and then call notifyDataSetChanged, so the adapter sees them without being given a
	 * new list.
	 */
	private List<QzOrder> list = new ArrayList<QzOrder>();
	private final int callid = 1;
	private final int callidPullDown = 2;
	private final int callidPullUp = 3;
	/**
	 * This is the next page that load-more asks for. A full first page sets it to 2, and each
	 * further full page adds one.
	 */
	private int pageNum = 1;
	private final String pageSize = "10";
	/**
	 * This flag is true while a page-1 request is in flight, so a second pull-down does not send
	 * another one. The success or failure of that request clears it.
	 */
	private boolean isRefreshing = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qx_order_wait_pay, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initValue uses the views that initView finds. initFlag is set last, so onResume
		// refreshes only once the list and adapter exist.
		initView(view);
		initValue();
		initEvent();
		initFlag = true;
	}

	private void initView(View view) {
		programListView = (XListView) view.findViewById(R.id.qx_order_wait_pay_lv);
		nullIv = (ImageView) view.findViewById(R.id.qx_order_pay_null_iv);
	}

	private void initValue() {

		// Cached orders are shown at once. The refresh from onResume replaces them later.
		list = getFromCache();
		adapter = new QxOrderWaitPayAdapter(getActivity(), list, false);
		programListView.setAdapter(adapter);
		// Load-more stays off until a refresh returns a full page.
		programListView.setPullLoadEnable(false);
		programListView.setOnItemClickListener(oicl);
		programListView.setXListViewListener(this);
	}

	@Override
	public void onStartResult(int callbackid, Object obj) {
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		if (httpResultBase.getCallid() == callid
				|| httpResultBase.getCallid() == callidPullDown) {
			programListView.stopRefresh();
			isRefreshing = false;
            YBT_QuXueAllOrderListResponse result = (YBT_QuXueAllOrderListResponse) httpResultBase;
            
            // The list and every cached row for this status are dropped before page 1 is added
            // back. Orders that are gone from the reply therefore disappear from both.
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (result.datas.data != null && result.datas.data.size() > 0) {

                list.addAll(result.datas.data);
                adapter.notifyDataSetChanged();
                insertToCache(result.datas.data);
                // Ten matches pageSize. For example, 10 rows turn load-more on and set pageNum to
                // 2, while 4 rows mean there are no more pages.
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
                    // With pageNum 2, a full page of 10 moves it to 3. A short page keeps it and
                    // turns load-more off.
                    pageNum = pageNum + 1;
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
			// Each order becomes one row, keyed by its ordersn and grouped under the order-list
			// URL string plus the status "0". getFromCache and clearCache use the same group.
			new CommonCacheDbUtil().insertCommonCache(getActivity(),
					order.ordersn, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "0", new Gson().toJson(order));
		}
	}

	private List<QzOrder> getFromCache() {
		List<QzOrder> resultList = new ArrayList<QzOrder>();
		List<CommonCacheDbUtil.CommonCacheBean> caches = new CommonCacheDbUtil()
				.selectCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "0");
		Gson gson = new Gson();
		for (CommonCacheDbUtil.CommonCacheBean ccb : caches) {
			QzOrder order = gson.fromJson(ccb.CONTENT, QzOrder.class);
			resultList.add(order);
		}
		return resultList;
	}

	private void clearCache() {
		new CommonCacheDbUtil().clearCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "0");
	}
	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
        // Call id 1 has no spinner to stop here, so only the refresh guard is reset.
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
		// This runs after each request and shows the empty image only when nothing is cached or
		// loaded.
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
		// A refresh is already pending, so this only ends the pull animation.
		if (isRefreshing) {
			programListView.stopRefresh();
			return;
		}
		isRefreshing = true;
		YBT_MeAllOrderListRequest submit = new YBT_MeAllOrderListRequest(callidPullDown);
		submit.setPageSize(pageSize);
		// A refresh always asks for page 1, whatever pageNum holds.
		submit.setPageNum(String.valueOf(1));
		submit.setStatus("0");
		SendRequets(submit, "post", false);
	}

	@Override
	public void onLoadMore() {
		YBT_MeAllOrderListRequest submit = new YBT_MeAllOrderListRequest(callidPullUp);
		submit.setPageSize(pageSize);
		submit.setPageNum(String.valueOf(pageNum));
		submit.setStatus("0");
		SendRequets(submit, "post", false);
	}


	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
								long arg3) {
			Intent QxOrderDetail = new Intent(getActivity(), QxOrderDetailActivity.class);
			// The clicked position is reduced by one, so row position 1 reads list index 0.
			QxOrderDetail.putExtra("ordersn", list.get(position - 1).ordersn);
			getActivity().startActivity(QxOrderDetail);
		}
	};

	private void initEvent() {

	}
}
