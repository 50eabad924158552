/*
 * Lists the special courses of an order, one fixed layout per WeKeSpecial, showing its image, its
 * name and a purchase-type line.
 */
package cn.dortanor.module.weke.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeOrderSpecialAdapter extends BaseQuickAdapter<WeKeSpecial,BaseViewHolder> {
    public WekeOrderSpecialAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weke_order_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeKeSpecial item) {
        RoundImageView wekeLogo = (RoundImageView) helper.getView(R.id.weke_logo);
        TextView wekeName = (TextView) helper.getView(R.id.weke_name);
        TextView wekeDigest = (TextView) helper.getView(R.id.weke_digest);
        wekeLogo.setImageUrl(item.getImgurl(),4);
        wekeName.setText(item.getName());
        // This purchase-type text is the same for every row; nothing from the item changes it.
        wekeDigest.setText("购买类型：专栏课程");
    }
}
