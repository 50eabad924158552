/*
 * Shows MessageMainBean items as rows, each with a name and a logo image loaded by Picasso. Rows
 * are recycled through a Holder stored as the view's tag. Each bind sets the name, loads or clears
 * the logo, and forces a white background on the image.
 */
package cn.dortanor.ybt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FindServiceAdapter extends BaseAdapter {

	private List<MessageMainBean> list;
	/**
	 * This is a shared field rather than a local, and after each getView it points at the holder
	 * of the row bound most recently.
	 */
	private Holder holder;
	private LayoutInflater inflater;
	private Context context;

	public FindServiceAdapter(List<MessageMainBean> list, Context context) {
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
		// Returns the position, not the bean; getItemId returns it too.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so the layout_ attributes on the XML root are
			// not applied.
			convertView = inflater.inflate(R.layout.list_item_find, null);
			holder = new Holder();
			holder.tv_item_name = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.iv_item_logo = (ImageView) convertView
					.findViewById(R.id.iv_item_logo);
			holder.iv_item_logo.setBackgroundResource(R.color.white);
			holder.iv_item_logo.setBackgroundColor(Color.WHITE);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MessageMainBean item = list.get(position);
		holder.tv_item_name.setText(item.getMessage_name());
		if (item.getMessage_image() != null
				&& !item.getMessage_image().equals("")) {
			Picasso.with(context).load(item.getMessage_image())
					.placeholder(R.color.defalt_pic_color)
					.error(R.color.defalt_pic_color)
					.into(holder.iv_item_logo);
		} else {
			// A recycled view may still have a load pending for an earlier row. Cancelling that
			// load and clearing the drawable stops the earlier row's logo from showing here.
			Picasso.with(context).cancelRequest(holder.iv_item_logo);
			holder.iv_item_logo.setImageDrawable(null);
		}
		holder.iv_item_logo.setBackgroundResource(R.color.white);
		holder.iv_item_logo.setBackgroundColor(Color.WHITE);

		return convertView;
	}

	private final class Holder {

		TextView tv_item_name;
		ImageView iv_item_logo;

	}
}
