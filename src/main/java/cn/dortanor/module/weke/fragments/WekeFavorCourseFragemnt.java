/*
 * Lists the user's favourited course chapters with paging, pull-to-refresh and an empty view that
 * reloads when tapped, and lets each row be unfavourited. Loading the list and unfavouriting both
 * go through the injected WekeCollectPresenter, which answers through resultWekeCollectList,
 * resultWekeCollectSave, loadMoreFail and onLoadState. Unfavourite requests carry an index into
 * delList rather than an adapter position, so the reply can find its row even after other rows
 * have moved. Tapping a row opens playback for its series and closes the host activity.
 */
package cn.dortanor.module.weke.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.adapter.WekeFavorCourseAdapter;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.mvp.IWekeCollectView;
import cn.dortanor.module.weke.mvp.WekeCollectPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课收藏的课程章节
 */
@CreatePresenter(presenter = WekeCollectPresenter.class)
public class WekeFavorCourseFragemnt extends BaseBingingFragment<RecyclerViewActivityNormalBinding>
                implements IWekeCollectView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    @PresenterVariable
    private WekeCollectPresenter collectPresenter;

    /**
     * Backing data for the adapter: a refresh clears it, and each page is appended to it.
     */
    List<WeKeSpecial> list=new ArrayList<>();
    /**
     * Rows whose delete was sent. A row's index here travels with its request.
     */
    List<WeKeSpecial> delList=new ArrayList<>();

    WekeFavorCourseAdapter adapter;
    /**
     * Page size used for next-page numbering and to tell a full page from the last one.
     */
    public int pageSize=20;

    public static WekeFavorCourseFragemnt newInstance() {
        return new WekeFavorCourseFragemnt();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initEmptyView(int res){
        ItemEmptyView emptyView=new ItemEmptyView(mActivity);
        emptyView.initData(res);
        emptyView.setOnEmptyClickListener(WekeFavorCourseFragemnt.this);
        adapter.setEmptyView(emptyView);
    }

    private void initView(){
        mBinding.titleView.setVisibility(View.GONE);

        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);

        mBinding.recyclerView.addItemDecoration (new RecyclerviewItemDivider(mActivity, LinearLayoutManager.VERTICAL));

        adapter=new WekeFavorCourseAdapter(list);

        initEmptyView (R.mipmap.weke_empty_fav);

        adapter.setOnLoadMoreListener (this);

        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // Requests page 1 of collection type 1. The series list uses type 2 through the same
        // presenter.
        collectPresenter.wekeCouponList(1,1);
    }

    private void initEvent(){
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            WeKeSpecial data= (WeKeSpecial) adapter.getItem(position);
            // Rows without a course id cannot be unfavourited and are ignored.
            if(data==null||TextUtils.isEmpty(data.getCourseId())){
                return;
            }
            if (view.getId() == R.id.weke_favor_del_icon) {
                // The row's index in delList travels with the request so resultWekeCollectSave can
                // remove that row wherever it is by then.
                delList.add(data);
                doWekeCollectRequest(data.getCourseId(),delList.size()-1);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            WeKeSpecial weKeSpecial = (WeKeSpecial) adapter.getItem(position);
            if (weKeSpecial == null || TextUtils.isEmpty(weKeSpecial.getSpecialId())) {
                return;
            }
            Intent intent = new Intent(getActivity(), WekePlayActivity.class);
            intent.putExtra("specialId", weKeSpecial.getSpecialId());
            startActivity(intent);
            // The host activity is finished once playback starts, so the user does not return to
            // it.
            getActivity().finish();
        });
    }

    /**
     * 收藏/取消收藏章节
     */
    private void doWekeCollectRequest(String courseId,int position){
        // Each delete tap calls this once, so tapping the same course twice gives two delList
        // entries and two requests.
        collectPresenter.wekeConsultCreate(courseId,0,position);
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner when the presenter reports a load state.
        mBinding.refreshLayout.setRefreshing (false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses type 1 again, with the page number worked out from full pages held, so 20 rows
        // gives page 2.
        collectPresenter.wekeCouponList(1,list.size()/pageSize+1);
    }

    @Override
    public void resultWekeCollectList(boolean isRefresh, List<WeKeSpecial> list) {
        if(isRefresh){
            this.list.clear ();
        }
        this.list.addAll (list);
        adapter.notifyDataSetChanged ();
        if(list.size()>=pageSize){
            adapter.loadMoreComplete ();
        }else{
            adapter.loadMoreEnd ();
        }
    }

    @Override
    public void resultWekeCollectSave(int position) {
        // A row no longer in the list, for example after a refresh, is skipped.
        if(list.remove(delList.get(position))){
            adapter.notifyDataSetChanged ();
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail ();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and a tap on the empty view both reload page 1 through initData.
        initData();
    }

    @Override
    public void onEmptyClickListener() {
        initData();
    }
}
