/*
 * Binds MpDetail entries to rows of the official-account list layout, each showing the account's
 * logo in a circular image view, with a default face resource passed along, and the account name.
 */
package cn.dortanor.module.chat.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.bean.MpDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公众号列表
 */

public class ChatMpListAdapter extends BaseQuickAdapter<MpDetail, BaseViewHolder> {

    public ChatMpListAdapter(List<MpDetail> datas) {
        super(R.layout.chat_item_mp_home_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MpDetail mpDetail) {
        CircleImageView iv = baseViewHolder.getView(R.id.image);
        iv.setImageUrl(mpDetail.getLogo(), R.mipmap.ic_normal_face);
        baseViewHolder.setText(R.id.name, mpDetail.getMpName());
    }
}
