/*
 * Binds category entries into header cells of name and icon. The entry named "全部分类" gets a bundled
 * icon, and every other entry loads its getPic value appended to a fixed image host.
 */
package cn.dortanor.module.quwan.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzClassify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuwanClassifyAdapter extends BaseQuickAdapter<QzClassify, BaseViewHolder> {
    public QuwanClassifyAdapter(List<QzClassify> data) {
        super(R.layout.item_quxue_header_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzClassify item) {
        helper.setText(R.id.item_quxue_header_tv, item.getCategory_name());

        LoadImageView mIvTypePic = helper.getView(R.id.item_quxue_header_iv);
        // The check compares the displayed category name, not an id.
        if ("全部分类".equals(item.getCategory_name())){
            mIvTypePic.setImageResource(R.mipmap.ic_quwan_classify_all_icon);
        }else{
            mIvTypePic.setImageUrl("https://images.example" + item.getPic());
        }
    }
}
