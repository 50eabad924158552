/*
 * Lists the specials of one category, chosen by the intent's "type", with pull-to-refresh and
 * paged load-more of 20 items. initData sets the title and calls onRefresh, which always requests
 * page 1. resultWekeSpecialList clears the shared data list on a refresh, appends the page, and
 * tells the adapter whether more pages may follow. onLoadMoreRequested works out the next page
 * from how many items are held. Tapping an item opens the course detail with its specialId.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import cn.dortanor.module.weke.adapter.WekeTypeSpecialAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏分类详情界面
 */
@CreatePresenter(presenter = WekeSpecialPresenter.class)
public class WekeTypeActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding> implements IWekeSpecialView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener {

    /**
     * The adapter is built on this list, and each change here is followed by notifyDataSetChanged.
     */
    private List<Special> data = new ArrayList<>();
    private WekeTypeSpecialAdapter adapter;
    private String title = null;

    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;

    /**
     * Category id from the intent, default 0, sent to the presenter as a string.
     */
    public int type = 0;
    /**
     * Also the threshold for the end of the list: a page shorter than this stops load-more.
     */
    public int pageSize = 20;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new WekeTypeSpecialAdapter(data);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Must come after the adapter is created, since initEmptyView attaches the empty view to
        // it.
        initEmptyView(R.mipmap.weke_empty_classify);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        // The lambda's adapter parameter hides the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Special bean = (Special) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
            intent.putExtra("specialId", bean.getSpecialId());
            startActivity(intent);
        });
    }

    public void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        // A null or empty title falls back to the default text.
        mBinding.titleView.setTitleText(TextUtils.isEmpty(title) ? "专栏分类" : title);
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The full loading view appears only while nothing is listed, so a refresh or load-more
        // does not cover rows already shown.
        if (data.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        doGetWekeTypeDatas();
    }

    private void doGetWekeTypeDatas() {
        specialPresenter.weikeSpecialList(String.valueOf(type), 1);
    }


    private void initEmptyView(int drawableRes) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(drawableRes);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        // Tapping the empty view retries from page 1.
        onRefresh();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner once a load finishes, whatever the outcome.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultWekeSpecialList(boolean isRefresh, List<Special> datas) {
        if(isRefresh){
            data.clear();
        }
        data.addAll(datas);
        adapter.notifyDataSetChanged();
        // A full page (20 items) keeps load-more open; a short one, e.g. 7 items or 0, ends it.
        if (datas.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultWekeSpecialDetail(Special data) {
        // 这里不适用
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number comes from the count held, e.g. 40 items gives 40/20+1 = 3.
        specialPresenter.weikeSpecialList(String.valueOf(type), data.size()/pageSize + 1);
    }
}
