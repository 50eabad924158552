/*
 * Supplies the tab views of a RollNavigationBar from a list of maps holding "title". getView fills
 * the view passed in by the bar with res_navigationbar_item. It colours the title and underline
 * green for the bar's selected position, and the title grey and underline white for the others.
 */
package cn.dortanor.ybt.fragment.resource.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.view.menus.MenuAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;

import java.util.List;
import java.util.Map;

public class ResNavigationBarAdapter extends BaseAdapter implements MenuAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> list;
	private Context mContext;

	public ResNavigationBarAdapter(Context context, List<Map<String, Object>> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View contextView, ViewGroup parent) {

		mInflater.inflate(R.layout.res_navigationbar_item, (ViewGroup) contextView);
		RollNavigationBar rollNavigationBar = (RollNavigationBar) parent;
		View view_line = contextView.findViewById(R.id.view_line);
		TextView titleView = (TextView) contextView.findViewById(R.id.tv_name);

		titleView.setText((String)list.get(position).get("title"));
		if (position == rollNavigationBar.getSelectedChildPosition()) {// 选中
			titleView.setTextColor(mContext.getResources().getColor(R.color.green_20d0a9));
			view_line.setBackgroundResource(R.color.green_20d0a9);
		} else {// 未选中
			titleView.setTextColor(Color.parseColor("#666666"));
			view_line.setBackgroundResource(R.color.white);

		}
		return contextView;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map; callers needing a title must read the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
