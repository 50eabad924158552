/*
 * Binds each followed item to a favourites row. It loads the item's image from its URL, shows its
 * name, and formats its price behind a yuan sign.
 */
package cn.dortanor.module.order.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.order.R;
import cn.dortanor.module.order.bean.OrderMyCare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏列表
 */

public class FavorMeAdapter extends BaseQuickAdapter<OrderMyCare, BaseViewHolder> {

    public FavorMeAdapter(List<OrderMyCare> data) {
        super(R.layout.order_item_my_favor, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMyCare item) {
        LoadImageView imageView = (LoadImageView) helper.getView(R.id.favor_image);
        imageView.setImageUrl(item.getImgurl());
        helper.setText(R.id.tv_title, item.getName());
        // Only the exact string "1" marks a low price, so a price of 99 shows as "¥99起". Any other
        // value, including null, shows "¥99 " with a trailing space.
        if ("1".equals(item.getIsLowPrice())) {//最低价，价格后显示"起"
            helper.setText(R.id.tv_price, "¥" + item.getPrice() + "起");
        } else {
            helper.setText(R.id.tv_price, "¥" + item.getPrice() + " ");
        }

    }
}
