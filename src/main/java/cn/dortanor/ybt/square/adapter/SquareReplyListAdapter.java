/*
 * Fills a ListView with replies to a square post, one row each with avatar, name, content and
 * date. getView reuses rows through a Holder stored in the view tag, assigning the shared holder
 * field on each call. It then lays the row out either as a plain reply or as a reply that quotes
 * its parent.
 */
package cn.dortanor.ybt.square.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.square.entity.ReplyBean;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class SquareReplyListAdapter extends BaseAdapter {
    private Activity context;
    private Holder holder;
    private Handler handler;
    private LayoutInflater inflater;
    private List<ReplyBean> list;

    private final class Holder {
        TextView item_topic_msg_content_tv;
        TextView item_topic_msg_datetime;
        CircleImageView item_topic_msg_head_iv;
        TextView item_topic_msg_name_tv;
        LinearLayout ll_parent_reply;
        TextView tv_parent_content;

        private Holder() {
        }
    }

    public SquareReplyListAdapter(List<ReplyBean> list, Activity context, Handler handler) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    public int getCount() {
        return this.list.size();
    }

    /**
     * Returns the boxed position rather than the ReplyBean stored at it.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent, so its root's layout attributes are not applied
            // and the ListView supplies default params.
            convertView = this.inflater.inflate(R.layout.square_reply_list_item, null);
            this.holder = new Holder();
            this.holder.item_topic_msg_head_iv = (CircleImageView) convertView.findViewById(R.id.item_topic_msg_head_iv);
            this.holder.item_topic_msg_content_tv = (TextView) convertView.findViewById(R.id.item_topic_msg_content_tv);
            this.holder.item_topic_msg_name_tv = (TextView) convertView.findViewById(R.id.item_topic_msg_name_tv);
            this.holder.tv_parent_content = (TextView) convertView.findViewById(R.id.tv_parent_content);
            this.holder.item_topic_msg_datetime = (TextView) convertView.findViewById(R.id.item_topic_msg_datetime);
            this.holder.ll_parent_reply = (LinearLayout) convertView.findViewById(R.id.ll_parent_reply);
            convertView.setTag(this.holder);
        } else {
            this.holder = (Holder) convertView.getTag();
        }
        ReplyBean item = this.list.get(position);
        // The face drawable is passed for both drawable arguments of setImageUrl.
        this.holder.item_topic_msg_head_iv.setImageUrl(item.replyAvatar, R.drawable.face, R.drawable.face);
        this.holder.item_topic_msg_name_tv.setText(item.replyName);
        // A parent counts as absent when its content is null, empty or the literal text null, so a
        // reply without a parent never shows 'null' in the quote block.
        if (TextUtils.isEmpty(item.parentReplyContent) || "null".equals(item.parentReplyContent)) {
            // Both branches set visibility because rows are recycled.
            this.holder.ll_parent_reply.setVisibility(View.GONE);
            this.holder.item_topic_msg_content_tv.setText(item.replyContent);
        } else {
            this.holder.ll_parent_reply.setVisibility(View.VISIBLE);
            // With parentReplyName A and replyContent ok, the content reads 回复@A:ok and the quote
            // block reads A: followed by the parent's content.
            this.holder.item_topic_msg_content_tv.setText("回复@" + item.parentReplyName + ":" + item.replyContent);
            this.holder.tv_parent_content.setText(item.parentReplyName + ":" + item.parentReplyContent);
        }
        // replyDate is rendered with the YYYYMMDDHHMMSS_FORMAT1 pattern.
        this.holder.item_topic_msg_datetime.setText(TimeUtil.getTimeFormt(item.replyDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        return convertView;
    }
}
