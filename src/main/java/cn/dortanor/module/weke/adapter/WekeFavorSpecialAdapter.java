/*
 * Binds one favorite column per row with its cover, total count and name. A mark is shown only for
 * file type 1, and a sale tag only when the discount flag is 1. Both visibility checks set shown
 * and hidden explicitly because rows are recycled.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeFavorSpecialAdapter extends BaseQuickAdapter<WeKeSpecial,BaseViewHolder> {
    public WekeFavorSpecialAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weke_favor_special_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeKeSpecial item) {
        RoundImageView logo_iv = (RoundImageView) (helper.getView(R.id.weke_logo));
        ImageView new_mark=helper.getView(R.id.new_mark);
        TextView num_tv = (TextView) helper.getView(R.id.num_tv);
        TextView sale_tv=helper.getView(R.id.sale_tv);
        TextView name_tv=helper.getView(R.id.weke_name);

        // The cover is loaded with the same 16f second argument the download home list uses.
        logo_iv.setImageUrl(item.getImgurl(),16f);
        if (item.getFileType()==1) {
            new_mark.setVisibility(View.VISIBLE);
        } else {
            new_mark.setVisibility(View.GONE);
        }
        num_tv.setText(item.getTotalNum());

        // Any discount flag other than 1 hides the sale tag.
        if(item.getIsDiscount()==1){
            sale_tv.setVisibility(View.VISIBLE);
        }else {
            sale_tv.setVisibility(View.GONE);
        }
        name_tv.setText(item.getName());
    }
}
