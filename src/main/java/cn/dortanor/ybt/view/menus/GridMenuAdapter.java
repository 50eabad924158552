/*
 * Feeds a grid of GridMenuItem cells but exposes only the first showNumber entries, default 4, so
 * a caller can collapse or expand the grid by changing that cap. Cells are recycled: each one
 * stores a ChildViewHolder in its tag, which avoids repeated view lookups.
 */
package cn.dortanor.ybt.view.menus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;

public class GridMenuAdapter extends BaseAdapter {

	/**
	 * Cap on visible cells; changing it has no effect until notifyDataSetChanged is called.
	 */
	public int showNumber = 4;
	private LayoutInflater inflater;
	private ArrayList<GridMenuItem> datas;
	public Context ctx;

	public GridMenuAdapter(ArrayList<GridMenuItem> datas, Context ctx) {
		this.datas = datas;
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		if (datas == null) {
			return 0;
		} else if (datas.size() > showNumber) {
			return showNumber;
		} else {
			return datas.size();
		}
	}

	public void setShowNum(int num) {
		showNumber = num;
	}

	@Override
	public Object getItem(int arg0) {
		if (datas == null) {
			return null;
		} else {
			return datas.get(arg0);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * A recycled convertView already holds its holder, so only the data binding runs on each call.
	 */
	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		GridMenuItem menuItem = datas.get(arg0);
		ChildViewHolder holder = null;
	 
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.menu_item, null);
			// 初始化view
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.menu_txt);
			holder.iv_newTag = (ImageView) convertView.findViewById(R.id.menu_new_tag);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// 设置控件
		holder.iv_icon.setImageResource(menuItem.menu_icon_id);
		holder.tv_name.setText(menuItem.menu_text);
		// Both branches are needed because a recycled cell may still show the previous item's tag
		// state.
		if (menuItem.bShowNewTag)
			holder.iv_newTag.setVisibility(View.VISIBLE);
		else
			holder.iv_newTag.setVisibility(View.GONE);
		return convertView;
	}

	public class ChildViewHolder {
		ImageView iv_icon;
		TextView tv_name;
		ImageView iv_newTag;
	}

	public ArrayList<GridMenuItem> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<GridMenuItem> datas) {
		this.datas = datas;
	}

}
