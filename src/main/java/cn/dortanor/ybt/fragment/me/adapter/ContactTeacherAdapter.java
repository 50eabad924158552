/*
 * Backs a two-level expandable list of teacher contacts. Each group is a PhoneBookGroupBean shown
 * by its unit name, and each child is a PhoneBookItemBean from that group's member list, shown
 * with a face image and the name followed by 老师. Every child row keeps its bean as the view tag,
 * and one shared click listener reads it back to choose where to go. The logged-in user's own
 * entry opens PersonalInfoActivity, and any other member with an account id opens
 * MemberInfoActivityVersion2 with the bean in the "dataj" extra.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.fragment.phonebook.MemberInfoActivityVersion2;

import java.util.ArrayList;

public class ContactTeacherAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<PhoneBookGroupBean> datas;
	public ContactTeacherAdapter(Context mContext,
			ArrayList<PhoneBookGroupBean> datas) {
		super();
		this.datas = datas;
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	
	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The count comes from the group's member_count value, not from the size of member_list,
		// so getChild expects the list to hold at least that many entries; a larger count makes
		// getChild throw IndexOutOfBoundsException when that row is drawn.
		return datas.get(groupPosition).getMember_count();
	}

	@Override
	public Object getGroup(int fristLevelPosition) {
		return datas.get(fristLevelPosition);
	}

	@Override
	public Object getChild(int fristLevelPosition, int secondLevelPosition) {
		return datas.get(fristLevelPosition).getMember_list().get(secondLevelPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int fristLevelPosition, int secondLevelPosition) {
		// Child ids are only the index inside their group, so children of different groups share
		// ids, and hasStableIds reports false.
		return secondLevelPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the passed convertView is not reused, so the
		// holder only groups the view lookups for this one call.
		convertView = inflater.inflate(R.layout.contact_teacher_list_section_item, null);
		GroupViewHolder holder = new GroupViewHolder();
		holder.tv_groupname = (TextView) convertView.findViewById(R.id.tv_groupname);
		PhoneBookGroupBean fristBean = datas.get(groupPosition);
		holder.tv_groupname.setText(fristBean.getunitName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.contact_teacher_list_child_item, null);
		ChildViewHolder holder = new ChildViewHolder();
		holder.iv_face = (CircleImageView) convertView.findViewById(R.id.iv_face);
		holder.tv_childname = (TextView) convertView.findViewById(R.id.tv_childname);
		PhoneBookItemBean itemBean = (PhoneBookItemBean) getChild(groupPosition, childPosition);
		holder.iv_face.setImageUrl(itemBean.getFace_url(), R.drawable.face, R.drawable.face);
		holder.tv_childname.setText(itemBean.getName()+"老师");
		// The bean is stored as the tag so the shared oncl listener can tell which member was
		// tapped without tracking positions.
		convertView.setTag(itemBean);
		convertView.setOnClickListener(oncl);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list's child-click callback; taps are handled by
		// the click listener set on each row view instead.
		return false;
	}

	private class GroupViewHolder{
		TextView tv_groupname;
	}
	private class ChildViewHolder{
		CircleImageView iv_face;
		TextView tv_childname;
	}
	private View.OnClickListener oncl = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			PhoneBookItemBean memberBean = (PhoneBookItemBean) v.getTag();
			memberOnClick(memberBean);
		}
	};
	private void memberOnClick(PhoneBookItemBean item){
		// Entries with a null or empty accountId are ignored, so tapping such a row does nothing.
		if(item == null || TextUtils.isEmpty(item.getAccountId())) return ;
		// This compares against the logged-in user's account_id; the check above already rules out
		// a null accountId here.
		if(item.getAccountId() != null && item.getAccountId().equals(UserMethod.getLoginUser().account_id)){
			//自己点击自己头像进个人信息
			Intent intent = new Intent(mContext, PersonalInfoActivity.class);
			mContext.startActivity(intent);
		}else {
			Intent intent = new Intent(mContext, MemberInfoActivityVersion2.class);
			// The whole bean travels as the extra, so PhoneBookItemBean has to be Serializable or
			// Parcelable for this putExtra call to compile.
			intent.putExtra("dataj", item);
			mContext.startActivity(intent);
		}
		
	}
}
