/*
 * Shows the user's favourite courses as a paged list with pull-to-refresh, load more, a delete
 * icon per entry and an empty view. ButterKnife binds the refresh layout and RecyclerView in
 * onCreateView and unbinds them in onDestroyView. onViewCreated then builds the adapter, requests
 * page 1 and attaches the click handlers, in that order because the last two use the adapter. List
 * and delete replies both arrive in onSuccessResult, told apart by call id 1 or 2. onStopResult
 * runs after each call, clearing the spinners and showing the empty view when nothing is listed.
 */
package cn.dortanor.ybt.ui.weke.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.adapter.WekeFavorCourseAdapter;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectListResult;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveResult;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeikeFavorCourseFragemnt extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    WekeFavorCourseAdapter adapter;
    List<WeKeSpecial> list = new ArrayList<>();
    /**
     * Call ids for the list and delete requests; the reply handler tells them apart by value, so
     * they must stay different.
     */
    private static int REQUEST_STORY_COLLECT = 1;
    private static int REQUEST_WEIKE_FAVOR_DELETE = 2;
    /**
     * Page counter: initData resets it to 1, and each load-more request raises it first.
     */
    public int pageNum = 1;
    public int pageSize = 10;


    public static WeikeFavorCourseFragemnt newInstance() {
        return new WeikeFavorCourseFragemnt();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_download_home, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    /**
     * Builds a new empty view with the given image, hands it to the adapter, and routes a tap on
     * it to onEmptyClickListener, which reloads page 1.
     */
    private void initEmptyView(int res){
        // 预加载没数据
        ItemEmptyView emptyView = new ItemEmptyView(YBTAppliction.getInstance());
        emptyView.initData(res);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        // With resultCode 1, a page is appended to list. A page of 10 keeps load more on, while a
        // page of 4, or an empty or null page, turns it off because no further page is expected.
        // Any other result code changes nothing.
        if (base.getCallid() == REQUEST_STORY_COLLECT) {
            YBT_GetWeikeCollectListResult result = (YBT_GetWeikeCollectListResult) base;
            if (result.datas.getResultCode() == 1) {
                if (result.datas.getData() != null && result.datas.getData().size() > 0) {
                    list.addAll(result.datas.getData());
                    if (result.datas.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }

                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (base.getCallid() == REQUEST_WEIKE_FAVOR_DELETE) {
            YBT_GetWeikeCollectSaveResult result = (YBT_GetWeikeCollectSaveResult) base;
            if (result.datas.resultCode == 1) {
                // Removes the entry that travelled with the request as its tag when its delete
                // icon was tapped.
                if (list.remove(base.getTag())) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStartResult(int callId, Object object) {

    }

    @Override
    public void onStopResult(int callId, Object object) {
        adapter.loadMoreComplete();
        // The pull-to-refresh spinner stops once any call finishes.
        refresh.setRefreshing(false);
        // Checked after every call, so deleting the last favourite also brings up the empty view.
        if (list.size() <= 0) {
            initEmptyView(R.drawable.ic_weke_empty_fav);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YBTAppliction.getInstance());
        recyclerView.addItemDecoration(new DividerItemDecoration(YBTAppliction.getInstance(), 1));// 设置分隔线
        adapter = new WekeFavorCourseAdapter(list);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts over from page 1: resets pageNum, empties and redraws the list, then requests the
     * first page. The size sent is 10, matching the threshold in onSuccessResult.
     */
    private void initData() {
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        YBT_GetWeikeCollectListRequest request = new YBT_GetWeikeCollectListRequest(REQUEST_STORY_COLLECT, 1, pageNum, 10);
        SendRequets(request, "post", false);
    }

    /**
     * A delete is requested only for entries with a non-empty course id. A tap elsewhere on an
     * entry opens WekePlayActivity for its special and finishes the host activity.
     */
    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 删除
                if (view.getId() == R.id.weke_favor_del_icon) {
                    WeKeSpecial item = list.get(position);
                    if (!TextUtils.isEmpty(item.getCourseId())) {
                        doWekeCollectRequest(item);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WekePlayActivity.class);
                intent.putExtra("specialId", list.get(position).getSpecialId());
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    private void doWekeCollectRequest(WeKeSpecial item) {
        // Sent under the delete call id, with "0" and the course id. The entry goes along as the
        // tag, so the reply removes it wherever it is by then.
        YBT_GetWeikeCollectSaveRequest request = new YBT_GetWeikeCollectSaveRequest(REQUEST_WEIKE_FAVOR_DELETE,"0",item.getCourseId());
        request.setTag(item);
        SendRequets(request,"post",false);
    }


    /**
     * Raises pageNum first, so after the first page this asks for page 2; onSuccessResult appends
     * the reply.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        YBT_GetWeikeCollectListRequest request = new YBT_GetWeikeCollectListRequest(REQUEST_STORY_COLLECT, 1, pageNum, 10);
        SendRequets(request, "post", false);
    }

    /**
     * Pulling down drops every loaded page and reloads from page 1.
     */
    @Override
    public void onRefresh() {
        list.clear();
        initData();
    }

    @Override
    public void onFailResult(HttpResultBase base) {

    }

    /**
     * Tapping the empty view reloads page 1 through the same path as the first load.
     */
    @Override
    public void onEmptyClickListener() {
        initData();
    }
}
