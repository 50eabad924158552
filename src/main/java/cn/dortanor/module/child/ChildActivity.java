/*
 * Lists the children returned by the presenter and lets the user open a child's detail page or QR
 * code page. Each resume calls onRefresh, which asks the presenter for the list. The resultStuList
 * callback rebuilds stuList, the same list object the adapter draws from, and then redraws it.
 * Item and child-view clicks look up stuList by the adapter position, so the list and the adapter
 * must stay in step. When the list is empty, the adapter shows an empty view with retry and help
 * actions.
 */
package cn.dortanor.module.child;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.child.adapter.ChildListAdapter;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildActivityBinding;
import cn.dortanor.module.child.mvp.ChildPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面全部孩子用户
 */
@CreatePresenter(presenter = ChildPresenter.class)
public class ChildActivity extends ChildBaseActivity<ChildActivityBinding>
        implements SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    private ChildPresenter presenter;

    /**
     * The adapter is built on this exact list instance, so it must be changed in place (clear/add)
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<STU> stuList = new ArrayList<>();
    private ChildListAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }
    
    private void initView() {
        adapter = new ChildListAdapter(stuList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
        // This must run after the adapter is created, because the empty view is attached to the
        // adapter.
        nullStudentEmptyView();
    }

    private void initEvent() {
        mBinding.refreshMyChild.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(v -> finish());
        // The position is used directly as an index into stuList, which is valid only because the
        // adapter is backed by that same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/child/childDetail")
                    .withString("stuId", stuList.get(position).getStuid())
                    .navigation();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the QR icon reacts; clicks on any other child view are ignored.
            if (view.getId() == R.id.me_chlid_qcode_icon) {
                // 跳转二维码页面
                ARouter.getInstance()
                        .build("/child/childQcode")
                        .withSerializable("stu", stuList.get(position))
                        .navigation();
            }
        });
    }

    private void initData() {
        // Because this runs from onResume, the list reloads every time the page comes back to the
        // front, for example after returning from a detail page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.getStuList();
    }

    /**
     * 获取所有孩子
     * @param classList
     */
    @Override
    public void resultStuList(List<STU> classList) {
        // A null or empty result only stops the refresh spinner and leaves the list already shown
        // unchanged.
        if (classList == null || classList.size() <= 0) {
            mBinding.refreshMyChild.setRefreshing(false);
            return;
        }
        stuList.clear();
        // Records with an empty orgname are dropped: with 3 records where one has orgname "", 2
        // rows are shown.
        for (STU stu : classList) {
            // 过滤掉orgname为空的数据
            if (!TextUtils.isEmpty(stu.getOrgname())) {
                stuList.add(stu);
            }
        }
        // The whole list was cleared and rebuilt, so the full data set is redrawn.
        adapter.notifyDataSetChanged();
        mBinding.refreshMyChild.setRefreshing(false);
    }

    /**
     * This is intentionally a no-op, so no loading indicator is shown during fetches; only the
     * swipe spinner appears.
     */
    @Override
    public void showLoading() {

    }

    private void nullStudentEmptyView() {
        ItemEmptyView itemEmptyView = new ItemEmptyView(activity);
        itemEmptyView.initData(R.mipmap.empty_home_child2_icon);
        // Tapping the empty view retries the fetch through the same path as a pull-to-refresh.
        itemEmptyView.setOnEmptyClickListener(() -> onRefresh());
        itemEmptyView.setHelpButton("如何加入班级", view -> {
            // The help button opens an in-app web page titled 如何加入班级.
            gotoRouterWeb("如何加入班级", "http://m.schoolapp.example/help/detail.do?helpId=4");
        });
        itemEmptyView.setRefreshView();
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
