/*
 * Binds each GroupUser to a row with its nickname, an avatar loaded from its image URL, and a
 * marker that depends on isManager.
 */
package cn.dortanor.module.chat.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.bean.GroupUser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupUserAdapter extends BaseQuickAdapter<GroupUser, BaseViewHolder> {
    public GroupUserAdapter( List<GroupUser> data) {
        super(R.layout.chat_item_group_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUser item) {
        helper.setText(R.id.name_tv,item.getNickName());
        CircleImageView imageView = helper.getView(R.id.head_iv);
        imageView.setImageUrl(item.getImageUrl());
        // In this adapter library, setGone with true makes the view visible, so the mark shows
        // only when isManager is the string "1".
        helper.setGone(R.id.tea_mark,"1".equals(item.getIsManager()));
    }
}
