/*
 * Shows a paged list of story topics with pull-to-refresh and load-more. Refresh, the first load
 * and the empty-view tap all request with cursor "0", while load-more passes the seqId of the last
 * topic held. resultStoryTopicList merges each page and decides whether paging continues, and
 * onLoadState stops the refresh spinner. Tapping a topic opens StoryTopicDetailActivity with its
 * id.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.adapter.StoryTopicAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.mvp.StoryTopicPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 更多专题活动
 */
@CreatePresenter(presenter = StoryTopicPresenter.class)
public class StoryHomeTopicActivity extends StoryBaseActivity<RecyclerViewActivityNormalBinding>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private StoryTopicPresenter mPresenter;
    private StoryTopicAdapter adapter;
    /**
     * This list is shared with the adapter and is only cleared or appended to in
     * resultStoryTopicList.
     */
    private List<StoryTopic> list = new ArrayList<>();


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setTitleText("专题");
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StoryTopicAdapter(list);
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.empty_normal_null_data);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // A null item opens nothing.
            StoryTopic storyTopic = (StoryTopic) quickAdapter.getItem(position);
            if (storyTopic != null){
                Intent intent = new Intent(getApplicationContext(),StoryTopicDetailActivity.class);
                intent.putExtra("topicId",storyTopic.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The first load reuses the refresh path, so it goes through the same "0" cursor.
     */
    public void initData() {
        onRefresh();
    }

    //设置空视图
    private void initEmptyView(int id) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(id);
        emptyView.setOnEmptyClickListener(() -> onRefresh());
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // The full-screen loading view appears only when no topics are shown; later refreshes and
        // pages rely on the spinner or the load-more footer.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.topicListRequest("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // This needs at least one topic held, because the cursor is the seqId of the last topic in
        // the list.
        StoryTopic storyTopic = list.get(list.size() - 1);
        String seqId = storyTopic.getSeqId();
        mPresenter.topicListRequest(seqId);
    }

    @Override
    public void onLoadState() {
        // Any finished request stops the pull-to-refresh spinner, whether or not it succeeded.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        // This lets the adapter show its load-more failure state so paging can be retried.
        adapter.loadMoreFail();
    }

    @Override
    public void resultStoryTopicList(boolean isRefresh,List<StoryTopic> list) {
        // The parameter shadows the field, so this.list is the adapter's data, and a refresh drops
        // the held topics before the new page is added.
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // The test uses the size of this page, not the total count held. Below 20, paging is ended
        // with loadMoreEnd.
        if (list.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
