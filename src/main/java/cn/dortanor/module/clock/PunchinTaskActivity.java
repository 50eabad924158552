/*
 * Shows a paged list of punch-in tasks with pull-to-refresh and load-more, requesting pages
 * through the presenter. Setup wires the views, then the listeners, then loads page 1. The
 * presenter answers in resultPunchinTaskList, which either replaces or extends the list handed to
 * the adapter and then redraws it. Tapping a row opens the task detail screen for a result, and
 * tapping a row's task button opens the release screen. Coming back from detail with the isRefresh
 * extra set to true reloads page 1.
 */
package cn.dortanor.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.clock.adapter.PunchinTaskAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.databinding.PunchinActivityTaskBinding;
import cn.dortanor.module.clock.mvp.PunchinPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡任务界面
 */
@CreatePresenter(presenter = {PunchinPresenter.class})
public class PunchinTaskActivity extends PunchinBaseActivity<PunchinActivityTaskBinding> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ItemEmptyView.OnEmptyClickListener,
        PunchinTaskAdapter.IPunchinTaskListener {

    TitleView titleView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private PunchinTaskAdapter adapter;
    // Request code for the detail screen; onActivityResult reloads only when the returning request
    // carries this code.
    private final int RESULT_TASK_DETAIL = 0;

    // Passed to the adapter when it is built; resultPunchinTaskList mutates it and then calls
    // notifyDataSetChanged.
    private List<PunchinTask> list = new ArrayList<>();

    @PresenterVariable
    PunchinPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run first because iniEvent attaches listeners to titleView and adapter,
        // which initView assigns.
        initView();
        iniEvent();
        initData();
    }

    private void initView() {
        titleView = mBinding.titleView;
        refreshLayout = mBinding.refresgLayout;
        recyclerView = mBinding.recyclerView;

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PunchinTaskAdapter(list, this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Shown while the list has no rows; tapping it calls onEmptyClickListener, which reloads
        // page 1.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.punchin_empty_task_icon, this));
    }

    private void iniEvent() {
        titleView.setLeftClick(view -> onBackPressed());
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            PunchinTask data = (PunchinTask) baseAdapter.getItem(i);
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putString("clockId", data.getClockId());
                bundle.putString("clockName", data.getTitle());
                gotoRouter("/clock/PunchinTaskDetailActivity", bundle, RESULT_TASK_DETAIL);
            }
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> {
            PunchinTask data = (PunchinTask) baseAdapter.getItem(i);
            if (view.getId() == R.id.task_btn && data != null) {
                Bundle bundle = new Bundle();
                bundle.putString("unitId", data.getUnitId());
                bundle.putString("clockId", data.getClockId());
                bundle.putString("clockName", data.getTitle());
                gotoRouter("/clock/PunchinReleaseActivity", bundle);
            }
        });
    }

    private void initData() {
        // Stores zero as the saved new-message count each time this screen starts.
        SharePrefUtil.getInstance().savePunchinNewMsgNum(0);
        onRefresh();
    }

    /**
     * 任务列表
     */
    private void doPundhinTaskList(int pager) {
        presenter.punchinTaskList(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled detail screen, or a result for another request,
        // never triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_TASK_DETAIL) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh == true) {
                onRefresh();
            }
        }
    }

    @Override
    public void resultPunchinTaskList(boolean isRefresh, List<PunchinTask> list) {
        if (isRefresh == true) {
            this.list.clear();
            // Restores the normal empty icon on refresh, replacing any network-error view that
            // onErrorView set earlier.
            adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.punchin_empty_task_icon, this));
        }
        this.list.addAll(list);
        // Pages hold 20 items. A full page of 20 keeps load-more enabled, while a short page (for
        // example 7 items) ends load-more.
        if (list.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        doPundhinTaskList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Derives the next page from the loaded count. With 40 items, 40 / 20 + 1 requests page 3.
        doPundhinTaskList(list.size() / 20 + 1);
    }

    @Override
    public void showLoading() {
        // The full loading view appears only when nothing is shown yet; with rows already present,
        // only the swipe indicator marks progress.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner when the presenter reports that a load has finished.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorView(int errorCode, String errorText) {
        // Swaps in the network-error image; it shows only while the list is empty, and tapping it
        // retries through onEmptyClickListener.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.network_error_image, this));
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void image(int ptn, int pti, ArrayList<FileBean> images) {
        // Opens the image preview at index pti within the tapped task's images.
        previewImage(pti, images);
    }

    @Override
    public void video(int ptn, FileBean video) {
        previewVideo(video);
    }
}
