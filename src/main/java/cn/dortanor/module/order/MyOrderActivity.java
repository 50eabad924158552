/*
 * Builds the order home screen. One OrderPresenter call fills three count badges, a recent-orders
 * list and a followed-activities list, and pull-to-refresh repeats that call. Each list is a field
 * shared with its adapter, so resultOrderHome clears and refills it before notifying, and hides
 * its section when no rows arrive. Fixed buttons open the order list through orderJump with a
 * status code and title. A followed item opens its activity by route, and a recent order opens its
 * detail page or, from its right button, a screen chosen by its order status.
 */
package cn.dortanor.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.order.adapter.FavorMeAdapter;
import cn.dortanor.module.order.adapter.LatelyOrderAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderMyCare;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.databinding.OrderActivityMeBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {OrderPresenter.class})
public class MyOrderActivity extends OrderBaseActivity<OrderActivityMeBinding> implements SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    private OrderPresenter mPresenter;
    // Each backing list is handed to its adapter in initView, so it must be changed in place and
    // never reassigned.
    private List<QzOrder> latelList = new ArrayList<>();
    private List<OrderMyCare> favorList = new ArrayList<>();
    private LatelyOrderAdapter latelyAdapter;
    private FavorMeAdapter favorAdapter;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);

        mBinding.latelyRv.addItemDecoration(new RecyclerviewItemDivider(activity));
        mBinding.latelyRv.setLayoutManager(new LinearLayoutManager(activity));
        latelyAdapter = new LatelyOrderAdapter(latelList);
        mBinding.latelyRv.setAdapter(latelyAdapter);

        mBinding.favorRv.addItemDecoration(new RecyclerviewItemDivider(activity));
        mBinding.favorRv.setLayoutManager(new LinearLayoutManager(activity));
        favorAdapter = new FavorMeAdapter(favorList);
        mBinding.favorRv.setAdapter(favorAdapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> gotoRouter("/quwan/MyConsultActivity"));
        mBinding.orderAll.setOnClickListener(v -> orderJump("0", "全部订单"));
        mBinding.favorTitle.setOnClickListener(v -> gotoRouter("/quwan/MyFavorActivity"));
        mBinding.waitPayBtn.setOnClickListener(v -> orderJump("1", "待支付"));
        mBinding.employBtn.setOnClickListener(v -> orderJump("3", "待消费"));
        mBinding.evaluateBtn.setOnClickListener(v -> orderJump("4", "待评价"));
        mBinding.refundBtn.setOnClickListener(v -> orderJump("5", "退款单"));
        // Followed items open the activity detail route. Status "3" sends isHistory as "1", and
        // every other status sends an empty string rather than leaving the key out.
        favorAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderMyCare order = (OrderMyCare) adapter.getItem(position);
            if (order != null) {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", order.getActivityId());
                if ("3".equals(order.getStatus())) {
                    bundle.putString("isHistory", "1");
                } else {
                    bundle.putString("isHistory", "");
                }
                gotoRouter("/quwan/QuwanActDetailActivity", bundle);
            }
        });
        // A tap on the row itself always opens OrderDetailActivity by order number, whatever the
        // status.
        latelyAdapter.setOnItemClickListener((adapter, view, position) -> {
            QzOrder order = (QzOrder) adapter.getItem(position);
            if (order != null) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("ordersn", order.getOrdersn());
                startActivity(intent);
            }
        });
        // Only the row's right button is handled. Any other child view, or a missing item, returns
        // before a screen is chosen.
        latelyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QzOrder order = (QzOrder) adapter.getItem(position);
            if (view.getId() != R.id.right_btn || order == null) return;
            // Status "1" splits on data type. Type 3 goes through the router to the pay screen
            // with a full bundle. Any other type starts WekeOrderPayActivity directly with image,
            // name, price and order number.
            if ("1".equals(order.getOrderStatus())) {
                if (order.getDataType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", order.getActivityId());
                    bundle.putString("ordersn", order.getOrdersn());
                    bundle.putString("sumPrice", order.getSumPrice());
                    bundle.putString("paySubject", order.getName());
                    bundle.putString("payBody", order.getSkuName());
                    // The order date is reformatted with TimeUtil before it is passed on as a
                    // string.
                    bundle.putString("orderDate", TimeUtil.getTimeFormt(order.getOrderDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
                    bundle.putString("isTop", order.getIsTop());
                    gotoRouter("/order/QuwanOrderPayActivity", bundle);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, WekeOrderPayActivity.class);
                    intent.putExtra("imageUrl", order.getImgurl());
                    intent.putExtra("name", order.getName());
                    intent.putExtra("price", order.getSumPrice());
                    intent.putExtra("Ordersn", order.getOrdersn());
                    startActivity(intent);
                }
            } else if ("3".equals(order.getOrderStatus())) {
                Intent intent = new Intent();
                intent.setClass(activity, EcodeDetailActivity.class);
                intent.putExtra("orderBean", order);
                startActivity(intent);
            } else if ("5".equals(order.getOrderStatus())) {
                Intent intent = new Intent();
                OrderDetail orderDetailBean = new OrderDetail();
                orderDetailBean.activityId = order.getActivityId();
                orderDetailBean.name = order.getName();
                orderDetailBean.buyAmount = order.getBuyAmount();
                orderDetailBean.imgurl = order.getImgurl();
                orderDetailBean.ordersn = order.getOrdersn();
                intent.setClass(activity, EvaluateSubmitActivity.class);
                intent.putExtra("datas", orderDetailBean);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, OrderDetailActivity.class);
                intent.putExtra("ordersn", order.getOrdersn());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        doGetMyOrder();
    }

    private void doGetMyOrder() {
        mPresenter.orderHomeData();
    }

    // Only this callback clears the refresh spinner. resultOrderHome never touches it, so the
    // spinner depends on this override.
    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultOrderHome(OrderHomeData data) {
        // The three counts map in order to the wait-pay, employ and evaluate badges: waitingPay,
        // then payConfirmed, then consumed.
        setValue(data.getOrderNum().getWaitingPay(), data.getOrderNum().getPayConfirmed(), data.getOrderNum().getConsumed());
        // Each list is cleared before the null and empty check, so a reply without rows removes
        // old rows as well as hiding the section.
        latelList.clear();
        if (data.getOrderList() != null && data.getOrderList().size() > 0) {
            mBinding.latelyLayout.setVisibility(View.VISIBLE);
            latelList.addAll(data.getOrderList());
        } else {
            mBinding.latelyLayout.setVisibility(View.GONE);
        }
        latelyAdapter.notifyDataSetChanged();

        favorList.clear();
        if (data.getFollowList() != null && data.getFollowList().size() > 0) {
            mBinding.favorLayout.setVisibility(View.VISIBLE);
            favorList.addAll(data.getFollowList());
        } else {
            mBinding.favorLayout.setVisibility(View.GONE);
        }
        favorAdapter.notifyDataSetChanged();
    }

    // Each badge shows its count only when it is above zero. For example, 7 shows "7", while 0 or
    // a negative value empties the text and hides the badge.
    private void setValue(int waitPayCount, int employCount, int evaluateCount) {
        if (waitPayCount > 0) {
            mBinding.waitPayMark.setText(waitPayCount + "");
            mBinding.waitPayMark.setVisibility(View.VISIBLE);
        } else {
            mBinding.waitPayMark.setText("");
            mBinding.waitPayMark.setVisibility(View.GONE);
        }
        if (employCount > 0) {
            mBinding.employMark.setText(employCount + "");
            mBinding.employMark.setVisibility(View.VISIBLE);
        } else {
            mBinding.employMark.setText("");
            mBinding.employMark.setVisibility(View.GONE);
        }
        if (evaluateCount > 0) {
            mBinding.evaluateMark.setText(evaluateCount + "");
            mBinding.evaluateMark.setVisibility(View.VISIBLE);
        } else {
            mBinding.evaluateMark.setText("");
            mBinding.evaluateMark.setVisibility(View.GONE);
        }
    }

    // Passes the status code and title to the order list route. The "0" sent by the all-orders
    // button uses the same path as the single-status buttons.
    public void orderJump(String orderStatus, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderStatus", orderStatus);
        bundle.putString("title", title);
        gotoRouter("/order/OrderMainActivity", bundle);
    }

    // Refresh reloads the whole home payload, counts and both lists together.
    @Override
    public void onRefresh() {
        doGetMyOrder();
    }

}
