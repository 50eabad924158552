/*
 * Binds Special courses to the type-list layout: image, new mark, total count, name, study count
 * and a single price that is either regular or sale. Unlike the card adapters it has no old-price
 * view, and the study count is the raw viewNum string, neither parsed nor scaled.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeTypeSpecialAdapter extends BaseQuickAdapter<Special, BaseViewHolder> {
    public WekeTypeSpecialAdapter(List<Special> data) {
        super(R.layout.item_weke_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Special item) {
        RoundImageView logo = helper.getView(R.id.weke_logo);
        ImageView newMark = helper.getView(R.id.new_mark);
        TextView numTv = helper.getView(R.id.num_tv);
        TextView saleTv = helper.getView(R.id.sale_tv);
        TextView name = helper.getView(R.id.weke_name);
        TextView learnNumber = helper.getView(R.id.weke_learn_number);
        TextView priceTv = helper.getView(R.id.weke_price);

        logo.setImageUrl(item.getImgurl(), 16);
        // The new mark is set both ways on every bind, since a recycled holder may come from a row
        // that showed it.
        if (item.getIsNew() == 1) {
            newMark.setVisibility(View.VISIBLE);
        } else {
            newMark.setVisibility(View.GONE);
        }
        numTv.setText(item.getTotalNum());
        // With the flag on, the sale price is shown when sale info is present, else the regular price.
        if (item.getIsDiscount() == 1) {
            Special.Sale sale = item.getDiscountInfo();
            if (sale != null) {
                saleTv.setVisibility(View.VISIBLE);
                if (sale.getType() == 1) {
                    saleTv.setText("特价");
                } else if (sale.getType() == 2) {
                    saleTv.setText("秒杀");
                }
                priceTv.setText("¥" + item.getDiscountInfo().getPrice());
            } else {
                saleTv.setVisibility(View.GONE);
                priceTv.setText("¥" + item.getPrice());
            }
        } else {
            saleTv.setVisibility(View.GONE);
            priceTv.setText("¥" + item.getPrice());
        }

        name.setText(item.getName());
        // viewNum is inserted with %s, so a null shows as the word null and no parsing exception
        // can occur here.
        learnNumber.setText(String.format("%s人在学", item.getViewNum()));
        // Only the current price can be struck through, and only when the stored getIsOpenBisWeke
        // flag is true.
        TextViewUtils.textViewCenterLine(priceTv, SharePrefUtil.getInstance().getIsOpenBisWeke(mContext));
    }
}
