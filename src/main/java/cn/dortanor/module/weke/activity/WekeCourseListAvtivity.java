/*
 * Lists paid course specials in a two-column grid, with paging from a presenter. onRefresh asks
 * for page 1, load-more works out the next page number from how many items are already held, and
 * resultWekeSpecialList either replaces or extends the list. It then tells the adapter whether
 * more pages may exist. A tap on a course item opens either the detail screen or the player, based
 * on purchase state, price and a stored flag.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.adapter.WekeMainAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {WekeSpecialPresenter.class})
public class WekeCourseListAvtivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding> implements IWekeSpecialView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    
    WekeMainAdapter adapter;
    
    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;
    
    // Each Special from the presenter is wrapped in a WekeSpecialEntity before it is added here;
    // the adapter reads this list directly.
    List<MultiItemEntity> specials = new ArrayList<>();
    
    // Serves both to compute the next page number and to decide whether the last response was a
    // full page.
    private int pageSize = 10;
    
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }
    
    public void initView() {
        mBinding.titleView.setTitleText("精品课程");
        
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        
        adapter = new WekeMainAdapter(specials);
        
        adapter.setOnLoadMoreListener(this);
    
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
    
        // Course items take one column, every other item type spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                // Only items of type 45 get a single column, so two of them sit side by side.
                if (itemType == 45) {
                    return 1;
                } else {
                    // Returns 2, the grid's span count, so the item fills the whole row.
                    return layoutManager.getSpanCount();
                }
            }
        });
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
    }
    
    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> {
            onBackPressed();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = ((MultiItemEntity) adapter.getItem(position));
            // Taps on items of any type other than 45 are ignored, which makes the cast to
            // WekeSpecialEntity below valid.
            if (multiItemEntity.getItemType() != 45)
                return;
            WekeSpecialEntity entity = (WekeSpecialEntity) multiItemEntity;
            Special special = entity.getSpecial();
            
            Intent intent = new Intent();
            
            // Only an unbought item (isBuy not 1) with a non-zero price can reach the detail page:
            // isBuy 0 with price "9.9" and the flag false goes to detail, while price "0" or isBuy
            // 1 goes straight to play. The price must parse as a number, or parseDouble throws.
            if (special.getIsBuy() != 1 && 0.0 != Double.parseDouble(special.getPrice())) {
                if(!SharePrefUtil.getInstance().getIsOpenBisWeke(activity)){
                    intent.setClass(activity, WekeCourseDetailActivity.class);
                }else{
                    intent.setClass(activity, WekePlayActivity.class);
                }
            } else {
                intent.setClass(activity, WekePlayActivity.class);
            }
            intent.putExtra("specialId", special.getSpecialId());
            startActivity(intent);
        });
    }
    
    public void initData() {
        onRefresh();
    }
    
    @Override
    public void onRefresh() {
        doWekeSpecialRequest();
    }
    
    @Override
    public void showLoading() {
        // The base loading state is shown only while nothing is listed yet, so refreshes and
        // load-more keep the existing grid visible.
        if (specials.size() == 0)
            super.showLoading();
    }
    
    @Override
    public void onLoadState() {
        super.onLoadState();
        mBinding.refreshLayout.setRefreshing(false);
    }
    
    private void doWekeSpecialRequest() {
        // A refresh always asks for page 1; the presenter's isRefresh result tells
        // resultWekeSpecialList to clear the old items.
        specialPresenter.weikeSpecialList(null, 1);
    }
    
    /**
     * LoadMore
     */
    @Override
    public void onLoadMoreRequested() {
        int size = specials.size();
        
        // Pages are 1-based: with 20 items held and pageSize 10 this asks for page 20/10+1 = 3.
        specialPresenter.weikeSpecialList(null, size/pageSize+1);
    }
    
    
    @Override
    public void resultWekeSpecialList(boolean isRefresh, List<Special> dataList) {
        
        // A refresh replaces everything, while a load-more result is appended after the items
        // already held.
        if (isRefresh) {
            specials.clear();
        }
        
        for (Special special : dataList) {
            specials.add(new WekeSpecialEntity(special));
        }
        adapter.notifyDataSetChanged();
    
        // A full page (10 items) means more may follow, so load-more stays enabled; a shorter
        // page, such as 7, ends paging.
        if (dataList.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
    
    @Override
    public void loadMoreFail() {
        
    }
    
    @Override
    public void resultWekeSpecialDetail(Special special) {
        
    }
    
}
