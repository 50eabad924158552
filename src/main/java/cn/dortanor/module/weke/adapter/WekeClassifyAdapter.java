/*
 * Binds each category row with an image loaded from its url and its name.
 */
package cn.dortanor.module.weke.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WekeMain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeClassifyAdapter extends BaseQuickAdapter<WekeMain.Classify, BaseViewHolder> {

    public WekeClassifyAdapter(List<WekeMain.Classify> data) {
        super(R.layout.item_weke_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WekeMain.Classify item) {
        LoadImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl());
        helper.setText(R.id.name, item.getName());
    }
}
