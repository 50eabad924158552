/*
 * Lists story series with pull-to-refresh and cursor paging. onRefresh asks StorySeriesPresenter
 * for the list from "0", and each load-more passes the seq id of the last item held as the next
 * cursor. resultStorySeriesList clears the shared list on a refresh, appends the page, and sets
 * the adapter footer state from the page size. The page visit is logged through XlogUtils on
 * create and closed on destroy. The right title icon opens story search, and tapping an item opens
 * the series detail page.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.story.adapter.StoryLibraryAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityLibraryBinding;
import cn.dortanor.module.story.mvp.StorySeriesPresenter;
import cn.dortanor.module.story.util.XlogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列故事首页
 */
@CreatePresenter(presenter = {StorySeriesPresenter.class})
public class StorySeriesActivity extends StoryBaseActivity<StoryActivityLibraryBinding> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private StorySeriesPresenter mPresenter;

    // Backing list for StoryLibraryAdapter; its last element supplies the cursor for the next
    // page.
    public List<StoryData> list = new ArrayList<>();
    private StoryLibraryAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Paired with the closePage call in onDestroy, which uses the same tag and page key.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        mBinding.titleView.setTitleText("系列故事");
        mBinding.titleView.setRightIcon(R.mipmap.title_search_icon);

        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));

        // Built over the list field; later results change that list in place and then call
        // notifyDataSetChanged.
        adapter = new StoryLibraryAdapter(list);
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);

    }

    public void initEvent() {

        mBinding.titleView.setLeftClick(v -> onBackPressed());

        mBinding.titleView.setRightClick(v -> {

            Intent intent = new Intent(activity, StorySearchActivity.class);
            startActivity(intent);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            StoryData bean = (StoryData) adapter.getItem(position);

            if (bean == null) {
                return;
            }

            Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
            intent.putExtra("id", bean.getDataId());
            startActivity(intent);
        });
    }

    public void initData() {

        // The first load goes through the refresh path, so the initial fetch and a pull-to-refresh
        // both request the "0" cursor.
        onRefresh();
    }

    @Override
    public void showLoading() {

        if (list.size() == 0) {

            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {

        // "0" asks for the start of the list. resultStorySeriesList clears the existing items only
        // when a result is flagged as a refresh.
        mPresenter.storySeriesListRequest("0");
    }

    @Override
    public void onLoadMoreRequested() {

        // Cursor paging: the seq id of the last loaded item is sent, so the next page continues
        // after it.
        String downseqId = list.get(list.size() - 1).getSeqId();

        mPresenter.storySeriesListRequest(downseqId);
    }

    @Override
    public void onLoadState() {
        super.onLoadState();

        // Stops the pull-to-refresh spinner when the base class reports the load state, whichever
        // request started it.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        super.loadMoreFail();

        // Puts the adapter footer into its failure state, from which the user can tap to retry the
        // load.
        adapter.loadMoreFail();
    }

    @Override
    public void resultStorySeriesList(boolean isRefresh, List<StoryData> listOne) {

        if (isRefresh) {

            list.clear();
        }

        list.addAll(listOne);
        adapter.notifyDataSetChanged();

        // Twenty items count as a full page. With 20 or more, load-more stays enabled for the next
        // cursor; with fewer (for example 12), the list is marked as ended.
        if (listOne.size() >= 20) {

            adapter.loadMoreComplete();

        } else {

            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
    }
}
