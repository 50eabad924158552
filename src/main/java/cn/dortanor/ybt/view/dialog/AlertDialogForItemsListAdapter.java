/*
 * Adapter over a `String` array for a list dialog. Each row is one centered `TextView` built by
 * `newItemView`, and recycled rows are reused. `getItem` returns the row's string and the id is
 * the position. A null array gives an empty list.
 */
package cn.dortanor.ybt.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 列表对话框的各项: 每行一段居中的文字, getItem 返回该行的字符串
 */
public class AlertDialogForItemsListAdapter extends BaseAdapter {
	private Context context;
	private String[] array;

	public AlertDialogForItemsListAdapter(String[] array, Context context) {
		this.array = array;
		this.context = context;
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.length;
	}

	@Override
	public Object getItem(int position) {
		return array[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the list only hands back rows this adapter created.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = newItemView(context);
		}
		tv.setText(array[position]);
		return tv;
	}

	/** 一行: 高 48dp, 字 16sp, 居中 */
	static TextView newItemView(Context context) {
		TextView tv = new TextView(context);
		// 48dp is converted by screen density and truncated; at density 3 the row is 144 px tall.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				context.getResources().getDisplayMetrics());
		// `AbsListView.LayoutParams` lets the list accept the fixed row height.
		tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTextColor(0xFF333333);
		return tv;
	}
}
