/*
 * Binds comment rows with avatar, nickname, creation time and content, plus a quoted line for the
 * parent comment when there is one.
 */
package cn.dortanor.module.weke.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WekeComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCommentAdapter extends BaseQuickAdapter<WekeComment, BaseViewHolder> {

    public WekeCommentAdapter(List<WekeComment> data) {
        super(R.layout.item_weke_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WekeComment item) {
        CircleImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(item.getAvatar());
        helper.setText(R.id.name, item.getNickname());
        String timeStr = TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
        helper.setText(R.id.time, timeStr);
        // A parent content that is empty, null or the literal text "null" hides the reply block;
        // anything else shows it.
        if (!TextUtils.isEmpty(item.getParentConent()) && !"null".equals(item.getParentConent())) {
            helper.setGone(R.id.parent_reply, true);
            // Shown as "回复@" plus the parent nickname, " : " and the parent content.
            helper.setText(R.id.parent_tv, "回复@" + item.getParentNickname() + " : " + item.getParentConent());
            helper.setText(R.id.content, item.getContent());
        } else {
            helper.setGone(R.id.parent_reply, false);
            helper.setText(R.id.content, item.getContent());
        }
    }
}
