/*
 * Binds each WekeMain.Classify entry to a row, loading its image URL into a LoadImageView and
 * showing its name.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WekeMain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeClassifyAdapter extends BaseQuickAdapter<WekeMain.Classify, BaseViewHolder> {


    public WekeClassifyAdapter(@Nullable List<WekeMain.Classify> data) {
        super(R.layout.item_weke_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WekeMain.Classify item) {
        LoadImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl());
        helper.setText(R.id.name, item.getName());
    }

}
