/*
 * Lists the topic items of one course category as a paged, vertically divided list with
 * pull-to-refresh. initDatas reads the title and category type from the intent, builds the adapter
 * over a shared list and starts the first load through onRefresh. Each request asks for page
 * pageNum; onSuccessResult appends the returned items and turns load-more on or off, and
 * onStopResult stops the spinner and load indicator and shows an empty view when nothing has
 * loaded. setListener needs the adapter, so it relies on initDatas having created it first.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeTypeSpecialAdapter;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取微课分类专题数据
 */

public class WekeTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ItemEmptyView.OnEmptyClickListener{
    private TitleBarView titleViw;
    private SwipeRefreshLayout srl;
    private RecyclerView recyclerView;
    private WekeTypeSpecialAdapter adapter;
    /**
     * Stays null when the intent has no title, and setDatas then keeps the title bar's default
     * text.
     */
    private String title = null;
    /**
     * The one list shared with the adapter: refreshes clear it in place and pages are appended to
     * it, never replaced.
     */
    private List<Special> data = new ArrayList<>();
    private final int CALLID_SPECIAL = 1;
    /**
     * Category sent with every request; 0 when the intent carries no "type" extra.
     */
    public int type = 0;
    /**
     * Page to request next; reset to 1 on refresh and moved forward only after a full page
     * arrives.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weke_type_layout);
    }

    @Override
    public void bindController() {
        titleViw = findViewById(R.id.title_view);
        srl = findViewById(R.id.weke_type_refresh);
        recyclerView = findViewById(R.id.weke_type_recyel);
    }

    @Override
    public void setListener() {
        titleViw.setLeftClick(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      finish();
                                  }
                              });
        // Load more requests the current pageNum, which onSuccessResult has already moved to the
        // next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doGetWekeTypeDatas();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Indexes the shared list, which holds exactly the items the adapter shows.
                Special item = data.get(i);
                Intent intent = new Intent(activity, WeikeCourseDetailActivity.class);
                intent.putExtra("specialId",item.getSpecialId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type",0);
        // A divider is drawn between the rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity,LinearLayoutManager.VERTICAL));
        adapter = new WekeTypeSpecialAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Load-more stays off until the first page shows that more items may exist.
        adapter.setEnableLoadMore(false);
        onRefresh();
    }

    @Override
    public void setDatas() {
        if (!TextUtils.isEmpty(title)){
            titleViw.setTitleText(title);
        }
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter told right away, so stale rows vanish before the
        // first page returns.
        data.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;

        doGetWekeTypeDatas();

    }

    private void doGetWekeTypeDatas() {
        YBT_WekeSpecialRequest request = new YBT_WekeSpecialRequest(CALLID_SPECIAL);
        // Each request carries the category type, the current page and the page size.
        request.setType(type);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        SendRequets(request,"post",false);
    }

    @Override
    public void onStartResult(int callId, Object params) {
        super.onStartResult(callId, params);
        // Paired with DismissLoadDialog in onStopResult, so the dialog covers the whole request.
        showLoadDialog("加载中...");
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);
        if(resultBase.getCallid() == CALLID_SPECIAL){
            YBT_WekeSpecialResult result = (YBT_WekeSpecialResult) resultBase;
            // Any result code other than 1 keeps the list as it is and turns load-more off.
            if(result.datas.getResultCode()==1){
                if(result.datas.getData() != null && result.datas.getData().size() > 0){
                    data.addAll(result.datas.getData());
                    // A page of fewer than 10 items is taken as the last one. For example, pages
                    // of 10 and then 4 items give pageNum 2, then load-more off after 14 items in
                    // total.
                    if(result.datas.getData().size() < 10){
                        adapter.setEnableLoadMore(false);
                    }else{
                        pageNum++;
                        adapter.setEnableLoadMore(true);
                    }
                }else{
                    adapter.setEnableLoadMore(false);
                }
            }else{
                adapter.setEnableLoadMore(false);
            }
            // Called on every branch, so the list and the load-more state refresh even when
            // nothing was added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);
    }

    @Override
    public void onStopResult(int callId, Object params) {
        super.onStopResult(callId, params);
        // Stopping the spinner leaves the swipe gesture able to trigger onRefresh, alongside the
        // empty view.
        srl.setRefreshing(false);
        // Ends the load-more indicator whether the request succeeded or failed.
        adapter.loadMoreComplete();
        DismissLoadDialog();
        // Checked after each request ends, so a failed or empty first load also shows the empty
        // view.
        if(data.size()<=0){
            initEmptyView(R.drawable.ic_weke_empty_classify);
        }
    }
    private void initEmptyView(int iconId) {
        ItemEmptyView view = new ItemEmptyView(this);
        view.initData(iconId);
        view.setOnEmptyClickListener(this);
        // The adapter shows this view only while it has no items.
        adapter.setEmptyView(view);
    }
    @Override
    public void onEmptyClickListener() {
        // Tapping the empty view repeats a full refresh from page 1.
        onRefresh();
    }
}
