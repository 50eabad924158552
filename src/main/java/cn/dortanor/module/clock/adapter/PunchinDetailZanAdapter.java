/*
 * Binds each like on the detail screen as one row: the liker's avatar, looked up by creator id
 * with a default face as fallback, their name and the formatted date of the like.
 */
package cn.dortanor.module.clock.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinZan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinDetailZanAdapter extends BaseQuickAdapter<PunchinZan, BaseViewHolder> {

    public PunchinDetailZanAdapter(List<PunchinZan> data) {
        super(R.layout.punchin_item_detail_zan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinZan item) {
        CircleImageView iv = helper.getView(R.id.zan_iv);
        iv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.normal_face_icon);

        helper.setText(R.id.zan_name, item.getPersonName());
        helper.setText(R.id.zan_date, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }
}
