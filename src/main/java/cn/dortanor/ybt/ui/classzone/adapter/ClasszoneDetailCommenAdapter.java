/*
 * Renders the comments on a class zone post as rows showing an avatar, a name, a time and the
 * content with an optional reply-to prefix. Each call inflates a new row. The time comes from a
 * formatted date string or from a numeric timestamp, and falls back to the current time when the
 * date is empty.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneDetailCommenAdapter extends BaseAdapter {
	private Context context;
	private List<ClasszoneMsgCommentary> data = new ArrayList<ClasszoneMsgCommentary>();

	public ClasszoneDetailCommenAdapter(Context context,
			List<ClasszoneMsgCommentary> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call, so the ViewHolder tag is
		// never read back.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_classzone_detail_comment, null);
		ViewHolder holder = new ViewHolder();
		holder.headImage = (CircleImageView) convertView
				.findViewById(R.id.classzone_detail_comment_civ);
		holder.name = (TextView) convertView
				.findViewById(R.id.classzone_detail_comment_name);
		holder.commentDate = (TextView) convertView
				.findViewById(R.id.classzone_detail_comment_date);
		holder.content = (EmoticonsTextView) convertView
				.findViewById(R.id.classzone_detail_comment_content);
		convertView.setTag(holder);
		ClasszoneMsgCommentary item = data.get(position);
		// The avatar URL is API_USER_AVATAR + creatorId + ".do", so creatorId 42 gives the prefix
		// + "42.do", paired with the moren_face drawable.
		holder.headImage.setImageUrl(Constansss.API_USER_AVATAR + item.creatorId + ".do", R.drawable.moren_face);
		holder.name.setText(item.personName);
		if(!TextUtils.isEmpty(item.createdate)){
			// A string matching YYYYMMDDHHMMSS_FORMAT1 is parsed as a date. Any other string is
			// parsed as a number, and a non-numeric string makes Long.parseLong throw
			// NumberFormatException.
			if(TimeUtil.isStringTimeFormat(item.createdate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)){

				long timestamp = TimeUtil.dateStringToLong(item.createdate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				holder.commentDate.setText(TimeUtil.messageMainShowDate(timestamp));
			}else{
				holder.commentDate.setText(TimeUtil.messageMainShowDate(Long.parseLong(item.createdate)));
			}
		}else{
			// An empty date shows the current time through noticeShowDate, not
			// messageMainShowDate.
			holder.commentDate.setText(TimeUtil.noticeShowDate(TimeUtil.Now()));		//当前时间
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// For a reply, the fixed prefix gets the classzone_comment_name text appearance, then the
		// target's name plus ": " gets a fixed colour. With toPersonName "X" and content "ok", the
		// text reads prefix + "X: ok".
		if(!TextUtils.isEmpty(item.toPersonName)){
			SpannableString content1 = new SpannableString("回复");
			content1.setSpan(new TextAppearanceSpan(context,R.style.classzone_comment_name),0,content1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(content1);
			SpannableString content2 = new SpannableString(item.toPersonName+ ": ");
			content2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,content2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(content2);
		}
		// The content itself is appended with no span, so it keeps the view's default style.
		ssb.append(item.content);
		
		holder.content.setText(ssb);
		
		
		return convertView;
	}

	private class ViewHolder {
		public CircleImageView headImage;
		public TextView name;
		public TextView commentDate;
		public EmoticonsTextView content;
	}

}
