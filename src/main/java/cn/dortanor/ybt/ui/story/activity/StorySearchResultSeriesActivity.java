/*
 * Shows a list of story series that came with the launching intent and lets the user page in more
 * matches for the same title. initDatas copies the intent's "title" and "SeriesList" extras into
 * storyList and builds the adapter over that list. Scrolling to the end calls onLoadMoreRequested,
 * which sends a search request tagged MORE_SERCHER_ID with the next page number. The result
 * callbacks append new series, turn load-more off once a page comes back empty, step the page
 * counter back on failure, and close the load-more footer when each call stops. Tapping an item
 * opens StorySeriesInfoActivity with that series' id.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryLibraryElvAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchListResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StorySearchResultSeriesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    /**
     * Created in initDatas, and setListener attaches the click handler to it, so it must already
     * exist when setListener runs.
     */
    StoryLibraryElvAdapter adapter;
    List<AllStory> storyList = new ArrayList<>();
    private String title = "";
    /**
     * Starts at 1, so the first load-more request asks for page 2.
     */
    private int page = 1;
    /**
     * Call id that routes the load-more response in onSuccessResult and onFailResult.
     */
    private int MORE_SERCHER_ID = 2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_search_result_series);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {
        //标题栏左
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter by position, and its data id is passed as the
                // "id" extra that StorySeriesInfoActivity reads.
                AllStory mAllStory=(AllStory)adapter.getItem(position);
                Intent intent=new Intent(getApplicationContext(), StorySeriesInfoActivity.class);
                intent.putExtra("id",mAllStory.getDataId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // The same title is shown in the title bar and sent as the search keyword on every
        // load-more request.
        title = intent.getStringExtra("title");
        ArrayList<AllStory> seriesList = (ArrayList<AllStory>) intent.getSerializableExtra("SeriesList");
        titleView.setTitleText(title);

        // A missing or empty extra leaves the list empty, and load-more is still enabled below.
        if (seriesList != null && seriesList.size() > 0) {
            storyList.addAll(seriesList);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), 1);
        recyclerView.addItemDecoration(decoration);

        adapter = new StoryLibraryElvAdapter(storyList);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before sending and moves back when the request fails.
        page++;
        YBT_GetStorySearchListRequest request = new YBT_GetStorySearchListRequest(MORE_SERCHER_ID, title, 2, page);
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callID, Object handler) {
        super.onStartResult(callID, handler);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == MORE_SERCHER_ID) {
            YBT_GetStorySearchListResult getSearchListResult = (YBT_GetStorySearchListResult) result;

            // A reply that arrives but carries a result code other than 1 also counts as a
            // failure: the page is stepped back so the next scroll retries the same page.
            if (getSearchListResult.datas.resultCode == 1) {
                YBT_GetStorySearchListResult.StorySearchListData storySearchListData = getSearchListResult.datas.getData();
                if (storySearchListData.getSerialList() != null && storySearchListData.getSerialList().size() > 0) {
                    storyList.addAll(storySearchListData.getSerialList());
                    adapter.setEnableLoadMore(true);
                } else {
                    //没有数据去掉loadMore
                    adapter.setEnableLoadMore(false);

                }
                adapter.notifyDataSetChanged();
            } else {
                page--;
                alertFailText(getSearchListResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid() == MORE_SERCHER_ID) {
            page--;
        }
    }

    @Override
    public void onStopResult(int callID, Object handler) {
        super.onStopResult(callID, handler);
        // Runs after success and failure alike, so the load-more footer does not stay spinning.
        adapter.loadMoreComplete();
    }
}
