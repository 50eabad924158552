/*
 * Shows the series results of a story search. The first page arrives in the launching intent as a
 * serializable "SeriesList" extra, together with the "title" query. Further pages are fetched
 * through StorySearchPresenter when the adapter asks for more. Every page is appended to the list
 * that backs StoryLibraryAdapter, and tapping an item opens StorySeriesInfoActivity with that
 * item's data id.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.story.adapter.StoryLibraryAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.mvp.StorySearchPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索系列故事列表页面
 */
@CreatePresenter(presenter = {StorySearchPresenter.class})
public class StorySearchResultSeriesActivity extends StoryBaseActivity<RecyclerViewActivityNormalBinding> implements BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private StorySearchPresenter mPresenter;

    // Backing list handed to the adapter and read by the page arithmetic in onLoadMoreRequested;
    // the shown code only appends to it and never reassigns it.
    private List<StoryData> list = new ArrayList<>();
    private StoryLibraryAdapter adapter;

    // Search query taken from the launching intent and sent again with every load-more request.
    private String title = "";

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        // initView must run first, because initEvent and initData both use the adapter that it
        // creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        mBinding.refreshLayout.setOnChildScrollUpCallback(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new StoryLibraryAdapter(list);
        adapter.setOnLoadMoreListener(this);

        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);

    }

    public void initEvent() {

        mBinding.titleView.setLeftClick(v -> onBackPressed());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData bean = (StoryData) adapter.getItem(position);

            if (bean == null) {
                return;
            }

            Intent intent = new Intent(getApplicationContext(), StorySeriesInfoActivity.class);
            intent.putExtra("id", bean.getDataId());
            startActivity(intent);
        });
    }

    public void initData() {

        Intent intent = getIntent();
        title = intent.getStringExtra("title");

        // The cast expects the extra to be an ArrayList. A missing extra gives null, and the check
        // below treats that as an empty first page.
        ArrayList<StoryData> listOne = (ArrayList<StoryData>) intent.getSerializableExtra("SeriesList");

        mBinding.titleView.setTitleText(title);

        if (listOne != null && listOne.size() > 0) {

            list.addAll(listOne);
        }

        adapter.notifyDataSetChanged();

        // Ten items count as a full page. With 10 or more, the footer stays ready for another
        // load; with fewer it ends paging, so 7 initial results show the end footer at once.
        if (list.size() >= 10) {

            adapter.loadMoreComplete();

        } else {

            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoading() {

        // The base loading view appears only while the list is empty; later page loads show only
        // the adapter footer.
        if (list.size() == 0) {

            super.showLoading();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // The page number comes from the number of items held, assuming pages of 10: 10 items
        // gives page 2, and 20 gives page 3.
        int page = list.size() / 10 + 1;

        mPresenter.storySearchListRequest(title, 2, page);
    }

    @Override
    public void loadMoreFail() {

        adapter.loadMoreFail();
    }

    @Override
    public void resultSearchList(boolean isRefresh, StorySearch storySearch) {

        // This local list shadows the field, so the page-size check below looks only at the newly
        // returned page, not at the total held.
        ArrayList<StoryData> list = storySearch.getSerialList();

        this.list.addAll(list);

        adapter.notifyDataSetChanged();

        if (list.size() >= 10) {

            adapter.loadMoreComplete();
        } else {

            adapter.loadMoreEnd();
        }
    }
}
