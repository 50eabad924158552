/*
 * Lists the user's favorited specials in a pull-to-refresh, load-more RecyclerView and opens a
 * special's detail screen when a row is tapped. initView wires the adapter to the shared list.
 * initData resets to page 1 and requests it, and onLoadMoreRequested requests the next page; both
 * use call id REQUEST_WEIKE_FAVOR_SPECIAL and dataType 2. onSuccessResult routes replies by call
 * id: list replies are appended and decide whether more pages may load, and delete replies remove
 * the row at delPositon. onStopResult ends the spinners and shows an empty view once no rows
 * remain.
 */
package cn.dortanor.ybt.ui.weke.fragments;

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
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseDetailActivity;
import cn.dortanor.module.weke.adapter.WekeFavorSpecialAdapter;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectListResult;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveResult;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeikeFavorSeriesFragemnt extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {

    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;

    /**
     * Rows handed to the adapter in initView; pages are appended to this list and rows are removed
     * from it in place, each followed by notifyDataSetChanged.
     */
    private List<WeKeSpecial> list = new ArrayList<>();
    private WekeFavorSpecialAdapter adapter = null;
    /**
     * onSuccessResult compares these call ids to tell list replies from delete replies.
     */
    private static int REQUEST_WEIKE_FAVOR_SPECIAL = 1;
    private static int REQUEST_WEIKE_FAVOR_DELETE = 2;
    /**
     * 1-based page index; initData resets it to 1 and onLoadMoreRequested advances it.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Row to drop when a delete reply succeeds; onSuccessResult skips removal while it is
     * negative, and -1 means no row.
     */
    private int delPositon = -1;

    public static WeikeFavorSeriesFragemnt newInstance() {
        return new WeikeFavorSeriesFragemnt();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters because initData and initEvent both use the adapter that initView
        // creates.
        initView();
        initData();
        initEvent();
    }


    /**
     * The empty view's tap calls onEmptyClickListener, which reloads from page 1.
     */
    private void initEmptyView(int type) {
        ItemEmptyView emptyView = new ItemEmptyView(getActivity());
        emptyView.initData(type);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == REQUEST_WEIKE_FAVOR_SPECIAL) {
            YBT_GetWeikeCollectListResult favorInfoResult = (YBT_GetWeikeCollectListResult) result;
            if (favorInfoResult.datas.getResultCode() == 1) {
                if (favorInfoResult.datas.getData() != null && favorInfoResult.datas.getData().size() > 0) {
                    list.addAll(favorInfoResult.datas.getData());
                    // A page shorter than the 10 rows requested is treated as the last one. For
                    // example, 7 rows turns load-more off, while exactly 10 leaves it on for
                    // another request.
                    if (favorInfoResult.datas.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    // A missing or empty page means there is nothing further to load.
                    adapter.setEnableLoadMore(false);
                }

                adapter.notifyDataSetChanged();
            }
        }else if(result.getCallid() == REQUEST_WEIKE_FAVOR_DELETE){
            YBT_GetWeikeCollectSaveResult saveResult = (YBT_GetWeikeCollectSaveResult) result;
            if (saveResult.datas.resultCode == 1) {
                if (delPositon >= 0) {
                    list.remove(delPositon);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStartResult(int callId, Object obj) {

    }

    @Override
    public void onStopResult(int callId, Object obj) {
        // Stops both the pull-to-refresh spinner and the load-more footer, then swaps in the empty
        // view when the list has no rows.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();

        if (list.size() <= 0) {
            initEmptyView(R.drawable.ic_weke_empty_fav);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }


    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        adapter = new WekeFavorSpecialAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
    }

    private void initData() {
        pageNum = 1;
        // Clearing the list before the request means page 1 replaces the rows already shown rather
        // than extending them.
        list.clear();
        adapter.notifyDataSetChanged();

        // A page size of 10 matches the short-page test in onSuccessResult; dataType 2 selects
        // favorited specials.
        YBT_GetWeikeCollectListRequest getHistoryListRequest = new YBT_GetWeikeCollectListRequest(REQUEST_WEIKE_FAVOR_SPECIAL,2,pageNum,10);
        SendRequets(
                getHistoryListRequest, "post", false);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WeikeCourseDetailActivity.class);
                // The tapped row's special id goes to the detail screen as the "specialId" extra.
                intent.putExtra("specialId", list.get(position).getSpecialId());
                startActivity(intent);
            }
        });

    }

    private void doWekeCollectRequest(String courseId){
        // Sends operType "0" with the course id. The reply comes back under
        // REQUEST_WEIKE_FAVOR_DELETE, where success removes the row at delPositon.
        YBT_GetWeikeCollectSaveRequest saveRequest = new YBT_GetWeikeCollectSaveRequest(REQUEST_WEIKE_FAVOR_DELETE,"0",courseId);
        SendRequets(
                saveRequest, "post", false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request is sent, so the first load-more after
        // initData asks for page 2.
        pageNum++;

        YBT_GetWeikeCollectListRequest getStoryListRequest = new YBT_GetWeikeCollectListRequest(REQUEST_WEIKE_FAVOR_SPECIAL,2,pageNum,10);
        SendRequets(
                getStoryListRequest, "post", false);
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1, dropping every row currently shown.
        list.clear();
        initData();
    }

    @Override
    public void onEmptyClickListener() {
        initData();
    }
}
