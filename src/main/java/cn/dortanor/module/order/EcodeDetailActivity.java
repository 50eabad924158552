/*
 * Screen that lists an order's usable e-voucher codes. The QzOrder from the intent supplies the
 * order number for the presenter request. The presenter answers through resultOrderDetail, which
 * filters the codes and fills the list shown by the adapter. When nothing usable remains, the
 * screen shows a toast and closes.
 */
package cn.dortanor.module.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.order.adapter.QuEcodeAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.databinding.OrderActivityEcodeDetailBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 电子券详情查看电子券码
 */
@CreatePresenter(presenter = OrderPresenter.class)
public class EcodeDetailActivity extends OrderBaseActivity<OrderActivityEcodeDetailBinding> {

    @PresenterVariable
    private OrderPresenter mPresenter;

    private QuEcodeAdapter adapter;

    private QzOrder order;

    /**
     * Handed to the adapter at creation; results are loaded by clearing and refilling this same
     * list object and then notifying the adapter.
     */
    List<QzEcodeInfo> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initData();
    }


    private void initView(){


        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new QuEcodeAdapter(list);

        mBinding.recyclerView.setAdapter(adapter);

        mBinding.titleView.setLeftClick(v -> onBackPressed());

    }


    public void initData() {

        // Requires a QzOrder stored under "orderBean"; its order number drives the request, and
        // its name and end date label the codes.
        order = (QzOrder) getIntent().getSerializableExtra("orderBean");

        // 展示电子券码
        doOrderDetailRequest(order.getOrdersn());

    }


    /**
     * 获取订单详情
     */
    private void doOrderDetailRequest(String ordersn) {
        mPresenter.orderDetail(ordersn);

    }


    @Override
    public void resultOrderDetail(OrderDetail orderDetail) {
        List<QzEcodeInfo> ecodeList = orderDetail.codes;

        // 只保留状态为1的券码
        if (ecodeList != null) {
            // Removing through the iterator edits orderDetail.codes in place without a
            // ConcurrentModificationException; a null codeStatus fails the "1" check and is
            // removed too.
            for (Iterator<QzEcodeInfo> iterator = ecodeList.iterator(); iterator.hasNext();) {
                if (!"1".equals(iterator.next().codeStatus)){
                    iterator.remove();
                }
            }
        }



        if (ecodeList != null && ecodeList.size() > 0){

            adapter.setActivityName(order.getName());
            // The order's end date, formatted by TimeUtil, is passed to the adapter as the codes'
            // expiry time.
            adapter.setExpireTime(TimeUtil.getTimeFormt(order.getEndDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
            list.clear();
            list.addAll(ecodeList);
            adapter.notifyDataSetChanged();

        }else {
            showToastMsg("没有可浏览电子券");
            onBackPressed();
        }



    }









}
