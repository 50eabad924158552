/*
 * Adapts a list of strings to one text row per entry, building each row with
 * AlertDialogForItemsListAdapter.newItemView and reusing the recycled view when the list passes
 * one back.
 */
package cn.dortanor.ybt.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 班级圈图片长按后的选项列表: 每行一段文字, getItem 返回该行的字符串
 */
public class ClasszoneImageClickAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;

	public ClasszoneImageClickAdapter(List<String> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is cast straight to TextView, so every row view handed back must be
		// one that newItemView created and must be a TextView.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = AlertDialogForItemsListAdapter.newItemView(context);
		}
		tv.setText(items.get(position));
		return tv;
	}
}
