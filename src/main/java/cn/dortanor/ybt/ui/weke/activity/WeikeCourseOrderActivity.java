/*
 * Shows the user's purchased courses as a paged list fetched from the server. Requests go through
 * SendRequets with a fixed call id, and the base activity's callbacks handle the response.
 * onStartResult shows a loading dialog and onSuccessResult appends the page. onStopResult hides
 * the dialog, ends the refresh and load-more spinners, and installs the empty view if nothing has
 * been loaded. Two lists grow together: list holds the raw items and drives paging and the empty
 * check, while entities wraps each item with a type number for the adapter. Pull to refresh and
 * tapping the empty view both restart from page 1.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeCourseOrderAdapter;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WekeDataEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeOrderListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeOrderListResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.activity.WekePlayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购
 */
public class WeikeCourseOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout srl;
    private RecyclerView rv;
    private TitleBarView titleView;

    /**
     * The adapter's backing list. Index i is the row at position i, which the item click relies on
     * when it reads entities.get(position).
     */
    private List<WekeDataEntity> entities = new ArrayList<>();
    private List<WeKeSpecial> list = new ArrayList<>();
    private WekeCourseOrderAdapter adapter = null;

    /**
     * Requested page size. The success handler and onLoadMoreRequested use the literal 10 for the
     * same value, so all three must change together.
     */
    private int pageSize = 10;
    /**
     * Only the refresh path sets and sends this value. Load-more works out its own page number.
     */
    private int pageNum = 1;

    private final int callId_my_course_order = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_order_layout);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        srl = (SwipeRefreshLayout) findViewById(R.id.weike_course_order_refresh);
        rv = (RecyclerView) findViewById(R.id.weike_course_order_recycle);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WeKeSpecial data = entities.get(position).getData();
                Intent intent = new Intent(activity, WekePlayActivity.class);
                intent.putExtra("specialId", data.getSpecialId());
                intent.putExtra("courseId", data.getCourseId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("已购");
        adapter = new WekeCourseOrderAdapter(entities);
        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until a full first page arrives.
        adapter.setEnableLoadMore(false);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Refresh clears both lists and the visible rows before asking for page 1, so old rows are
        // not shown while it loads.
        entities.clear();
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        YBT_WekeOrderListRequest request = new YBT_WekeOrderListRequest(callId_my_course_order, pageSize, pageNum);
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callId, Object cancelable) {
        super.onStartResult(callId, cancelable);
        // Paired with DismissLoadDialog in onStopResult.
        showLoadDialog("加载中...");
    }

    @Override
    public void onSuccessResult(HttpResultBase response) {
        super.onSuccessResult(response);
        YBT_WekeOrderListResult orderListResult = (YBT_WekeOrderListResult) response;
        // Only a result code of 1 is handled. Any other code leaves both lists unchanged.
        if (orderListResult.datas.getResultCode() == 1) {
            if (orderListResult.datas.getData() != null && orderListResult.datas.getData().size() > 0) {
                list.addAll(orderListResult.datas.getData());
                for (WeKeSpecial weKeSpecial : orderListResult.datas.getData()) {
                    // Items with dataType 1 get entity type 30 and all others get type 5. The
                    // number is passed as the entity's first argument.
                    if (weKeSpecial.getDataType() == 1) {
                        entities.add(new WekeDataEntity(30, weKeSpecial));
                    } else {
                        entities.add(new WekeDataEntity(5, weKeSpecial));
                    }
                    // The size check sits inside the loop but gives the same answer on every pass.
                    // A page of fewer than 10 items counts as the last one and turns load-more
                    // off: 7 items means off, 10 items means on.
                    if (orderListResult.datas.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }
            } else {
                // An empty or null page means there is nothing more to fetch.
                adapter.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailResult(HttpResultBase response) {
        super.onFailResult(response);
    }


    @Override
    public void onStopResult(int callId, Object cancelable) {
        super.onStopResult(callId, cancelable);
        DismissLoadDialog();
        // Checked against list, which holds everything loaded so far, so an empty later page does
        // not bring up the empty view once rows exist.
        if (list.size() <= 0) {
            initEmptyView(R.drawable.ic_weke_empty_pay);
        }
        srl.setRefreshing(false);
        // Resets the load-more footer so the next scroll to the bottom can request again.
        adapter.loadMoreComplete();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initEmptyView(int imgsrc) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(imgsrc);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The next page number comes from how many items are loaded: with 10 items, 10 / 10 + 1 =
        // 2, and with 20 it is page 3. This holds only while every earlier page was full, which is
        // kept true because any short page turns load-more off.
        int start = list.size() / 10 + 1;
        YBT_WekeOrderListRequest request = new YBT_WekeOrderListRequest(callId_my_course_order, pageSize, start);
        SendRequets(request, "post", false);
    }
}
