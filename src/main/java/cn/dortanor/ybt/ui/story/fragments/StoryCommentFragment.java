/*
 * Shows the comments for a classifyId with pull-to-refresh and cursor-based paging. onCreateView
 * registers a broadcast receiver and reads classifyId. onActivityCreated finds the views, sets
 * listeners and calls initDatas, which builds the adapter over replyList and loads the first page
 * through onRefresh. A first-page result (call id 2) replaces replyList, and a more-page result
 * (call id 4) appends, using the last comment's replyId as the cursor. The receiver registered in
 * onCreateView is unregistered in onDestroyView, so those two calls must stay paired.
 */
package cn.dortanor.ybt.ui.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.story.adapter.StoryReplyAdapter;
import cn.dortanor.ybt.ui.story.entity.Comment;
import cn.dortanor.ybt.ui.story.entity.Story;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesReplyRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicCommentResult;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoryCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Call ids that tell a first-page result from a load-more result in onSuccessResult.
     */
    private static int LIBRARY_COMMENT_ID = 2;
    private static int MORE_LIBRARY_COMMENT_ID = 4;
    private SwipeRefreshLayout srf;
    private RecyclerView rv;
    private StoryReplyAdapter replyAdapter;
    private RelativeLayout rl_null_bg;
    private LinearLayout storyLayout;
    private String classifyId;
    public List<Story> datas = new ArrayList<>();
    private List<Comment> replyList = new ArrayList<>();
    EmptyLayout emptyLayout;
    private int replyPage = 1;
    /**
     * Paging cursor: empty for the first page, otherwise the replyId of the last comment loaded.
     */
    private String refId = "";
    Boolean isRefresh = false;

    public static StoryCommentFragment newInstance(String classifyId) {
        StoryCommentFragment fragment = new StoryCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view exists and paired with the unregister in onDestroyView;
        // registering twice without unregistering would deliver broadcasts twice.
        registerReciver();
        classifyId = getArguments().getString("classifyId");
        // Inflated with the container for layout params but not attached, as the fragment manager
        // attaches it.
        return inflater.inflate(R.layout.fragment_story_topic_main, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first, since setListener and initDatas use srf, rv and emptyLayout found here.
        bindController();
        setListener();
        initDatas();
    }

    private void initDatas() {
        // initDatas also runs on retry and on the refresh broadcast, so each call builds a new
        // adapter over the same replyList.
        replyAdapter = new StoryReplyAdapter(replyList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(replyAdapter);
        replyAdapter.setOnLoadMoreListener(this);
        // The count check keeps repeated initDatas calls from stacking dividers.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }
        // Loads the first page by running the same path as a swipe refresh.
        onRefresh();
    }

    private void setListener() {
        srf.setOnRefreshListener(this);
        srf.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the error layout rebuilds the list and requests the first page again.
                initDatas();
            }
        });
    }

    /**
     * 绑定控件
     */
    private void bindController() {
        rl_null_bg = (RelativeLayout) getView().findViewById(R.id.rl_null_bg);
        storyLayout = (LinearLayout) getView().findViewById(R.id.story_list_layout);
        // Only comments are shown here, so the story list area is hidden.
        storyLayout.setVisibility(View.GONE);
        rv = (RecyclerView) getView().findViewById(R.id.story_topic_rv);
        srf = (SwipeRefreshLayout) getView().findViewById(R.id.story_topic_refresh);
        emptyLayout = (EmptyLayout) getView().findViewById(R.id.topic_detail_new_emptylayout);
        emptyLayout.bindView(srf);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        // Results that arrive while the fragment is not visible are dropped without touching the
        // views.
        if (isVisible() == false) {
            return;
        }
        if (isRefresh) {
            isRefresh = false;
        }
        if (baseResult.getCallid() == LIBRARY_COMMENT_ID) {
            // 评论列表
            YBT_GetStoryTopicCommentResult getCommentResult = (YBT_GetStoryTopicCommentResult) baseResult;
            if (getCommentResult.datas.resultCode == 1) {
                //成功
                if (getCommentResult.datas.getData() == null) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.GONE);
                    rl_null_bg.setVisibility(View.VISIBLE);
                    replyAdapter.setEnableLoadMore(false);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.VISIBLE);
                    rl_null_bg.setVisibility(View.GONE);
                    // A first page replaces whatever was loaded before.
                    replyList.clear();
                    replyList.addAll(getCommentResult.datas.getData());
                    // Fewer than 10 comments marks the last page, e.g. 7 turns load-more off while
                    // 10 keeps it on. A non-null empty list also lands here and shows an empty
                    // list rather than the background.
                    if (getCommentResult.datas.getData().size() < 10)
                        replyAdapter.setEnableLoadMore(false);
                    else {
                        replyAdapter.setEnableLoadMore(true);
                        replyPage++;
                    }
                }
                replyAdapter.notifyDataSetChanged();
            } else {
                // A server-side failure hides the list and shows the server's message.
                rv.setVisibility(View.GONE);
                alertFailText(getCommentResult.datas.resultMsg);
            }
        } else if (baseResult.getCallid() == MORE_LIBRARY_COMMENT_ID) {
            // 加载更多评论列表
            YBT_GetStoryTopicCommentResult getCommentResult = (YBT_GetStoryTopicCommentResult) baseResult;
            if (getCommentResult.datas.resultCode == 1) {
                //成功
                if (getCommentResult.datas.getData() == null) {
                    replyAdapter.setEnableLoadMore(false);
                } else {
                    // More pages append after the comments already shown.
                    replyList.addAll(getCommentResult.datas.getData());
                    if (getCommentResult.datas.getData().size() < 10) {
                        replyAdapter.setEnableLoadMore(false);
                        // loadMoreEnd tells the adapter no further pages exist.
                        replyAdapter.loadMoreEnd();
                    } else {
                        replyAdapter.setEnableLoadMore(true);
                        replyPage++;
                    }
                }
                replyAdapter.notifyDataSetChanged();
            } else {
                alertFailText(getCommentResult.datas.resultMsg);
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
        if (isRefresh) {
            isRefresh = false;
        }
        // The network-error view is used only while nothing is loaded, so an existing list stays
        // visible after a failed page.
        if (replyList == null || replyList.size() <= 0) {
            // NETWORK_ERROR is set on failure and HIDE_LAYOUT on request start and success, while
            // nothing is loaded.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onStartResult(int type, Object obj) {
        // Hides the empty layout at request start when either list is empty, clearing an earlier
        // network-error view before a retry.
        if (datas.size() <= 0 || datas == null || replyList.size() <= 0 || replyList == null) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void onStopResult(int type, Object obj) {
        // Runs after every request, ending the swipe spinner and the adapter's load-more state in
        // both cases.
        srf.setRefreshing(false);
        if (isRefresh) {
            isRefresh = false;
        }
        replyAdapter.loadMoreComplete();
    }


    private void registerReciver() {
        IntentFilter intentFilter = new IntentFilter();
        // Four actions are registered, but only the topic-refresh action leads to any work in
        // onReceive.
        intentFilter.addAction("com.app.gululu.app.UPDATE_ACTION");
        intentFilter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        intentFilter.addAction("com.app.gululu.app.MUSIC_DURATION");
        intentFilter.addAction("com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; without it the receiver would outlive the view
        // it updates.
        getActivity().unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These three actions are received and ignored.
            if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
            } else if (action.equals("com.app.gululu.app.MUSIC_CURRENT")) {
            } else if (action.equals("com.app.gululu.app.MUSIC_DURATION")) {
            } else if (action.equals("com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH")) {
                // A topic-refresh broadcast resets paging and rebuilds the list from the first
                // page.
                isRefresh = true;
                replyPage = 1;
                initDatas();
            }
        }
    };


    @Override
    public void onRefresh() {
        // An empty cursor makes the server return the first page.
        refId = "";
        YBT_GetStorySeriesReplyRequest replyRequest = new YBT_GetStorySeriesReplyRequest(LIBRARY_COMMENT_ID, classifyId, refId, 10);
        SendRequets(replyRequest, "post", false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs only after a handler has enabled load-more, which happens after a page of 10 or
        // more, so replyList is not empty here.
        refId = replyList.get(replyList.size() - 1).replyId;
        YBT_GetStorySeriesReplyRequest replyMoreRequest = new YBT_GetStorySeriesReplyRequest(MORE_LIBRARY_COMMENT_ID, classifyId, refId, 10);
        SendRequets(replyMoreRequest, "post", false);
    }
}
