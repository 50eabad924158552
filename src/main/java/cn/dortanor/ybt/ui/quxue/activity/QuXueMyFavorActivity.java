/*
 * Shows the user's favourited programs in a paged RecyclerView list with pull-to-refresh and
 * load-more, and opens the detail screen for a tapped item. initDatas builds the adapter over the
 * shared list field and sends the first page request. onRefresh and onLoadMoreRequested send
 * further requests, each tagged with its own call id. The result callbacks branch on that call id
 * to replace or extend the list, switch load-more on or off, and clear the matching progress
 * indicator. The pageNum field carries the next page to fetch from one response to the next
 * load-more request.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueMyFavorListAdapter;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult.QuXueMyCare;
import cn.dortanor.ybt.ui.quxue.network.YBT_Qu_MyFavorListRequest;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuXueMyFavorActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    SwipeRefreshLayout refreshLayout;
    private RecyclerView programListView;
    private QuXueMyFavorListAdapter adapter;
    /**
     * The adapter is built over this same list instance, so rows change by mutating it and calling
     * notifyDataSetChanged, and item clicks index it directly.
     */
    private List<QuXueMyCare> list = new ArrayList<>();
    /**
     * Call ids tag each request so the shared result callbacks can tell a refresh, a load-more and
     * the first load apart; the three values must stay distinct.
     */
    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first = 3;

    private int pageSize = 10;
    private int minId = 0;
    private int maxId = 0;

    private boolean isRefreshing = false;
    private TitleBarView titleView;
    /**
     * Next page to request on load-more; set to 2 after the first page or a refresh, and to
     * pageCurrent + 1 after each further page.
     */
    private int pageNum = 1;
    private ImageView nullIv;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_quxue_myfavor);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.qx_my_fav_refresh);
        programListView = (RecyclerView) findViewById(R.id.program_list);
        nullIv = (ImageView) findViewById(R.id.qx_my_fav_null_iv);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        // The adapter is only created in initDatas, so this line needs initDatas to have run
        // before setListener.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i is used directly as an index into list, the adapter's backing data.
                QuXueMyCare item = list.get(i);

                if (item != null) {

                    Intent intent = new Intent(QuXueMyFavorActivity.this, QuXueProgramDetailActivity.class);
                    intent.putExtra("activityId", item.id);
                    // Status "3" marks the item as history: the detail screen gets isHistory "1",
                    // and every other status gets an empty string.
                    if ("3".equals(item.status)) {
                        intent.putExtra("isHistory", "1");
                    } else {
                        intent.putExtra("isHistory", "");
                    }
                    startActivity(intent);
                }

            }
        } );

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {

        // Creating the adapter here, before the first request, gives setListener and the result
        // callbacks an adapter to work with.
        adapter = new QuXueMyFavorListAdapter(list, this);
        programListView.setLayoutManager(new LinearLayoutManager(activity));
        programListView.setAdapter(adapter);

        // The first load always asks for page 1 with direction "1"; its response replaces the list
        // just as a refresh does.
        YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_first);

        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object s) {

        // The loading dialog appears only while nothing is on screen, so refreshing or paging a
        // filled list relies on the swipe spinner or the load-more footer instead.
        if (list == null || list.size() <= 0) {
            showLoadDialog("加载中...");
        }

    }

    @Override
    public void onStopResult(int callid, Object s) {
        DismissLoadDialog();
        if (callid == callId_refresh) {
            // Clearing isRefreshing here reopens the guard in onRefresh; without it every later
            // pull would be ignored.
            refreshLayout.setRefreshing(false);
            isRefreshing = false;
        } else if(callid == callId_more) {
            // loadMoreComplete lets the adapter request the next page again when the user reaches
            // the end.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // First load and refresh replace the list, while load-more appends. An empty page clears
        // the list and turns load-more off.
        if (result.getCallid() == callId_first || result.getCallid() == callId_refresh) {
            YBT_Qu_MyFavorListResult response = (YBT_Qu_MyFavorListResult) result;
            // Only resultCode 1 counts as success; any other code leaves the list and the
            // load-more state as they were.
            if (response.datas.resultCode == 1) {


                list.clear();
                if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                    list.addAll(response.datas.resultList);
                    // pageCurrent and totalPage arrive as numeric strings, and parseInt throws if
                    // either is not numeric. Example: page "1" of "3" enables load-more and sets
                    // pageNum to 2.
                    if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                        adapter.setEnableLoadMore(true);
                        pageNum = 2;
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();

            }
        } else if (result.getCallid() == callId_more) {

            YBT_Qu_MyFavorListResult response = (YBT_Qu_MyFavorListResult) result;
            if (response.datas.resultCode == 1) {

                if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                    list.addAll(response.datas.resultList);
                    if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                        adapter.setEnableLoadMore(true);
                        // Example: pageCurrent "2" of totalPage "4" gives pageNum 3; on page "4"
                        // load-more is switched off and pageNum stays as it is.
                        pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                    } else {
                        adapter.setEnableLoadMore(false);
                    }

                } else {
                    // An empty load-more page ends paging but keeps the items already shown.
                    adapter.setEnableLoadMore(false);
                }

                adapter.notifyDataSetChanged();

            }
        }

        // Runs for every call id, so the empty image follows the list even when resultCode was not
        // 1.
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
        // Drops extra pulls while a refresh is already in flight; the flag is reset in
        // onStopResult.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_refresh);

        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post", false);
    }


    @Override
    public void onLoadMoreRequested() {

        YBT_Qu_MyFavorListRequest request = new YBT_Qu_MyFavorListRequest(callId_more);

        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        // Uses pageNum from the last successful page, so this request depends on an earlier first
        // load or refresh having set it.
        request.setPage(String.valueOf(pageNum));
        SendRequets(request, "post", false);
    }


    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
            QuXueMyCare item = (QuXueMyCare) ((XListView) arg0)
                    .getItemAtPosition(position);

            if (item != null) {

                Intent intent = new Intent(QuXueMyFavorActivity.this, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", item.id);
                if ("3".equals(item.status)) {
                    intent.putExtra("isHistory", "1");
                } else {
                    intent.putExtra("isHistory", "");
                }
                startActivity(intent);
            }

        }

    };


}
