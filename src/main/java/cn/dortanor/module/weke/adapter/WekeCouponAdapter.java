/*
 * Binds rows of the coupon list with name, amount, type name, expiry date and rule, plus a claim
 * button whose text and enabled state come from isHaving.
 */
package cn.dortanor.module.weke.adapter;

import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 优惠券列表界面
 */
public class WekeCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public WekeCouponAdapter(List<Coupon> data) {
        super(R.layout.item_weke_coupon_layout2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        TextView discountTerm = helper.getView(R.id.weike_coupon_discount_term);//头部名称
        TextView discountAmount = helper.getView(R.id.weike_coupon_discount_amount);//头部优惠券金额
        TextView discountArea = helper.getView(R.id.weike_coupon_discount_area);//头部描述
        Button discountState = helper.getView(R.id.weike_coupon_discount_state);//优惠券获取状态
        TextView timeText = helper.getView(R.id.weike_coupon_time_text);//有效期
        TextView fromText = helper.getView(R.id.weike_coupon_from_text);//使用概述
        // Every row gets the same red background on each bind.
        helper.setBackgroundRes(R.id.root_bg,R.drawable.xml_weke_coupon_big_red_bg);

        discountTerm.setText(item.getName());
        // Concatenating with "" turns the price into text whatever type the getter returns.
        discountAmount.setText("" + item.getPrice());
        discountArea.setText(item.getTypeName());

        // Both branches set the enabled state because a row view may be reused from a coupon with
        // the other state.
        if (item.getIsHaving() == 1) {
            discountState.setText("已经领取");
            discountState.setEnabled(false);
        } else {
            discountState.setText("立即领取");
            discountState.setEnabled(true);
        }
        String effectiveTimeShow = "有效期至：" + TimeUtil.messageMainShowDate(item.getEnddate());
        timeText.setText(effectiveTimeShow);
        fromText.setText(item.getRule());
        // Registers the claim button for the adapter's child click listener, so the host screen
        // handles the claim itself.
        helper.addOnClickListener(R.id.weike_coupon_discount_state);
    }
}
