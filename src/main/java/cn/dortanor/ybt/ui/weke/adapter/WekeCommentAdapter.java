/*
 * Binds comments to rows with avatar, nickname, time to the second and text. When a comment has
 * parent content, the parent_reply view also shows a "回复@nickname : content" line.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WekeComment;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCommentAdapter extends BaseQuickAdapter<WekeComment, BaseViewHolder> {

    public WekeCommentAdapter(@Nullable List<WekeComment> data) {
        super(R.layout.item_weke_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WekeComment item) {

        CircleImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(item.getAvatar());

        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.time, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));

        // A parent counts as absent when its content is null, empty or the literal text "null", so
        // that placeholder is hidden rather than printed. Both branches set visibility, so a
        // recycled row never keeps the previous comment's reply box.
        if (TextUtils.isEmpty(item.getParentConent()) || "null".equals(item.getParentConent())) {
            //没有parent
            helper.setVisible(R.id.parent_reply, false);
            helper.setText(R.id.content, item.getContent());
        } else {
            helper.setVisible(R.id.parent_reply, true);
            helper.setText(R.id.parent_tv, "回复@" + item.getParentNickname() + " : " + item.getParentConent());
            helper.setText(R.id.content, item.getContent());
        }

    }
}
