/*
 * Binds each "related to me" event to a row. The row shows the actor's name, with a badge for a
 * class teacher and a color set by user type, and the actor's avatar. A like icon appears for type
 * 1, and the comment text for any other type. A preview of the source message follows, with its
 * name and time. Every view is set in each branch because rows are recycled.
 */
package cn.dortanor.module.classzone.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClasszoneMeRelatedAdapter extends BaseQuickAdapter<CzMeRelated, BaseViewHolder> {
    public ClasszoneMeRelatedAdapter(List<CzMeRelated> data) {
        super(R.layout.classzone_item_me_related, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CzMeRelated item) {
        TextView nameTv = (TextView) helper.getView(R.id.item_related_name);
        nameTv.setText(item.getUser_name());
        if (1 == item.getIs_class_teacher()) {
            // 设置班主任标识
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.classzone_list_master_icon);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set or the icon
            // would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The badge is cleared for other users, so a recycled row does not keep it.
            nameTv.setCompoundDrawables(null, null, null, null);
        }
        if (item.getJxlx_user_type() == 0){
            //家长
            nameTv.setTextColor(Color.parseColor("#ff9900"));
        }else {
            //老师
            nameTv.setTextColor(Color.parseColor("#333333"));
        }
        ((CircleImageView) helper.getView(R.id.item_related_head_iv)).setImageUrl(item.getAvtar(), R.mipmap.default_face, R.mipmap.default_face);

        // Type 1 shows only the like icon. Any other type shows only the content text.
        if (1 == item.getType()) {
            helper.setGone(R.id.item_related_zan_iv, true);
            helper.setGone(R.id.item_related_content_tv, false);
        } else {
            helper.setText(R.id.item_related_content_tv, item.getContent());
            helper.setGone(R.id.item_related_zan_iv, false);
            helper.setGone(R.id.item_related_content_tv, true);
        }

        RoundImageView fromImage = (RoundImageView) helper.getView(R.id.item_related_from_iv);
        ImageView fromVideoImage = (ImageView) helper.getView(R.id.item_related_from_video_iv);

        // The preview prefers the source picture, with a play icon on top for video messages. It
        // falls back to the source text, and shows nothing when both are empty.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            fromImage.setImageUrl(item.getPic_url());
            fromImage.setVisibility(View.VISIBLE);
            helper.setGone(R.id.item_related_from_tv, false);
            if (CzMeRelated.Q_MSG_TYPE_VIDEO == item.getQ_msg_type()) {
                fromVideoImage.setVisibility(View.VISIBLE);
            } else {
                fromVideoImage.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(item.getQ_msg_content())) {
            helper.setText(R.id.item_related_from_tv, item.getQ_msg_content());
            helper.setGone(R.id.item_related_from_tv, true);
            fromImage.setVisibility(View.GONE);
            fromVideoImage.setVisibility(View.GONE);
        } else {
            helper.setGone(R.id.item_related_from_tv, false);
            fromImage.setVisibility(View.GONE);
            fromVideoImage.setVisibility(View.GONE);
        }

        helper.setText(R.id.item_related_from_organ_tv, item.getQ_name());
        helper.setText(R.id.item_related_time, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }
}
