/*
 * Lists message conversations, each with a name, an icon chosen by message type, a formatted time,
 * its content and an unread badge. Pinned entries (message_top "1") get a highlight background,
 * and "0" gets white. getItem returns the position rather than the bean, so callers index into
 * their own list.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import java.util.Date;
import java.util.List;

public class QuMessageMainAdapter extends BaseAdapter {

	private List<MessageMainBean> list;
	private Context context;
	private LayoutInflater inflater;
	private Holder holder;

	public QuMessageMainAdapter(List<MessageMainBean> list,
			Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer position, not the MessageMainBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qu_message_list_item, null);
			holder = new Holder();
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);// 名字
			holder.head_img = (ImageView) convertView
					.findViewById(R.id.head_img);// 头像
			holder.red_img = (TextView) convertView
					.findViewById(R.id.red_img);// 未读红色背景
			holder.item_time = (TextView) convertView
					.findViewById(R.id.item_time);// 时间
			holder.item_content = (EmoticonsTextView) convertView
					.findViewById(R.id.item_content);// 内容
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MessageMainBean bean = list.get(position);

		// getMessage_top must not be null; any value other than "0" or "1" leaves whatever
		// background the recycled view had.
		if (bean.getMessage_top().equals("0")) {
			convertView.setBackgroundResource(R.color.white);
		} else if (bean.getMessage_top().equals("1")) {
			convertView.setBackgroundResource(R.color.message_top_color);
		}

		holder.item_name.setText(bean.getMessage_name());
		// Types other than "1" and "2" keep the icon background already on a recycled view.
		if("1".equals(bean.message_type)){
			holder.head_img.setBackgroundResource(R.drawable.qu_message_kefu_icon);
		}else if("2".equals(bean.message_type)){
			holder.head_img.setBackgroundResource(R.drawable.qu_message_huifu_icon);
		}
		// A null or empty time shows blank. Otherwise the string is parsed as epoch milliseconds
		// for Date, and non-numeric text throws NumberFormatException.
		if(bean.getMessage_time()==null||bean.getMessage_time().length()<1){
			holder.item_time.setText("");
		}else{
			Date date =new Date(Long.parseLong(bean.getMessage_time()));
			holder.item_time.setText(TimeUtil.messageMainShowDate(TimeUtil.dateToString(date),Long.parseLong(bean.getMessage_time())));
		}

		// The content color is reset on every bind so recycled rows all use the body text color.
		holder.item_content.setTextColor(context.getResources().getColor(
				R.color.txt_body));
		holder.item_content.setText(bean.getMessage_content());

		int message_unread_count = bean.message_unread_count;
		// A count of 5 shows the badge with "5"; zero or a negative count hides it.
		if (message_unread_count > 0) {
			holder.red_img.setVisibility(View.VISIBLE);
			holder.red_img.setText(""+message_unread_count);
		} else {
			holder.red_img.setVisibility(View.GONE);
		}

		return convertView;
	}

	private final class Holder {
		ImageView head_img;/* 头像 */
		TextView item_name;/* 名字 */
		TextView red_img;/* 未读红色背景 */
		TextView item_time;/* 时间 */
		EmoticonsTextView item_content;/* 内容 */
	}

}
