/*
 * Shows the free-course list page by page through WekeMainPresenter. Pull-to-refresh asks for page
 * 1, and load-more asks for the page after the rows already shown. The presenter answers through
 * resultWekeFreeList or loadMoreFail, which fill the shared data list and set the adapter's
 * load-more state. Tapping a course opens WekePlayActivity with its special id and course id.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.weke.adapter.WekeCourseAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;
import cn.dortanor.module.weke.mvp.IWekeMainView;
import cn.dortanor.module.weke.mvp.WekeMainPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WekeMainPresenter.class)
public class WekeFreeActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements IWekeMainView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Never assigned in this class. The code relies on it being set from the CreatePresenter
     * annotation before onCreateActivity reaches onRefresh.
     */
    @PresenterVariable
    private WekeMainPresenter coursePresenter;

    private List<Course> data = new ArrayList<>();
    private WekeCourseAdapter adapter = null;
    /**
     * Rows expected per page. It drives both the next page number and the end-of-list test.
     */
    public int pageSize = 10;

    String activityMark = null;
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        intiData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        adapter.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Course item = (Course) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(getApplicationContext(), WekePlayActivity.class);
                intent.putExtra("specialId", item.getSpecialId());
                intent.putExtra("courseId", item.getCourseId());
                startActivity(intent);
            }

        });
    }


    public void initView() {
        mBinding.titleView.setTitleText("限免专区");
        adapter = new WekeCourseAdapter(data);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getApplicationContext(), LinearLayoutManager.VERTICAL));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mBinding.recyclerView.setAdapter(adapter);

        // Load-more starts disabled here; initEvent registers this activity as the load-more
        // listener afterwards.
        adapter.setEnableLoadMore(false);

    }

    public void intiData() {
        activityMark = getIntent().getStringExtra("activityMark");
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Page 1 is the refresh request; when its result comes back with isRefresh set, the
        // callback clears the list before adding rows.
        coursePresenter.wekeCourseFreeList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Integer division picks the next page: 20 rows gives 20/10+1 = 3, and a partial 15 rows
        // gives 15/10+1 = 2.
        coursePresenter.wekeCourseFreeList(data.size()/pageSize+1 );
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Besides the base class handling, this stops the pull-to-refresh spinner.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultWekeFreeList(boolean isRefresh, List<Course> list) {
        // A refresh replaces the rows; a load-more result is appended to them.
        if (isRefresh) {
            data.clear();
        }
        data.addAll(list);
        adapter.notifyDataSetChanged();
        // A full page of pageSize or more rows keeps load-more open; for example, a page of 7 rows
        // calls loadMoreEnd and stops further loading.
        if (list.size() >= pageSize)//加载更多
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultMsgNoticeList(boolean isRefresh, List<WekeMsg> list) {

    }

    @Override
    public void resultWekeMainData(WekeMain wekeMain) {

    }
}
