/*
 * Shows a paged list of story series with pull-to-refresh, load-more and a search shortcut.
 * onRefresh sends a request tagged GET_STORY_LIBRARY_ID, and its success replaces resultList.
 * onLoadMoreRequested sends one tagged LOAD_MORE_STORY_LIBRARY, using the last loaded item's seqId
 * as the cursor, and its success appends. Both requests share onStartResult and onStopResult,
 * which show and clear the loading dialog, title progress bar, refresh spinner and load-more
 * footer, while EmptyLayout covers the list with an error view when nothing could be shown.
 * Page-open and page-close events are logged through XlogUtils over the activity's life.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryLibraryElvAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryStoreListResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事---故事库
 */
public class StorySeriesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The two call ids tell refresh responses apart from load-more responses in onSuccessResult,
     * so they must stay different.
     */
    private static int GET_STORY_LIBRARY_ID = 0;
    private static int LOAD_MORE_STORY_LIBRARY = 1;
    private StoryLibraryElvAdapter adapter;
    private RecyclerView elv;
    private SwipeRefreshLayout srl;
    private TitleBarView titleView;
    EmptyLayout emptyLayout;
    /**
     * Number of items asked for in each request, on refresh and on load-more.
     */
    private int pagesize = 10;

    /**
     * Backing list for the adapter, and the source of item ids for clicks and of the load-more
     * cursor.
     */
    public List<AllStory> resultList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_story_library);
        // Paired with closePage in onDestroy under the same tag and page key.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
    }

    @Override
    public void bindController() {
        srl = (SwipeRefreshLayout) findViewById(R.id.story_library_srl);
        elv = (RecyclerView) findViewById(R.id.story_library_recycle);
        titleView = (TitleBarView) findViewById(R.id.story_library_title_view);

        emptyLayout = findViewById(R.id.topic_detail_new_emptylayout);
        // Binding to the refresh layout lets the empty layout stand in for the list when an error
        // type is shown.
        emptyLayout.bindView(srl);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
    }

    @Override
    public void setListener() {
        //点空白处重新加载数据
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        //刷新
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        //标题栏左
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //标题栏右
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StorySearchActivity.class);
                startActivity(intent);
            }
        });
        // Ids are read from resultList by adapter position, so the list and the adapter's rows
        // must stay in step; each change below is followed by notifyDataSetChanged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), StorySeriesInfoActivity.class);
                intent.putExtra("id", resultList.get(position).getDataId());
                startActivity(intent);
            }
        });
    }

    public void setDatas() {

    }

    @Override
    public void initDatas() {
        //设置顶部标题
        titleView.setTitleText("系列故事");
        titleView.setRightIcon(R.drawable.ic_title_search_icon);
        adapter = new StoryLibraryElvAdapter(resultList);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        elv.setLayoutManager(manager);
        elv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), 1);
        elv.addItemDecoration(decoration);

        // Starts the first load at once; there is no separate initial request.
        onRefresh();

    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == GET_STORY_LIBRARY_ID) {
            YBT_GetStoryStoreListResult th = (YBT_GetStoryStoreListResult) result;
            if (th.datas.resultCode == 1) {
                // A refresh with items replaces the whole list, hides any error view and
                // re-enables load-more. An empty refresh leaves the current items in place and
                // only turns load-more off.
                if (th.datas.getData() != null && th.datas.getData().size() > 0) {
                    srl.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    resultList.clear();
                    resultList.addAll(th.datas.getData());
                    adapter.setEnableLoadMore(true);
                } else {
                    //没有数据去掉loadMore
                    adapter.setEnableLoadMore(false);

                }
                adapter.notifyDataSetChanged();

            } else {
                // A server-side error on the refresh call hides the list entirely and shows the
                // network-error view, which can be tapped to retry.
                srl.setVisibility(View.GONE);
                //显示错误动画
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                alertFailText(th.datas.resultMsg);
            }
        } else if (result.getCallid() == LOAD_MORE_STORY_LIBRARY) {
            YBT_GetStoryStoreListResult th = (YBT_GetStoryStoreListResult) result;
            if (th.datas.resultCode == 1) {

                // Load-more appends, and an empty page disables load-more so the footer stops
                // asking. A failure code here only shows the message and keeps the list.
                if (th.datas.getData() != null && th.datas.getData().size() > 0) {
                    resultList.addAll(th.datas.getData());
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }

                adapter.notifyDataSetChanged();

            } else {
                alertFailText(th.datas.resultMsg);

            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // The error view replaces the list only when nothing has been loaded yet; with items on
        // screen, a failed request leaves them visible.
        if (resultList.size() <= 0 || resultList == null) {
            srl.setVisibility(View.GONE);
            //显示错误动画
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        srl.setRefreshing(false);
        titleView.setProgressBarVisiaility(View.GONE);

    }

    @Override
    public void onStartResult(int callID, Object handler) {
        super.onStartResult(callID, handler);
        // The blocking dialog is shown only while the list is empty; later requests show just the
        // title-bar progress indicator.
        if (resultList.size() <= 0 || resultList == null) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            showLoadDialog("请稍等...");

        }
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callID, Object handler) {
        // Clears every loading indicator whichever request finished, including the swipe spinner
        // and the load-more footer.
        super.onStopResult(callID, handler);
        srl.setRefreshing(false);
        titleView.setProgressBarVisiaility(View.GONE);
        adapter.loadMoreComplete();
        DismissLoadDialog();
    }

    @Override
    public void onRefresh() {
        String reqId = "";
        YBT_GetStorySeriesListRequest request = new YBT_GetStorySeriesListRequest(GET_STORY_LIBRARY_ID, reqId, pagesize);
        SendRequets(request, "post", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_LIB_LIST);
    }

    @Override
    public void onLoadMoreRequested() {
        // Cursor-based paging: the seqId of the last item is sent as the request id. With a last
        // seqId of 57, the request carries "57" and a page size of 10.
        int id = resultList.get(resultList.size() - 1).getSeqId();
        String idStr = String.valueOf(id);
        YBT_GetStorySeriesListRequest request = new YBT_GetStorySeriesListRequest(LOAD_MORE_STORY_LIBRARY, idStr, pagesize);
        SendRequets(request, "post", false);
    }

}
