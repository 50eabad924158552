/*
 * Drives an expandable list where each group is a school (RegisterSchoolBean) and its children are
 * that school's classes (xxtunitlist). Group rows show the school name with a fixed unit icon and
 * a hidden count. Child rows show the class name and a checkbox that mirrors each class bean's
 * selected flag. The adapter keeps the list it was given and reads it on every call, so changes to
 * that list appear once the list view refreshes.
 */
package cn.dortanor.ybt.login.adapter;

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
import cn.dortanor.ybt.login.bean.RegisterSchoolBean;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse;

import java.util.List;

public class RegisterChooseClassAdapter extends BaseExpandableListAdapter{
	/**
	 * Held by reference, not copied; it must be non-null, since getGroupCount calls size() on it
	 * directly.
	 */
	List<RegisterSchoolBean> registerSchoolList;
	private Context context;

	public RegisterChooseClassAdapter(Context NeedRegisterListActivity,List<RegisterSchoolBean> registerSchoolList) {
		this.context = NeedRegisterListActivity;
		this.registerSchoolList = registerSchoolList;
	}
	@Override
	public int getGroupCount() {
		return registerSchoolList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A school with no classes returns 0, because RegisterSchoolBean starts xxtunitlist as an
		// empty list.
		return registerSchoolList.get(groupPosition).xxtunitlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return registerSchoolList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return registerSchoolList.get(groupPosition).xxtunitlist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
			// Ids are plain positions; hasStableIds returns false to match.
			return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions, which change whenever schools or classes are added or
		// removed.
		return false;
	}


	/**
	 * Caches the row's views in the view tag, so a recycled row skips findViewById.
	 */
	private class GroupViewHolder {
		ImageView iv_logo;
		TextView tv_itemName;
		TextView tv_itemCount;
		ImageView iv_itemArrow;
	}

	private class ChildViewHolder {
		ImageView iv_face;
		TextView tv_ChildName;
		CheckBox check;
		LinearLayout rootview;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			 View convertView, ViewGroup parent) {
		View view;
		GroupViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder built; otherwise the holder is read back from the tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.register_pb_item, null);
			holder = new GroupViewHolder();
			holder.iv_logo = (ImageView) view.findViewById(R.id.item_logo);
			holder.tv_itemName = (TextView) view.findViewById(R.id.item_name);
			holder.tv_itemCount = (TextView) view.findViewById(R.id.item_count);
			holder.iv_itemArrow = (ImageView) view.findViewById(R.id.item_arrow);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GroupViewHolder) view.getTag();
		}
		RegisterSchoolBean bean = registerSchoolList.get(groupPosition);
		holder.tv_itemName.setText(bean.orgname);
		// The count view is hidden on every bind, including recycled rows.
		holder.tv_itemCount.setVisibility(View.GONE);
		holder.iv_logo.setImageResource(R.drawable.pb_unit);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view;
		ChildViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.pb_item_person_withcheckbox, null);
			holder = new ChildViewHolder();
			holder.iv_face = (ImageView) view.findViewById(R.id.face);
			holder.tv_ChildName = (TextView) view.findViewById(R.id.name);
			holder.check = (CheckBox) view.findViewById(R.id.cb_select);
			holder.rootview = (LinearLayout) view
					.findViewById(R.id.root_view_layout);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChildViewHolder) view.getTag();
		}
		YBT_GetClassListByTeacherNumResponse.HeadmasterList bean = registerSchoolList.get(groupPosition).xxtunitlist.get(childPosition);
		holder.tv_ChildName.setText(bean.unitname);
		holder.iv_face.setVisibility(View.GONE);
		// Both states are set because a recycled row still holds the checked state of the class it
		// showed before.
		if (bean.selected) {
			holder.check.setChecked(true);
		} else {
			holder.check.setChecked(false);
		}
		// The checkbox only displays bean.selected; it takes no taps, so a tap reaches the row's
		// child click handling.
		holder.check.setClickable(false);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns true so the list delivers clicks on child rows.
		return true;
	}
}
