/*
 * Drives an expandable phonebook list in which each PhoneBookGroupBean is a group and its itemType
 * picks the list that backs its children: student members for GROUP, the mate list for MATE, and
 * member_list_js for any other type. getChildrenCount and getChild make the same three-way choice,
 * so a child position counted for a group indexes the list that getChild reads. GROUP children
 * render a student name above a horizontal RecyclerView of that student's connectors, handled by
 * PhonebookJZGridviewAdapter. Other children render a face and a labelled name fetched through
 * getMemberItem. Group headers come from PhoneBookGroupView, and until setDatas is called every
 * count is zero.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;

public class PhonebookFragmentAdp_JZ extends BaseExpandableListAdapter{
	private Context ctx;
	private LayoutInflater inflater;
	/**
	 * Shallow copy made in setDatas, and null before that; getGroupCount, getChildrenCount,
	 * getGroup and getChild all treat null as an empty list.
	 */
	private ArrayList<PhoneBookGroupBean> datas;
	public startActivityInterface actInter;
	private Handler uihandle;

	public PhonebookFragmentAdp_JZ(Context context,startActivityInterface actInter,Handler handler) {
		this.ctx = context;
		this.inflater = LayoutInflater.from(ctx);
		this.actInter = actInter;
		this.uihandle = handler;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if(datas == null)return null;
		// The itemType branch must match the one in getChildrenCount, or childPosition could index
		// a different, shorter list.
		PhoneBookGroupBean.GroupItemType type = datas.get(groupPosition).itemType;
		if(type == PhoneBookGroupBean.GroupItemType.GROUP){
			return datas.get(groupPosition).getMember_list_stu().get(childPosition);
		}else if(type == PhoneBookGroupBean.GroupItemType.MATE){
			return datas.get(groupPosition).getMate_list().get(childPosition);
		}else{
			return datas.get(groupPosition).member_list_js.get(childPosition);
		}

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so they change when data moves; hasStableIds returns false to
		// match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row is inflated on every call rather than reusing convertView, so this holder only
		// lives for the current bind.
		ChildViewHolder holder = new ChildViewHolder();
		final PhoneBookGroupBean b = datas.get(groupPosition);
		PhoneBookGroupBean.GroupItemType type = b.itemType;
		if(type == PhoneBookGroupBean.GroupItemType.GROUP){
			convertView = inflater.inflate(R.layout.pb_item_person_jz, null);
			holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
			holder.grid_recyclerview = (RecyclerView) convertView.findViewById(R.id.grid_recyclerview);
			final PhoneBookStuBean item = b.getMember_list_stu().get(childPosition);
			holder.tv_ChildName.setText(item.studentName);
			// The layout manager is switched to horizontal, so each entry of item.connectorList
			// appears side by side within the student's row. A fresh adapter is built for each
			// bind.
			FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(ctx);
			holder.grid_recyclerview.setLayoutManager(fullyLinearLayoutManager);
			fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL );
			PhonebookJZGridviewAdapter a2 = new PhonebookJZGridviewAdapter(ctx,item.connectorList);
			holder.grid_recyclerview.setAdapter(a2);
		}else{
			// Non-GROUP children are read through getMemberItem, not through the list that
			// getChild selects.
			final PhoneBookItemBean item = b.getMemberItem(childPosition);
			convertView = inflater.inflate(R.layout.pb_item_person_version2_, null);
			holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
			holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
			// Teachers show their own name with a teacher suffix. Everyone else shows the
			// student's name with a parent label: first contact when getLxrOrder() is 1, and
			// second contact for any other value, such as 2 or 0.
			if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
				holder.tv_ChildName.setText(item.getName() + "老师");
			}else{
				if(item.getLxrOrder() == 1){
					holder.tv_ChildName.setText(item.getStudentName() + "家长 第一联系人");
				}else{
					holder.tv_ChildName.setText(item.getStudentName() + "家长 第二联系人");
				}
			}
			holder.iv_face.setTag("face");
			// Calling equals on the literal keeps a null flag from throwing. A flag of "0" turns
			// the name red, "1" turns it dark, and null or any other value uses the txt_time
			// color.
			if("0".equals(item.getConnectorFlag())){
				holder.tv_ChildName.setTextColor(ctx.getResources().getColor(R.color.red));
			}else if("1".equals(item.getConnectorFlag())){
				holder.tv_ChildName.setTextColor(Color.parseColor("#0c0c0c"));
			}else{
				holder.tv_ChildName.setTextColor(ctx.getResources().getColor(R.color.txt_time));
			}

			// The null test must run first, because the other two checks dereference the id. For
			// example, an id of "0" on a teacher gives pb_teacher_nouse, and an empty id on a
			// parent gives icon_face_nouse.
			if(item.getAccountId() == null || item.getAccountId().equals("0") || item.getAccountId().length() <= 0){
				if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher_nouse));
				}else{
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
				}
			}else{
				// A URL is only loaded when it has at least 5 characters, with R.drawable.face as
				// both placeholders. For example, a null or 3-character URL falls back to
				// pb_teacher or icon_face.
				if(item.getFace_url()!=null && item.getFace_url().length()>=5) {
					holder.iv_face.setImageUrl(item.getFace_url(),R.drawable.face,R.drawable.face);
				}else{
					if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
						holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher));
					}else{
						holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face));
					}
				}
			}
		}
		return convertView;
	}

	private class ChildViewHolder {
		RecyclerView grid_recyclerview;
		TextView tv_ChildName,item_count,item_name;
		CircleImageView iv_face;
		ImageView item_logo,item_arrow;
		LinearLayout mate_ll;
		XListView pb_mateList;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		if(datas == null) return 0;
		// A null entry in the list counts as a group with no children, rather than being
		// dereferenced.
		if(datas.get(groupPosition) == null)return 0;
		PhoneBookGroupBean.GroupItemType type = datas.get(groupPosition).itemType;
		if(type == PhoneBookGroupBean.GroupItemType.GROUP){
			return   datas.get(groupPosition).getMember_list_stu().size();
		}else if(type == PhoneBookGroupBean.GroupItemType.MATE){
			return   datas.get(groupPosition).getMate_list().size();
		}else{
			return   datas.get(groupPosition).member_list_js.size();
		}
	}
	@Override
	public Object getGroup(int groupPosition) {
		if(datas == null)return null;
		return datas.get(groupPosition);
	}
	@Override
	public int getGroupCount() {
		if(datas == null)return 0;
		return datas.size();
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		PhoneBookGroupBean robj = (PhoneBookGroupBean) getGroup(groupPosition);
		// The current expansion state is written onto the bean before the header view is obtained
		// from it.
		robj.Expand = isExpanded;
		PhoneBookGroupView hv = PhoneBookGroupView.getInstance(ctx, robj);
		convertView = hv.getRootView();
		convertView.setTag(hv);
		return convertView;
	}

	private class GroupHolder {
		ImageView logo;
		ImageView arrow;
		TextView name;
		TextView count;
		XListView pb_ateList;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public ArrayList<PhoneBookGroupBean> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<PhoneBookGroupBean> datas) {
		// ArrayList.clone copies the list but not the beans, so later adds or removes on the
		// caller's list leave this adapter unchanged, while edits made to a shared bean still show
		// through. A null argument throws.
		this.datas = (ArrayList<PhoneBookGroupBean>) datas.clone();
	}
}
