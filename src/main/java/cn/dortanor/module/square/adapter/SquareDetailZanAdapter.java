/*
 * Renders a like row: the avatar fetched by creator id, the liker's name and a display date.
 */
package cn.dortanor.module.square.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.squre.bean.ApprovalInfo;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SquareDetailZanAdapter extends BaseQuickAdapter<ApprovalInfo, BaseViewHolder> {
    public SquareDetailZanAdapter(List<ApprovalInfo> list) {
        super(R.layout.square_item_detail_zan, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalInfo item) {

        CircleImageView circleImageView = (CircleImageView)holder.getView(R.id.zan_civ);

        String url = "https://files.campus.example/ajax/avatar/" + item.getCreatorId() + ".do";
        circleImageView.setImageUrl(url, R.mipmap.default_face);

        holder.setText(R.id.zan_name, item.getZanName());
        // The like date arrives as a numeric string and is parsed to a long; an empty value falls
        // back to the current time, formatted and parsed back by TimeUtil.
        if (!TextUtils.isEmpty(item.getZanDate())) {
            holder.setText(R.id.zan_date, TimeUtil.messageMainShowDate(Long.parseLong(item.getZanDate())));
        }else {
            holder.setText(R.id.zan_date, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(TimeUtil.Now(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        }
    }
}
