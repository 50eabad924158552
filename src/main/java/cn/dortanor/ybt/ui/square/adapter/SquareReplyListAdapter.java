/*
 * Shows reply entries in a ListView, with rows recycled through a Holder kept in each row's tag.
 * Each row shows the avatar, the name, the reply text, and a time formatted with a fixed pattern.
 * A quoted parent-reply block appears only when the entry has real parent content. When it does,
 * the reply text is also prefixed with the parent replier's name.
 */
package cn.dortanor.ybt.ui.square.adapter;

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
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

/**
 * 校园广场 回复的列表
 */

public class SquareReplyListAdapter extends BaseAdapter {

	private List<ReplyBean> list;
	private LayoutInflater inflater;
	private Activity context;
	/**
	 * The holder is kept in a field but reassigned on every getView, so it only ever refers to the
	 * row being bound at that moment.
	 */
	private Holder holder;
	private Handler handler;

	public SquareReplyListAdapter(List<ReplyBean> list, Activity activity,
			Handler handler) {
		super();
		this.list = list;
		this.context = activity;
		this.inflater = LayoutInflater.from(activity);
		this.handler = handler;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		// The position is returned instead of the ReplyBean, so callers of getItem get an index to
		// look up in the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.square_reply_list_item,
					null);
			holder = new Holder();
			holder.item_topic_msg_head_iv = (CircleImageView) convertView
					.findViewById(R.id.item_topic_msg_head_iv);
			holder.item_topic_msg_content_tv = (TextView) convertView
					.findViewById(R.id.item_topic_msg_content_tv);
			holder.item_topic_msg_name_tv = (TextView) convertView
					.findViewById(R.id.item_topic_msg_name_tv);
			holder.tv_parent_content = (TextView) convertView
					.findViewById(R.id.tv_parent_content);
			holder.item_topic_msg_datetime = (TextView) convertView
					.findViewById(R.id.item_topic_msg_datetime);
			holder.ll_parent_reply = (LinearLayout) convertView
					.findViewById(R.id.ll_parent_reply);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ReplyBean item = list.get(position);
		// The avatar loads from replyAvatar as a full URL, and the face drawable is passed in both
		// drawable slots.
		holder.item_topic_msg_head_iv.setImageUrl(item.replyAvatar,
				R.drawable.face, R.drawable.face);
		holder.item_topic_msg_name_tv.setText(item.replyName);
		// The literal string "null" is treated the same as missing content. An empty or "null"
		// parentReplyContent therefore hides the quoted block and shows the plain reply text.
		if (TextUtils.isEmpty(item.parentReplyContent) || "null".equals(item.parentReplyContent)) {
			holder.ll_parent_reply.setVisibility(View.GONE);
			holder.item_topic_msg_content_tv.setText(item.replyContent);
		} else {
			// Visibility is set in both branches, so a recycled row cannot keep the parent block
			// from an earlier entry. With parentReplyName "A", the content line reads 回复@A:
			// followed by the reply, and the block reads "A:" followed by the parent's content.
			holder.ll_parent_reply.setVisibility(View.VISIBLE);
			holder.item_topic_msg_content_tv
					.setText("回复@" + item.parentReplyName + ":" + item.replyContent);
			holder.tv_parent_content.setText(item.parentReplyName + ":"
					+ item.parentReplyContent);
		}
		// replyDate goes through TimeUtil.getTimeFormt with the YYYYMMDDHHMMSS_FORMAT1 pattern for
		// every row, with no fallback for a zero date.
		holder.item_topic_msg_datetime.setText(TimeUtil.getTimeFormt(
				item.replyDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
		return convertView;
	}

	private final class Holder {
		CircleImageView item_topic_msg_head_iv;
		TextView item_topic_msg_name_tv;
		TextView item_topic_msg_content_tv;
		TextView tv_parent_content;
		TextView item_topic_msg_datetime;
		LinearLayout ll_parent_reply;
	}
}
