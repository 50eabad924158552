/*
 * Shows the user's e-code orders as a paged list with pull-to-refresh and load-more. The list is
 * first filled from a local database cache, and then page 1 is requested from the server. A
 * first-load or refresh response replaces the list and rewrites the cache. A load-more response
 * appends the next page and adds it to the cache. The request callbacks show the loading dialog
 * when the list is empty, switch between the empty image and the list, and stop both indicators.
 * Tapping a row opens its detail screen.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.order.adapter.QuEcodeListAdapter;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.quxue.network.YBT_MyEcodeListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_MyEcodeResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QxMyEcodeListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    private QuEcodeListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    TitleBarView titleView;
    RecyclerView programListView;
    ImageView nullIv;

    /**
     * Used as the Context for the layout manager and the divider.
     */
    QxMyEcodeListActivity activity = this;
    boolean isRefresh = true, isLoadMore = true;
    /**
     * Call ids that onSuccessResult uses to tell a first load, a refresh and a load-more apart.
     */
    private final int callId_refresh=1, callId_more=2, callId_first=3;
    /**
     * The next page to request on load-more; it is set to pageCurrent + 1 after each response that
     * still has pages left.
     */
    private int pageNum = 1;
    private final String pageSize = "10";
    private List<QzEcode> list = new ArrayList<>();
    /**
     * The orderId of the first and last item in the list, parsed as ints after each non-empty
     * response.
     */
    private int minId = 0, maxId = 0;

    /**
     * 显示内容View
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_my_ecode_list);
    }

    /**
     * 初始化布局控件
     */
    @Override
    public void bindController() {
        refreshLayout = findViewById(R.id.refresh_my_ecode);
        programListView = findViewById(R.id.qx_my_ecode_list_lv);
        titleView = findViewById(R.id.title_view);
        nullIv = findViewById(R.id.qx_my_ecode_null_iv);
    }

    /**
     * 设置监听器
     */
    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                intent.setClass(QxMyEcodeListActivity.this, QxMyEcodeDetailActivity.class);
                // The position i indexes the same list shown by the adapter; the detail screen
                // reads the item from the "dataj" extra.
                intent.putExtra("dataj", (Serializable) list.get(i));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDatas() {
        QuDBUtil util = new QuDBUtil();
        // Rows cached by earlier responses are shown at once, before the network reply arrives.
        list = util.selectCodeList(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        programListView.setLayoutManager(new LinearLayoutManager(activity));
        programListView.addItemDecoration(new DividerItemDecoration(activity, 1));
        adapter = new QuEcodeListAdapter(list);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until a response reports pages beyond the current one.
        adapter.setEnableLoadMore(false);
        programListView.setAdapter(adapter);

        // Asks for page 1 with the same page size and direction as onRefresh, but with
        // callId_first.
        YBT_MyEcodeListRequest request0 = new YBT_MyEcodeListRequest(callId_first);
        request0.setPageSize(pageSize);
        request0.setPage("1");
        request0.setDirection("1");
        SendRequets(request0, "post", false);
    }

    /**
     * 成功回调方法
     *
     * @param result
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("devlog", result.content);
        if (result.getCallid() == callId_first||result.getCallid() == callId_refresh){
            YBT_MyEcodeResult result0 = (YBT_MyEcodeResult)result;
            QuDBUtil util = new QuDBUtil();
            // The cache is cleared even when the response has no rows; in that case the on-screen
            // list keeps its previous items.
            util.clearCodeList(this);
            if (result0.datas.resultList!=null&&result0.datas.resultList.size()>0){
                list.clear();
                list.addAll(result0.datas.resultList);
                // The orderId must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);
                adapter.notifyDataSetChanged();
                // For example, pageCurrent "2" and totalPage "5" enable load-more and set pageNum
                // to 3; pageCurrent "5" with totalPage "5" turns it off.
                if (Integer.parseInt(result0.datas.pageCurrent)<Integer.parseInt(result0.datas.totalPage)){
                    adapter.setEnableLoadMore(true);
                    pageNum = Integer.parseInt(result0.datas.pageCurrent)+1;
                }else {
                    adapter.setEnableLoadMore(false);
                }
                // Rewrites the cache cleared above with the page just shown.
                insertToDB(result0.datas.resultList);
            }else {
                adapter.setEnableLoadMore(false);
            }
        }else if (result.getCallid() == callId_more){
            YBT_MyEcodeResult result0 = (YBT_MyEcodeResult)result;
            if (result0.datas.resultList!=null&&result0.datas.resultList.size()>0){
                // Appends rather than replaces, so the cache only gains this page's rows and is
                // not cleared first.
                list.addAll(result0.datas.resultList);
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);
                if (Integer.parseInt(result0.datas.pageCurrent)<Integer.parseInt(result0.datas.totalPage)){
                    adapter.setEnableLoadMore(true);
                    pageNum = Integer.parseInt(result0.datas.pageCurrent)+1;
                }else {
                    adapter.setEnableLoadMore(false);
                }
                insertToDB(result0.datas.resultList);
            }else {
                adapter.setEnableLoadMore(false);
            }
            // Runs in both branches, so the adapter is notified even when an empty page only
            // turned load-more off.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores one row per order, with its code list serialized to a JSON string so it fits in a
     * single column.
     */
    private void insertToDB(List<QzEcode> list){
        for (int i=0;i<list.size();i++){
            QzEcode ecode = list.get(i);

            String infoListStr = new Gson().toJson(ecode.codeList);
            QuDBUtil ecodeListUtil = new QuDBUtil();
            ecodeListUtil.insertCodeList(this,null, ecode.activityId, ecode.activityName, ecode.orderId, ecode.expireTime, infoListStr);
        }
    }

    /**
     * 失败回调方法
     *
     * @param result
     */
    @Override
    public void onFailResult(HttpResultBase result) {

    }

    /**
     * 请求开始的回调
     *
     * @param callID    不同请求的ID
     * @param customTag 自定义标记
     */
    @Override
    public void onStartResult(int callID, Object customTag) {
        // The dialog is only shown when there is nothing cached or loaded, so a refresh over a
        // visible list shows no dialog.
        if (list==null||list.size()<=0){
            showLoadDialog("加载中...");
        }

    }

    /**
     * 请求结束的回调
     *
     * @param callID    不同请求的ID
     * @param customTag 自定义标记
     */
    @Override
    public void onStopResult(int callID, Object customTag) {
        // Chooses between the empty-state image and the list based on the list's size once a
        // request ends.
        if (list!=null&&list.size()>0){
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        }else {
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }
        // Ends both the pull-to-refresh spinner and the load-more footer, whichever one started
        // the request.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        DismissLoadDialog();
    }

    /**
     * 下拉刷新方法
     */
    @Override
    public void onRefresh() {
        // Always asks for page 1; on success the list and cache are replaced as on the first load.
        YBT_MyEcodeListRequest request = new YBT_MyEcodeListRequest(callId_refresh);
        request.setDirection("1");
        request.setPageSize(pageSize);
        request.setPage("1");
        SendRequets(request, "post", false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        YBT_MyEcodeListRequest request = new YBT_MyEcodeListRequest(callId_more);
        request.setDirection("1");
        request.setPageSize(pageSize);
        // Requests the page number stored by the last successful response.
        request.setPage(String.valueOf(pageNum));
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {

    }
}
