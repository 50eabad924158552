/*
 * Shows topic message reminders as a list with pull-to-refresh and paged loading. Opening the
 * screen clears the stored new-message mark and then runs a refresh. The presenter answers each
 * request through resultTopicMsgRemindListGet, which either replaces or extends the shared list
 * and tells the adapter whether more pages may follow. Load-more requests pass the feed id of the
 * last loaded item as a cursor, and tapping an item routes to the message detail screen with its
 * msgId.
 */
package cn.dortanor.module.square;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.square.adapter.TopicMsgRemindAdapter;
import cn.dortanor.module.square.databinding.TopicMsgRemindActivityBinding;
import cn.dortanor.module.square.mvp.ITopicMsgRemindView;
import cn.dortanor.module.square.mvp.TopicMsgRemindPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题消息提醒
 */
@CreatePresenter(presenter = TopicMsgRemindPresenter.class)
public class TopicMsgRemindActivity extends BaseBindingActivity<TopicMsgRemindActivityBinding>
        implements ITopicMsgRemindView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener
{

    @PresenterVariable
    private TopicMsgRemindPresenter presenter;

    private TopicMsgRemindAdapter adapter;
    /**
     * The adapter and this activity share this backing list; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<TopicRemind> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();

        initEvent();

        initData();
    }

    private void initView() {
        mBinding.spuareSwiperefreshLayout.setOnRefreshListener(this);
        mBinding.spuareRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TopicMsgRemindAdapter(list);
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of this
        // RecyclerView.
        adapter.setOnLoadMoreListener(this, mBinding.spuareRecyclerView);
        mBinding.spuareRecyclerView.setAdapter(adapter);

        initEmptyView();
    }

    private void initEvent() {

        mBinding.titleView.setLeftClick(view -> {
            finish();
        });

        adapter.setOnItemClickListener((adapter1, view, i) -> {

            // Debug log of the tapped reminder's topic name.
            Log.i("chopin", list.get(i).getTopicName());
            ARouter.getInstance().build("/square/squareMsgInfo")
                    .withString("msgId", String.valueOf(list.get(i).getMsgId()))
                    .navigation();
        });
    }

    private void initData() {

        //清空新消息圆点提示 - 如果有
        SharePrefUtil.getInstance().saveSquareNewMsgMark(0);

        // The first page is loaded through the same path as a pull-to-refresh.
        onRefresh();
    }


    @Override
    public void resultTopicMsgRemindListGet(boolean isRefresh, List<TopicRemind> list) {
        // On refresh, a null or empty result leaves the current items in place; only a non-empty
        // page replaces them.
        if (isRefresh) {
            if (list!= null && list.size() > 0) {
                this.list.clear();
                this.list.addAll(list);
            }

            mBinding.spuareSwiperefreshLayout.setRefreshing(false);
        }else {
            // On load-more, the new page is appended after the items already shown.
            this.list.addAll(list);
        }

        // A page of at least 10 items counts as full, so more may follow: 10 items calls
        // loadMoreComplete and paging stays on, while 7 items calls loadMoreEnd and paging stops.
        if (list != null && list.size() >= 10) {
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh requests page 1 with a zero cursor.
        presenter.topicMsgRemindListGet(true, 1, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes -1 as the page and the last item's feed id as the cursor, or 0 when nothing is
        // listed yet.
        presenter.topicMsgRemindListGet(false,
                -1,
                list!= null && list.size() > 0 ? list.get(list.size() - 1).getFeedId(): 0);
    }

    private void initEmptyView() {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(R.mipmap.topic_msg_remind_no_data_icon);
        // Tapping the empty view retries the same refresh.
        emptyView.setOnEmptyClickListener(() -> onRefresh());
        emptyView.setRefreshView();
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // The full-screen loading indicator appears only while the list is empty, so refreshes and
        // page loads do not cover items already shown.
        if (this.list.size() == 0) {
            super.showLoading();
        }
    }

}
