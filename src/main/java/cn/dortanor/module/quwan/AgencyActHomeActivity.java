/*
 * Shows one agency's activity list, paged by cursor. initData reads the agency id and name from
 * the launching Intent, sets the title and calls onRefresh, which asks QuwanPresenter for the
 * first list. onLoadMoreRequested asks for the items after the last one loaded, and
 * resultOrganActList merges each reply into the shared list the adapter displays. Tapping an item
 * opens QuwanActDetailActivity with that item's id.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.adapter.QuwanHomeAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanPresenter.class)
public class AgencyActHomeActivity extends QuwanBaseActivity<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private QuwanPresenter mPresenter;

    /**
     * The adapter wraps the same list instance as the field below, so changing that list and
     * calling notifyDataSetChanged is what updates the screen.
     */
    private QuwanHomeAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private String agencyId;
    private String agencyName;

    private List<ActivityListBean> list = new ArrayList<>();

    private void initView() {
        // Pull-to-refresh is switched off, so onRefresh runs only from initData.
        mBinding.refreshLayout.setEnabled(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuwanHomeAdapter(list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_search_bg));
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
        agencyId = intent.getStringExtra("agencyId");
        agencyName = intent.getStringExtra("agencyName");
        mBinding.titleView.setTitleText(agencyName);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Passes null as the cursor, while load-more passes the last item's id.
        mPresenter.organActivityList(agencyId, null);
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last loaded item is the cursor for the next page, so this expects list to
        // already hold at least one item.
        mPresenter.organActivityList(agencyId, list.get(list.size() - 1).id);
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultOrganActList(boolean isFirst, List<ActivityListBean> list) {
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
