/*
 * Lists orders with status "1" in a pull-to-refresh view that can load further pages, keeping a
 * copy of the shown orders in a local cache table. Requests are built by onRefresh and onLoadMore,
 * and their results come back through onSuccessResult and onFailResult, which branch on the call
 * id to either rebuild the list from the first page or append a later one. The shared list feeds
 * the adapter, pageNum carries the next page between a response and the following load-more, and
 * isRefreshing stops overlapping first-page requests. initEvent must run after the views are bound
 * so that onResume can refresh safely.
 */
package cn.dortanor.ybt.quxue.fragment;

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

public class QxOrderWaitPayFragemnt extends BaseFragment2 implements
        XListView.IXListViewListener {


    XListView programListView;
    ImageView nullIv;
    /**
     * Shared with the adapter; every mutation is followed by notifyDataSetChanged so the rows
     * match it.
     */
    private List<QzOrder> list = new ArrayList<QzOrder>();
    QxOrderWaitPayAdapter adapter;

    /**
     * Id 2 marks a first-page request and 3 an appended page; id 1 is handled like 2 in both
     * result methods.
     */
    private final int callid = 1;
    private final int callidPullDown = 2;
    private final int callidPullUp = 3;
    /**
     * Next page for onLoadMore, advanced only when a response reports pageCurrent below totalPage.
     */
    private int pageNum = 1;

    private final String pageSize = "10";
    private int minId = 0;
    private int maxId = 0;

    /**
     * Guards onRefresh against sending a second first-page request before the first one has
     * answered.
     */
    private boolean isRefreshing = false;

    /**
     * Stays false until the views are ready, keeping onResume from using unbound views.
     */
    private boolean initFlag = false;


    public static QxOrderWaitPayFragemnt newInstance() {
        return new QxOrderWaitPayFragemnt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qx_order_wait_pay, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);// 初始化控件
        initValue(); // 初始化
        // Must follow initView and initValue, since the refresh it enables touches the list view
        // and adapter.
        initEvent();
    }

    //初始化数据
    private void initValue() {
        adapter = new QxOrderWaitPayAdapter(getActivity(),
                list, false);
        programListView.setAdapter(adapter);
        // Load-more is off until a result shows additional pages.
        programListView.setPullLoadEnable(false);
        programListView.setOnItemClickListener(oicl);
        programListView.setXListViewListener(this);
    }

    private void initEvent() {
        initFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initFlag) {
            onRefresh();
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin", result.content);

        if (result.getCallid() == callid || result.getCallid() == callidPullDown) {
            programListView.stopRefresh();
            isRefreshing = false;
            YBT_QuXueAllOrderListResponse response = (YBT_QuXueAllOrderListResponse) result;

            // Clearing both the list and the "1" cache group first means an empty reply leaves an
            // empty list and an empty cache.
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                list.addAll(response.datas.resultList);

                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size() - 1).orderId);
                adapter.notifyDataSetChanged();

                insertToCache(response.datas.resultList);

                // Example: pageCurrent "2" with totalPage "5" keeps load-more on and sets pageNum
                // to 3; equal values switch it off. A non-numeric value makes Integer.parseInt
                // throw NumberFormatException.
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            } else {
                programListView.setPullLoadEnable(false);
            }
        } else if (result.getCallid() == callidPullUp) {
            programListView.stopLoadMore();
            YBT_QuXueAllOrderListResponse response = (YBT_QuXueAllOrderListResponse) result;
            // Appends the next page below the current rows; an empty page disables load-more
            // without touching list.
            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size() - 1).orderId);

                list.addAll(response.datas.resultList);
                adapter.notifyDataSetChanged();
                insertToCache(response.datas.resultList);
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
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
     * Writes one cache row per order, keyed by orderSN, holding its Gson JSON under the order-list
     * method string plus "1", matching the status sent in every request here.
     */
    private void insertToCache(List<QzOrder> templist) {
        for (QzOrder item : templist) {
            new CommonCacheDbUtil().insertCommonCache(getActivity(), item.orderSN, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "1", new Gson().toJson(item));
        }
    }

    /**
     * Reads the "1" cache group back and turns each row's CONTENT into a QzOrder with one Gson
     * instance.
     */
    private List<QzOrder> getFromCache() {
        List<QzOrder> templist = new ArrayList<QzOrder>();
        List<CommonCacheDbUtil.CommonCacheBean> cacheBeanList = new CommonCacheDbUtil().selectCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "1");
        Gson mgson = new Gson();
        for (CommonCacheDbUtil.CommonCacheBean item : cacheBeanList) {
            templist.add(mgson.fromJson(item.CONTENT, QzOrder.class));
        }
        return templist;
    }

    private void clearCache() {
        new CommonCacheDbUtil().clearCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "1");
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Stops the matching spinner and frees the refresh guard, but keeps the orders already
        // shown.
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
    public void onStartResult(int callID, Object tag) {

    }

    //执行完后
    @Override
    public void onStopResult(int callID, Object tag) {
        // Called after each request ends; shows the empty image when list is empty and the list
        // view otherwise.
        if (list != null && list.size() > 0) {
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        } else {
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // A duplicate pull-down only stops the spinner while the earlier request is still pending.
        if (isRefreshing) {
            programListView.stopRefresh();
            return;
        }

        isRefreshing = true;

        YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullDown);
        request.setDirection("1");
        request.setPageSize(pageSize);

        // Always page "1" with status "1", so a refresh restarts paging from the first page.
        request.setPage("1");
        request.setOrderStatus("1");

        SendRequets(request, "post", false);
    }

    @Override
    public void onLoadMore() {
        YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullUp);
        request.setDirection("1");
        request.setPageSize(pageSize);
        request.setOrderStatus("1");
        // Sends the page number saved from the last response, with direction "1" and the last
        // shown order as refOrderId.
        request.setPage(String.valueOf(pageNum));
        // list is non-empty here, since load-more is only turned on in branches that have just
        // filled it.
        request.setRefOrderId(list.get(list.size() - 1).orderId);

        SendRequets(request, "post", false);
    }

    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(getActivity(),
                    QxOrderDetailActivity.class);
            // The clicked position is one above the list index, so position 1 opens list.get(0) in
            // QxOrderDetailActivity.
            intent.putExtra("orderId", list.get(position - 1).orderId);
            intent.putExtra("orderSN", list.get(position - 1).orderSN);
            getActivity().startActivity(intent);
        }
    };

    private void initView(View view) {
        programListView = (XListView) view
                .findViewById(R.id.qx_order_wait_pay_lv);

        nullIv = (ImageView) view.findViewById(R.id.qx_order_pay_null_iv);

    }


}
