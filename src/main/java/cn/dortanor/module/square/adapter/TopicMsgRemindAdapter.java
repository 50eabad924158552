/*
 * Binds one reminder row: the sender's name and avatar, a like icon or the comment text depending
 * on the reminder type, a preview of the original message, the "#topic#" tag and a display time.
 * The preview is an image when a picture URL is present, and otherwise it is the original message
 * text.
 */
package cn.dortanor.module.square.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//消息提醒  item adapter
public class TopicMsgRemindAdapter extends BaseQuickAdapter<TopicRemind, BaseViewHolder> {

    public TopicMsgRemindAdapter(List<TopicRemind> data) {
        super(R.layout.topic_item_msg_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicRemind item) {
        helper.setText(R.id.item_remind_name, item.getYbtName());
        CircleImageView avatar = helper.getView(R.id.item_remind_head_iv);
        avatar.setImageUrl(item.getYbtAvatar(), R.mipmap.default_face, R.mipmap.default_face);

        // Only type 1 is treated as a like; every other type shows the comment content.
        if (1 == item.getType()) { //1 点赞
            helper.setVisible(R.id.item_remind_zan_iv, true);
            helper.setVisible(R.id.item_remind_content_tv, false);
        } else {//评论
            helper.setText(R.id.item_remind_content_tv, item.getContent());
            helper.setVisible(R.id.item_remind_zan_iv, false);
            helper.setVisible(R.id.item_remind_content_tv, true);
        }
        // Both branches set the visibility of the image and the text views because recycled rows
        // may carry the other state.
        if(!TextUtils.isEmpty(item.getPicUrl())){//有图片地址就展示图片  否则展示文字
            RoundImageView fromImage = helper.getView(R.id.item_remind_from_iv);
            if ("video".equals(item.getMsgType())) {//视频
                // For video, the file id is the text after the first '='; "a?fileId=xyz" yields
                // "xyz", and a string with no '=' is used whole, since indexOf returns -1 and
                // substring starts at 0.
                fromImage.setImageUrl(
                        ImageUtil.fileIdVideoThumbToPath(item.getPicUrl().substring(item.getPicUrl().indexOf("=")+1)));
            } else {//图
                fromImage.setImageUrl(item.getPicUrl());
            }
            fromImage.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.item_remind_from_tv,false);
        }else {
            helper.setText(R.id.item_remind_from_tv,item.getMsgContent());
            helper.setVisible(R.id.item_remind_from_tv,true);
            helper.setVisible(R.id.item_remind_from_iv,false);
        }
        // The topic name is wrapped in '#' on both sides, matching the tag style of the message
        // feed.
        helper.setText(R.id.item_remind_topic_name,String.format("#%s#",item.getTopicName()));
        helper.setText(R.id.item_remind_time,
                TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
    }


}
