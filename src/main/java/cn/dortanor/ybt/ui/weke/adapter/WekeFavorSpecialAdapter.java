/*
 * Renders favorited columns: a cover with a 16 corner radius, a mark that is shown only for file
 * type 1, the total count, a discount tag when isDiscount is 1, and the name. Both flags
 * explicitly set VISIBLE or GONE, so recycled rows never keep a stale mark or tag. This adapter
 * registers no child click targets.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description：我的收藏-已收藏专栏
 * <p>
 */

public class WekeFavorSpecialAdapter extends BaseQuickAdapter<WeKeSpecial, BaseViewHolder> {

    public WekeFavorSpecialAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weke_favor_special_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeKeSpecial item) {
        RoundImageView logo = holder.getView(R.id.weke_logo);
        ImageView newMark = holder.getView(R.id.new_mark);
        TextView num = holder.getView(R.id.num_tv);
        TextView sale = holder.getView(R.id.sale_tv);
        TextView name = holder.getView(R.id.weke_name);
        logo.setImageUrl(item.getImgurl(),  16.0F);
        if (item.getFileType() == 1) {
            newMark.setVisibility(View.VISIBLE);
        } else {
            newMark.setVisibility(View.GONE);
        }
        num.setText(item.getTotalNum());

        // Only the value 1 shows the discount tag, and any other value hides it.
        if(item.getIsDiscount()==1){
            sale.setVisibility(View.VISIBLE);
        }else {
            sale.setVisibility(View.GONE);
        }
        name.setText(item.getName());
    }
}
