/*
 * Lists the user's collected stories with pull-to-refresh, paging, per-row removal and playback.
 * onViewCreated builds the adapter over entityList, requests the first page and attaches the row
 * listeners. Responses arrive in onSuccessResult and are told apart by call id. A page result
 * appends rows and moves the refId cursor to the last item's seqId. A removal result drops the row
 * carried as the request tag. onStartResult and onStopResult wrap every request to show and hide
 * the loading dialog, empty view and refresh spinner. entityList is shared by the adapter and all
 * handlers, so changes to it must be followed by adapter notification.
 */
package cn.dortanor.ybt.ui.story.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.story.adapter.AllStoryAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.AllStoryEntity;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectListResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectRequest;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事专辑的 收藏列表
 */
public class StoryCollectStoryFragemnt extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those calls.
     */
    Unbinder unbinder;
    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;

    AllStoryAdapter adapter;
    /**
     * Raw stories from every loaded page; the adapter shows entityList instead, and both are
     * cleared together in initData.
     */
    List<AllStory> list = new ArrayList<>();
    List<MultiItemEntity> entityList = new ArrayList<>();
    /**
     * Paging cursor sent with each list request: 0 asks for the first page, and after a page whose
     * last story has seqId 57 the next request carries 57.
     */
    int refId = 0;
    String dataId = null;

    /**
     * Call ids let onSuccessResult tell a list page (1) from a removal (2).
     */
    private static int REQUEST_STORY_COLLECT_SIGN = 1;
    private static int REQUEST_STORY_COLLECT = 2;
    /**
     * Set by onRefresh so the loading dialog stays hidden while the swipe spinner shows; only
     * onLoadMoreRequested clears it.
     */
    private boolean isRefresh = false;

    public static StoryCollectStoryFragemnt newInstance() {
        return new StoryCollectStoryFragemnt();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the parent are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_download_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the adapter, which initData notifies and initEvent
        // attaches listeners to; calling either first would throw on a null adapter.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化空布局数据
     */
    private void initEmptyView(int ic) {
        // A fresh empty view replaces any earlier one each time, with the given image and this
        // fragment as retry handler.
        ItemEmptyView emptyView = new ItemEmptyView(getActivity());
        emptyView.initData(ic);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        if (baseResult.getCallid() == REQUEST_STORY_COLLECT_SIGN) {
            YBT_GetStoryCollectListResult listResult = (YBT_GetStoryCollectListResult) baseResult;
            // Only result code 1 changes the list; other codes leave it as is, while onStopResult
            // still ends the loading state.
            if (listResult.datas.getResultCode() == 1) {
                // A non-empty page keeps load-more on, even with fewer than 10 rows, so one
                // further request is made; its empty result turns load-more off.
                if (listResult.datas.getData() != null && listResult.datas.getData().size() > 0) {
                    list.addAll(listResult.datas.getData());
                    // The cursor becomes the seqId of the last story of this page, e.g. seqIds 12,
                    // 9, 4 give refId 4.
                    refId = listResult.datas.getData().get(listResult.datas.getData().size() - 1).getSeqId();
                    for (AllStory story : listResult.datas.getData()) {
                        // Each story is wrapped as item type 1 so the multi-type adapter can
                        // render it.
                        AllStoryEntity entity = new AllStoryEntity(1, story);
                        entityList.add(entity);
                    }
                    adapter.setEnableLoadMore(true);
                } else
                    adapter.setEnableLoadMore(false);
                adapter.notifyDataSetChanged();
            }
        } else if (baseResult.getCallid() == REQUEST_STORY_COLLECT) {
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) baseResult;
            if (result.datas.getResultCode() == 1) {
                // Removes the row sent as the request's tag; nothing is removed if that row is no
                // longer in the list.
                if (entityList.remove(baseResult.getTag())) {
                    // Notifies only if a row was actually removed, so repeated confirmations for
                    // the same row do nothing.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
        // Shows the network-error image only when nothing is loaded; rows already on screen stay
        // visible after a failed page.
        if (entityList == null || entityList.size() <= 0)
            initEmptyView(R.mipmap.ic_network_error_image);
    }

    @Override
    public void onStartResult(int type, Object obj) {
        // The dialog appears only for a load into an empty list that was not started by swiping.
        if ((entityList == null || entityList.size() <= 0) && !isRefresh)
            showLoadDialog("请稍等...");
    }

    @Override
    public void onStopResult(int type, Object obj) {
        // An empty list while the network is reachable means the user has no collections, so the
        // "no collection" image is shown.
        if ((entityList == null || entityList.size() <= 0) && NetworkProber.isNetworkAvailable(getActivity())) {
            initEmptyView(R.drawable.story_no_collecte);
        }
        // Load-more, dialog and spinner are all ended here, whichever of the two requests
        // finished.
        adapter.loadMoreComplete();
        DismissLoadDialog();
        refresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new AllStoryAdapter(getActivity(), entityList);
        adapter.setShowDel(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // A reload starts over: both lists and the cursor are reset before the first page is
        // requested again.
        entityList.clear();
        adapter.notifyDataSetChanged();
        list.clear();
        refId = 0;
        // Same request as onLoadMoreRequested, but with the cursor at 0.
        YBT_GetStoryCollectListRequest request = new YBT_GetStoryCollectListRequest(REQUEST_STORY_COLLECT_SIGN, 1, refId, 10);
        SendRequets(request, "post", false);
    }

    private void initEvent() {
        // 删除收藏
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's story is read before the button check, so every child click casts the
                // item to AllStoryEntity.
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = entity.getStory();
                if (view.getId() == R.id.del_btn) {
                    if (story != null) {
                        dataId = story.getDataId();
                        // Also records the id of the story being removed in dataId.
                        YBT_GetStoryCollectRequest collectRequest = new YBT_GetStoryCollectRequest(REQUEST_STORY_COLLECT, "2", "1", dataId);
                        // The row travels with the request as its tag, so the success handler
                        // removes exactly this row once the server confirms.
                        collectRequest.setTag(entity);
                        SendRequets(collectRequest, "post", false);    //取消收藏
                    }
                }
            }
        });
        // 播放收藏的故事
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                // A null item at this position is ignored instead of starting playback.
                if (entity != null) {
                    AllStory story = entity.getStory();
                    initPlayQueue(story);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing isRefresh here lets later empty-list loads show the dialog again.
        isRefresh = false;
        // Requests the page after the current refId cursor.
        YBT_GetStoryCollectListRequest request = new YBT_GetStoryCollectListRequest(REQUEST_STORY_COLLECT_SIGN, 1, refId, 10);
        SendRequets(request, "post", false);
    }

    /**
     * 初始化播放队列
     */
    private void initPlayQueue(AllStory story) {
        List<AllStory> storyList = new ArrayList<>();
        // Builds the play queue in display order from rows whose story type is 1; the clicked
        // story is passed to playStroy as the starting one.
        for (int index = 0; index < entityList.size(); index++) {
            AllStory newstory = ((AllStoryEntity) entityList.get(index)).getStory();
            if (newstory.getType() == 1) {
                storyList.add(newstory);
            }
        }
        StoryUtil.playStroy(getActivity(), storyList, story);
    }

    @Override
    public void onRefresh() {
        // Marks the load as a swipe so onStartResult skips the dialog, then reloads from the first
        // page.
        isRefresh = true;
        initData();
    }

    @Override
    public void onEmptyClickListener() {
        // Retry from the empty or error view reloads from the first page.
        initData();
    }
}
