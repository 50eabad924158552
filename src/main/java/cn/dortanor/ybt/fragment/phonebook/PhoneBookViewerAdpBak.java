/*
 * Builds the rows of a plain list view from the phone book groups. Class groups become a header
 * reading "班级成员" followed by one type 0 row holding all of them, and unit groups become a header
 * reading "行政机构" followed by their own type 0 row. Each type 0 row holds an ExpendListViewPlus
 * whose PhoneBookViewerSubAdp is kept in the row holder and receives this adapter and
 * contentdatas. isContentThis checks account ids against contentdatas, and notifyItemCount
 * forwards counts to the listener set through setSelectListener.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.adapter.ISelectItem;
import cn.dortanor.ybt.activity.notice.SendNoticeAdp2.PhoneBookLevelOne;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult.QunMemberResultStruct;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.view.listViews.ExpendListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookViewerAdpBak extends BaseAdapter implements ISelectItem {
	private LayoutInflater inflater;
	public ArrayList<PhoneBookLevelOne> datas;
	public int Status = 0;
	private Context ctx;
	public QunMemberResultStruct contentdatas;
	public List<String> contentItemListIds;
	public List<PhoneBookGroupBean> g_group;

	public List<PhoneBookItemBean> selectedItems;
	private ISelectItem selectListener = null;

	/**
	 * A null g_group is replaced by UserMethod.getPhoneBookClone(). The rows are built before the
	 * constructor returns.
	 */
	public PhoneBookViewerAdpBak(Context ctx, int screenWidth, QunMemberResultStruct contentdatas,List<PhoneBookGroupBean> g_group) {
		inflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.contentdatas = contentdatas;
		if(g_group == null)
			this.g_group = UserMethod.getPhoneBookClone();
		else
			this.g_group = g_group;
		initData();
	}

	/**
	 * Rebuilds datas from g_group and must be followed by notifyDataSetChanged. For example, one
	 * class group and no unit groups give two rows: the "班级成员" header and a class row holding one
	 * group.
	 */
	public void initData(){
		// datas is public, so any outside reference to the previous list is left empty.
		if (datas != null) {
			datas.clear();
			datas = null;
		}
		datas = new ArrayList<PhoneBookLevelOne>();
		List<PhoneBookGroupBean> classData = new ArrayList<PhoneBookGroupBean>();
		// Only GROUP_CLASS and GROUP_UNIT groups are placed in rows, and any other type is
		// skipped.
		for (PhoneBookGroupBean group : g_group) {
			if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
				classData.add(group);
			}
		}
		// An empty section adds neither its header nor its group row, so with no matching groups
		// getCount returns 0.
		if (classData.size() > 0) {
			PhoneBookLevelOne one = new PhoneBookLevelOne();
			one.type = 1;
			one.section_name = "班级成员";
			datas.add(one);
			PhoneBookLevelOne n2 = new PhoneBookLevelOne();
			n2.type = 0;
			n2.data_type = PhoneBookGroup_table.GROUP_CLASS;
			n2.item_data = classData;
			datas.add(n2);
		}
		List<PhoneBookGroupBean> unitData = new ArrayList<PhoneBookGroupBean>();
		for (PhoneBookGroupBean group : g_group) {
			if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
				unitData.add(group);
			}
		}
		if (unitData.size() > 0) {
			PhoneBookLevelOne two = new PhoneBookLevelOne();
			two.type = 1;
			two.section_name = "行政机构";
			datas.add(two);
			PhoneBookLevelOne n2 = new PhoneBookLevelOne();
			n2.type = 0;
			n2.data_type = PhoneBookGroup_table.GROUP_UNIT;
			n2.item_data = unitData;
			datas.add(n2);
		}
	}

	@Override
	public int getCount() {
		// Guards against datas being set to null from outside.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return datas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneBookTreeHolder holder = null;
		if (convertView == null) {
			holder = new PhoneBookTreeHolder();
			convertView = inflater.inflate(R.layout.pb_item_tree, null);
			holder.section_layout = (LinearLayout) convertView
					.findViewById(R.id.section);
			holder.item_list = (ExpendListViewPlus) convertView
					.findViewById(R.id.itemList);
			holder.section_name = (TextView) convertView
					.findViewById(R.id.section_name);
			holder.qun_layout = (LinearLayout) convertView
					.findViewById(R.id.item);
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (PhoneBookTreeHolder) convertView.getTag();
		}
		final PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(position);
		// Each branch shows one of the three parts of pb_item_tree and hides the other two. A
		// recycled view may come from a row of a different type, so every part must be set each
		// time.
		if (item.type == 1) {
			holder.section_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.qun_layout.setVisibility(View.GONE);
			holder.section_name.setText(item.section_name);
		} else if (item.type == 2) { // 群聊
			holder.qun_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.section_layout.setVisibility(View.GONE);
			String qunName = "群聊";
			holder.item_name.setText(qunName);
		} else if (item.type == 3) { // 好友
			holder.qun_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.section_layout.setVisibility(View.GONE);
			String qunName = "我的好友";
			holder.item_name.setText(qunName);
		} else {
			holder.item_list.setVisibility(View.VISIBLE);
			holder.section_layout.setVisibility(View.GONE);
			holder.qun_layout.setVisibility(View.GONE);
			setSubLevel(holder, item);
			// Expansion is applied after setSubLevel has bound the adapter. Only groups whose
			// Expand flag is true are expanded.
			for (int i = 0; i < item.item_data.size(); i++) {
				PhoneBookGroupBean group1 = item.item_data.get(i);
				if (group1.Expand) {
					holder.item_list.expandGroup(i);
				}
			}
		}
		return convertView;
	}

	/**
	 * Keeps the parts of one pb_item_tree view, together with its sub-adapter, so that the
	 * sub-adapter is reused whenever the view is recycled.
	 */
	public class PhoneBookTreeHolder {
		public LinearLayout section_layout;
		public TextView section_name;

		public LinearLayout qun_layout;
		public TextView item_name;
		public ExpendListViewPlus item_list;
		public PhoneBookViewerSubAdp list_adp;
	}

	/**
	 * Creates the sub-adapter on first use and gives it this row's groups. The logo is pb_class
	 * for GROUP_CLASS and pb_unit otherwise. Calling setAdapter on each bind makes the nested list
	 * show the new group list.
	 */
	public void setSubLevel(PhoneBookTreeHolder holder, PhoneBookLevelOne item) {
		if (holder.list_adp == null) {
			holder.list_adp = new PhoneBookViewerSubAdp(ctx, this,contentdatas);
		}
		holder.list_adp.group = item.item_data;
		if(item.data_type == PhoneBookGroup_table.GROUP_CLASS){
			holder.list_adp.logo_res_id = R.drawable.pb_class;
		}else{
			holder.list_adp.logo_res_id = R.drawable.pb_unit;
		}
		holder.item_list.setAdapter(holder.list_adp);
	}

	/**
	 * Returns true as soon as an entry's accountId equals itemId, and false when contentdatas or
	 * its data list is null. For example, data holding ids "7" and "9" gives false for "8".
	 */
	public boolean isContentThis(String itemId) {
		if (contentdatas == null) {
			return false;
		}
		if (contentdatas.data == null)
			return false;
		for (int i = 0; i < contentdatas.data.size(); i++) {
			if (contentdatas.data.get(i).accountId.equals(itemId)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public void notifyItemCount(int num) {
		if (selectListener != null)
			selectListener.notifyItemCount(num);
	}

	public ISelectItem getSelectListener() {
		return selectListener;
	}

	public void setSelectListener(ISelectItem selectListener) {
		this.selectListener = selectListener;
	}

}
