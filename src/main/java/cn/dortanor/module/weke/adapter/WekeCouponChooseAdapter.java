/*
 * Binds the coupon rows of the order screen's dialog with expiry date, amount and rule, and shows
 * a checked box only on the coupon whose id equals couponId.
 */
package cn.dortanor.module.weke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCouponChooseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Set by the host before the dialog shows; each row compares its coupon id with it on bind.
     */
    private String couponId;

    public WekeCouponChooseAdapter(List<Coupon> data) {
        super(R.layout.item_weke_coupon_choose_layout,data);
    }

    public void setCouponId(String couponId){
        this.couponId = couponId;
    }
    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        TextView timeTV = helper.getView(R.id.time_tv);
        TextView priceTV = helper.getView(R.id.price_tv);
        TextView ruleTV = helper.getView(R.id.rule_tv);
        ImageView choseBox = helper.getView(R.id.choose_box);

        // The expiry is formatted down to the day.
        timeTV.setText("有效期至："+TimeUtil.getTimeFormt(item.getEnddate(), TimeUtil.YYYYMMDD_FORMAT1));
        priceTV.setText(item.getPrice());
        ruleTV.setText(item.getRule());
        // A null couponId matches no row, so every box shows unchecked.
        if(item.getCouponId().equals(couponId)){
            choseBox.setImageResource(R.mipmap.checkbox_press_icon);
        }else{
            choseBox.setImageResource(R.mipmap.checkbox_normal_icon);
        }
    }
}
