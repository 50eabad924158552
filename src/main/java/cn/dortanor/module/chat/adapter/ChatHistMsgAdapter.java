/*
 * Binds a list of chat messages to one row layout, filling each row with the message time, its
 * text, the sender's name and an avatar looked up by sender id.
 */
package cn.dortanor.module.chat.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatHistMsgAdapter extends BaseQuickAdapter<ChatMsg, BaseViewHolder> {

    public ChatHistMsgAdapter(List<ChatMsg> datas) {
        super(R.layout.chat_item_hist_msg, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatMsg msgBean) {
        // Only the clock time is shown, formatted from the millisecond createdate with TimeUtil's
        // HHMM pattern, so rows carry no date part.
        baseViewHolder.setText(R.id.date_tv, TimeUtil.getTimeFormt(
                msgBean.getCreatedate(), TimeUtil.HHMM_FORMAT1));
        baseViewHolder.setText(R.id.content_tv, msgBean.getMsgContent());
        baseViewHolder.setText(R.id.name_tv, msgBean.getFromUname());
        CircleImageView iv = baseViewHolder.getView(R.id.head_iv);
        iv.setImageUrl(ImageUrl.headerPicByUserId(msgBean.getFromUid()));
    }

}
