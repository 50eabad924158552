/*
 * Lists the activities the user follows, with pull-to-refresh and load-more in pages of 10 through
 * `QuwanPresenter`. Each batch arrives at `resultActFavourList`, which merges it into `list`, the
 * adapter's backing list. Tapping an item opens `QuwanActDetailActivity` with the activity id and
 * a history flag taken from the item's status. The first page is loaded by calling `onRefresh`
 * from `initData`.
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
import cn.dortanor.module.quwan.adapter.QuXueMyFavorListAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanPresenter.class)
public class MyFavorActivity extends QuwanBaseActivity<RecyclerViewActivityNormalBinding> implements BaseQuickAdapter.RequestLoadMoreListener
         ,SwipeRefreshLayout.OnRefreshListener{
    @PresenterVariable
    private QuwanPresenter mPresenter;
    private QuXueMyFavorListAdapter adapter;
    private List<QuXueMyCare> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuXueMyFavorListAdapter(activity, list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_fav_bg));
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        // Item点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // `getItem` can return null, and a null item is ignored.
            QuXueMyCare care = (QuXueMyCare) adapter.getItem(position);
            if (care != null){
                Intent it = new Intent(activity, QuwanActDetailActivity.class);
                it.putExtra("activityId", care.getId());
                // Status "3" sends `isHistory` as "1"; any other status sends an empty string.
                if ("3".equals(care.getStatus())) {
                    //已结束
                    it.putExtra("isHistory", "1");
                } else {
                    //未结束
                    it.putExtra("isHistory", "");
                }
                startActivity(it);
            }
        });
    }

    public void initData() {
        mBinding.titleView.setTitleText("我的关注");
        onRefresh();
    }


    // 停止刷新动画
    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    // 活动 下拉刷新
    @Override
    public void onRefresh() {
        // A refresh always requests page 1.
        mPresenter.activityFavouriteList(1);
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // The next page is `size / 10 + 1`. For example, 25 loaded items request page 3.
        mPresenter.activityFavouriteList(list.size() / 10 + 1);
    }

    @Override
    public void resultActFavourList(boolean isReset, List<QuXueMyCare> list) {
        if(isReset){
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
