/*
 * Lists the user's e-coupon records page by page through OrderPresenter and opens
 * MyEcodeDetailActivity for a tapped record. The first load and pull-to-refresh both request page
 * 1. Reaching the end of the list requests the next page. The presenter answers through
 * resultMyEcodeList, which clears or appends to the list the adapter shares. A tapped row goes to
 * the detail screen as a serializable extra under "dataj", the key that screen reads.
 */
package cn.dortanor.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.order.adapter.QuEcodeListAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.module.order.databinding.QuwanActivityEcodeListBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {OrderPresenter.class})
public class MyEcodeListActivity extends OrderBaseActivity<QuwanActivityEcodeListBinding> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    private OrderPresenter mPresenter;

    private QuEcodeListAdapter adapter;
    private List<QzEcode> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    public void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayout.VERTICAL));
        adapter = new QuEcodeListAdapter(list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_ecode_bg));
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);

    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // The lambda parameter named adapter hides the field, so the row is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QzEcode item = this.adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                intent.setClass(activity, MyEcodeDetailActivity.class);
                intent.putExtra("dataj", item);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 with the fixed first argument "1". The reply replaces the list
        // when its refresh flag is set.
        mPresenter.getMyEcodeList("1", 1);
    }

    // The next page is worked out from the rows already held. With 20 rows it asks for 20 / 10 + 1
    // = 3. After a partial page, resultMyEcodeList has already ended load-more.
    @Override
    public void onLoadMoreRequested() {
        // pages hold 10 items each
        mPresenter.getMyEcodeList("1", list.size() / 10 + 1);
    }

    @Override
    public void resultMyEcodeList(boolean refresh, List<QzEcode> list) {
        // Stops the refresh spinner for both refresh and load-more replies.
        mBinding.refreshLayout.setRefreshing(false);
        if (refresh)
            this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Here the parameter list hides the field, so the size test looks only at the page just
        // received. A page of 10 or more rows keeps load-more open. A shorter page, including an
        // empty one, marks the end.
        if (list.size() >= 10)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

}
