/*
 * Feeds an expandable phonebook list from a list of group beans, where each group's type decides
 * which member list its rows come from. Rows of GROUP groups show a student with a horizontal
 * strip of that student's connectors. Rows of other groups show one person with a name label, a
 * text color and an avatar. Until setDatas stores a list, the counts are zero. The stored list is
 * a shallow copy, so later edits to the caller's list only show after setDatas is called again.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean.GroupItemType;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookStuBean;
import cn.dortanor.ybt.fragment.phonebook.adapter.PhonebookJZGridviewAdapter;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;

public class PhonebookFragmentAdp_JZ extends BaseExpandableListAdapter {

	private Context ctx;
	private ArrayList<PhoneBookGroupBean> datas;
	private LayoutInflater inflater;
	public startActivityInterface actInter;
	private Handler uihandle;

	/**
	 * The inflater comes from the same context that is later used for colors and drawables.
	 */
	public PhonebookFragmentAdp_JZ(Context ctx,startActivityInterface actInter,Handler uihandle) {
		super();
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
		this.actInter = actInter;
		this.uihandle = uihandle;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The member list is picked by group type: GROUP reads students, MATE reads mates, and any
		// other type reads member_list_js. getChildrenCount makes the same three-way choice, so
		// both must change together.
		if(datas == null){
			return null;
		}else{
			PhoneBookGroupBean group =  datas.get(groupPosition);
			if(group.itemType == GroupItemType.GROUP){
				return datas.get(groupPosition).getMember_list_stu().get(childPosition);
			}else if(group.itemType == GroupItemType.MATE){
				return datas.get(groupPosition).getMate_list().get(childPosition);
			}else{
				return datas.get(groupPosition).member_list_js.get(childPosition);
			}
		}
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// The id is just the child position, so the same ids repeat in every group; hasStableIds
		// returns false to match.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 final boolean isLastChild, View convertView, final ViewGroup parent) {
		// A new holder and a new view are inflated on each call, and each row is rebuilt from its
		// bean.
		final ChildViewHolder holder = new ChildViewHolder();
		PhoneBookGroupBean group =  datas.get(groupPosition);
		final PhoneBookItemBean item;
		if(group.itemType== GroupItemType.GROUP){
			convertView = inflater.inflate(R.layout.pb_item_person_jz, null);
			holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
			holder.grid_recyclerview = (RecyclerView) convertView.findViewById(R.id.grid_recyclerview);
			PhoneBookStuBean stuBean = (PhoneBookStuBean) group.getMember_list_stu().get(childPosition);
			holder.tv_ChildName.setText(stuBean.studentName);
			FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(ctx);
			holder.grid_recyclerview.setLayoutManager(mLayoutManager);
			// Horizontal orientation lays a student's connectors side by side, for example two
			// parents in one strip.
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			PhonebookJZGridviewAdapter adapter = new PhonebookJZGridviewAdapter(ctx,stuBean.connectorList);
			holder.grid_recyclerview.setAdapter(adapter);
		}else{
			// For every non-GROUP type the bean comes from getMemberItem, and that bean drives the
			// label, color and avatar below.
			item = group.getMemberItem(childPosition);
			convertView = inflater.inflate(
					R.layout.pb_item_person_version2_, null);
			// 绑定控件
			holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
			holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
			// 设置属性
			if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
				holder.tv_ChildName.setText(item.getName()+"老师");
			}else{
				if(item.getLxrOrder() == 1){
					holder.tv_ChildName.setText(item.getStudentName()+"家长 第一联系人");
				}else{
					holder.tv_ChildName.setText(item.getStudentName()+"家长 第二联系人");
				}
			}
			holder.iv_face.setTag("face");
			// 设置显示状态
			if("0".equals(item.getConnectorFlag())){
				holder.tv_ChildName.setTextColor(ctx.getResources().getColor(R.color.red));
			}else if("1".equals(item.getConnectorFlag())){
				int newColor = Color.parseColor("#0c0c0c");
				holder.tv_ChildName.setTextColor(newColor);
			}else{
				holder.tv_ChildName.setTextColor(ctx.getResources().getColor(R.color.txt_time));
			}

			// A null, "0" or empty account id means no account, so a role-based "nouse" icon is
			// shown. The null test runs first, so the later calls never run on null.
			if(item.getAccountId() == null || item.getAccountId().equals("0")
					|| item.getAccountId().length() <= 0){
				if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher_nouse));
				}else{
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
				}
			}else if(item.getFace_url() == null
					|| item.getFace_url().length() < 5){
				if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher));
				}else{
					holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face));

				}
			}else{
				holder.iv_face.setImageUrl(item.getFace_url(),
						R.drawable.face, R.drawable.face);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list or a null group returns 0 before any member list is read.
		if(datas == null || datas.get(groupPosition) == null){
			return 0;
		}else{
			PhoneBookGroupBean group =  datas.get(groupPosition);
			if(group.itemType== GroupItemType.GROUP){
				return datas.get(groupPosition).getMember_list_stu().size();
			}else if(group.itemType== GroupItemType.MATE){
				return datas.get(groupPosition).getMate_list().size();
			}else{
				return datas.get(groupPosition).member_list_js.size();
			}
		}

	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas == null ? null : datas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		//把对象获取封装到view中
		PhoneBookGroupBean group = (PhoneBookGroupBean) getGroup(groupPosition);
		// The expanded state is written into the bean before the header view is built from it.
		group.Expand = isExpanded;
		PhoneBookGroupView viewItem = PhoneBookGroupView.getInstance(ctx,group);
		//获取 view
		convertView = viewItem.getRootView();
		//把 view 和 封装了view 的对象绑定
		convertView.setTag(viewItem);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** 子类 view */
	private class ChildViewHolder {
		public CircleImageView iv_face;
		public TextView tv_ChildName;
		RecyclerView grid_recyclerview;
		ImageView item_arrow;
		TextView item_count;
		ImageView item_logo;
		TextView item_name;
		LinearLayout mate_ll;
		XListView pb_mateList;
	}

	/** 大组 view */
	private class GroupHolder {
		public ImageView logo, arrow;
		public TextView name, count;
	    public XListView pb_ateList;
	}

	/** 获取adapter 的数据 */
	public ArrayList<PhoneBookGroupBean> getDatas() {
		return datas;
	}

	/** 设置adapter 的数据 */
	@SuppressWarnings("unchecked")
	public void setDatas(ArrayList<PhoneBookGroupBean> datas) {
		// clone copies the list but not the group beans, so the beans are shared with the caller.
		// A null argument throws here.
		this.datas = (ArrayList<PhoneBookGroupBean>) datas.clone();
	}

}
