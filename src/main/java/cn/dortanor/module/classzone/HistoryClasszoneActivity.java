/*
 * Shows a refreshable list of history units from the presenter. The first load and every
 * pull-to-refresh call presenter.historyClasszoneList. The results arrive in resultHistoryMsgList,
 * which refills the list in place and stops the refresh spinner. Tapping an item opens the history
 * route with that unit as an extra.
 */
package cn.dortanor.module.classzone;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.classzone.adapter.HistoryClasszoneAdapter;
import cn.dortanor.module.classzone.databinding.HistoryClasszoneActivityBinding;
import cn.dortanor.module.classzone.mvp.HistClasszonePresenter;
import cn.dortanor.module.classzone.mvp.IHistClasszoneView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史班级圈
 */

@CreatePresenter(presenter = HistClasszonePresenter.class)
public class HistoryClasszoneActivity extends BaseBindingActivity<HistoryClasszoneActivityBinding> implements
        IHistClasszoneView ,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Not assigned in this class, yet initData already uses it through onRefresh.
     */
    @PresenterVariable
    private HistClasszonePresenter presenter;
    /**
     * The adapter keeps this same list object, so it is refilled in place rather than replaced.
     */
    private List<HistoryUnit> unitList = new ArrayList<>();
    private HistoryClasszoneAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity,1));
        adapter = new HistoryClasszoneAdapter(unitList);
        // Load-more is turned off because each call returns the whole list.
        adapter.setEnableLoadMore(false);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.empty_normal_null_data));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HistoryUnit item = (HistoryUnit) adapter.getItem(position);
            //跳转到历史班级圈列表
            if (item != null) {
                ARouter.getInstance().build("/classzone/historyClasszone")
                        .withSerializable("historyUnit", item).navigation();
            }
        });
    }

    private void initData() {
        // The first load reuses the refresh path.
        onRefresh();
    }

    @Override
    public void resultGetHistoryClasszone(boolean isSuccess, List<HistoryClasszone> list) {

    }

    @Override
    public void resultHistoryMsgList(List<HistoryUnit> list) {
        unitList.clear();
        unitList.addAll(list);
        adapter.notifyDataSetChanged();
        // This is the only place the refresh spinner is stopped.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        presenter.historyClasszoneList();
    }
}
