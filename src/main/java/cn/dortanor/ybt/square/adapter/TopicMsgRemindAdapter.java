/*
 * Lists like and comment reminders for topic messages in a BaseAdapter, reusing rows through a
 * ViewHolder stored as the view's tag. Each row shows the sender's name and avatar, then either a
 * like icon or the comment text depending on the reminder type. It also shows the source message
 * as an image or as text, the topic name in # marks and a formatted time.
 */
package cn.dortanor.ybt.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.square.entity.TopicRemind;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class TopicMsgRemindAdapter extends BaseAdapter {
    Context context;
    List<TopicRemind> list;

    public TopicMsgRemindAdapter(Context context, List<TopicRemind> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // The caller's list is read directly, so the caller's changes show after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A newly inflated row gets its holder attached as its tag, and a recycled convertView
        // already has one; the holder is read back from the tag in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_msg_remind, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final TopicRemind item = list.get(position);
        holder = (ViewHolder) convertView.getTag();
        holder.itemRemindName.setText(item.getYbtName());
        holder.itemRemindHeadIv.setImageUrl(item.getYbtAvatar(), R.drawable.face, R.drawable.face);
        // Type 1 shows the like icon and hides the text; any other type is shown as a comment.
        if (1 == item.getType()) {
            //赞
            holder.itemRemindZanIv.setVisibility(View.VISIBLE);
            holder.itemRemindContentTv.setVisibility(View.GONE);
        } else {
            //评论
            holder.itemRemindContentTv.setText(item.getContent());
            holder.itemRemindZanIv.setVisibility(View.GONE);
            holder.itemRemindContentTv.setVisibility(View.VISIBLE);
        }
        //来源于消息，图片或文字
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            holder.itemRemindFromIv.setImageUrl(item.getPicUrl());
            holder.itemRemindFromIv.setVisibility(View.VISIBLE);
            holder.itemRemindFromTv.setVisibility(View.GONE);
        } else {
            holder.itemRemindFromTv.setText(item.getMsgContent());
            holder.itemRemindFromTv.setVisibility(View.VISIBLE);
            holder.itemRemindFromIv.setVisibility(View.GONE);
        }
        holder.itemRemindTopicName.setText("#" + item.getTopicName() + "#");
        holder.itemRemindTime.setText(TimeUtil.messageMainShowDate(item.getCreatedate(), TimeUtil.StringToTimestamp(item.getCreatedate())));
        return convertView;
    }

    /**
     * Caches the row's views so getView does not look them up again on reuse.
     */
    public static class ViewHolder {
        public View rootView;
        public CircleImageView itemRemindHeadIv;
        public TextView itemRemindName;
        public EmoticonsTextView itemRemindContentTv;

        public ImageView itemRemindZanIv;
        public LoadImageView itemRemindFromIv;
        public TextView itemRemindFromTv;

        public LinearLayout itemRemindContentLayout;
        public TextView itemRemindTime;
        public TextView itemRemindTopicName;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.itemRemindHeadIv = (CircleImageView) rootView.findViewById(R.id.item_remind_head_iv);
            this.itemRemindName = (TextView) rootView.findViewById(R.id.item_remind_name);
            this.itemRemindContentTv = (EmoticonsTextView) rootView.findViewById(R.id.item_remind_content_tv);
            this.itemRemindZanIv = (ImageView) rootView.findViewById(R.id.item_remind_zan_iv);
            this.itemRemindFromIv = (LoadImageView) rootView.findViewById(R.id.item_remind_from_iv);
            this.itemRemindFromTv = (TextView) rootView.findViewById(R.id.item_remind_from_tv);
            this.itemRemindContentLayout = (LinearLayout) rootView.findViewById(R.id.item_remind_content_layout);
            this.itemRemindTime = (TextView) rootView.findViewById(R.id.item_remind_time);
            this.itemRemindTopicName = (TextView) rootView.findViewById(R.id.item_remind_topic_name);
        }
    }
}
