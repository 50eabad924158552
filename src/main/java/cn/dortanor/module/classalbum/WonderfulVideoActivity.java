/*
 * Lists highlight videos grouped by the day they were created, with pull-to-refresh and paged
 * load-more. Refresh asks the presenter for the page after reference "0", and load-more asks for
 * the page after refId, the id of the last video received; each page arrives in
 * resultAlbumWonderfulVideo. The day map survives between pages and is cleared only on refresh,
 * while dataFormat rebuilds the adapter's group list from the whole map every time, so a load-more
 * page extends existing day groups instead of adding a second group for the same day.
 */
package cn.dortanor.module.classalbum;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideoGroup;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.classalbum.adapter.AlbumWonderfulVideoAdapter;
import cn.dortanor.module.classalbum.databinding.AlbumWonderfulVideoActivityBinding;
import cn.dortanor.module.classalbum.mvp.ClassAlbumPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 精彩视频列表
 */
@CreatePresenter(presenter = ClassAlbumPresenter.class)
public class WonderfulVideoActivity extends AlbumBaseActivity<AlbumWonderfulVideoActivityBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @PresenterVariable
    private ClassAlbumPresenter presenter;

    private AlbumWonderfulVideoAdapter adapter;
    private List<AlbumWonderfulVideoGroup> list = new ArrayList<>();
    /**
     * Insertion-ordered, so groups appear in the order their first video arrived.
     */
    private Map<String, List<AlbumWonderfulVideo>> map = new LinkedHashMap<>();
    /**
     * Reference id for the next load-more request, updated from each non-empty page.
     */
    private String refId = "0";

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        initView();
        initEvent();
        initData();
    }


    private void initView() {
        initRecyclerView();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
    }

    private void initData() {
        onRefresh();
    }


    private void initRecyclerView() {
        mBinding.refresh.setOnRefreshListener(this);
        adapter = new AlbumWonderfulVideoAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(layoutManager);

        // The empty view is attached before the adapter is set on the RecyclerView.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity));
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner once the base class has handled the load state.
        mBinding.refresh.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        presenter.getAlbumWonderfulVideoList("0");
    }


    @Override
    public void onLoadMoreRequested() {
        presenter.getAlbumWonderfulVideoList(refId);
    }

    @Override
    public void resultAlbumWonderfulVideo(boolean isRefresh, List<AlbumWonderfulVideo> list) {
        if (isRefresh) {
            // Only a refresh drops earlier days; a load-more page is merged into the existing map.
            map.clear();
        }

        if (list.size() > 0) {
            // An empty page leaves refId as it was.
            refId = list.get(list.size() - 1).getVideoId();
        }
        dataFormat(list);
        adapter.notifyDataSetChanged();

        // A full page of 20 means more may follow; a shorter page ends load-more.
        if (list.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void dataFormat(List<AlbumWonderfulVideo> list) {
        // The group list is rebuilt from the whole map, so it is cleared first even on load-more.
        this.list.clear();
        if (list != null) {
            for (AlbumWonderfulVideo bean : list) {
                // Videos whose creation dates format to the same day string share one group.
                String key = TimeUtil.getTimeFormt(bean.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1);
                List<AlbumWonderfulVideo> videoList = map.get(key);
                if (videoList == null) {
                    videoList = new ArrayList<>();
                    map.put(key, videoList);
                }
                videoList.add(bean);
            }
        }
        if (map.size() > 0) {
            Set<String> keySet = map.keySet();
            for (String date : keySet) {
                AlbumWonderfulVideoGroup bean = new AlbumWonderfulVideoGroup();
                bean.setDate(date);
                bean.setVideoList(map.get(date));
                this.list.add(bean);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
