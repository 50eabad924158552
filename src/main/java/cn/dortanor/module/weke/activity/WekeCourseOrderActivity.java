/*
 * Shows the user's purchased courses as a paged vertical list from WekeOrderPresenter. Refresh and
 * the empty-view tap ask for page 1, load-more derives the next page from the current count, and
 * resultWekeOrderList replaces or appends rows. It then marks paging complete, ended or failed on
 * the adapter. Tapping a row opens the player for that row's special and course.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeCourseOrderAdapter;
import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.mvp.IWekeOrderView;
import cn.dortanor.module.weke.mvp.WekeOrderPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {WekeOrderPresenter.class})
public class WekeCourseOrderActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements IWekeOrderView, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    
    @PresenterVariable
    private WekeOrderPresenter orderPresenter;
   
    private List<WeKeSpecial> list = new ArrayList<>();
    private WekeCourseOrderAdapter adapter = null;
    // Page size used both to compute the next page number and to detect the last page.
    private int pageSize = 20;
    
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }
    
    public void initView() {
        mBinding.titleView.setTitleText("已购");
        
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        
        // The adapter keeps this list, so later updates change list in place and then notify.
        adapter = new WekeCourseOrderAdapter(list);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        initEmptyView(R.mipmap.weke_empty_pay);
        
        // Load-more is enabled before the adapter is attached to the RecyclerView.
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }
    
    public void initEvent() {
        mBinding.titleView.setLeftClick((v) -> {
            onBackPressed();
        });
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            WeKeSpecial special = (WeKeSpecial) adapter.getItem(position);
            Intent intent = new Intent(activity, WekePlayActivity.class);
            intent.putExtra("specialId", special.getSpecialId());
            intent.putExtra("courseId", special.getCourseId());
            startActivity(intent);
        }));
    }
    
    public void initData() {
        onRefresh();
    }
    
    @Override
    public void onRefresh() {
        // Page 1; the presenter's isRefresh flag tells resultWekeOrderList to drop the old rows.
        orderPresenter.wekeOrderList(1);
    }
    
    private void initEmptyView(int type) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(type);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }
    
    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }
    
    @Override
    public void onLoadMoreRequested() {
        int size = list.size();
        // With 40 rows held and pageSize 20 this asks for page 40/20+1 = 3.
        orderPresenter.wekeOrderList(size/pageSize+1);
    }
    
    @Override
    public void resultWekeOrderList(boolean isRefresh, List<WeKeSpecial> dataList) {
        if(isRefresh){
            list.clear();
        }
        list.addAll(dataList);
        adapter.notifyDataSetChanged();
    
        // Exactly 20 or more rows keeps paging open; fewer, such as 5, marks the end so load-more
        // is not requested again.
        if (dataList.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
    
    @Override
    public void loadMoreFail() {
        // Tells the adapter the load-more attempt failed, as opposed to paging having ended.
        adapter.loadMoreFail();
    }
    
    
    @Override
    public void onLoadState() {
        // Only stops the pull-to-refresh spinner when the load-state callback fires.
        mBinding.refreshLayout.setRefreshing(false);
    }
    
    @Override
    public void resultWekeOrderCreate(OrderCreateResult orderCreateResult) {
    
    }
}
