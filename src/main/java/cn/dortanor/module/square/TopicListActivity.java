/*
 * Lists topics ten per page with pull-to-refresh and load-more. Refresh asks the presenter for
 * page 1, and load-more derives the next page from how many topics are already held. Both answers
 * arrive in resultTopicList, which rebuilds or extends the shared list and ends paging when a page
 * has fewer than ten items. The actionType extra picks what a tap does: 1 opens the topic's detail
 * page, and 2 returns the chosen topic to the caller as the activity result.
 */
package cn.dortanor.module.square;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.squre.bean.Topic;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.module.square.adapter.TopicListAdapter;
import cn.dortanor.module.square.databinding.TopicListActivityBinding;
import cn.dortanor.module.square.mvp.ITopicView;
import cn.dortanor.module.square.mvp.TopicPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:话题列表
 */
@CreatePresenter(presenter = TopicPresenter.class)
public class TopicListActivity extends BaseBindingActivity<TopicListActivityBinding> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ITopicView {

    @PresenterVariable
    private TopicPresenter presenter;

    private TopicListAdapter adapter;
    /**
     * Backs the adapter directly, so changes here appear only after notifyDataSetChanged.
     */
    private List<Topic> list = new ArrayList<>();

    private LinearLayoutManager llm;
    private int actionType = 1; /*1 进入话题详情页*/ /*2 返回所选话题*/
    /**
     * The launching intent, kept so it can carry the chosen topic back in mode 2.
     */
    private Intent intent;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initListener();
        initData();
    }

    private void initView() {
        adapter = new TopicListAdapter(activity, list);
        llm = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(llm);
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initListener() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (actionType == 1) {
                ARouter.getInstance().build("/square/topicDetail")
                        .withString("topicId", list.get(position).getTopicId())
                        .withString("topicName", list.get(position).getTopicName())
                        .navigation();
            } else if (actionType == 2) {
                // The result reuses the launching intent with the topic id and name added.
                intent.putExtra("topicId", list.get(position).getTopicId());
                intent.putExtra("topicName", list.get(position).getTopicName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        intent = getIntent();
        // Defaults to 1, the detail-page mode, when the caller sets no actionType.
        actionType = intent.getIntExtra("actionType", 1);
        // The first page loads through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.topicListRefresh(1);
    }


    @Override
    public void onLoadMoreRequested() {
        //按每页10条计算下一页页码
        int page = (list.size()/10) + 1;
        presenter.topicListLoadMore(page);
    }

    @Override
    public void resultTopicList(boolean refresh, List<Topic> topicList) {
        // A refresh replaces the list, while a load-more appends to it.
        if (refresh){
            list.clear();
        }
        list.addAll(topicList);
        // A full page of ten allows another load-more, while fewer, such as 7, ends paging.
        if (topicList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Left empty so no full-screen loader appears; the swipe spinner shows progress instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadState() {
        // Stops the spinner when the presenter reports that loading has ended.
        mBinding.refreshLayout.setRefreshing(false);
    }
}
