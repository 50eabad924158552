/*
 * Binds Comment items to reply rows showing the avatar, nickname, content, formatted time and an
 * optional source-story line. When the comment answers another reply, the quoted parent block is
 * shown and the content is prefixed with the parent's name; otherwise the block is hidden. Taps on
 * the content text are reported through the adapter's child-click callback by view id.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.Comment;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryReplyAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {


    public StoryReplyAdapter(@Nullable List<Comment> data) {
        super(R.layout.story_reply_list_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Comment comment) {
        CircleImageView itemTopicMsgHeadIv = holder.getView(R.id.item_topic_msg_head_iv);
        // 内容
        final EmoticonsTextView topicMsgContentTv = (EmoticonsTextView) holder.getView(R.id.item_topic_msg_content_tv);
        TextView tvParentContent = (TextView) holder.getView(R.id.tv_parent_content);
        TextView topicMsgNameTv = (TextView) holder.getView(R.id.item_topic_msg_name_tv);
        //发送时间
        TextView topicMsgTime = (TextView) holder.getView(R.id.item_topic_msg_datetime);
        TextView tv = (TextView) holder.getView(R.id.item_story_reply_from);
        LinearLayout ll_parent_reply = (LinearLayout) holder.getView(R.id.ll_parent_reply);
        // 头像
        itemTopicMsgHeadIv.setImageUrl(comment.avatar,
                R.drawable.face, R.drawable.face);
        topicMsgNameTv.setText(comment.nickname);

        // A parent content of the literal text "null" counts as no parent, the same as an empty or
        // null value.
        if (TextUtils.isEmpty(comment.parentReplyContent) || "null".equals(comment.parentReplyContent)) {
            ll_parent_reply.setVisibility(View.GONE);
            topicMsgContentTv.setText(comment.content);
        } else {
            ll_parent_reply.setVisibility(View.VISIBLE);
            // Example: parentReplyName "A" and content "hi" give "回复@A:hi", while the quoted block
            // reads "A:" followed by the parent content.
            topicMsgContentTv.setText("回复@" + comment.parentReplyName + ":" + comment.content);
            tvParentContent.setText(comment.parentReplyName + ":" + comment.parentReplyContent);
        }

        // TimeUtil.noticeShowDate is only called with a non-empty createdate; otherwise the time
        // text is not touched.
        if (!TextUtils.isEmpty(comment.createdate)) {
            topicMsgTime
                    .setText(TimeUtil.noticeShowDate(comment.createdate));
        }

        // A null or empty storyName hides the source line; visibility is set in both branches
        // because rows are recycled.
        if (comment.storyName != null && !comment.storyName.equals("")) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("来自：" + comment.storyName);
        } else {
            tv.setVisibility(View.GONE);
        }

        topicMsgContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.addOnClickListener(R.id.item_topic_msg_content_tv);
    }
}
