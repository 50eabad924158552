/*
 * Builds the user's own-course screen, with a short list of recent purchases above a two-column
 * grid of recommended specials. Setup builds both adapters over lists the activity owns, wires
 * navigation and item clicks, and then asks the two presenters for data. Pull-to-refresh and the
 * empty view repeat the same two requests. The results come back through resultWekeOrderList and
 * resultWekeSpecialList, which refill the lists in place and show or hide each section.
 * onLoadState stops the refresh spinner.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.adapter.WekeCourseOrderAdapter;
import cn.dortanor.module.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.databinding.WekeActivityMyCourseBinding;
import cn.dortanor.module.weke.mvp.IWekeOrderView;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeOrderPresenter;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课中心
 */
@CreatePresenter(presenter = {WekeOrderPresenter.class, WekeSpecialPresenter.class})
public class WekeMyCourseActivity extends BaseBindingActivity<WekeActivityMyCourseBinding> implements IWekeOrderView, IWekeSpecialView, SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    // Renders orderData directly, so refilling that list and notifying the adapter is enough to
    // update the rows.
    private WekeCourseOrderAdapter orderAdapter = null;
    // Filled only by resultWekeOrderList, which clears it first, so repeated refreshes never stack
    // duplicate rows.
    private List<WeKeSpecial> orderData = new ArrayList<>();

    private WekeRecommendAdapter adapter = null;
    // Backing list of the recommend grid, refilled in place by resultWekeSpecialList so the
    // adapter keeps pointing at the same object.
    private ArrayList<Special> commandList = new ArrayList<>();

    // Listed in @CreatePresenter above together with the special presenter; doGetMyOrder uses it
    // to request orders.
    @PresenterVariable
    private WekeOrderPresenter orderPresenter;
    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;

    // The order matters: initView creates both adapters, and initEvent then attaches click
    // listeners to them, so swapping the calls would dereference null adapters.
    @Override
    public void onCreateActivity(Bundle bundle) {
        initView();
        initEvent();
        initData();
    }

    public void initView() {
        // Records an analytics event each time this screen is set up.
        com.umeng.analytics.MobclickAgent.onEvent(activity,"lessonMy");

        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        // With nested scrolling off, both lists move with the enclosing page instead of scrolling
        // on their own.
        mBinding.nearBuyRecycle.setNestedScrollingEnabled(false);
        orderAdapter = new WekeCourseOrderAdapter(orderData);
        // The value 2 matches the size check in resultWekeOrderList, which shows the "more orders"
        // link only when more than two orders come back.
        orderAdapter.setShowCount(2);
        mBinding.nearBuyRecycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.nearBuyRecycle.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.nearBuyRecycle.setAdapter(orderAdapter);

        mBinding.commandRecycle.setNestedScrollingEnabled(false);
        adapter = new WekeRecommendAdapter(commandList);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mBinding.commandRecycle.setLayoutManager(manager);
        mBinding.commandRecycle.setAdapter(adapter);
    }

    public void initEvent() {
        //返回上页
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        //跳转消息
        mBinding.titleView.setRightClick(view -> gotoActivity(WekeMsgNoticeActivity.class));
        //跳转更多订单
        mBinding.moreOrderLayout.setOnClickListener(view -> gotoActivity(WekeCourseOrderActivity.class));

        //下载专区
        mBinding.menuDownloadLayout.setOnClickListener(view -> gotoActivity(WekeDownloadActivity.class));
        //历史记录
        mBinding.menuHistoryLayout.setOnClickListener(view -> gotoActivity(WekeCourseHistoryActivity.class));
        //我的收藏
        mBinding.menuFavorLayout.setOnClickListener(view -> gotoActivity(WekeCourseFavorActivity.class));
        //我的购买
        mBinding.menuBuyLayout.setOnClickListener(view -> gotoActivity(WekeCourseOrderActivity.class));

        // The lambda's adapter parameter is the one that was clicked, not the field. A null item
        // at that position is ignored.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            WeKeSpecial item = (WeKeSpecial) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, WekePlayActivity.class);
                // The play screen gets both ids, the course and the special it belongs to.
                intent.putExtra("courseId", item.getCourseId());
                intent.putExtra("specialId", item.getSpecialId());
                startActivity(intent);
            }
        });
        // Here the lambda parameter shadows the field of the same name. The recommend grid only
        // passes the specialId on to the detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Special item = (Special) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
                intent.putExtra("specialId", item.getSpecialId());
                startActivity(intent);
            }
        });
    }

    // Fires two independent requests. Each result handler touches only its own list and section,
    // so the replies may arrive in either order.
    public void initData() {
        doGetMyOrder();
        doGetWeikeCommand();
    }


    private void doGetMyOrder() {
        // Always sends the same fixed argument 1. Because the handler clears before adding, a
        // refresh reloads the list rather than appending to it.
        orderPresenter.wekeOrderList(1);
    }

    private void doGetWeikeCommand() {
        specialPresenter.wekeSpecialRecommend();
    }

    @Override
    public void onRefresh() {
        doGetMyOrder();
        doGetWeikeCommand();
    }

    // Tapping the empty view retries both requests, exactly as a pull-to-refresh does.
    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Runs after the base class has handled the load state, and ends the pull-to-refresh
        // animation whether the request started from refresh or from setup.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultWekeOrderList(boolean result, List<WeKeSpecial> data) {
        // data must not be null, since its size is read. For example, with 5 orders all 5 go into
        // the list, the "more" link shows (5 > 2) and the purchase section shows. With 0 orders
        // both are hidden.
        orderData.clear();
        orderData.addAll(data);
        orderAdapter.notifyDataSetChanged();
        //是否显示更多
        mBinding.moreOrderLayout.setVisibility(data.size() > 2 ? View.VISIBLE : View.GONE);
        //控制我的课程是否显示
        mBinding.buyLayout.setVisibility(orderData.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultWekeSpecialList(boolean result, List<Special> data) {
        // Same replace-in-place pattern as the order list: an empty result hides the whole
        // recommend section.
        commandList.clear();
        commandList.addAll(data);
        adapter.notifyDataSetChanged();
        mBinding.rcommandLayout.setVisibility(commandList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    // These callbacks from the two view interfaces are left empty because this screen shows no
    // paging, detail or order-creation result.
    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultWekeSpecialDetail(Special data) {

    }

    @Override
    public void resultWekeOrderCreate(OrderCreateResult result) {

    }
}
