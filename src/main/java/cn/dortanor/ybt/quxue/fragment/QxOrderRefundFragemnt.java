/*
 * Shows the orders requested with status "5" in a pull-to-refresh list, starting from a local
 * cache and replacing it with server pages. onViewCreated loads the cache and wires the XListView,
 * and each later onResume calls onRefresh for page 1. On a first or pull-down reply the list and
 * cache are rebuilt, and pageNum becomes pageCurrent + 1 when more pages exist; a pull-up reply
 * appends its page and advances pageNum the same way. onStopResult then shows the list or the
 * empty image depending on whether any order is held. The list field is shared by the adapter, the
 * click listener and onLoadMore, and after initValue it is only changed in place.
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
import cn.dortanor.ybt.quxue.adapter.QxOrderRefundAdapter;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.quxue.network.YBT_QuXueAllOrderListRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuXueAllOrderListResponse;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QxOrderRefundFragemnt extends BaseFragment2 implements XListView.IXListViewListener{

	XListView programListView;
	ImageView nullIv;
    QxOrderRefundAdapter adapter;
    private List<QzOrder> list = new ArrayList<QzOrder>();
    /**
     * Call ids let the shared result callbacks tell a first load, a pull-down refresh and a
     * pull-up page apart; only callidPullDown and callidPullUp are sent here.
     */
    private final int callid = 1;
    private final int callidPullDown = 2;
    private final int callidPullUp = 3;
    /**
     * Page to ask for on the next pull-up, always pageCurrent + 1 of the last reply that reported
     * more pages.
     */
    private int pageNum = 1;
    private final String pageSize = "10";

    /**
     * After a pull-down these come from the new page; after a pull-up they come from the list as
     * it stood before the page was appended.
     */
    private int minId = 0;
    private int maxId = 0;
    /**
     * Guards against overlapping pull-down requests; both the success and the failure path of
     * callidPullDown reset it, and without that every later refresh would only stop the indicator.
     */
    private boolean isRefreshing = false;
    /**
     * Set only after the views and adapter exist, so onResume cannot refresh earlier.
     */
    private boolean initFlag=false;

    public QxOrderRefundFragemnt() {
        super();
    }


    /**
     * Returns a new fragment object on every call.
     */
    public static QxOrderRefundFragemnt newInstance() {
        return new QxOrderRefundFragemnt();
    }

     @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_qx_order_refund, null);
	}
     @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	 assignViews(view);
    	 initValue();
    	 super.onViewCreated(view, savedInstanceState);
    	 initFlag = true;
    }
     
    private void assignViews(View view) {
    	programListView = (XListView)view. findViewById(R.id.qx_order_refund_lv);
    	nullIv = (ImageView)view. findViewById(R.id.qx_order_refund_null_iv);
    }
    
    private void initValue() {
    	// Cached orders are shown until a server reply replaces them; the adapter receives this
    	// same list object.
    	list = getFromCache();
        adapter = new QxOrderRefundAdapter(getActivity(),list,false);
        programListView.setAdapter(adapter);
        // Pull-up loading is turned on only in onSuccessResult, and only once list holds at least
        // one order.
        programListView.setPullLoadEnable(false);
        programListView.setOnItemClickListener(oicl);
        programListView.setXListViewListener(this);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin", result.content);
        if (result.getCallid() == callid || result.getCallid() == callidPullDown)
        {//第一次请求
            programListView.stopRefresh();
            isRefreshing = false;
            YBT_QuXueAllOrderListResponse resp = (YBT_QuXueAllOrderListResponse) result;
            // The list and the cache are emptied before adding the new page, so a refresh with no
            // orders leaves both empty.
            list.clear();
            adapter.notifyDataSetChanged();
            clearCache();
            if (resp.datas.resultList != null && resp.datas.resultList.size()>0) {
                list.addAll(resp.datas.resultList);
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);;
                adapter.notifyDataSetChanged();
                insertToCache(resp.datas.resultList);
                if (Integer.parseInt(resp.datas.pageCurrent)<Integer.parseInt(resp.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    // Example: pageCurrent "1" with totalPage "4" turns pull-up on and sets
                    // pageNum to 2.
                    pageNum = Integer.parseInt(resp.datas.pageCurrent)+1;
                }else {
                    programListView.setPullLoadEnable(false);
                }
            }else {
                programListView.setPullLoadEnable(false);
            }


        } else if (result.getCallid() == callidPullUp)
        {//上拉加载更多
            programListView.stopLoadMore();
            YBT_QuXueAllOrderListResponse resp = (YBT_QuXueAllOrderListResponse) result;
            if (resp.datas.resultList != null && resp.datas.resultList.size()>0) {
                // These are read before addAll, so with 10 orders held and 10 more arriving, minId
                // is taken from the 10th order, not the 20th.
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);;
                list.addAll(resp.datas.resultList);
                adapter.notifyDataSetChanged();
                insertToCache(resp.datas.resultList);
                if (Integer.parseInt(resp.datas.pageCurrent)<Integer.parseInt(resp.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    // Example: pageCurrent "3" of totalPage "4" sets pageNum to 4; a reply with
                    // pageCurrent "4" turns pull-up off.
                    pageNum = Integer.parseInt(resp.datas.pageCurrent)+1;
                }else {
                    programListView.setPullLoadEnable(false);
                }
            }else {
                // An empty or null page turns pull-up off and keeps the orders already shown.
                programListView.setPullLoadEnable(false);
            }
        }
    }

    /*存入缓存*/
    private void insertToCache(List<QzOrder> templist) {
        for (QzOrder item:templist){
            // Each order is stored as Gson JSON under its orderSN, in the group whose code is the
            // order-list URL string plus "5"; getFromCache and clearCache read and wipe the same
            // group.
            new CommonCacheDbUtil().insertCommonCache(getActivity(),item.orderSN,new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+"5",new Gson().toJson(item));
        }
    }

    /*从缓存中获取*/
    private List<QzOrder> getFromCache() {
        List<QzOrder> templist = new ArrayList<>();
        // Each cached CONTENT is decoded with Gson into a QzOrder, in the order selectCodeList
        // returns the rows.
        List<CommonCacheDbUtil.CommonCacheBean> cacheBeanList = new CommonCacheDbUtil().selectCodeList(getActivity(),new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+"5");
        Gson gson = new Gson();
        for (CommonCacheDbUtil.CommonCacheBean item:cacheBeanList){
            templist.add(gson.fromJson(item.CONTENT,QzOrder.class));
        }
        return templist;
    }

    /*清除缓存*/
    private void clearCache() {
        new CommonCacheDbUtil().clearCodeList(getActivity(),new CommonCacheDbUtil().getStringFromUrl(Constansss.METHOD_QX_ORDERLIST_GET)+"5");
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == callid)
        {//第一次请求
            isRefreshing = false;
        } else if (result.getCallid() == callidPullDown)
        {//下拉刷新
            // A failed refresh must end the indicator and clear isRefreshing, otherwise later
            // pull-downs would never send again.
            programListView.stopRefresh();
            isRefreshing = false;
        } else if (result.getCallid() == callidPullUp)
        {//上拉加载更多
            programListView.stopLoadMore();
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Whenever a request stops, the empty image replaces the list if no order is held.
        if (list != null && list.size() >0 ){
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        }else {
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }
    }
    
    @Override
	public void onResume() {
    	super.onResume();
    	// initFlag keeps this from running before onViewCreated has bound the views.
    	if(initFlag)
    	onRefresh();
	}


    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), QxOrderDetailActivity.class);
            // Positions run one ahead of list indices, so position 1 opens list.get(0).
            intent.putExtra("orderId", list.get(position - 1).orderId);
            intent.putExtra("orderSN", list.get(position - 1).orderSN);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        // A pull-down while one is pending only ends the indicator.
        if (isRefreshing) {
            programListView.stopRefresh();
        } else {
            isRefreshing = true;
            // A refresh asks for page 1 with status "5" and sets no refOrderId, unlike onLoadMore.
            YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullDown);
            request.setDirection("1");
            request.setPageSize(pageSize);
            request.setPage("1");
            request.setOrderStatus("5");
            SendRequets(request, "post", false);
        }

    }

    @Override
    public void onLoadMore() {
        YBT_QuXueAllOrderListRequest request = new YBT_QuXueAllOrderListRequest(callidPullUp);
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        request.setOrderStatus("5");
        // The last shown orderId is the reference for direction "-1", so list must hold at least
        // one order or get(size - 1) throws.
        request.setRefOrderId(list.get(list.size()-1).orderId);
        SendRequets(request, "post", false);
    }


}
