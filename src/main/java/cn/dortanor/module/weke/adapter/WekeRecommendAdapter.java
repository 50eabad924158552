/*
 * Binds a list of Special courses to the special-course card layout, following the same rules as
 * the type-45 card in WekeMainAdapter except for the sale tag texts. The study count is scaled
 * above ten thousand, the price area switches between regular and sale price, and strike-through
 * is set last.
 */
package cn.dortanor.module.weke.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class WekeRecommendAdapter extends BaseQuickAdapter<Special,BaseViewHolder> {
    public WekeRecommendAdapter(List<Special> data) {
        super(R.layout.item_weke_special, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Special special) {
        RoundImageView logoImage = holder.getView(R.id.logo);
        logoImage.setImageUrl(special.getImgurl(),16, ScalingUtils.ScaleType.CENTER_CROP);
        TextView oldPriceTv = holder.getView(R.id.old_price_tv);
        TextView priceTv = holder.getView(R.id.price_tv);
        holder.setText(R.id.num_tv,special.getTotalNum());
        holder.setText(R.id.name,special.getName());
        // parseDouble throws for a non-numeric viewNum; e.g. "25000" becomes 2.5 in units of ten
        // thousand, while "9999" is shown unchanged.
        double showView = Double.parseDouble(special.getViewNum());
        if(showView < 10000){
            holder.setText(R.id.show_study_tv,special.getViewNum()+"人在学");
        }else{
            holder.setText(R.id.show_study_tv,String.format("%.1f", showView / 10000.0)+"万人在学");
        }

        holder.setText(R.id.num_tv,special.getTotalNum());
        if(special.getIsNew() == 1){
            holder.setGone(R.id.new_mark,true);
        }else{
            holder.setGone(R.id.new_mark,false);
        }

        Special.Sale saleInfo = special.getDiscountInfo();
        // Both the flag and a non-null sale object are needed; otherwise the tag and old price are
        // hidden and only the regular price is shown.
        if (special.getIsDiscount() == 1 && saleInfo != null) { //促销
            holder.setGone(R.id.sale_tv,true);
            if(saleInfo.getType() == 1){
                holder.setText(R.id.sale_tv,"限时特惠");
            }else if(saleInfo.getType() == 2){
                holder.setText(R.id.sale_tv,"限量特惠");
            }else{
                // An unknown sale type hides only the tag; the old and sale prices below are still
                // shown.
                holder.setGone(R.id.sale_tv,false);
            }
            holder.setGone(R.id.old_price_tv,true);
            holder.setText(R.id.old_price_tv,String.valueOf(special.getPrice()));
            holder.setText(R.id.price_tv,String.valueOf("¥"+saleInfo.getPrice()));
        }else{
            holder.setGone(R.id.sale_tv,false);
            holder.setGone(R.id.old_price_tv,false);
            holder.setText(R.id.price_tv,String.valueOf("¥"+special.getPrice()));
        }

        // The old price is always struck through, the current price only when the stored
        // getIsOpenBisWeke flag is true.
        TextViewUtils.textViewCenterLine(oldPriceTv, true);
        TextViewUtils.textViewCenterLine(priceTv, SharePrefUtil.getInstance().getIsOpenBisWeke(mContext));
    }
}
