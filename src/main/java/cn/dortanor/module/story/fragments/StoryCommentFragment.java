/*
 * Shows a paged, pull-to-refresh list of replies for one series, identified by the id passed to
 * newInstance. init reads that id, builds the adapter around replyList, requests the first page
 * through StorySeriesPresenter and registers a broadcast receiver. The receiver reloads the first
 * page on UPDATE_STORY_TOPIC_REFRESH and is unregistered in onDestroyView. Presenter replies
 * arrive in resultStorySeriesReply, which replaces or appends replyList and then notifies the
 * adapter; this fragment leaves the list and info callbacks empty.
 */
package cn.dortanor.module.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryReplyAdapter;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryFragmentSeriesCommentBinding;
import cn.dortanor.module.story.mvp.IStorySeriesView;
import cn.dortanor.module.story.mvp.StorySeriesPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  条列文章评论
 */
@CreatePresenter(presenter = StorySeriesPresenter.class)
public class StoryCommentFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IStorySeriesView {

    //系列文章ID
    private String classifyId;
    /**
     * Backing data for replyAdapter, shared by reference and changed only in place.
     */
    private List<StoryComment> replyList =new ArrayList<>();
    private StoryReplyAdapter replyAdapter;
    @PresenterVariable
    private StorySeriesPresenter presenter;
    /**
     * Assigned in getLayoutView and read by initView and onLoadState.
     */
    private StoryFragmentSeriesCommentBinding mBinding;

    /**
     * Puts the series id into the arguments under "classifyId", the key init reads back.
     */
    public static StoryCommentFragment newInstance(String id) {
        StoryCommentFragment fragment=new StoryCommentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("classifyId",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = StoryFragmentSeriesCommentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs the arguments Bundle set by newInstance; the id read here is sent with every reply
        // request.
        classifyId=getArguments().getString("classifyId");
        initView();
        initData();
        // Registration comes after the first request is sent, so a refresh broadcast can trigger
        // another first-page load.
        registerReciver();
    }

    private void initView(){
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),1));
        replyAdapter = new StoryReplyAdapter(replyList);
        initEmptyView(R.mipmap.empty_normal_null_data);
        replyAdapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(replyAdapter);
    }

    private void initData() {
        onRefresh();
    }

    private void initEmptyView(int resId) {
        ItemEmptyView itemEmptyView=new ItemEmptyView(getActivity());
        itemEmptyView.initData(resId);
        // Tapping the empty view reloads the first page through initData.
        itemEmptyView.setOnEmptyClickListener(() -> initData());
        replyAdapter.setEmptyView(itemEmptyView);
    }

    private void registerReciver(){
        IntentFilter intentFilter = new IntentFilter();
        // Playback actions are also registered here, but onReceive reacts only to the comment
        // refresh action.
        intentFilter.addAction(ReceiverCommon.UPDATE_ACTION);//音乐播放
        intentFilter.addAction(ReceiverCommon.MUSIC_CURRENT);//音乐当前播放时间
        intentFilter.addAction(ReceiverCommon.MUSIC_DURATION);//音乐播放全部时间
        intentFilter.addAction(ReceiverCommon.UPDATE_STORY_TOPIC_REFRESH);//刷新评论
        BroadcastUtils.registerReceiver(getActivity(),receiver,intentFilter);
    }

    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other received action is ignored.
            if (action.equals(ReceiverCommon.UPDATE_STORY_TOPIC_REFRESH)){
                initData();
            }
        }
    };

    @Override
    public void showLoading() {
        // The full loading state appears only while no replies are listed, so a refresh keeps
        // current rows visible.
        if (replyList.size()==0){
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // An empty reply id requests the first page; initData, the empty view and the receiver all
        // reach the request through here.
        presenter.storySeriesReplyRequest(classifyId,"",true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next-page cursor is the replyId of the last reply held.
        String replyId=replyList.get(replyList.size()-1).getReplyId();
        presenter.storySeriesReplyRequest(classifyId,replyId,true);
    }

    @Override
    public void resultStorySeriesList(boolean isRefresh,List<StoryData> storyList) {}

    @Override
    public void resultStorySeriesInfo(SeriesStoryData data) {}

    @Override
    public void resultStorySeriesReply(List<StoryComment> list, boolean isRefresh) {
        // A refresh result replaces the replies; any other result is appended.
        if (isRefresh){
            replyList.clear();
        }
        replyList.addAll(list);
        replyAdapter.notifyDataSetChanged();
        if (list.size()>=20){//留言数据20条一页，小于20条为最后一页
            replyAdapter.loadMoreComplete();
        }else {
            replyAdapter.loadMoreEnd();
        }
    }

    /**
     * Left empty; the refresh spinner is stopped in onLoadState instead.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void onLoadState() {
        // Runs the base load-state handling first, then hides the pull-to-refresh spinner.
        super.onLoadState();
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in init.
        BroadcastUtils.unregisterReceiver(getActivity(),receiver);
    }

    @Override
    public void loadMoreFail() {
        // Puts the adapter's load-more footer into its failed state.
        replyAdapter.loadMoreFail();
    }


}
