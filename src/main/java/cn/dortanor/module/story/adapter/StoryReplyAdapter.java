/*
 * Binds each StoryComment to a reply row showing the creator's avatar, nickname, message text, an
 * optional quoted parent reply, a formatted time and an optional source story name. The content
 * text view is registered for child clicks, so taps on it go to the adapter's item-child click
 * listener rather than the row click.
 */
package cn.dortanor.module.story.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryReplyAdapter extends BaseQuickAdapter<StoryComment, BaseViewHolder> {

    public StoryReplyAdapter(List<StoryComment> list) {
        super(R.layout.story_item_story_reply,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryComment item) {
        CircleImageView iconIv = helper.getView(R.id.item_topic_msg_head_iv);
        EmoteTextView msgTv = helper.getView(R.id.item_topic_msg_content_tv);
        TextView replyTv = helper.getView(R.id.tv_parent_content);
        TextView nameTv = helper.getView(R.id.item_topic_msg_name_tv);
        TextView dateTv = helper.getView(R.id.item_topic_msg_datetime);
        TextView fromTv = helper.getView(R.id.item_story_reply_from);
        LinearLayout replyLl = helper.getView(R.id.ll_parent_reply);

        iconIv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.normal_face_icon);
        nameTv.setText(item.getNickname());
        // A parent reply counts only when its content is non-empty and is not the literal text
        // "null". In that case the quoted block is shown and the message gets a reply prefix, e.g.
        // parent name "A" and content "hi" give "回复@A:hi".
        if (!TextUtils.isEmpty(item.getParentReplyContent()) && !"null".equals(item.getParentReplyContent())) {
            replyLl.setVisibility(View.VISIBLE);
            msgTv.setText("回复@" + item.getParentReplyName() + ":" + item.getContent());
            replyTv.setText(item.getParentReplyName() + ":" + item.getParentReplyContent());
        } else {
            replyLl.setVisibility(View.GONE);
            msgTv.setText(item.getContent());
        }
        // The date string is parsed with TimeUtil.YYYYMMDDHHMMSS_FORMAT1 into a timestamp and then
        // rendered by messageMainShowDate; an empty date leaves the view's text untouched.
        if (!TextUtils.isEmpty(item.getCreatedate())) {
            dateTv.setText(TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(item.getCreatedate(),TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        }
        // The source line is hidden when the story name is empty and shown with a prefix
        // otherwise, so every row explicitly sets its visibility.
        if (TextUtils.isEmpty(item.getStoryName())) {
            fromTv.setVisibility(View.GONE);
        } else {
            fromTv.setVisibility(View.VISIBLE);
            fromTv.setText("来自：" + item.getStoryName());
        }

        helper.addOnClickListener(R.id.item_topic_msg_content_tv);
    }


}
