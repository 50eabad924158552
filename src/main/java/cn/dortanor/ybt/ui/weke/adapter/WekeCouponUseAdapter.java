/*
 * Shows the user's own coupons with a state button. Status 0 draws the gray card with a disabled
 * 已过期 button. Any other status uses the red card: status 1 gets an enabled 去使用 button, and any
 * other value gets a disabled 已使用 button.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Coupon;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCouponUseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
    public WekeCouponUseAdapter(List<Coupon> data) {
        super(R.layout.item_weke_coupon_layout2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {

        TextView termTv = helper.getView(R.id.weike_coupon_discount_term);
        TextView amountTv = helper.getView(R.id.weike_coupon_discount_amount);
        TextView areaTv = helper.getView(R.id.weike_coupon_discount_area);
        Button stateBtn = helper.getView(R.id.weike_coupon_discount_state);
        TextView timeTv = helper.getView(R.id.weike_coupon_time_text);
        TextView fromTv = helper.getView(R.id.weike_coupon_from_text);

        // Background, label and enabled state are set on every branch, so a recycled row never
        // keeps the previous coupon's look. A disabled button does not receive clicks, so only 去使用
        // buttons reach the child click listener registered at the end.
        if (item.getStatus() == 0) {
            //过期
            helper.setBackgroundRes(R.id.root_bg, R.drawable.xml_weke_coupon_big_gray_bg);
            stateBtn.setText("已过期");
            stateBtn.setEnabled(false);
        } else {
            helper.setBackgroundRes(R.id.root_bg, R.drawable.xml_weke_coupon_big_red_bg);
            if (item.getStatus() == 1) {
                stateBtn.setText("去使用");
                stateBtn.setEnabled(true);
            } else {
                stateBtn.setText("已使用");
                stateBtn.setEnabled(false);
            }
        }
        termTv.setText(item.getName());
        amountTv.setText("" + item.getPrice());
        areaTv.setText(item.getTypeName());
        // Unlike WekeCouponAdapter, the expiry date is shown here without the 有效期至： prefix.
        timeTv.setText(TimeUtil.messageMainShowDate(item.getEnddate()));
        fromTv.setText(item.getRule());

        helper.addOnClickListener(R.id.weike_coupon_discount_state);
    }
}
