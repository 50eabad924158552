/*
 * Fills the pay-list row layout for each order with image, name, total and count, status label,
 * and an action button driven by status and data type. The time line depends on the same pair:
 * status "3" orders of data type 3 show an expiry time taken from the end date. Other orders show
 * the order date, but only when it is positive. The button is registered as a child click target,
 * so the list owner handles its taps.
 */
package cn.dortanor.module.order.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.order.R;
import cn.dortanor.module.order.bean.QzOrder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单列表
 */

public class OrderAdapter extends BaseQuickAdapter<QzOrder, BaseViewHolder> {

    public OrderAdapter(List<QzOrder> data) {
        super(R.layout.order_item_wait_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzOrder item) {
        LoadImageView imageView = (LoadImageView) helper.getView(R.id.head_iv);
        imageView.setImageUrl(item.getImgurl());
        helper.setText(R.id.title_tv, item.getName());
        // Price and count are concatenated as given, so a sum of 58 and 1 ticket shows "¥58(1张)".
        helper.setText(R.id.price_tv, "¥" + item.getSumPrice() + "(" + item.getBuyAmount() + "张)");
        helper.setText(R.id.status_tv, item.getOrderStatusName());
        // Visibility is reset to shown on every bind, and the branches below hide it only for
        // status "3" without data type 3 and for unknown statuses.
        helper.setGone(R.id.right_btn, true);
        if ("1".equals(item.getOrderStatus())) {//待付款
            helper.setText(R.id.right_btn, "付款");
        } else if ("3".equals(item.getOrderStatus())) {//待消费
            if (item.getDataType() == 3) {
                helper.setText(R.id.right_btn, "查看电子券");
            } else {
                helper.setGone(R.id.right_btn, false);
            }
        } else if ("5".equals(item.getOrderStatus())) {//已取消/已失效/已退款
            helper.setText(R.id.right_btn, "评价");
        } else {
            helper.setText(R.id.right_btn, "");
            helper.setGone(R.id.right_btn, false);
        }
        // Checks the same condition as the voucher-button branch, so a row that offers "查看电子券"
        // also shows "有效时间" instead of the order time.
        if ("3".equals(item.getOrderStatus()) && 3 == item.getDataType()) {
            //待使用的券类订单显示有效日期
            helper.setText(R.id.time_tv, "有效时间:" + TimeUtil.getTimeFormt(item.getEndDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        } else if (item.getOrderDate() > 0) {//下单时间
            helper.setText(R.id.time_tv, "下单时间:" + TimeUtil.getTimeFormt(item.getOrderDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        }
        // The time view is shown whichever branch ran, including when neither set its text.
        helper.setGone(R.id.time_tv, true);
        helper.addOnClickListener(R.id.right_btn);
    }
}
