/*
 * Binds one coupon per list row: it picks the background, button label and enabled state from the
 * coupon's status, then fills in the name, price, type, formatted end date and rule text. The
 * state button's click is registered with the adapter, so the hosting screen's child-click
 * listener receives it.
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

public class WekeCouponUseAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public WekeCouponUseAdapter(List<Coupon> data) {
        super(R.layout.item_weke_coupon_layout2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {

        TextView term_tv= (TextView) (helper.getView(R.id.weike_coupon_discount_term));
        TextView amount_tv=(TextView) (helper.getView(R.id.weike_coupon_discount_amount));
        TextView area_tv=(TextView) (helper.getView(R.id.weike_coupon_discount_area));
        Button state_tv=(Button)(helper.getView(R.id.weike_coupon_discount_state));
        TextView time_tv= (TextView) (helper.getView(R.id.weike_coupon_time_text));
        TextView from_tv=(TextView) (helper.getView(R.id.weike_coupon_from_text));

        // Status 0 gives the gray background and a disabled "expired" button, and 1 gives red with
        // an enabled "use" button. Any other value gives red with a disabled "used" button. Every
        // branch sets both text and enabled state because row views are recycled and would
        // otherwise keep the last coupon's state.
        if(item.getStatus()==0){
            helper.setBackgroundRes(R.id.root_bg, R.drawable.xml_weke_coupon_big_gray_bg);
            state_tv.setText("已过期");
            state_tv.setEnabled(false);
        }else {
            helper.setBackgroundRes(R.id.root_bg, R.drawable.xml_weke_coupon_big_red_bg);
            if(item.getStatus()==1){
                state_tv.setText("去使用");
                state_tv.setEnabled(true);
            }else {
                state_tv.setText("已使用");
                state_tv.setEnabled(false);
            }
        }

        term_tv.setText(item.getName());
        // Concatenating with an empty string makes sure setText receives text rather than a
        // number.
        amount_tv.setText(item.getPrice()+"");
        area_tv.setText(item.getTypeName());
        time_tv.setText(TimeUtil.messageMainShowDate(item.getEnddate()));
        from_tv.setText(item.getRule());
        helper.addOnClickListener(R.id.weike_coupon_discount_state);
    }
}
