/*
 * Binds a list of relationship beans to relationship_list_item rows, showing each relationship's
 * name with a checkbox that mirrors its selected flag. Each row caches its child views in a holder
 * stored in the row's tag so that recycled rows skip the lookups.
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
import cn.dortanor.ybt.ui.login.network.YBT_GetRelationshipInfoResponse;

import java.util.List;

public class RelationshipListAdapter extends BaseAdapter {
	private List<YBT_GetRelationshipInfoResponse.RelationshipBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference, not copied, so updates made by the caller appear when rows
	 * are next bound.
	 */
	public RelationshipListAdapter(List<YBT_GetRelationshipInfoResponse.RelationshipBean> list, Context context) {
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
		// Returns the position, not the bean, so callers read the bean from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder;

		// Inflation and view lookup happen only for a new row; a recycled row gets its holder back
		// from the tag.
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

		YBT_GetRelationshipInfoResponse.RelationshipBean relationship = list.get(position);
		holder.iv_face.setVisibility(View.GONE);
		// The checkbox is not clickable, so a tap selects the row and the tick follows
		// relationship.selected alone. It is set in both branches because recycled rows keep their
		// old state.
		holder.check.setClickable(false);
		if (relationship.selected) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}

		String name = relationship.name;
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
