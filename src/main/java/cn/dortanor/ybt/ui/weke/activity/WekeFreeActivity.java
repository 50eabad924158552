/*
 * Lists free courses page by page from the server, with pull-to-refresh and load-more, and opens a
 * tapped course in WekePlayActivity. onRefresh resets to page 1 and empties the list. Each request
 * sends the current pageNum, and onSuccessResult appends the rows and advances pageNum only after
 * a full page. onStopResult ends both the refresh spinner and the load-more state. Back can first
 * relaunch WekeMainActivity when the starting intent asks for it.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.weke.adapter.WeikeCourseAdapter;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeFreeListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeFreeListResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课限免
 */
public class WekeFreeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Call id used to pick this request's responses out in onSuccessResult.
     */
    private static int REQUEST_WEIKE_FREE_LIST = 1;

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.weike_course_order_recycle)
    RecyclerView recycle;

    @BindView(R.id.weike_course_order_refresh)
    SwipeRefreshLayout refresh;
    private List<Course> data = new ArrayList<>();
    private WeikeCourseAdapter adapter = null;
    /**
     * Next page to request, starting at 1; pageSize is sent along with it on every request.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    String activityMark = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_order_layout);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(
                R.color.rl_fbb602,
                R.color.rl_9cd530,
                R.color.rl_30d5b0,
                R.color.rl_5babe7);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), WekePlayActivity.class);
                // position indexes data directly, which is the list the adapter was built with.
                intent.putExtra("specialId", data.get(position).getSpecialId());
                intent.putExtra("courseId", data.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void bindController() {

    }

    @Override
    public void initDatas() {
        titleView.setTitleText("限免专区");

        activityMark = getIntent().getStringExtra("activityMark");

        adapter = new WeikeCourseAdapter(data);
        recycle.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycle.setAdapter(adapter);
        // Load-more stays off until a full first page arrives.
        adapter.setEnableLoadMore(false);
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        // activityMark 为 "1" 时返回时打开微课主界面
        if ("1".equals(activityMark)) {
            Intent intent = new Intent(this, WekeMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and clearing the rows before the request stops a refresh from
        // appending its results after the old rows.
        pageNum = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        getWeikeFreeData();
    }

    private void getWeikeFreeData() {
        SendRequets(new YBT_GetWeikeFreeListRequest(REQUEST_WEIKE_FREE_LIST, pageNum, pageSize),
                "post", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound to the fields once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        getWeikeFreeData();
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
    }

    @Override
    public void onSuccessResult(HttpResultBase httpResult) {
        super.onSuccessResult(httpResult);
        if (httpResult.getCallid() == REQUEST_WEIKE_FREE_LIST) {
            YBT_GetWeikeFreeListResult result = (YBT_GetWeikeFreeListResult) httpResult;
            // Only result code 1 changes the list; any other code leaves both the rows and the
            // page number untouched.
            if (result.datas.getResultCode() == 1) {
                if (result.datas.getData() != null && result.datas.getData().size() > 0) {
                    data.addAll(result.datas.getData());
                    // A page shorter than 10 rows is treated as the last. For example, 10 rows on
                    // page 1 move pageNum to 2 and enable load-more, then 4 rows on page 2 keep
                    // pageNum at 2 and switch load-more off. An empty or null page also ends
                    // paging.
                    if (result.datas.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        pageNum++;
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase httpResult) {
        super.onFailResult(httpResult);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        // Clears the pull spinner and the load-more footer whenever the request-stop callback
        // arrives.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
