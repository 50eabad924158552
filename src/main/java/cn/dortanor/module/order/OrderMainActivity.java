/*
 * Lists orders filtered by a status string from the launching intent, loading pages from the
 * presenter. Each resume reloads page one, while the adapter's load-more asks for the next page,
 * computed from how many items are already held. resultOrderList clears or appends to the list the
 * adapter was built on, then notifies it. Tapping a row opens its detail page, and the row's right
 * button acts according to the order status.
 */
package cn.dortanor.module.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.order.adapter.OrderAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.mvp.OrderPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = OrderPresenter.class)
public class OrderMainActivity extends OrderBaseActivity<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private OrderPresenter mPresenter;

    /**
     * Read from the "OrderStatus" extra and passed unchanged to every list request.
     */
    String status;
    /**
     * The adapter is built on this same list object, so results are cleared and appended in place
     * rather than by assigning a new list.
     */
    private List<QzOrder> list = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Pull-to-refresh is switched off; reloading happens through onResume calling onRefresh
        // directly.
        mBinding.refreshLayout.setEnabled(false);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderAdapter(list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.order_empty_main_bg));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }


    private void initEvent() {

        mBinding.titleView.setLeftClick(v -> onBackPressed());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            QzOrder item = (QzOrder) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("ordersn", item.getOrdersn());
                startActivity(intent);
            }
        });

        // Status "1" goes to payment, routed for type 3 and by intent otherwise. Status "3" shows
        // the e-code page for the item. Status "5" opens evaluation with a small OrderDetail built
        // from the list item and type 0. Any other status opens the detail page.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            QzOrder item = (QzOrder) adapter.getItem(position);
            if (view.getId() == R.id.right_btn && item != null) {
                if ("1".equals(item.getOrderStatus())) {
                    if (item.getDataType() == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", item.getActivityId());
                        bundle.putString("ordersn", item.getOrdersn());
                        bundle.putString("sumPrice", item.getSumPrice());
                        bundle.putString("paySubject", item.getName());
                        bundle.putString("payBody", item.getSkuName());
                        bundle.putString("orderDate", TimeUtil.getTimeFormt(item.getOrderDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
                        bundle.putString("isTop", item.getIsTop());
                        gotoRouter("/order/QuwanOrderPayActivity", bundle);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, WekeOrderPayActivity.class);
                        intent.putExtra("imageUrl", item.getImgurl());
                        intent.putExtra("name", item.getName());
                        intent.putExtra("price", item.getSumPrice());
                        intent.putExtra("Ordersn", item.getOrdersn());
                        startActivity(intent);
                    }
                } else if ("3".equals(item.getOrderStatus())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EcodeDetailActivity.class);
                    intent.putExtra("orderBean",item);
                    startActivity(intent);
                } else if ("5".equals(item.getOrderStatus())) {
                    Intent intent = new Intent();
                    OrderDetail orderDetail = new OrderDetail();
                    orderDetail.activityId = item.getActivityId();
                    orderDetail.name = item.getName();
                    orderDetail.buyAmount = item.getBuyAmount();
                    orderDetail.imgurl = item.getImgurl();
                    orderDetail.ordersn = item.getOrdersn();
                    intent.setClass(activity, EvaluateSubmitActivity.class);
                    intent.putExtra("datas", orderDetail);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, OrderDetailActivity.class);
                    intent.putExtra("ordersn", item.getOrdersn());
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        status = intent.getStringExtra("OrderStatus");
        String title = intent.getStringExtra("title");
        mBinding.titleView.setTitleText(title);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page one, replacing the pages loaded so far.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.orderList(status, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Assumes pages of ten, using integer division. With 20 items loaded this asks for page 3,
        // and with 25 items it also asks for page 3.
        mPresenter.orderList(status, list.size() / 10 + 1);
    }

    @Override
    public void resultOrderList(boolean refresh, List<QzOrder> list) {
        // A refresh replaces the held items; a load-more appends to them.
        if (refresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Checks the size of the page just received, not the total. Ten or more means more may
        // follow; for example, 7 results end further loading.
        if (list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
