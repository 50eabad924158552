/*
 * Lists the user's collected story series in a pull-to-refresh, load-more list, where each row can
 * be opened or removed from the collection. initData clears both lists and requests the first
 * page, and onSuccessResult appends each page that arrives. onLoadMoreRequested asks for the page
 * after the last loaded story's seqId. list holds the raw stories used for paging, while
 * entityList holds the adapter rows, and new pages fill both together. A delete request carries
 * its row as the tag, and the row leaves entityList only when the server reports success.
 */
package cn.dortanor.ybt.ui.story.fragments;

import android.content.Intent;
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
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.story.activity.StorySeriesInfoActivity;
import cn.dortanor.ybt.ui.story.adapter.AllStoryAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.AllStoryEntity;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectListResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectRequest;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class StoryCollectSeriesFragemnt extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener{

    /**
     * Call ids that route onSuccessResult between the list response and the delete response.
     */
    private static int REQUEST_STORY_COLLECT_SERIES = 1;
    private static int REQUEST_STORY_COLLECT = 2;

    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    AllStoryAdapter adapter;
    /**
     * Adapter rows, one AllStoryEntity per loaded story, shared with AllStoryAdapter.
     */
    List<MultiItemEntity> entityList=new ArrayList<>();
    /**
     * Loaded stories in the order received. The last one's seqId is the paging cursor.
     */
    List<AllStory> list=new ArrayList<>();
    String dataId=null;
    /**
     * True during a pull-to-refresh, so onStartResult skips the blocking load dialog.
     */
    private boolean isRefresh=false;

    public StoryCollectSeriesFragemnt() {
    }

    public static StoryCollectSeriesFragemnt newInstance() {
        return new StoryCollectSeriesFragemnt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_download_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    /**
     * Shows a tappable empty view with the given image. Tapping it calls onEmptyClickListener,
     * which reloads from the first page.
     */
    private void initEmptyView(int errorType){
        ItemEmptyView emptyView =new ItemEmptyView(YBTAppliction.getInstance());
        emptyView.initData(errorType);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid()==REQUEST_STORY_COLLECT_SERIES){
            YBT_GetStoryCollectListResult res= (YBT_GetStoryCollectListResult) result;
            // With result code 1, a non-empty page is appended and load-more stays on. An empty
            // page turns load-more off, which ends paging.
            if (res.datas.getResultCode()==1){
                if (res.datas.getData()!=null && res.datas.getData().size()>0){
                    list.addAll(res.datas.getData());
                    for (AllStory story:res.datas.getData()){
                        AllStoryEntity storyEntity=new AllStoryEntity(0,story);
                        entityList.add(storyEntity);
                    }
                    adapter.setEnableLoadMore(true);
                }else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        }else if (result.getCallid()==REQUEST_STORY_COLLECT){
            YBT_NetBaseEntityResult res= (YBT_NetBaseEntityResult) result;
            if (res.datas.getResultCode()==1){
                // Removes the row that travelled with the request as its tag, only after the
                // server confirms it. Nothing is removed if that row is no longer in the list.
                if (entityList.remove(result.getTag())){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Only an empty list switches to the network-error view. A failed later page keeps the
        // rows already shown.
        if (entityList==null || entityList.size()<=0){
            initEmptyView(R.mipmap.ic_network_error_image);
        }
    }

    @Override
    public void onStartResult(int callid, Object target_tag) {
        // The load dialog shows only for a load into an empty list that is not a pull-to-refresh.
        if (entityList==null || entityList.size()<=0){
            if (!isRefresh){
                showLoadDialog("请稍等...");
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object target_tag) {
        if (entityList==null || entityList.size()<=0){
            // With no rows and a working network, the no-collection image is shown.
            if (NetworkProber.isNetworkAvailable(getActivity())){
                initEmptyView(R.drawable.story_no_collecte);

            }
        }
        // Every request end stops the load-more state, the dialog and the refresh spinner,
        // whichever one started it.
        adapter.loadMoreComplete();
        DismissLoadDialog();
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602,R.color.rl_9cd530,R.color.rl_30d5b0,R.color.rl_5babe7);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new AllStoryAdapter(getActivity(), entityList);
        // Turns on the row delete button, whose clicks initEvent handles.
        adapter.setShowDel(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Clears both lists before requesting the first page, so a refresh does not append to the
        // old rows.
        entityList.clear();
        list.clear();
        adapter.notifyDataSetChanged();
        // Starts from cursor 0 with the same other arguments that load-more sends.
        YBT_GetStoryCollectListRequest request=new YBT_GetStoryCollectListRequest(REQUEST_STORY_COLLECT_SERIES, 2, 0,10);
        SendRequets(request,"post",false);
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity= (AllStoryEntity) adapter.getItem(position);
                AllStory allStory=entity.getStory();
                switch (view.getId()){
                    case R.id.del_btn:
                        if (allStory!=null){
                            // dataId keeps the id of the last story sent for deletion.
                            dataId= allStory.getDataId();
                            // The row goes along as the tag, so it can be removed once the server
                            // confirms the delete.
                            YBT_GetStoryCollectRequest request=new YBT_GetStoryCollectRequest(REQUEST_STORY_COLLECT, "2","2",dataId);
                            request.setTag(entity);
                            SendRequets(request,"post",false);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = entity.getStory();
                Intent intent = new Intent(getActivity(), StorySeriesInfoActivity.class);
                // The series page is opened with the story's data id as the id extra.
                intent.putExtra("id", story.getDataId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh=false;
        // The cursor is the seqId of the last loaded story, not a page number. For example, if the
        // last story has seqId 37, the next request starts from 37.
        int pageIndex= list.get(list.size()-1).getSeqId();
        YBT_GetStoryCollectListRequest request=new YBT_GetStoryCollectListRequest(REQUEST_STORY_COLLECT_SERIES, 2, pageIndex,10);
        SendRequets(request,"post",false);
    }

    @Override
    public void onRefresh() {
        // Marks the refresh before reloading, so onStartResult skips the load dialog.
        isRefresh=true;
        initData();
    }

    @Override
    public void onEmptyClickListener() {
        initData();
    }
}
