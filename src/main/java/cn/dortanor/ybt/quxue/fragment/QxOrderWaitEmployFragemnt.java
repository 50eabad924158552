/*
 * Shows a pull-to-refresh, pageable list of orders with status "3" and mirrors every loaded order
 * into a local cache table. onRefresh and onLoadMore build list requests that carry different call
 * ids, and onSuccessResult uses that id either to replace the shared list or to append to it, then
 * updates the cache and decides whether more pages may be pulled. The next page number and the
 * isRefreshing guard are shared between the request builders and the result handlers. onResume
 * starts a refresh only after onViewCreated has bound the views, and onStopResult swaps the list
 * for an empty-state image whenever list holds nothing.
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

public class QxOrderWaitEmployFragemnt extends BaseFragment2 implements
        XListView.IXListViewListener {

    XListView programListView;
    ImageView nullIv;

    /**
     * Backs the adapter directly, so each change to it must be followed by notifyDataSetChanged;
     * after a refresh, index 0 is the first order of the newest first page.
     */
    private List<QzOrder> list = new ArrayList<QzOrder>();
    QxOrderWaitPayAdapter adapter;

    /**
     * Call ids given to each request and read back from the result; 1 and 2 take the same
     * replace-the-list path, 3 takes the append path.
     */
    private final int callid = 1;
    private final int callidPullDown = 2;
    private final int callidPullUp = 3;
    /**
     * Page number sent by the next load-more, set to pageCurrent + 1 from the last response that
     * reported further pages.
     */
    private int pageNum = 1;

    private final String pageSize = "10";

    private int minId = 0;
    private int maxId = 0;

    /**
     * Set when a first-page request goes out and cleared on its success or failure, so a second
     * pull-down while one is pending is dropped instead of sent.
     */
    private boolean isRefreshing = false;

    /**
     * Turns true only once the views exist, so onResume cannot reach onRefresh while
     * programListView is still null.
     */
    private boolean initFlag = false;


    /**
     * Returns a new fragment object on each call.
     */
    public static QxOrderWaitEmployFragemnt newInstance() {
        return new QxOrderWaitEmployFragemnt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qx_order_wait_employ, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);// 初始化控件
        initValue(); // 初始化

        initFlag = true;
    }


    //初始化控件
    private void initView(View view) {
        programListView = (XListView) view
                .findViewById(R.id.qx_order_wait_employ_lv);
        nullIv = (ImageView) view.findViewById(R.id.qx_order_employ_null_iv);
    }

    //初始化数据
    private void initValue() {
        adapter = new QxOrderWaitPayAdapter(getActivity(), list, true);
        programListView.setAdapter(adapter);
        // Load-more stays off until a response shows that more pages exist.
        programListView.setPullLoadEnable(false);
        programListView.setOnItemClickListener(oicl);
        programListView.setXListViewListener(this);
    }

    //成功执行
    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin", result.content);

        if (result.getCallid() == callid || result.getCallid() == callidPullDown) {
            programListView.stopRefresh();
            isRefreshing = false;
            YBT_QuXueAllOrderListResponse respsone = (YBT_QuXueAllOrderListResponse) result;

            // List and cache are emptied before the new page is added, so afterwards they hold
            // exactly this first page, or nothing when the server returns no orders.
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (respsone.datas.resultList != null && respsone.datas.resultList.size() > 0) {
                list.addAll(respsone.datas.resultList);

                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size() - 1).orderId);
                adapter.notifyDataSetChanged();

                insertToCache(respsone.datas.resultList);

                // Example: pageCurrent "1" with totalPage "3" enables load-more and sets pageNum
                // to 2; "3" of "3" turns it off. These fields and orderId go through
                // Integer.parseInt, which throws NumberFormatException on non-numeric text.
                if (Integer.parseInt(respsone.datas.pageCurrent) < Integer.parseInt(respsone.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(respsone.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            } else {
                programListView.setPullLoadEnable(false);
            }
        } else if (result.getCallid() == callidPullUp) {
            programListView.stopLoadMore();
            YBT_QuXueAllOrderListResponse respsone = (YBT_QuXueAllOrderListResponse) result;
            // The new page is appended after the orders already shown; an empty page turns
            // load-more off and leaves list as it was.
            if (respsone.datas.resultList != null && respsone.datas.resultList.size() > 0) {
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size() - 1).orderId);

                list.addAll(respsone.datas.resultList);
                adapter.notifyDataSetChanged();
                insertToCache(respsone.datas.resultList);
                if (Integer.parseInt(respsone.datas.pageCurrent) < Integer.parseInt(respsone.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(respsone.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }

            } else {
                programListView.setPullLoadEnable(false);
            }
        }
    }

    /**
     * Stores each order as Gson JSON keyed by its orderSN, grouped under the order-list method
     * string plus "3", the same status the requests send, so this tab's rows stay apart from other
     * statuses.
     */
    private void insertToCache(List<QzOrder> templist) {
        for (QzOrder item : templist) {
            new CommonCacheDbUtil().insertCommonCache(getActivity(), item.orderSN, new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "3", new Gson().toJson(item));
        }
    }

    /**
     * Reverses insertToCache: reads every row of the "3" group and parses each CONTENT back into a
     * QzOrder.
     */
    private List<QzOrder> getFromCache() {
        List<QzOrder> templist = new ArrayList<QzOrder>();
        List<CommonCacheDbUtil.CommonCacheBean> cacheBeanList = new CommonCacheDbUtil().selectCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "3");
        Gson mgson = new Gson();
        for (CommonCacheDbUtil.CommonCacheBean item : cacheBeanList) {
            templist.add(mgson.fromJson(item.CONTENT, QzOrder.class));
        }
        return templist;
    }

    private void clearCache() {
        new CommonCacheDbUtil().clearCodeList(getActivity(), new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET) + "3");
    }

    //失败执行
    @Override
    public void onFailResult(HttpResultBase result) {
        // Each branch repeats the success path's spinner and guard handling but leaves list and
        // cache untouched, so the previous orders stay visible.
        if (result.getCallid() == callid) {
            isRefreshing = false;
        } else if (result.getCallid() == callidPullDown) {
            programListView.stopRefresh();
            isRefreshing = false;
        } else if (result.getCallid() == callidPullUp) {
            programListView.stopLoadMore();
        }
    }

    //开始执行
    @Override
    public void onStartResult(int callID, Object tag) {

    }

    //执行完后
    @Override
    public void onStopResult(int callID, Object tag) {
        // Runs after each request ends, success or failure, so the empty image appears only when
        // no orders are held.
        if (list != null && list.size() > 0) {
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        } else {
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }
    }

    //item click
    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(getActivity(),
                    QxOrderDetailActivity.class);
            // The list view's position is one ahead of the list index, so position 1 maps to
            // list.get(0).
            intent.putExtra("orderId", list.get(position - 1).orderId);
            intent.putExtra("orderSN", list.get(position - 1).orderSN);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Because onViewCreated precedes onResume, the first display and every return to this
        // fragment reload page 1.
        if (initFlag) {
            onRefresh();

        }
    }

    @Override
    public void onRefresh() {
        // A pull-down during a pending refresh only stops the spinner.
        if (isRefreshing) {
            programListView.stopRefresh();
            return;
        }
        isRefreshing = true;
        YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullDown);
        // Direction "1" with page "1" asks for the first page of status "3" orders; pageSize is
        // the fixed "10".
        request.setDirection("1");
        request.setPageSize(pageSize);

        request.setPage("1");
        request.setOrderStatus("3");

        SendRequets(request, "post", false);
    }

    @Override
    public void onLoadMore() {
        YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullUp);
        request.setDirection("-1");
        request.setPageSize(pageSize);

        request.setPage(String.valueOf(pageNum));
        // refOrderId is the last shown order, sent together with direction "-1"; list cannot be
        // empty here because load-more is enabled only in branches that have just filled it.
        request.setRefOrderId(list.get(list.size() - 1).orderId);
        request.setOrderStatus("3");
        SendRequets(request, "post", false);
    }


}
