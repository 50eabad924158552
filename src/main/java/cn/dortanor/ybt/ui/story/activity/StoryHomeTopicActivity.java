/*
 * Shows a paged list of story topics in a pull-to-refresh RecyclerView, with an EmptyLayout
 * standing in when nothing can be shown. A refresh, a pull-down or a tap on the empty layout
 * clears resultList and requests the first 10 topics. Scrolling to the end asks for the next 10,
 * keyed by the last loaded topic's seqId. Replies are appended to resultList, which the adapter
 * was built from. The request callbacks switch between the blocking dialog, the title progress
 * bar, the refresh spinner and the empty-layout state. Tapping a row opens
 * StoryTopicDetailActivity with that topic.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.adapter.StoryTopicRecycleAdapter;
import cn.dortanor.ybt.ui.story.entity.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicListResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class  StoryHomeTopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.story_library_title_view)
    TitleBarView titleView;
    @BindView(R.id.story_library_recycle)
    RecyclerView storyLibraryRecycle;
    @BindView(R.id.story_library_srl)
    SwipeRefreshLayout storyLibrarySrl;
    @BindView(R.id.topic_detail_new_emptylayout)
    EmptyLayout emptylayout;

    /**
     * Built in initDatas over resultList, so setListener can only run after initDatas has created
     * it.
     */
    StoryTopicRecycleAdapter adapter;

    /**
     * Call id that onSuccessResult matches to recognise replies to the topic-list request.
     */
    private static int GET_STORY_TOPIC = 1;

    /**
     * Holds every topic loaded so far, in the order the replies arrived; row positions index
     * straight into it.
     */
    public List<StoryTopic> resultList = new ArrayList<>();

    int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_story_library);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        storyLibrarySrl.setOnRefreshListener(this);
        storyLibrarySrl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        emptylayout = (EmptyLayout) findViewById(R.id.topic_detail_new_emptylayout);
        // Binds the empty layout to the refresh layout, and sets the picture it shows when there
        // is no data.
        emptylayout.bindView(storyLibrarySrl);
        emptylayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
        emptylayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStoryTopicListRefresh();
            }
        });

        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), StoryTopicDetailActivity.class);
                // The position from the adapter is used to index resultList, since the adapter was
                // created over that same list.
                intent.putExtra("bean", resultList.get(position));
                startActivity(intent);
            }
        });

        emptylayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStoryTopicListRefresh();
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("专题");
        resultList.clear();
        adapter = new StoryTopicRecycleAdapter(resultList);
        storyLibraryRecycle.setLayoutManager(new LinearLayoutManager(activity));
        storyLibraryRecycle.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        doStoryTopicListRefresh();
    }

    /**
     * Clearing and notifying before the request leaves the list empty while loading, so
     * onStartResult treats it as a first load. The third argument, 0, is the value a refresh sends
     * where a load-more sends a seqId.
     */
    private void doStoryTopicListRefresh() {
        resultList.clear();
        adapter.notifyDataSetChanged();
        SendRequets(new YBT_GetStoryTopicListRequest(GET_STORY_TOPIC, 10,0), "post", false);
    }

    private void doStoryTopicListLoadmore() {
        // Sends the seqId of the last loaded topic as the third argument, so it needs at least one
        // topic in resultList. With a last seqId of 57, it requests 10 topics with 57 in that
        // slot.
        SendRequets(new YBT_GetStoryTopicListRequest(GET_STORY_TOPIC, 10,resultList.get(resultList.size()-1).getSeqId()), "post", false);
    }

    @Override
    public void onRefresh() {
        doStoryTopicListRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        doStoryTopicListLoadmore();
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        // With no network and nothing loaded, NETWORK_ERROR is shown. Otherwise the empty layout
        // is hidden, and the blocking dialog appears only for a first load.
        if (!NetworkProber.isNetworkAvailable(getApplicationContext()) && (resultList.size() <= 0 || resultList == null)) {
            emptylayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptylayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            if (resultList == null || resultList.size() <= 0) {
                showLoadDialog("请稍等...");
            }
        }
        // Hidden again in onStopResult and in onFailResult.
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == GET_STORY_TOPIC) {
            YBT_GetStoryTopicListResult mResult = (YBT_GetStoryTopicListResult) result;
            // A resultCode of 1 counts as success; any other code hides the list and shows the
            // server's message.
            if (mResult.datas.resultCode == 1) {
                if (mResult.datas.getData() != null && mResult.datas.getData().size() > 0) {
                    storyLibrarySrl.setVisibility(View.VISIBLE);
                    emptylayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // New topics are appended, not swapped in, because a refresh has already
                    // emptied resultList before sending.
                    resultList.addAll(mResult.datas.getData());
                    adapter.setEnableLoadMore(true);
                    page++;
                } else {
                    // An empty page turns load-more off, so the adapter stops asking, and ends its
                    // loading footer.
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            } else {
                storyLibrarySrl.setVisibility(View.GONE);
                alertFailText(mResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // Stops the pull spinner and the title progress bar. The network-error state is shown only
        // when no topics are loaded yet.
        storyLibrarySrl.setRefreshing(false);
        titleView.setProgressBarVisiaility(View.GONE);
        if (resultList.size() > 0 && resultList != null) {
            emptylayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }else{
            emptylayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);
        storyLibrarySrl.setRefreshing(false);
        titleView.setProgressBarVisiaility(View.GONE);
        // Ends any load-more footer and closes the dialog after every request, whether it
        // succeeded or failed.
        adapter.loadMoreComplete();
        DismissLoadDialog();
    }

    @Override
    public void bindController() {

    }
}
