/*
 * Shows the user's consultations in a list with pull-to-refresh and load-more, in pages of 100,
 * through `QuwanConsultPresenter`. The presenter answers through the view callbacks.
 * `resultConsultList` merges each batch into `list`, which the adapter holds, while `onLoadState`
 * and `loadMoreFail` update the refresh and load-more indicators. Refresh is also run once from
 * `initData` to fill the first page.
 */
package cn.dortanor.module.quwan;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.adapter.QuConsultListAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.QwConsult;
import cn.dortanor.module.quwan.mvp.IQuwanConsultView;
import cn.dortanor.module.quwan.mvp.QuwanConsultPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanConsultPresenter.class)
public class MyConsultActivity extends QuwanBaseActivity<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener
        ,BaseQuickAdapter.RequestLoadMoreListener, IQuwanConsultView {
    @PresenterVariable
    private QuwanConsultPresenter mPresenter;
    /**
     * Backing list shared with the adapter; it is only ever cleared and appended in place.
     */
    private List<QwConsult> list = new ArrayList<QwConsult>();
    private QuConsultListAdapter adapter;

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
        adapter = new QuConsultListAdapter(list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_consult_bg));
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
    }

    public void initData() {
        mBinding.titleView.setTitleText("我的咨询");
        onRefresh();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // A refresh asks for page 1 of size 100 with "0" and "1" as the first two arguments.
        mPresenter.getMyConsultAllList("0", "1", 1, 100);
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Load-more passes the last loaded item's consult id with "-1" and page `size / 100 + 1`.
        // For example, 200 loaded items request page 3.
        QwConsult lastItem = list.get(list.size() - 1);
        mPresenter.getMyConsultAllList(lastItem.getConsultId(), "-1", list.size() / 100 + 1, 100);
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultConsultList(boolean isReset, List<QwConsult> list) {
        if(isReset){
            this.list.clear();
        }

        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.size() >= 100) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void resultConsultCreate(Data data) {

    }
}
