/*
 * Binds group messages to a single fixed row layout showing time, text, sender name and avatar,
 * with no per-type handling. Each row is filled on its own in convert, with nothing shared between
 * rows.
 */
package cn.dortanor.module.chat.adapter;

import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatGroupHistMsgAdapter extends BaseQuickAdapter<ChatGroupMsg, BaseViewHolder> {

    public ChatGroupHistMsgAdapter(List<ChatGroupMsg> data) {
        super(R.layout.chat_item_hist_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMsg data) {

        // The time is formatted with TimeUtil's HHMM_FORMAT1 pattern, not the relative chat date
        // used in the chat adapters.
        helper.setText(R.id.date_tv, TimeUtil.getTimeFormt(data.getCreatedate(), TimeUtil.HHMM_FORMAT1));
        helper.setText(R.id.content_tv, data.getMsgContent());
        helper.setText(R.id.name_tv, data.getFromUname());


        // A sender name containing "老师" turns orange; any other name, or an empty one, shows in
        // 333333.
        boolean isTeacher = !TextUtils.isEmpty(data.getFromUname()) && data.getFromUname().contains("老师");
        helper.setTextColor(R.id.name_tv, UiUtils.getColor(isTeacher?R.color.orange_ff9900:R.color.black_333333));

        CircleImageView headIv = helper.getView(R.id.head_iv);
        headIv.setImageUrl(ImageUrl.headerPicByUserId(data.getFromUid()));

    }
}
