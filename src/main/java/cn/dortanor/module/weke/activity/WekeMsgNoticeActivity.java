/*
 * Lists message notices in pages of ten through WekeMainPresenter. Pull-to-refresh asks for page 1
 * and load-more asks for the next page, and results come back through resultMsgNoticeList.
 * Building the view clears notification 23. A click on a row's child view opens WekePlayActivity
 * or WekeCourseDetailActivity for the notice's special id, depending on its item type.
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
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.module.weke.adapter.WekeMsgNoticeAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;
import cn.dortanor.module.weke.mvp.IWekeMainView;
import cn.dortanor.module.weke.mvp.WekeMainPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WekeMainPresenter.class)
public class WekeMsgNoticeActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding>
        implements IWekeMainView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    WekeMsgNoticeAdapter adapter;
    @PresenterVariable
    WekeMainPresenter mainPresenter;
    List<WekeMsg> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }


    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // Only child-view clicks are handled; no listener is set for a tap on the row itself.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            WekeMsg item = (WekeMsg) adapter1.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                // Type 34 goes straight to WekePlayActivity. Every other type opens
                // WekeCourseDetailActivity with isMsg set to true. Both activities receive only
                // the specialId extra.
                if (item.getItemType() == 34) {
                    intent.setClass(activity, WekePlayActivity.class);
                } else {
                    intent.setClass(activity, WekeCourseDetailActivity.class);
                    intent.putExtra("isMsg", true);
                }
                intent.putExtra("specialId", item.getSpecialId());
                startActivity(intent);

            }
        });
    }

    public void initView() {


        // Clears the notification with id 23 as soon as this screen is built.
        NotificationUtils.getInstance(activity).cancelNotification(23);
        mBinding.titleView.setTitleText("消息提醒");
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter = new WekeMsgNoticeAdapter(list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Load-more is enabled here by registering this screen as its listener.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initData() {
        doWekeMsgRefresh();

    }


    private void doWekeMsgRefresh() {
        mainPresenter.wekeMsgNotice(1);
    }

    private void doWekeMsgLoadmore() {
        // The page size of 10 is hard-coded here and in resultMsgNoticeList: 30 rows asks for page
        // 4, and 25 rows asks for page 3.
        mainPresenter.wekeMsgNotice(list.size()/10+1);
    }

    @Override
    public void onLoadState() {
        // Only stops the pull-to-refresh spinner; the base onLoadState is not called here.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        doWekeMsgRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        doWekeMsgLoadmore();
    }

    @Override
    public void resultMsgNoticeList(boolean isRefresh, List<WekeMsg> list1) {
        // A refresh replaces the rows. Fewer than 10 new rows marks the end of the list; for
        // example, a page of 4 calls loadMoreEnd.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(list1);
        adapter.notifyDataSetChanged();
        if (list1.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultWekeFreeList(boolean isRefresh, List<Course> list) {

    }

    @Override
    public void resultWekeMainData(WekeMain wekeMain) {

    }
}
