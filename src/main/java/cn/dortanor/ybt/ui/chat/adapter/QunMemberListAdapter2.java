/*
 * Builds a two-level expandable list of a group's members. It has a teacher section and, when any
 * parents exist, a parent section, and a tap on a member row opens that member's detail screen.
 * The constructor keeps the raw member list and calls initData at once, which sorts members by
 * user_type into SchoolInfo groups and posts that group list to the supplied Handler. The group
 * and child callbacks then read only from datas. Each child row carries its memberstruct as its
 * view tag, so the shared click listener can get the member back.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.activity.MemberInfoActivityVersion2;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult.memberstruct;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;

import java.util.ArrayList;
import java.util.List;

public class QunMemberListAdapter2 extends BaseExpandableListAdapter {
	public int Status = 0;
	private Context ctx;
	/**
	 * Group list that every adapter callback reads. initData rebuilds it and also hands it to the
	 * Handler, so the receiver gets the same list object the adapter displays.
	 */
	public ArrayList<SchoolInfo> datas;
	private Handler handler;
	private LayoutInflater inflater;
	/**
	 * Raw member list as passed in. Changes to it show only after initData runs again to rebuild
	 * datas, and initData itself does not call notifyDataSetChanged.
	 */
	public List<memberstruct> g_group;

	private final class ChildHolder {
		CheckBox cb_select;
		CircleImageView img_face;
		TextView name;

		ChildHolder() {
		}
	}

	private final class Holder {
		TextView section_name;

		Holder() {
		}
	}

	/**
	 * One expandable group: a section title plus its members. A new instance starts expanded,
	 * selectable and with an empty member list, and initData sets type to SECTION for every group
	 * it builds.
	 */
	public class SchoolInfo {
		public static final int FRIEND = 3;
		public static final int ITEM = 0;
		public static final int QUN = 2;
		public static final int SECTION = 1;
		public int data_type;
		public List<memberstruct> item_data;
		public int selectFlag;
		public String section_name;
		public int type;
		boolean canSelected;
		public boolean Expand;

		public SchoolInfo() {
			this.canSelected = true;
			this.selectFlag = 0;
			this.item_data = new ArrayList();
			this.Expand = true;
		}
	}

	public QunMemberListAdapter2(Context context, List<memberstruct> p_group, Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.ctx = context;
		this.g_group = p_group;
		this.handler = handler;
		initData();
	}

	/**
	 * Members with user_type "0" go to the teacher group and "2" to the parent group; any other
	 * value is left out, so user types "0", "2", "1" give two groups of one member each. The
	 * teacher group is always added, even when empty, so group 0 is always teachers. The parent
	 * group is added only when it has members, and the rebuilt list is then sent to the handler as
	 * message what=1.
	 */
	public void initData() {
		// Empties and drops the previous group list so that a repeated call starts from nothing.
		if (this.datas != null) {
			this.datas.clear();
			this.datas = null;
		}
		this.datas = new ArrayList();
		List<memberstruct> teachers = new ArrayList();
		List<memberstruct> parents = new ArrayList();
		int len = this.g_group.size();
		for (int i = 0; i < len; i++) {
			memberstruct item = this.g_group.get(i);
			if (item.user_type.equals("0")) {
				teachers.add(item);
			} else if (item.user_type.equals("2")) {
				parents.add(item);
			}
		}
		SchoolInfo schoolInfo1 = new SchoolInfo();
		schoolInfo1.type = SchoolInfo.SECTION;
		schoolInfo1.section_name = "教师";
		schoolInfo1.item_data = teachers;
		this.datas.add(schoolInfo1);
		if (parents.size() > 0) {
			schoolInfo1 = new SchoolInfo();
			schoolInfo1.type = SchoolInfo.SECTION;
			schoolInfo1.section_name = "家长";
			schoolInfo1.item_data = parents;
			this.datas.add(schoolInfo1);
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.datas;
		this.handler.sendMessage(msg);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return this.datas.get(groupPosition).item_data.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return (long) childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A fresh row is inflated and bound on every call. Its tag is the member object itself,
		// which oncl reads back on tap.
		ChildHolder holder = new ChildHolder();
		View view = this.inflater.inflate(R.layout.qun_member_list_item, null);
		holder.img_face = (CircleImageView) view.findViewById(R.id.face);
		holder.name = (TextView) view.findViewById(R.id.name);
		holder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
		memberstruct item = (memberstruct) getChild(groupPosition, childPosition);
		view.setTag(item);
		// Teacher rows (user_type "0") use the teacher placeholder. It serves as both loading and
		// error image when a URL is present, and as the picture itself when there is none.
		int face = R.drawable.face;
		if ("0".equals(item.user_type)) {
			face = R.drawable.pb_teacher;
		}
		if (item.imageUrl != null) {
			holder.img_face.setImageUrl(item.imageUrl, face, face);
		} else {
			holder.img_face.setImageDrawable(this.ctx.getResources().getDrawable(face));
		}
		holder.name.setText(item.getNickName());
		// The selection checkbox never shows in this list.
		holder.cb_select.setVisibility(View.GONE);
		view.setOnClickListener(this.oncl);
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		return this.datas.get(groupPosition).item_data.size();
	}

	public Object getGroup(int groupPosition) {
		return this.datas.get(groupPosition);
	}

	public int getGroupCount() {
		return this.datas.size();
	}

	public long getGroupId(int groupPosition) {
		return (long) groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		// Group headers reuse recycled views, taking the Holder stored in the tag of a header
		// inflated by the else branch.
		if (convertView != null) {
			view = convertView;
			holder = (Holder) view.getTag();
		} else {
			holder = new Holder();
			view = this.inflater.inflate(R.layout.contact_teacher_list_section_item, null);
			holder.section_name = (TextView) view.findViewById(R.id.tv_groupname);
			view.setTag(holder);
		}
		holder.section_name.setText(this.datas.get(groupPosition).section_name);
		return view;
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children report as not selectable, so taps reach only the OnClickListener that getChildView
	 * attaches to each row.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Opens the member detail screen for the tapped row with a PhoneBookItemBean holding the
	 * account id. When user_type is present and is not the literal text "null", its value becomes
	 * the teacher flag, so it must then parse as an integer.
	 */
	private OnClickListener oncl = new OnClickListener() {
		public void onClick(View v) {
			memberstruct item = (memberstruct) v.getTag();
			Intent intent = new Intent(QunMemberListAdapter2.this.ctx, MemberInfoActivityVersion2.class);
			PhoneBookItemBean itemBean = new PhoneBookItemBean();
			itemBean.setAccountId(item.getAccountId());
			if (item.user_type != null) {
				if (!"null".equals(item.user_type)){
					itemBean.setTeacheFlag(Integer.parseInt(item.user_type));
				}
			}

			intent.putExtra("dataj", itemBean);
			QunMemberListAdapter2.this.ctx.startActivity(intent);
		}
	};
}
