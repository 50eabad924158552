/*
 * Fills the pay-list row layout for each recent order with image, name, total price and ticket
 * count, and status label. It also sets a right-hand button whose text and visibility follow the
 * order status string and data type. The button is registered as a child click target, so taps are
 * handled by the list owner.
 */
package cn.dortanor.module.order.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.order.R;
import cn.dortanor.module.order.bean.QzOrder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LatelyOrderAdapter extends BaseQuickAdapter<QzOrder, BaseViewHolder> {

    public LatelyOrderAdapter(List<QzOrder> data) {
        super(R.layout.order_item_wait_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzOrder item) {
        LoadImageView imageView = (LoadImageView) helper.getView(R.id.head_iv);
        imageView.setImageUrl(item.getImgurl());
        helper.setText(R.id.title_tv, item.getName());
        // For example, a total of 30 with 2 bought gives "¥30(2张)".
        helper.setText(R.id.price_tv, "¥" + item.getSumPrice() + "(" + item.getBuyAmount() + "张)");
        helper.setText(R.id.status_tv, item.getOrderStatusName());
        // The button is made visible first, and only the status "3" branch without data type 3 and
        // the final fallback hide it again.
        helper.setGone(R.id.right_btn, true);
        if ("1".equals(item.getOrderStatus())) {//待付款
            helper.setText(R.id.right_btn, "付款");
        } else if ("3".equals(item.getOrderStatus())) {//待消费
            // Only orders with data type 3 get the voucher button; other status "3" orders hide
            // it.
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
        // Only a positive order date is formatted. A date of 0 leaves the time text as it was,
        // while the next step shows the view either way.
        if (item.getOrderDate() > 0) {//下单时间
            helper.setText(R.id.time_tv, "下单时间:" + TimeUtil.getTimeFormt(item.getOrderDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        }
        helper.setGone(R.id.time_tv, true);
        helper.addOnClickListener(R.id.right_btn);
    }
}
