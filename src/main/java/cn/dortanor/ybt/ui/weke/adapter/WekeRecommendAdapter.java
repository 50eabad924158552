/*
 * Renders recommended columns using item_weke_special, the same layout and binding steps as
 * WekeMainAdapter's column card. The binding shows the cover, count, name, learner count, new
 * mark, and either discounted pricing with a struck-through original price or the plain price. It
 * differs from that card only in the sale-tag texts chosen for discount types 1 and 2.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class WekeRecommendAdapter extends BaseQuickAdapter<Special, BaseViewHolder> {

    public WekeRecommendAdapter(@Nullable List<Special> data) {
        super(R.layout.item_weke_special, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Special item) {

        RoundImageView logo = holder.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl(), 16.0F, ScalingUtils.ScaleType.CENTER_CROP);
        TextView stockTxt = holder.getView(R.id.old_price_tv);
        holder.setText(R.id.num_tv, item.getTotalNum());
        holder.setText(R.id.name, item.getName());
        // The view count is parsed from a string, so non-numeric text throws
        // NumberFormatException. Counts of 10000 or more are shown in units of ten thousand with
        // one decimal; for example, 25000 gives "2.5万人在学".
        double viewNum = Double.parseDouble(item.getViewNum());
        if (viewNum < 10000) {
            holder.setText(R.id.show_study_tv, item.getViewNum() + "人在学");
        } else {
            holder.setText(R.id.show_study_tv, String.format("%.1f", viewNum / 10000) + "万人在学");
        }
        holder.setText(R.id.num_tv, item.getTotalNum());
        if (item.getIsNew() == 1) {
            holder.setVisible(R.id.new_mark, true);
        } else {
            holder.setVisible(R.id.new_mark, false);
        }
        Special.Sale sale = item.getDiscountInfo();
        // Both isDiscount == 1 and non-null discount info are needed for sale pricing. An unknown
        // sale type hides the tag but still shows the original and discounted prices.
        if (item.getIsDiscount() == 1 && sale != null) {
            holder.setVisible(R.id.sale_tv, true);
            if (sale.getType() == 1) {
                holder.setText(R.id.sale_tv, "限时特惠");
            } else if (sale.getType() == 2) {
                holder.setText(R.id.sale_tv, "限量特惠");
            } else {
                holder.setVisible(R.id.sale_tv, false);
            }
            holder.setVisible(R.id.old_price_tv, true);
            holder.setText(R.id.old_price_tv, String.valueOf( item.getPrice()));
            holder.setText(R.id.price_tv, String.valueOf("¥" + sale.getPrice()));

        } else {
            holder.setVisible(R.id.sale_tv, false);
            holder.setVisible(R.id.old_price_tv, false);
            holder.setText(R.id.price_tv, String.valueOf("¥" + item.getPrice()));
        }
        // The strike-through flag is applied to the original-price view on every bind, even when
        // that view is hidden.
        stockTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
