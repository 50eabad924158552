package cn.dortanor.ybt.ui.weke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Coupon;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Coupon picker where only the row whose id equals the chosen couponId shows a checked box.
 */
public class WeikeCouponChooseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    private String couponId;

    public WeikeCouponChooseAdapter(List<Coupon> data) {
        super(R.layout.item_weke_coupon_choose_layout, data);

    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {

        TextView timeTv = helper.getView(R.id.time_tv);
        TextView priceTv = helper.getView(R.id.price_tv);
        TextView ruleTv = helper.getView(R.id.rule_tv);
        ImageView chooseBox = helper.getView(R.id.choose_box);


        timeTv.setText("有效期至：" + TimeUtil.getTimeFormt(item.getEnddate(), TimeUtil.YYYYMMDD_FORMAT1));

        priceTv.setText(item.getPrice());
        ruleTv.setText(item.getRule());

        // Both images are set because rows are recycled. With couponId null, equals is false and
        // every row stays unchecked.
        if (item.getCouponId().equals(couponId)) {
            chooseBox.setImageResource(R.drawable.checked);
        } else {
            chooseBox.setImageResource(R.drawable.unchecked);
        }

    }
}
