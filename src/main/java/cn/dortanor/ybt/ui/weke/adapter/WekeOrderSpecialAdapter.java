/*
 * Lists purchased columns in an order. Each row shows a cover with a 4 corner radius, the column
 * name, and a fixed purchase-type line.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeOrderSpecialAdapter extends BaseQuickAdapter<WeKeSpecial, BaseViewHolder> {

    public WekeOrderSpecialAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weke_order_special, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeKeSpecial item) {
        RoundImageView logo = holder.getView(R.id.weke_logo);
        TextView name = holder.getView(R.id.weke_name);
        TextView digest = holder.getView(R.id.weke_digest);
        logo.setImageUrl(item.getImgurl(),  4.0F);
        name.setText(item.getName());
        // The digest text is a constant and is not read from the item, so every row shows the same
        // purchase type.
        digest.setText("购买类型：专栏课程");
    }
}
