/*
 * Backs an expandable list in which each group is a school and its children are the entries of
 * that school's xxtunitlist. A group row shows orgname with a fixed unit icon and hides the count.
 * A child row shows unitname with a read-only checkbox that mirrors the entry's selected flag.
 * Group and child ids are plain positions, and both kinds of row reuse a view holder stored in the
 * row's tag.
 */
package cn.dortanor.ybt.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.login.bean.RegisterSchoolBean;
import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumResponse;

import java.util.List;

public class RegisterChooseClassAdapter extends BaseExpandableListAdapter {

	private Context context;
	List<RegisterSchoolBean> registerSchoolList;

	public RegisterChooseClassAdapter(
			Context context,
			List<RegisterSchoolBean> registerSchoolList) {
		this.context = context;
		this.registerSchoolList = registerSchoolList;
	}

	@Override
	public int getGroupCount() {
		return registerSchoolList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every school must have a non-null xxtunitlist, because it is read directly both here and
		// when binding child rows.
		return registerSchoolList.get(groupPosition).xxtunitlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return registerSchoolList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return registerSchoolList.get(groupPosition).xxtunitlist
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids restart at 0 in each group, so the first child of group 0 and of group 1 both get
	 * id 0. hasStableIds returns false, so these ids are not treated as stable.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// Group and child rows use separate holder classes, so a group row is never recycled as a
		// child row or the other way round.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.register_pb_item, null);
			holder.iv_logo = (ImageView) convertView
					.findViewById(R.id.item_logo);
			holder.tv_itemName = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.tv_itemCount = (TextView) convertView
					.findViewById(R.id.item_count);
			holder.iv_itemArrow = (ImageView) convertView
					.findViewById(R.id.item_arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		RegisterSchoolBean bean = registerSchoolList.get(groupPosition);
		holder.tv_itemName.setText(bean.orgname);
		// The count view is hidden and the logo is reset on every bind, so a recycled group row
		// carries nothing over from a previous school.
		holder.tv_itemCount.setVisibility(View.GONE);
		holder.iv_logo.setImageResource(R.drawable.pb_unit);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pb_item_person_withcheckbox, null);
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

		YBT_GetClassListByTeacherNumResponse.HeadmasterList child = registerSchoolList.get(groupPosition).xxtunitlist
				.get(childPosition);
		holder.tv_ChildName.setText(child.unitname);
		holder.iv_face.setVisibility(View.GONE);
		// The checked state is set both ways because a recycled child row would otherwise keep the
		// previous entry's tick.
		if (child.selected) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}
		// The checkbox cannot be clicked, so taps go to the child row; a change of selection must
		// update child.selected and rebind before it shows.
		holder.check.setClickable(false);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child click listeners fire on every child row.
		return true;
	}

	private class GroupViewHolder {
		ImageView iv_logo;
		TextView tv_itemName;
		TextView tv_itemCount;
		ImageView iv_itemArrow;
	}

	private class ChildViewHolder {
		LinearLayout rootview;
		ImageView iv_face;
		TextView tv_ChildName;
		CheckBox check;
	}

}
