/*
 * Lists the user's favourited course series with paging, pull-to-refresh and an empty view that
 * reloads when tapped. Tapping a series opens its course detail screen. Loading goes through the
 * injected WekeCollectPresenter with collection type 2, and results come back through
 * resultWekeCollectList, loadMoreFail and onLoadState. The list field is the adapter's backing
 * data: a refresh clears it and each page extends it.
 */
package cn.dortanor.module.weke.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.adapter.WekeFavorSpecialAdapter;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.mvp.IWekeCollectView;
import cn.dortanor.module.weke.mvp.WekeCollectPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课收藏的系列课程
 */
@CreatePresenter(presenter = WekeCollectPresenter.class)
public class WekeFavorSeriesFragemnt extends BaseBingingFragment<RecyclerViewActivityNormalBinding> implements IWekeCollectView,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @PresenterVariable
    private WekeCollectPresenter collectPresenter;

    //微课数据
    private List<WeKeSpecial> list = new ArrayList<>();
    private WekeFavorSpecialAdapter adapter = null;
    /**
     * Page size used for next-page numbering and to decide whether a page was the last.
     */
    public int pageSize = 20;

    public static WekeFavorSeriesFragemnt newInstance() {
        return new WekeFavorSeriesFragemnt();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setVisibility(View.GONE);

        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        adapter = new WekeFavorSpecialAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mBinding.recyclerView.setLayoutManager(layoutManager);
        initEmptyView(R.mipmap.weke_empty_fav);
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this);
    }

    private void initData() {
        // Requests page 1 of collection type 2, the type used here for series.
        collectPresenter.wekeCouponList(2, 1);
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {

            //跳转到系列课程主界面
            WeKeSpecial wekeSpecial = (WeKeSpecial) adapter.getItem(position);
            // A null item opens nothing. Unlike the chapter list, this handler does not check for
            // an empty series id.
            if (wekeSpecial != null) {
                Intent intent = new Intent(getActivity(), WekeCourseDetailActivity.class);
                intent.putExtra("specialId", wekeSpecial.getSpecialId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is the number of full pages held plus one, so 60 rows requests page 4.
        collectPresenter.wekeCouponList(2, list.size() / pageSize + 1);
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner when the presenter reports a load state.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void resultWekeCollectList(boolean isRefresh, List<WeKeSpecial> list) {
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // A page of at least pageSize rows keeps load-more armed. A shorter page, such as 7 rows,
        // marks the end of the list.
        if (list.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void resultWekeCollectSave(int position) {

    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    private void initEmptyView(int res) {
        ItemEmptyView emptyView = new ItemEmptyView(getActivity());
        emptyView.initData(res);
        // Tapping the empty view reloads page 1, the same way pull-to-refresh does.
        emptyView.setOnEmptyClickListener(() ->{
            initData();
        });
        adapter.setEmptyView(emptyView);
    }

}
