/*
 * Shows a paginated, pull-to-refresh list of activities for the one category named in the
 * launching intent, and opens a detail screen when an item is tapped. initDatas reads the category
 * extras, gives the adapter the shared list and sends the first page request. Pulling down calls
 * doRefresh for page 1, and pulling up calls doLoadMore for pageNum. Responses come back through
 * onSuccessResult and onFailResult, which branch on the call id. The two refresh branches replace
 * the list and the "more" branch appends to it, and each branch sets pageNum, the pull mode and
 * the adapter's end marker by comparing pageCurrent with totalPage.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueHomeAdapter;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuXueProgramListResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.ybt.view.TitleBarView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull listener for the list and as the adapter's callback target; classifyClick does
 * nothing here.
 */
public class QuXueActClassifyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, QuXueHomeAdapter.RefreshLinstener {

    TitleBarView titleView;
    PullToRefreshListView mRefreshListView;
    private ListView programListView;
    EmptyLayout emptyLayout;

    private QuXueHomeAdapter adapter;

    List<QzClassify> classifyList = new ArrayList<QzClassify>();
    private List<ActivityListBean> list = new ArrayList<ActivityListBean>();


    /**
     * These call ids tell onSuccessResult, onFailResult and onStartResult which request a result
     * belongs to.
     */
    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first = 3;

    private int pageSize = 10;
    /**
     * dealMaxIdAndMinId recomputes these over the whole list after each successful load that adds
     * items.
     */
    private int minId = 0;
    private int maxId = 0;

    /**
     * Set by doRefresh and cleared by refresh results, so a second pull or an empty-layout tap
     * during a refresh sends no duplicate request.
     */
    private boolean isRefreshing = false;
    /**
     * Next page for doLoadMore, set to pageCurrent + 1 only while more pages remain; for example,
     * pageCurrent "2" and totalPage "5" give pageNum 3.
     */
    private int pageNum = 1;
    private LinearLayout nullLayout;
    private ImageView nullIv;

    private String areaCode;
    private String areaName;
    private String categoryId;
    private String categoryName;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_quxue_act_classify);
    }

    @Override
    public void bindController() {

        titleView = (TitleBarView) findViewById(R.id.title_view);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.program_list);
        programListView = mRefreshListView.getRefreshableView();
        mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(activity));
        mRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down refresh and pull-up load more; the result handlers narrow this to
        // PULL_FROM_START on the last page.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        emptyLayout = (EmptyLayout) findViewById(R.id.program_empty_layout);
        // Tapping the empty or error layout retries by running the same refresh as a pull-down.
        emptyLayout.bindView(mRefreshListView);
        emptyLayout.setNoDataIv(R.drawable.ic_qinzi_main_list_null);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRefresh();
            }
        });

        nullLayout = (LinearLayout) findViewById(R.id.program_null_layout);
        nullIv = (ImageView) findViewById(R.id.program_null_iv);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        categoryName = intent.getStringExtra("categoryName");
        titleView.setTitleText(categoryName);
        // The adapter gets this same list instance, so each change made here takes effect once
        // notifyDataSetChanged is called.
        adapter = new QuXueHomeAdapter(list, activity, this);
        adapter.setClassifyList(classifyList);
        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(onItemClickListener);
        // The first load goes through the refresh path, so isRefreshing is already set when it
        // starts.
        doRefresh();
    }

    @Override
    public void setDatas() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void classifyClick(QzClassify selectClassify) {


    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        if (httpResultBase.getCallid() == callId_first) {
            mRefreshListView.onRefreshComplete();
            isRefreshing = false;
            YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) httpResultBase;
            // The list is cleared and the adapter notified before the new items are checked, so an
            // empty response leaves an empty list under the NODATA layout.
            list.clear();
            adapter.notifyDataSetChanged();

            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // pageCurrent and totalPage arrive as strings; a non-numeric value makes parseInt
                // throw NumberFormatException.
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                    adapter.setShowEnd(false);
                } else {
                    // On the last page, for example pageCurrent "3" with totalPage "3", pull-up is
                    // switched off, pageNum keeps its old value and the adapter shows its end row.
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                }
                list.addAll(response.datas.resultList);
                dealMaxIdAndMinId(list);
                adapter.notifyDataSetChanged();

            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        } else if (httpResultBase.getCallid() == callId_refresh) {
            mRefreshListView.onRefreshComplete();
            isRefreshing = false;
            YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) httpResultBase;
            list.clear();
            adapter.notifyDataSetChanged();

            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                list.addAll(response.datas.resultList);
                dealMaxIdAndMinId(list);
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                    adapter.setShowEnd(false);
                } else {
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                }
                adapter.notifyDataSetChanged();

            } else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }

        } else if (httpResultBase.getCallid() == callId_more) {
            // Load more does not touch isRefreshing, so a refresh can still start while a page is
            // being appended.
            mRefreshListView.onRefreshComplete();
            YBT_QuXueProgramListResponse response = (YBT_QuXueProgramListResponse) httpResultBase;
            // Items are appended only when resultCode is 1; any other code leaves the list, mode
            // and pageNum as they were.
            if (response.datas.resultCode == 1) {
                if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                    if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                        adapter.setShowEnd(false);
                    } else {
                        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        adapter.setShowEnd(true);
                    }
                    list.addAll(response.datas.resultList);
                    dealMaxIdAndMinId(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty extra page counts as the end of the data: pull-up is switched off
                    // and the end row is shown.
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    adapter.setShowEnd(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initPayConfig(QZ_PayConfigResult httpResultBase) {
        SharePrefUtil.saveAlipayConfig(activity, httpResultBase.datas.alipay);
    }

    /**
     * Seeds both bounds from the first item, then scans every item; for ids "7", "3" and "9" the
     * result is maxId 9 and minId 3. An empty list leaves the old values in place.
     */
    private void dealMaxIdAndMinId(List<ActivityListBean> classifyList) {
        if (classifyList.size() > 0) {
            maxId = Integer.parseInt(classifyList.get(0).id);
            minId = Integer.parseInt(classifyList.get(0).id);
        }
        for (ActivityListBean classifyBean : classifyList) {
            int id = Integer.parseInt(classifyBean.id);
            if (id > maxId) {
                maxId = id;
            }
            if (id < minId) {
                minId = id;
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase) {
        // NETWORK_ERROR is shown only when nothing is on screen, so items already loaded stay
        // visible after a failed refresh.
        if (httpResultBase.getCallid() == callId_refresh) {
            isRefreshing = false;
            if (list == null || list.size() <= 0)
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

        } else if (httpResultBase.getCallid() == callId_first) {
            if (list == null || list.size() <= 0)
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        // Runs for every failed call so the pull indicator never stays stuck.
        mRefreshListView.onRefreshComplete();
    }

    @Override
    public void onStartResult(int callid, Object result) {
        // The loading layout appears only for the first-load call and only while the list is
        // empty.
        if (callid == callId_first) {
            if (list == null || list.size() <= 0)
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        }
    }

    @Override
    public void onStopResult(int callid, Object result) {
        // Stops the pull indicator when a call stops.
        mRefreshListView.onRefreshComplete();

    }

    /**
     * 下拉刷新
     */
    private void doRefresh() {
        // Returns at once while a refresh is in flight.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The constructor argument 1 has the same value as callId_refresh.
        YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(1);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        // A refresh always asks for page 1 in direction "1" and does not read pageNum.
        request.setPage("1");
        request.setCategoryId(categoryId);
        request.setAreaCode(areaCode);
        request.setAreaName(areaName);
        SendRequets(request, "post", false);
    }

    /**
     * 上拉加载更多
     */
    private void doLoadMore() {
        // The constructor argument 2 has the same value as callId_more. This method has no
        // in-flight guard and asks for the page stored in pageNum.
        YBT_QuXueProgramListRequest request = new YBT_QuXueProgramListRequest(2);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage(String.valueOf(pageNum));
        request.setCategoryId(categoryId);
        request.setAreaCode(areaCode);
        request.setAreaName(areaName);
        SendRequets(request, "post", false);
    }

    private void isNoResult() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        doRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        doLoadMore();
    }

    /**
     * Opens the detail screen for the tapped list row.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListView listView = (ListView) parent;
            // Positions past the data count are ignored while the adapter shows its end row, so
            // tapping that footer opens nothing.
            if (list.size() > 0 && adapter.isShowEnd() && position > list.size())//点击尾部
                return;

            // getItemAtPosition goes through the ListView, so a position that maps to no item
            // gives null and is skipped.
            ActivityListBean data = (ActivityListBean) listView.getItemAtPosition(position);
            if (data != null) {
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                // Only the activity's id is passed on, under the "activityId" key.
                intent.putExtra("activityId", data.id);
                startActivity(intent);
            }
        }
    };



    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

}
