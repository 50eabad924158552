/*
 * Shows a pull-to-refresh, paged list of collected StoryData items and keeps it in step with
 * StoryCollectPresenter. init builds the RecyclerView and adapter around the list field, asks for
 * the first page, then wires the item clicks. The presenter answers through
 * resultStoryCollectList, which replaces or appends a page, and through resultStoryCollect, which
 * drops one removed item. Paging sends the seqId of the last loaded item as a cursor, and an empty
 * string asks for the first page.
 */
package cn.dortanor.module.story.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryFragmentDownloadHomeBinding;
import cn.dortanor.module.story.mvp.IStoryCollectView;
import cn.dortanor.module.story.mvp.StoryCollectPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = StoryCollectPresenter.class)
public class StoryCollectSeriesFragemnt extends BaseBingingFragment<StoryFragmentDownloadHomeBinding>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener, IStoryCollectView {

    /**
     * Backing data shared by reference with the adapter; it is changed in place and never
     * reassigned, so the adapter always reads the current contents.
     */
    private List<StoryData> list=new ArrayList<>();
    private StoryAdapter adapter;
    @PresenterVariable
    private StoryCollectPresenter mPresenter;

    public static StoryCollectSeriesFragemnt newInstance() {
        return new StoryCollectSeriesFragemnt();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        mBinding.storyColletRefresh.setOnRefreshListener(this);
        mBinding.storyColletRefresh.setColorSchemeResources(ColorUtils.refreshColors());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), 1));
        // The adapter gets this same list instance, so later clear and addAll calls show on screen
        // after notifyDataSetChanged.
        adapter= new StoryAdapter(mContext,list);
        adapter.setShowDel(true);
        adapter.setOnLoadMoreListener(this);
        // Tapping the empty view calls back onEmptyClickListener, which reloads the first page.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mContext, R.mipmap.empty_normal_null_data,this));
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // An empty cursor requests the first page; onRefresh and onEmptyClickListener reuse this
        // same call.
        mPresenter.storyCollectListRequest(2,"");
    }

    private void initEvent(){
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            StoryData item= (StoryData) adapter1.getItem(position);
            // The delete button only sends a request with the item's data id; the row leaves the
            // list later, when the presenter calls resultStoryCollect.
            if (view.getId() == R.id.del_btn && item!=null) {
                mPresenter.storyCollectRequest(2,2,item.getDataId());
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StoryData item= (StoryData) adapter1.getItem(position);
            if (item!=null) {
                // Opens StorySeriesInfoActivity and passes the clicked item's data id under the
                // "id" extra.
                Intent intent = new Intent(getActivity(), StorySeriesInfoActivity.class);
                intent.putExtra("id", item.getDataId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadState() {
        stopRefresh();
    }

    @Override
    public void showLoading() {
        // The full loading state is shown only while nothing is listed, so a refresh or page load
        // keeps the current rows visible.
        if (list.size()==0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next-page cursor is the seqId of the last item held; with 10 items loaded, the tenth
        // item's seqId is sent.
        String seqId=list.get(list.size()-1).getSeqId();
        mPresenter.storyCollectListRequest(2,seqId);
    }

    @Override
    public void onEmptyClickListener() {
        initData();
    }

    @Override
    public void resultStoryCollectList(boolean isRefresh, List<StoryData> data) {
        // A refresh result replaces the contents; any other result is appended after the items
        // already held.
        if (isRefresh){
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // A page of 10 or more items lets the adapter ask for more; a shorter page, e.g. 7 items,
        // ends paging.
        if (data.size()>=10){
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void resultStoryCollect(int type, String id) {
        // Removes only the first item whose dataId matches the id; the break ends the scan right
        // after the removal. If nothing matches, the list stays the same but is still redrawn.
        Iterator<StoryData> iterator=list.iterator();
        while (iterator.hasNext()){
            if (iterator.next().getDataId().equals(id)){
                iterator.remove();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        mBinding.storyColletRefresh.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        // Puts the adapter's load-more footer into its failed state.
        adapter.loadMoreFail();
    }
}
