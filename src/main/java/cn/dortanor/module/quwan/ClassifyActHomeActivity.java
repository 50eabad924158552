/*
 * Shows the activity list for one category, with pull-to-refresh and paging by page number.
 * initData takes the category id and name from the Intent and triggers onRefresh, which asks
 * QuwanHomePresenter for page 1. onLoadMoreRequested asks for the next page, and resultHomeActList
 * merges each reply into the list the adapter shows. onLoadState stops the refresh spinner, and
 * tapping an item opens its detail screen.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.adapter.QuwanHomeAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.mvp.QuwanHomePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanHomePresenter.class)
public class ClassifyActHomeActivity extends QuwanBaseActivity<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private QuwanHomePresenter homePresenter;

    private QuwanHomeAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private String categoryId;
    private String categoryName;
    /**
     * areaCode and areaName are passed on every request, but nothing in this class assigns them,
     * so they are sent as null.
     */
    private String areaCode;

    private String areaName;

    private List<ActivityListBean> list = new ArrayList<>();

    private void initView() {
        // Pull-to-refresh is enabled here and calls onRefresh.
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuwanHomeAdapter(list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_main_activity_bg));
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityListBean bean = (ActivityListBean) adapter.getItem(position);
            if (bean != null) {
                Intent intent = new Intent(activity, QuwanActDetailActivity.class);
                intent.putExtra("activityId", bean.id);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        categoryName = intent.getStringExtra("categoryName");
        mBinding.titleView.setTitleText(categoryName);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        homePresenter.homeActivityList(1, categoryId, areaCode, areaName, "1");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is derived from the number of items held, at 10 per page: 20 loaded
        // items give page 3, and so do 25.
        int currPage = list.size() / 10 + 1;
        homePresenter.homeActivityList(currPage, categoryId, areaCode, areaName, "1");
    }

    @Override
    public void loadMoreFail() {
        // Runs the base class handling first, then lets the adapter show its load-more failure
        // state.
        super.loadMoreFail();
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultHomeActList(boolean isFirst, List<ActivityListBean> list) {
        if (isFirst) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

}
