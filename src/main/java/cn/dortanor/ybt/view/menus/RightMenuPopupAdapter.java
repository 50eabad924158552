/*
 * Adapter that pairs each label in name with an optional icon at the same index; the number of
 * rows comes from name alone.
 */
package cn.dortanor.ybt.view.menus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.List;

public class RightMenuPopupAdapter extends BaseAdapter {

	Context context;
	List<String> name;
	List<Integer> icon;

	public RightMenuPopupAdapter(Context context, List<String> name,List<Integer> icon) {
		this.context = context;
		this.name = name;
		this.icon = icon;
	}

	@Override
	public int getCount() {
		return name.size();
	}

	@Override
	public Object getItem(int position) {
		return name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * context must be an Activity because of the cast; each call inflates a new row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = new Holder();

		View view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.item_menu_popup_layout, null);

		holder.nameTv = (TextView) view.findViewById(R.id.item_menu_popup_tv);
		holder.mark = (ImageView) view.findViewById(R.id.item_menu_popup_mark);

		view.setTag(holder);
		holder.nameTv.setText(name.get(position));
		
		// A null or empty icon list hides the mark on every row; otherwise icon is read at the
		// row's position, so it needs at least as many entries as name.
		if(icon!=null&&icon.size()>0){
			holder.mark.setVisibility(View.VISIBLE);
			holder.mark.setBackgroundResource(icon.get(position));
		}else {
			holder.mark.setVisibility(View.GONE);
		}
		
		return view;
	}

	private class Holder {
		TextView nameTv;
		ImageView mark;
	}
}
