/*
 * Binds plain strings to the special-course card layout shared with WekeRecommendAdapter and
 * WekeMainAdapter; convert looks up the card's logo, new mark, count, sale tag, name, price, old
 * price and study-count views by id.
 */
package cn.dortanor.module.weke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeSpecialAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public WekeSpecialAdapter(List<String> data) {
        // Because the layout is shared, the ids looked up in convert are the same ones the other
        // card adapters fill.
        super(R.layout.item_weke_special, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        RoundImageView logo = holder.getView(R.id.logo);
        ImageView newMark = holder.getView(R.id.new_mark);
        TextView numTv = holder.getView(R.id.num_tv);
        TextView saleTv = holder.getView(R.id.sale_tv);
        TextView name = holder.getView(R.id.name);
        TextView priceTv = holder.getView(R.id.price_tv);
        TextView oldPriceTv = holder.getView(R.id.old_price_tv);
        TextView shopStudyTv = holder.getView(R.id.show_study_tv);
    }
}
