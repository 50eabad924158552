package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.util.log.YBTLog;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one comment row on a detail page. It keeps the caller's list itself, not a copy, so
 * changes to that list appear once the adapter is notified.
 */
public class SquareDetailCommenAdapter extends BaseAdapter {
	private Context context;
	private List<ReplyBean> data = new ArrayList<>();

	public SquareDetailCommenAdapter(Context context, List<ReplyBean> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = LayoutInflater.from(context).inflate(
				R.layout.item_classzone_detail_comment, null);
		ViewHolder vh = new ViewHolder();
		vh.headImage = (CircleImageView) view
				.findViewById(R.id.classzone_detail_comment_civ);
		vh.name = (TextView) view
				.findViewById(R.id.classzone_detail_comment_name);
		vh.commentDate = (TextView) view
				.findViewById(R.id.classzone_detail_comment_date);
		vh.content = (EmoticonsTextView) view
				.findViewById(R.id.classzone_detail_comment_content);
		view.setTag(vh);
		final ReplyBean bean = data.get(i);
		YBTLog.d("http", bean.replyName + "-------------------"
				+ bean.replyContent);
		// The avatar URL is the avatar base, then creatorId, then ".do". For example, creatorId 42
		// ends in "42.do".
		vh.headImage.setImageUrl(Constansss.API_USER_AVATAR + bean.creatorId
				+ ".do", R.drawable.moren_face);
		vh.name.setText(bean.replyName);
		// A replyDate of zero or below counts as missing, and the row shows the current time
		// instead.
		if (bean.replyDate > 0) {
			vh.commentDate.setText(TimeUtil.messageMainShowDate(bean.replyDate));
		} else {
			vh.commentDate.setText(TimeUtil.noticeShowDate(TimeUtil.Now()));
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Only a reply to another comment gets a prefix: "回复" in the name style, then the parent
		// name and ": " in #333333, then the plain content.
		if (!TextUtils.isEmpty(bean.parentReplyName)) {
			SpannableString str1 = new SpannableString("回复");
			TextAppearanceSpan span0 = new TextAppearanceSpan(context,
					R.style.classzone_comment_name);
			// Exclusive-exclusive keeps text appended after this piece from taking on its style.
			str1.setSpan(span0, 0, str1.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(str1);
			SpannableString str2 = new SpannableString(bean.parentReplyName
					+ ": ");
			ForegroundColorSpan span = new ForegroundColorSpan(
					Color.parseColor("#333333"));
			str2.setSpan(span, 0, str2.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(str2);
		}
		builder.append(bean.replyContent);
		vh.content.setText(builder);
		return view;
	}

	private class ViewHolder {
		public CircleImageView headImage;
		public TextView name;
		public TextView commentDate;
		public EmoticonsTextView content;
	}
}
