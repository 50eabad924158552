/*
 * Lists class-zone items that concern the current user, with pull-to-refresh and paging. On start
 * it clears the stored new-notice mark for the class zone id saved in preferences, then asks the
 * presenter for the first page. onResultRefresh replaces the shared list and onResultLoadMore
 * appends to it. Each page decides whether load-more stays on, based on a page size of 10. Tapping
 * a row opens the message detail route with the message id, the unit looked up for the row's class
 * zone id, and the student name this activity was started with.
 */
package cn.dortanor.module.classzone;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.ClasszonePushType;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;
import cn.dortanor.common.service.classzone.db.ClasszoneNewMsgUtil;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.classzone.adapter.ClasszoneMeRelatedAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneMeRelatedActivityBinding;
import cn.dortanor.module.classzone.mvp.ClasszoneMeRelatedPresenter;
import cn.dortanor.module.classzone.mvp.IClasszoneMeRelatedView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ClasszoneMeRelatedPresenter.class})
public class ClasszoneMeRelatedActivity extends BaseBindingActivity<ClasszoneMeRelatedActivityBinding> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        IClasszoneMeRelatedView {

    @PresenterVariable
    private ClasszoneMeRelatedPresenter mPresenter;
    private ClasszoneMeRelatedAdapter adapter;
    private List<CzMeRelated> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The order matters: initView creates the adapter that initEvent attaches listeners to,
        // and initData starts the first request last.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new ClasszoneMeRelatedAdapter(list);
        // Load-more stays off until a refresh returns a full page.
        adapter.setEnableLoadMore(false);
        mBinding.recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.classzone_me_related_null_data_icon);
    }

    private void initEvent() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.titleView.setLeftClick(v -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CzMeRelated item = (CzMeRelated) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("msgId", String.valueOf(item.getQ_msg_id()));
            ClasszoneUnit unit = getUnit(String.valueOf(item.getQ_id()));
            // The unit is looked up through ClasszoneUnitDbUtil by the row's q_id and passed as a
            // serializable extra.
            bundle.putSerializable("unitBean", unit);
            bundle.putString("stuName", getIntent().getStringExtra("stuName"));
            gotoRouter("/classzone/msgDetail", bundle);
        });
    }

    private void initData() {
        String q_id = SharePrefUtil.getInstance().getClaszoneQid();
        // Opening this screen counts as seeing the new notices, so their mark for this class zone
        // is deleted before loading.
        ClasszoneNewMsgUtil.getInstance().deleteMarkByIdOrType(q_id, ClasszonePushType.DB_TYPE_NEW_NOTICE);
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The full loading view only appears over an empty list. When rows are already shown, a
        // refresh relies on the swipe spinner instead.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Also stops the load-more footer, so it does not keep spinning after a load ends.
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mPresenter.classzoneMyRelatedListRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        int minPosition = 0;
        //以最后一条的 feed id 作为分页起点
        if (list != null && list.size() > 0) {
            // Paging uses the last row's feed id, not a position. For example, rows ending in feed
            // id 512 send "512" as the start, and an empty list sends "0".
            minPosition = list.get(list.size() - 1).getQ_msg_feed_id();
        }
        mPresenter.classzoneMyRelatedListLoadmore(String.valueOf(minPosition));
    }

    @Override
    public void onResultRefresh(List<CzMeRelated> datas) {
        this.list.clear();
        this.list.addAll(datas);
        // A page of 10 or more turns load-more on, while a page of 6 rows means no further page is
        // requested.
        if (datas.size() >= 10) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResultLoadMore(List<CzMeRelated> datas) {
        // New rows are appended without clearing, so any item sent again in a later page would
        // appear twice.
        this.list.addAll(datas);
        if (datas.size() >= 10) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        mBinding.refreshLayout.setRefreshing(false);
    }

    private ClasszoneUnit getUnit(String q_id) {
        return ClasszoneUnitDbUtil.getInstance().queryUnitByQId(q_id);
    }

    private void initEmptyView(int resId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(this);
        itemEmptyView.initData(resId);
        adapter.setEmptyView(itemEmptyView);
    }

    private void showDeletDialog(CzMeRelated item) {
    }
}
