/*
 * Binds a list of grade beans to relationship_list_item rows, showing each grade's name with a
 * checkbox that mirrors the bean's selected flag. Rows are recycled through a view holder kept in
 * each row's tag.
 */
package cn.dortanor.ybt.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.login.network.YBT_GetGradeInfoResponse;

import java.util.List;

public class GradeListAdapter extends BaseAdapter {
	private List<YBT_GetGradeInfoResponse.GradeBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference, so changes made to it elsewhere show up the next time rows
	 * are bound.
	 */
	public GradeListAdapter(List<YBT_GetGradeInfoResponse.GradeBean> list, Context context) {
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
		// Returns the position as an Integer, not the bean, so callers must index the list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder;

		// A new row is inflated and its views looked up only once; recycled rows get their cached
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.relationship_list_item, null);
			holder = new ChildViewHolder();
			holder.iv_face = (ImageView) convertView.findViewById(R.id.face);
			holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
			holder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
			holder.rootview = (LinearLayout) convertView
					.findViewById(R.id.root_view_layout);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		YBT_GetGradeInfoResponse.GradeBean grade= list.get(position);
		// The face image is hidden on every bind, so recycled rows never show it.
		holder.iv_face.setVisibility(View.GONE);
		// The checkbox cannot be clicked, so taps reach the row and the checked state comes only
		// from grade.selected. It is set both ways because a recycled row keeps its previous
		// state.
		holder.check.setClickable(false);
		if (grade.selected) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}

		String name = grade.name;
		holder.tv_ChildName.setText(name);

		return convertView;
	}

	private final class ChildViewHolder {
		LinearLayout rootview;
		ImageView iv_face;
		TextView tv_ChildName;
		CheckBox check;
	}
}
