/*
 * Shows claimable coupons on the red card, each with name, amount, type, expiry and rule. The
 * button is disabled as 已经领取 when isHaving is 1, and is otherwise enabled as 立即领取. Its clicks go
 * through addOnClickListener to the adapter's child click listener.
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

public class WekeCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public WekeCouponAdapter(List<Coupon> data) {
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

        // WekeCouponUseAdapter shares this layout and turns some cards gray, so here every row is
        // explicitly set to red.
        helper.setBackgroundRes(R.id.root_bg, R.drawable.xml_weke_coupon_big_red_bg);

        termTv.setText(item.getName());
        // Joining with "" makes setText receive a String whatever type getPrice returns, so a
        // numeric price is never taken as a string resource id by setText(int).
        amountTv.setText("" + item.getPrice());
        areaTv.setText(item.getTypeName());
        if (item.getIsHaving() == 1) {
            stateBtn.setText("已经领取");
            stateBtn.setEnabled(false);
        } else {
            stateBtn.setText("立即领取");
            stateBtn.setEnabled(true);
        }
        timeTv.setText("有效期至：" + TimeUtil.messageMainShowDate(item.getEnddate()));
        fromTv.setText(item.getRule());

        helper.addOnClickListener(R.id.weike_coupon_discount_state);
    }
}
