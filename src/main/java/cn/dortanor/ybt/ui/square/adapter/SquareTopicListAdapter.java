/*
 * Lists topics in a ListView, with rows recycled through a Holder. Each row shows a logo, a view
 * count, and the topic name. The name always has one trailing space. When the topic's isact is
 * "1", that space is covered by an icon drawn through the inner VerticalImageSpan. That span sets
 * the line metrics and the drawing offset so the icon sits vertically centered in the text line.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicListResponse_struct;

import java.util.List;

/**
 * 话题列表
 */

public class SquareTopicListAdapter extends BaseAdapter {
	private List<YBT_SquareTopicListResponse_struct.Topic> list;
	private LayoutInflater inflater;
	private Context context;

	public SquareTopicListAdapter(List<YBT_SquareTopicListResponse_struct.Topic> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder viewHolder;
		if (convertView == null) {
			viewHolder = new Holder();

			convertView = inflater.inflate(
					R.layout.square_topic_list_item, null);
			viewHolder.img_logo = (LoadImageView) convertView
					.findViewById(R.id.img_logo);
			viewHolder.tv_topic_name = (TextView) convertView
					.findViewById(R.id.tv_topic_name);
			viewHolder.tv_topic_view_num = (TextView) convertView
					.findViewById(R.id.tv_topic_view_num);
			viewHolder.tv_topic_type_icon = (ImageView) convertView
					.findViewById(R.id.tv_topic_type_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}
		YBT_SquareTopicListResponse_struct.Topic topic = list.get(position);
		// The logo URL is the METHOD_CLASSZONE_FILE_GET_L prefix followed directly by topicImg,
		// without the size parameter that the banner adapter adds.
		viewHolder.img_logo.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L + topic.topicImg);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableString s = new SpannableString(topic.topicName);
		Drawable drawable = context.getResources().getDrawable(R.drawable.square_topic_type_icon);
		// ImageSpan measures and draws from the drawable's bounds, so the bounds are set to the
		// intrinsic size before the span is built.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		VerticalImageSpan span = new VerticalImageSpan(drawable);
		ssb.append(s);
		// The trailing space is the single character the icon span replaces. For a name "ab" the
		// builder is "ab " and the span covers index 2 to 3. Without isact "1", that space stays
		// as plain text.
		ssb.append(" ");
		if ("1".equals(topic.isact)) {
			ssb.setSpan(span, ssb.length() - 1, ssb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		viewHolder.tv_topic_name.setText(ssb);
		viewHolder.tv_topic_view_num.setText(topic.viewnum);
		return convertView;
	}

	private final class Holder {
		LoadImageView img_logo;
		TextView tv_topic_name;
		TextView tv_topic_view_num;
		ImageView tv_topic_type_icon;
	}

	/**
	 * VerticalImageSpan places the drawable so that its middle lines up with the middle of the
	 * text line, instead of resting on the baseline as a plain ImageSpan does.
	 */
	public class VerticalImageSpan extends ImageSpan {

		public VerticalImageSpan(Drawable drawable) {
			super(drawable);
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end,
				FontMetricsInt fm) {
			Drawable d = getDrawable();
			Rect rect = d.getBounds();
			// fm is null when only the width is wanted, so the metrics are adjusted only when the
			// layout passes them in.
			if (fm != null) {
				FontMetricsInt fmPaint = paint.getFontMetricsInt();
				int fontHeight = fmPaint.bottom - fmPaint.top;
				int drHeight = rect.bottom - rect.top;
				int halfDrHeight = drHeight / 2;
				int quaterFontHeight = fontHeight / 4;
				// For a font height of 40 and a drawable height of 24, half is 12 and a quarter of
				// the font is 10. So ascent and top become -22 and bottom and descent become 2.
				// The reserved height, 22 plus 2, equals the drawable height, with its middle 10
				// pixels above the baseline.
				fm.ascent = -(halfDrHeight + quaterFontHeight);
				fm.top = fm.ascent;
				fm.bottom = halfDrHeight - quaterFontHeight;
				fm.descent = fm.bottom;
			}
			// The bounds start at 0, so rect.right is the drawable's width and becomes the width
			// the span takes in the line.
			return rect.right;
		}

		/**
		 * 在行内垂直居中绘制
		 */
		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end,
				float x, int top, int y, int bottom, Paint paint) {

			Drawable d = getDrawable();
			// The canvas state is saved and restored around the translation, so the shift does not
			// move the text drawn after the icon.
			canvas.save();
			// 计算y方向的偏移
			int transY = 0;

			// For a line with top 0 and bottom 40 and a drawable bottom of 24, the shift is (40 -
			// 24) / 2 + 0 = 8, so the icon covers 8 to 32 within the line.
			transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
			canvas.translate(x, transY);
			d.draw(canvas);
			canvas.restore();
		}

	}
}
